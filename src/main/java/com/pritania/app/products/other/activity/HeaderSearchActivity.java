/*
 * Lets the user pick or type a supplier name and hands it back through EventBus. Startup reads the
 * intent extras, prefills the search box, shows a loading dialog and sends a GET for the supplier
 * list. The response with tag 1 is parsed with Gson and fills the autocomplete dropdown with gems
 * suppliers. Picking a suggestion, tapping cancel or pressing back all go through returnData,
 * which posts a DataEvent and finishes the page. Separate helpers can sort the full supplier list
 * by pinyin into the ListView with a side bar.
 */
package com.pritania.app.products.other.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.config.Constants;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.server.pinyin.CharacterParser;
import com.pritania.app.mainchat.server.pinyin.PinyinComparatorS;
import com.pritania.app.mainchat.server.pinyin.SideBar;
import com.pritania.app.mainchat.ui.adapter.SupplierListAdapter;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.products.other.adapter.HeaderSearchAdapter;
import com.pritania.app.products.web_gems.custommsg.DataEvent;
import com.pritania.app.products.web_gems.model.SupplierBean;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供应商名称搜索页面
 */
public class HeaderSearchActivity extends BaseActivity implements View.OnClickListener,
        VolleyUtils.OnDownDataCompletedListener {
    private static String TAG = "HeaderSearchActivity";
    /**
     * Package-private so HeaderSearchActivity$$ViewInjector, in the same package, can assign these
     * four views.
     */
    AutoCompleteTextView mHeader_search_act;
    TextView mHeader_search_cancel;
    ListView mHeader_search_lv;
    SideBar mHeader_search_sidBar;
    /**
     * Set in initViews before getSuppliers runs, because the request uses it as its callback
     * listener.
     */
    private HeaderSearchActivity mSelf;
    /**
     * 字符转换类工具
     */
    private CharacterParser mCharacterParser;
    private PinyinComparatorS mPinyinComparator;
    /**
     * Holds every row from the last response, including rows that are not gems suppliers.
     */
    private List<SupplierBean.RowsEntity> supplicerList;
    private String supplierStr;
    /**
     * Comes from the goods_type extra, or 99 if that extra is missing, and is sent back in every
     * DataEvent.
     */
    private int str_type;
    private String goods_main_type;
    private String str_supplier;
    private String[] suppliers;
    private AlertLoadingDialog loadingDialog;

    @Override
    protected int contentView() {
        return R.layout.activity_header_search;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // This local shadows the field of the same name, so the field is only set by the cancel
        // button.
        String supplierStr = getIntent().getStringExtra("supplier");
        if (!TextUtils.isEmpty(supplierStr))//如果是从购物车过来的，值不为空
        {
            mHeader_search_act.setText(supplierStr);
        }
        mSelf = this;
        mHeader_search_cancel.setOnClickListener(this);
        str_supplier = this.getIntent().getStringExtra("supplier");
        str_type = this.getIntent().getIntExtra("goods_type", 99);
        goods_main_type = this.getIntent().getStringExtra("goods_main_type");
        // By the time this runs, AutoCompleteTextView has already replaced the text with the
        // chosen suggestion, so the event carries that name untrimmed.
        mHeader_search_act.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                returnData(mHeader_search_act.getText().toString());
                LogUtils.e(TAG, mHeader_search_act.getText().toString());
            }
        });
        getSuppliers();
    }

    /**
     * 向服务器申请供应商名称
     */
    public void getSuppliers() {
        // A new dialog is made on each call, and it is cancelable so the user can dismiss it while
        // waiting.
        loadingDialog = new AlertLoadingDialog(mContext);
        loadingDialog.builder().setCancelable(true).show();
        Map<String, Object> params = new HashMap<String, Object>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        // Sends is_classify=1 and the stored token in the query string, and the token also goes
        // into the params map.
        String responseUrl = Constants.outside("https://supplier-api.example/cg-api/suppliers-dc/") + "?" + "is_classify=" + 1 +
                "&token=" + token;

        params.put("token", token);
        // Tag 1 is how onResponse recognises this request.
        VolleyUtils.volleyRequest(mContext, responseUrl, params, params, Request.Method.GET, 1, mSelf);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_search_cancel:
                // Trimmed here, unlike the suggestion path, so surrounding spaces never reach the
                // event from this button.
                supplierStr = mHeader_search_act.getText().toString().trim();
                returnData(supplierStr);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(String url, int tag, String result) {
        // Closes the dialog on any response, even one with a tag other than 1.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        if (tag == 1) {
            LogUtils.e(TAG, result);
            //json解析
            Gson gson = new Gson();
            SupplierBean supplierBean = gson.fromJson(result, SupplierBean.class);
            supplicerList = supplierBean.getRows();
            int size = supplicerList.size();
            List<String> suppliersList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Only gems rows are listed, using the short name if it is set and the supplier
                // name otherwise. For example, rows {short "A", gems}, {short "", supplier "B Co",
                // gems} and {not gems} give ["A", "B Co"].
                if (supplicerList.get(i).getClassify().isGems()) {
                    String shortname = supplicerList.get(i).getShort_name();
                    if (!TextUtils.isEmpty(shortname)) {
                        suppliersList.add(shortname);
                    } else {
                        suppliersList.add(supplicerList.get(i).getSupplier());
                    }
                }
            }
            // Copied into an array because the adapter takes String[].
            suppliers = new String[suppliersList.size()];
            for (int j = 0; j < suppliersList.size(); j++) {
                suppliers[j] = suppliersList.get(j);
            }
            HeaderSearchAdapter adapter = new HeaderSearchAdapter(this,
                    R.layout.item_header_search, suppliers, -1);
            mHeader_search_act.setAdapter(adapter);
        }
    }

    @Override
    public void onFailure(String url, int tag, String msg) {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * 发送DataEvent事件并关闭页面
     *
     * @param str
     */
    private void returnData(String str) {
        // Posted before finish, so subscribers get str_type together with the chosen text.
        EventBus.getDefault().post(new DataEvent(str_type, str));
        this.mSelf.finish();
    }

    /*
     * 监听返回键 监听返回，返回上级
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends an empty string as the chosen text. Returning true stops the default back
        // handling from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnData("");
            HeaderSearchActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets first_letter on each row before the sort and shows the side bar. It then installs a
     * fresh adapter built from the sorted list.
     */
    private void initData() {
        if (null != supplicerList) {
            // 刷新实例化适配器
            SupplierListAdapter adapter = new SupplierListAdapter(this, supplicerList);
            mHeader_search_lv.setAdapter(adapter);
            // 实例化汉字转换拼音工具类
            mCharacterParser = CharacterParser.getInstance();
            // 实例化汉字转拼音比较器工具类
            mPinyinComparator = PinyinComparatorS.getInstance();
            if (null != supplicerList && supplicerList.size() > 0) {
                handleFriendDataForSort();
            }
            if (supplicerList.size() > 0 && null != mPinyinComparator) {
                Collections.sort(supplicerList, mPinyinComparator);
            }
            mHeader_search_sidBar.setVisibility(View.VISIBLE);
            adapter = new SupplierListAdapter(this, supplicerList);
            mHeader_search_lv.setAdapter(adapter);
            mHeader_search_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                }
            });
        }
    }

    /**
     * Uses the spelling of full_name, or of supplier when full_name is empty. first_letter then
     * gets the whole spelling with its first letter raised, not a single letter.
     */
    private void handleFriendDataForSort() {
        for (SupplierBean.RowsEntity entity : supplicerList) {
            if (!TextUtils.isEmpty(entity.getFull_name())) {
                entity.first_letter = replaceFirstCharacterWithUppercase(mCharacterParser.getSpelling(entity.getFull_name()));
            } else {
                entity.first_letter = replaceFirstCharacterWithUppercase(mCharacterParser.getSpelling(entity.getSupplier()));
            }
        }
    }

    /**
     * Subtracting 32 turns ASCII a–z into A–Z, so "abc" becomes "Abc". An empty string, or one
     * that starts with anything else such as "Abc" or a digit, gives "#". replaceFirst hits index
     * 0 because that is where the first match is found.
     */
    private String replaceFirstCharacterWithUppercase(String originalString) {
        if (!TextUtils.isEmpty(originalString)) {
            char firstChar = originalString.charAt(0);
            if (firstChar >= 'a' && firstChar <= 'z') {
                // 转换为大写字母
                return originalString.replaceFirst(String.valueOf(firstChar), String.valueOf((char) (firstChar - 32)));
            }
        }
        return "#";
    }
}
