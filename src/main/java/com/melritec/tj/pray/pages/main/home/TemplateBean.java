/*
 * One color theme for the home tab: short and long background drawables, a today icon, a date
 * color resource and a color-system name.
 */
package com.melritec.tj.pray.pages.main.home;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.vellalio.base.MVVM.application.AppContext;
import com.jalritra.library.mvvm.model.CDataBean;

public class TemplateBean extends CDataBean {
    private int mBgResInt;
    private int mBgLongResInt;
    private int mTodayLuckResInt;
    private int mDateColorResInt;
    private String mColorSystemName;

    public TemplateBean(int bgResInt, int bgLongResInt, String colorSystemName, int todayLuckResInt, int dateColorResInt) {
        mBgResInt = bgResInt;
        mBgLongResInt = bgLongResInt;
        mColorSystemName = colorSystemName;
        mTodayLuckResInt = todayLuckResInt;
        mDateColorResInt = dateColorResInt;
    }

    @DrawableRes
    public int getBgDrawable(boolean longScreen) {
        // Long screens get the long background variant; all others get the short one.
        return longScreen ? mBgLongResInt : mBgResInt;
    }

    @ColorInt
    public int getDateColor() {
        // Holds a color resource id and resolves it to a color int through AppContext on each
        // call.
        return AppContext.getColor(mDateColorResInt);
    }

    public String getSystemColorName() {
        return mColorSystemName;
    }

    /**
     * Returns the drawable resource id for the today icon, not a resolved drawable.
     */
    public int getTodayDrawable() {
        return mTodayLuckResInt;
    }
}
