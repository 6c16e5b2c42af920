/*
 * Returns a new DialogContent on each call. The type code picks the class, and at run time every
 * value except TYPE_TEXT, such as 2 or -1, gives the rating content.
 */
package com.melritec.tj.pray.widget.dialog;

import androidx.annotation.IntDef;

import com.melritec.tj.pray.widget.dialog.content.DialogContent;
import com.melritec.tj.pray.widget.dialog.content.RatingDialogContent;
import com.melritec.tj.pray.widget.dialog.content.TextDialogContent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Makes the content of a PositionedDialog: 0 the rating content, 1 the text content. */
public class DialogContentFactory {
    public static final int TYPE_RATING = 0;
    public static final int TYPE_TEXT = 1;

    /**
     * Source retention keeps the check for tools reading the source and leaves nothing in the
     * compiled class.
     */
    @IntDef({TYPE_RATING, TYPE_TEXT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {
    }

    public static DialogContent create(@ContentType int type) {
        return type == TYPE_TEXT ? new TextDialogContent() : new RatingDialogContent();
    }
}
