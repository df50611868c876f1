/*
 * Builds a gem search form and turns it into a search request. initData sizes the option cells
 * from the screen metrics, fills the shape, color, cert, place, process and weight layouts through
 * mFragmentOptionsUtil, and registers with EventBus. onClick then resets the form, opens a
 * supplier search, or calls searchGoods. searchGoods reads the chosen options and typed fields
 * back into a map and passes it to GoodsSearchResultActivity. A supplier picked in
 * HeaderSearchActivity comes back as a DataEvent, and onDestroy unregisters and clears the
 * selections.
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

import butterknife.InjectView;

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

public class GemsFragment_Ruby extends BaseFragment {


    @InjectView(R.id.gems_ll_shape)
    LinearLayout mGems_ll_shape;
    @InjectView(R.id.gems_ll_color)
    LinearLayout mGems_ll_color;
    @InjectView(R.id.gems_ll_weight)
    LinearLayout mGems_ll_weight;
    @InjectView(R.id.gems_ll_cert)
    LinearLayout mGems_ll_cert;
    @InjectView(R.id.gems_ll_place)
    LinearLayout mGems_ll_place;
    @InjectView(R.id.gems_ll_deal)
    LinearLayout mGems_ll_deal;
    @InjectView(R.id.gems_ed_weight_small)
    EditText mGems_ed_weight_small;
    @InjectView(R.id.gems_ed_weight_big)
    EditText mGems_ed_weight_big;
    @InjectView(R.id.gems_ed_weight_model)
    EditText mGems_ed_weight_model;
    @InjectView(R.id.gems_btn_search)
    Button mGems_btn_search;
    @InjectView(R.id.gems_btn_reset)
    Button mGems_btn_reset;
    private FragmentOptionsUtil mFragmentOptionsUtil;
    @InjectView(R.id.ll_supplierAndStockId)
    LinearLayout mLl_supplierAndStockId;
@InjectView(R.id.tv_supplier)
TextView mTv_supplier;
    /**
     * The six option layouts in the order resetOptions receives them. It stays null when initData
     * finds no option data, because it is assigned only inside that branch.
     */
    private LinearLayout[] options_lls;
    /**
     * Usable screen width (pixel width minus 60) and the height of each option row. Both are set
     * in initData and used only there to size option cells.
     */
    private int mWidth;
    /**
     * Reused on every search: the list is cleared and refilled with the small and big weights, and
     * mWeightMap keeps it under the key Weight. The request map therefore points to these same
     * objects each time.
     */
    List<String>mWeightList=new ArrayList<String>();
    Map<String,Object>mWeightMap=new HashMap<>();
    private int mHeight;
    private boolean isForeground;
    /**
     * Copied from the fragment arguments in viewInit. It hides the supplier edit box when false,
     * adds OnShelves to the request when true, and is passed on to the result screen.
     */
    private boolean isOnlineSearch;

    @InjectView(R.id.ed_supplier)
    EditText mEdsupplier;
    @InjectView(R.id.ed_stockId)
    EditText mEd_stockId;
    /**
     * Sent to HeaderSearchActivity as goods_type and matched against DataEvent.getGoodsType, so
     * only supplier picks made for this form update mTv_supplier.
     */
    private static final int GOODS_TYPE=41;
    /**
     * The flag goes into the arguments bundle rather than a field, so Android can restore it when
     * it recreates the fragment. viewInit reads it back, so a fragment built without this factory
     * has null arguments there.
     */
    public static GemsFragment_Ruby newInstance(boolean isOnlineSearch) {
        GemsFragment_Ruby fragment = new GemsFragment_Ruby();
        Bundle args = new Bundle();
        args.putBoolean("search_isOnlineSearch", isOnlineSearch);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates with no parent, so layout params on the XML root are not applied at this point.
     */
    @Override
    protected View getChildView(LayoutInflater layoutInflater, ViewGroup container) {
        return layoutInflater.inflate(R.layout.fragment_gems, null);
    }


    @Override
    protected void viewInit() {
        super.viewInit();
        Bundle args = getArguments();
        boolean isOnlineSearch = args.getBoolean("search_isOnlineSearch");
        this.isOnlineSearch = isOnlineSearch;
        mGems_btn_search.setOnClickListener(this);
        mGems_btn_reset.setOnClickListener(this);
        // The supplier edit box shows only when the stocks_filters_supplier preference is set and
        // this is an online search. The second check runs after the first and hides the box again
        // for offline searches. The supplier label is clickable only when the preference is set.
        if (SharePrefsUtil.getInstance().getBoolean("stocks_filters_supplier")) {

            mTv_supplier.setOnClickListener(this);
            mEdsupplier.setVisibility(View.VISIBLE);
        }else{
            mEdsupplier.setVisibility(View.GONE);
        }
        if(!isOnlineSearch){
            mEdsupplier.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears the option groups through resetOptions, then empties the weight range, the
            // stock number and both supplier fields.
            case R.id.gems_btn_reset:
                resetOptions(mFragmentOptionsUtil, 0, options_lls);

                mGems_ed_weight_big.setText("");
                mGems_ed_weight_small.setText("");
                mEd_stockId.setText("");
                mTv_supplier.setText("");
                mEdsupplier.setText("");

                break;
            case R.id.gems_btn_search:
                // Visitors see a prompt first. The login button opens MyLoginActivity with tag
                // cancel, while the other button still runs searchGoods, so a visitor can search
                // without signing in.
                if (AppUtils.isVisitor(mContext)) {
                    AlertDialog alertDialog = new AlertDialog(getActivity());
                    alertDialog.builder();
                    alertDialog.setTitle(getString(R.string.prompt));
                    alertDialog.setMsg(getString(R.string.youNotSingIn));
                    alertDialog
                            .setPositiveButton(getString(R.string.login), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), MyLoginActivity.class);
                                    intent.putExtra("tag", "cancel");
                                    getActivity().startActivity(intent);
                                }
                            })
                            .setNegativeButton(getString(R.string.takeALook), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    searchGoods();
                                }
                            }).show();

                } else {
                    searchGoods();

                }
                break;
            // Opens the supplier search with the current supplier text, GOODS_TYPE and gems as the
            // main type. The chosen supplier comes back later through onEventMainThread, not as an
            // activity result.
            case R.id.tv_supplier:

                Intent intent= new Intent(getActivity(), HeaderSearchActivity.class);
                intent.putExtra("supplier",mTv_supplier.getText().toString());
                intent.putExtra("goods_type",GOODS_TYPE);
                intent.putExtra("goods_main_type","gems");
                startActivity(intent);
                break;
        }
    }

    /**
     * Collects the form into a request map whose keys name the filters. Each option group and the
     * stock number are added only when they hold a value, so an empty group or field adds no
     * condition.
     */
    private void searchGoods() {

        Map<String, Object> map = new HashMap<>();
        // The second argument selects the option group and matches the index initData used to fill
        // that layout: 6 shape, 1 color, 5 cert, 0 place, 2 process.
        List<String> shape_list = mFragmentOptionsUtil.getOptionsList(0, 6);
        List<String> color_list = mFragmentOptionsUtil.getOptionsList(0, 1);
        List<String> cert_list = mFragmentOptionsUtil.getOptionsList(0, 5);
        List<String> place_list = mFragmentOptionsUtil.getOptionsList(0, 0);
        List<String> deal_list = mFragmentOptionsUtil.getOptionsList(0, 2);
        String small = mGems_ed_weight_small.getText().toString();
        String big = mGems_ed_weight_big.getText().toString();


        // A weight range is sent only when both ends are filled. With small 1 and big 3 the map
        // gets between -> {Weight: [1, 3]}, while a single filled end adds nothing.
        if (!TextUtils.isEmpty(small) && !TextUtils.isEmpty(big)) {
            mWeightList.clear();
            mWeightList.add(small);
            mWeightList.add(big);

            mWeightMap.put("Weight",mWeightList);
            map.put("between",mWeightMap);
        }

        // Category is always 1 for this form, whatever else is chosen.
        map.put("Category", "1");
            if (shape_list.size() > 0) {
                map.put("Shape", shape_list);
            }
            if (color_list.size() > 0) {
                map.put("Color", color_list);
            }
            if (place_list.size() > 0) {
                map.put("Place", place_list);
            }
            if (deal_list.size() > 0) {
                map.put("Process", deal_list);
            }
            if (cert_list.size() > 0) {
                map.put("CertType", cert_list);
            }
        // trim makes whitespace-only input count as empty.
        String str_stockNo = mEd_stockId.getText().toString().trim();
        if (!TextUtils.isEmpty(str_stockNo)) {

            map.put("SN", str_stockNo);
        }
        // The typed supplier, or else the one picked in the supplier search, is sent as shortName.
        putSupplier(map, mEdsupplier, mTv_supplier);

            // Online searches restrict results with OnShelves 1; offline searches leave the key
            // out.
            if (isOnlineSearch) {
                map.put("OnShelves", "1");
            }
            Intent intent = new Intent(mContext, GoodsSearchResultActivity.class);
            intent.putExtra("isOnlineSearch", isOnlineSearch);
            // The HashMap travels as a Serializable extra, so every value placed in it must also
            // be serializable for the extra to be written.
            intent.putExtra("requestMap", (Serializable) map);
        intent.putExtra("web_title", getString(R.string.gems) + "-" + getString(R.string.gems_Ruby));
            startActivity(intent);

    }

    /**
     * EventBus calls this on the main thread for each posted DataEvent while the fragment is
     * registered. Events for other goods types and empty strings are ignored, so a blank pick
     * keeps the earlier supplier.
     */
    public void onEventMainThread(DataEvent event){

        if (event.getGoodsType()==GOODS_TYPE) {
            String str = event.getStr();
            if (!TextUtils.isEmpty(str)){

                mTv_supplier.setText(str);
            }

        }
    }
    /**
     * isForeground follows the resumed state: it is true between onResume and onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        isForeground=true;

    }

    @Override
    public void onPause() {

        super.onPause();
        isForeground=false;

    }
    /**
     * Unregisters from EventBus to match the registration in initData. It then clears the group-0
     * selections over the six option layouts, rebuilt here as a local array in the same order as
     * options_lls.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
       EventBus.getDefault().unregister(this);
        LinearLayout[] options_lls ={mGems_ll_shape,mGems_ll_color,mGems_ll_weight,mGems_ll_cert,mGems_ll_place,mGems_ll_deal};

        mFragmentOptionsUtil.clearAllSelected(0,options_lls);
    }

    @Override
    protected void initData() {
        //获取设备宽高
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        //设置options大小
        mWidth = mWidth - 60;
      // Integer division: a screen 1920 px tall gives (1920+50)/23 = 85 px per option row.
      mHeight = (dm.heightPixels+50) / 23;
        mFragmentOptionsUtil = FragmentOptionsUtil.getInstance(mContext);
      // The isRegistered check keeps a repeated initData call from registering the same subscriber
      // twice.
      if (!EventBus.getDefault().isRegistered(this)){
         EventBus.getDefault().register(this);
      }
        OptionsBean optionBean = mFragmentOptionsUtil.getOptionBean();
        // Without option data, no layouts are filled, no focus listeners are set and options_lls
        // stays null.
        if (optionBean != null) {

            // The weight group is read twice: with Constants.OPTIONS_VALUE for the labels that
            // become choice_map keys, and with 0 for the entries that become its values.
            String[] weight_options = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 0, 7, Constants.OPTIONS_VALUE);
            String[] weight_options_value = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 0, 7, 0);
            String[] place_options = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 0, 0, Constants.OPTIONS_VALUE);
            String[] color_options = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 0, 1, Constants.OPTIONS_VALUE);
            String[] deal_options = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 0, 2, Constants.OPTIONS_VALUE);
            String[] cert_options = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 0, 5, Constants.OPTIONS_VALUE);
            String[] shape_options = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, 0, 6, Constants.OPTIONS_VALUE);

            mFragmentOptionsUtil.setOptionsList(mGems_ll_shape, mWidth * 2 / 15, mHeight, shape_options, 0);
            mFragmentOptionsUtil.setOptionsList(mGems_ll_color, mWidth / 6, mHeight, color_options, 0);
            mFragmentOptionsUtil.setOptionsList(mGems_ll_cert, mWidth / 6, mHeight, cert_options, 0);
            // Place cells use a fixed width of 60 dp instead of a fraction of the screen width.
            mFragmentOptionsUtil.setOptionsList(mGems_ll_place, SizeUtils.dp2px(60), mHeight, place_options, 0);
            mFragmentOptionsUtil.setOptionsList(mGems_ll_deal, mWidth / 3, mHeight, deal_options, 0);
            Map<String, String> choice_map = new HashMap<>();
            // Pairs each weight label with the entry at the same index. The loop runs over
            // weight_options_value, so weight_options must be at least as long. A repeated label
            // keeps only its last entry.
            for (int i = 0; i < weight_options_value.length; i++) {
                choice_map.put(weight_options[i], weight_options_value[i]);
            }
            // The weight group receives the full usable width, the label-to-entry map and all
            // three weight inputs.
            mFragmentOptionsUtil.setWeightOptionsList(mGems_ll_weight, mWidth, mHeight, weight_options, choice_map, mGems_ed_weight_small, mGems_ed_weight_big, mGems_ed_weight_model, 0);
            // Focusing either range box clears the selected weight option for group 0, so typing a
            // range starts with no weight option selected.
            mGems_ed_weight_small.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mFragmentOptionsUtil.clearWeightSelected(0, mGems_ll_weight);
                    }
                }
            });
            mGems_ed_weight_big.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mFragmentOptionsUtil.clearWeightSelected(0, mGems_ll_weight);
                    }
                }
            });
            // Assigned before the reset so the reset button later works on this same array.
            options_lls = new LinearLayout[]{mGems_ll_shape, mGems_ll_color, mGems_ll_weight, mGems_ll_cert, mGems_ll_place, mGems_ll_deal};
            resetOptions(mFragmentOptionsUtil, 0, options_lls);

        }
    }


}
