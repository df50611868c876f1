/*
 * Lets the user pick one of the bank cards passed in through the "cards" intent extra and returns
 * it to the caller. The list is read before super.onCreate. initViews then loads the bank
 * code-to-name map from shared preferences and shows the cards through MyCardsAdapter in mode 2.
 * Tapping an item sends the chosen card back with result code 2 and closes the screen.
 */
package com.pritania.app.myorder.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.myorder.bean.MyBankcard;
import com.pritania.app.myorder.utils.RecylerPaddingDecoration;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.myorder.wallet.adapter.MyCardsAdapter;
import com.pritania.app.utils.SharePrefsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class SelectCardActivity extends BaseActivity {


    TextView mHeaderTxtTitle;
    RecyclerView mRecylerview;
    private List<MyBankcard> data;
    private Map<String, String> map;
    private MyCardsAdapter myCardsAdapter;


    @Override
    protected int contentView() {
        return R.layout.activity_select_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the list is already in place for initViews if the base
        // class runs it during onCreate.
        data= (List<MyBankcard>) getIntent().getSerializableExtra("cards");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Any exception in this setup is printed and not rethrown, so the screen stays open.
        try {
            String banks = SharePrefsUtil.getInstance().getString("banks");
            if (!TextUtils.isEmpty(banks)) {
                Gson gson = new Gson();

                map = gson.fromJson(banks, new TypeToken<Map<String, String>>() {
                }.getType());
            }
            mHeaderTxtTitle.setText(getResources().getString(R.string.mywallet_selectcardtitle));
            mRecylerview.setLayoutManager(new LinearLayoutManager(this));
            //设置Recyclerview的边距
            mRecylerview.addItemDecoration(new RecylerPaddingDecoration(SizeUtils.dp2px(1f)));
            //装载数据
            if (myCardsAdapter==null){
                myCardsAdapter=new MyCardsAdapter(this,data,2);
                mRecylerview.setAdapter(myCardsAdapter);
            }else {
                myCardsAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
        }
    }

    /**
     * Recyclerview 的Item的点击事件
     * @param view
     * @param position
     */
    public void onItemClick(View view,int position){//选择了某一张银行卡
        Intent intent=new Intent();
        // The chosen card goes back under the "card" extra together with result code 2.
        intent.putExtra("card",data.get(position));
        setResult(2,intent);
        finish();
    }

    /**
     * Same fallback as the cards list: the mapped name, or the code itself when the map is null or
     * empty or has no non-empty entry for the code.
     */
    public String getBankNameByCode(String code){
        if (map != null && map.size() > 0 && !TextUtils.isEmpty(map.get(code))) {
            return map.get(code);
        } else {
            return code;
        }
    }
}
