/*
 * Base for dialog bodies built on a view binding. createView stores the activity, gets the binding
 * from the subclass, stores the builder, then lets the subclass fill the views from the builder.
 * Two helpers either show text or collapse a TextView when the text is null or blank.
 */
package com.melritec.tj.pray.widget.dialog.content;

import android.app.Activity;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.widget.dialog.DialogBuilder;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.StringUtils;

public abstract class BaseBindingDialogContent<DB extends ViewBinding> implements DialogContent {
    
    protected Context context;
    protected DB binding;
    protected DialogBuilder builder;
    
    @Override
    public View createView(Activity activity, DialogBuilder builder) {
        this.context = activity;
        // createBinding runs before the builder field is set, so subclasses must not read builder
        // there.
        binding = createBinding(LayoutInflater.from(activity));
        this.builder = builder;
        // setupViews runs after context, binding and builder are all assigned, so subclasses can
        // use all three.
        setupViews();
        return binding.getRoot();
    }
    
    protected abstract DB createBinding(@NonNull LayoutInflater inflater);
    
    protected abstract void setupViews();
    
    /**
     * Null or blank text collapses the view with GONE. Otherwise it applies the builder's gravity,
     * uses a transparent highlight so tapped links show no colored box, and sets
     * LinkMovementMethod so link spans in the text respond to taps.
     */
    protected void setLinkedText(TextView textView, CharSequence text) {
        if (null == text || StringUtils.isBlank(text.toString())) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setGravity(builder.getGravity());
        textView.setHighlightColor(AppContext.getResources().getColor(android.R.color.transparent));
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    
    /**
     * Same null or blank rule as setLinkedText but without link handling; callers read the
     * resulting visibility to decide whether to attach a click listener.
     */
    protected void setTextOrHide(TextView textView, CharSequence text) {
        if (null == text || StringUtils.isBlank(text.toString())) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }
}
