package com.pritania.app;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.products.stocks.OssResultListener;
import com.pritania.app.products.stocks.OssUploadUtil;
import com.pritania.app.specailproduct.adapter.ImagePickerAdapter;
import java.util.HashMap;
import java.util.Map;

/**
 * Diamond detail screen for stock management. It translates the coded fields of a stone into
 * localized labels through the static maps below.
 */
public class DiamondDetail_KuCunGuanLi extends Activity implements VolleyUtils.OnDownDataCompletedListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnClickListener, OssUploadUtil.OssUploadUtilListener, OssResultListener {
    /**
     * These maps are static, so every instance of this activity shares them. Each run of initData
     * overwrites the labels with strings for the current locale, so a lookup returns whatever
     * language was active when initData last ran.
     */
    private static Map<String, String> shapeMap = new HashMap<>();
    private static Map<String, String> placeMap = new HashMap<>();
    private static Map<String, String> hueMap = new HashMap<>();
    private static Map<String, String> milkyMap = new HashMap<>();
    private static Map<String, String> hAMap = new HashMap<>();
    private static Map<String, String> balckDefectMap = new HashMap<>();
    private static Map<String, String> otherDefectMap = new HashMap<>();
    private static Map<String, String> colorMap = new HashMap<>();
    private static Map<String, String> intenseMap = new HashMap<>();
    private static Map<String, String> statusMap = new HashMap<>();
    TextView header_txt_title;
    /**
     * Chooses the title in initData: 3000 for white diamonds, 4000 for fancy-colour diamonds.
     */
    private int searchType;

