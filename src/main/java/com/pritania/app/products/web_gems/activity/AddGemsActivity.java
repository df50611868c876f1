/*
 * Collects one gem listing from a form and posts it to the server. initViews reads the category
 * from the launching intent and the stored token. loadDatas uses that category to fetch parallel
 * key and value arrays for each option field and merges them into optionsMap as value text to key.
 * On commit, addGems reads every input and turns the chosen option texts back into keys through
 * optionsMap. It then checks the required fields and posts the form, and the server's reply or
 * error text is shown through the listener callbacks.
 */
package com.pritania.app.products.web_gems.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.products.web_gems.gemsutils.ActivityOptionUtil;
import com.pritania.app.products.web_gems.gemsutils.FragmentOptionsUtil;
import com.pritania.app.products.web_gems.model.OptionsBean;

import java.util.HashMap;
import java.util.Map;

public class AddGemsActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {
    /**
     * Root layout that onClick passes to every option popup.
     */
    LinearLayout mGems_ll;

    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    TextView mHeader_tv_save;

    /**
     * Form inputs read by addGems. The 'ed' views hold typed text, which is read as is. The 'tv'
     * views hold an option text that is mapped to its key through optionsMap.
     */
    EditText mAddGems_ed_weight;
    TextView mAddGems_tv_color;
    TextView mAddGems_tv_place;
    TextView mAddGems_tv_shape;
    TextView mAddGems_tv_deal;
    EditText mAddGems_ed_stockId;
    TextView mAddGems_tv_cut;
    TextView mAddGems_tv_certType;
    TextView mAddGems_ed_certNo;
    TextView mAddGems_ed_measurement;
    TextView mAddGems_tv_cutMethod;
    TextView mAddGems_ed_perCarat;
    TextView mAddGems_ed_perGrain;
    TextView mAddGems_ed_remark;
    Button mAddGems_btn_commit;

    /**
     * Handed to VolleyUtils as the listener that receives onResponse or onFailure.
     */
    private AddGemsActivity mSelf;
    private OptionsBean optionsBean;
    private FragmentOptionsUtil mFragmentOptionsUtil;
    private ActivityOptionUtil optionUtil;

    /**
     * Option keys per field, filled by loadDatas for the current category. Arrays that the
     * category doesn't assign stay null.
     */
    private String[] key_colors;//选项内容
    private String[] key_places;
    private String[] key_shapes;
    private String[] key_process;
    private String[] key_oiliness;
    private String[] key_certTypes;
    private String[] key_cuts;
    private String[] key_cutMethods;

    /**
     * Registers the back header for clicks and loads mainType and token. loadDatas reads mainType,
     * so this must run before it. A missing "type" extra leaves mainType at 0, which matches no
     * case in loadDatas. A missing stored token gives an empty string, and that string is still
     * sent with the request.
     */
    @Override
    protected void initViews() {
        super.initViews();
        mHeader_ll_back.setOnClickListener(this);
        mSelf = this;
        mainType = getIntent().getIntExtra("type", 0);
        SharedPreferences preferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = preferences.getString("TOKEN", "");
    }

    @Override
    protected int contentView() {
        return R.layout.activity_addgems;
    }

