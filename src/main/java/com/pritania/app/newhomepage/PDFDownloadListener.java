/*
 * Callbacks for download success, with path, size and file, or failure, with code and message.
 */
package com.pritania.app.newhomepage;

import java.io.File;

public interface PDFDownloadListener {
    void downloadSucceed(String path, long total, File file);

    void downloadFailed(int errorCode, String msg);
}
