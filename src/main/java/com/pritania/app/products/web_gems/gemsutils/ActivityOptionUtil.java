/*
 * Builds and shows a centred popup list of borderless checkboxes, one per string in names, and
 * copies the label of the box the user checks into a target TextView before closing the popup.
 * getmInstance keeps one shared instance bound to the application context. showPopupWindow
 * inflates R.layout.pupop_window with that context each time it is called, so every call creates a
 * new popup with new boxes.
 */
package com.pritania.app.products.web_gems.gemsutils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pritania.app.R;

public class ActivityOptionUtil {
    /**
     * Created lazily by getmInstance and never reset, so it lasts as long as the class stays
     * loaded.
     */
    private static ActivityOptionUtil mInstance = null;
    private Context mContext;

    /**
     * Keeps the context exactly as passed; unlike getmInstance, it does not switch to the
     * application context.
     */
    public ActivityOptionUtil(Context context) {
        this.mContext = context;

    }

    /**
     * Only the application context of the first call's context is kept. Contexts passed on later
     * calls are ignored, and the public constructor still allows separate instances.
     */
    public static ActivityOptionUtil getmInstance(Context context) {
        // The outer check skips the lock once the instance exists; the inner check stops a thread
        // that was waiting on the lock from building a second instance.
        if (mInstance == null) {
            synchronized (ActivityOptionUtil.class) {
                if (mInstance == null) {
                    mInstance = new ActivityOptionUtil(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * view serves only as the anchor whose window the popup is placed over. An empty names array
     * still shows the popup, just with no rows.
     */
    public void showPopupWindow(final String[] names, final TextView textView, View view) {

        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.pupop_window, null);

        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //    点击外部销毁
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.checkbox_pressed));
        LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.popupWindow_ll);
        CheckBox[] checkBoxes = new CheckBox[names.length];

        for (int i = 0; i < checkBoxes.length; i++) {

            checkBoxes[i] = new CheckBox(mContext);
            // 去掉系统自带背景
            checkBoxes[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            checkBoxes[i].setTextSize(14.0F);
            checkBoxes[i].setText(names[i]);
            checkBoxes[i].setGravity(Gravity.CENTER);
            checkBoxes[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only a change to checked does anything. The boxes are not grouped, but the
                    // popup closes on the first check: with names {"A","B"}, tapping B sets
                    // textView to B and closes the popup.
                    if (b) {
                        popupWindow.dismiss();
                        textView.setText(compoundButton.getText().toString());
                    }
                }
            });
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.addView(checkBoxes[i], param);
        }
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }
}
