/*
 * Entry screen routed at /native/page/launch that decides where the app goes next. On create it
 * either shows the user agreement dialog and waits for the agreed value to turn true, or moves on
 * at once. navigateNext opens the login page for users not fully registered and the home page for
 * the rest, then finishes the launcher. As a CountdownTimer listener it also shows the remaining
 * count in a skip text and calls navigateNext on the final tick, and it unregisters from the timer
 * in onDestroy.
 */
package com.melritec.tj.pray.pages.launcher;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.agreement.AgreementManager;
import com.melritec.tj.pray.binding.LauncherBinding;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.mvvm.view.AppBaseActivity;
import com.melritec.tj.pray.route.PageRouter;
import com.melritec.tj.pray.util.CountdownTimer;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.LogUtils;
import com.sankuai.waimai.router.annotation.RouterUri;

@RouterUri(path = {"/native/page/launch"})
public class LauncherActivity extends AppBaseActivity<LauncherViewModel, LauncherBinding> implements CountdownTimer.TimerWatchListener {
    private static final String TAG = "LauncherActivity";

    private boolean navigated = false;

    // Shows the agreement dialog, then observes the agreed value with this activity as owner; only
    // true moves on, so a false value leaves the user on the launcher.
    private void waitForAgreement() {
        // 展示协议同意框
        AgreementManager.getInstance().showAgreementDialog(this);
        // 订阅协议同意事件
        AgreementManager.getInstance().getAgreedLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean agreed) {
                if (agreed) {
                    navigateNext();
                }
            }
        });
    }

    // Users not fully registered go to the login page and all others to home; both paths end with
    // finish on this activity, so it does not stay under the page that was opened.
    private void navigateNext() {
        if (navigated) {
            return;
        }

        // 未完成注册/登录，跳转到登录页面
        // 已完成注册/登录
        if (!AccountManager.getInstance().isFullyRegistered()) {
            PageRouter.openNativePage(this, "/native/page/user/login");
        } else {
            // 跳转首页
            PageRouter.openNativePage(this, "/native/page/home");
            finish();
        }
        finish();
    }

    // The long count from onTick arrives cast to int and is filled into the launcher_skip format
    // string, so a count of 3 shows that text with 3 in it; the same text is also logged.
    private void showCountdown(int countdown) {
        String tipString = String.format(AppContext.getString(R.string.launcher_skip), countdown);
        LogUtils.debug(TAG, tipString);
        binding.countdownText.setText(tipString);
    }

    @Override
    protected Class<LauncherViewModel> getViewModelClass() {
        return LauncherViewModel.class;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 未同意用户协议，弹框跳转登入
        if (AgreementManager.getInstance().isAgreementPending()) {
            waitForAgreement();
        } else {
            // 同意协议，直接跳转登入
            navigateNext();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes this activity from the timer's listeners, so later ticks no longer reach a
        // destroyed page.
        CountdownTimer.getInstance().removeTimerWatchListener(this);
    }

    @Override
    protected LauncherBinding createViewBinding(LayoutInflater inflater) {
        return LauncherBinding.inflate(inflater);
    }

    @Override
    public void onTick(final long countdown, final boolean isFinished) {
        // The text update and the navigation run through post rather than directly inside the
        // timer callback; only the tick with isFinished true moves on to the next page.
        post(new Runnable() {
            @Override
            public void run() {
                showCountdown((int) countdown);
                if (isFinished) {
                    navigateNext();
                }
            }
        });
    }
}
