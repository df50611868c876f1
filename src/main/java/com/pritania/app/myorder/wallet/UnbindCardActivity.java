/*
 * Shows one bound bank card and lets the user unbind it after a confirmation. The card, its list
 * position and an optional bank-code-to-name map arrive as intent extras, and the token comes from
 * the userinfo preferences. initViews draws the card from these values. The submit button leads
 * through a dialog to a DELETE request. onResponse then reports back to the caller with result
 * code 3 and the position, and clears the stored card info when it matches the removed card.
 */
package com.pritania.app.myorder.wallet;

import com.android.volley.Request;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.myorder.bean.MyBankcard;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.utils.OptionsUtils;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.ScreenUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Map;

/**
 * 解绑银行卡
 */
public class UnbindCardActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {


    LinearLayout mHeaderLlBack;//返回
    TextView mHeaderTxtTitle;//标题
    ImageView mIv;//图标
    TextView mBankname;//标签1
    TextView mSiglelimit;//标签2
    TextView mSigledaylimit;//标签3
    RelativeLayout rl;
    Button orderAddressBtnSubmit;

    private MyBankcard card;
    private int position;
    private String token;
    private AlertLoadingDialog alertLoadingDialog;
    private Map<String, String> map;
    private String cardinfo;
    private long transitionDuration;

    @Override
    protected int contentView() {
        return R.layout.activity_unbind_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Extras and token are read before super.onCreate, so anything it triggers already sees
        // them set. card is dereferenced without a null check in initViews.
        card = (MyBankcard) getIntent().getSerializableExtra("card");
        position = getIntent().getIntExtra("position", 0);
        map = (Map<String, String>) getIntent().getSerializableExtra("map");
        SharedPreferences sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = sp.getString("TOKEN", "");
        // 800 on a fresh start, 0 when the activity is recreated from saved state.
        if (savedInstanceState == null) {
            transitionDuration = 800;
        } else {
            transitionDuration = 0;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Kept for onResponse, which compares its ID with the ID of the unbound card.
        cardinfo = SharePrefsUtil.getInstance().getString("cardinfo");
        alertLoadingDialog = new AlertLoadingDialog(this).builder().setMsg(getResources().getString(R.string.waiting));
        mHeaderTxtTitle.setText(getResources().getString(R.string.mywallet_unbindtitle));
        int width2 = ScreenUtils.getScreenWidth();
        // The card panel is full width and 40% of the screen width tall, e.g. a 1080 px wide
        // screen gives 432 px.
        LinearLayout.LayoutParams m = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (width2 * 0.4));
        m.setMargins(SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10));
        rl.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        rl.setLayoutParams(m);
        String bankname = card.BankCode;
        // The raw BankCode is shown unless the map holds a non-empty name for that code. With no
        // map, or a blank entry, the code itself is printed.
        if (map != null && map.size() > 0) {
            if (!TextUtils.isEmpty(map.get(card.BankCode))) {
                bankname = (map.get(card.BankCode));
            }
        }
        // Three lines: the bank name, then the card type (CardType "1" picks the stored-value
        // label, any other value the credit-card label), then the prefix text followed by the
        // account number tail.
        mBankname.setText(bankname + "\n"
                + ("1".equals(card.CardType) ? mContext.getResources().getString(R.string.Stored_value_Card) : mContext.getResources().getString(R.string.credit_card)) + "\n"
                + getResources().getString(R.string.mywallet_bankinstead) + (card.AccountNoTail));

        rl.setBackgroundResource(R.drawable.bankcard_bg);
        // The background must be set from bankcard_bg first. The cast holds only if that resource
        // yields a GradientDrawable, and recoloring it gives each bank its own fill while keeping
        // the shape.
        GradientDrawable gd = (GradientDrawable) rl.getBackground();

        int color = mContext.getResources().getColor(OptionsUtils.getBankBgByCode(card.BankCode));
        gd.setColor(color);//设置填充色
        mIv.setBackgroundResource(OptionsUtils.getBankIconByCode(card.BankCode, this));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.order_address_btn_submit:

                // Unbinding runs only on a positive answer; cancelling leaves everything
                // unchanged.
                AlertDialogUtil.showAlertDialog(this, "提示", "是否确定解除绑定", "取消", "确定", 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                    @Override
                    public void onAlertDialogItemClick(boolean isPositive, int flag) {
                        if (isPositive) unbind();
                    }
                });
                break;
        }
    }

    private void unbind() {
        alertLoadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("card_id", card.ID);
        // token and card_id travel both in the query string and in params. The reply comes back to
        // this activity's onResponse or onFailure under request code 0x0C7.
        VolleyUtils.volleyRequest(mContext, Constants.Url + "bank-cards?token=" + token + "&card_id=" + card.ID, params, params, Request.Method.DELETE, 0x0C7, this);
    }

    @Override
    public void onResponse(String where, int requestcode, String response) {
        alertLoadingDialog.dismiss();
        LogUtils.w("onResponse-unbindcard", response);
        Gson gson = new Gson();
        Response rep;
        // Malformed JSON is treated like a failed reply instead of crashing, so the user sees the
        // unbind-failed message.
        try {
            rep = gson.fromJson(response, Response.class);
        } catch (JsonParseException e) {
            rep = null;
        }
        if (rep != null && "true".equals(rep.result)) {

            Intent intent = new Intent();
            intent.putExtra("position", position);
            // Result code 3 with the position tells the caller which list entry was removed.
            setResult(3, intent);
            showMsg(getResources().getString(R.string.mywallet_unbindsuccess));
            // If the stored card info is the card just unbound, it is blanked so it no longer
            // points at that card.
            if (!TextUtils.isEmpty(cardinfo)) {
                MyBankcard bankcard = gson.fromJson(cardinfo, MyBankcard.class);
                if (this.card.ID.equals(bankcard.ID)) {
                    SharePrefsUtil.getInstance().putString("cardinfo", "");
                }
            }

            finish();
        } else {
            showMsg(getResources().getString(R.string.mywallet_unbindfaild));
        }

    }

    @Override
    public void onFailure(String where, int requestcode, String msg) {
        // The loading dialog opened in unbind is closed on this path as well.
        alertLoadingDialog.dismiss();
        showMsg(msg);
    }
}
