/*
 * Takes a purchase from the confirm dialog to a verified order. A picked pay type leads to a
 * server order request, for a rune or for an H5 task, and the returned payload is handed to the
 * Alipay or WeChat helper. Alipay reports through a listener; WeChat reports through a broadcast
 * receiver registered just before paying. Either success queries the order status with the order
 * id kept from the create response. A verified order is published on paySuccessData, or on
 * paymentReturnData when h5Handler was set by the H5 flow. The destroyed flag set in onDestroy
 * turns later requests and late results into no-ops.
 */
package com.melritec.tj.pray.pages.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.mvvm.view.jsbean.BaseReturn;
import com.melritec.tj.pray.mvvm.view.jsbean.PaymentReturn;
import com.melritec.tj.pray.mvvm.viewmodel.AppViewModel;
import com.melritec.tj.pray.network.PrayApi;
import com.melritec.tj.pray.pages.myrune.model.RuneDetailResp;
import com.melritec.tj.pray.widget.dialog.DialogBuilder;
import com.vellalio.base.MVVM.LiveEvent;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.LogUtils;
import com.vellalio.thirdplatform.ali.pay.AliPayHelper;
import com.vellalio.thirdplatform.pay.wechat.WxPayCallback;
import com.vellalio.thirdplatform.pay.wechat.WxPayHelper;
import com.vellalio.thirdplatform.pay.wechat.WxResultReceiver;
import com.jalritra.library.network.BaseResponse;
import com.jalritra.library.network.ResponseCallback;

import wendu.dsbridge.CompletionHandler;

public class PayViewModel extends AppViewModel {
    private static final String TAG = "PayViewModel";

    /**
     * Posted true once an order is verified while no H5 handler is held.
     */
    private LiveEvent<Boolean> paySuccessData = new LiveEvent<>();

    private WxResultReceiver wxResultReceiver;

    /**
     * Kept from the WeChat order response until the result broadcast arrives, then used to verify
     * that order.
     */
    private String wxOrderId;

    /**
     * Kept from the Alipay order response until AliPayHelper reports success, then used to verify
     * that order.
     */
    private String aliOrderId;

    // set when the payment was started from the H5 page; the result is then returned to it
    private CompletionHandler h5Handler;

    /**
     * Posted on success when h5Handler is set; each PaymentReturn carries that handler so an
     * observer can answer the H5 page.
     */
    private LiveEvent<PaymentReturn> paymentReturnData=new LiveEvent<>();

    public LiveEvent<Boolean> getPaySuccessData() {
        return paySuccessData;
    }

    public LiveEvent<PaymentReturn> getPaymentReturnData() {
        return paymentReturnData;
    }

    /**
     * The handler is stored only when a type is picked, so closing the dialog with the close icon
     * leaves h5Handler as it was.
     */
    public void showH5PayDialog(Activity activity, String taskId, int productId, String price, String title, CompletionHandler handler){
        new PayConfirmDialog(activity, price, title, new PayConfirmDialog.PayTypeListener() {
            @Override
            public void onPayTypeSelected(int payType) {
                h5Handler=handler;
                requestH5Pay(activity, taskId, productId, payType);
            }
        }).show();
    }

    /**
     * The rune's price fills the dialog's price line, and its id is what requestPayData orders.
     */
    public void showRunePayDialog(Activity activity, RuneDetailResp runeDetail, String payTitle){
        new PayConfirmDialog(activity, payTitle,runeDetail.price, new PayConfirmDialog.PayTypeListener() {
            @Override
            public void onPayTypeSelected(int payType) {
                requestPayData(activity,runeDetail.id,payType);
            }
        }).show();
    }

    /**
     * Checked before each request and again when each order or query result arrives, so responses
     * landing after onDestroy are dropped.
     */
    private boolean destroyed=false;

