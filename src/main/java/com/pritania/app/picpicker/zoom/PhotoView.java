/*
 * Applies pinch zoom by switching the image to a matrix scale type and scaling that matrix about
 * the gesture's focus. The scale field tracks the zoom level relative to the fitted image. When
 * the zoom falls back to 1x the view returns to FIT_CENTER, dropping any matrix offset.
 */
package com.pritania.app.picpicker.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView the user zooms with two fingers (from 1x to 4x, about the fingers' focus point).
 */
public class PhotoView extends ImageView {
    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private ScaleGestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The factor is the step that keeps the total zoom between 1 and 4. For example,
                // at scale 3 a gesture factor of 2 gives min(4, 6) = 4, and 4 / 3 ≈ 1.33.
                float factor = Math.max(1f, Math.min(4f, scale * d.getScaleFactor())) / scale;
                if (getScaleType() != ScaleType.MATRIX) {
                    // Starts from the matrix the fitted view already uses, so the first zoom step
                    // does not jump. This also runs again after each return to FIT_CENTER.
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                scale *= factor;
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                if (scale <= 1f) {
                    scale = 1f;
                    setScaleType(ScaleType.FIT_CENTER);
                } else {
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true keeps this view receiving the rest of the gesture's events.
        super.onTouchEvent(event);
        return true;
    }
}
