// Stand-in for org.vudroid.core.DecodeServiceBase (VuDroid), which no registry serves: opens a document through its
// CodecContext and hands out its page count and pages,
// and releases it on recycle.
package org.vudroid.core;

import android.content.ContentResolver;
import android.net.Uri;

import org.vudroid.core.codec.CodecContext;
import org.vudroid.core.codec.CodecDocument;
import org.vudroid.core.codec.CodecPage;

public class DecodeServiceBase {
    private final CodecContext codecContext;
    private CodecDocument document;

    public DecodeServiceBase(CodecContext codecContext) {
        this.codecContext = codecContext;
    }

    public void setContentResolver(ContentResolver contentResolver) {
        codecContext.setContentResolver(contentResolver);
    }

    public void open(Uri fileUri) {
        document = codecContext.openDocument(fileUri.getPath());
    }

    public int getPageCount() {
        return document.getPageCount();
    }

    public CodecPage getPage(int pageIndex) {
        return document.getPage(pageIndex);
    }

    public void recycle() {
        if (document != null) {
            document.recycle();
        }
    }
}
