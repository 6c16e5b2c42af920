/*
 * A detail screen for one rune, reached through its router path with the rune id in the intent.
 * onCreate attaches observers to RuneDetailViewModel, wires the buttons and then requests the
 * detail. bindRuneDetail binds each response and keeps the latest RuneDetailResp for the click
 * handlers. Owned runes show the use action; other runes show a fetch or purchase action depending
 * on isFree. A successful free fetch or payment marks the page refreshed and rebinds it. Using a
 * rune stores the new rune id on the cached user and returns to the main page. The rune image is
 * resized whenever a layout pass changes the container height.
 */
package com.melritec.tj.pray.pages.myrune.detail;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Observer;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.RuneDetailBinding;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.manager.account.UserInfo;
import com.melritec.tj.pray.data.download.DownloadListener;
import com.melritec.tj.pray.data.download.DownloadTask;
import com.melritec.tj.pray.data.download.MediaType;
import com.melritec.tj.pray.mvvm.view.AppBaseActivity;
import com.melritec.tj.pray.pages.main.MainActivity;
import com.melritec.tj.pray.pages.myrune.model.RuneDetailResp;
import com.vellalio.base.MVVM.application.AppContext;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.jalritra.library.toast.ToastUtil;
import com.jalritra.library.util.ScreenMetrics;
import com.jalritra.library.event.EventBusHelper;
import com.jalritra.library.event.EventMessage;
import com.jalritra.library.event.ShareEventType;

@RouterUri(path = "/native/page/rune/detail")
public class RuneDetailActivity extends AppBaseActivity<RuneDetailViewModel, RuneDetailBinding> {
    /**
     * The intent extra key shared by start, which writes it, and observeViewModel, which reads it.
     */
    private static final String RUNE_ID_KEY = "rune_id";

    private RuneDetailResp runeDetail;

    private long runeId;
    /**
     * Set after a free fetch or a successful payment. bindRuneDetail then hides the inactive
     * action row with INVISIBLE instead of GONE, so the row keeps its space.
     */
    private boolean refreshed;

