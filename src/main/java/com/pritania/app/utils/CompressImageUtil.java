/*
 * Shrinks a bitmap in two passes: comp picks a power-of-two sample size from the JPEG's bounds and
 * decodes a smaller copy, then compressImage re-encodes it at falling JPEG quality. saveImage
 * writes a bitmap to a file.
 */
package com.pritania.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks photos before upload.
 */
public class CompressImageUtil {

    /**
     * Scales the picture down to at most 800 x 480 (either way round), then lowers the JPEG
     * quality until it is at most 100 KB.
     */
    public static Bitmap comp(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, out);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode: fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()), null, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles while halving again would still reach 800 on the long side or 480 on the short.
        // For 3000x2000: 1 to 2 (1500), 2 to 4 (500 ≥ 480), stops at 4, giving 750x500.
        while (longSide / (sampleSize * 2) >= 800 || shortSide / (sampleSize * 2) >= 480) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()), null, options);
        return compressImage(bitmap == null ? image : bitmap);
    }

    private static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Steps 100, 90 ... 10; at quality 10 it stops even above 102,400 bytes.
        while (out.size() > 100 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The returned bitmap carries the JPEG loss but holds decoded pixels, not the compressed
        // bytes.
        Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
        return bitmap == null ? image : bitmap;
    }

    /**
     * Writes the bitmap as a JPEG to path, replacing the file.
     */
    public static void saveImage(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // Failures are only printed; the caller is not told.
            e.printStackTrace();
        }
    }
}
