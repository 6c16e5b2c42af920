/*
 * Binds the dialog_rune_content layout by inflating it, optionally attaching it to the parent, and
 * passing it to bind, which fetches the close icon and the content text view by id. bind returns a
 * binding only when both views are found; otherwise the first missing id becomes its resource name
 * inside a NullPointerException. The root must be a LinearLayout, since bind casts it.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;

public final class DialogRuneContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvContent;

    private DialogRuneContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRuneContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRuneContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps its layout params; addView then
        // attaches it, and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_rune_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRuneContentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiler's ability to static analyze this method for
        // faster and smaller bytecode. If you must make changes, please match the existing
        // style here.
        int id;
        // The labeled block gives one exit for every failed lookup, with id still naming the view
        // that was not found.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the layout root has another
            // type.
            return new DialogRuneContentBinding((LinearLayout) rootView, ivClose, tvContent);
        }
        // getResourceName gives the readable package:type/name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
