/*
 * Renders a PDF page to a JPEG file and bitmap, registers a saved JPEG with the system media
 * store, and shows a one-button prompt that reports its click to a listener. The two static file
 * helpers stand alone, while the dialog is per instance: the listener kept in
 * mAlertDialogClickListener is read only at click time, and a press with no listener notifies no
 * one.
 */
package com.pritania.app.products.certificate.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.pritania.app.R;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.view.AlertDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.vudroid.core.DecodeServiceBase;
import org.vudroid.pdfdroid.codec.PdfContext;
import org.vudroid.pdfdroid.codec.PdfPage;

public class CertDataUtil {

    public static final String TAG = "CertDataUtil";
    public static final int PHOTO_WIDTH_PIXELS = 3840;

    public static final int PHOTO_HEIGHT_PIXELS = 2160;
AlertDialogClickListener  mAlertDialogClickListener;

    /**
     * Writes at most one page, because the loop returns after the first page that saves and later
     * pages, all reusing jpgFileName, are tried only when writing an earlier one throws; returns
     * null when there are no pages or every save fails, recycling the decode service on both
     * exits.
     */
    public static Bitmap getJpgFromPdf(Context context, File mFile, String appName,
            String jpgFileName) {
        DecodeServiceBase decodeService = new DecodeServiceBase(new PdfContext());
        decodeService.setContentResolver(context.getContentResolver());
        decodeService.open(Uri.fromFile(mFile));
        int pageCount = decodeService.getPageCount();
        for (int i = 0; i < pageCount; i++) {
            PdfPage page = (PdfPage) decodeService.getPage(i);
            RectF rectF = new RectF(0, 0, 1, 1);
            // Takes the smaller scale factor so both sides fit inside 3840 by 2160 with the aspect
            // ratio kept; an 800 x 600 page gives min(4.8, 3.6) = 3.6 and a bitmap of about 2880 x
            // 2160, the int casts truncating any fraction.
            double v = Math.min(PHOTO_WIDTH_PIXELS / (double) page.getWidth(),
                    PHOTO_HEIGHT_PIXELS / (double) page.getHeight());
            Bitmap bitmap = page.renderBitmap((int) (page.getWidth() * v),
                    (int) (page.getHeight() * v), rectF);
            try {
                File file = new File(appName);
                if (!file.exists()) {
                    // mkdir creates a single directory level and its result is ignored; if a
                    // parent is missing, opening the stream below throws, the catch logs it and
                    // the loop moves to the next page.
                    file.mkdir();
                }
                File mCutFilePath = new File(file, jpgFileName);
                FileOutputStream fos = new FileOutputStream(mCutFilePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                LogUtils.e(TAG, "pdf转换成功：" + System.currentTimeMillis());
                fos.close();
                decodeService.recycle();
                return bitmap;
            } catch (IOException e) {
                LogUtils.e(TAG, "转换pdf异常:" + e.getMessage());
            }
        }
        decodeService.recycle();
        return null;
    }

    public static void saveJpgToAlbum(Context context, String jpgFileName, String jpgFilePath) {
        File file = new File(jpgFilePath);
        try {
            // insertImage throws FileNotFoundException when the file cannot be read, which skips
            // the scan broadcast and the success toast and shows the exception message instead.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), jpgFileName, null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
            Toast.makeText(context, context.getString(R.string.saveImgSuccess) + jpgFilePath,
                    Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            Toast.makeText(context, e.getMessage() + " ", Toast.LENGTH_SHORT).show();
        }
    }


    public void showAlertDialog(Context context, String info) {
        // A null message shows no dialog at all.
        if (info == null) {
            return;
        }
        // Built non-cancelable, and its only button is the negative one carrying the confirm
        // label, which reports true.
        new AlertDialog(context).builder()
                .setCancelable(false)
                .setTitle(context.getString(R.string.prompt))
                .setMsg(info)
                .setNegativeButton(context.getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       if(mAlertDialogClickListener!=null){
                           mAlertDialogClickListener.onButtonClick(true);
                       }
                    }
                })
                .show();
    }

   public void setAlertDialogClickListener(AlertDialogClickListener listener) {
       this.mAlertDialogClickListener = listener;
    }

    public interface AlertDialogClickListener{
        void onButtonClick(boolean isConfirm);
    }
}
