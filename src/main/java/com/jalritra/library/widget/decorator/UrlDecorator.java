/*
 * Replaces each occurrence of the keyword with the literal "URL", gives it a background and a
 * click span, and records the replaced range. Because each replacement changes the text length,
 * the scan searches the live text after every edit, and recorded ranges refer to the final text. A
 * click forwards the original keyword when the decorator is highlighted and a listener is present.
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

public class UrlDecorator extends AbstractContentDecorator {
    private static final String URL_TEXT = "URL";
    /**
     * Chooses the background colour and whether clicks reach the listener.
     */
    private boolean highlighted;

    public UrlDecorator(SpannableStringBuilder str, String keyword, boolean highlighted) {
        super(str,keyword);
        this.highlighted = highlighted;
    }

    public UrlDecorator(SpannableSource source, String keyword, boolean highlighted) {
        super(source,keyword);
        this.highlighted = highlighted;
    }

    //spans
    private void applySpans(int start) {
        // Shifts all later text, e.g. a 20-character keyword at 5 shrinks the text by 17.
        text.replace(start,start+keyword.length(),URL_TEXT);
        // The span covers the three replacement characters, not the original keyword length.
        int end = start + URL_TEXT.length();

        int colorId = this.highlighted?R.color.color_text_3:R.color.color_text_4;
        BackgroundColorSpan bgColorSpan = new BackgroundColorSpan(AppContext.getColor(colorId));
        text.setSpan(bgColorSpan,start,end,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Offsets refer to the edited text, so other decorators compare against the displayed
        // positions.
        MatchInfo.Range range = new MatchInfo.Range(start,end);
        matchInfo.ranges.add(range);

       ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener!=null && highlighted) {
                    // Sends the full keyword even though the text now shows only "URL".
                    listener.onSpanClick(keyword);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(textColor);
                ds.setUnderlineText(false);
                if (bold)
                    ds.setTypeface(Typeface.DEFAULT_BOLD);
            }
        };
        text.setSpan(clickSpan,start,end,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    private void applyMatches() {
        // This snapshot is used only for the first search.
        String content = text.toString();
        matchInfo = new MatchInfo(keyword);
        int i = content.indexOf(keyword, 0);
        int begin = i > 0 ? i : 0;

        while (i >= begin) {
            if (!isExcluded(i)) {
                applySpans(i);
            }
            // Searches the current text because replacements moved later offsets, and starting
            // after the inserted "URL" skips it.
            i = text.toString().indexOf(keyword, i + URL_TEXT.length());
        }
    }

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

        // No occurrence is skipped.
        return super.isExcluded(start);
    }
}