    /**
     * Creates a prophecy order for the task and product, then starts the matching SDK. The loading
     * shown here stays up until an SDK outcome, an error dialog, or the end of the order query
     * hides it.
     */
    private void requestH5Pay(Activity activity, String taskId, int productId, int payType){
        if (destroyed) {
            return;
        }
        postLoading(true);
        // The request tag joins the name and type, e.g. "getH5PayData-1" for WeChat and
        // "getH5PayData-3" for Alipay.
        PrayApi.getInstance("getH5PayData" + "-" + payType).createProphecyOrder(taskId, productId, payType, new ResponseCallback<PayDataResp>() {
            @Override
            public void onError(String requestTag, int errorCode, String message) {
                super.onError(requestTag, errorCode, message);
                postDialog(requestTag, 10005, message);
                postLoading(false);
            }

            @Override
            public void onResult(String requestTag, int resultCode, String message, @NonNull PayDataResp response) {
                if (destroyed) {
                    return;
                }
                // Code 0 with a body means the order exists; any other code shows a dialog with
                // 10005 and hides the loading.
                if (resultCode == 0 && response != null) {
                    if (payType == PayDataReq.PAYTYPE_ALI) {
                        // The order id is stored before paying, because the Alipay listener's
                        // onSuccess reads aliOrderId to verify the order.
                        aliOrderId = response.aliPayResp.orderId;
                        if (!TextUtils.isEmpty(response.aliPayResp.paymentResponse)) {
                            startAliPay(activity, response.aliPayResp.paymentResponse);
                        } else {
                            postDialog(requestTag, 10005, message);
                            postLoading(false);
                        }
                    } else if (payType == PayDataReq.PAYTYPE_WX) {
                        PayDataResp.WechatData wxData = response.wxPayResp;
                        // The receiver is registered before WxPayHelper.pay, so it is already
                        // listening when the WeChat result broadcast is sent.
                        if (wxData.paymentResponse != null) {
                            wxOrderId = wxData.orderId;
                            toggleWxResultReceiver(activity, true);
                            WxPayHelper.pay(activity, response.wxPayResp.paymentResponse);
                        } else {
                            postDialog(requestTag, 10005, message);
                            postLoading(false);
                        }
                    }
                } else {
                    postDialog(requestTag, 10005, message);
                    postLoading(false);
                }
            }
        });
    }

    /**
     * Same steps as requestH5Pay, but it creates a rune order from the rune id, tags requests as
     * "getPayData-<type>" and posts its dialogs with 10004.
     */
    private void requestPayData(Activity activity, int id, int payType) {
        if (destroyed) {
            return;
        }
        postLoading(true);
        PrayApi.getInstance("getPayData" + "-" + payType).createRuneOrder(id, payType, new ResponseCallback<PayDataResp>() {
            @Override
            public void onError(String requestTag, int errorCode, String message) {
                super.onError(requestTag, errorCode, message);
                postDialog(requestTag, 10004, message);
                postLoading(false);
            }

            @Override
            public void onResult(String requestTag, int resultCode, String message, @NonNull PayDataResp response) {
                if (destroyed) {
                    return;
                }
                if (resultCode == 0 && response != null) {
                    if (payType == PayDataReq.PAYTYPE_ALI) {
                        aliOrderId = response.aliPayResp.orderId;
                        if (!TextUtils.isEmpty(response.aliPayResp.paymentResponse)) {
                            startAliPay(activity, response.aliPayResp.paymentResponse);
                        } else {
                            postDialog(requestTag, 10004, message);
                            postLoading(false);
                        }
                    } else if (payType == PayDataReq.PAYTYPE_WX) {
                        PayDataResp.WechatData wxData = response.wxPayResp;
                        if (wxData.paymentResponse != null) {
                            wxOrderId = wxData.orderId;
                            toggleWxResultReceiver(activity, true);
                            WxPayHelper.pay(activity, response.wxPayResp.paymentResponse);
                        } else {
                            postDialog(requestTag, 10004, message);
                            postLoading(false);
                        }
                    }
                } else {
                    postDialog(requestTag, 10004, message);
                    postLoading(false);
                }
            }
        });
    }

    /**
     * true replaces any held receiver with a new registered one; false unregisters and clears it,
     * and does nothing when none is held.
     */
    public void toggleWxResultReceiver(Activity activity, boolean isRegister) {
        if (isRegister) {
            // A receiver still waiting from an earlier payment is let go first.
            toggleWxResultReceiver(activity, false);
            wxResultReceiver = new WxResultReceiver(new WxPayCallback() {

                @Override
                public void onPayResult(int resultCode, String message) {
                    // The receiver unregisters itself on its first result, so each registration
                    // serves exactly one payment.
                    toggleWxResultReceiver(activity, false);
                    if (resultCode == 0) {
                        queryOrder(activity, wxOrderId,PayDataReq.PAYTYPE_WX);
                    } else if (-2 == resultCode) {
                        // -2: cancelled by the user, only hide the loading
                        postLoading(false);
                    } else {
                        // Any result code other than 0 or -2 shows a generic dialog with an empty
                        // tag.
                        postDialog("", 10005, "error");
                        postLoading(false);
                    }
                }

                // Left empty; only onPayResult drives the flow.
                @Override
                public void onPayFinish(int resultCode, String message) {

                }
            });
            // The receiver gets only broadcasts whose action matches the wx_pay_result_action
            // string; the callback captures the same activity, so unregistering later uses the
            // context it was registered on.
            activity.registerReceiver(wxResultReceiver, new IntentFilter(activity.getResources().getString(R.string.wx_pay_result_action)));
        } else {
            if (wxResultReceiver != null) {
                activity.unregisterReceiver(wxResultReceiver);
                wxResultReceiver = null;
            }
        }
    }

