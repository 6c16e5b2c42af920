/*
 * Runs the login and phone-binding requests behind the login pages and reports the outcome to the
 * view through LiveEvent fields and AppViewModel's postLoading and postDialog. Each public action
 * calls postLoading(true) and then starts an asynchronous request through PrayApi, AccountManager,
 * QQ or a WeChat broadcast. It relies on the callback's onFinish, or an early exit, to call
 * postLoading(false). A retCode of 0 posts TRUE to codeSuccess for SMS requests and to
 * loginSuccess for login and bind requests; any other result or error goes to postDialog with
 * 10005. The WeChat path shares the wxResultReceiver field between registering, the receiver's own
 * callbacks and unregistering.
 */
package com.melritec.tj.pray.pages.account.login;

import android.app.Activity;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.manager.account.UserInfo;
import com.melritec.tj.pray.mvvm.viewmodel.AppViewModel;
import com.melritec.tj.pray.network.PrayApi;
import com.vellalio.base.MVVM.LiveEvent;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.thirdplatform.pay.wechat.WxResultListener;
import com.vellalio.thirdplatform.pay.wechat.WxResultReceiver;
import com.vellalio.thirdplatform.share.qq.QqLoginCallback;
import com.vellalio.thirdplatform.share.qq.QqUserInfo;
import com.vellalio.thirdplatform.share.qq.QqUtils;
import com.vellalio.thirdplatform.share.wechat.ShareHelper;
import com.jalritra.library.network.ResponseCallback;

public class LoginMobileViewModel extends AppViewModel {

    /**
     * Intent extra keys that LoginVercodeActivity reads for the phone number and the binding flag.
     */
    static String phoneKey = "phone_key";
    static String bindMobKey = "bind_mob";

    /**
     * Posted TRUE on a retCode of 0 by every login and bind path, including bindPhone, so
     * observers treat a completed binding like a login.
     */
    public LiveEvent<Boolean> loginSuccess = new LiveEvent<>();
    /**
     * Posted TRUE only after an SMS code request returns retCode 0.
     */
    public LiveEvent<Boolean> codeSuccess = new LiveEvent<>();
    /**
     * Non-null exactly while a receiver is registered; registerWxReceiver and unregisterWxReceiver
     * use it as their flag.
     */
    private WxResultReceiver wxResultReceiver;

    public LiveEvent<Boolean> getLoginSuccess() {
        return loginSuccess;
    }

    public LiveEvent<Boolean> getCodeSuccess() {
        return codeSuccess;
    }

    /**
     * The binding flag picks bindMobileBySms, which needs the stored user extra's source and tdId,
     * or sendSmsLogin for a plain login; tag selects the PrayApi instance.
     */
    public void requestVerifyCode(String tag, String phone, boolean binding) {
        postLoading(true);
        if (binding) {
            UserInfo.UserInfoExtra extra = AccountManager.getInstance().getUserExtra();
            // With no user extra, no bind request is made and the loading is cleared at once.
            if (extra != null)
                PrayApi.getInstance(tag).bindMobileBySms(phone, extra.source, extra.tdId, new ResponseCallback() {
                    @Override
                    public void onError(String requestTag, int errorCode, String msg) {
                        super.onError(requestTag, errorCode, msg);
                        postDialog(requestTag, 10005, msg);
                    }

                    @Override
                    public void onResult(String requestTag, int retCode, String message, @NonNull Object appBaseResp) {
                        // On success this branch shows dialog 10004 before posting codeSuccess;
                        // any non-zero retCode shows 10005.
                        if (retCode == 0) {
                            postDialog(requestTag, 10004, message);
                            codeSuccess.postValue(Boolean.TRUE);
                        } else {
                            postDialog(requestTag, 10005, message);
                        }
                    }

                    @Override
                    public void onFinish(String tag) {
                        super.onFinish(tag);
                        postLoading(false);
                    }
                });
            else
                postLoading(false);
        } else
            PrayApi.getInstance(tag).sendSmsLogin(phone, new ResponseCallback() {
                @Override
                public void onError(String requestTag, int errorCode, String msg) {
                    super.onError(requestTag, errorCode, msg);
                    postDialog(requestTag, 10005, msg);
                }

                @Override
                public void onResult(String requestTag, int retCode, String message, @NonNull Object appBaseResp) {
                    if (retCode == 0) {
                        // The dialog code passed here is retCode itself, which is 0 on this
                        // branch, rather than the 10004 used in the binding branch.
                        postDialog(requestTag, retCode, message);
                        codeSuccess.postValue(Boolean.TRUE);
                    } else {
                        postDialog(requestTag, 10005, message);
                    }
                }

                @Override
                public void onFinish(String tag) {
                    super.onFinish(tag);
                    postLoading(false);
                }
            });
    }

    /**
     * Only retCode decides the outcome; the returned UserInfo is not read here.
     */
    public void loginByPhone(String phone, String code) {
        postLoading(true);
        AccountManager.getInstance().loginByMobile(phone, code, new ResponseCallback<UserInfo>() {
            @Override
            public void onError(String tag, int errorCode, String msg) {
                super.onError(tag, errorCode, msg);
                postDialog(tag, 10005, msg);
            }

            @Override
            public void onFinish(String tag) {
                super.onFinish(tag);
                postLoading(false);
            }

            @Override
            public void onResult(String tag, int retCode, String message, @NonNull UserInfo appBaseResp) {
                if (retCode == 0) {
                    loginSuccess.postValue(Boolean.TRUE);
                } else {
                    postDialog(tag, 10005, message);
                }
            }
        });
    }

