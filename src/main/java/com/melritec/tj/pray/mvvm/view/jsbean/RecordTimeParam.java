/*
 * Bridge parameter carrying a single time value as a long.
 */
package com.melritec.tj.pray.mvvm.view.jsbean;

import com.jalritra.library.mvvm.model.CDataBean;

public class RecordTimeParam extends CDataBean {

    public long time;
}
