package com.pritania.app.myorder.utilslibary.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File writing.
 */
public final class FileIOUtils {

    private FileIOUtils() {
    }

    /**
     * Copies the stream into the file (replacing it); the caller closes the stream. Returns false
     * when writing fails.
     */
    public static boolean writeFileFromIS(String filePath, InputStream is) {
        OutputStream os = null;
        try {
            os = new FileOutputStream(filePath);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