    /**
     * Same handling as loginByPhone, but it goes through AccountManager.bindMobile.
     */
    public void bindPhone(String phone, String code) {
        postLoading(true);
        AccountManager.getInstance().bindMobile(phone, code, new ResponseCallback<UserInfo>() {
            @Override
            public void onError(String tag, int errorCode, String msg) {
                super.onError(tag, errorCode, msg);
                postDialog(tag, 10005, msg);
            }

            @Override
            public void onFinish(String tag) {
                super.onFinish(tag);
                postLoading(false);
            }

            @Override
            public void onResult(String tag, int retCode, String message, @NonNull UserInfo appBaseResp) {
                if (retCode == 0) {
                    loginSuccess.postValue(Boolean.TRUE);
                } else {
                    postDialog(tag, 10005, message);
                }
            }
        });
    }

    /**
     * The QQ profile's openId, nickname and avatar URL are passed to loginByQq. If QqUtils.login
     * returns false, loading is cleared at once.
     */
    public void loginByThirdParty(Activity activity) {
        postLoading(true);
        if (!QqUtils.login(activity, new QqLoginCallback() {
            @Override
            public void onSuccess(QqUserInfo userInfo) {
                AccountManager.getInstance().loginByQq(userInfo.getOpenId(), userInfo.getNickname(), userInfo.getAvatarUrl(), new ResponseCallback<UserInfo>() {
                    @Override
                    public void onError(String tag, int errorCode, String msg) {
                        super.onError(tag, errorCode, msg);
                        postDialog(tag, 10005, msg);
                    }

                    @Override
                    public void onFinish(String tag) {
                        super.onFinish(tag);
                        postLoading(false);
                    }

                    @Override
                    public void onResult(String tag, int retCode, String message, @NonNull UserInfo appBaseResp) {
                        if (retCode == 0) {
                            loginSuccess.postValue(Boolean.TRUE);
                        } else {
                            postDialog(tag, 10005, message);
                        }
                    }
                });
            }

            @Override
            public void onFailed() {
                // A failed QQ authorisation clears loading without showing a dialog.
                postLoading(false);
            }
        }))
            postLoading(false);
    }

    // The WeChat login result is delivered as a broadcast.
    private void registerWxReceiver(Activity activity) {
        // Creates and registers a receiver only when none is held, so repeated calls register just
        // once.
        if (wxResultReceiver == null) {
            wxResultReceiver = new WxResultReceiver(new WxResultListener() {
                @Override
                public void onResult(int code, String token) {
                    // The receiver is removed on the first result, before any handling. This means
                    // each registration handles one broadcast only. An empty token ends the flow
                    // and its loading without a server call.
                    unregisterWxReceiver(activity);
                    if (TextUtils.isEmpty(token)) {
                        postLoading(false);
                        return;
                    }
                    AccountManager.getInstance().loginByWechat(token, new ResponseCallback<UserInfo>() {
                        @Override
                        public void onError(String tag, int errorCode, String msg) {
                            super.onError(tag, errorCode, msg);
                            postDialog(tag, 10005, msg);
                        }

                        @Override
                        public void onFinish(String tag) {
                            super.onFinish(tag);
                            postLoading(false);
                        }

                        @Override
                        public void onResult(String tag, int retCode, String message, @NonNull UserInfo appBaseResp) {
                            if (retCode == 0) {
                                loginSuccess.postValue(Boolean.TRUE);
                            } else {
                                postDialog(tag, 10005, message);
                            }
                        }
                    });
                }

                @Override
                public void onError(int code, String error) {
                    // The error path also unregisters first, then shows the error with 10005 and
                    // clears loading.
                    unregisterWxReceiver(activity);
                    postDialog("", 10005, error);
                    postLoading(false);
                }
            });
            // The action string comes from a resource. RECEIVER_NOT_EXPORTED keeps broadcasts from
            // other apps from reaching this receiver.
            IntentFilter intentFilter = new IntentFilter(AppContext.getString(R.string.wx_login_result_action));
            ContextCompat.registerReceiver(activity, wxResultReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Registers the receiver before turning loading on. If WeChat is not installed, loading is
     * cleared at once, but the receiver stays registered until unregisterWxReceiver runs.
     */
    public void startWxLogin(Activity activity) {
        registerWxReceiver(activity);
        postLoading(true);
        if (!ShareHelper.isInstalled(activity)) {
            postLoading(false);
        }
    }

    /**
     * Pass the same activity that was used for registering. Nulling the field makes a second call
     * a no-op and lets the next registerWxReceiver build a fresh receiver.
     */
    public void unregisterWxReceiver(Activity activity) {
        if (wxResultReceiver != null) {
            activity.unregisterReceiver(wxResultReceiver);
            wxResultReceiver = null;
        }
    }

    /**
     * Exchanges an auth code, its source and its lifetime in seconds for user info through
     * refreshUserInfo; outcomes are handled as in the other login paths.
     */
    public void loginByAuthCode(int mkSource, String authCode, int effectiveSeconds) {
        postLoading(true);
        AccountManager.getInstance().refreshUserInfo(mkSource, authCode, effectiveSeconds, new ResponseCallback<UserInfo>() {
            @Override
            public void onError(String tag, int errorCode, String msg) {
                super.onError(tag, errorCode, msg);
                postDialog(tag, 10005, msg);
            }

            @Override
            public void onFinish(String tag) {
                super.onFinish(tag);
                postLoading(false);
            }

            @Override
            public void onResult(String tag, int retCode, String message, @NonNull UserInfo appBaseResp) {
                if (retCode == 0) {
                    loginSuccess.postValue(Boolean.TRUE);
                } else {
                    postDialog(tag, 10005, message);
                }
            }
        });
    }
}
