/*
 * Holds the signed-in user for the whole app as a process-wide singleton. It restores the user at
 * construction from an encrypted cache entry and replaces it after each successful login, mobile
 * binding or profile refresh. Each network flow follows one path: the shared loggingIn flag blocks
 * overlapping requests, the PrayApi response is checked for code 0 and a non-null user, the user
 * is stored through saveUserInfo or updateUserInfo, and the caller's callback is told. Stored
 * users are turned into JSON, DES-encrypted and hex-encoded before going into MmkvCache. Observers
 * learn of changes through a LiveData carrying one of the STATUS constants.
 */
package com.melritec.tj.pray.manager.account;

import androidx.annotation.NonNull;

import com.melritec.tj.pray.constant.PreferenceKeys;
import com.melritec.tj.pray.network.PrayApi;
import com.melritec.tj.pray.pages.account.login.BindMobileReq;
import com.melritec.tj.pray.pages.main.haoyun.HaoYunFragment;
import com.melritec.tj.pray.util.DesUtil;
import com.vellalio.base.MVVM.BaseLiveData;
import com.jalritra.library.network.ResponseCallback;
import com.jalritra.library.util.DeviceId;
import com.jalritra.library.util.JsonUtils;
import com.jalritra.library.util.cache.MmkvCache;

public class AccountManager {
    private static final class SingletonHolder {
        private static final AccountManager INSTANCE = new AccountManager();
    }

    public static AccountManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Set by loginByMobile, loginByQq, loginByWechat, refreshUserInfo and bindMobile, so only one
     * of them can have a request in flight. It is cleared only in onFinish, or straight away when
     * bindMobile sends nothing. A call made while it is set returns without touching its callback.
     */
    private volatile boolean loggingIn = false;

    /**
     * Null means signed out; isLoggedIn, getToken, getUid and the need checks all derive from it.
     */
    private UserInfo userInfo;

    /**
     * Values posted to userInfoLiveData; in this class only STATUS_LOGGED_IN (by saveUserInfo) and
     * STATUS_REFRESHED (by updateUserInfo) are posted.
     */
    public static final int STATUS_UNSET = -1;
    public static final int STATUS_GUEST = 0;
    public static final int STATUS_LOGGED_IN = 1;
    public static final int STATUS_REFRESHED = 2;

    private BaseLiveData<Integer> userInfoLiveData = new BaseLiveData<>();

    /**
     * Runs once on the first getInstance(), so a user saved in an earlier session counts as logged
     * in at once.
     */
    private AccountManager() {
        userInfo = loadUserInfo();
    }

    /**
     * Reverses saveUserInfo: the hex string from the cache is DES-decrypted and then parsed as
     * JSON. A failed decrypt yields null from DesUtil and so a signed-out state.
     */
    private UserInfo loadUserInfo() {
        String encUserInfoString = MmkvCache.getInstance().getString(PreferenceKeys.USER_INFO_KEY, false);
        String userInfoString = DesUtil.decrypt(encUserInfoString, "YOUR_DES_KEY", "IV_8BYTE");
        return userInfoString != null ? JsonUtils.fromJson(userInfoString, UserInfo.class) : null;
    }

    /**
     * Clears the in-memory user and the cached user, phone, password and HaoYunFragment purchase
     * flag, so the next process start also loads no user.
     */
    public void logout() {
        userInfo = null;
        MmkvCache.getInstance().remove(PreferenceKeys.USER_INFO_KEY, false);
        MmkvCache.getInstance().remove(PreferenceKeys.USER_PHONE_KEY, false);
        MmkvCache.getInstance().remove(PreferenceKeys.USER_PASSWORD_KEY, false);
        MmkvCache.getInstance().remove(HaoYunFragment.showBuyKey, false);
    }

    public String getDeviceId() {
        return DeviceId.getInstance().getDeviceId();
    }

    public BaseLiveData<Integer> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    /**
     * Empty rather than null when signed out, so callers can put it in a request without a null
     * check.
     */
    public String getToken() {
        return userInfo != null ? userInfo.token : "";
    }

