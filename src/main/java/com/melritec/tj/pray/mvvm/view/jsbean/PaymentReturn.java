/*
 * Reply to a payment request: status and message plus a data object that echoes the payment origin
 * under "pay_origin".
 */
package com.melritec.tj.pray.mvvm.view.jsbean;

import com.google.gson.annotations.SerializedName;
import com.jalritra.library.mvvm.model.CDataBean;

import wendu.dsbridge.CompletionHandler;

public class PaymentReturn extends BaseReturn {


    @SerializedName("data")
    public Data data;

    /**
     * Bridge handler for the pending page call, kept with the result so the code finishing the
     * payment can answer the page; it is set apart from the constructor.
     */
    private CompletionHandler callH5Handler;

    public PaymentReturn(int status, String msg, String payOrigin) {
        super(status, msg);
        this.data = new Data(payOrigin);
    }

    public CompletionHandler getCallH5Handler() {
        return callH5Handler;
    }

    public void setCallH5Handler(CompletionHandler callH5Handler) {
        this.callH5Handler = callH5Handler;
    }


    public static class Data extends CDataBean {

        @SerializedName("pay_origin")
        public String payOrigin;

        public Data(String payOrigin) {
            this.payOrigin = payOrigin;
        }
    }
}
