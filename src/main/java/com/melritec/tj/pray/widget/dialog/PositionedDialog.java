/*
 * Dialog whose content view comes from DialogContentFactory and whose cancel behaviour and padding
 * come from a DialogBuilder. onCreate builds the view, onStart sizes and places the window, and
 * show sets decor padding after the window exists. The position is copied from the builder at
 * construction, while the other settings are read from the builder when the dialog is first shown.
 */
package com.melritec.tj.pray.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.widget.dialog.content.DialogContent;
import com.vellalio.base.MVVM.application.AppContext;

public class PositionedDialog extends Dialog {
    private DialogContent binding;
    private Activity activity;
    private DialogBuilder builder;
    private int type;
    private DialogBuilder.Position position;

    public PositionedDialog(Activity activity, DialogBuilder builder, @DialogContentFactory.ContentType int type) {
        super(activity);
        this.activity = activity;
        this.builder = builder;
        this.type = type;
        // Copied now, so a later setPosition on the builder does not move this dialog.
        this.position = builder.getPosition();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type, 0 or 1 from DialogBuilder, picks which DialogContent builds the view from the
        // builder's settings.
        binding = DialogContentFactory.create(type);
        setContentView(binding.createView(activity, builder));
        setCancelable(builder.isCancelable());
        setOnCancelListener(builder.getOnCancelListener());
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.4f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Neither branch runs when the position is null, and the window keeps its default gravity.
        if (position == DialogBuilder.Position.POSITION_BOTTOM) {
            window.setGravity(Gravity.BOTTOM);
        } else if (position == DialogBuilder.Position.POSITION_CENTER) {
            window.setGravity(Gravity.CENTER);
        }

        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void show() {
        super.show();

        // Bottom dialogs get size_0 padding on left, right and bottom; centered ones are inset by
        // the builder's start and end padding (size_36 by default), which narrows them despite
        // MATCH_PARENT width.
        if (position == DialogBuilder.Position.POSITION_BOTTOM) {
            getWindow().getDecorView().setPadding(
                    AppContext.getDimenPixelSize(R.dimen.size_0),
                    0, AppContext.getDimenPixelSize(R.dimen.size_0),
                    AppContext.getDimenPixelSize(R.dimen.size_0));
        } else if (position == DialogBuilder.Position.POSITION_CENTER) {
            getWindow().getDecorView().setPadding(builder.getPaddingStart(), 0, builder.getPaddingEnd(), 0);
        }
    }
}
