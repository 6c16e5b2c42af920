/*
 * Highlights keyword occurrences in the button text colour, except those that start inside ranges
 * already claimed by other decorators. The caller passes those decorators' MatchInfo lists through
 * setMatchInfos before build.
 */
package com.jalritra.library.widget.decorator;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;

/**
 * 文字高亮装饰者
 */
public class HighlightDecorator extends AbstractContentDecorator {
     /**
      * Match results from other decorators, so they must have been built first to hold ranges.
      */
     private ArrayList<MatchInfo> matchInfos;
    public HighlightDecorator(SpannableStringBuilder str, String keyword) {
        super(str,keyword);
    }

    public HighlightDecorator(SpannableSource source, String keyword) {
        super(source,keyword);
    }

    @Override
    protected void initTextColor() {
        // Default colour for highlighted text.
        textColor = DecoratorColor.BUTTON_TEXT.getColor();
    }

    @Override
    protected boolean isExcluded(int start) {
        // With no match results supplied, nothing is excluded.
        if (this.matchInfos!=null && !this.matchInfos.isEmpty()) {
            for(MatchInfo mi : this.matchInfos) {
                // Null entries are skipped, e.g. from a decorator whose keyword was blank.
                if (mi!=null && !mi.ranges.isEmpty()) {
                    for(MatchInfo.Range r : mi.ranges) {
                        // Only the start offset is tested, and ends are exclusive, e.g. with range
                        // [4, 7) a match at 7 is kept.
                        if (start >= r.start && start < r.end) {
                            return true;
                        }
                    }
                }
            }
        }
        return super.isExcluded(start);
    }

    public void setMatchInfos(ArrayList<MatchInfo> matchInfos) {
        // Read during build, so it must be called before build.
        this.matchInfos = matchInfos;
    }

}
