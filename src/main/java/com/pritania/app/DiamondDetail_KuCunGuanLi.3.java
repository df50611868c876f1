package com.pritania.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.SearchBean;
import com.pritania.app.models.Setting;
import com.pritania.app.products.stocks.OssResultListener;
import com.pritania.app.products.stocks.OssUploadUtil;
import com.pritania.app.specailproduct.adapter.ImagePickerAdapter;
import com.pritania.app.view.EditTextWithDel;

/**
 * Screen for showing and editing one stock diamond entry; it acts as the listener for downloads,
 * image picking, clicks and OSS uploads.
 */
public class DiamondDetail_KuCunGuanLi extends Activity implements

        VolleyUtils.OnDownDataCompletedListener, ImagePickerAdapter.OnRecyclerViewItemClickListener,

        View.OnClickListener, OssUploadUtil.OssUploadUtilListener, OssResultListener {
    /**
     * init passes this to SetHelper, so it must be assigned before init runs.
     */
    DiamondDetail_KuCunGuanLi self;
    Setting set;
    private TextView shape_spinner, color_spinner, clarity_spinner, cut_spinner,
            milky_spinner, polish_spinner, hue_spinner, symmetry_spinner,
            start_spinner, fluorescence_spinner, black_spinner, place_spinner,
            certType_spinner, flow_spinner, status_spinner, intense_spinner,
            rate_edit, rate_edit_b;
    private LinearLayout show_ll, intense_ll, rate_ll, milky_ll, tuiDian_ll;
    private ScrollView edit_sl;
    private Button commit;
    private ImageView black_iv, flow_iv;
    private EditTextWithDel oringSN_edit, weight_edit, certNo_edit, measure_edit,
            tuiDian_edit, usdKa_edit, usdLi_edit, comment_edit, rap_edit,
            rmbKa_edit, rmbLi_edit;
    // 获得客户信息
    private SharedPreferences pwsp;
    private int mode;
    private float rate;
    private float rate_onLine; // 在线汇率
    private SearchBean.DiamondBean diamondData;
    private String token;

    SetHelper helper;

    /**
     * Reads the user's stored settings, picks the exchange rate, takes the diamond passed in the
     * intent and binds all views; it must run after the content view is set, or every findViewById
     * returns null.
     */
    private void init() {
        // Mode 0 is Context.MODE_PRIVATE.
        pwsp = getSharedPreferences("userinfo", 0);
        mode = pwsp.getInt("MODE", 0);
        token = pwsp.getString("TOKEN", "");
        helper = new SetHelper(self);
        set = helper.GetSetting();
        // A saved exchange rate of zero means none was set, and the stored online rate is used
        // instead.
        rate = set.Exchange;

        try {
            // The online rate is stored as a string, with "0.0" when it has never been saved.
            String rate_str = pwsp.getString("FOREXRATE", "0.0");
            // A value that does not parse is ignored and rate_onLine keeps its earlier value,
            // which is 0 on the first call; if both rates are zero, the rate shown is 0.0.
            rate_onLine = Float.valueOf(rate_str);
        } catch (Exception err) {
        }
        if ((rate == 0.0) || (rate == 0.0f)) {
            rate = rate_onLine;
        }
        Intent i = getIntent();
        // This is null when the intent carries no "DiamondData" extra.
        diamondData = (SearchBean.DiamondBean) i
                .getSerializableExtra("DiamondData");
        show_ll = (LinearLayout) findViewById(R.id.diamondDetail_show_ll_myKuCun);
        rate_ll = (LinearLayout) findViewById(R.id.diamondDetail_myKuCun_rate_ll);
        edit_sl = (ScrollView) findViewById(R.id.diamondDetail_myKuCun_edit_sl);
        commit = (Button) findViewById(R.id.diamondDetail_myKuCun__commit);
        shape_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_shape);
        color_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_color);
        clarity_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_clarity);
        cut_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_cut);
        milky_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_milky);
        polish_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_polish);
        hue_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_hue);
        symmetry_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_symmetry);
        start_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_start_J);
        fluorescence_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_fluorescence);
        black_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_black_D);
        place_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_place);
        certType_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_certType);
        flow_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_flaw);
        status_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_status);
        intense_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_intense);
        rate_edit = (TextView) findViewById(R.id.diamondDetail_myKuCun_edit_rate);
        rate_edit_b = (TextView) findViewById(R.id.diamondDetail_myKuCun_edit_rate_b);
        oringSN_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_originSN);
        weight_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_weight);
        certNo_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_certNo);
        measure_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_measure);
        tuiDian_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_tuiDian);
        usdKa_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_usd_Ka);
        usdLi_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_usd_Li);
        comment_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_comment);
        rap_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_rap);
        rmbKa_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_rmb_Ka);
        rmbLi_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_rmb_Li);
        flow_iv = (ImageView) findViewById(R.id.diamondDetail_myKuCun_spinner_flaw_del);
        black_iv = (ImageView) findViewById(R.id.diamondDetail_myKuCun_spinner_black_D_del);
        milky_ll = (LinearLayout) findViewById(R.id.diamondDetail_myKuCun_spinner_milky_ll);
        intense_ll = (LinearLayout) findViewById(R.id.diamondDetail_myKuCun_spinner_intense_ll);
        tuiDian_ll = (LinearLayout) findViewById(R.id.diamondDetail_myKuCun_edit_tuiDian_ll);
        // The float is shown through string concatenation, so 6.8f appears as "6.8" and 0 as
        // "0.0".
        rate_edit.setText(rate + "");
        rate_edit_b.setText(rate + "");
        // The rate fields only display the rate; tapping either one shows a hint toast instead of
        // opening an editor.
        rate_edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(DiamondDetail_KuCunGuanLi.this,
                        R.string.rateInfo, Toast.LENGTH_SHORT).show();
            }
        });
        rate_edit_b.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(DiamondDetail_KuCunGuanLi.this,
                        R.string.rateInfo, Toast.LENGTH_SHORT).show();
            }
        });
        // searchType is read here, so it must be set before init; values other than 3000 and 4000
        // leave the layout's default visibility.
        if (3000 == searchType) {
            intense_ll.setVisibility(View.GONE);
            milky_ll.setVisibility(View.VISIBLE);
            // INVISIBLE, not GONE, keeps the rate row's space in the layout.
            rate_ll.setVisibility(View.INVISIBLE);
        }
        if (4000 == searchType) {
            intense_ll.setVisibility(View.VISIBLE);
            milky_ll.setVisibility(View.GONE);
            tuiDian_ll.setVisibility(View.GONE);
        }
    }

    private String[] polishStr, symmetryStr, cutStr, colorStr,
            shapeStr_b, milkyStr_b, hueStr, hueStr_b, startStr_b,
            clarityStr, fluorescenceStr,
            certTypeStr, flawStr,
            flawStr_b, colorStr_color, colorStr_color_b, statusStr,
            statusStr_b, milkyStr, startStr, placeStr, placeStr_b, shapeStr,
            blackStr, blackStr_b, intenseStr_b, intenseStr;
    /**
     * Selects the layout variant in init: 3000 shows milky and hides the rate row, and 4000 shows
     * intensity and hides milky and tuiDian.
     */
    private int searchType;

    /**
     * Builds the option lists. Each label array and its _b code array are parallel, so the same
     * index must name the same choice in both. Adding, removing or reordering an entry in one
     * array means changing the other to match.
     */
    private void editInfo() {
        // A trailing comma in an array initializer adds no element, so this array has six entries
        // like the next two. Lists without a _b array use the label itself as the value.
        polishStr = new String[]{"EX", "VG", "GD", "FR", "PR", "NN",};
        symmetryStr = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        cutStr = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        colorStr = new String[]{"D", "E", "F", "G", "H", "I", "J", "K",
                "L", "M", "N", "O-P", "Q-R", "S-T", "U-V", "W-X", "Y-Z", "NN"};
        fluorescenceStr = new String[]{"N", "VSL", "F", "M", "S", "VS"};
        certTypeStr = new String[]{"GIA", "IGI", "NGTC", "HRD",
                "EGL", "NN"};
        clarityStr = new String[]{"FL", "IF", "VVS1", "VVS2", "VS1", "VS2",
                "SI1", "SI2", "SI3", "I1", "I2", "I3",};
        shapeStr = new String[]{getString(R.string.Round),
                getString(R.string.Princess), getString(R.string.Emerald1),
                getString(R.string.Radian), getString(R.string.Oval),
                getString(R.string.Pear), getString(R.string.Marquise),
                getString(R.string.Heart), getString(R.string.Triangle),
                getString(R.string.Cushion), getString(R.string.Others)};
        // Shape codes are 1-based: index 0 (Round) maps to "1" and index 10 (Others) maps to "11".
        shapeStr_b = new String[]{"1", "2", "3", "4", "5", "6", "7", "8",
                "9", "10", "11"};
        milkyStr = new String[]{getString(R.string.ML0),
                getString(R.string.ML1), getString(R.string.ML2),
                getString(R.string.ML3), getString(R.string.ML4),};
        milkyStr_b = new String[]{"ML0", "ML1", "ML2", "ML3", "ML4",};
        // Each label is its code followed by a description; hueStr_b holds the bare code at the
        // same index.
        hueStr = new String[]{"BRO GR0(无咖 无绿)", "BR1(微咖)",
                "BR2(轻咖)", "BR3(中咖)", "BR4(重咖)", "GR1(微绿)", "GR2(轻绿)",
                "GR3(中绿)", "GR4(重绿)", "MIX(混色)", "PK(粉色)", "YE(黄色)",
                "GY(灰色)"};
        hueStr_b = new String[]{"BRO GR0", "BR1", "BR2", "BR3", "BR4", "GR1",
                "GR2", "GR3", "GR4", "MIX", "PK", "YE", "GY"};
        startStr = new String[]{getString(R.string.EX),
                getString(R.string.VG), getString(R.string.GD),
                getString(R.string.N)};
        startStr_b = new String[]{"EX", "VG", "GD", "N"};
        placeStr = new String[]{getString(R.string.CHN),
                getString(R.string.SH), getString(R.string.GZ),
                getString(R.string.SZ), getString(R.string.HZ),
                getString(R.string.BJ), getString(R.string.IND),
                getString(R.string.ISR), getString(R.string.HK),
                getString(R.string.BEL), getString(R.string.USA),
                getString(R.string.TL), getString(R.string.UAE),
                getString(R.string.JPN), getString(R.string.UN)};
        placeStr_b = new String[]{"CHN", "SH", "GZ", "SZ", "HZ", "BJ",
                "IND", "ISR", "HK", "BEL", "USA", "TL", "UAE", "JPN", "UN"};
        statusStr = new String[]{getString(R.string.InStock),
                getString(R.string.OutOnMemo), getString(R.string.Hold),
                getString(R.string.Exhibition), getString(R.string.Laboratory),
                getString(R.string.Customs)};
        // These codes are not in label order: index 3 (Exhibition) maps to "5" and index 4
        // (Laboratory) maps to "3".
        statusStr_b = new String[]{"1", "2", "4", "5", "3", "6"};
        blackStr = new String[]{getString(R.string.TB0),
                getString(R.string.TB1), getString(R.string.TB2),
                getString(R.string.TB3), getString(R.string.TB4),
                getString(R.string.SB0), getString(R.string.SB1),
                getString(R.string.SB2), getString(R.string.SB3),
                getString(R.string.SB4),};
        blackStr_b = new String[]{"TB0", "TB1", "TB2", "TB3", "TB4", "SB0",
                "SB1", "SB2", "SB3", "SB4"};
        flawStr = new String[]{getString(R.string.TI0),
                getString(R.string.TI1), getString(R.string.TI2),
                getString(R.string.TI3), getString(R.string.TI4),
                getString(R.string.SI0), getString(R.string.SI1),
                getString(R.string.SI2), getString(R.string.SI3),
                getString(R.string.SI4), getString(R.string.PI0),
                getString(R.string.PI1), getString(R.string.PI2),
                getString(R.string.PI3), getString(R.string.PI4),};
        flawStr_b = new String[]{"TI0", "TI1", "TI2", "TI3", "TI4", "SI0",
                "SI1", "SI2", "SI3", "SI4", "PI0", "PI1", "PI2", "PI3", "PI4",};
        intenseStr = new String[]{getString(R.string.faint),
                getString(R.string.veryLight), getString(R.string.light),
                getString(R.string.fancyLight), getString(R.string.fancy),
                getString(R.string.fancyIntense), getString(R.string.fancyVivid),
                getString(R.string.fancyDark), getString(R.string.fancyDeep)};
        // The codes are written in mixed case ("Very Light" next to "light"), and each one is kept
        // exactly as it stands.
        intenseStr_b = new String[]{"faint", "Very Light", "light",
                "fancy light", "fancy", "fancy intense", "fancy vivid",
                "fancy dark", "fancy deep"};
        colorStr_color = new String[]{getString(R.string.yellow),
                getString(R.string.pink), getString(R.string.orange_c),
                getString(R.string.green), getString(R.string.gray),
                getString(R.string.black), getString(R.string.brown_c),
                getString(R.string.blue), getString(R.string.purple),
                getString(R.string.Others)};
        colorStr_color_b = new String[]{"YELLOW", "PINK", "ORANGE",
                "GREEN", "GRAY", "BLACK", "BROWN", "BLUE", "PURPLE", "OTHER"};
    }

}
