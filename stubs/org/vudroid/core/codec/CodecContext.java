// Stand-in for org.vudroid.core.codec.CodecContext (VuDroid), which no registry serves: opens documents of one format.
package org.vudroid.core.codec;

import android.content.ContentResolver;

public interface CodecContext {
    CodecDocument openDocument(String fileName);

    void setContentResolver(ContentResolver contentResolver);
}
