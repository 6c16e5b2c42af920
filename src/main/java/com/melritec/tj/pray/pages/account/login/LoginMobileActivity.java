/*
 * Phone-number login screen that also serves as the bind-mobile screen when opened with bindMobKey
 * set to true. The number is spaced as it is typed, checked against PhoneUtils, and, once the
 * terms box is ticked, sent to LoginMobileViewModel for a verification code. A true code-success
 * value then opens the verification-code page with the number and mode. WeChat login also needs
 * the ticked terms; a true login-success value reopens this route in bind mode if AccountManager
 * reports a mobile is still needed, otherwise it opens the main screen. A terms popup appears on
 * the first visit and whenever the box is unticked.
 */
package com.melritec.tj.pray.pages.account.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.Observer;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.LoginBinding;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.mvvm.view.AppBaseActivity;
import com.melritec.tj.pray.network.PrayApi;
import com.melritec.tj.pray.pages.main.MainActivity;
import com.melritec.tj.pray.route.PageRouter;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.PhoneUtils;
import com.vellalio.base.util.StringUtils;
import com.vellalio.thirdplatform.share.qq.QqUtils;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.jalritra.library.util.cache.MmkvCache;
import com.jalritra.library.widget.decorator.AbstractContentDecorator;
import com.jalritra.library.widget.decorator.HighlightDecorator;
import com.jalritra.library.widget.decorator.SpanClickListener;

