/*
 * Handles the result of a certificate PDF download for SearchResultActivity: a usable file opens
 * the PDF-only detail screen, while a failed download or a file under 100 bytes falls back to the
 * certificate lookup in getCertDataFromGIAOfficialWebsite.
 */
package com.pritania.app;

import android.content.Intent;

import com.pritania.app.helper.LogUtils;
import com.pritania.app.newhomepage.PDFDownloadListener;
import com.pritania.app.products.certificate.ui.GIACertPDFDetailActivity;

import java.io.File;

class CertDownloadListener implements PDFDownloadListener {
    final SearchResultActivity activity;
    final String certNumber;

    CertDownloadListener(SearchResultActivity activity, String certNumber) {
        this.activity = activity;
        this.certNumber = certNumber;
    }

    @Override
    public void downloadSucceed(String url, long contentLength, File pdf) {
        LogUtils.e(SearchResultActivity.TAG, "文件大小：" + contentLength);
        // A body of, say, 80 bytes is treated as no real PDF and takes the fallback; 100 bytes or
        // more counts as a valid download.
        if (contentLength < 100) {
            activity.getCertDataFromGIAOfficialWebsite(certNumber, true);
        } else {
            activity.dialogDismiss();
            Intent intent = new Intent(activity.self, GIACertPDFDetailActivity.class);
            intent.putExtra("certNumber", certNumber);
            intent.putExtra("isOnlyPDF", true);
            activity.startActivity(intent);
        }
    }

    @Override
    public void downloadFailed(int type, String error) {
        activity.getCertDataFromGIAOfficialWebsite(certNumber, true);
    }
}
