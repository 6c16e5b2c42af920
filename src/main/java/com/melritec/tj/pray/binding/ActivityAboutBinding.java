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
import com.melritec.tj.pray.pages.main.me.MeTabItemView;

/**
 * The type Activity about binding.
 */
public final class ActivityAboutBinding implements ViewBinding {
    /**
     * Holds the views of activity_about, found once by id. The root must be a LinearLayout because
     * bind() casts it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Agreement privacy.
     */
    @NonNull
    public final MeTabItemView agreementPrivacy;

    /**
     * The Agreement user.
     */
    @NonNull
    public final MeTabItemView agreementUser;

    /**
     * The Iv icon.
     */
    @NonNull
    public final ImageView ivIcon;

    /**
     * The Tv copyright.
     */
    @NonNull
    public final TextView tvCopyright;

    /**
     * The Tv desc.
     */
    @NonNull
    public final TextView tvDesc;

    /**
     * The Tv version.
     */
    @NonNull
    public final TextView tvVersion;

    private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull MeTabItemView agreementPrivacy,
            @NonNull MeTabItemView agreementUser, @NonNull ImageView ivIcon,
            @NonNull TextView tvCopyright, @NonNull TextView tvDesc, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.agreementPrivacy = agreementPrivacy;
        this.agreementUser = agreementUser;
        this.ivIcon = ivIcon;
        this.tvCopyright = tvCopyright;
        this.tvDesc = tvDesc;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate activity about binding.
     *
     * @param inflater the inflater
     * @return the activity about binding
     */
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build LayoutParams for the root, so layout_ sizes on
        // the root element are not applied here.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate activity about binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the activity about binding
     */
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false, so the views are bound before the root joins the
        // hierarchy, and attaching is done by hand. attachToParent true with a null parent throws
        // a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind activity about binding.
     *
     * @param rootView the root view
     * @return the activity about binding
     */
    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiler's ability to static analyze this method for
        // faster and smaller bytecode. If you must make changes, please match the existing
        // style here.
        int id;
        missingId: {
            // id is set before every lookup so that, after a break, it still names the view that
            // was not found.
            id = R.id.agreementPrivacy;
            MeTabItemView agreementPrivacy = rootView.findViewById(id);
            if (agreementPrivacy == null) {
                break missingId;
            }

            id = R.id.agreementUser;
            MeTabItemView agreementUser = rootView.findViewById(id);
            if (agreementUser == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvCopyright;
            TextView tvCopyright = rootView.findViewById(id);
            if (tvCopyright == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView tvVersion = rootView.findViewById(id);
            if (tvVersion == null) {
                break missingId;
            }

            // Reached only when all six views exist; the cast throws ClassCastException if the
            // layout root is not a LinearLayout.
            return new ActivityAboutBinding((LinearLayout) rootView, agreementPrivacy, agreementUser,
                    ivIcon, tvCopyright, tvDesc, tvVersion);
        }
        // Turns the failing id into its resource name, of the form package:id/tvVersion for a
        // missing tvVersion.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
