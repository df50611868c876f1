// Stand-in for org.vudroid.pdfdroid.codec.PdfPage (VuDroid), which no registry serves: one page of a PdfDocument,
// sized in PDF points and rendered with PdfRenderer (white, and blank where no renderer is available).
package org.vudroid.pdfdroid.codec;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;

import org.vudroid.core.codec.CodecPage;

public class PdfPage implements CodecPage {
    private static final int LETTER_WIDTH = 612;
    private static final int LETTER_HEIGHT = 792;

    private final PdfRenderer renderer;
    private final int index;
    private final int width;
    private final int height;

    PdfPage(PdfRenderer renderer, int index) {
        this.renderer = renderer;
        this.index = index;
        // Without a renderer, every page in this stub reports Letter size in PDF points (612 x
        // 792), and renderBitmap returns a plain white bitmap. In VuDroid, by contrast, each page
        // takes its size and content from the PDF through MuPDF.
        if (renderer == null) {
            width = LETTER_WIDTH;
            height = LETTER_HEIGHT;
        } else {
            PdfRenderer.Page page = renderer.openPage(index);
            width = page.getWidth();
            height = page.getHeight();
            page.close();
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public Bitmap renderBitmap(int bitmapWidth, int bitmapHeight, RectF pageSliceBounds) {
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (renderer != null) {
            synchronized (renderer) {
                PdfRenderer.Page page = renderer.openPage(index);
                float scaleX = bitmapWidth / (pageSliceBounds.width() * width);
                float scaleY = bitmapHeight / (pageSliceBounds.height() * height);
                Matrix matrix = new Matrix();
                matrix.setScale(scaleX, scaleY);
                matrix.postTranslate(-pageSliceBounds.left * width * scaleX, -pageSliceBounds.top * height * scaleY);
                page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
            }
        }
        return bitmap;
    }
}
