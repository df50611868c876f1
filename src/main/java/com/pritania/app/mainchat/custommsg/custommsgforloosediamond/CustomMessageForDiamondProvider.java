/*
 * Draws a chat bubble for each diamond message in the RongCloud chat kit and handles taps on it.
 * newView inflates the layout, caches its cells in a ViewHolder, keeps the context in ct and has
 * initData fill four code-to-label maps. bindView then parses the message's JSON string and fills
 * each cell, turning codes into labels through those maps. onItemClick and onItemLongClick parse
 * the same string again to open the detail screen or copy the record. ct and the maps are set only
 * in newView, so the other methods rely on it having run first.
 */
package com.pritania.app.mainchat.custommsg.custommsgforloosediamond;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.DiamondDetail;
import com.pritania.app.R;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.models.DiamondBeanForRongIM;
import com.pritania.app.products.stocks.StocksSearchResultUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.google.gson.Gson;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@ProviderTag(messageContent = CustomMessageForDiamond.class, showProgress = true, showPortrait = true, centerInHorizontal = false)
public class CustomMessageForDiamondProvider extends IContainerItemProvider.MessageProvider<CustomMessageForDiamond> {

    private static final String TAG = "CustomMessageForDiamondProvider";
    /**
     * Context of the latest newView call. bindView uses it for settings and strings, and the click
     * handlers use it to start the activity and reach the clipboard.
     */
    private Context ct;
    /**
     * Code-to-label tables built by initData. Keys are raw codes as strings, and values are
     * localized strings from the inflating context's resources.
     */
    private Map<String, String> shapeMap;
    private Map<String, String> placeMap;
    private Map<String,String> milkyMap;
    private Map<String,String> hueMap;

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.customzie_diamondinfo, null);
        ViewHolder holder = new ViewHolder();

        // Each cell is looked up once here. bindView reads the cells from the holder stored by
        // setTag, so a reused view skips the lookups.
        holder.shape = (TextView) view.findViewById(R.id.tv_search_shape);
        holder.weight = (TextView) view.findViewById(R.id.tv_search_size);
        holder.color = (TextView) view.findViewById(R.id.tv_search_color);
        holder.clarity = (TextView) view.findViewById(R.id.tv_search_Clarity);
        holder.place = (TextView) view.findViewById(R.id.tv_search_loc);
        holder.certType = (TextView) view.findViewById(R.id.tv_search_certtype);
        holder.cut = (TextView) view.findViewById(R.id.tv_search_cut);
        holder.fluorescent = (TextView) view.findViewById(R.id.tv_search_fluorescence);
        holder.discountReturn = (TextView) view.findViewById(R.id.tv_search_discount);
        holder.key_discountReturn=(TextView)view.findViewById(R.id.tv_search_key_discount);
        holder.polish = (TextView) view.findViewById(R.id.tv_search_polishing);
        holder.milky=(TextView)view.findViewById(R.id.tv_search_milky);
        holder.marketPrice = (TextView) view.findViewById(R.id.tv_search_rice);
        holder.symmetry = (TextView) view.findViewById(R.id.tv_search_symmetry);
        holder.hue=(TextView)view.findViewById(R.id.tv_search_hue);
        holder.preferentialPrice = (TextView) view.findViewById(R.id.tv_search_total);
        holder.rate = (TextView) view.findViewById(R.id.tv_search_rate);
        holder.SN = (TextView) view.findViewById(R.id.tv_search_sn);
        holder.certNo = (TextView) view.findViewById(R.id.tv_search_certNo);
        holder.view = view.findViewById(R.id.search_item);
        view.setTag(holder);
        ct = context;
        // Rebuilds all four maps on every call, so labels follow the resources of the context that
        // inflated the latest view.
        initData(context);
        return view;
    }

    @Override
    public void bindView(View view, int i, CustomMessageForDiamond o, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.view.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
        } else {
            holder.view.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
        }
        // Any exception while parsing or filling is logged. Cells after the failing step keep
        // whatever text the reused view already held.
        try {
            // Pattern "0" prints a whole number with no fraction or grouping; it is used for the
            // converted prices below.
            DecimalFormat df = new DecimalFormat("0");
            Gson gson = new Gson();
            DiamondBeanForRongIM d = StocksSearchResultUtil.getDiamondBeanForRongIMBean(o.getLooseDiamondJsonStr());
            // The numeric code is turned into a string key. For example, Shape 5 gives "5" and the
            // Oval label, while an unlisted 12 shows as "12".
            holder.shape.setText(shapeMap.get(""+d.Shape)!=null?shapeMap.get(""+d.Shape):""+d.Shape);
            holder.weight.setText("" + d.Weight);
            holder.color.setText(d.Color);
            holder.clarity.setText(d.Clarity);
            holder.place.setText(placeMap.get(d.Place)!=null?placeMap.get(d.Place):d.Place);
            holder.certType.setText(d.CertType);
            holder.cut.setText(d.Cut);
            holder.fluorescent.setText(d.Fluorescence);
            holder.polish.setText(d.Polish);
            // Unlike shape and place, milky has no fallback: an unlisted code gives null and the
            // cell is left empty.
            holder.milky.setText(milkyMap.get(d.Milky));
            // Both price cells are overwritten below in either branch of the per-grain check,
            // unless an exception ends binding first.
            holder.marketPrice.setText(""+d.OriginUSDPerCarat);
            holder.symmetry.setText(d.Symmetry);
            // Hue holds codes separated by spaces, e.g. "BR0 GR0"; each code is looked up on its
            // own, and an unknown code shows as sent.
            StringBuilder hue = new StringBuilder();
            if (d.Hue != null) {
                for (String h : d.Hue.split(" ")) {
                    if (!TextUtils.isEmpty(h)) {
                        hue.append(hueMap.get(h)!=null?hueMap.get(h):h).append(" ");
                    }
                }
            }
            // trim drops the trailing space. For example, "BR0 XX" shows the BR0 label followed by
            // XX as sent.
            holder.hue.setText(hue.toString().trim());
            holder.preferentialPrice.setText("" + d.OriginUSDPerGrain);

            // A dash is shown when SN or CertNo is empty or the literal text "null". Otherwise
            // this cell shows SN.
            if (TextUtils.isEmpty(d.SN) || "null".equals(d.SN)|| "".equals(d.SN)
                    || "null".equals(d.CertNo) || "".equals(d.CertNo) || TextUtils.isEmpty(d.CertNo)) {
                holder.SN.setText("-");
            } else {
                holder.SN.setText(d.SN);
            }
            // 证书号
            if (!TextUtils.isEmpty(d.CertNo)) {
                holder.certNo.setText(d.CertNo);
            } else {
                holder.certNo.setText("-");
            }
            // A per-grain price of exactly -10.00 puts a dash in both price cells and in the
            // status/discount cell.
            if (d.OriginUSDPerGrain == -10.00) {
                holder.discountReturn.setText("-");
                holder.marketPrice.setText("-");
                holder.preferentialPrice.setText("-");
            } else {
                SetHelper setHelper = new SetHelper(ct);
                float rate = setHelper.GetSetting().Exchange;
                // A language code containing "en" shows the raw USD values with a dollar sign. Any
                // other language converts with the record's ExchangeRate and rounds, so 1500 times
                // 7 becomes "10500￥".
                String lang = Locale.getDefault().getLanguage();
                String MarketUSDPerGrain = "";
                String OriginUSDPerGrain = "";
                if (lang != null) {
                    if (lang.contains("en")) {
                        MarketUSDPerGrain = d.MarketUSDPerGrain + "$";
                        OriginUSDPerGrain = d.OriginUSDPerGrain + "$";
                    }else{
                        MarketUSDPerGrain = df.format(d.MarketUSDPerGrain * d.ExchangeRate) + "￥";
                        OriginUSDPerGrain = df.format(d.OriginUSDPerGrain * d.ExchangeRate) + "￥";
                    }
                }
                holder.marketPrice.setText(MarketUSDPerGrain.replaceAll(",", ""));
                holder.preferentialPrice.setText(OriginUSDPerGrain.replaceAll(",", ""));
                // Mode "A" or "B" relabels the discount cell as a stock status. Other modes show
                // the discount value. With no stored mode, the discount value is shown.
                String modeAlias = SharePrefsUtil.getInstance().getString("MODE_ALIAS");
                if (modeAlias != null) {
                    if (modeAlias.equals("A") || modeAlias.equals("B")) {
                        // Status codes 0 to 6 map to labels, and an unlisted code gives null and
                        // an empty cell. For example, Status 2 becomes key "2" and the OutOnMemo
                        // label. The label cell is renamed to Status only in this branch.
                        Map<String, String> statusMap = new HashMap<>();
                        statusMap.put("0", ct.getString(R.string.NotAvailable));
                        statusMap.put("1", ct.getString(R.string.InStock));
                        statusMap.put("2", ct.getString(R.string.OutOnMemo));
                        statusMap.put("3", ct.getString(R.string.Hold));
                        statusMap.put("4", ct.getString(R.string.Exhibition));
                        statusMap.put("5", ct.getString(R.string.Laboratory));
                        statusMap.put("6",  ct.getString(R.string.Customs));
                        holder.discountReturn.setText(statusMap.get(""+d.Status));
                        holder.key_discountReturn.setText(ct.getString(R.string.Status));
                    } else {
                        holder.discountReturn.setText("" + d.OriginDiscountReturn);
                    }
                } else {
                    holder.discountReturn.setText("" + d.OriginDiscountReturn);
                }
            }
        } catch (Exception e) {
            LogUtils.e("CustomMessageForDiamondProvider", e.getMessage());
        }
    }

    @Override
    public Spannable getContentSummary(CustomMessageForDiamond data) {
        // The summary for this message type is always empty text.
        return new SpannableString("");
    }

    @Override
    public void onItemClick(View view, int i, CustomMessageForDiamond o, UIMessage uiMessage) {
        // Failures in parsing or starting the screen are swallowed, so the tap then does nothing.
        try {

            Gson gson = new Gson();
            DiamondBeanForRongIM d = StocksSearchResultUtil.getDiamondBeanForRongIMBean(o.getLooseDiamondJsonStr());
            Intent it = new Intent(ct, DiamondDetail.class);
            it.putExtra("is_from_chat", true);
            it.putExtra("is_fancy", d.IsFancy);
            // The id is passed as a string built by concatenation.
            it.putExtra("id", d.ID + "");
            ct.startActivity(it);
        } catch (Exception e) {
        }


    }

    @Override
    public void onItemLongClick(View view, int i, CustomMessageForDiamond o, UIMessage uiMessage) {
        ClipboardManager cmb = (ClipboardManager) ct.getSystemService(Context.CLIPBOARD_SERVICE);
        Gson gson = new Gson();
        DiamondBeanForRongIM d = StocksSearchResultUtil.getDiamondBeanForRongIMBean(o.getLooseDiamondJsonStr());
        cmb.setText(d.toString());
        LogUtils.e("ed", "wenben" + d.toString());
        Toast.makeText(ct, "已成功复制到剪贴板", Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds one bubble's cells. view is the container whose background marks which side the
     * message is on.
     */
    class ViewHolder {
        TextView shape;
        TextView weight;
        TextView color;
        TextView clarity;
        TextView place;
        TextView certType;
        TextView cut;
        TextView fluorescent;
        TextView polish;
        TextView hue;
        TextView marketPrice;
        TextView symmetry;
        TextView milky;
        TextView preferentialPrice;
        TextView rate;
        TextView SN;
        TextView certNo;
        TextView discountReturn;
        TextView key_discountReturn;
        View view;
    }

    /**
     * Called from newView. bindView reads these maps, so they must exist before any bind. Shape
     * keys are numeric strings because bindView looks up "" + d.Shape.
     */
    public void initData(Context context)
    {
        shapeMap=new HashMap<>();
        placeMap=new HashMap<>();
        hueMap = new HashMap<>();
        milkyMap = new HashMap<>();

        shapeMap.put("1", context.getString(R.string.Round));
        shapeMap.put("5", context.getString(R.string.Oval));
        shapeMap.put("10", context.getString(R.string.Cushion));
        shapeMap.put("6", context.getString(R.string.Pear));
        shapeMap.put("8", context.getString(R.string.Heart));
        shapeMap.put("7",  context.getString(R.string.Marquise));
        shapeMap.put("2", context.getString(R.string.Princess));
        shapeMap.put("3",  context.getString(R.string.Emerald));
        shapeMap.put("4", context.getString(R.string.Radian));
        shapeMap.put("9", context.getString(R.string.Triangle));
        shapeMap.put("11", context.getString(R.string.Others));


        placeMap.put("CHN", context.getString(R.string.CHN));
        placeMap.put("IND", context.getString(R.string.IND));
        placeMap.put("ISR", context.getString(R.string.ISR));
        placeMap.put("HK", context.getString(R.string.HK));
        placeMap.put("BEL", context.getString(R.string.BEL));
        placeMap.put("USA", context.getString(R.string.USA));
        placeMap.put("TL", context.getString(R.string.TL));
        placeMap.put("UAE", context.getString(R.string.UAE));
        placeMap.put("GZ", context.getString(R.string.GZ));
        placeMap.put("SH", context.getString(R.string.SH));
        placeMap.put("BJ", context.getString(R.string.BJ));
        placeMap.put("HZ", context.getString(R.string.HZ));
        placeMap.put("SZ", context.getString(R.string.SZ));
        placeMap.put("JPN", context.getString(R.string.JPN));
        placeMap.put("UN", context.getString(R.string.UN));


        milkyMap.put("NA",context.getString(R.string.NA));
        milkyMap.put("ML",context.getString(R.string.ML));
        milkyMap.put("ML0",context.getString(R.string.ML0));
        milkyMap.put("ML1",context.getString(R.string.ML1));
        milkyMap.put("ML2",context.getString(R.string.ML2));
        milkyMap.put("ML3",context.getString(R.string.ML3));
        milkyMap.put("ML4",context.getString(R.string.ML4));
        milkyMap.put("ML5",context.getString(R.string.ML5));

        hueMap.put("NA",context.getString(R.string.NA));
        hueMap.put("YL",context.getString(R.string.YL));
        hueMap.put("Fancy",context.getString(R.string.Fancy));
        // Three spellings of fancy map to one label. Any other capitalization falls back to the
        // raw code in bindView.
        hueMap.put("fancy",context.getString(R.string.Fancy));
        hueMap.put("FANCY",context.getString(R.string.Fancy));
        hueMap.put("BR0",context.getString(R.string.BR0));
        hueMap.put("BR1",context.getString(R.string.BR1));
        hueMap.put("BR2",context.getString(R.string.BR2));
        hueMap.put("BR3",context.getString(R.string.BR3));
        hueMap.put("BR4",context.getString(R.string.BR4));
        hueMap.put("GR0",context.getString(R.string.GR0));
        hueMap.put("GR1",context.getString(R.string.GR1));
        hueMap.put("GR2",context.getString(R.string.GR2));
        hueMap.put("GR3",context.getString(R.string.GR3));
        hueMap.put("GR4",context.getString(R.string.GR4));
        hueMap.put("BR",context.getString(R.string.BR));
        hueMap.put("GR",context.getString(R.string.GR));
        hueMap.put("MIX",context.getString(R.string.MIX));
        hueMap.put("MIX1",context.getString(R.string.MIX1));
        hueMap.put("MIX2",context.getString(R.string.MIX2));
        hueMap.put("PK",context.getString(R.string.PK));
        hueMap.put("PK1",context.getString(R.string.PK1));
        hueMap.put("PK2",context.getString(R.string.PK2));
    }
}