    /**
     * Builds optionsMap for the category in mainType. The map is created before the null check so
     * that addGems can always query it. With no OptionsBean the map stays empty, and every option
     * lookup in addGems then returns null.
     */
    @Override
    protected void loadDatas(Intent is) {
        super.loadDatas(is);

        optionUtil = ActivityOptionUtil.getmInstance(mContext);
        mFragmentOptionsUtil = FragmentOptionsUtil.getInstance(mContext);
        optionsBean = mFragmentOptionsUtil.getOptionBean();
        optionsMap = new HashMap<>();
        if (optionsBean == null) return;
        // mainType 1–5 selects the third getGemsOptions argument 0–4. The fourth argument picks
        // the field (0 place, 1 color, 2 process, 3 cut, 4 cut method, 5 cert type, 6 shape, 8
        // oiliness). The last argument asks for keys (0) or values (Constants.OPTIONS_VALUE). For
        // example, mainType 2 reads color keys with (10, 1, 1, 0) and color values with (10, 1, 1,
        // OPTIONS_VALUE).
        switch (mainType) {
            case 1:
                mHeader_txt_title.setText("红宝新增");
                key_colors = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 1, 0);
                key_places = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 0, 0);
                key_shapes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 6, 0);
                key_process = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 2, 0);
                key_cuts = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 3, 0);
                key_certTypes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 5, 0);
                key_cutMethods = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 4, 0);
                value_colors = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 1, Constants.OPTIONS_VALUE);
                value_places = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 0, Constants.OPTIONS_VALUE);
                value_shapes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 6, Constants.OPTIONS_VALUE);
                value_process = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 2, Constants.OPTIONS_VALUE);
                value_cuts = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 3, Constants.OPTIONS_VALUE);
                value_certTypes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 5, Constants.OPTIONS_VALUE);
                value_cutMethods = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 4, Constants.OPTIONS_VALUE);
                break;
            case 2:
                mHeader_txt_title.setText("蓝宝新增");
                key_colors = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 1, 0);
                key_places = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 0, 0);
                key_shapes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 6, 0);
                key_process = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 2, 0);
                key_cuts = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 3, 0);
                key_certTypes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 5, 0);
                key_cutMethods = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 4, 0);
                value_colors = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 1, Constants.OPTIONS_VALUE);
                value_places = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 0, Constants.OPTIONS_VALUE);
                value_shapes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 6, Constants.OPTIONS_VALUE);
                value_process = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 2, Constants.OPTIONS_VALUE);
                value_cuts = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 3, Constants.OPTIONS_VALUE);
                value_certTypes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 5, Constants.OPTIONS_VALUE);
                value_cutMethods = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 4, Constants.OPTIONS_VALUE);
                break;
            case 3:
                mHeader_txt_title.setText("祖母绿新增");
                key_colors = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 2, 1, 0);
                key_places = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 2, 0, 0);
                key_shapes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 2, 6, 0);
                // Only this case fills the oiliness arrays, and it leaves the process arrays
                // unset.
                key_oiliness = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 2, 8, 0);
                key_cuts = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 2, 3, 0);
                key_certTypes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 2, 5, 0);
                key_cutMethods = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 2, 4, 0);
                value_colors = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 2, 1, Constants.OPTIONS_VALUE);
                value_places = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 2, 0, Constants.OPTIONS_VALUE);
                value_shapes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 2, 6, Constants.OPTIONS_VALUE);
                value_oiliness = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 2, 8, Constants.OPTIONS_VALUE);
                value_cuts = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 2, 3, Constants.OPTIONS_VALUE);
                value_certTypes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 2, 5, Constants.OPTIONS_VALUE);
                value_cutMethods = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 2, 4, Constants.OPTIONS_VALUE);
                break;
            case 4:
                mHeader_txt_title.setText("桑坦新增");
                // Cases 4 and 5 set neither the process nor the oiliness arrays.
                key_colors = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 3, 1, 0);
                key_places = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 3, 0, 0);
                key_shapes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 3, 6, 0);
                key_cuts = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 3, 3, 0);
                key_certTypes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 3, 5, 0);
                key_cutMethods = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 3, 4, 0);
                value_colors = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 3, 1, Constants.OPTIONS_VALUE);
                value_places = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 3, 0, Constants.OPTIONS_VALUE);
                value_shapes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 3, 6, Constants.OPTIONS_VALUE);
                value_cuts = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 3, 3, Constants.OPTIONS_VALUE);
                value_certTypes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 3, 5, Constants.OPTIONS_VALUE);
                value_cutMethods = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 3, 4, Constants.OPTIONS_VALUE);
                break;
            case 5:
                mHeader_txt_title.setText("碧玺新增");
                key_colors = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 4, 1, 0);
                key_places = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 4, 0, 0);
                key_shapes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 4, 6, 0);
                key_cuts = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 4, 3, 0);
                key_certTypes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 4, 5, 0);
                key_cutMethods = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 4, 4, 0);
                value_colors = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 4, 1, Constants.OPTIONS_VALUE);
                value_places = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 4, 0, Constants.OPTIONS_VALUE);
                value_shapes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 4, 6, Constants.OPTIONS_VALUE);
                value_cuts = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 4, 3, Constants.OPTIONS_VALUE);
                value_certTypes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 4, 5, Constants.OPTIONS_VALUE);
                value_cutMethods = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 4, 4, Constants.OPTIONS_VALUE);
                break;
        }
        // Each pair is merged into one shared map, and combineOptions skips any pair whose key
        // array is null, such as oiliness outside case 3. Because all fields share the map, a text
        // that appears in two fields maps to the key from the later call.
        combineOptions(key_colors, value_colors);
        combineOptions(key_places, value_places);
        combineOptions(key_shapes, value_shapes);
        combineOptions(key_process, value_process);
        combineOptions(key_certTypes, value_certTypes);
        combineOptions(key_cuts, value_cuts);
        combineOptions(key_cutMethods, value_cutMethods);
        combineOptions(key_oiliness, value_oiliness);
    }

    /**
     * Routes clicks on the seven option fields and the commit button to onClick. The typed fields,
     * such as weight and stock id, get no listener.
     */
    @Override
    protected void initEvents() {
        super.initEvents();
        mAddGems_tv_color.setOnClickListener(this);
        mAddGems_tv_place.setOnClickListener(this);
        mAddGems_tv_shape.setOnClickListener(this);
        mAddGems_tv_deal.setOnClickListener(this);
        mAddGems_tv_cut.setOnClickListener(this);
        mAddGems_tv_certType.setOnClickListener(this);
        mAddGems_tv_cutMethod.setOnClickListener(this);
        mAddGems_btn_commit.setOnClickListener(this);
    }

    /**
     * Dispatches on view id. The header back button closes the screen. Each option field opens a
     * popup, passing its value array, the field itself and mGems_ll. Commit runs addGems.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.addGems_tv_color:
                optionUtil.showPopupWindow(value_colors, mAddGems_tv_color, mGems_ll);
                break;
            case R.id.addGems_tv_place:
                optionUtil.showPopupWindow(value_places, mAddGems_tv_place, mGems_ll);
                break;
            case R.id.addGems_tv_shape:
                optionUtil.showPopupWindow(value_shapes, mAddGems_tv_shape, mGems_ll);
                break;
            case R.id.addGems_tv_deal:
                optionUtil.showPopupWindow(value_process, mAddGems_tv_deal, mGems_ll);
                break;
            case R.id.addGems_tv_cut:
                optionUtil.showPopupWindow(value_cuts, mAddGems_tv_cut, mGems_ll);
                break;
            case R.id.addGems_tv_certType:
                optionUtil.showPopupWindow(value_certTypes, mAddGems_tv_certType, mGems_ll);
                break;
            case R.id.addGems_tv_cutMethod:
                optionUtil.showPopupWindow(value_cutMethods, mAddGems_tv_cutMethod, mGems_ll);
                break;
            case R.id.addGems_btn_commit:
                //添加宝石
                addGems();
                break;
        }
    }

    /**
     * Validates the form and posts it. Required checks run in this order: weight, color, place,
     * stock id, cert type, price. The first empty one shows its message and returns before any
     * request is made. Optional fields are added only when non-empty, so the server never receives
     * empty strings for them.
     */
    private void addGems() {
        String weight = mAddGems_ed_weight.getText().toString();//重量
        String color = mAddGems_tv_color.getText().toString();//颜色
        String place = mAddGems_tv_place.getText().toString();//产地
        String shape = mAddGems_tv_shape.getText().toString();//形状
        String dealType = mAddGems_tv_deal.getText().toString();//处理方式
        // cert_No holds the stock-id text and is sent as OriginSN. certNo below is the certificate
        // number.
        String cert_No = mAddGems_ed_stockId.getText().toString();//货号
        String cut = mAddGems_tv_cut.getText().toString();//切工
        String certType = mAddGems_tv_certType.getText().toString();//证书类型
        String certNo = mAddGems_ed_certNo.getText().toString();//证书号
        String measurement = mAddGems_ed_measurement.getText().toString();//菱形比
        String cutMethod = mAddGems_tv_cutMethod.getText().toString();//切割方式
        String perCarat = mAddGems_ed_perCarat.getText().toString();//每克拉价格
        String perGrain = mAddGems_ed_perGrain.getText().toString();//每粒价格
        String remark = mAddGems_ed_remark.getText().toString();//备注
        //选中文字对应的选项key
        String colorValue = optionsMap.get(color);
        String shapeValue = optionsMap.get(shape);
        String placeValue = optionsMap.get(place);
        String dealValue = optionsMap.get(dealType);
        String cutValue = optionsMap.get(cut);
        String cutMethodValue = optionsMap.get(cutMethod);
        String certTypeValue = optionsMap.get(certType);
        //上传参数map
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(weight)) {
            showMsg("重量不能为空");
            return;
        }
        params.put("Weight", weight);
        // Color is checked on the looked-up key rather than the text, so any text that isn't an
        // option counts as missing.
        if (TextUtils.isEmpty(colorValue)) {
            showMsg("颜色不能为空");
            return;
        }
        params.put("Color", colorValue);
        if (TextUtils.isEmpty(placeValue)) {
            showMsg("产地不能为空");
            return;
        }
        params.put("Place", placeValue);
        if (!TextUtils.isEmpty(shapeValue)) {
            params.put("Shape", shapeValue);
        }
        if (!TextUtils.isEmpty(dealValue)) {
            params.put("Process", dealValue);
        }
        if (TextUtils.isEmpty(cert_No)) {
            showMsg("货号不能为空");
            return;
        }
        params.put("OriginSN", cert_No);
        if (!TextUtils.isEmpty(cutValue)) {
            params.put("Cut", cutValue);
        }
        if (TextUtils.isEmpty(certTypeValue)) {
            showMsg("证书类型不能为空");
            return;
        }
        params.put("CertType", certTypeValue);
        if (!TextUtils.isEmpty(certNo)) {
            params.put("CertNo", certNo);
        }
        if (!TextUtils.isEmpty(measurement)) {
            params.put("Measurement", measurement);
        }
        if (!TextUtils.isEmpty(cutMethodValue)) {
            params.put("CutMethod", cutMethodValue);
        }

