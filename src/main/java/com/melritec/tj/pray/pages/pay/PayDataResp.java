/*
 * Server reply to an order-creation call, holding one payload per payment channel. PayViewModel
 * reads aliPayResp when it asked for Alipay and wxPayResp when it asked for WeChat.
 */
package com.melritec.tj.pray.pages.pay;

import com.vellalio.thirdplatform.pay.wechat.WxPayReqData;
import com.jalritra.library.mvvm.model.CDataBean;

public class PayDataResp extends CDataBean {


    public String payType;

    public AliData aliPayResp;

    public WechatData wxPayResp;


    public static class AliData extends CDataBean {
        public String orderId;

        /**
         * Passed unchanged to AliPayHelper to start the Alipay payment.
         */
        public String paymentResponse;
    }

    public static class WechatData extends CDataBean {
        public String orderId;

        /**
         * Passed to WxPayHelper.pay to open the WeChat payment.
         */
        public WxPayReqData paymentResponse;
    }

}
