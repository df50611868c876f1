/*
 * Binds each inlay row to a list item view and lets the user delete rows through a server request.
 * The constructor builds the shared item animation and code-to-label maps, and `convert` uses
 * these maps for each row: known codes become labels and unknown codes are shown as they are. A
 * delete click asks for confirmation, shows a loading dialog and sends a DELETE request.
 * `onResponse` or `onFailure` then closes that dialog, and a successful result removes the
 * matching row from `mDatas`.
 */
package com.pritania.app.products.inlays.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.pritania.app.R;
import com.pritania.app.adapter.CommonAdapter;
import com.pritania.app.adapter.ViewHolder;
import com.pritania.app.config.Constants;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.InlaysBean;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own Volley listener, so both callbacks handle every request this adapter sends.
 */
public class Adapter_Inlays extends CommonAdapter<InlaysBean.RowsEntity> implements VolleyUtils.OnDownDataCompletedListener {

    private SharedPreferences pwsp;
    private AlertLoadingDialog loading;
    private int goodID;
    /**
     * These static URLs are built once, when the class loads, from `Constants.getLanguage()`, so
     * later calls to that method do not change them.
     */
    private static String deleteUrl = Constants.getLanguage() + "inlays/";
    private static String deleteUrl_empty = Constants.getLanguage() + "inlays-settings/";
    private static String getSuppliserUrl = Constants.getLanguage() + "suppliers/";
    private String token;
    private boolean mIsOnlineSearch;
    private static final int SUCCESS = 1;
    private static final int ERROR = 2;
    private static final int FAILED = 3;
    private static final int GETSUPPLIERS_SUCCESS = 4;
    private static final int GETSUPPLIERS_ERROR = 5;
    private static final int GETSUPPLIERS_FAILED = 6;


    // 字段数据
    private Map<String, String> mainTypeMap;
    private Map<String, String> typeMap;
    private Map<String, String> styleMap;
    private Map<String, String> placeMap;
    private Map<String, String> materialMap;
    private Map<String, String> colorMap;
    private Map<String, String> isStockMap;

    /**
     * One controller is shared by all rows. Each child scales from zero to full size over 300 ms,
     * and the 0.5 delay starts each child 150 ms after the previous one.
     */
    private LayoutAnimationController lac;
    /**
     * Decides how rows are drawn and deleted: "3" hides the clarity, color and place rows and
     * deletes through the settings endpoint, while "2" shows color labels from `colorMap`.
     */
    private String mainType;

    /**
     * `initData` must run after `super`, because the place and color labels are read through
     * `mContext`, which the base class holds.
     */
    public Adapter_Inlays(Context context, List<InlaysBean.RowsEntity> mDatas, int itemLayoutId, String token, boolean isOnlineSearch, String mainType) {
        super(context, mDatas, itemLayoutId);
        ScaleAnimation sa = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
        sa.setDuration(300);
        lac = new LayoutAnimationController(sa, 0.5f);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        pwsp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        this.token = token;
        mIsOnlineSearch = isOnlineSearch;
        this.mainType = mainType;
        initData();
    }

