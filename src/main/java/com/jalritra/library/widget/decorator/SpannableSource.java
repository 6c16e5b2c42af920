/*
 * Supplies the text that a decorator builds on, so decorators can wrap one another.
 */
package com.jalritra.library.widget.decorator;

import android.text.SpannableStringBuilder;

/**
 * 构建返回
 */
public interface SpannableSource {
    SpannableStringBuilder build();
}
