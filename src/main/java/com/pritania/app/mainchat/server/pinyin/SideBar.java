/*
 * Draws the 27 index letters in equal horizontal slots and turns touch positions into letter
 * choices. dispatchTouchEvent maps each event's y to a slot and stores it in mChoose. Only when
 * the slot changes does it call the listener and update the optional dialog TextView. onDraw
 * paints the chosen slot blue and the rest grey, and every event ends with invalidate so the
 * highlight follows the finger. Lifting or cancelling the touch clears the choice and hides the
 * dialog without calling the listener.
 */
package com.pritania.app.mainchat.server.pinyin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Index bar of the letters A to Z and "#", drawn top to bottom. Touching or sliding over a letter
 * reports it to the OnTouchingLetterChangedListener and shows it in the TextView of setTextView
 * until the touch ends.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    private TextView mTextDialog;
    /**
     * Index of the highlighted letter, or -1 for none; it also stops repeat callbacks while the
     * finger stays in one slot.
     */
    private int mChoose = -1;

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 12 scaled pixels, so the letters follow the user's font size setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float singleHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.BLUE : Color.GRAY);
            // The baseline sits at the bottom of slot i minus the descent, so each letter ends
            // inside its own slot; with a height of 540 px each slot is 20 px and "A" has its
            // baseline at 20 minus the descent.
            canvas.drawText(LETTERS[i], getWidth() / 2f, singleHeight * (i + 1) - mPaint.descent(), mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Slot from the y position: with a height of 540 and y = 100, 100 / 540 * 27 = 5.0, so
        // "F"; a y below the view gives 27 or more and is dropped by the range check.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != mChoose && index >= 0 && index < LETTERS.length) {
            mChoose = index;
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Consuming every event, down included, keeps the following moves and the final up coming
        // to this view.
        return true;
    }
}
