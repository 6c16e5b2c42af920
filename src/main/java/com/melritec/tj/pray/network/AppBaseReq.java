/*
 * Base for request bodies: the object's fields are turned into JSON through JsonUtils, a
 * requestTimestamp is added when missing, and the text is wrapped as a UTF-8 JSON RequestBody.
 */
package com.melritec.tj.pray.network;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.jalritra.library.mvvm.model.CDataBean;
import com.jalritra.library.util.JsonUtils;

import java.text.SimpleDateFormat;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AppBaseReq extends CDataBean {

    public RequestBody toRequestBody() {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toString());
    }

    @SuppressLint("SimpleDateFormat")
    @NonNull
    @Override
    public String toString() {
        // On a JSONException this empty initial value is returned, so toRequestBody then sends an
        // empty body.
        String ret = "";
        try {
            JSONObject jsonObject = new JSONObject(JsonUtils.toJson(this));
            //没有 requestTimestamp 时补上当前时间
            if (!jsonObject.has("requestTimestamp")) {
                jsonObject.put("requestTimestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));
            }
            ret = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
