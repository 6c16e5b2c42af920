/*
 * Holds the drawable resource id shown on one guide page.
 */
package com.melritec.tj.pray.pages.guide;

public class GuideItem {
    public GuideItem(int navId) {
        resId = navId;
    }

    private int resId;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
