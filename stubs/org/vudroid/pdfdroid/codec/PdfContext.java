// Stand-in for org.vudroid.pdfdroid.codec.PdfContext (VuDroid), which no registry serves: opens PDF files as PdfDocuments.
package org.vudroid.pdfdroid.codec;

import android.content.ContentResolver;

import org.vudroid.core.codec.CodecContext;
import org.vudroid.core.codec.CodecDocument;

public class PdfContext implements CodecContext {
    @Override
    public CodecDocument openDocument(String fileName) {
        return new PdfDocument(new java.io.File(fileName));
    }

    @Override
    public void setContentResolver(ContentResolver contentResolver) {
    }
}
