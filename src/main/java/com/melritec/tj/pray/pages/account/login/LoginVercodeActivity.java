/*
 * Code-entry page for SMS login or phone binding. It reads the phone number and binding flag from
 * the intent, using LoginMobileViewModel's keys. A 120-second get-code countdown asks the view
 * model for an SMS code. A completed code entry calls bindPhone or loginByPhone, depending on the
 * flag. When loginSuccess fires, the page routes to the user-info page or MainActivity and then
 * finishes.
 */
package com.melritec.tj.pray.pages.account.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.LoginVercodeBinding;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.mvvm.view.AppBaseActivity;
import com.melritec.tj.pray.pages.main.MainActivity;
import com.melritec.tj.pray.route.PageRouter;
import com.melritec.tj.pray.widget.CountDownView;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.KeyboardUtils;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.wynsbin.vciv.VerificationCodeInputView;

@RouterUri(path = "/native/page/user/login/vercode")
public class LoginVercodeActivity extends AppBaseActivity<LoginMobileViewModel, LoginVercodeBinding> {

    private String phone;
    private boolean isBinding;

    // Phone number without spaces
    private String getPhone() {
        // Strips spaces before any request, so "138 0000 0000" becomes "13800000000";
        // String.valueOf turns a missing extra into the text "null".
        return String.valueOf(phone).replaceAll(" ", "");
    }

    @Override
    protected LoginVercodeBinding createViewBinding(LayoutInflater inflater) {
        return LoginVercodeBinding.inflate(inflater);
    }

    @Override
    protected Class<LoginMobileViewModel> getViewModelClass() {
        return LoginMobileViewModel.class;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Pan mode shifts the window so the focused code field stays visible above the soft
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        phone = getIntent().getStringExtra(LoginMobileViewModel.phoneKey);
        // With no extra, the field's initial false is used, so the page defaults to login mode.
        isBinding = getIntent().getBooleanExtra(LoginMobileViewModel.bindMobKey, isBinding);
        setupViews();
        observeLoginResult();
    }

    private void setupViews() {
        layoutBinding.titleBar.setVisibility(View.VISIBLE);
        layoutBinding.titleBar.setHeaderBackground(R.color.c_transparent);
        layoutBinding.titleBar.setRightMenuIconVisible(false);
        // The tip shows the phone exactly as passed in, spaces included, while requests use
        // getPhone().
        binding.tvPhoneTips.setText(String.format(AppContext.getString(R.string.sms_code_page_subtitle), phone));
        binding.btnGetCode.setSecondsInFuture(120L);
        binding.btnGetCode.setOnGetCodeListener(new CountDownView.OnGetCodeListener() {
            @Override
            public void onStart() {
                binding.verCodeEdit.clearCode();
                // Each new code request first clears any digits already entered.
                viewModel.requestVerifyCode(getRequestTag(), getPhone(), isBinding);
            }

            @Override
            public void onFinish() {
            }
        });
        binding.btnGetCode.start(false);
        binding.verCodeEdit.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onInput() {
            }

            @Override
            public void onComplete(String content) {
                // The flag chosen at creation decides whether the finished code binds the phone or
                // logs in.
                if (isBinding) {
                    viewModel.bindPhone(getPhone(), content);
                } else
                    viewModel.loginByPhone(getPhone(), content);
            }
        });

        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The keyboard is requested 200 ms after setup, on child 1 of the code input view.
                KeyboardUtils.showKeyboard(binding.verCodeEdit.getChildAt(1));
            }
        }, 200);
    }

    private void observeLoginResult() {
        viewModel.getLoginSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The Boolean value is ignored, so any post leads to navigation. needAddUserInfo
                // chooses the next page, and finish() takes this page off the back stack.
                if (AccountManager.getInstance().needAddUserInfo()) {
                    PageRouter.openNativePage(LoginVercodeActivity.this, "/native/page/user/login/message");
                } else {
                    MainActivity.start(LoginVercodeActivity.this);
                }
                finish();
            }
        });
    }

}
