/*
 * Matches hashtag topics by rewriting the keyword to the form "#topic " before the base scan runs.
 * Styling, clicks and match recording come from AbstractContentDecorator.
 */
package com.jalritra.library.widget.decorator;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

/**
 * # 话题装饰者
 */
public class HashtagDecorator extends AbstractContentDecorator {
    /**
     * Prepended when the topic lacks it.
     */
    private static final String HASHTAG_PREFIX = "#";

    private static final String SPACE = " ";

    public HashtagDecorator(SpannableStringBuilder str, String topic) {
        super(str,topic);
        // Runs after the super constructor, so the keyword is in normalised form before any build.
        normalizeKeyword();
    }

    public HashtagDecorator(SpannableSource source, String topic) {
        super(source,topic);
        normalizeKeyword();
    }
    /**
     * keyword = #(词条)(空格)
     */
    private void normalizeKeyword() {
        // An empty topic is left as is, and build then returns the text undecorated.
        if (TextUtils.isEmpty(this.keyword))
            return;

        if (!this.keyword.startsWith(HASHTAG_PREFIX)) {
            // Example: "news" becomes "#news" here and "#news " after the space step, and "#news"
            // ends up the same way.
            this.keyword = HASHTAG_PREFIX + keyword;
        }

        if (!this.keyword.endsWith(SPACE)) {
            // Because of the trailing space, an occurrence counts only when a space follows it.
            this.keyword += SPACE;
        }
    }

    @Override
    protected void initTextColor() {
        textColor = DecoratorColor.TEXT_4.getColor();
    }

    @Override
    protected boolean isExcluded(int start) {

        // No hashtag occurrence is skipped.
        return super.isExcluded(start);
    }
}
