/*
 * Two-step screen in the login flow that collects a tab choice and a birthday before finishing
 * login. A view flipper holds both steps; isFirstStep records which one is showing, and the Next
 * button and back arrow read it to move forward, move back or leave. On the second step Next sends
 * the lunar checkbox, the birthday text and the isSolar choice to
 * LoginMobileViewModel.loginByAuthCode, and a posted login-success value opens the main screen.
 */
package com.melritec.tj.pray.pages.account.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.LoginMessageSelectBinding;
import com.melritec.tj.pray.dialog.datetime.DateTimePickerDialog;
import com.melritec.tj.pray.mvvm.view.AppBaseActivity;
import com.melritec.tj.pray.pages.main.MainActivity;
import com.vellalio.base.MVVM.application.AppContext;
import com.sankuai.waimai.router.annotation.RouterUri;

@RouterUri(path = "/native/page/user/login/message")
public class LoginMessageSelectActivity extends AppBaseActivity<LoginMobileViewModel, LoginMessageSelectBinding> {
    private String birthday;
    /**
     * Must stay in step with the flipper: every showNext or showPrevious call here flips it too,
     * or back would leave from the wrong step.
     */
    private boolean isFirstStep = true;
    /**
     * Set true by the genderMan tab and false by genderWoman; sent as 1 or 2 on login and drives
     * the tab styling in updateCalendarTabs.
     */
    private boolean isSolar = true;

    private void initViews() {
        layoutBinding.titleBar.setVisibility(View.VISIBLE);
        layoutBinding.titleBar.setHeaderBackground(R.color.c_transparent);
        layoutBinding.titleBar.setRightMenuIconVisible(false);
        layoutBinding.titleBar.setOnClickBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFirstStep) {
                    finish();
                } else {
                    // On the second step, back returns to the first step instead of closing the
                    // screen.
                    binding.changeFlipper.showPrevious();
                    isFirstStep = true;
                }
            }
        });
        binding.messageNext.setOnClickListener(this::onNextClick);
        // Matches the starting isSolar value of true, where genderWoman is the dimmed tab.
        binding.genderWoman.setAlpha(0.5f);
        binding.genderMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSolar = true;
                updateCalendarTabs();
            }
        });
        binding.genderWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSolar = false;
                updateCalendarTabs();
            }
        });
        // Shown until the picker is used and sent unchanged if it never is; the date and time are
        // separated by two spaces.
        birthday = "1995-01-01  00:00";
        binding.birthCalendar.setText(birthday);
        binding.birthCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayPicker();
            }
        });
        binding.birthSolar.setText("  " + AppContext.getString(R.string.solar_calendar));
        binding.birthLunar.setText("  " + AppContext.getString(R.string.lunar_calendar));
    }

    private void onNextClick(View view) {
        if (isFirstStep) {
            binding.changeFlipper.showNext();
            isFirstStep = false;
        } else {
            // Example: lunar box checked, isSolar false and the default date give
            // loginByAuthCode(1, "1995-01-01  00:00", 2). The birthday is read from the view,
            // which the picker keeps equal to the field.
            viewModel.loginByAuthCode(binding.birthLunar.isChecked() ? 1 : 0, binding.birthCalendar.getText().toString(), isSolar ? 1 : 2);
        }
    }

    private void showBirthdayPicker() {
        new DateTimePickerDialog(this, new DateTimePickerDialog.OnDateTimeConfirmListener() {
            @Override
            public void onConfirm(boolean isChecked, String birthday) {
                LoginMessageSelectActivity.this.birthday = birthday;
                binding.birthCalendar.setText(LoginMessageSelectActivity.this.birthday);
            }
        }, birthday,
                binding.birthSolar.isChecked(), true).show();
    }

    private void observeLogin() {
        viewModel.getLoginSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                //验证通过跳转到主页
                MainActivity.start(LoginMessageSelectActivity.this);
            }
        });
    }

    @Override
    protected LoginMessageSelectBinding createViewBinding(LayoutInflater layoutInflater) {
        return LoginMessageSelectBinding.inflate(layoutInflater);
    }

    @Override
    protected Class<LoginMobileViewModel> getViewModelClass() {
        return LoginMobileViewModel.class;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        initViews();
        observeLogin();
    }

    /**
     * The selected tab is drawn at full opacity with its selector visible; the other drops to 0.5
     * and its selector goes INVISIBLE, keeping its space so the layout does not shift.
     */
    private void updateCalendarTabs() {
        if (isSolar) {
            binding.genderMan.setAlpha(1.0f);
            binding.genderWoman.setAlpha(0.5f);
            binding.genderManSelector.setVisibility(View.VISIBLE);
            binding.genderWomanSelector.setVisibility(View.INVISIBLE);
        } else {
            binding.genderMan.setAlpha(0.5f);
            binding.genderWoman.setAlpha(1.0f);
            binding.genderManSelector.setVisibility(View.INVISIBLE);
            binding.genderWomanSelector.setVisibility(View.VISIBLE);
        }
    }
}
