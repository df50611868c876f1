/*
 * Makes one parcel search, filtered by the parcel id from the intent, when the screen opens, and
 * fills the views from the first row of the answer. A failed call, a false result or an empty row
 * list shows the answer's message instead. The loading dialog spans the request and is dismissed
 * in both callbacks.
 */
package com.pritania.app.products.parcel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.BaoHuoBean;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Parcel detail opened from a parcel card in chat: looks the parcel up by the "id" extra and shows
 * its picture, description, weight, price and supplier.
 */
public class BaoHuoDetailForIMRonglActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {

    private static final int GET_PARCEL = 11155;
    private AlertLoadingDialog loading;

    @Override
    protected int contentView() {
        return R.layout.activity_baohuo_detail_for_im;
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.header_ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Map<String, Object> params = new HashMap<String, Object>();
        // A missing stored token is sent as an empty string.
        params.put("token", getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", ""));
        params.put("limit", "500");
        params.put("useDict", true);
        params.put("ID", getIntent().getStringExtra("id"));
        loading = new AlertLoadingDialog(this).builder();
        loading.show();
        // The same map is given for both map arguments.
        VolleyUtils.volleyRequest(this, HttpUrl.PARCELSSEARCH, params, params, Request.Method.POST, GET_PARCEL, this);
    }

    @Override
    public void onResponse(String url, int requestCode, String responseString) {
        loading.dismiss();
        BaoHuoBean bean = new Gson().fromJson(responseString, BaoHuoBean.class);
        // A parcel is only shown when the result is true and at least one row came back.
        if (!bean.result || bean.rows == null || bean.rows.isEmpty()) {
            showMsg(bean.msg);
            return;
        }
        // Only the first row is read, since the search is by one id.
        BaoHuoBean.RowsEntity parcel = bean.rows.get(0);
        ((TextView) findViewById(R.id.header_txt_title)).setText(getString(parcel.Category == 2
                ? R.string.fancyColorDiamondParcelDetails : R.string.whiteDiamondParcelDetails));
        ((TextView) findViewById(R.id.baohuo_im_tv_info)).setText(parcel.getParcelInfo(this));
        ((TextView) findViewById(R.id.baohuo_im_tv_weight)).setText(parcel.Weight + "");
        ((TextView) findViewById(R.id.baohuo_im_tv_price)).setText(parcel.Price + "");
        ((TextView) findViewById(R.id.baohuo_im_tv_supplier)).setText(parcel.ShortName != null ? parcel.ShortName : parcel.Supplier);
        // Images holds pipe-separated URLs, e.g. "a|b" loads "a". The split needs "\\|" because
        // split takes a regex. With no images the picture view keeps what the layout sets.
        if (parcel.Images != null && parcel.Images.length() > 0) {
            Glide.with(this).load(parcel.Images.split("\\|")[0]).into((ImageView) findViewById(R.id.baohuo_im_iv_pic));
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String responseString) {
        // On failure no fields are filled and only the reason is shown.
        loading.dismiss();
        showMsg(responseString);
    }
}