    public UserInfo.UserInfoExtra getUserExtra() {
        if (userInfo != null) {
            return userInfo.getExtra();
        }
        return null;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * The uid when a user is held and has one, otherwise whatever getPlaceholder() returns.
     */
    public String getUid() {
        return isLoggedIn() && userInfo != null && userInfo.uid != null ? userInfo.uid : getPlaceholder();
    }

    public String getPlaceholder() {
        return "";
    }

    public boolean isLoggedIn() {
        return userInfo != null;
    }

    /**
     * isLoggedIn() is checked first, so userInfo is non-null when isMan() is called.
     */
    public boolean isMale() {
        return isLoggedIn() && userInfo.isMan();
    }

    /**
     * Needs a logged-in user whose extra from the last login asked for neither mobile binding nor
     * extra profile data; a user with no extra passes both checks.
     */
    public boolean isFullyRegistered() {
        return isLoggedIn() && !needBindMobile() && !needAddUserInfo();
    }

    /**
     * Sends the phone and verification code. On code 0 with a user, it attaches the login flags as
     * the user's extra, stores and broadcasts the user, then hands it to the callback. Any other
     * code goes to callback.onError with the server's message.
     */
    public void loginByMobile(String phone, String verifyCode, ResponseCallback<UserInfo> callback) {
        if (loggingIn) {
            return;
        }
        loggingIn = true;

        PrayApi.getInstance("loginMobile").loginByMobile(phone, verifyCode, new ResponseCallback<LoginResp>() {
            @Override
            public void onError(String requestTag, int code, String msg) {
                super.onError(requestTag, code, msg);
                if (callback != null) {
                    // Transport errors reach the caller with a fixed message instead of the
                    // library's msg.
                    callback.onError(requestTag, code, "请检查网络");
                }
            }

            @Override
            public void onFinish(String requestTag) {
                super.onFinish(requestTag);
                loggingIn = false;
                if (callback != null) {
                    callback.onFinish(requestTag);
                }
            }

            @Override
            public void onResult(String requestTag, int code, String msg, @NonNull LoginResp result) {
                // A success code alone is not enough: without a user object there is nothing to
                // store, so the response is reported as an error.
                if (code == 0 && result.user != null) {
                    // Must run before saveUserInfo so the stored copy keeps the binding and
                    // profile flags that needBindMobile and needAddUserInfo read.
                    result.setUserExtra();
                    saveUserInfo(result.user);
                    if (callback != null) {
                        callback.onResult(requestTag, code, msg, result.user);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(requestTag, code, msg);
                    }
                }
            }
        });
    }

    /**
     * Same flow as loginByMobile for a QQ openId, nickname and portrait, except that transport
     * errors pass an empty message.
     */
    public void loginByQq(String openId, String nickname, String portrait, ResponseCallback<UserInfo> callback) {
        if (loggingIn) {
            return;
        }
        loggingIn = true;
        PrayApi.getInstance("loginQQ").loginByQq(openId, nickname, portrait, new ResponseCallback<LoginResp>() {
            @Override
            public void onError(String requestTag, int code, String msg) {
                super.onError(requestTag, code, msg);
                if (callback != null) {
                    callback.onError(requestTag, code, "");
                }
            }

            @Override
            public void onFinish(String requestTag) {
                super.onFinish(requestTag);
                loggingIn = false;
                if (callback != null) {
                    callback.onFinish(requestTag);
                }
            }

            @Override
            public void onResult(String requestTag, int code, String msg, @NonNull LoginResp result) {
                if (code == 0 && result.user != null) {
                    result.setUserExtra();
                    saveUserInfo(result.user);
                    if (callback != null) {
                        callback.onResult(requestTag, code, msg, result.user);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(requestTag, code, msg);
                    }
                }
            }
        });
    }

    /**
     * Replaces the in-memory user and persists it as encrypted hex; if encryption returns null, an
     * empty string is stored instead. STATUS_LOGGED_IN is posted even when user is null, in which
     * case nothing else changes.
     */
    public void saveUserInfo(UserInfo user) {
        if (user != null) {
            this.userInfo = user;
            String userInfoStr = JsonUtils.toJson(user);
            userInfoStr = DesUtil.encrypt(userInfoStr, "YOUR_DES_KEY", "IV_8BYTE");
            MmkvCache.getInstance().put(PreferenceKeys.USER_INFO_KEY, userInfoStr == null ? "" : userInfoStr, false);
        }
        userInfoLiveData.postValue(STATUS_LOGGED_IN);
    }

    /**
     * Same flow as loginByMobile, sending only the authorization code from WeChat.
     */
    public void loginByWechat(String code, ResponseCallback<UserInfo> callback) {
        if (loggingIn) {
            return;
        }
        loggingIn = true;

        PrayApi.getInstance("loginWechat").loginByWechat(code, new ResponseCallback<LoginResp>() {
            @Override
            public void onError(String requestTag, int code, String msg) {
                super.onError(requestTag, code, msg);
                if (callback != null) {
                    callback.onError(requestTag, code, "请检查网络");
                }
            }

            @Override
            public void onFinish(String requestTag) {
                super.onFinish(requestTag);
                loggingIn = false;
                if (callback != null) {
                    callback.onFinish(requestTag);
                }
            }

            @Override
            public void onResult(String requestTag, int code, String msg, @NonNull LoginResp result) {
                if (code == 0 && result.user != null) {
                    result.setUserExtra();
                    saveUserInfo(result.user);
                    if (callback != null) {
                        callback.onResult(requestTag, code, msg, result.user);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(requestTag, code, msg);
                    }
                }
            }
        });
    }

    /**
     * False when no extra is held, so a user without login flags never shows as needing more data.
     */
    public boolean needAddUserInfo() {
        UserInfo.UserInfoExtra extra = getUserExtra();
        return extra != null && extra.needAddUserInfo();
    }

    public boolean needBindMobile() {
        UserInfo.UserInfoExtra extra = getUserExtra();
        return extra != null && extra.needBindMobile();
    }

    /**
     * Sends the new birthday, calendar type and sex with a null address. It keeps the nickname and
     * portrait from the current extra, or null when there is none. Success goes through
     * updateUserInfo rather than saveUserInfo.
     */
    public void refreshUserInfo(int lunar, String newBirthday, int sex, ResponseCallback<UserInfo> callback) {
        if (loggingIn) {
            return;
        }
        loggingIn = true;
        String nickname = null;
        String portrait = null;
        UserInfo.UserInfoExtra extra = AccountManager.getInstance().getUserExtra();
        if (extra != null) {
            nickname = extra.nickname;
            portrait = extra.portrait;
        }

        ChangeUserInfoReq req = new ChangeUserInfoReq(nickname, portrait, lunar, newBirthday, null, sex);
        PrayApi.getInstance("refreshInfoOnline").updateUserInfo(req, new ResponseCallback<LoginResp>() {
            @Override
            public void onError(String requestTag, int code, String msg) {
                super.onError(requestTag, code, msg);
                if (callback != null) {
                    callback.onError(requestTag, code, "请检查网络");
                }
            }

            @Override
            public void onFinish(String requestTag) {
                super.onFinish(requestTag);
                loggingIn = false;
                if (callback != null) {
                    callback.onFinish(requestTag);
                }
            }

            @Override
            public void onResult(String requestTag, int code, String msg, @NonNull LoginResp result) {
                if (code == 0 && result.user != null) {
                    // Drops the extra before storing, so after a refresh needBindMobile and
                    // needAddUserInfo both read false.
                    result.removeExtra();
                    updateUserInfo(result.user);
                    if (callback != null) {
                        callback.onResult(requestTag, code, msg, result.user);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(requestTag, code, msg);
                    }
                }
            }
        });
    }

    /**
     * Same persistence as saveUserInfo, but observers receive STATUS_REFRESHED, so they can tell a
     * profile update from a new login.
     */
    public void updateUserInfo(UserInfo user) {
        if (user != null) {
            this.userInfo = user;
            String userInfoStr = JsonUtils.toJson(user);
            userInfoStr = DesUtil.encrypt(userInfoStr, "YOUR_DES_KEY", "IV_8BYTE");
            MmkvCache.getInstance().put(PreferenceKeys.USER_INFO_KEY, userInfoStr == null ? "" : userInfoStr, false);
        }
        userInfoLiveData.postValue(STATUS_REFRESHED);
    }

    /**
     * Builds a binding request from the current extra's tdId, source, nickname and portrait plus
     * the phone and code. It needs an extra from an earlier login; without one no request is made
     * and the callback is never called.
     */
    public void bindMobile(String phone, String verifyCode, ResponseCallback<UserInfo> callback) {
        if (loggingIn) {
            return;
        }
        loggingIn = true;
        UserInfo.UserInfoExtra extra = getUserExtra();
        if (extra != null) {
            BindMobileReq bindMobileReq = new BindMobileReq(extra.tdId, extra.source, extra.nickname, extra.portrait);
            bindMobileReq.mobile = phone;
            bindMobileReq.code = verifyCode;
            PrayApi.getInstance("bindMobile").bindMobile(bindMobileReq, new ResponseCallback<LoginResp>() {
                @Override
                public void onError(String requestTag, int code, String msg) {
                    super.onError(requestTag, code, msg);
                    if (callback != null) {
                        callback.onError(requestTag, code, "请检查网络");
                    }
                }

                @Override
                public void onFinish(String requestTag) {
                    super.onFinish(requestTag);
                    loggingIn = false;
                    if (callback != null) {
                        callback.onFinish(requestTag);
                    }
                }

                @Override
                public void onResult(String requestTag, int code, String msg, @NonNull LoginResp result) {
                    if (code == 0 && result.user != null) {
                        result.setUserExtra();
                        saveUserInfo(result.user);
                        if (callback != null) {
                            callback.onResult(requestTag, code, msg, result.user);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(requestTag, code, msg);
                        }
                    }
                }
            });
        } else {
            // No request is sent, so release the in-progress flag here
            loggingIn = false;
        }
    }
}
