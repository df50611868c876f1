// Stand-in for com.joanzapata.pdfview.PDFView (JoanZapata android-pdfview, built on VuDroid), which no registry serves.
// A plain view: fromFile(f)...load() opens the PDF through the VuDroid stand-in, reports the default page (1-based) of
// the page count to the OnPageChangeListener, and draws that page fitted to the view.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.joanzapata.pdfview.listener.OnPageChangeListener;

import org.vudroid.core.DecodeServiceBase;
import org.vudroid.core.codec.CodecPage;
import org.vudroid.pdfdroid.codec.PdfContext;

import java.io.File;

public class PDFView extends View {
    private DecodeServiceBase decodeService;
    private int currentPage;
    private Bitmap pageBitmap;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        if (!file.exists()) {
            throw new IllegalArgumentException("File does not exist: " + file);
        }
        return new Configurator(Uri.fromFile(file));
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return decodeService == null ? 0 : decodeService.getPageCount();
    }

    private void open(Uri uri, int page, OnPageChangeListener listener) {
        DecodeServiceBase service = new DecodeServiceBase(new PdfContext());
        service.setContentResolver(getContext().getContentResolver());
        // Opens on the calling thread; the library loads in a background task.
        service.open(uri);
        decodeService = service;
        currentPage = Math.max(1, Math.min(page, service.getPageCount()));
        pageBitmap = null;
        invalidate();
        if (listener != null) {
            listener.onPageChanged(currentPage, service.getPageCount());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (decodeService == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (pageBitmap == null || pageBitmap.getWidth() != getWidth()) {
            // Shows only the current page, fitted to the view width and cut off below; the
            // library's PDFView also swipes between pages and zooms.
            CodecPage page = decodeService.getPage(currentPage - 1);
            int height = Math.max(1, getWidth() * page.getHeight() / page.getWidth());
            pageBitmap = page.renderBitmap(getWidth(), height, new RectF(0, 0, 1, 1));
        }
        canvas.drawBitmap(pageBitmap, 0, 0, null);
    }

    public class Configurator {
        private final Uri uri;
        private int defaultPage = 1;
        private OnPageChangeListener onPageChangeListener;
        private boolean swipeVertical;
        private boolean showMinimap;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /**
         * Stored but never read, as is showMinimap: neither has an effect here, while the library
         * applies both.
         */
        public Configurator swipeVertical(boolean swipeVertical) {
            this.swipeVertical = swipeVertical;
            return this;
        }

        public Configurator showMinimap(boolean showMinimap) {
            this.showMinimap = showMinimap;
            return this;
        }

        public void load() {
            open(uri, defaultPage, onPageChangeListener);
        }
    }
}