    // Fills the code-to-label lookup maps from string resources and sets the title by search type.
    private void initData() {
        // Shape codes are stored as strings. A numeric shape id has to be turned into its decimal
        // string before lookup, so 10 becomes "10" for Cushion. Insertion order does not matter in
        // a HashMap.
        shapeMap.put("1", getString(R.string.Round));
        shapeMap.put("5", getString(R.string.Oval));
        shapeMap.put("10", getString(R.string.Cushion));
        shapeMap.put("6", getString(R.string.Pear));
        shapeMap.put("8", getString(R.string.Heart));
        shapeMap.put("7", getString(R.string.Marquise));
        shapeMap.put("2", getString(R.string.Princess));
        shapeMap.put("3", getString(R.string.Emerald));
        shapeMap.put("4", getString(R.string.Radian));
        shapeMap.put("9", getString(R.string.Triangle));
        shapeMap.put("11", getString(R.string.Others));

        // Place codes are upper-case abbreviations and are looked up as given. A code not listed
        // here, for example a lower-case variant, gets null.
        placeMap.put("CHN", getString(R.string.CHN));
        placeMap.put("IND", getString(R.string.IND));
        placeMap.put("ISR", getString(R.string.ISR));
        placeMap.put("HK", getString(R.string.HK));
        placeMap.put("BEL", getString(R.string.BEL));
        placeMap.put("USA", getString(R.string.USA));
        placeMap.put("TL", getString(R.string.TL));
        placeMap.put("UAE", getString(R.string.UAE));
        placeMap.put("GZ", getString(R.string.GZ));
        placeMap.put("SH", getString(R.string.SH));
        placeMap.put("BJ", getString(R.string.BJ));
        placeMap.put("HZ", getString(R.string.HZ));
        placeMap.put("SZ", getString(R.string.SZ));
        placeMap.put("JPN", getString(R.string.JPN));
        placeMap.put("UN", getString(R.string.UN));

        // Only 3000 and 4000 set a title. Any other searchType leaves the header text as it was.
        // Both header_txt_title and searchType must be assigned before initData runs, or this
        // throws or picks the wrong branch.
        if (3000 == searchType) {
            header_txt_title.setText(getString(R.string.whiteDiamondDetails));
        } else if (4000 == searchType) {
            header_txt_title.setText(getString(R.string.fancyColorDiamondDetails));
        }


        //奶色字典
        milkyMap.put("NA", getString(R.string.NA));
        // "NA" also appears in the hue, black-defect, other-defect and hA maps. In every one it
        // maps to the same R.string.NA label.
        milkyMap.put("ML", getString(R.string.ML));
        milkyMap.put("ML0", getString(R.string.ML0));
        milkyMap.put("ML1", getString(R.string.ML1));
        milkyMap.put("ML2", getString(R.string.ML2));
        milkyMap.put("ML3", getString(R.string.ML3));
        milkyMap.put("ML4", getString(R.string.ML4));
        milkyMap.put("ML5", getString(R.string.ML5));

        hueMap.put("NA", getString(R.string.NA));
        hueMap.put("YL", getString(R.string.YL));
        hueMap.put("Fancy", getString(R.string.Fancy));
        hueMap.put("BR0", getString(R.string.BR0));
        hueMap.put("BR1", getString(R.string.BR1));
        hueMap.put("BR2", getString(R.string.BR2));
        hueMap.put("BR3", getString(R.string.BR3));
        hueMap.put("BR4", getString(R.string.BR4));
        // This key contains a space, but the resource name has none. Lookups must pass the code
        // with the space included.
        hueMap.put("BR0 GR0", getString(R.string.BR0GR0));
        hueMap.put("GR0", getString(R.string.GR0));
        hueMap.put("GR1", getString(R.string.GR1));
        hueMap.put("GR2", getString(R.string.GR2));
        hueMap.put("GR3", getString(R.string.GR3));
        hueMap.put("GR4", getString(R.string.GR4));
        hueMap.put("BR", getString(R.string.BR));
        hueMap.put("GR", getString(R.string.GR));
        hueMap.put("MIX", getString(R.string.MIX));
        hueMap.put("MIX1", getString(R.string.MIX1));
        hueMap.put("MIX2", getString(R.string.MIX2));
        hueMap.put("PK", getString(R.string.PK));
        hueMap.put("PK1", getString(R.string.PK1));
        hueMap.put("PK2", getString(R.string.PK2));
        hueMap.put("GY", getString(R.string.GY));

        //库存状态
        statusMap.put("0", getString(R.string.NotAvailable));
        // Status codes "0" to "5" are string keys. Any status outside this range returns null from
        // get, so callers must handle a missing label.
        statusMap.put("1", getString(R.string.InStock));
        statusMap.put("2", getString(R.string.OutOnMemo));
        statusMap.put("3", getString(R.string.Laboratory));
        statusMap.put("4", getString(R.string.Hold));
        statusMap.put("5", getString(R.string.Exhibition));

        //黑斑缺陷
        balckDefectMap.put("NA", getString(R.string.NA));
        balckDefectMap.put("BK", getString(R.string.BK));
        balckDefectMap.put("BK0", getString(R.string.BK0));
        balckDefectMap.put("BK1", getString(R.string.BK1));
        balckDefectMap.put("BK2", getString(R.string.BK2));
        balckDefectMap.put("BK3", getString(R.string.BK3));
        balckDefectMap.put("BK4", getString(R.string.BK4));
        balckDefectMap.put("TB", getString(R.string.TB));
        balckDefectMap.put("TB0", getString(R.string.TB0));
        balckDefectMap.put("TB1", getString(R.string.TB1));
        balckDefectMap.put("TB2", getString(R.string.TB2));
        balckDefectMap.put("TB3", getString(R.string.TB3));
        balckDefectMap.put("TB4", getString(R.string.TB4));
        balckDefectMap.put("SB", getString(R.string.SB));
        balckDefectMap.put("SB0", getString(R.string.SB0));
        balckDefectMap.put("SB1", getString(R.string.SB1));
        balckDefectMap.put("SB2", getString(R.string.SB2));
        balckDefectMap.put("SB3", getString(R.string.SB3));
        balckDefectMap.put("SB4", getString(R.string.SB4));
        balckDefectMap.put("TSB", getString(R.string.TSB));
        balckDefectMap.put("TSB0", getString(R.string.TSB0));
        balckDefectMap.put("TSB1", getString(R.string.TSB1));
        balckDefectMap.put("TSB2", getString(R.string.TSB2));
        balckDefectMap.put("TSB3", getString(R.string.TSB3));
        balckDefectMap.put("TSB4", getString(R.string.TSB4));

        // Only this map is replaced with a new instance. The others are refilled in place, so a
        // key added to them elsewhere survives a rerun of initData, while a key added here is
        // dropped.
        hAMap = new HashMap<>();
        hAMap.put("ID", getString(R.string.ID));
        hAMap.put("EX", getString(R.string.EX));
        hAMap.put("VG", getString(R.string.VG));
        hAMap.put("GD", getString(R.string.GD));
        hAMap.put("FR", getString(R.string.FR));
        hAMap.put("PR", getString(R.string.PR));
        hAMap.put("Y", getString(R.string.Y));
        hAMap.put("N", getString(R.string.N));
        hAMap.put("NA", getString(R.string.NA));

        //其他缺陷map
        otherDefectMap.put("PI0", getString(R.string.PI0));
        otherDefectMap.put("PI1", getString(R.string.PI1));
        otherDefectMap.put("PI2", getString(R.string.PI2));
        otherDefectMap.put("PI3", getString(R.string.PI3));
        otherDefectMap.put("PI4", getString(R.string.PI4));
        otherDefectMap.put("NA", getString(R.string.NA));
        otherDefectMap.put("O1", getString(R.string.flaw01));
        otherDefectMap.put("O2", getString(R.string.flaw02));
        otherDefectMap.put("O3", getString(R.string.flaw03));
        otherDefectMap.put("O4", getString(R.string.flaw04));
        otherDefectMap.put("O5", getString(R.string.flaw05));
        otherDefectMap.put("I", getString(R.string.I));
        otherDefectMap.put("I0", getString(R.string.I0));
        otherDefectMap.put("I1", getString(R.string.I1));
        otherDefectMap.put("I2", getString(R.string.I2));
        otherDefectMap.put("I3", getString(R.string.I3));
        otherDefectMap.put("I4", getString(R.string.I4));
        otherDefectMap.put("TI", getString(R.string.TI));
        otherDefectMap.put("TI0", getString(R.string.TI0));
        otherDefectMap.put("TI1", getString(R.string.TI1));
        otherDefectMap.put("TI2", getString(R.string.TI2));
        otherDefectMap.put("TI3", getString(R.string.TI3));
        otherDefectMap.put("TI4", getString(R.string.TI4));
        // PI0 to PI4 were already put above with the same resources. Repeating the put just
        // overwrites each entry with an equal value, so the map keeps one entry per key.
        otherDefectMap.put("PI0", getString(R.string.PI0));
        otherDefectMap.put("PI1", getString(R.string.PI1));
        otherDefectMap.put("PI2", getString(R.string.PI2));
        otherDefectMap.put("PI3", getString(R.string.PI3));
        otherDefectMap.put("PI4", getString(R.string.PI4));
        otherDefectMap.put("SI", getString(R.string.SI));
        otherDefectMap.put("SI0", getString(R.string.SI0));
        otherDefectMap.put("SI1", getString(R.string.SI1));
        otherDefectMap.put("SI2", getString(R.string.SI2));
        otherDefectMap.put("SI3", getString(R.string.SI3));
        otherDefectMap.put("SI4", getString(R.string.SI4));
        otherDefectMap.put("TS0", getString(R.string.TS0));
        otherDefectMap.put("TS1", getString(R.string.TS1));
        otherDefectMap.put("TS2", getString(R.string.TS2));
        otherDefectMap.put("TS3", getString(R.string.TS3));
        otherDefectMap.put("TS4", getString(R.string.TS4));
        otherDefectMap.put("O0", getString(R.string.O0));
        otherDefectMap.put("OI", getString(R.string.OI));
        otherDefectMap.put("OI0", getString(R.string.OI0));
        otherDefectMap.put("OI1", getString(R.string.OI1));
        otherDefectMap.put("OI2", getString(R.string.OI2));
        otherDefectMap.put("OI3", getString(R.string.OI3));
        otherDefectMap.put("OI4", getString(R.string.OI4));
        otherDefectMap.put("TO", getString(R.string.TO));
        otherDefectMap.put("TO0", getString(R.string.TO0));
        otherDefectMap.put("TO1", getString(R.string.TO1));
        otherDefectMap.put("TO2", getString(R.string.TO2));
        otherDefectMap.put("TO3", getString(R.string.TO3));
        otherDefectMap.put("TO4", getString(R.string.TO4));
        otherDefectMap.put("SO", getString(R.string.SO));
        otherDefectMap.put("SO0", getString(R.string.SO0));
        otherDefectMap.put("SO1", getString(R.string.SO1));
        otherDefectMap.put("SO2", getString(R.string.SO2));
        otherDefectMap.put("SO3", getString(R.string.SO3));
        otherDefectMap.put("SO4", getString(R.string.SO4));
        otherDefectMap.put("TSO", getString(R.string.TS0));
        otherDefectMap.put("TSO0", getString(R.string.TSO0));
        otherDefectMap.put("TSO1", getString(R.string.TSO1));
        otherDefectMap.put("TSO2", getString(R.string.TSO2));
        otherDefectMap.put("TSO3", getString(R.string.TSO3));
        otherDefectMap.put("TSO4", getString(R.string.TSO4));
        //fancy彩钻页面颜色translate
        colorMap.put("YELLOW", getString(R.string.yellow));
        colorMap.put("PINK", getString(R.string.pink));
        colorMap.put("ORANGE", getString(R.string.orange_c));
        colorMap.put("GREEN", getString(R.string.green));
        colorMap.put("GRAY", getString(R.string.gray));
        colorMap.put("BLACK", getString(R.string.black));
        colorMap.put("BROWN", getString(R.string.brown));
        colorMap.put("BLUE", getString(R.string.blue));
        colorMap.put("PURPLE", getString(R.string.purple));
        colorMap.put("OTHER", getString(R.string.Others));
        //fancy字典
        intenseMap.put("faint", getString(R.string.faint));
        // Keys are matched exactly and are case-sensitive. Only "Very Light" is capitalised, so a
        // lowercase "very light" from the data gets null here, and "Faint" would miss the "faint"
        // entry.
        intenseMap.put("Very Light", getString(R.string.veryLight));
        intenseMap.put("light", getString(R.string.light));
        intenseMap.put("fancy light", getString(R.string.fancyLight));
        intenseMap.put("fancy", getString(R.string.fancy));
        intenseMap.put("fancy intense", getString(R.string.fancyIntense));
        intenseMap.put("fancy vivid", getString(R.string.fancyVivid));
        intenseMap.put("fancy dark", getString(R.string.fancyDark));
        intenseMap.put("fancy deep", getString(R.string.fancyDeep));

    }

}
