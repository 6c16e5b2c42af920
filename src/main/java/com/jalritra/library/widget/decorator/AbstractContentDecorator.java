/*
 * Styles every occurrence of a keyword inside a SpannableStringBuilder, taking the text either
 * directly or lazily from another SpannableSource so that decorators can be chained. build()
 * resolves the text, scans for matches, records each match range in a fresh MatchInfo and attaches
 * spans that paint with the current colour and boldness. Subclasses change the default colour
 * through initTextColor and skip matches through isExcluded.
 */
package com.jalritra.library.widget.decorator;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.vellalio.base.util.StringUtils;

/**
 * 一般装饰者
 */
public abstract class  AbstractContentDecorator implements SpannableSource {
    /**
     * Read at draw time by the spans, so a change after build still affects rendering.
     */
    protected boolean bold;
    @ColorInt
    protected int textColor;
    /**
     * Inner decorator whose output is used when no text was given.
     */
    protected SpannableSource source;
    protected SpannableStringBuilder text;
    protected String keyword;
    /**
     * Stays null until build scans a non-blank keyword.
     */
    protected MatchInfo matchInfo;

    /**
     * Checked during build, so it must be set beforehand for a clickable span to be attached at
     * all.
     */
    protected SpanClickListener listener;

    public AbstractContentDecorator(SpannableStringBuilder str, String keyword) {
        this.text = str;
        this.keyword = keyword;
        initTextColor();
    }

    public AbstractContentDecorator(SpannableSource source, String keyword) {
        this.source = source;
        this.keyword = keyword;
        initTextColor();
    }

    /**
     * Runs from the super constructor, before any subclass field initialisers or constructor
     * bodies.
     */
    protected void initTextColor() {
        textColor = DecoratorColor.TEXT_4.getColor();
    }

    private void applySpans(int start) {
        // Ranges are half-open, e.g. keyword "abc" at 4 yields [4, 7).
        int end = start + keyword.length();
        MatchInfo.Range range = new MatchInfo.Range(start,end);
        matchInfo.ranges.add(range);

        // Carries only the drawing style: it applies the colour and optional bold, and turns the
        // underline off.
        UnderlineSpan underlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(textColor);
                ds.setUnderlineText(false);
                if (bold)
                    ds.setTypeface(Typeface.DEFAULT_BOLD);
                ds.clearShadowLayer();
            }

        };
        // With EXCLUSIVE_INCLUSIVE, text inserted at the end of a match is included in the span.
        text.setSpan(underlineSpan,start,end,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        if (listener!=null) {
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Reports the keyword itself, not the matched position.
                    listener.onSpanClick(keyword);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(textColor);
                    ds.setUnderlineText(false);
                    if (bold)
                        ds.setTypeface(Typeface.DEFAULT_BOLD);
                    ds.clearShadowLayer();
                }
            };
            text.setSpan(clickSpan,start,end,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        }
    }

    /**
     * 返回false表示不需要排除
     */
    protected boolean isExcluded(int start) {
        // Hook for subclasses to skip a match that starts at this offset.
        return false;
    }

    private void applyMatches() {
        String content = text.toString();
        matchInfo = new MatchInfo(keyword);
        int i = content.indexOf(keyword, 0);
        // When nothing is found, i is -1 and begin is 0, so the loop never runs.
        int begin = i > 0 ? i : 0;

        while (i >= begin) {
            if (!isExcluded(i)) {
                applySpans(i);
            }
            // Searching resumes after the match, so overlapping occurrences are not matched, e.g.
            // "aa" in "aaa" matches only at 0.
            i = content.indexOf(keyword, i + keyword.length());
        }
    }

    @Override
    public SpannableStringBuilder build() {
        if (text==null && source==null) {
            // Returns null when neither text nor source was supplied.
            return null;
        }

        if (text==null) {
            // The source is built only when no text exists yet.
            text = source.build();
        }

        if (StringUtils.isBlank(keyword)) {
            // With a blank keyword the text comes back untouched and no MatchInfo is created.
            return this.text;
        }
        applyMatches();
        return this.text;
    }

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setColor(DecoratorColor color) {
        this.textColor = color.getColor();
    }

    public void setOnClickSpanListener(SpanClickListener listener) {
        this.listener = listener;
    }

}
