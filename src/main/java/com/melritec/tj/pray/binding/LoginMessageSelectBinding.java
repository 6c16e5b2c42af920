/*
 * Wraps the view tree of the activity_login_message_select layout and exposes its nine child views
 * as typed, non-null fields. Both inflate overloads inflate the layout and pass the tree to bind,
 * and bind also accepts a tree inflated elsewhere. bind looks up every child by ID in field order
 * and builds the instance only if all are present. Otherwise it throws a NullPointerException that
 * names the first missing ID, so any binding it returns holds every view.
 */
package com.melritec.tj.pray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;

public final class LoginMessageSelectBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, typed as the RelativeLayout that bind casts the
     * root to.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each view field is final and set once by the constructor, so it refers to the same view for
     * the life of the binding.
     */
    @NonNull
    public final TextView birthCalendar;

    @NonNull
    public final RadioButton birthLunar;

    @NonNull
    public final RadioButton birthSolar;

    @NonNull
    public final ViewFlipper changeFlipper;

    @NonNull
    public final ImageView genderMan;

    @NonNull
    public final ImageView genderManSelector;

    @NonNull
    public final ImageView genderWoman;

    @NonNull
    public final ImageView genderWomanSelector;

    @NonNull
    public final ImageView messageNext;

    /**
     * Private, so instances come only from bind, after every lookup has returned a non-null view.
     */
    private LoginMessageSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView birthCalendar,
            @NonNull RadioButton birthLunar, @NonNull RadioButton birthSolar,
            @NonNull ViewFlipper changeFlipper, @NonNull ImageView genderMan,
            @NonNull ImageView genderManSelector, @NonNull ImageView genderWoman,
            @NonNull ImageView genderWomanSelector, @NonNull ImageView messageNext) {
        this.rootView = rootView;
        this.birthCalendar = birthCalendar;
        this.birthLunar = birthLunar;
        this.birthSolar = birthSolar;
        this.changeFlipper = changeFlipper;
        this.genderMan = genderMan;
        this.genderManSelector = genderManSelector;
        this.genderWoman = genderWoman;
        this.genderWomanSelector = genderWomanSelector;
        this.messageNext = messageNext;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginMessageSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached and receives no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginMessageSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attachToRoot stays false and attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_login_message_select, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginMessageSelectBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so breaking out of this block leaves
        // id holding the first view that was not found.
        missingId: {
            // Example: if birthCalendar is found but birthLunar is not, the break at the second
            // check leaves id equal to R.id.birthLunar, and the exception names that ID.
            id = R.id.birthCalendar;
            TextView birthCalendar = (TextView) rootView.findViewById(id);
            if (birthCalendar == null) {
                break missingId;
            }

            id = R.id.birthLunar;
            RadioButton birthLunar = (RadioButton) rootView.findViewById(id);
            if (birthLunar == null) {
                break missingId;
            }

            id = R.id.birthSolar;
            RadioButton birthSolar = (RadioButton) rootView.findViewById(id);
            if (birthSolar == null) {
                break missingId;
            }

            id = R.id.changeFlipper;
            ViewFlipper changeFlipper = (ViewFlipper) rootView.findViewById(id);
            if (changeFlipper == null) {
                break missingId;
            }

            id = R.id.genderMan;
            ImageView genderMan = (ImageView) rootView.findViewById(id);
            if (genderMan == null) {
                break missingId;
            }

            id = R.id.genderManSelector;
            ImageView genderManSelector = (ImageView) rootView.findViewById(id);
            if (genderManSelector == null) {
                break missingId;
            }

            id = R.id.genderWoman;
            ImageView genderWoman = (ImageView) rootView.findViewById(id);
            if (genderWoman == null) {
                break missingId;
            }

            id = R.id.genderWomanSelector;
            ImageView genderWomanSelector = (ImageView) rootView.findViewById(id);
            if (genderWomanSelector == null) {
                break missingId;
            }

            id = R.id.messageNext;
            ImageView messageNext = (ImageView) rootView.findViewById(id);
            if (messageNext == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException; each child
            // cast above has the same requirement for its own type.
            return new LoginMessageSelectBinding((RelativeLayout) rootView, birthCalendar, birthLunar,
                    birthSolar, changeFlipper, genderMan, genderManSelector, genderWoman,
                    genderWomanSelector, messageNext);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
