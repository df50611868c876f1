/*
 * Clips the image to a rounded rectangle the size of the view before the normal ImageView drawing
 * runs, with a 6 dp corner radius.
 */
package com.pritania.app.mainchat.server.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that draws its image with rounded corners (portraits).
 */
public class SelectableRoundedImageView extends AppCompatImageView {

    private static final float CORNER_RADIUS_DP = 6;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converted to pixels on each draw: at density 3 the radius is 18 px.
        float radius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        // The path is rebuilt every frame so it follows the current size; the two fields are
        // reused so drawing allocates nothing.
        mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        // Restore removes the clip, so nothing drawn on this canvas afterwards is cut.
        canvas.restore();
    }
}
