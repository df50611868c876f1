package com.pritania.app.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Lets the user pick a date and time and writes it into a TextView.
 */
public class DatePickerUtil {
    /** Pick the day, then the hour and minute. */
    public static final int Type_MONTH_DAY_HOUR_MIN = 1;

    /**
     * Shows a date dialog and then, for Type_MONTH_DAY_HOUR_MIN, a time dialog, and sets the text
     * to "yyyy-MM-dd HH:mm:ss" (seconds 0). minDate and maxDate, when not null, bound the days.
     */
    public static void selectDate(final Context context, final TextView textView, final int type,
                                  Date minDate, Date maxDate) {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dateDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth, 0, 0, 0);
                if (type != Type_MONTH_DAY_HOUR_MIN) {
                    show(textView, calendar);
                    return;
                }
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        show(textView, calendar);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (minDate != null) {
            dateDialog.getDatePicker().setMinDate(minDate.getTime());
        }
        if (maxDate != null) {
            dateDialog.getDatePicker().setMaxDate(maxDate.getTime());
        }
        dateDialog.show();
    }

    private static void show(TextView textView, Calendar calendar) {
        calendar.set(Calendar.SECOND, 0);
        textView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(calendar.getTime()));
    }
}
