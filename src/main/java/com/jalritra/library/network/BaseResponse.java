/*
 * Generic response envelope holding a numeric code, a message and a typed payload; isSuccess
 * treats code 0 as success.
 */
package com.jalritra.library.network;

import androidx.annotation.Keep;

import com.jalritra.library.mvvm.model.CDataBean;

@Keep
public class BaseResponse<T> extends CDataBean {

    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }

}
