/*
 * Bridge reply to an exit request, adding nothing to BaseReturn's status and message.
 */
package com.melritec.tj.pray.mvvm.view.jsbean;

public class ExitWebReturn extends BaseReturn {

    public ExitWebReturn(int status, String msg) {
        super(status, msg);
    }

}
