/*
 * Retrofit interface listing the backend endpoints: every method is a POST that takes a prebuilt
 * JSON RequestBody and returns a Call wrapping a BaseResponse of the expected type. Each path is
 * kept as a string constant next to its method and has no leading slash, so Retrofit resolves it
 * under the base URL's path; with a base ending in "divination/", "user/runes" becomes
 * "divination/user/runes". PrayApi builds the bodies and enqueues these calls.
 */
package com.melritec.tj.pray.network;

import com.melritec.tj.pray.manager.account.LoginResp;
import com.melritec.tj.pray.manager.upgrade.VersionUpgradeInfoResp;
import com.melritec.tj.pray.manager.upload.HuaweiCloundConfigResp;
import com.melritec.tj.pray.pages.about.AboutResp;
import com.melritec.tj.pray.pages.main.haoyun.model.HaoYunStoreRsp;
import com.melritec.tj.pray.pages.main.home.HomeResp;
import com.melritec.tj.pray.pages.myrune.model.MyRuneListResp;
import com.melritec.tj.pray.pages.myrune.model.RuneDetailResp;
import com.melritec.tj.pray.pages.myrune.model.UseRuneRsp;
import com.melritec.tj.pray.pages.pay.PayDataResp;
import com.melritec.tj.pray.widget.dialog.activity.UserInitResp;
import com.vellalio.thirdplatform.ali.OssParams;
import com.jalritra.library.network.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {


    /**
     * Unlike most paths this one starts with its own "manga-video" segment, which is still
     * resolved under the base path.
     */
    String ossConfigPath = "manga-video/oss/getObsConfig";

    @POST(ossConfigPath)
    Call<BaseResponse<HuaweiCloundConfigResp>> getObsConfig(@Body RequestBody req);


    String upgradePath = "upgrade";

    @POST(upgradePath)
    Call<BaseResponse<VersionUpgradeInfoResp>> upgrade(@Body RequestBody req);

    String luckyTrendPath = "lucky/userLuckyTrend";

    @POST(luckyTrendPath)
    Call<BaseResponse<HomeResp>> userLuckyTrend(@Body RequestBody req);

    String mobileLoginPath = "login/mobile";

    @POST(mobileLoginPath)
    Call<BaseResponse<LoginResp>> mobileLogin(@Body RequestBody req);

    String qqLoginPath = "login/qq";

    @POST(qqLoginPath)
    Call<BaseResponse<LoginResp>> qqLogin(@Body RequestBody req);

    String wechatLoginPath = "login/wechat";

    @POST(wechatLoginPath)
    Call<BaseResponse<LoginResp>> wechatLogin(@Body RequestBody req);

    String bindingPath = "login/binding";

    @POST(bindingPath)
    Call<BaseResponse<LoginResp>> bindLogin(@Body RequestBody req);


    String userUpdatePath = "user/update";

    @POST(userUpdatePath)
    Call<BaseResponse<LoginResp>> updateUser(@Body RequestBody req);

    String orderStatusPath = "order/status";

    /**
     * The payload type is itself a BaseResponse, so the order status arrives as a response nested
     * inside the outer one.
     */
    @POST(orderStatusPath)
    Call<BaseResponse<BaseResponse>> orderStatus(@Body RequestBody req);


    String createRuneOrderPath = "order/create/rune";

    @POST(createRuneOrderPath)
    Call<BaseResponse<PayDataResp>> createRuneOrder(@Body RequestBody req);

    String createProphecyOrderPath = "order/createProphecyOrder";

    @POST(createProphecyOrderPath)
    Call<BaseResponse<PayDataResp>> createProphecyOrder(@Body RequestBody req);

    String smsLoginPath = "sms/login";

    /**
     * Both SMS endpoints type their payload as Object, so no specific response class is parsed for
     * them.
     */
    @POST(smsLoginPath)
    Call<BaseResponse<Object>> smsLogin(@Body RequestBody req);

    String smsBindingPath = "sms/binding";

    @POST(smsBindingPath)
    Call<BaseResponse<Object>> smsBinding(@Body RequestBody req);

    String shareCountPath = "manga-video/share/count";

    @POST(shareCountPath)
    Call<BaseResponse<Object>> shareCount(@Body RequestBody req);


    String userRunesPath = "user/runes";

    @POST(userRunesPath)
    Call<BaseResponse<MyRuneListResp>> userRunes(@Body RequestBody req);

    String runeDetailPath = "rune/detail";

    @POST(runeDetailPath)
    Call<BaseResponse<RuneDetailResp>> runeDetail(@Body RequestBody req);

    String useRunePath = "user/rune/use";

    @POST(useRunePath)
    Call<BaseResponse<UseRuneRsp>> useRune(@Body RequestBody req);

    String freeUseRunePath = "user/rune/free/use";

    /**
     * Takes the same request type as useRune but parses its reply as RuneDetailResp rather than
     * UseRuneRsp.
     */
    @POST(freeUseRunePath)
    Call<BaseResponse<RuneDetailResp>> freeUseRune(@Body RequestBody req);


    String aboutPath = "user/about";

    @POST(aboutPath)
    Call<BaseResponse<AboutResp>> about(@Body RequestBody req);

    String userInitPath = "user/init";
    @POST(userInitPath)
    Call<BaseResponse<UserInitResp>> userInit(@Body RequestBody req);

    String runeStorePath = "rune/store";
    @POST(runeStorePath)
    Call<BaseResponse<HaoYunStoreRsp>> runeStore(@Body RequestBody req);


    /**
     * Second storage configuration endpoint, parsed into OssParams, alongside getObsConfig above.
     */
    String aliOssConfigPath = "user/getAliMobileOssConfig";
    @POST(aliOssConfigPath)
    Call<BaseResponse<OssParams>> aliOssConfig(@Body RequestBody param);
}
