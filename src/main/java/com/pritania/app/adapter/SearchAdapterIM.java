/*
 * Lets the stock management screen pass a smaller callback: setGIACheckCallback wraps it in the
 * parent's, forwarding GIA lookups, uploads and media requests.
 */
package com.pritania.app.adapter;

import android.content.Context;

import com.pritania.app.models.SearchBean;

import java.util.List;

/**
 * The search rows of the stock management screen. Its screen checks GIA numbers only, so a
 * certificate of another laboratory does nothing here.
 */
public class SearchAdapterIM extends SearchAdapter {

    /**
     * A separate interface that shares the parent's nested name; inside this class the plain name
     * GIACheckCallback means this one.
     */
    public interface GIACheckCallback {
        void giaCheck(String certNumber);

        void uploadFile(String diamondNumber);

        void getMedia(String oid, boolean isImage);
    }

    public SearchAdapterIM(Context context, List<SearchBean.DiamondBean> datas, int layoutId, String token, float rate) {
        super(context, datas, layoutId, token, rate);
    }

    /**
     * An overload, not an override: a caller holding a SearchAdapter.GIACheckCallback reaches the
     * inherited setter instead.
     */
    public void setGIACheckCallback(final GIACheckCallback callback) {
        super.setGIACheckCallback(new SearchAdapter.GIACheckCallback() {
            @Override
            public void giaCheck(String certNumber) {
                callback.giaCheck(certNumber);
            }

            // Clicks on IGI, HRD, AGS or EGL numbers land here and have no effect.
            @Override
            public void otherCertCheck(String url, String certNumber, String certType, String pdfUrl) {
            }

            @Override
            public void uploadFile(String diamondNumber) {
                callback.uploadFile(diamondNumber);
            }

            @Override
            public void getMedia(String oid, boolean isImage) {
                callback.getMedia(oid, isImage);
            }
        });
    }
}
