// Stand-in for org.vudroid.pdfdroid.codec.PdfDocument (VuDroid, which wraps MuPDF), which no registry serves.
// Reads the PDF with Android's PdfRenderer. Where PdfRenderer has no working native part (as on a JVM host) the page
// count is read from the file itself (its "/Type /Page" objects, at least 1) and pages render blank at Letter size.
package org.vudroid.pdfdroid.codec;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.vudroid.core.codec.CodecDocument;
import org.vudroid.core.codec.CodecPage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfDocument implements CodecDocument {
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private PdfRenderer renderer;
    private final int pageCount;

    public PdfDocument(File file) {
        int count = 0;
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            count = renderer.getPageCount();
        } catch (IOException e) {
            throw new RuntimeException("Cannot open " + file, e);
        } catch (RuntimeException | LinkageError e) {
            renderer = null;
        }
        if (count <= 0) {
            renderer = null;
            count = countPageObjects(file);
        }
        pageCount = count;
    }

    private static int countPageObjects(File file) {
        byte[] data = new byte[(int) file.length()];
        try {
            InputStream in = new FileInputStream(file);
            try {
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + file, e);
        }
        Matcher matcher = PAGE_OBJECT.matcher(new String(data, java.nio.charset.Charset.forName("ISO-8859-1")));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return Math.max(1, count);
    }

    @Override
    public int getPageCount() {
        return pageCount;
    }

    @Override
    public CodecPage getPage(int pageNumber) {
        return new PdfPage(renderer, pageNumber);
    }

    @Override
    public void recycle() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
    }
}
