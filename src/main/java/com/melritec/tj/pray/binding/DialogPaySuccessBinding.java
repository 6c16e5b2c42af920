/*
 * Binds the dialog_pay_success layout by inflating it, attaching it to the parent only when asked,
 * and passing it to bind, which fetches the action button text and the background RelativeLayout
 * by id. If either view is missing, bind throws a NullPointerException that names the first
 * missing id; when both are present it wraps them with the root, which must be a LinearLayout.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;

public final class DialogPaySuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnAction;

    @NonNull
    public final RelativeLayout rlBg;

    private DialogPaySuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAction,
            @NonNull RelativeLayout rlBg) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.rlBg = rlBg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attach stays false; a true attachToParent with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_pay_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPaySuccessBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiler's ability to static analyze this method for
        // faster and smaller bytecode. If you must make changes, please match the existing
        // style here.
        int id;
        // Each lookup writes its id before checking, so breaking out leaves the failing id for the
        // message below.
        missingId: {
            id = R.id.btnAction;
            TextView btnAction = rootView.findViewById(id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.rlBg;
            RelativeLayout rlBg = rootView.findViewById(id);
            if (rlBg == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the layout root must have that type.
            return new DialogPaySuccessBinding((LinearLayout) rootView, btnAction, rlBg);
        }
        // Reached only through a break, with id holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
