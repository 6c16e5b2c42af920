/*
 * Binds the dialog_pay_select layout: inflate loads it without attaching, adds it to the parent
 * when asked, and passes it to bind, which looks up the close icon, title, tvBtnWechat container
 * and price views by id. bind returns a binding only when all four views are found; otherwise the
 * first missing id is turned into its resource name and thrown as a NullPointerException. The root
 * view must be a LinearLayout, since bind casts it.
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

public final class DialogPaySelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivRightClose;

    @NonNull
    public final TextView payTitle;

    @NonNull
    public final LinearLayout tvBtnWechat;

    @NonNull
    public final TextView tvPrice;

    private DialogPaySelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRightClose,
            @NonNull TextView payTitle, @NonNull LinearLayout tvBtnWechat,
            @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.ivRightClose = ivRightClose;
        this.payTitle = payTitle;
        this.tvBtnWechat = tvBtnWechat;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPaySelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPaySelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false gives the root the parent's layout params,
        // and addView attaches it afterwards; when attachToParent is true the parent must not be
        // null.
        View root = inflater.inflate(R.layout.dialog_pay_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPaySelectBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiler's ability to static analyze this method for
        // faster and smaller bytecode. If you must make changes, please match the existing
        // style here.
        int id;
        // The labeled block lets each failed lookup break out while id still holds the missing id,
        // so the error after the block can name it.
        missingId: {
            id = R.id.ivRightClose;
            ImageView ivRightClose = rootView.findViewById(id);
            if (ivRightClose == null) {
                break missingId;
            }

            id = R.id.payTitle;
            TextView payTitle = rootView.findViewById(id);
            if (payTitle == null) {
                break missingId;
            }

            id = R.id.tvBtnWechat;
            LinearLayout tvBtnWechat = rootView.findViewById(id);
            if (tvBtnWechat == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new DialogPaySelectBinding((LinearLayout) rootView, ivRightClose, payTitle,
                    tvBtnWechat, tvPrice);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
