/*
 * The day's luck data for the home tab; getLuckColor turns the raw color value into a string that
 * can be parsed as a color.
 */
package com.melritec.tj.pray.pages.main.home;

import com.melritec.tj.pray.network.AppBaseListReq;
import com.vellalio.base.util.StringUtils;

public class HomeResp extends AppBaseListReq {
    public String date;
    public String week;
    public String lunarYearMonth;
    public String lunarDate;
    public String luckyColorName;
    public String luckyColorValue;
    public String luckyOrientation;
    public String suit;
    public String avoid;
    public String dailySentence;
    public String backgroundColor;

    /**
     * Returns null for blank input, the value unchanged if it starts with #, and otherwise adds #:
     * "FF0000" becomes "#FF0000".
     */
    public String getLuckColor() {
        if (StringUtils.isBlank(luckyColorValue))
            return null;
        if (luckyColorValue.startsWith("#"))
            return luckyColorValue;
        return "#" + luckyColorValue;
    }

}
