/*
 * Bridge parameter carrying a single long id.
 */
package com.melritec.tj.pray.mvvm.view.jsbean;

import com.jalritra.library.mvvm.model.CDataBean;

public class ToRuneViewParam extends CDataBean {

    public long id;

}