    @Override
    protected RuneDetailBinding createViewBinding(LayoutInflater inflater) {
        return RuneDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class getViewModelClass() {
        return RuneDetailViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: observeViewModel reads runeId from the intent, which loadDetail
        // needs, and it registers the observers before any response is posted.
        observeViewModel();
        setupViews();
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes false to toggleWxResultReceiver for this activity as it is destroyed.
        viewModel.toggleWxResultReceiver(this, false);
    }

    public static void start(Activity activity, long runeId) {
        // The path matches the @RouterUri on this class, so the router opens this activity with
        // rune_id in its extras.
        DefaultUriRequest postcard = new DefaultUriRequest(activity, "/native/page/rune/detail");
        postcard.putExtra(RUNE_ID_KEY, runeId);
        postcard.start();
    }

    private void observeViewModel() {
        // A missing extra yields 0, which is then sent as the rune id in every load and use
        // request.
        runeId = getIntent().getLongExtra(RUNE_ID_KEY, 0);
        viewModel.runeDetailLiveData.observe(this, new Observer<RuneDetailResp>() {
            @Override
            public void onChanged(RuneDetailResp runeDetail) {
                bindRuneDetail(runeDetail);
            }
        });

        viewModel.freshRuneLiveData.observe(this, new Observer<RuneDetailResp>() {
            @Override
            public void onChanged(RuneDetailResp runeDetail) {
                refreshed = true;
                // The flag is set before binding, so bindRuneDetail already sees refreshed as true
                // when it chooses INVISIBLE over GONE.
                bindRuneDetail(runeDetail);
            }
        });

        viewModel.userInfoLiveData.observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // Copies only the returned runeId onto the cached user and saves it, leaving the
                // other cached fields as they were.
                UserInfo user = AccountManager.getInstance().getUserInfo();
                user.runeId = userInfo.runeId;
                AccountManager.getInstance().updateUserInfo(user);

                // Returns to the main page at index 2 and posts the dialog event with the same
                // index, sticky, so that a Fu tab created after the post still gets it.
                MainActivity.startAtIndex(RuneDetailActivity.this, MainActivity.TAB_FU);
                EventBusHelper.postSticky(new EventMessage<>(ShareEventType.RUNE_TAB_SHOW_DIALOG, 2));
            }
        });

        viewModel.getPaySuccessData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only a true value triggers a reload. The fresh detail arrives through
                // runeDetailLiveData and, with refreshed set, is bound the same way as a fetched
                // rune.
                if (aBoolean) {
                    // 支付成功
                    refreshed = aBoolean;
                    loadDetail();
                }
            }
        });
    }

    private boolean saving;
    private int imageHeight;
    /**
     * The height-to-width multiplier for the rune image: adjustImageSize sets the height to the
     * width times this value.
     */
    private float aspectRatio = 1.6956521f;

    private void adjustImageSize() {
        // Fits the image into a box whose width is the screen width minus 90dp and whose height is
        // the container height. For example, with a 300px width and a 400px container, 300 x
        // 1.6956521 is about 508.7, which is not below 400, so the width becomes 400 / 1.6956521,
        // about 235.9, and the height stays 400. With a 600px container, the height becomes about
        // 508.7 and the width stays 300.
        float parentWidth  = ScreenMetrics.getScreenWidth() - ScreenMetrics.dp2px(90) ;
        float parentHeight = binding.detailContainer.getHeight();

        float ratio = parentWidth * aspectRatio;
        if (ratio >= parentHeight) {
            parentWidth =  parentHeight / aspectRatio;
        } else {
            parentHeight = parentWidth * aspectRatio;
        }
        ViewGroup.LayoutParams mLayoutParams = binding.ivRune.getLayoutParams();
        mLayoutParams.width = (int) parentWidth;
        mLayoutParams.height = (int)parentHeight;
        binding.ivRune.setLayoutParams(mLayoutParams);
        Log.e("testx", "width " + parentWidth + " height " + imageHeight);
    }

    private void setupViews() {
        layoutBinding.titleBar.setVisibility(View.VISIBLE);
        layoutBinding.titleBar.setHeaderBackground(R.color.c_transparent);

        binding.btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUseClick();
            }
        });
        binding.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until the first detail has been bound. The same guard applies to the
                // fetch button.
                if (runeDetail != null) {
                    saveImage(runeDetail.imageUrl);
                }
            }
        });
        binding.fetchActionApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (runeDetail != null) {
                    if (runeDetail.isFree()) {
                        fetchRune();
                    } else {
                        showPayDialog();
                    }
                }
            }
        });
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The global layout callback fires on every pass, including the one caused by
                // setLayoutParams in adjustImageSize. Comparing against the last seen height means
                // the resize runs only when the container height actually changes, so it does not
                // loop.
                if (imageHeight != binding.detailContainer.getHeight()) {
                    imageHeight = binding.detailContainer.getHeight();
                    adjustImageSize();
                }
            }
        });
    }

    private void loadDetail() {
        viewModel.loadRuneDetail(getRequestTag(), runeId);
    }

    private void fetchRune() {
        // Uses the id from the loaded response, not the intent id that loadDetail and onUseClick
        // send.
        viewModel.fetchRune(getRequestTag(), runeDetail.runeId);
    }

    private void onUseClick() {
        viewModel.useRune(getRequestTag(), runeId);
    }

    private void saveImage(String imagePath) {
        // Taps are ignored while saving is true, and the value start returns decides whether the
        // next tap may retry. Each download callback clears the flag.
        if (saving) {
            return;
        }
        DownloadTask downloadTask = new DownloadTask(getRequestTag(), imagePath, MediaType.IMAGE, new DownloadListener() {
            @Override
            public void onContentLength(String filePath) {

            }

            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onSuccess(String path, String filePath) {
                ToastUtil.showSuccess(AppContext.getString(R.string.result_save_success));
                saving = false;
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showWarning(AppContext.getString(R.string.result_save_fail));
                saving = false;
            }

            @Override
            public void onCancel() {
                saving = false;
            }
        });
        downloadTask.setImageLoader(getImageLoader());
        saving = downloadTask.start(this, true);
    }

    private void showPayDialog() {
        viewModel.showRunePayDialog(this, runeDetail, AppContext.getString(R.string.pay_type_tip_nocredit));
    }

    private void bindRuneDetail(RuneDetailResp resp) {
        // A null response leaves the page unchanged.
        if (resp == null) {
            return;
        }
        // Stored so the download and fetch handlers act on the latest detail.
        this.runeDetail = resp;
        layoutBinding.titleBar.setTitle(String.valueOf(runeDetail.name));
        getImageLoader().loadImageRawDefault(runeDetail.imageUrl, R.drawable.rune_big_default, binding.ivRune);
        // For an owned rune, this shows the use row and the full content and hides the download
        // button. Otherwise it shows the fetch row with a fetch or purchase label chosen by
        // isFree, plus the description and price.
        if (runeDetail.isOwned()) {
            binding.useActionLin.setVisibility(View.VISIBLE);
            binding.fetchActionLin.setVisibility(refreshed ? View.INVISIBLE : View.GONE);
            binding.tvRuneContent.setText(String.valueOf(runeDetail.content));
            setShareVisible(false);
        } else {
            binding.useActionLin.setVisibility(refreshed ? View.INVISIBLE : View.GONE);
            binding.fetchActionLin.setVisibility(View.VISIBLE);
            if (runeDetail.isFree()) {
                binding.fetchActionApply.setText(AppContext.getString(R.string.rune_page_fetch));
            } else {
                binding.fetchActionApply.setText(AppContext.getString(R.string.rune_page_purchase));
            }
            binding.fetchActionDes.setText(String.valueOf(runeDetail.content));
            binding.fetchActionPrice.setText(String.valueOf(runeDetail.price));
        }
    }

    private void setShareVisible(boolean show) {
        if (show) {
            binding.btnDownload.setVisibility(View.VISIBLE);
        } else {
            binding.btnDownload.setVisibility(View.GONE);
        }
    }
}
