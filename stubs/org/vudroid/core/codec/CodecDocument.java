// Stand-in for org.vudroid.core.codec.CodecDocument (VuDroid), which no registry serves: an open document.
package org.vudroid.core.codec;

public interface CodecDocument {
    int getPageCount();

    CodecPage getPage(int pageNumber);

    void recycle();
}
