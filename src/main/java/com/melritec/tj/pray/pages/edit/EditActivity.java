/*
 * Shows the signed-in user's profile and saves each field as soon as it is edited, all through one
 * shared ChangeUserInfoReq that mirrors the server's copy. The address, birthday and sex pickers
 * and the nickname field write into that request and call EditViewModel.updateUserInfo. A new
 * avatar takes a longer path: the photo picker, then a UCrop square crop, then uploadHead, then
 * the portrait live data, and only after that updateUserInfo. Each successful save returns through
 * the user live data, which stores the user in AccountManager, rebuilds the request from the
 * returned user and redraws the views.
 */
package com.melritec.tj.pray.pages.edit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.EditProfileBinding;
import com.melritec.tj.pray.dialog.datetime.DateTimePickerDialog;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.manager.account.ChangeUserInfoReq;
import com.melritec.tj.pray.manager.account.LoginResp;
import com.melritec.tj.pray.manager.account.UserInfo;
import com.melritec.tj.pray.mvvm.view.AppBaseActivity;
import com.melritec.tj.pray.widget.album.entity.PhotoData;
import com.melritec.tj.pray.widget.callback.PhotoResultCallback;
import com.melritec.tj.pray.widget.dialog.choice.ChoiceDialog;
import com.melritec.tj.pray.widget.dialog.city.CityPickerDialog;
import com.melritec.tj.pray.widget.photo.PhotoUtils;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.KeyboardUtils;
import com.vellalio.base.util.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.jalritra.library.event.EventBusHelper;
import com.jalritra.library.event.EventMessage;
import com.jalritra.library.event.ShareEventType;
import com.jalritra.library.util.FileUtils;
import com.jalritra.library.util.KeyboardUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Opened through the router at this path instead of by class name.
 */
@RouterUri(path = "/native/page/edit/app")
public class EditActivity extends AppBaseActivity<EditViewModel, EditProfileBinding> {

    /**
     * Results with this request code are accepted and ignored; only UCrop's crop result triggers
     * work in onActivityResult.
     */
    private static final int REQUEST_CODE = 68;
    // 用户信息
    private ChangeUserInfoReq userInfoReq = new ChangeUserInfoReq();
    /**
     * Created on the first address tap and reused for later taps, so its listener is registered
     * only once.
     */
    private CityPickerDialog addressDialog;

    /**
     * Set when the soft keyboard appears and cleared only after a nickname is actually saved, so a
     * keyboard that closes with no change leaves it set.
     */
    private boolean nicknameEdited;
    private boolean birthdayChanged = false; //修改用户信息是否有更改出生年月日

