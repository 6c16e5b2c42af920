package com.jalritra.library.router;

import com.jalritra.library.mvvm.model.CDataBean;

/** Where a tapped item leads: redirect is its kind (native, h5, url, appstore, rune), redirectUrl its target. */
public class BaseRouterBean extends CDataBean {
    public String redirect;
    public String redirectUrl;
}
