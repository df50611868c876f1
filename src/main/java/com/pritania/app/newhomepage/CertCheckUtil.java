/*
 * Downloads a certificate PDF named after a certificate number into a fixed folder and reports the
 * outcome through a PDFDownloadListener. checkIfPDFExist chains these steps: on success it opens
 * the PDF detail screen, and on a 404 it opens a web page for the same number instead. Before the
 * request, downLoadCertPDF reads the stored token and computes an HMAC signature over it with a
 * random nonce and the current time, then Base64-encodes it. getLanguage separately maps the
 * default locale to a language code.
 */
package com.pritania.app.newhomepage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.Base64;
import com.pritania.app.helper.HMAC;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.products.certificate.ui.GIACertPDFDetailActivity;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

public class CertCheckUtil {

    private static final String TAG = CertCheckUtil.class.getSimpleName();

    /**
     * Does nothing for a null or empty number. The listener captures context and certNumber, so
     * both callbacks start activities from that same context.
     */
    private void checkIfPDFExist(final Context context, final String certNumber) {
        CertCheckUtil util = new CertCheckUtil();
        if (!TextUtils.isEmpty(certNumber)) {
            util.downLoadCertPDF(context, certNumber, new PDFDownloadListener() {
                @Override
                public void downloadSucceed(String path, long total, File file) {
                    Intent intent = new Intent(context, GIACertPDFDetailActivity.class);
                    intent.putExtra("certNumber", certNumber);
                    intent.putExtra("isOnlyPDF", true);
                    context.startActivity(intent);
                }

                @Override
                public void downloadFailed(int code, String msg) {
                    // Only 404 falls back to the web page. Other failures, including -1 when no
                    // response arrived, open nothing.
                    if (404 == code) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("web_url", HttpUrl.GIA_DETAIL + certNumber);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage().toLowerCase();
        // Uses contains rather than equals, so any language code holding zh maps to cn. For
        // example zh gives cn, and en stays en.
        if (language.contains("zh")) {
            return "cn";
        } else {
            return language;
        }
    }

    /**
     * The file is saved as number.pdf under HttpUrl.PDF_FILE_DIR, and the request URL is
     * CERT_GIA_PDF followed by that same name.
     */
    public void downLoadCertPDF(final Context context, final String certNumber, final PDFDownloadListener listener) {

        // mkdir creates only the last directory level, so the parent of PDF_FILE_DIR must already
        // exist.
        File file = new File(HttpUrl.PDF_FILE_DIR);
        if (!file.exists()) {
            file.mkdir();
        }

        final String URL = HttpUrl.CERT_GIA_PDF;
        SharedPreferences preferences = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // A missing token defaults to an empty string, which still goes into the signed map.
        String token = preferences.getString("TOKEN", "");

        // The random nonce and the millisecond timestamp make each signature differ, even for the
        // same token.
        String nonce = UUID.randomUUID().toString();
        long tm = System.currentTimeMillis();

        String sign = null;
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", token);

        try {
            sign = HMAC.sign(maps, nonce, "YOUR_HMAC_SECRET", tm);
        } catch (IOException e) {
            e.printStackTrace();
        }

        char[] encode = Base64.encode(sign.getBytes());
        String encodeStr = new String(encode);

        // tag(context) groups the request under the calling context, so requests can be handled by
        // that tag.
        OkHttpUtils.get(URL + certNumber + ".pdf").tag(context).execute(new FileCallback(HttpUrl.PDF_FILE_DIR, certNumber + ".pdf") {

            @Override
            public void onSuccess(File file, Call call, Response response) {
                LogUtils.e(TAG, "证书PDF下载成功");
                // The listener gets the directory-plus-name path, the saved file's length in bytes
                // and the File itself.
                listener.downloadSucceed(HttpUrl.PDF_FILE_DIR + certNumber + ".pdf", file.length(), file);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Runs the library's own error handling before the status code is worked out.
                super.onError(call, response, e);
                // No response when the request fails before reaching the server
                int code = response != null ? response.code() : -1;
                LogUtils.e(TAG, "证书PDF下载失败:错误码：" + code + "异常信息" + e.getMessage());
                // Callers branch on this code, as checkIfPDFExist does for 404.
                listener.downloadFailed(code, e.getMessage());

            }
        });

    }

}
