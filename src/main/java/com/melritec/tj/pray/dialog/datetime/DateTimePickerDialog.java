/*
 * Shows a dialog pinned to the bottom of the screen for picking a date and time, plus a choice
 * between the solar and lunar calendar. The constructor only stores its inputs. onCreate inflates
 * the layout, seeds the picker from the given string or the default, and wires up the buttons.
 * onStart sets the window style each time the dialog shows. Confirm dismisses the dialog and
 * reports the solar flag and the picker's date-time string to the listener; cancel only dismisses.
 */
package com.melritec.tj.pray.dialog.datetime;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.DateTimeDialogBinding;
import com.vellalio.base.MVVM.application.AppContext;
import com.ycuwq.datetimepicker.DateTimePickerLin;

public class DateTimePickerDialog extends Dialog {

    /**
     * Used when no date-time is supplied. The text is handed to the picker as is, with two spaces
     * between date and time.
     */
    public static final String defaultDateTime = "1995-01-01  00:00";

    /**
     * Stays null until onCreate inflates it, so nothing may touch the views before the dialog is
     * created.
     */
    private DateTimeDialogBinding binding;

    private Activity activity;
    private OnDateTimeConfirmListener listener;
    private String dateTime;
    private boolean solarSelected;
    /**
     * When false, onCreate shows the alternate layout and hides the default one; when true, both
     * keep the visibility set in the layout.
     */
    private boolean dateOnly;

    /**
     * The isSolar argument becomes solarSelected, which decides which radio option starts checked.
     */
    public DateTimePickerDialog(@NonNull Activity context, OnDateTimeConfirmListener listener, String dateTime, boolean isSolar, boolean dateOnly) {
        super(context);
        this.activity = context;
        this.listener = listener;
        this.dateTime = dateTime;
        this.solarSelected = isSolar;
        this.dateOnly = dateOnly;

    }

    /**
     * Must run after the binding exists. TextUtils.isEmpty treats null and "" alike, so either one
     * falls back to defaultDateTime.
     */
    private void initDateTime() {
        // Passes the current time as the picker's maximum date.
        binding.datePicker.setMaxDate(System.currentTimeMillis());
        if (!TextUtils.isEmpty(dateTime)) {
            binding.datePicker.setDateTime(dateTime);
        } else {
            binding.datePicker.setDateTime(defaultDateTime);
        }
        // Exactly one of the two options is checked on open: solar if the flag is true, lunar
        // otherwise.
        if (solarSelected) {
            binding.solarOption.setChecked(true);
        } else {
            binding.lunarOption.setChecked(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DateTimeDialogBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        initDateTime();
        // Unit labels are read from string resources through AppContext, so they follow the app's
        // locale.
        binding.datePicker.setUnits(
                AppContext.getString(R.string.date_time_unit_year)
                , AppContext.getString(R.string.date_time_unit_month)
                , AppContext.getString(R.string.date_time_unit_day)
                , AppContext.getString(R.string.date_time_unit_hour)
                , AppContext.getString(R.string.date_time_unit_minute));

        binding.datePicker.setOnDateSelectedListener(new DateTimePickerLin.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day, int hour, int minute) {
                // nothing to do until the user confirms
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickerDialog.this.dismiss();
            }
        });

        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs. The binding still holds the
                // views, so their checked state and picker value can be read afterwards.
                DateTimePickerDialog.this.dismiss();
                // A null listener is allowed; confirm then just closes the dialog.
                if (listener != null) {
                    listener.onConfirm(binding.solarOption.isChecked(), binding.datePicker.getDateTime());
                }
            }
        });
        if (!dateOnly) {
            binding.alternateLayout.setVisibility(View.VISIBLE);
            binding.defaultLayout.setVisibility(View.GONE);
        }
        // The two leading spaces add a gap between each radio button and its label.
        binding.solarOption.setText("  " + AppContext.getString(R.string.solar_calendar));
        binding.lunarOption.setText("  " + AppContext.getString(R.string.lunar_calendar));
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        // Dims what lies behind the dialog to 40 percent; a window width of MATCH_PARENT with a
        // transparent background lets the layout span the full screen width.
        params.dimAmount = 0.4f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Back presses and outside touches do nothing, so the cancel and confirm buttons are the
        // only way to close the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    public interface OnDateTimeConfirmListener {
        void onConfirm(boolean isSolarSelected, String dateTime);
    }

}
