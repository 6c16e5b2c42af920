/*
 * Response body for the about request; about holds the description text shown by AboutActivity.
 */
package com.melritec.tj.pray.pages.about;

import com.jalritra.library.mvvm.model.CDataBean;

public class AboutResp extends CDataBean {
    public String about;
}
