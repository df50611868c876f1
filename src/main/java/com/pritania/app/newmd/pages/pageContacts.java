/*
 * Shows the customer service contacts in two lists filled from a single server request. The
 * constructor only inflates the layout and binds the two RecyclerViews; data loads only when
 * initdata calls getData. getData sends the stored token and a language type through VolleyUtils,
 * which calls back onResponse or onFailure on this page. A successful reply with result "true"
 * feeds the same item list to both lists, built with different adapter settings.
 */
package com.pritania.app.newmd.pages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.myorder.adapter.CustomerServiceAdapter;
import com.pritania.app.myorder.bean.CustomerService;
import com.pritania.app.myorder.bean.SpecialResponse;
import com.pritania.app.myorder.dialogs.ContactServicesDialog;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.utils.RecylerPaddingDecoration;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.newmd.views.MyRecycleView;
import com.pritania.app.utils.SharePrefsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class pageContacts extends BasePage implements VolleyUtils.OnDownDataCompletedListener {

    @InjectView(R.id.rv)
    MyRecycleView mRv;
    @InjectView(R.id.rv_weChat)
    MyRecycleView mRv_weChat;
    private List<CustomerService> mItems1;
    private CustomerServiceAdapter mCustomerServiceAdapter;
    private CustomerServiceAdapter mCustomerServiceAdapter_weChat;

    public pageContacts(Context context) {
        super(context);
        // Only inflation happens here; no request goes out until initdata is called.
        initview(R.layout.page_new_service);
    }

    @Override
    public void initview(int layoutId) {
        mView = View.inflate(mContext, layoutId, null);
        // Fills mRv and mRv_weChat through the generated view injector, which fails if either id
        // is absent from the layout.
        ButterKnife.inject(this,mView);
    }

    @Override
    public void initdata() {
        getData();
    }

    @Override
    public View getView() {
        return mView;
    }

    private void getData() {
        String TOKEN = SharePrefsUtil.getInstance().getString("TOKEN");
        Map<String, String> param = new HashMap<>();
        param.put("token", TOKEN);
        String type="1";
        // The type goes by the default locale's language code: "en" gives "2", and any other, such
        // as "zh", keeps "1".
        if (Locale.getDefault().getLanguage().contains("en")) {
            type="2";
        }
        param.put("type", type);

        // The token and type go both into the query string and into the param map. Request code
        // 11117 is what onResponse checks to recognise this reply.
        VolleyUtils.volleyRequest(mContext,HttpUrl.GETSERVICER+"?type="+type+"&token="+TOKEN, param, param,
                Request.Method.GET, 11117, this);
    }

    @Override
    public void onResponse(String url, int requestCode, String response) {
        // Replies with any other request code are ignored.
        if (requestCode == 11117) {
            Type type = new TypeToken<SpecialResponse<List<CustomerService>>>() {
            }.getType();
            SpecialResponse<List<CustomerService>> res = new Gson().fromJson(response, type);
            // The result field is compared as the string "true"; anything else shows the server's
            // msg as a toast.
            if ("true".equals(res.result)) {
                mItems1= res.rows;
                mRv.setLayoutManager(new LinearLayoutManager(mContext));
                // The first list gets the items with the adapter flag false and a contact dialog
                // whose click listener does nothing.
                mCustomerServiceAdapter=new CustomerServiceAdapter(mContext,mItems1,false,new ContactServicesDialog(mContext).addOnClickListener(new ContactServicesDialog.onClickListener() {
                    @Override
                    public void onClick(CustomerService customerService) {

                    }
                }));
                // Adds a 1dp padding decoration on each successful reply.
                mRv.addItemDecoration(new RecylerPaddingDecoration(SizeUtils.dp2px(1)));
                mRv.setAdapter(mCustomerServiceAdapter);

                mRv_weChat.setLayoutManager(new LinearLayoutManager(mContext));
                // The second list shows the same items with the adapter flag true and no dialog.
                mCustomerServiceAdapter_weChat=new CustomerServiceAdapter(mContext,mItems1,true,null);
                mRv_weChat.addItemDecoration(new RecylerPaddingDecoration(SizeUtils.dp2px(1)));
                mRv_weChat.setAdapter(mCustomerServiceAdapter_weChat);
            } else {
                Toast.makeText(mContext, "" + res.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String msg) {
        // Shows the failure message passed in by VolleyUtils as a short toast; neither list is
        // changed.
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
    }
}
