/*
 * Adds only the two constructors to SwitchCompat, so it behaves exactly like it and can be named
 * in layouts.
 */
package com.pritania.app.mainchat.ui.widget.switchbutton;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * On/off switch of the chat settings screens.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
