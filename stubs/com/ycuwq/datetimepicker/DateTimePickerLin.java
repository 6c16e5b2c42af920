package com.ycuwq.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Stand-in for the date-time wheel picker: five number wheels (year, month, day, hour, minute),
 * each with its unit; the value is read and written as "yyyy-MM-dd  HH:mm", never past the
 * maximum date. The listener hears each change.
 */
public class DateTimePickerLin extends LinearLayout {
    private final NumberPicker[] wheels = new NumberPicker[5];
    private final TextView[] units = new TextView[5];
    private long maxDate = Long.MAX_VALUE;
    private OnDateSelectedListener listener;

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day, int hour, int minute);
    }

    public DateTimePickerLin(Context context) {
        this(context, null);
    }

    public DateTimePickerLin(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}};
        for (int i = 0; i < 5; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setMinValue(ranges[i][0]);
            wheels[i].setMaxValue(ranges[i][1]);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onChanged());
            units[i] = new TextView(context);
            addView(wheels[i]);
            addView(units[i]);
        }
    }

    public void setUnits(String year, String month, String day, String hour, String minute) {
        String[] names = {year, month, day, hour, minute};
        for (int i = 0; i < 5; i++) {
            units[i].setText(names[i]);
        }
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxDate);
        wheels[0].setMaxValue(max.get(Calendar.YEAR));
        onChanged();
    }

    /** Takes "yyyy-MM-dd  HH:mm" (any spaces between date and time). */
    public void setDateTime(String dateTime) {
        String[] parts = dateTime.trim().split("[-\\s:]+");
        for (int i = 0; i < 5 && i < parts.length; i++) {
            wheels[i].setValue(Integer.parseInt(parts[i]));
        }
        onChanged();
    }

    public String getDateTime() {
        return String.format("%04d-%02d-%02d  %02d:%02d", wheels[0].getValue(), wheels[1].getValue(),
                wheels[2].getValue(), wheels[3].getValue(), wheels[4].getValue());
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private void onChanged() {
        Calendar chosen = Calendar.getInstance();
        chosen.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(chosen.getActualMaximum(Calendar.DAY_OF_MONTH));
        chosen.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), 0);
        if (chosen.getTimeInMillis() > maxDate) {
            Calendar max = Calendar.getInstance();
            max.setTimeInMillis(maxDate);
            int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
            for (int i = 0; i < 5; i++) {
                wheels[i].setValue(max.get(fields[i]) + (i == 1 ? 1 : 0));
            }
        }
        if (listener != null) {
            listener.onDateSelected(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), wheels[3].getValue(), wheels[4].getValue());
        }
    }
}
