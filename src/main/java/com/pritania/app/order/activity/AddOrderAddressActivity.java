/*
 * Shows a form for adding a delivery address and posts it to the server. initViews wires the back
 * header and the submit button to onClick. Submit trims each field, stops with a message at the
 * first missing required value, builds a parameter map with the stored token, and sends a POST
 * through VolleyUtils. This activity is the callback for the result, and both outcomes are only
 * logged.
 */
package com.pritania.app.order.activity;

import com.android.volley.Request;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.EditTextWithDelAndClear;

import java.util.HashMap;
import java.util.Map;

public class AddOrderAddressActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener{
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    EditTextWithDelAndClear mOrder_address_ed_addressee;
    EditTextWithDelAndClear mOrder_address_ed_tel;
    EditTextWithDelAndClear mOrder_address_ed_address;
    EditTextWithDelAndClear mOrder_address_ed_fullAddress;
    EditTextWithDelAndClear mOrder_address_ed_zipCode;
    Button mOrder_address_btn_submit;
    /**
     * Holds this activity so it can be passed as both the context and the result listener from
     * inside onClick.
     */
    private AddOrderAddressActivity mSelf;

    @Override
    protected int contentView() {
        return R.layout.activity_add_order_address;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Both clicks arrive in this class's onClick, which compares view ids.
        mHeader_ll_back.setOnClickListener(this);
        mOrder_address_btn_submit.setOnClickListener(this);
        mSelf = this;
        mHeader_txt_title.setText("新增收货地址");

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.order_address_btn_submit:
                String addressee = mOrder_address_ed_addressee.getText().toString().trim();
                String tel = mOrder_address_ed_tel.getText().toString().trim();
                String address = mOrder_address_ed_address.getText().toString().trim();
                String fullAddress = mOrder_address_ed_fullAddress.getText().toString().trim();
                String zipCode = mOrder_address_ed_zipCode.getText().toString().trim();
                // The checks run in order: addressee, then telephone, then full address. Only the
                // first empty field is reported. For example, with both name and phone blank, only
                // the addressee message shows.
                if (TextUtils.isEmpty(addressee)) {
                    showMsg(getString(R.string.order_address_addressee) + getString(R.string.CannotBeEmpty));
                    return;
                }
                if (TextUtils.isEmpty(tel)) {
                    showMsg(getString(R.string.order_address_tel) + getString(R.string.CannotBeEmpty));
                    return;
                }
                if (TextUtils.isEmpty(fullAddress)) {
                    showMsg(getString(R.string.order_address_fullAddress) + getString(R.string.CannotBeEmpty));
                    return;
                }
                // Keys are the names the server receives. The same map is passed twice to
                // volleyRequest.
                Map<String,Object> map = new HashMap<>();
                map.put("Addressee",addressee);
                map.put("Telephone",tel);
                map.put("FullAddress",fullAddress);
                // Sends whatever token is stored under "TOKEN" in the shared preferences.
                map.put("token",SharePrefsUtil.getInstance().getString("TOKEN"));
                // The zip code is optional and is only sent when non-empty.
                if (!TextUtils.isEmpty(zipCode)){
                    map.put("ZipCode",zipCode);
                }
                VolleyUtils.volleyRequest(mSelf,
                        HttpUrl.ORDER_ADDRESS_ADD,map,map,Request.Method.POST,841,mSelf);

                break;
            default:
                break;
        }
    }

    /**
     * Only logs the reply. The activity stays open and the form keeps its contents.
     */
    @Override
    public void onResponse(String url, int requestCode, String responseStr) {
        LogUtils.e("AddOrderAddressActivity",responseStr);
    }

    @Override
    public void onFailure(String url, int requestCode, String responseStr) {
        LogUtils.e("AddOrderAddressActivity",responseStr);

    }
}
