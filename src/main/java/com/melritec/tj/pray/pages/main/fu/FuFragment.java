/*
 * Shows the current user's rune as a large image and opens its text in a dialog. Each time the tab
 * becomes visible, it reads the rune id from AccountManager and asks FuViewModel to load the
 * detail. The result comes back through runeDetailData, is kept in runeDetail and rendered. A
 * global layout listener resizes the image whenever the root height changes. The dialog opens from
 * the detail button, or after a sticky RUNE_TAB_SHOW_DIALOG event sets showDialogOnLoad before the
 * next render.
 */
package com.melritec.tj.pray.pages.main.fu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Observer;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.FragmentRuneBinding;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.mvvm.view.AppBaseFragment;
import com.melritec.tj.pray.pages.main.fu.dialog.RuneDetailDialog;
import com.melritec.tj.pray.pages.myrune.model.RuneDetailResp;
import com.melritec.tj.pray.route.PageRouter;
import com.vellalio.base.util.StringUtils;
import com.jalritra.library.event.EventMessage;
import com.jalritra.library.event.EventRegister;
import com.jalritra.library.event.ShareEventType;
import com.jalritra.library.util.ScreenMetrics;
import com.jalritra.library.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EventRegister
public class FuFragment extends AppBaseFragment<FuViewModel, FragmentRuneBinding> {
    /**
     * Latest detail from the view model, null until the first result. Both the image render and
     * the dialog read it.
     */
    private RuneDetailResp runeDetail;
    /**
     * Built on first use and reused for later opens.
     */
    private RuneDetailDialog runeDialog;
    private long runeId;
    /**
     * Height divided by width of the image box: a 300 px wide box gets 300 × 1.6956521 ≈ 508 px of
     * height.
     */
    private float imageRatio = 1.6956521f;
    /**
     * Root height from the last layout pass; starting at 0 means the first non-zero height
     * triggers sizing.
     */
    private int lastRootHeight;
    private boolean showDialogOnLoad;

    @Override
    protected FragmentRuneBinding createViewBinding(LayoutInflater inflater) {
        return FragmentRuneBinding.inflate(inflater);
    }

    @Override
    protected Class getViewModelClass() {
        return FuViewModel.class;
    }

    @Override
    public void initView(View rootView) {
        bindListeners();
        observeRuneDetail();
    }

    private void observeRuneDetail(){
        viewModel.runeDetailData.observe(getViewLifecycleOwner(), new Observer<RuneDetailResp>() {
            @Override
            public void onChanged(RuneDetailResp runeDetailResp) {
                runeDetail = runeDetailResp;
                renderRuneDetail();
            }
        });
    }

    /**
     * Runs for every posted result. The dialog branch runs even when runeDetail is null;
     * showRuneDialog then shows nothing, but the event and the flag are still cleared.
     */
    private void renderRuneDetail(){
        if(runeDetail != null){
            getImageLoader().loadImageDefault(runeDetail.imageUrl,R.drawable.rune_big_default,binding.ivRune);
        }
        if(showDialogOnLoad){
            // The sticky event is used up once the dialog is asked for.
            EventBus.getDefault().removeStickyEvent(EventMessage.class);
            showRuneDialog();
            showDialogOnLoad = false;
        }
    }

    /**
     * Fits the box into the screen width less 30 dp and the root height less 75 dp, the status bar
     * and 30 dp. At density 3, with width 1080 px, root 2000 px and a 75 px status bar: 990 ×
     * 1.6956521 ≈ 1678 is at least 1610, so the height becomes 1610 and the width 1610 / 1.6956521
     * ≈ 949.
     */
    private void updateImageSize(){
        float maxImageWidth = ScreenMetrics.getScreenWidth() - ScreenMetrics.dp2px(30.0F);
        float maxImageHeight = lastRootHeight - ScreenMetrics.dp2px(45 + 30) - StatusBarUtil.getStatusBarHeight() - ScreenMetrics.dp2px(30);
        //根据宽度去计算高度
        float imageHeight = maxImageWidth * imageRatio;
        if(imageHeight >= maxImageHeight){
            //如果高度不够，则根据高度计算宽度
            maxImageWidth = maxImageHeight / imageRatio;
            imageHeight = maxImageHeight;
        }

        // Setting the params starts a layout pass that calls the listener again. The height check
        // keeps this from repeating unless the root height really changed.
        ViewGroup.LayoutParams layoutParams = binding.ivRune.getLayoutParams();
        layoutParams.width = (int) maxImageWidth;
        layoutParams.height = (int) imageHeight;
        binding.ivRune.setLayoutParams(layoutParams);
    }

    private void bindListeners(){
        binding.btnDetail.setOnClickListener(v->{
            showRuneDialog();
        });

        //跳转到我的符箓列表
        binding.btnMyRune.setOnClickListener(v->{
            PageRouter.openNativePage(getBaseActivity(),"/native/page/my/rune/list");
        });

        //监听高度变化
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int newHeight = binding.getRoot().getHeight();
                if(lastRootHeight != newHeight){
                    lastRootHeight = binding.getRoot().getHeight();
                    updateImageSize();
                }
            }
        });

        // Pushes the detail area below the status bar plus 30 dp, the same amount updateImageSize
        // subtracts.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.detailContainer.getLayoutParams();
        layoutParams.setMargins(0,  StatusBarUtil.getStatusBarHeight() + ScreenMetrics.dp2px(30),0,0);
    }

    /**
     * Does nothing when no detail has loaded or its content is blank. Otherwise the single dialog
     * gets the latest content before each show.
     */
    private void showRuneDialog(){
        if(runeDetail != null && !StringUtils.isBlank(runeDetail.content)){
            if(runeDialog == null){
                runeDialog = new RuneDetailDialog(getBaseActivity());
            }
            runeDialog.setContent(runeDetail.content);
            runeDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handleEvent(EventMessage<Integer> event){
        if (event.getType() == ShareEventType.RUNE_TAB_SHOW_DIALOG) {
            // Only sets the flag; the dialog opens when the next detail result is rendered. The
            // event is sticky, so a tab created after the post gets it too.
            showDialogOnLoad = true;
        }
    }
    /**
     * Reloads on every show, not just once. A pending dialog flag is consumed by the render that
     * follows.
     */
    @Override
    protected void onVisibilityChanged(boolean visible) {
        if(visible){
            runeId = AccountManager.getInstance().getUserInfo().runeId;
            viewModel.loadRuneDetail(getRequestTag(),runeId);
        }
    }
}
