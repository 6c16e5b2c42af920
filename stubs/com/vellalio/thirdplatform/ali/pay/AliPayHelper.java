package com.vellalio.thirdplatform.ali.pay;

/**
 * Stand-in for Alipay: it answers at once, unpaid unless a test's own call to
 * {@link #answerNextPayment} says otherwise.
 */
public class AliPayHelper {
    private static boolean nextPaid;
    private final String orderInfo;
    private PayListener listener;

    public interface PayListener {
        void onSuccess(String msg);

        void onFailure(String code, String msg);
    }

    public AliPayHelper(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public static void answerNextPayment(boolean paid) {
        nextPaid = paid;
    }

    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    public void pay() {
        boolean paid = nextPaid;
        nextPaid = false;
        if (paid) {
            listener.onSuccess(orderInfo);
        } else {
            listener.onFailure("6001", "unpaid");
        }
    }
}
