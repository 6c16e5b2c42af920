/*
 * Fills a SysDialogBinding layout from a DialogBuilder with corner rounding, a bold or normal
 * heading, linked body text, a text list and two buttons. The buttons forward to the builder's
 * listeners with index 1 for negative and 2 for positive. It has no header image or star row, and
 * it hides a centerLine view together with the second button.
 */
package com.melritec.tj.pray.widget.dialog.content;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melritec.tj.pray.binding.SysDialogBinding;
import com.melritec.tj.pray.widget.dialog.DialogBuilder;
import com.vellalio.base.util.StringUtils;
import com.jalritra.library.util.ScreenMetrics;

public class TextDialogContent extends BaseBindingDialogContent<SysDialogBinding> {
    
    private void applyRadius() {
        // Same as the rating content except that a bottom dialog uses 12dp for the first two
        // corners.
        if (builder.getPosition() == DialogBuilder.Position.POSITION_BOTTOM) {
            binding.contentCard.setRadius(ScreenMetrics.dp2px(12.0f), ScreenMetrics.dp2px(12.0f), 0, 0);
        } else if (builder.getPosition() == DialogBuilder.Position.POSITION_CENTER) {
            binding.contentCard.setRadius(ScreenMetrics.dp2px(12.0f), ScreenMetrics.dp2px(12.0f),
                                          ScreenMetrics.dp2px(12.0f), ScreenMetrics.dp2px(12.0f));
        }
    }

    private void setupFirstButton() {
        setTextOrHide(binding.button1Text, builder.getNegativeText());
        if (binding.button1Text.getVisibility() == View.VISIBLE && null != builder.getNegativeListener()) {
            binding.button1Text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read again and null-checked at click time, so it uses
                    // whatever the builder holds then.
                    DialogBuilder.ItemClickListener listener = builder.getNegativeListener();
                    if (listener != null) {
                        listener.onItemClick(builder.getDialog(), binding.button1Text, 1);
                    }
                }
            });
        }
    }

    private void setupTitle() {
        // Configures button2Text from the positive text; blank or null text hides both the button
        // and centerLine.
        if (null == builder.getPositiveText() || StringUtils.isBlank(builder.getPositiveText())) {
            binding.button2Text.setVisibility(View.GONE);
            binding.centerLine.setVisibility(View.GONE);
        } else {
            binding.button2Text.setVisibility(View.VISIBLE);
            binding.button2Text.setText(builder.getPositiveText());
        }

        // A handler is attached only when the button is shown and a positive listener exists
        // during setup.
        if (binding.button2Text.getVisibility() == View.VISIBLE && null != builder.getPositiveListener()) {
            binding.button2Text.setOnClickListener(this::onButtonClick);
        }
    }
    
    private void setupBody() {
        // The builder's title goes into contentText with link support.
        setLinkedText(binding.contentText, builder.getTitle());
    }
    
    private void setupList() {
        // Null or empty items hide the list, as in the rating content.
        if (null == builder.getItems() || builder.getItems().isEmpty()) {
            binding.contentList.setVisibility(View.GONE);
            return;
        }
        binding.contentList.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.contentList.setLayoutManager(layoutManager);
        TextListAdapter adapter = new TextListAdapter(this.context);
        adapter.setItems(builder.getItems());
        binding.contentList.setAdapter(adapter);
    }
    
    @Override
    protected SysDialogBinding createBinding(@NonNull LayoutInflater inflater) {
        return SysDialogBinding.inflate(inflater);
    }

    private void setupTextStyle() {
        // isEnabled picks a bold heading when true and normal weight otherwise; the text itself
        // may still be hidden if the message is blank.
        if (builder.isEnabled()) {
            binding.titleText.setTypeface(null, Typeface.BOLD);
        } else {
            binding.titleText.setTypeface(null, Typeface.NORMAL);
        }
        setTextOrHide(binding.titleText, builder.getMessage());
    }

    private void onButtonClick(View view) {
        // Re-reads the positive listener at click time and passes index 2.
        DialogBuilder.ItemClickListener listener = builder.getPositiveListener();
        if (listener != null) {
            listener.onItemClick(builder.getDialog(), binding.button2Text, 2);
        }
    }

    @Override
    protected void setupViews() {
        // Runs once per createView, after the base class has set binding and builder.
        applyRadius();
        setupTextStyle();
        setupBody();
        setupList();
        setupFirstButton();
        setupTitle();
    }


}
