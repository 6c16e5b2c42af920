/*
 * Payment request the web page passes over the bridge: an origin string plus a payload naming the
 * product, pay type, price, title and related task or prophecy fields.
 */
package com.melritec.tj.pray.mvvm.view.jsbean;

import com.jalritra.library.mvvm.model.CDataBean;

public class PaymentParam extends CDataBean {

    public String origin;
    public H5Payload payload;

    /**
     * Renders the payload through H5Payload.toString so its fields appear inline, giving a shape
     * like PaymentParam{origin='x', payload=H5Payload{id=1, payType=2, ...}}.
     */
    @Override
    public String toString() {
        return "PaymentParam{" +
                "origin='" + origin + '\'' +
                ", payload=" + payload.toString() +
                '}';
    }

    public static class H5Payload extends CDataBean {
        public int id;
        public int payType;
        public int productId;
        public String taskId;
        public String price;
        public String title;
        public String prophecy;

        @Override
        public String toString() {
            return "H5Payload{" +
                    "id=" + id +
                    ", payType=" + payType +
                    ", productId=" + productId +
                    ", taskId='" + taskId + '\'' +
                    ", price='" + price + '\'' +
                    ", title='" + title + '\'' +
                    ", prophecy='" + prophecy + '\'' +
                    '}';
        }
    }
}
