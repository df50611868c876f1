package com.pritania.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text field with a delete icon that clears it; the same field as EditTextWithDel.
 */
public class EditTextWithDelAndClear extends EditTextWithDel {

    public EditTextWithDelAndClear(Context context) {
        super(context);
    }

    public EditTextWithDelAndClear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