    /**
     * Called for each visible row. Text is set from the row's fields, and coded values are looked
     * up in the maps first.
     */
    @Override
    public void convert(ViewHolder viewHolder, final InlaysBean.RowsEntity Item) {
        viewHolder.getLayout(R.id.inlays_search_item).setLayoutAnimation(lac);
        viewHolder.setText(R.id.tv_zhuShi_inlays, Item.MainWeight + "");
        viewHolder.setText(R.id.tv_xiLie_inlays, Item.Series);
        viewHolder.setText(R.id.tv_fuShi_inlays, Item.SideWeight + "");
        viewHolder.setText(R.id.tv_clarity_inlays, Item.MainClarity);
        viewHolder.setText(R.id.tv_totalWeight_inlays, Item.Weight + "");
        viewHolder.setText(R.id.tv_color_inlays, Item.MainColor);
        // Produces a label only for the codes "1" and "0". Any other value finds no entry, so the
        // text is set to null.
        viewHolder.setText(R.id.tv_isStock_inlays, isStockMap.get(Item.IsStock + ""));
        viewHolder.setText(R.id.tv_price_inlays, Item.Price + "");
        //获取图片地址
        String imgUrl = Item.Images;
        String strPlace;
        // Falls back to the raw code when the map has no entry. For example, "HK" shows the
        // `R.string.HK` text, while an unlisted "XYZ" shows "XYZ" itself.
        strPlace = placeMap.get(Item.Place) != null ? placeMap.get(Item.Place) : Item.Place;
        viewHolder.setText(R.id.tv_place_inlays, strPlace);
        viewHolder.setText(R.id.tv_place_inlays_, strPlace);
        String strQuality;
        strQuality = materialMap.get(Item.Quality) != null ? materialMap.get(Item.Quality + "") : Item.Quality;
        viewHolder.setText(R.id.tv_material_inlays, strQuality);
        viewHolder.setText(R.id.tv_material_inlays_, strQuality);
        // These visibility changes apply only when `mainType` is "3". Here the place and material
        // rows move to their alternate views, and a description row is shown.
        if ("3".equals(mainType)) {
            LinearLayout ll_clarity = (LinearLayout) viewHolder.getView(R.id.ll_clarity);
            LinearLayout ll_color = (LinearLayout) viewHolder.getView(R.id.ll_color);
            LinearLayout ll_place = (LinearLayout) viewHolder.getView(R.id.ll_place);
            LinearLayout ll_place_ = (LinearLayout) viewHolder.getView(R.id.ll_place_);
            LinearLayout ll_material = (LinearLayout) viewHolder.getView(R.id.ll_material);
            LinearLayout ll_description = (LinearLayout) viewHolder.getView(R.id.ll_description);
            viewHolder.setText(R.id.tv_description_inlays, Item.Descript);
            ll_clarity.setVisibility(View.GONE);
            ll_color.setVisibility(View.GONE);
            ll_place.setVisibility(View.GONE);
            ll_place_.setVisibility(View.VISIBLE);
            ll_material.setVisibility(View.VISIBLE);
            ll_description.setVisibility(View.VISIBLE);
        } else if ("2".equals(mainType)) {
            String strColor;
            // Replaces the raw color text set above. "PINK" becomes the `R.string.pink` label, and
            // codes outside the map stay as given.
            strColor = colorMap.get(Item.MainColor) != null ? colorMap.get(Item.MainColor) : Item.MainColor;
            viewHolder.setText(R.id.tv_color_inlays, strColor);
        }
        // Only rows from a local list get the delete icon; rows from an online search never do.
        if (!mIsOnlineSearch) {
            final ImageView ivDelete = (ImageView) viewHolder.getView(R.id.iv_cancel_inlays);
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        AlertDialog ad = new AlertDialog(mContext);
                        ad.builder();
                        ad.setTitle(mContext.getString(R.string.confirm));
                        ad.setMsg(mContext.getString(R.string.deleteThisData));
                        ad.setPositiveButton(mContext.getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loading = new AlertLoadingDialog(mContext).builder();
                                loading.setMsg(mContext.getString(R.string.deleting));
                                loading.show();
                                // `goodID` is set before the request because `onResponse` uses it
                                // to find the row to remove. It holds only the last confirmed
                                // item, so a second confirm before the first reply replaces it.
                                goodID = Item.ID;
                                try {
                                    if ("3".equals(mainType)) {
                                        // Builds the URL as base + ID + "?token=" + token. For ID
                                        // 42 the path ends in "inlays-settings/42" when `mainType`
                                        // is "3", and in "inlays/42" otherwise.
                                        delete(deleteUrl_empty + Item.ID + "?token=" + token, token, Item.ID);
                                    } else {
                                        delete(deleteUrl + Item.ID + "?token=" + token, token, Item.ID);
                                    }
                                } catch (Exception e) {
                                    LogUtils.e("info", "删除失败:" + e.toString());
                                    // If building or sending the request throws, no callback will
                                    // arrive, so the dialog is closed here.
                                    loading.dismiss();
                                }
                            }
                        }).setNegativeButton(mContext.getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    } catch (Exception e) {
                        LogUtils.e("info", "删除ss失败:" + e.toString());
                    }

                }
            });
        }
        try {
            // `Images` may hold several addresses joined by "|"; only the first is loaded. For
            // example, "a.jpg|b.jpg" loads "a.jpg". A null `Images` throws here, and the catch
            // below logs it without stopping the bind.
            String strOne[] = imgUrl.split("\\|");
            LogUtils.e("adapter", "图片地址：" + Item.Images + ",,," + strOne[0]);
            Glide.with(mContext).load(strOne[0])
                    .into((ImageView) viewHolder.getView(R.id.iv_img_inlays));
        } catch (Exception e) {
            LogUtils.e("adapter", "图片地址异常：" + e.getMessage());
        }

    }

    /**
     * The token goes both in the URL query and in the params map passed to Volley. Code 2246 tags
     * the reply so `onResponse` can recognise it.
     */
    private void delete(String url, String token, int goodsID) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        // 3: DELETE method, 2246: request code of the delete request
        VolleyUtils.volleyRequest(mContext, url, params, params, Request.Method.DELETE, 2246, this);
    }

    class DeleteResult {
        public boolean result;
        public String msg;
    }

    @Override
    public void onResponse(String url, int requestData, String response) {
        if (loading != null) {
            loading.dismiss();
        }
        Gson gJson = new Gson();
        if (requestData == 2246) {
            SimpleResultBean dr = gJson.fromJson(response, SimpleResultBean.class);
            // On success, only the first row whose ID equals `goodID` is removed, and the list is
            // redrawn. If no row matches, only the toast appears. On failure, the server's `msg`
            // is shown and the list is unchanged.
            if (dr.result) {
                Toast.makeText(mContext, mContext.getString(R.string.successfullyDeleted), Toast.LENGTH_SHORT).show();
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).ID == goodID) {
                        mDatas.remove(i);
                        notifyDataSetChanged();
                        break;
                    }
                }
            } else {
                Toast.makeText(mContext, dr.msg + "", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(String url, int requestData, String error) {
        if (loading != null) {
            loading.dismiss();
        }
        Toast.makeText(mContext, error + "", Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates fresh maps on each call. The place and color labels come from string resources, so
     * they follow the app's current language.
     */
    private void initData() {
        mainTypeMap = new HashMap<String, String>();
        typeMap = new HashMap<String, String>();
        styleMap = new HashMap<String, String>();
        placeMap = new HashMap<String, String>();
        materialMap = new HashMap<String, String>();
        colorMap = new HashMap<String, String>();
        isStockMap = new HashMap<String, String>();
        // Keys are the string form of `IsStock`, matching the `Item.IsStock + ""` lookup in
        // `convert`.
        isStockMap.put("1", "现货");
        isStockMap.put("0", "订制");

        typeMap.put("1", "戒指");
        typeMap.put("2", "吊坠");
        typeMap.put("3", "耳饰");
        typeMap.put("4", "项链");
        typeMap.put("5", "链镯");
        typeMap.put("6", "情侣");
        typeMap.put("7", "套装");
        typeMap.put("8", "多用");
        styleMap.put("豪华", "1");
        styleMap.put("经典", "2");
        styleMap.put("简约", "3");
        styleMap.put("阳光", "4");
        styleMap.put("形意", "5");
        styleMap.put("中性", "6");
        styleMap.put("花俏", "7");
        materialMap.put("1", "K金");
        materialMap.put("2", "铂金");
        materialMap.put("3", "钯金");
        materialMap.put("4", "其它");

        placeMap.put("CHN", mContext.getString(R.string.CHN));
        placeMap.put("IND", mContext.getString(R.string.IND));
        placeMap.put("ISR", mContext.getString(R.string.ISR));
        placeMap.put("HK", mContext.getString(R.string.HK));
        placeMap.put("BEL", mContext.getString(R.string.BEL));
        placeMap.put("USA", mContext.getString(R.string.USA));
        placeMap.put("TL", mContext.getString(R.string.TL));
        placeMap.put("UAE", mContext.getString(R.string.UAE));
        placeMap.put("GZ", mContext.getString(R.string.GZ));
        placeMap.put("SH", mContext.getString(R.string.SH));
        placeMap.put("BJ", mContext.getString(R.string.BJ));
        placeMap.put("HZ", mContext.getString(R.string.HZ));
        placeMap.put("SZ", mContext.getString(R.string.SZ));
        placeMap.put("JPN", mContext.getString(R.string.JPN));
        placeMap.put("UN", mContext.getString(R.string.UN));

        colorMap.put("YELLOW", mContext.getString(R.string.yellow));
        colorMap.put("PINK", mContext.getString(R.string.pink));
        colorMap.put("BLACK", mContext.getString(R.string.black));
        colorMap.put("BROWN", mContext.getString(R.string.brown));
        colorMap.put("ORANGE", mContext.getString(R.string.orange));
        colorMap.put("OTHER", mContext.getString(R.string.other));

    }
}