@RouterUri(path = "/native/page/user/login")
public class LoginMobileActivity extends AppBaseActivity<LoginMobileViewModel, LoginBinding> {
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginMobileActivity.class);
        // CLEAR_TASK with NEW_TASK wipes the existing task, so this screen becomes its root and
        // back cannot return to pages opened before it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * False unless the launching intent sets bindMobKey; true hides third-party login and is
     * passed on to requestVerifyCode and the verification-code page.
     */
    private boolean isFromOutside;
    /**
     * Stored in MMKV and read with a default of true, so the terms popup opens automatically until
     * a dismissal stores false.
     */
    private static String KEY_FIRST_LOGIN = "first_login";
    @Override
    protected Class<LoginMobileViewModel> getViewModelClass() {
        return LoginMobileViewModel.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QqUtils.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        // The field's own value, false, is the default when the extra is absent.
        isFromOutside = getIntent().getBooleanExtra(LoginMobileViewModel.bindMobKey, isFromOutside);
        initView();
        initListeners();
        observeViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WeChat receiver the view model holds for this activity.
        viewModel.unregisterWxReceiver(this);
    }

    @Override
    protected LoginBinding createViewBinding(LayoutInflater layoutInflater) {
        return LoginBinding.inflate(layoutInflater);
    }

    private void initListeners() {
        binding.loginText.setOnClickListener(this::onButtonClick);
        binding.wechatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unticked terms box shows the popup instead of starting WeChat login.
                if (!binding.termsCheckBox.isChecked()) {
                    showTermsPopup();
                } else {
                    viewModel.startWxLogin(LoginMobileActivity.this);
                }
            }
        });
    }

    private void initAgreement() {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.termsText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // Text shrinks uniformly from 14sp down to 5sp, in 1sp steps, so the agreement sentence
        // fits its width.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.termsText, 5, 14, 1, TypedValue.COMPLEX_UNIT_SP);
        String userAgreement = getString(R.string.login_page_user_agreement);
        String privacyPolicy = getString(R.string.login_page_privacy_policy);

        String content = String.format(getString(R.string.login_page_read_and_agreed), userAgreement, privacyPolicy);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        AbstractContentDecorator decorator = new HighlightDecorator(spannableStringBuilder, userAgreement);
        decorator.setOnClickSpanListener(new SpanClickListener() {
            @Override
            public void onSpanClick(String s) {
                PageRouter.openWebPage(LoginMobileActivity.this, PrayApi.getUserAgreementUrl(), false);
            }
        });
        // Each HighlightDecorator marks its own name inside content as clickable; the privacy
        // decorator wraps the agreement one, so building it yields both spans.
        AbstractContentDecorator decoratorPrivacy = new HighlightDecorator(decorator, privacyPolicy);
        decoratorPrivacy.setOnClickSpanListener(new SpanClickListener() {
            @Override
            public void onSpanClick(String s) {
                PageRouter.openWebPage(LoginMobileActivity.this, PrayApi.getPrivacyUrl(), false);
            }
        });

        binding.termsText.setHighlightColor(AppContext.getResources().getColor(android.R.color.transparent));//去掉点击产生的淡蓝色bk
        binding.termsText.setText(decoratorPrivacy.build());
        // LinkMovementMethod is what routes taps to the clickable spans; without it the links
        // would not respond.
        binding.termsText.setMovementMethod(LinkMovementMethod.getInstance());
        // Requests another layout pass after the spanned text is set, posted to run after the
        // current one.
        binding.termsText.post(this::refreshLayout);
    }

    private void initView() {
        layoutBinding.titleBar.setVisibility(View.VISIBLE);
        layoutBinding.titleBar.setHeaderBackground(R.color.c_transparent);
        layoutBinding.titleBar.setRightMenuIconVisible(false);

        if (isFromOutside) {
            //绑定手机页面：隐藏第三方登陆按钮
            binding.thirdPartyLogin.setVisibility(View.GONE);
        } else {
            //登陆页面：隐藏标题栏的返回按钮，显示第三方登陆按钮
            layoutBinding.titleBar.hideBackLayout();
            binding.thirdPartyLogin.setVisibility(View.VISIBLE);
        }
        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only single-character insertions are reformatted; pasting or deleting keeps
                // whatever spacing is there. Example: "138 1234" plus a typed 5 is "138 12345",
                // stripped to 8 digits and rebuilt as "138 1234 5".
                if (count == 1) {
                    String formatted = s.toString().replaceAll(" ", "");
                    int length = formatted.length();
                    if (length >= 7) {
                        formatted = formatted.substring(0, 3) + " " + formatted.substring(3, 7) + " " + formatted.substring(7, length);
                    } else if (length >= 3) {
                        formatted = formatted.substring(0, 3) + " " + formatted.substring(3, length);
                    }
                    // Text that is already formatted is left alone; the size and button still
                    // update below.
                    if (s.toString().length() != formatted.length()) {
                        // setText fires this listener again with count equal to the whole new
                        // length, which is never 1 here, so the reformat does not recurse.
                        binding.phoneInput.setText(formatted);
                        // The cursor goes to the end, capped at 13, the length of 11 digits plus
                        // two spaces.
                        binding.phoneInput.setSelection(formatted.length() <= 13 ?formatted.length() : 13);
                    }
                }
                // The smaller size is used for the empty field, the larger once anything is typed.
                if (s == null || s.length() == 0) {
                     binding.phoneInput.setTextSize(16);
                } else {
                     binding.phoneInput.setTextSize(20);
                }
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        initAgreement();
        // With the default of true, a fresh install opens the terms popup 300 ms after setup; once
        // a dismissal stores false it stops.
        if (MmkvCache.getInstance().getBooleanWithDefault(KEY_FIRST_LOGIN, true, false)) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTermsPopup();
                }
            }, 300);
        }
    }

    private void observeViewModel() {
        viewModel.getCodeSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only true values navigate; a false value is ignored.
                if (aBoolean) {
                    //验证通过跳转到验证码页面
                    DefaultUriRequest router = PageRouter.buildRouter(LoginMobileActivity.this, "/native/page/user/login/vercode");
                    // The number is sent as displayed, spaces included, unlike the stripped value
                    // used for the code request.
                    router.putExtra(LoginMobileViewModel.phoneKey, binding.phoneInput.getText().toString());
                    router.putExtra(LoginMobileViewModel.bindMobKey, isFromOutside);
                    router.start();
                }
            }
        });
        viewModel.getLoginSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    //验证通过跳转到主页
                    if (AccountManager.getInstance().needBindMobile()) {
                        // A login that still needs a mobile reopens this route with bindMobKey
                        // true, so the new screen runs in bind mode.
                        DefaultUriRequest router = PageRouter.buildRouter(LoginMobileActivity.this, "/native/page/user/login");
                        router.putExtra(LoginMobileViewModel.bindMobKey, true);
                        router.start();
                    } else {
                        MainActivity.start(LoginMobileActivity.this);
                    }
                }
            }
        });
    }

    private void onButtonClick(View view) {
        onLoginClick();
    }

    private void onLoginClick() {
        String phoneNumber = getPhoneNumber();
        // Checks run in order: blank number, then invalid per PhoneUtils, then unticked terms; the
        // code is requested only when all pass.
        if (StringUtils.isBlank(phoneNumber)) {
            showToast(getString(R.string.login_page_title));
        } else if (!PhoneUtils.isPhoneNumber(phoneNumber)) {
            showToast(getString(R.string.bind_mobile_binding_mobile_error_hint));
        } else if (!binding.termsCheckBox.isChecked()) {
            showTermsPopup();
        } else {
            viewModel.requestVerifyCode(getRequestTag(), phoneNumber, isFromOutside);
        }

    }

    private String getPhoneNumber() {
        // Removes the spaces added by the formatter, so "138 1234 5678" becomes "13812345678".
        return binding.phoneInput.getText().toString().replaceAll(" ", "");
    }

    private void refreshLayout() {
        binding.termsText.requestLayout();
    }

    private void showTermsPopup() {
        // Whenever the popup is dismissed, KEY_FIRST_LOGIN is stored as false, so initView stops
        // opening it automatically; the login and WeChat buttons still open it while the box is
        // unticked.
        new com.example.zhouwei.library.b.c_2(this)
                .o(R.layout.pop_window_terms_lin)
                .b(false).e(1.0f).j(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MmkvCache.getInstance().put(KEY_FIRST_LOGIN, Boolean.FALSE, false);//关闭了也不再管了
            }
        })
                .a()
                .C( binding.termsCheckBox, -20, 0);
    }

    private void updateLoginButton() {
        // Enabled for any non-blank text; the real number checks happen in onLoginClick.
        binding.loginText.setEnabled(StringUtils.isNotBlank(binding.phoneInput.getText().toString()));
    }

}