// The per-grain price is the one sent as Price, and it is required. For example, perGrain "1200"
// puts Price=1200 into the map.
if (!TextUtils.isEmpty(perGrain)){
        params.put("Price",perGrain);
        }else {
            showMsg("价格不能为空");
            return;
        }
        if (!TextUtils.isEmpty(remark)){
        params.put("Comments",remark);
        }
        // These three entries are set on every request regardless of input. Category is mainType
        // written in decimal, so mainType 3 becomes "3".
        params.put("Images", "8ea01914-33be-11e7-94e4-00163e00b689_0.jpg");
        params.put("OnShelves", "1");
        params.put("Category", mainType+ "");

        params.put("token",token);

        // Posts the form to HttpUrl.GEMS_ADD with this activity as the listener. The result comes
        // back through onResponse or onFailure.
        VolleyUtils.volleyRequest(mContext, HttpUrl.GEMS_ADD, params, params, Request.Method.POST, 1829, mSelf);
    }

    private static String TAG = AddGemsActivity.class.getSimpleName();
    private String token;
    private int mainType;

    /**
     * Maps each option value text to its key for all fields of the current category.
     * combineOptions fills it and addGems reads it.
     */
    private Map<String, String> optionsMap; //字符key value 集合

    /**
     * Shows the raw server reply without parsing it, and the screen stays open.
     */
    @Override
    public void onResponse(String path, int qid, String response) {
        showMsg(response);
    }

    /**
     * Shows the error text. Nothing in the form is cleared, so commit can be pressed again with
     * the same input.
     */
    @Override
    public void onFailure(String path, int qid, String errorMsg) {
        showMsg(errorMsg);
    }

    /**
     * Option value arrays, parallel to the key_ arrays: index i of value_colors pairs with index i
     * of key_colors.
     */
    private String[] value_colors;//选项value
    private String[] value_places;
    private String[] value_shapes;
    private String[] value_process;
    private String[] value_oiliness;
    private String[] value_certTypes;
    private String[] value_cuts;
    private String[] value_cutMethods;

    /**
     * Inverts a parallel pair into optionsMap as values[i] → keys[i]. A null key array or arrays
     * of different lengths add nothing. Duplicate values keep the key with the higher index. For
     * example, keys {"a","b"} and values {"Red","Blue"} put Red→a and Blue→b.
     */
    private void combineOptions(String[] keys, String[] values) {
        if (keys == null) return;
        if (!(values != null & keys.length == values.length)) return;

        for (int i = 0; i < keys.length; i++) {
            optionsMap.put(values[i], keys[i]);
        }
    }
}