    /**
     * Joins the non-blank parts with commas, saves the address at once, then closes the dialog.
     * For example, picking "A", "B" and a blank district stores "A,B".
     */
    private void showAddressDialog() {
        if (addressDialog == null) {
            addressDialog = new CityPickerDialog(this, new CityPickerDialog.OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(String province, String city, String district) {
                    // The province is always kept, while a blank city or district is left out, so
                    // no empty segment appears between the commas.
                    String address = province;
                    if (StringUtils.isNotBlank(city)) {
                        address += "," + city;
                    }
                    if (StringUtils.isNotBlank(district)) {
                        address += "," + district;
                    }
                    userInfoReq.address = address;
                    viewModel.updateUserInfo(userInfoReq);
                    if (addressDialog.isShowing()) {
                        addressDialog.dismiss();
                    }
                }
            });
        }
        addressDialog.show();

    }

    /**
     * A new dialog is built on every tap and seeded with the current birthday and calendar type,
     * so it opens on the value last saved.
     */
    private void showBirthdayDialog() {
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, new DateTimePickerDialog.OnDateTimeConfirmListener() {
            @Override
            public void onConfirm(boolean isSolar, String dateStr) {
                // lunar is stored as a flag: a solar date gives 0 and a lunar date gives 1.
                userInfoReq.lunar = isSolar ? 0 : 1;
                userInfoReq.birthday = dateStr;
                // Read in onLoginResp so that the home refresh event fires only after a birthday
                // save succeeds.
                birthdayChanged = true;
                viewModel.updateUserInfo(userInfoReq);
            }
        }, userInfoReq.birthday, userInfoReq.isSolar(), false);
        dialog.show();
    }

    /**
     * Picks a single image with the title "选择头像"; a cancel leaves the profile untouched.
     */
    private void showAvatarPicker() {
        PhotoUtils.pickFromActivity(getBaseActivity(), true, 1, "选择头像")
                .forResult(new PhotoResultCallback() {
                    @Override
                    public void onCancel() {
                        // do nothing
                    }

                    @Override
                    public void onPhotosResult(ArrayList<PhotoData> mediaList, boolean origin) {
                        // Only the first item is used because the picker was asked for one image,
                        // and an empty or null list is ignored.
                        if (null != mediaList && !mediaList.isEmpty()) {
                            LocalMedia media = mediaList.get(0);
                            startCrop(media.D(), media.getFileName());
                        }
                    }
                });
    }

    /**
     * The chosen index is stored directly as the sex value and saved at once.
     */
    private void showSexDialog() {
        ChoiceDialog dialog = new ChoiceDialog(this, new ChoiceDialog.ChoiceCallback() {
            @Override
            public void onChoice(int index) {
                userInfoReq.sex = index;
                viewModel.updateUserInfo(userInfoReq);
            }
        });
        dialog.show();
    }

    private void initTitleBar() {
        layoutBinding.titleBar.setVisibility(View.VISIBLE);
        layoutBinding.titleBar.setHeaderBackground(R.color.c_transparent);
        layoutBinding.titleBar.setTitle(getString(R.string.profile_page_title));
        layoutBinding.titleBar.setRightMenuIconVisible(false);
        layoutBinding.titleBar.setOnClickBackListener(this::onBackClick);
    }

    /**
     * Binds taps on each profile row and saves the nickname when the soft keyboard closes, not on
     * every keystroke.
     */
    private void initListeners() {
        binding.headerCard.setOnClickListener(this::onAvatarClick);
        binding.nickNameInput.setOnClickListener(this::onNicknameClick);
        binding.nickNameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes every editor action. Only Done also hides the keyboard,
                // and hiding the keyboard is what triggers the save below.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideKeyboard(binding.nickNameInput);
                }
                return true;
            }
        });

        KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int height) {
                // A save needs three things: the keyboard was shown, the text is not blank, and it
                // differs from the stored nickname. A cleared field therefore never overwrites the
                // name.
                if (nicknameEdited && binding.nickNameInput != null) {
                    String nickname = binding.nickNameInput.getText().toString();

                    // After a successful save, refreshViews writes the server's nickname into both
                    // the field and the request. When onLoginResp then hides the keyboard, this
                    // check finds them equal and sends no second update.
                    if (StringUtils.isNotBlank(nickname) && !nickname.equals(userInfoReq.nickname)) {
                        userInfoReq.nickname = nickname;
                        viewModel.updateUserInfo(userInfoReq);
                        nicknameEdited = false;
                    }
                }
            }

            @Override
            public void onKeyboardShown(int height) {
                nicknameEdited = true;
            }
        });

        binding.birthdayItem.showBottomLine(true);
        binding.birthdayItem.setOnClickListener(this::onBirthdayClick);
        binding.addressItem.showBottomLine(true);
        binding.addressItem.setOnClickListener(this::onAddressClick);
        binding.sexItem.showBottomLine(true);
        binding.sexItem.setOnClickListener(this::onSexClick);
    }

    private void observeViewModel() {
        viewModel.getUserLiveData().observe(this, this::onLoginResp);
        viewModel.getPortraitLiveData().observe(this, this::onPortraitUploaded);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onAvatarClick(View v) {

        showAvatarPicker();
    }

    /**
     * On the first tap, while the field is unfocused, the cursor goes to the end of the stored
     * nickname, so typing appends instead of landing at the start.
     */
    private void onNicknameClick(View v) {
        binding.nickNameInput.setCursorVisible(true);
        if (!binding.nickNameInput.hasFocus()) { //未获得焦点时将光标移到昵称末尾
            if (userInfoReq != null && userInfoReq.nickname != null) {
                binding.nickNameInput.setSelection(userInfoReq.nickname.length());
            }
        }
    }

    private void onBirthdayClick(View v) {

        showBirthdayDialog();
    }

    private void onAddressClick(View v) {

        showAddressDialog();
    }

    private void onSexClick(View v) {
        showSexDialog();
    }

    /**
     * Handles every successful profile save. A response without a user is ignored and the views
     * keep their old values.
     */
    private void onLoginResp(LoginResp loginResp) {
        if (null != loginResp && null != loginResp.user) {

            // The global account copy is updated first. After that, the local request is rebuilt
            // from the server's user, so later edits start from the saved state.
            AccountManager.getInstance().updateUserInfo(loginResp.user);
            fillUserInfo(loginResp.user);
            refreshViews();

            // The flag is cleared before posting, so one birthday change sends exactly one
            // HOME_REFRESH event.
            if (birthdayChanged) {
                birthdayChanged = false;
                EventMessage<Object> msg = new EventMessage<>(ShareEventType.HOME_REFRESH, null);
                EventBusHelper.post(msg);
            }

            //更改完用户信息应该取消焦点；
            binding.nickNameInput.clearFocus();
            // Hides the cursor and keyboard so the nickname field returns to its resting look
            // after any save, not only after a nickname save.
            binding.nickNameInput.setCursorVisible(false);
            KeyboardUtil.hideSoftInput(this, binding.nickNameInput);

        }
    }

    /**
     * Receives the uploaded avatar's id from the view model. It saves that id as the portrait, and
     * a blank value saves nothing.
     */
    private void onPortraitUploaded(String path) {

        if (StringUtils.isNotBlank(path)) {
            userInfoReq.portrait = path;
            viewModel.updateUserInfo(userInfoReq);
        }
    }

    /* 裁剪图片 */
    private void startCrop(Uri uri, String imageName) {
        // The cropped output goes to the external cache, named from the picked file. An earlier
        // crop of the same name is deleted first, so the result cannot be mixed up with an old
        // file.
        File file = new File(getExternalCacheDir(), "Crop_" + imageName);
        String filePath = file.getAbsolutePath();
        if (file.exists()) {
            FileUtils.deleteFile(filePath);
        }

        UCrop.Options options = new UCrop.Options();
        //设置源图和目标图的宽高比
        options.withAspectRatio(1, 1);
        // With UCrop's gesture order of scale, rotate and aspect-ratio tabs, every gesture is
        // allowed except on the rotate tab.
        options.setAllowedGestures(UCropActivity.ALL, UCropActivity.NONE, UCropActivity.ALL);
        UCrop cropIntent = UCrop.of(uri, Uri.fromFile(file));
        cropIntent.withOptions(options);
        cropIntent.start(this);
    }

    /**
     * Copies only the six editable fields into a new request, and a null user leaves the current
     * request unchanged.
     */
    private void fillUserInfo(UserInfo userInfo) {
        if (null == userInfo) {

            return;
        }
        userInfoReq = new ChangeUserInfoReq();
        userInfoReq.address = userInfo.address;
        userInfoReq.birthday = userInfo.birthday;
        userInfoReq.lunar = userInfo.lunar;
        userInfoReq.nickname = userInfo.nickname;
        userInfoReq.portrait = userInfo.portrait;
        userInfoReq.sex = userInfo.sex;
    }

    private void refreshViews() {
        // The placeholder avatar follows the stored sex, and it is shown until the portrait loads
        // or whenever the portrait is empty.
        int placeHolder = userInfoReq.isMan() ? R.drawable.default_header_man : R.drawable.default_header_wanman;
        getImageLoader().loadImageDefault(userInfoReq.portrait, placeHolder, binding.headerImage);

        binding.nickNameInput.setText(userInfoReq.nickname);
        binding.sexItem.setTitle(userInfoReq.isMan() ? AppContext.getString(R.string.male):AppContext.getString(R.string.female));
        String calendar = getString(userInfoReq.isSolar() ? R.string.solar_calendar : R.string.lunar_calendar);
        binding.birthdayItem.setTitle(calendar + " " + userInfoReq.birthday);

        if (StringUtils.isNotBlank(userInfoReq.address)) {
            // Commas from the saved form become spaces for display. For example, "A,B,C" is shown
            // as "A B C"; a blank address leaves the row's title as it was.
            String address = userInfoReq.address.replaceAll(",", " ");
            binding.addressItem.setTitle(address);
        }

    }

    @Override
    protected EditProfileBinding createViewBinding(LayoutInflater layoutInflater) {
        return EditProfileBinding.inflate(layoutInflater);
    }

    @Override
    protected Class<EditViewModel> getViewModelClass() {
        return EditViewModel.class;
    }

    /**
     * A finished crop is sent to the view model for upload, and the crop file's path stands in for
     * the picked image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回成功
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE) {
                // do nothing
            } else if (requestCode == UCrop.REQUEST_CROP) {
                Uri resultUri = UCrop.getOutput(data);
                viewModel.uploadHead(getRequestTag(), resultUri.getPath());
            }
        }
    }

    /**
     * fillUserInfo must run before refreshViews, because refreshViews reads the request that
     * fillUserInfo builds. Observing the view model last means no save result arrives before the
     * views exist.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 标题
        initTitleBar();
        // 用户信息
        fillUserInfo(AccountManager.getInstance().getUserInfo());
        // 事件
        initListeners();
        // 数据
        refreshViews();
        // 监听器
        observeViewModel();
    }
}
