package com.pritania.app.myorder.utilslibary.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds styled text piece by piece: append (or appendLine, which adds a line break) starts a
 * piece, and the set* calls that follow style that piece. create() returns the whole text.
 */
public final class SpanUtils {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private final List<Object> mSpans = new ArrayList<>();
    private int mStart;
    private int mEnd;

    public SpanUtils append(CharSequence text) {
        applySpans();
        mStart = mBuilder.length();
        mBuilder.append(text);
        mEnd = mBuilder.length();
        return this;
    }

    public SpanUtils appendLine(CharSequence text) {
        return append(text + "\n");
    }

    public SpanUtils setForegroundColor(int color) {
        mSpans.add(new ForegroundColorSpan(color));
        return this;
    }

    /** Font size in pixels. */
    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    /** Font size in dp when isDp, else in pixels. */
    public SpanUtils setFontSize(int size, boolean isDp) {
        mSpans.add(new AbsoluteSizeSpan(size, isDp));
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        mSpans.add(clickSpan);
        return this;
    }

    public SpannableStringBuilder create() {
        applySpans();
        return mBuilder;
    }

    private void applySpans() {
        for (Object span : mSpans) {
            mBuilder.setSpan(span, mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mSpans.clear();
    }
}
