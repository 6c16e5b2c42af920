package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.widget.custom.CustomerHeader;
import com.jalritra.library.dialog.ErrorView;

import wendu.dsbridge.DWebView;

/**
 * The type Activity custom web binding.
 */
public final class ActivityCustomWebBinding implements ViewBinding {
    /**
     * Binding for activity_custom_web. The root is a RelativeLayout, and all seven child views,
     * including both CustomerHeader instances, must exist in the layout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The Dark header.
     */
    @NonNull
    public final CustomerHeader darkHeader;

    /**
     * The Fl full video container.
     */
    @NonNull
    public final FrameLayout flFullVideoContainer;

    /**
     * The Header.
     */
    @NonNull
    public final CustomerHeader header;

    /**
     * The Tv float.
     */
    @NonNull
    public final TextView tvFloat;

    /**
     * The Web error.
     */
    @NonNull
    public final ErrorView webError;

    /**
     * The Web task action.
     */
    @NonNull
    public final LinearLayout webTaskAction;

    /**
     * The Web view.
     */
    @NonNull
    public final DWebView webView;

    private ActivityCustomWebBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomerHeader darkHeader, @NonNull FrameLayout flFullVideoContainer,
            @NonNull CustomerHeader header, @NonNull TextView tvFloat,
            @NonNull ErrorView webError, @NonNull LinearLayout webTaskAction,
            @NonNull DWebView webView) {
        this.rootView = rootView;
        this.darkHeader = darkHeader;
        this.flFullVideoContainer = flFullVideoContainer;
        this.header = header;
        this.tvFloat = tvFloat;
        this.webError = webError;
        this.webTaskAction = webTaskAction;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate activity custom web binding.
     *
     * @param inflater the inflater
     * @return the activity custom web binding
     */
    @NonNull
    public static ActivityCustomWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Root layout_ attributes are ignored here because there is no parent to build
        // LayoutParams from.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate activity custom web binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the activity custom web binding
     */
    @NonNull
    public static ActivityCustomWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only to create matching LayoutParams. The view is bound
        // first and added by hand when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_custom_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind activity custom web binding.
     *
     * @param rootView the root view
     * @return the activity custom web binding
     */
    @NonNull
    public static ActivityCustomWebBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiler's ability to static analyze this method for
        // faster and smaller bytecode. If you must make changes, please match the existing
        // style here.
        int id;
        missingId: {
            // Views are checked in a fixed order, so when several are missing the error names the
            // first one in this order, with darkHeader checked before header.
            id = R.id.darkHeader;
            CustomerHeader darkHeader = rootView.findViewById(id);
            if (darkHeader == null) {
                break missingId;
            }

            id = R.id.flFullVideoContainer;
            FrameLayout flFullVideoContainer = rootView.findViewById(id);
            if (flFullVideoContainer == null) {
                break missingId;
            }

            id = R.id.header;
            CustomerHeader header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            // From here the ids are snake_case (tv_float, web_error, web_task_action, web_view)
            // while the fields are camelCase, so renaming an id in the XML means changing the R.id
            // name here too.
            id = R.id.tv_float;
            TextView tvFloat = rootView.findViewById(id);
            if (tvFloat == null) {
                break missingId;
            }

            id = R.id.web_error;
            ErrorView webError = rootView.findViewById(id);
            if (webError == null) {
                break missingId;
            }

            id = R.id.web_task_action;
            LinearLayout webTaskAction = rootView.findViewById(id);
            if (webTaskAction == null) {
                break missingId;
            }

            id = R.id.web_view;
            DWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // The RelativeLayout cast depends on the layout's root type; any other root throws
            // ClassCastException.
            return new ActivityCustomWebBinding((RelativeLayout) rootView, darkHeader,
                    flFullVideoContainer, header, tvFloat, webError, webTaskAction, webView);
        }
        // For a missing web_view, the exception message reads package:id/web_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
