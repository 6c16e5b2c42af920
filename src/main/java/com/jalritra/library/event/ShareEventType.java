/*
 * Event kinds an EventMessage carries to subscribers through EventBusHelper.
 */
package com.jalritra.library.event;

public enum ShareEventType {

    REMOVE_SHARE,

    /**
     * 切换到主页面tab
     */
    SWITCH_MAIN_TAB,

    /**
     * 符文页面tab显示弹框
     */
    RUNE_TAB_SHOW_DIALOG,

    HOME_REFRESH

}
