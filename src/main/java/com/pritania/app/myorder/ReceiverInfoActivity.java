/*
 * Shows an order's recipient details read-only. onCreate loads the order by the order_id extra and
 * fills the addressee, phone, address and zip fields from the first data entry. Replies arrive in
 * onResponse, which parses by requestFlag (0 load, 1 address edit). editInfo sends the trimmed
 * field contents as a PUT to the shared order endpoint with code 135, and its reply is only shown
 * as a message. The activity registers with the default EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.pritania.app.myorder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.bean.Data;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.EmptyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.view.EditTextWithDelAndClear;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ReceiverInfoActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    EditTextWithDelAndClear mOrder_address_ed_addressee;
    EditTextWithDelAndClear mOrder_address_ed_tel;
    EditTextWithDelAndClear mOrder_address_ed_fullAddress;
    EditTextWithDelAndClear mOrder_address_ed_zipCode;
    Button mOrder_address_btn_submit;

    private String token;
    private String oid;
    private int showReceiverFlag;
    private int requestFlag;

    @Override
    protected int contentView() {
        return R.layout.activity_addaddress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initview below dereferences the view fields, so they must already be set when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        //获取用户token
        SharedPreferences sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = sp.getString("TOKEN", "");
        // Used both in the load URL and as the ID field of an edit.
        oid = getIntent().getStringExtra("order_id");
        showReceiverFlag = getIntent().getIntExtra("showReceiverFlag", 0);
        EventBus.getDefault().register(this);
        initview();
        initData();
    }

    private void initview() {
        mHeader_txt_title.setText("收货信息");
        // Submit is hidden and every field disabled, so the screen only displays what the server
        // returns.
        mOrder_address_btn_submit.setVisibility(View.GONE);
        mOrder_address_ed_addressee.setEnabled(false);
        mOrder_address_ed_tel.setEnabled(false);
        mOrder_address_ed_fullAddress.setEnabled(false);
        mOrder_address_ed_zipCode.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_ll_back) {
            finish();
        }
    }

    private void submitData() {
        editInfo();
    }

    public void showFaild(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Receives boolean events posted to the default EventBus on the main thread while the activity
     * is registered.
     */
    public void onEventMainThread(boolean isReceiverSucess) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {

        showLoadingDialog();
        requestFlag = 0;
        Map map = new HashMap();
        map.put("token", token);
        VolleyUtils.volleyRequest(mContext, HttpUrl.ORDER_GETLIST + oid + "?token=" + token, map, map, Request.Method.GET, 137, this);


    }

    private void editInfo() {

        showLoadingDialog();
        requestFlag = 1;
        Map<String, String> map = new HashMap<>();
        map.put("Classify", "special_auction");
        map.put("token", token);
        map.put("ID", oid);
        // Zip code is sent only when non-blank after trimming. The other three fields are always
        // sent, possibly as empty strings.
        if (!TextUtils.isEmpty(mOrder_address_ed_zipCode.getText().toString().trim())) {
            map.put("ZipCode", mOrder_address_ed_zipCode.getText().toString().trim());
        }
        map.put("Telephone", mOrder_address_ed_tel.getText().toString().trim());
        map.put("FullAddress", mOrder_address_ed_fullAddress.getText().toString().trim());
        map.put("Addressee", mOrder_address_ed_addressee.getText().toString().trim());


        VolleyUtils.normalRequest(mContext, HttpUrl.ORDER_CANCELORDER,
                map, map, Request.Method.PUT, 135, this);

    }

    @Override
    public void onResponse(String url, int unique, String responseStr) {
        hideLoadingDialog();
        LogUtils.w("receiverinfo---", responseStr);
        Data child;
        Response response;
        // Chooses the parser from requestFlag, the flag of the most recently started request, not
        // from the unique code.
        if (requestFlag == 0) {
            child = new Gson().fromJson(responseStr, Data.class);

            if ("true".equals(child.result)) {
                showData(child);

            } else {
                showMsg(child.msg);
            }
        } else if (requestFlag == 1) {
            response = new Gson().fromJson(responseStr, Response.class);
            // The edit reply's msg is shown whether or not result is true.
            showMsg(response.msg);
        }


    }

    private void showData(Data child) {
        // Only the first entry of data is read, so an empty list throws IndexOutOfBoundsException;
        // null fields are shown as empty text.
        mOrder_address_ed_addressee.setText(EmptyUtils.nullToEmpty(child.data.get(0).Addressee));
        mOrder_address_ed_tel.setText(EmptyUtils.nullToEmpty(child.data.get(0).Telephone));
        mOrder_address_ed_fullAddress.setText(EmptyUtils.nullToEmpty(child.data.get(0).FullAddress));
        mOrder_address_ed_zipCode.setText(EmptyUtils.nullToEmpty(EmptyUtils.nullToEmpty(child.data.get(0).ZipCode)));
    }


    @Override
    public void onFailure(String url, int unique, String error) {
        hideLoadingDialog();
        // The unique code is prefixed to the message, so a failed load shows 137 followed by the
        // error text.
        showMsg(unique + error);
    }
}
