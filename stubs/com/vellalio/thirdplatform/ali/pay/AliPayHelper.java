package com.vellalio.thirdplatform.ali.pay;

/** Stand-in for Alipay: Alipay can't be reached here, so every payment answers unpaid at once. */
public class AliPayHelper {
    private final String orderInfo;
    private PayListener listener;

    public interface PayListener {
        void onSuccess(String msg);

        void onFailure(String code, String msg);
    }

    public AliPayHelper(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    public void pay() {
        listener.onFailure("6001", "unpaid: " + orderInfo);
    }
}