    /**
     * A new helper is built for each payment. On success the order is verified with aliOrderId. On
     * failure the code and message are logged, the message is shown and the loading is hidden,
     * while success leaves the loading for queryOrder to end.
     */
    private void startAliPay(Activity activity, String paymentResponse) {
        AliPayHelper aliPayHelper = new AliPayHelper(paymentResponse);
        aliPayHelper.setListener(new AliPayHelper.PayListener() {

            @Override
            public void onFailure(String code, String msg) {
                LogUtils.error(TAG, code + " " + msg);
                postDialog("", 10005, msg);
                postLoading(false);
            }

            @Override
            public void onSuccess(String msg) {
                queryOrder(activity, aliOrderId, PayDataReq.PAYTYPE_ALI);
            }
        });
        aliPayHelper.pay();
    }

    /**
     * Asks the server for the order's status. TextUtils.isEmpty also treats null as empty, so a
     * cleared order id ends the call here before any request is sent.
     */
    private void queryOrder(Activity activity, String orderId, int payType) {
        if (destroyed) {
            return;
        }
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        PrayApi.getInstance("orderQuery" + "-" + payType).fetchOrderStatus(orderId, new ResponseCallback<BaseResponse>() {
            @Override
            public void onFinish(String requestTag) {
                // Hides the loading when the query finishes, whether it was started by a payment
                // or by a retry tap.
                super.onFinish(requestTag);
                postLoading(false);
            }

            @Override
            public void onResult(String requestTag, int resultCode,
                                 String message, @NonNull BaseResponse response) {
                if (destroyed) {
                    return;
                }

                if (resultCode == 0) {
                    if(h5Handler==null){
                        paySuccessData.postValue(true);
                    }else {
                        // The last argument names the channel: payType 3 gives "ali" and every
                        // other type gives "wechat".
                        PaymentReturn paymentReturn=new PaymentReturn(BaseReturn.JS_SUCCESS,message,payType==PayDataReq.PAYTYPE_ALI?"ali":"wechat");
                        paymentReturn.setCallH5Handler(h5Handler);
                        paymentReturnData.postValue(paymentReturn);

                    }
                } else {
                    // A non-zero status shows a dialog with 10004 and then offers a retry for the
                    // same order; a network error does the same with 10005.
                    postDialog(requestTag, 10004, message);
                    showRetryDialog(activity, orderId, payType);
                }
            }

            @Override
            public void onError(String requestTag, int errorCode, String message) {
                super.onError(requestTag, errorCode, message);
                postDialog(requestTag, 10005, message);
                showRetryDialog(activity, orderId, payType);
            }
        });
    }

    /**
     * The message depends on whether an H5 handler is held. Each retry tap shows the loading again
     * and queries the same order id, and a failed query opens another retry dialog, so the user
     * can repeat this without limit.
     */
    private void showRetryDialog(Activity activity, String orderId, int payType) {
        int id=R.string.rune_verify_failure;
        if(h5Handler!=null){
            id=R.string.divine_verify_failure;
        }
        new DialogBuilder()
                .setMessage(id)
                .setPositiveButton(AppContext.getString(R.string.verify_retry),
                        new DialogBuilder.ItemClickListener() {
                            @Override
                            public void onItemClick(Dialog dialog, View view, int position) {
                                dialog.dismiss();
                                postLoading(true);
                                queryOrder(activity, orderId, payType);
                            }
                        })
                .createPositionedDialog(activity)
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, pending callbacks return early, and a late SDK success finds its order id
        // null, so queryOrder returns without a request.
        destroyed = true;
        wxOrderId = null;
        aliOrderId = null;
        h5Handler=null;
    }
}
