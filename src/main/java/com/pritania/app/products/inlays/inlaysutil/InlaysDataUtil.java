/*
 * Builds lookup tables that turn inlay codes into display labels for the main type, type, style,
 * material, place, color, status and stock state. All eight public maps stay null until `initData`
 * runs. Each call to `initData` replaces them with newly built maps. Most labels are fixed text,
 * but the place, color and status labels come from the app-wide resources of `CustomApplication`,
 * so they follow its current locale.
 */
package com.pritania.app.products.inlays.inlaysutil;

import android.content.res.Resources;

import com.pritania.app.CustomApplication;
import com.pritania.app.R;

import java.util.HashMap;
import java.util.Map;

public class InlaysDataUtil {
    // 字段数据
    public Map<String, String> mainTypeMap;
    public Map<String, String> typeMap;
    public Map<String, String> styleMap;
    public Map<String, String> placeMap;
    public Map<String, String> materialMap;
    public Map<String, String> colorMap;
    public Map<String, String> statusMap;
    public Map<String, String> isStockMap;

    /**
     * Must be called before any map is read. It needs `CustomApplication.getInstance()` to return
     * a live instance to reach the resources.
     */
    public void initData() {
        mainTypeMap = new HashMap<String, String>();
        typeMap = new HashMap<String, String>();
        styleMap = new HashMap<String, String>();
        placeMap = new HashMap<String, String>();
        materialMap = new HashMap<String, String>();
        colorMap = new HashMap<String, String>();
        statusMap = new HashMap<String, String>();
        isStockMap = new HashMap<String, String>();
        // "3" is the main type that `Adapter_Inlays` lays out and deletes differently.
        mainTypeMap.put("3", "空托");
        mainTypeMap.put("1", "白钻");
        mainTypeMap.put("2", "彩钻");

        typeMap.put("1", "戒指");
        typeMap.put("2", "吊坠");
        typeMap.put("3", "耳饰");
        typeMap.put("4", "项链");
        typeMap.put("5", "链镯");
        typeMap.put("6", "情侣");
        typeMap.put("7", "套装");
        typeMap.put("8", "多用");
        // Keys here are the numeric codes, and the values are the labels.
        styleMap.put("1", "豪华");
        styleMap.put("2", "经典");
        styleMap.put("3", "简约");
        styleMap.put("4", "阳光");
        styleMap.put("5", "形意");
        styleMap.put("6", "中性");
        styleMap.put("7", "花俏");
        materialMap.put("1", "K金");
        materialMap.put("2", "铂金");
        materialMap.put("3", "钯金");
        materialMap.put("4", "其它");
        // Place and color codes are the same keys the adapter looks up. The labels are the app's
        // strings, which only the app's resources hold.
        Resources res = CustomApplication.getInstance().getResources();
        placeMap.put("CHN", res.getString(R.string.CHN));
        placeMap.put("IND", res.getString(R.string.IND));
        placeMap.put("ISR", res.getString(R.string.ISR));
        placeMap.put("HK", res.getString(R.string.HK));
        placeMap.put("BEL", res.getString(R.string.BEL));
        placeMap.put("USA", res.getString(R.string.USA));
        placeMap.put("TL", res.getString(R.string.TL));
        placeMap.put("UAE", res.getString(R.string.UAE));
        placeMap.put("GZ", res.getString(R.string.GZ));
        placeMap.put("SH", res.getString(R.string.SH));
        placeMap.put("BJ", res.getString(R.string.BJ));
        placeMap.put("HZ", res.getString(R.string.HZ));
        placeMap.put("SZ", res.getString(R.string.SZ));
        placeMap.put("JPN", res.getString(R.string.JPN));
        placeMap.put("UN", res.getString(R.string.UN));
        colorMap.put("YELLOW", res.getString(R.string.yellow));
        colorMap.put("PINK", res.getString(R.string.pink));
        colorMap.put("BLACK", res.getString(R.string.black));
        colorMap.put("BROWN", res.getString(R.string.brown));
        colorMap.put("ORANGE", res.getString(R.string.orange));
        colorMap.put("OTHER", res.getString(R.string.other));
        // Status codes run from "0" to "5". A code outside that range has no entry, so a lookup
        // returns null.
        statusMap.put("0", res.getString(R.string.NotAvailable));
        statusMap.put("1", res.getString(R.string.InStock));
        statusMap.put("2", res.getString(R.string.OutOnMemo));
        statusMap.put("3", res.getString(R.string.Laboratory));
        statusMap.put("4", res.getString(R.string.Hold));
        statusMap.put("5", res.getString(R.string.Exhibition));
        // The keys are the same "1" and "0" that the adapter uses for `IsStock`.
        isStockMap.put("1", "现货");
        isStockMap.put("0", "订制");
    }
}
