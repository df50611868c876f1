package com.pritania.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.models.SearchBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * One row per stock diamond of a search result. The certificate number, the image icon and the
 * video icon hand their work to the screen through GIACheckCallback.
 */
public class SearchAdapter extends CommonAdapter<SearchBean.DiamondBean> {

    /**
     * What a row asks of its screen: a GIA lookup by number, another laboratory's lookup by url,
     * the images or videos stored under a MediaID, and the upgrade path when the number is hidden.
     */
    public interface GIACheckCallback {
        void giaCheck(String certNumber);

        void otherCertCheck(String url, String certNumber, String certType, String pdfUrl);

        void uploadFile(String diamondNumber);

        void getMedia(String oid, boolean isImage);
    }

    private GIACheckCallback mCallback;
    private float rate;
    private DecimalFormat df = new DecimalFormat("#0.00");

    /**
     * rate turns USD into RMB for rows that carry no ExchangeRate of their own. token is not read
     * by the rows.
     */
    public SearchAdapter(Context context, List<SearchBean.DiamondBean> datas, int layoutId, String token, float rate) {
        super(context, datas, layoutId);
        this.rate = rate;
    }

    public void setGIACheckCallback(GIACheckCallback callback) {
        mCallback = callback;
    }

    @Override
    public void convert(ViewHolder holder, final SearchBean.DiamondBean item) {
        ((ImageView) holder.getView(R.id.iv_search_shape)).setImageResource(getDrawableImg(item.Shape));
        holder.setText(R.id.tv_search_weight, df.format(item.Weight));
        holder.setText(R.id.tv_search_color, item.Color);
        holder.setText(R.id.tv_search_clarity, item.Clarity);
        holder.setText(R.id.tv_search_cut, item.Cut);
        holder.setText(R.id.tv_search_polish, item.Polish);
        holder.setText(R.id.tv_search_symmetry, item.Symmetry);
        holder.setText(R.id.tv_search_fluorescence, item.Fluorescence);
        holder.setText(R.id.tv_search_discount, df.format(item.OriginDiscountReturn));
        holder.setText(R.id.tv_search_price_usd, df.format(item.OriginUSDPerCarat));
        // A positive ExchangeRate of the row wins over the rate of the list.
        float rowRate = item.ExchangeRate > 0 ? (float) item.ExchangeRate : rate;
        holder.setText(R.id.tv_search_price_rmb, df.format(item.OriginUSDPerGrain * rowRate));

        TextView cert = (TextView) holder.getView(R.id.tv_search_cert);
        cert.setText(item.CertType + " " + item.CertNo);
        cert.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    certCheck(item);
                }
            }
        });
        bindMedia((ImageView) holder.getView(R.id.iv_search_img), item.HasImage, item.MediaID, true);
        bindMedia((ImageView) holder.getView(R.id.iv_search_video), item.HasVideo, item.MediaID, false);
    }

    /**
     * The literal "null" number means the number is withheld from this user. GIA is looked up by
     * number; GIA-like labs by url, AGS and EGL with the weight as well.
     */
    private void certCheck(SearchBean.DiamondBean item) {
        String type = item.CertType;
        String number = item.CertNo;
        if ("null".equals(number)) {
            mCallback.uploadFile(item.SN);
        } else if ("GIA".equals(type)) {
            mCallback.giaCheck(number);
        } else if ("IGI".equals(type) || "HRD".equals(type)) {
            String url = HttpUrl.CERT_CHECK + type + "/" + number;
            mCallback.otherCertCheck(url, number, type, url + ".pdf");
        } else if ("AGS".equals(type) || "EGL".equals(type)) {
            String url = HttpUrl.CERT_CHECK + type + "/" + number;
            mCallback.otherCertCheck(url + "?weight=" + item.Weight, number, type, url + ".pdf");
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.noSupportedCertificateType), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The icon shows only when the flag is 1.
     */
    private void bindMedia(ImageView icon, int has, final String mediaId, final boolean isImage) {
        icon.setVisibility(has == 1 ? View.VISIBLE : View.GONE);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.getMedia(mediaId, isImage);
                }
            }
        });
    }

    /**
     * Shape codes as in the search filter; an unknown code shows the round image.
     */
    static int getDrawableImg(int shape) {
        switch (shape) {
            case 2: return R.drawable.a_princess;
            case 3: return R.drawable.a_emerald;
            case 4: return R.drawable.a_radlant;
            case 5: return R.drawable.a_oval;
            case 6: return R.drawable.a_pear;
            case 7: return R.drawable.a_marqulse;
            case 8: return R.drawable.a_heart;
            case 9: return R.drawable.a_triangle;
            case 10: return R.drawable.a_cushion;
            case 11: return R.drawable.a_other;
            case 17: return R.drawable.a_emerald2;
            case 18: return R.drawable.a_radiant2;
            default: return R.drawable.a_round;
        }
    }
}
