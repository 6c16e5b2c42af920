/*
 * Provides one ApiService client per app id and wraps each endpoint in a method that builds a
 * request object, serializes it with toRequestBody and hands the Call to enqueueRequest with the
 * caller's callback. The base URL, app id and legal page URLs are chosen by build type and by the
 * environment ApiEnvManager reports. Common headers are added in every build; debug builds also
 * rewrite each request's host and record and log traffic. A special response code ends the session
 * and sends the user to mobile login.
 */
package com.melritec.tj.pray.network;

import android.app.Activity;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.env.ApiEnvManager;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.manager.account.ChangeUserInfoReq;
import com.melritec.tj.pray.manager.account.LoginResp;
import com.melritec.tj.pray.manager.upgrade.VersionUpgradeInfoResp;
import com.melritec.tj.pray.manager.upload.HuaweiCloundConfigResp;
import com.melritec.tj.pray.manager.upload.OssConfigReq;
import com.melritec.tj.pray.pages.about.AboutResp;
import com.melritec.tj.pray.pages.account.login.BindMobileReq;
import com.melritec.tj.pray.pages.account.login.LoginMobileActivity;
import com.melritec.tj.pray.pages.account.login.LoginMobileReq;
import com.melritec.tj.pray.pages.account.login.LoginQQReq;
import com.melritec.tj.pray.pages.account.login.LoginWechatReq;
import com.melritec.tj.pray.pages.account.login.SmsMobileReq;
import com.melritec.tj.pray.pages.main.haoyun.model.HaoYunStoreReq;
import com.melritec.tj.pray.pages.main.home.HomeResp;
import com.melritec.tj.pray.pages.myrune.model.MyRuneListReq;
import com.melritec.tj.pray.pages.myrune.model.MyRuneListResp;
import com.melritec.tj.pray.pages.myrune.model.RuneDetailReq;
import com.melritec.tj.pray.pages.myrune.model.RuneDetailResp;
import com.melritec.tj.pray.pages.myrune.model.UseRuneRsp;
import com.melritec.tj.pray.pages.pay.PayDataReq;
import com.melritec.tj.pray.pages.pay.PayDataResp;
import com.melritec.tj.pray.widget.dialog.activity.UserInitResp;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.manager.ActivityStackManager;
import com.vellalio.thirdplatform.ali.OssParams;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.jalritra.library.network.BaseApiManager;
import com.jalritra.library.network.ManagerRegistry;
import com.jalritra.library.network.ResponseCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class PrayApi extends BaseApiManager<ApiService> {

    /**
     * Private so that instances come only from getInstance, which registers them by app id.
     */
    private PrayApi() {
    }

    @Override
    protected Class<ApiService> getServiceClass() {
        return ApiService.class;
    }

    @Override
    protected String getBaseUrl() {
        return currentBaseUrl();
    }

    /**
     * Checks in order: the system property, then (debug builds only) the selected environment,
     * then production. In debug, apiPrePro and apiTest get their own hosts, and any other
     * environment value falls through the switch to production, as every release build does.
     */
    public static String currentBaseUrl() {
        // The one setting that points the app at another backend, such as the local stand-in.
        String baseUrl = System.getProperty("pray.api.base");
        if (baseUrl != null) {
            return baseUrl;
        }
        if (AppContext.getApplication().isDebug()) {
            switch (ApiEnvManager.getInstance().getEnv()) {
                case apiPrePro:
                    return "https://pray-pre.apphost.example/divination/";
                case apiTest:
                    return "https://app-dev.apphost.example/divination/";
            }
        }
        return "https://divination.apphost.example/divination/";
    }


    /**
     * Only apiTest in a debug build gets the test id; apiPrePro uses the production id, as release
     * builds do. SignUtils.sign appends this value before hashing, so it has to match the backend
     * being called.
     */
    public static String getAppId() {
        if (AppContext.getApplication().isDebug()) {
            switch (ApiEnvManager.getInstance().getEnv()) {
                case apiTest:
                    return "TEST_APP_ID_PLACEHOLDER";
            }
        }
        return "APP_ID_PLACEHOLDER";
    }

    /**
     * In a debug build with apiTest the page comes from the test host over plain http on port
     * 8812; every other case, apiPrePro included, gets the production page.
     */
    public static String getPrivacyUrl() {
        if (AppContext.getApplication().isDebug()) {
            switch (ApiEnvManager.getInstance().getEnv()) {
                case apiTest:
                    return "http://app-dev.apphost.example:8812/pages/mingli/yinsi";
            }
        }
        return "https://h5-divination.apphost.example/pages/mingli/yinsi";
    }

    /**
     * Same environment choice as getPrivacyUrl, applied to the user agreement page.
     */
    public static String getUserAgreementUrl() {
        if (AppContext.getApplication().isDebug()) {
            switch (ApiEnvManager.getInstance().getEnv()) {
                case apiTest:
                    return "http://app-dev.apphost.example:8812/pages/mingli/yonghu";
            }
        }
        return "https://h5-divination.apphost.example/pages/mingli/yonghu";
    }

    @Override
    protected List<Interceptor> createInterceptors() {
        // The header interceptor is added first in every build; the others exist only in debug
        // builds.
        List<Interceptor> interceptors = new ArrayList<>();
        //公共请求头
        interceptors.add(new RequestHeaderInterceptor());

        if (AppContext.getApplication().isDebug()) {
            // 按当前环境替换请求的 scheme、host 和端口
            Interceptor baseUrlInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Request.Builder newBuilder = request.newBuilder();
                    HttpUrl oldHttpUrl = request.url();
                    // HttpUrl.parse returns null for an unparsable string; every URL currentBaseUrl
                    // returns parses.
                    HttpUrl newBaseHttpUrl = HttpUrl.parse(currentBaseUrl());
                    // Only scheme, host and port are swapped while path and query are kept, so
                    // this relies on every environment sharing the same base path. Because
                    // currentBaseUrl is read on each request, an environment switch applies from
                    // the next call: with apiTest selected, a login/mobile call built on the
                    // production host goes to the test host with the same path.
                    HttpUrl newFullHttpUrl = oldHttpUrl
                            .newBuilder()
                            .scheme(newBaseHttpUrl.scheme())
                            .host(newBaseHttpUrl.host())
                            .port(newBaseHttpUrl.port())
                            .build();
                    return chain.proceed(newBuilder.url(newFullHttpUrl).build());
                }
            };
            interceptors.add(baseUrlInterceptor);
            //添加打印拦截器
            ChuckInterceptor chuckInterceptor = new ChuckInterceptor(AppContext.getApplication());
            chuckInterceptor.showNotification(false);
            interceptors.add(chuckInterceptor);

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS).setLevel(HttpLoggingInterceptor.Level.BODY);
            interceptors.add(interceptor);
        }
        return interceptors;
    }

    @Override
    protected String getNetworkErrorMessage() {
        return AppContext.getApplication().getResources().getString(R.string.network_connected_failed);
    }

    @Override
    protected String getErrorMessage() {
        return AppContext.getApplication().getResources().getString(R.string.network_server_exception);
    }

    /**
     * Handles the special server code by clearing the session first, then opening mobile login on
     * the top activity only if one exists and is neither finishing nor destroyed, so no screen is
     * started from a dead activity.
     */
    @Override
    protected void onSpecialCode(String msg) {
        AccountManager.getInstance().logout();
        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            LoginMobileActivity.start(activity);
        }
    }

    /**
     * Each endpoint method follows the same pattern of building a request object, serializing it
     * and enqueuing the call; methods that take an untyped ResponseCallback leave the payload type
     * to the caller.
     */
    public void sendSmsLogin(String mobile, ResponseCallback cb) {
        enqueueRequest(getService().smsLogin(new SmsMobileReq(mobile).toRequestBody()), cb);
    }

    /**
     * Uses the three-argument SmsMobileReq, adding source and tdId to the mobile number, unlike
     * sendSmsLogin.
     */
    public void bindMobileBySms(String mobile, String source, String tdId, ResponseCallback cb) {
        enqueueRequest(getService().smsBinding(new SmsMobileReq(mobile, source, tdId).toRequestBody()), cb);
    }

    public void loginByMobile(String mobile, String code, ResponseCallback<LoginResp> cb) {
        enqueueRequest(getService().mobileLogin(new LoginMobileReq(mobile, code).toRequestBody()), cb);
    }

    public void loginByQq(String tdId, String nickname, String portrait, ResponseCallback<LoginResp> cb) {
        enqueueRequest(getService().qqLogin(new LoginQQReq(tdId, nickname, portrait).toRequestBody()), cb);
    }

    public void loginByWechat(String code, ResponseCallback<LoginResp> cb) {
        enqueueRequest(getService().wechatLogin(new LoginWechatReq(code).toRequestBody()), cb);
    }

    /**
     * The order id is wrapped in PayDataReq, the same request class that creates orders through
     * its other constructors.
     */
    public void fetchOrderStatus(String orderId, ResponseCallback cb) {
        enqueueRequest(getService().orderStatus(new PayDataReq(orderId).toRequestBody()), cb);
    }

    public void updateUserInfo(ChangeUserInfoReq userReq, ResponseCallback<LoginResp> cb) {
        enqueueRequest(getService().updateUser(userReq.toRequestBody()), cb);
    }

    public void useRune(RuneDetailReq runeDetailReq, ResponseCallback<UseRuneRsp> cb) {
        enqueueRequest(getService().useRune(runeDetailReq.toRequestBody()), cb);
    }

    /**
     * Same request type as useRune but a different endpoint and reply type.
     */
    public void freeUseRune(RuneDetailReq runeDetailReq, ResponseCallback<RuneDetailResp> cb) {
        enqueueRequest(getService().freeUseRune(runeDetailReq.toRequestBody()), cb);
    }

    /**
     * DefaultReq is sent wherever the endpoint takes no parameters, as here and for lucky trend,
     * about, user init and the storage configuration.
     */
    public void checkUpgrade(ResponseCallback<VersionUpgradeInfoResp> cb) {
        enqueueRequest(getService().upgrade(new DefaultReq().toRequestBody()), cb);
    }


    public void fetchMyRunes(MyRuneListReq myRuneListReq, ResponseCallback<MyRuneListResp> cb) {
        enqueueRequest(getService().userRunes(myRuneListReq.toRequestBody()), cb);
    }

    public void fetchRuneDetail(RuneDetailReq detailReq, ResponseCallback<RuneDetailResp> cb) {
        enqueueRequest(getService().runeDetail(detailReq.toRequestBody()), cb);
    }


    public void fetchLuckyTrend(ResponseCallback<HomeResp> cb) {
        enqueueRequest(getService().userLuckyTrend(new DefaultReq().toRequestBody()), cb);
    }

    public void fetchAbout(ResponseCallback<AboutResp> cb) {
        enqueueRequest(getService().about(new DefaultReq().toRequestBody()) , cb);
    }


    public void fetchUserInit(ResponseCallback<UserInitResp> cb){
        enqueueRequest(getService().userInit(new DefaultReq().toRequestBody()) , cb);
    }

    /**
     * Double-checked lookup: the registry is checked without a lock, then again under the class
     * lock before an instance is created and registered, so threads racing through here for one
     * app id register only one instance. Each distinct app id gets its own instance.
     */
    public static PrayApi getInstance(String appId) {
        PrayApi service = ManagerRegistry.findManager(appId, PrayApi.class);
        if (service == null) {
            synchronized (PrayApi.class) {
                service = ManagerRegistry.findManager(appId, PrayApi.class);
                if (service == null) {
                    service = new PrayApi();
                    ManagerRegistry.register(appId, service);
                }
            }
        }
        return service;
    }

    /**
     * Rune orders use the two-argument PayDataReq; createProphecyOrder below adds the task id in
     * front.
     */
    public void createRuneOrder(int productId, int payType, ResponseCallback<PayDataResp> cb) {
        enqueueRequest(getService().createRuneOrder(new PayDataReq(productId, payType).toRequestBody()), cb);
    }

    public void bindMobile(BindMobileReq bindMobileReq, ResponseCallback<LoginResp> cb) {
        enqueueRequest(getService().bindLogin(bindMobileReq.toRequestBody()), cb);
    }


    /**
     * The upload type travels in OssConfigReq; the reply is parsed as OssParams.
     */
    public void fetchAliOssConfig(String uploadType, ResponseCallback<OssParams> cb) {
        enqueueRequest(getService().aliOssConfig(new OssConfigReq(uploadType).toRequestBody()), cb);
    }

    public void createProphecyOrder(String taskId, int productId, int payType, ResponseCallback<PayDataResp> cb) {
        enqueueRequest(getService().createProphecyOrder(new PayDataReq(taskId, productId,payType).toRequestBody()), cb);
    }


    /**
     * pageNum goes into HaoYunStoreReq; the callback is untyped although the service parses
     * HaoYunStoreRsp.
     */
    public void fetchRuneStore(int pageNum , ResponseCallback cb) {
        enqueueRequest(getService().runeStore(new HaoYunStoreReq(pageNum).toRequestBody()), cb);
    }

    public void fetchObsConfig(ResponseCallback<HuaweiCloundConfigResp> cb) {
        enqueueRequest(getService().getObsConfig(new DefaultReq().toRequestBody()) , cb);
    }
}
