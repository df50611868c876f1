/*
 * Sends one inlay search when the screen opens and fills the list from the answer. The loading
 * dialog is shown before the request and dismissed in both callbacks. The answer goes to
 * Adapter_Inlays together with the token from paramsMap, the "search_isOnlineSearch" flag and the
 * MindType. The header shows the number of rows returned.
 */
package com.pritania.app.products.inlays.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.InlaysBean;
import com.pritania.app.products.inlays.adapter.Adapter_Inlays;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Runs the inlay search the filter screens pass in ("paramsMap" sent, "orderMap" signed) and lists
 * the rows. MindType "3" (empty settings) searches the inlays-settings list, other types the inlays
 * list; "search_isOnlineSearch" false lets the rows be deleted, with the search's token.
 */
public class SearchResultActivity_Inlays extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {

    private static final int SEARCH = 11154;
    /**
     * This is built once when the class loads, so it uses the language setting in force at that
     * time.
     */
    private static String emptyUrl = Constants.getLanguage() + "inlays-settings/filters/";
    private ListView listview;
    private ImageView iv_search_none;
    private TextView tv_num;
    private AlertLoadingDialog loading;
    private String mindType;
    /**
     * Kept as a field because its "token" is read again when the answer arrives.
     */
    private HashMap<String, Object> paramsMap;

    @Override
    protected int contentView() {
        return R.layout.search_result_activity_inlays;
    }

    @Override
    protected void initViews() {
        super.initViews();
        listview = (ListView) findViewById(R.id.listview);
        iv_search_none = (ImageView) findViewById(R.id.iv_search_none);
        tv_num = (TextView) findViewById(R.id.header_tv_save);
        findViewById(R.id.header_ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mindType = getIntent().getStringExtra("MindType");
        paramsMap = (HashMap<String, Object>) getIntent().getSerializableExtra("paramsMap");
        HashMap<String, Object> orderMap = (HashMap<String, Object>) getIntent().getSerializableExtra("orderMap");
        loading = new AlertLoadingDialog(this).builder();
        loading.setMsg(getString(R.string.searching));
        loading.show();
        // The two maps from the intent are passed unchanged; only the URL depends on MindType.
        VolleyUtils.volleyRequest(this, "3".equals(mindType) ? emptyUrl : HttpUrl.INLAY_SEARCH, paramsMap, orderMap, Request.Method.POST, SEARCH, this);
    }

    @Override
    public void onResponse(String url, int requestCode, String responseString) {
        loading.dismiss();
        // Only the search request's answer is handled.
        if (requestCode == SEARCH) {
            InlaysBean bean = new Gson().fromJson(responseString, InlaysBean.class);
            if (bean.result) {
                // The search flag defaults to true when the extra is absent.
                listview.setAdapter(new Adapter_Inlays(this, bean.rows, R.layout.inlays_search_item, (String) paramsMap.get("token"),
                        getIntent().getBooleanExtra("search_isOnlineSearch", true), mindType));
                // The row count is placed between two string resources.
                tv_num.setText(getString(R.string.theFirst0Pieces) + bean.rows.size() + getString(R.string.theFirst500Pieces));
                // Set after the adapter, so the empty image shows when the answer has no rows.
                listview.setEmptyView(iv_search_none);
            } else {
                showMsg(bean.msg);
            }
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String responseString) {
        loading.dismiss();
        // With no adapter set, the list counts as empty, so the empty image shows after a failure.
        listview.setEmptyView(iv_search_none);
        showMsg(responseString);
    }
}
