/*
 * Builds and shows a dialog of number wheels for the fields chosen in the Builder, and keeps the
 * last confirmed time in mDate. Each call to show creates a new dialog whose wheels start from
 * mDate. Confirming merges the wheel values into a copy of mDate, cuts back a day past the month's
 * end, clamps the result to the range, stores it back in mDate and hands it to the listener.
 * Cancel only dismisses the dialog, leaving mDate unchanged.
 */
package com.pritania.app.myorder.views.pickwheelview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pritania.app.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Date and time picker dialog, made with a Builder. setType chooses which of year, month, day,
 * hour, minute and second are shown; the picked time is kept inside the range of setRangDate and
 * given to OnTimeSelectListener when confirmed.
 */
public class TimePickerView {

    /**
     * Receives the confirmed time as a new Date, together with the submit button that was tapped.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /**
     * Index i here is also index i of Builder.type and Builder.labels, so the arrays given to
     * setType and setLabel must list year, month, day, hour, minute and second in that order.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder mBuilder;
    /**
     * Starts at the current time; setDate and each confirm overwrite it, and it seeds the wheels
     * the next time show runs.
     */
    private final Calendar mDate = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        mBuilder = builder;
    }

    public void setDate(Calendar date) {
        // Only the millisecond value is taken, so later changes to the caller's Calendar do not
        // reach this picker.
        mDate.setTimeInMillis(date.getTimeInMillis());
    }

    public void show() {
        final Context context = mBuilder.context;
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (mBuilder.titleText != null) {
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setText(mBuilder.titleText);
            root.addView(title);
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        // Slots of hidden fields stay null; the submit handler skips them, so those fields keep
        // mDate's value.
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!mBuilder.type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            if (FIELDS[i] == Calendar.YEAR) {
                // The year wheel spans the years of the range when one is set; otherwise it falls
                // back to the calendar's own year limits.
                picker.setMinValue(mBuilder.startDate != null ? mBuilder.startDate.get(Calendar.YEAR) : mDate.getActualMinimum(Calendar.YEAR));
                picker.setMaxValue(mBuilder.endDate != null ? mBuilder.endDate.get(Calendar.YEAR) : mDate.getActualMaximum(Calendar.YEAR));
            } else {
                picker.setMinValue(mDate.getActualMinimum(FIELDS[i]));
                // Day always goes up to 31 because the month may change on another wheel; a day
                // too large for the picked month is cut back on confirm.
                picker.setMaxValue(FIELDS[i] == Calendar.DAY_OF_MONTH ? 31 : mDate.getActualMaximum(FIELDS[i]));
            }
            picker.setValue(mDate.get(FIELDS[i]));
            // Calendar.MONTH counts from 0, so the wheel holds 0 to 11 and the formatter shows 1
            // to 12: January is value 0, shown as 1.
            if (FIELDS[i] == Calendar.MONTH) {
                picker.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return String.valueOf(value + 1);
                    }
                });
            }
            pickers[i] = picker;
            wheels.addView(picker);
            TextView label = new TextView(context);
            // A label follows every shown wheel, and it is empty when setLabel was never called.
            label.setText(mBuilder.labels[i]);
            wheels.addView(label);
        }
        root.addView(wheels);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(R.string.pickerview_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button submit = new Button(context);
        submit.setText(R.string.pickerview_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works on a copy so that mDate only changes once the result is final.
                Calendar picked = (Calendar) mDate.clone();
                int day = mDate.get(Calendar.DAY_OF_MONTH);
                // Day is set to 1 before the other fields so the month-end cap below uses the
                // picked month: with mDate on Jan 31 and February picked, a lenient day 31 would
                // roll over into March, and the cap would then use March's 31 days.
                picked.set(Calendar.DAY_OF_MONTH, 1);
                for (int i = 0; i < FIELDS.length; i++) {
                    if (pickers[i] == null) {
                        continue;
                    }
                    if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                        // The day is only remembered here and applied after year and month are
                        // set.
                        day = pickers[i].getValue();
                    } else {
                        picked.set(FIELDS[i], pickers[i].getValue());
                    }
                }
                // A day the picked month lacks (31 in April) becomes its last day.
                picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                // Calendar.before and after return false for a null argument, so with no range the
                // picked time is kept; with a range starting Mar 10, a picked Mar 5 becomes Mar
                // 10.
                if (picked.before(mBuilder.startDate)) {
                    picked = (Calendar) mBuilder.startDate.clone();
                } else if (picked.after(mBuilder.endDate)) {
                    picked = (Calendar) mBuilder.endDate.clone();
                }
                // Stored before dismissing so the next show starts from the confirmed time.
                mDate.setTimeInMillis(picked.getTimeInMillis());
                dialog.dismiss();
                mBuilder.listener.onTimeSelect(picked.getTime(), v);
            }
        });
        // Width 0 with weight 1 on both buttons splits the row evenly between them.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        dialog.setContentView(root);
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        /**
         * All six fields are shown by default; a replacement array needs six entries, since show
         * reads indexes 0 to 5.
         */
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        /**
         * Either end may be null: the year wheel then uses the calendar's limit, and no clamp is
         * applied on that side.
         */
        private Calendar startDate;
        private Calendar endDate;
        private String titleText;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            // The array is stored as given, so later changes to it affect the next show.
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
