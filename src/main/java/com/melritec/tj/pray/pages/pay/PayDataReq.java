/*
 * Request body for the payment calls, with three constructors that each fill only the fields for
 * one request shape: an order id alone, a rune id with a pay type, or a task id, product id and
 * pay type. Fields a constructor doesn't set keep Java defaults, 0 for ints and null for strings.
 */
package com.melritec.tj.pray.pages.pay;

import com.melritec.tj.pray.network.AppBaseReq;

public class PayDataReq extends AppBaseReq {
    public static final int PAYTYPE_WX = 1;
    public static final int PAYTYPE_ALI = 3;
    public int runeId;

    //weixin：1；支付宝：3
    public int payType;

    public String orderId;

    public int productId;

    public String taskId;

    public PayDataReq(String orderId) {
        this.orderId = orderId;
    }

    public PayDataReq(int runeId, int payType) {
        this.runeId = runeId;
        this.payType = payType;
    }

    public PayDataReq(String taskId, int productId, int payType) {
        this.payType = payType;
        this.productId = productId;
        this.taskId = taskId;
    }
}
