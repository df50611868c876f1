/*
 * Drives a search form for one gem category. viewInit reads option data from FragmentOptionsUtil,
 * fills five option rows and the weight inputs, and registers the fragment on EventBus. The search
 * button builds a request map from the selected options and typed fields and opens
 * GoodsSearchResultActivity with it; visitors are first offered a login but can still search.
 * Tapping the supplier label opens HeaderSearchActivity, and the chosen supplier comes back as a
 * DataEvent tagged with TYPE, which onEventMainThread writes into the label.
 */
package com.pritania.app.products.web_gems.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseFragment;
import com.pritania.app.config.Constants;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.products.other.activity.HeaderSearchActivity;
import com.pritania.app.products.web_gems.activity.GoodsSearchResultActivity;
import com.pritania.app.products.web_gems.custommsg.DataEvent;
import com.pritania.app.products.web_gems.gemsutils.FragmentOptionsUtil;
import com.pritania.app.products.web_gems.model.OptionsBean;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertDialog;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GemsFragment_Tourmaline extends BaseFragment {
    /**
     * These fields are package-private because GemsFragment_Tourmaline$$ViewInjector assigns them
     * directly, so renaming one means changing that class too.
     */
    LinearLayout mGems_ll_shape;
    LinearLayout mGems_ll_color;
    LinearLayout mGems_ll_weight;
    LinearLayout mGems_ll_cert;
    LinearLayout mGems_ll_place;
    LinearLayout mGems_ll_main_deal;
    EditText mGems_ed_weight_small;
    EditText mGems_ed_weight_big;
    EditText mGems_ed_weight_model;
    Button mGems_btn_search;
    Button mGems_btn_reset;
    LinearLayout mLl_supplierAndStockId;
    TextView mTv_supplier;
    EditText mEdsupplier;
    EditText mEd_stockId;

    /**
     * Tags this fragment's supplier lookups. It is sent as goods_type to HeaderSearchActivity and
     * compared with DataEvent.getGoodsType, so events for other goods types are ignored.
     */
    private static final int TYPE = 541;
    /**
     * Reused across searches: searchGoods clears and refills the list, then stores it under Weight
     * in mWeightMap, which goes into the request under between.
     */
    List<String> mWeightList = new ArrayList<>();
    Map<String, Object> mWeightMap = new HashMap<>();
    private static final int SELECT_SUPPLIER_CODE = 0x01;
    private int mWidth;
    private int mHeight;
    private FragmentOptionsUtil mFragmentOptionsUtil;
    private LinearLayout[] options_lls;
    private boolean isForeground;
    private boolean isOnlineSearch;


    /**
     * The flag is stored in the arguments Bundle, so it survives fragment recreation; viewInit
     * reads it back under the same key.
     */
    public static GemsFragment_Tourmaline newInstance(boolean isOnlineSearch) {

        Bundle args = new Bundle();
        args.putBoolean("search_isOnlineSearch", isOnlineSearch);
        GemsFragment_Tourmaline fragment = new GemsFragment_Tourmaline();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_gems, null);

        return view;
    }

    @Override
    protected void viewInit() {
        super.viewInit();
        // This requires creation through newInstance, because without arguments getArguments()
        // returns null and this line throws.
        isOnlineSearch = getArguments().getBoolean("search_isOnlineSearch");
        mGems_btn_search.setOnClickListener(this);
        mGems_btn_reset.setOnClickListener(this);
        // The supplier edit box is visible only when the stored stocks_filters_supplier flag is
        // true and the search is online. The check below hides it for offline searches, but the
        // label's click listener depends on the flag alone.
        boolean stocks_filters_supplier = SharePrefsUtil.getInstance().getBoolean("stocks_filters_supplier");
        if (stocks_filters_supplier) {
            mTv_supplier.setOnClickListener(this);
            mEdsupplier.setVisibility(View.VISIBLE);
        } else {
            mEdsupplier.setVisibility(View.GONE);
        }
        if (!(isOnlineSearch)) {
            mEdsupplier.setVisibility(View.GONE);
        }

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: a 1080x1920 display gives mWidth 1020 and mHeight (1920+50)/23 = 85 by integer
        // division. Shape and color cells then get 1020*2/15 = 136 px, and cert cells get 1020/6 =
        // 170 px.
        mWidth = dm.widthPixels;
        mWidth = mWidth - 60;
        mHeight = (dm.heightPixels + 50) / 23;

        mGems_ll_main_deal.setVisibility(View.GONE);

        mFragmentOptionsUtil = FragmentOptionsUtil.getInstance(mContext);
        // isRegistered prevents a second registration if viewInit runs again; onDestroy
        // unregisters the fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        OptionsBean optionBean = mFragmentOptionsUtil.getOptionBean();
        if (optionBean != null) {
            // 获取weight数据
            String[] shapes = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 4, 7, Constants.OPTIONS_VALUE);
            String[] shape_values = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 4, 7, 0);
            // 获取place和color数据
            String[] colors = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 4, 0, Constants.OPTIONS_VALUE);
            String[] color_values = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 4, 1, Constants.OPTIONS_VALUE);
            // 获取cert和shape数据
            String[] certs = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 4, 5, Constants.OPTIONS_VALUE);
            String[] cert_values = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 4, 6, Constants.OPTIONS_VALUE);
            //设置 shape
            mFragmentOptionsUtil.setOptionsList(mGems_ll_shape, mWidth * 2 / 15, mHeight, cert_values, 4);
            //设置 color
            mFragmentOptionsUtil.setOptionsList(mGems_ll_color, mWidth * 2 / 15, mHeight, color_values, 4);
            //设置 cert
            mFragmentOptionsUtil.setOptionsList(mGems_ll_cert, mWidth / 6, mHeight, certs, 4);
            //设置 loc
            mFragmentOptionsUtil.setOptionsList(mGems_ll_place, SizeUtils.dp2px(60), mHeight, colors, 4);
            //设置 weight
            Map<String, String> map = new HashMap();
            // Pairs each weight label with its value by position. shapes must be at least as long
            // as shape_values, otherwise shapes[i] throws.
            int i = 0;
            for (; i < shape_values.length; i++) {
                map.put(shapes[i], shape_values[i]);
            }
            mFragmentOptionsUtil.setWeightOptionsList(mGems_ll_weight, mWidth, mHeight, shapes, map, mGems_ed_weight_small, mGems_ed_weight_big, mGems_ed_weight_model, 4);
            // 设置对齐
            mFragmentOptionsUtil.setOptionsList(mGems_ll_shape, mWidth, mHeight, cert_values, 4);
            mFragmentOptionsUtil.setOptionsList(mGems_ll_cert, mWidth, mHeight, certs, 4);
            //克拉edittext获取焦点监听
            mGems_ed_weight_small.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mFragmentOptionsUtil.clearWeightSelected(4, mGems_ll_weight);
                    }
                }
            });
            mGems_ed_weight_big.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mFragmentOptionsUtil.clearWeightSelected(4, mGems_ll_weight);
                    }
                }
            });
            // The array is built only when option data exists, and the reset button in onClick
            // passes this same array.
            options_lls = new LinearLayout[]{
                    mGems_ll_shape, mGems_ll_color, mGems_ll_weight, mGems_ll_cert, mGems_ll_place
            };
            // 重置选项
            resetOptions(mFragmentOptionsUtil, 4, options_lls);
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Reset clears the option rows, the weight range, the stock id and both supplier
            // fields.
            case R.id.gems_btn_reset:
                resetOptions(mFragmentOptionsUtil, 4, options_lls);
                mGems_ed_weight_big.setText("");
                mGems_ed_weight_small.setText("");
                mEd_stockId.setText("");
                mTv_supplier.setText("");
                mEdsupplier.setText("");
                break;
            case R.id.gems_btn_search:
                // A visitor gets a dialog instead of an immediate search. Login opens
                // MyLoginActivity with tag cancel, and the other button runs the same searchGoods
                // that a logged-in user reaches directly.
                if (AppUtils.isVisitor(mContext)) {
                    final AlertDialog alertDialog = new AlertDialog(getActivity());
                    alertDialog.builder();
                    alertDialog.setTitle(getString(R.string.prompt));
                    alertDialog.setMsg(getString(R.string.youNotSingIn));
                    alertDialog
                            .setPositiveButton(getString(R.string.login), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent loginIntent = new Intent(getActivity(), MyLoginActivity.class);
                                    loginIntent.putExtra("tag", "cancel");
                                    getActivity().startActivity(loginIntent);
                                }
                            })
                            .setNegativeButton(getString(R.string.takeALook), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //继续浏览
                                    searchGoods();
                                }
                            }).show();
                } else {
                    //搜索货品
                    searchGoods();
                }

                break;
            case R.id.tv_supplier:
                //点击选择供应商时
                Intent intent = new Intent(getActivity(), HeaderSearchActivity.class);
                String s = mTv_supplier.getText().toString();
                intent.putExtra("supplier", s);
                intent.putExtra("goods_type", TYPE);
                intent.putExtra("goods_main_type", "gems");
                startActivity(intent);
                break;
            default:
                break;
        }

    }


    /**
     * Only non-empty option lists and non-blank fields are added, so the request holds just the
     * active filters, while Category is always 5. Example: weights 1 and 3, one color picked,
     * online search gives between {Weight [1,3]}, Category 5, Color [that color], OnShelves 1,
     * plus any supplier entry.
     */
    private void searchGoods() {
        Map<String, Object> map = new HashMap<>();
        List<String> shape = mFragmentOptionsUtil.getOptionsList(4, 6);
        List<String> color = mFragmentOptionsUtil.getOptionsList(4, 1);
        List<String> cert = mFragmentOptionsUtil.getOptionsList(4, 5);
        List<String> loc = mFragmentOptionsUtil.getOptionsList(4, 0);
        String w_s = mGems_ed_weight_small.getText().toString();
        String w_b = mGems_ed_weight_big.getText().toString();
        // Both ends of the range are required; if only one weight is typed, no weight range is
        // sent.
        if (!TextUtils.isEmpty(w_s) && !TextUtils.isEmpty(w_b)) {
            mWeightList.clear();
            mWeightList.add(w_s);
            mWeightList.add(w_b);
            mWeightMap.put("Weight", mWeightList);
            map.put("between", mWeightMap);
        }
        map.put("Category", "5");
        if (shape.size() > 0)
            map.put("Shape", shape);
        if (color.size() > 0)
            map.put("Color", color);
        if (loc.size() > 0)
            map.put("Place", loc);
        if (cert.size() > 0)
            map.put("CertType", cert);
        // The stock id is trimmed, so a box holding only spaces adds no SN.
        String stockId = mEd_stockId.getText().toString().trim();
        if (!TextUtils.isEmpty(stockId)) {
            map.put("SN", stockId);
        }
        // The typed supplier, or else the one picked in the supplier search, is sent as shortName.
        putSupplier(map, mEdsupplier, mTv_supplier);
        // OnShelves is sent only for online searches; the same flag is also passed as its own
        // extra.
        if (isOnlineSearch) {
            map.put("OnShelves", "1");
        }
        Intent intent = new Intent(mContext, GoodsSearchResultActivity.class);
        intent.putExtra("isOnlineSearch", isOnlineSearch);
        // The cast works because HashMap implements Serializable; the values put into the map are
        // carried along with it.
        intent.putExtra("requestMap", (Serializable) map);
        intent.putExtra("web_title", getString(R.string.gems) + "-" + getString(R.string.gems_Tourmaline));
        startActivity(intent);
    }

    /**
     * EventBus calls this on the main thread because of its method name. An empty string leaves
     * the current supplier label unchanged.
     */
    public void onEventMainThread(DataEvent event) {
        if (event.getGoodsType() == TYPE) {
            //获取EventBus发送来的数据
            String s = event.getStr();
            if (!TextUtils.isEmpty(s)) {
                mTv_supplier.setText(s);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in viewInit, so the fragment stops receiving
        // DataEvents once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
