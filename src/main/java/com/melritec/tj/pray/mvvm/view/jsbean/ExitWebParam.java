/*
 * Parameters a web page sends when asking to exit, holding the texts for an optional confirm
 * dialog.
 */
package com.melritec.tj.pray.mvvm.view.jsbean;

import com.jalritra.library.mvvm.model.CDataBean;

public class ExitWebParam extends CDataBean {

    public String cancelText;
    public String confirmDesc;
    public String confirmTitle;
    public int isConfirm;
    public String okText;

    /**
     * True only when isConfirm is exactly 1; 0 or any other value skips the confirmation tip.
     */
    public boolean isShowTip(){
        return isConfirm == 1;
    }
}
