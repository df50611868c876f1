/*
 * Keeps a clear icon in the right compound-drawable slot only while the field has focus and holds
 * text, and empties the field when a touch is released over that icon. updateDeleteIcon recomputes
 * the slot after every text change and focus change and keeps the left, top and bottom drawables.
 */
package com.pritania.app.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Text field with a delete icon at its right end, shown while it has focus and text; tapping
 * the icon clears the text.
 */
public class EditTextWithDel extends AppCompatEditText {

    private Drawable mDeleteIcon;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mDeleteIcon = getResources().getDrawable(android.R.drawable.ic_input_delete);
        // setCompoundDrawables draws nothing without bounds, and onTouchEvent measures the tap
        // area by this intrinsic width.
        mDeleteIcon.setBounds(0, 0, mDeleteIcon.getIntrinsicWidth(), mDeleteIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteIcon();
            }
        });
        // Text from layout attributes is set in the super constructor before the watcher exists,
        // so the state is computed once here.
        updateDeleteIcon();
    }

    private void updateDeleteIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? mDeleteIcon : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDeleteIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot 2 is non-null only while the icon is shown. The hit zone is the icon-wide strip
        // left of the right padding: a width of 300, padding of 10 and icon of 48 give x > 242.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - mDeleteIcon.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
