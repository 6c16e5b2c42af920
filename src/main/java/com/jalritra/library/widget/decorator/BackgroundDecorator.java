/*
 * Gives each keyword occurrence a background colour and a click span, and sets the text colour to
 * white. Its own private applySpans and applyMatches cannot override the base versions, so build
 * is overridden to reach them. The click span is always attached, but it forwards a click only
 * when the decorator is highlighted and a listener exists when the click happens.
 */
package com.jalritra.library.widget.decorator;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.StringUtils;
import com.jalritra.library.R;

/**
 * 背景装饰者
 */
public class BackgroundDecorator extends AbstractContentDecorator {
    /**
     * Controls whether a click on a match reaches the listener.
     */
    private boolean highlighted;

    public BackgroundDecorator(SpannableStringBuilder str, String keyword, boolean highlighted) {
        super(str,keyword);
        this.highlighted = highlighted;
    }

    public BackgroundDecorator(SpannableSource source, String keyword, boolean highlighted) {
        super(source,keyword);
        this.highlighted = highlighted;
    }

    //spans
    private void applySpans(int start) {
        int end = start + keyword.length();

        int colorId = this.highlighted?R.color.color_main_4:R.color.color_main_4;
        // The resource is resolved to a colour value at build time through AppContext.
        BackgroundColorSpan bgColorSpan = new BackgroundColorSpan(AppContext.getColor(colorId));
        text.setSpan(bgColorSpan,start,end,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        MatchInfo.Range range = new MatchInfo.Range(start,end);
        // The range is recorded in the MatchInfo that applyMatches created for this build.
        matchInfo.ranges.add(range);

        // Attached even without a listener, because onClick checks the listener at click time
        // rather than at build time.
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener!=null && highlighted) {
                    listener.onSpanClick(keyword);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Paints with the decorator's current colour and boldness at draw time, and turns
                // the underline off.
                ds.setColor(textColor);
                ds.setUnderlineText(false);
                if (bold)
                    ds.setTypeface(Typeface.DEFAULT_BOLD);
            }
        };
        text.setSpan(clickSpan,start,end,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Same scan as the base class, but it calls this class's applySpans.
     */
    private void applyMatches() {
        String content = text.toString();
        matchInfo = new MatchInfo(keyword);
        int i = content.indexOf(keyword, 0);
        int begin = i > 0 ? i : 0;

        while (i >= begin) {
            if (!isExcluded(i)) {
                applySpans(i);
            }
            // Jumping past the whole match means overlapping occurrences are not matched.
            i = i + keyword.length();
            i = content.indexOf(keyword, i);
        }
    }

    /**
     * Needed because the base build calls the base private applyMatches, which would attach
     * underline spans instead of backgrounds.
     */
    @Override
    public SpannableStringBuilder build() {
        if (text==null && source==null) {
            return null;
        }

        if (text==null) {
            text = source.build();
        }

        if (StringUtils.isBlank(keyword)) {
            return this.text;
        }
        applyMatches();
        return this.text;
    }

    @Override
    protected void initTextColor() {
        // White text is drawn over the background colour.
        this.textColor = DecoratorColor.WHITE.getColor();
    }

    @Override
    protected boolean isExcluded(int start) {

        // Delegates to the base hook, so every match is decorated.
        return super.isExcluded(start);
    }
}
