/*
 * Draws CustomMessageForParcel messages as chat bubbles and handles taps on them. newView inflates
 * the item layout, stores its views in a ViewHolder tag, and builds code-to-localized-text maps
 * from the given context. bindView parses the message's JSON into a ParcelForRongIMBean and fills
 * the views, translating shape, place and intensity codes through the maps and falling back to the
 * raw value. A click opens a detail screen for the record's ID, and a long press copies the
 * record's text to the clipboard. The context and maps are instance fields set by newView, so the
 * other callbacks depend on newView having run first.
 */
package com.pritania.app.mainchat.custommsg.custommsgfortongbao;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.R;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.models.ParcelForRongIMBean;
import com.pritania.app.products.parcel.BaoHuoDetailForIMRonglActivity;
import com.google.gson.Gson;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 自定义RC的消息显示控件
 */
@ProviderTag(messageContent = CustomMessageForParcel.class, showProgress = true, centerInHorizontal = false, showPortrait = true)
public class CustomMessageForParcelProvider extends IContainerItemProvider.MessageProvider<CustomMessageForParcel> {

    /**
     * Context from the most recent newView call. It is used for strings, starting the detail
     * activity and reaching the clipboard.
     */
    private Context ct;

    //包裹消息字段值对应的显示文本
    private Map<String,String> shapeMap;//形状对应
    private Map<String,String> placeMap;//发货地点对应
    private Map<String,String> hueMap;//色调对应
    private Map<String,String> milkyMap;//奶度对应
    /**
     * Keys here are English codes and values are localized text, like the other maps. A
     * lookup by entity.Intensity, upper-cased, hits when that field holds a known code; otherwise the
     * raw value is shown.
     */
    private Map<String,String> intensityMap;//强度对应

    //自定义控件
    class ViewHolder {
        /**
         * The inner bubble element, whose background bindView swaps by message direction.
         */
        View view;
        TextView shape, color, clarity, place, price, type, originSN, size,weight,supplier;
        TextView intense;
        /**
         * Row holding the intensity text, hidden for white diamonds.
         */
        LinearLayout ll_intense;
    }

    /**
     * 新建自定义消息显示控件
     * @param context 上下文
     * @param viewGroup 未知
     * @return 自定义消息包裹样式的控件
     */
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.custommsg_parcel_item, null);
        ViewHolder holder = new ViewHolder();

        holder.shape = (TextView) view.findViewById(R.id.shape);
        holder.color = (TextView) view.findViewById(R.id.color);
        holder.clarity = (TextView) view.findViewById(R.id.clarity);
        holder.place = (TextView) view.findViewById(R.id.place);
        holder.price = (TextView) view.findViewById(R.id.sct);
        holder.type = (TextView) view.findViewById(R.id.type);
        holder.originSN = (TextView) view.findViewById(R.id.originSN);
        holder.size = (TextView) view.findViewById(R.id.size);
        holder.intense = (TextView) view.findViewById(R.id.intense);
        holder.ll_intense = (LinearLayout) view.findViewById(R.id.ll_intense);
        // This is the element with id custommsg_parcel_item inside the inflated layout, not the
        // root that is returned.
        holder.view = view.findViewById(R.id.custommsg_parcel_item);

        // The tag lets bindView reach the views later without calling findViewById again.
        view.setTag(holder);
        ct = context;
        // Each newView rebuilds every map from this context, replacing the maps built for earlier
        // views.
        initData(context);
        return view;
    }

    /**
     * 通过 onProcessSend(onProcessReceive) 处理后的消息，将传入该函数，开发者可根据消息具体状态更新 view 界面数据。
     * @param view 被填充字段的view
     * @param i 未知
     * @param customMessageForParcel 自定义消息
     * @param uiMessage 包含自定义消息属性的UI消息
     */
    @Override
    public void bindView(View view, int i, CustomMessageForParcel customMessageForParcel, UIMessage uiMessage) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        // Sent messages get the right-side bubble, and any other direction gets the left-side one.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.view.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
        } else {
            holder.view.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
        }

        Gson gson = new Gson();
        // This empty bean is replaced by the result of fromJson. For a null JSON string Gson
        // returns null, and the first field access then throws into the catch below.
        ParcelForRongIMBean entity = new ParcelForRongIMBean();//补充字段是可能有null的
        try {
            entity = gson.fromJson(customMessageForParcel.getParcelDiamondJsonStr(), ParcelForRongIMBean.class);

            // Example: Shape "5" shows the Oval string, while an unmapped "12" is shown as "12".
            holder.shape.setText(shapeMap.get(entity.Shape)!=null?shapeMap.get(entity.Shape):entity.Shape);
            holder.color.setText(entity.Color);
            holder.clarity.setText(entity.Clarity);
            holder.place.setText(placeMap.get(entity.Place)!=null?placeMap.get(entity.Place):entity.Place);
            // Concatenating with "" makes the value a CharSequence, so setText(int), which takes a
            // resource ID, is never chosen.
            holder.price.setText(entity.Price+"");
            holder.size.setText(entity.Size);
            holder.originSN.setText(entity.OriginSN);

            LogUtils.e("info","消息id:"+entity.ID);

            // Only the exact string "1" takes the white-diamond branch. Any other value, including
            // null, is treated as a colored diamond.
            if ("1".equals(entity.Category)){
                holder.type.setText(ct.getString(R.string.whiteDiamond));
                holder.ll_intense.setVisibility(View.GONE);
            }else {
                holder.type.setText(ct.getString(R.string.colorDiamond));
                // The parcel forms store the codes in their own casing ("faint", "Very Light").
                String intensity = entity.Intensity == null ? null : intensityMap.get(entity.Intensity.toUpperCase(Locale.ROOT));
                holder.intense.setText(intensity!=null?intensity:entity.Intensity);
                holder.ll_intense.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure, such as malformed JSON or a null bean, blanks every field and hides the
            // intensity row, so the bubble never shows partial or earlier values.
            LogUtils.e("info","消息异常:"+e.getMessage());
            holder.shape.setText("");
            holder.color.setText("");
            holder.clarity.setText("");
            holder.place.setText("");
            holder.price.setText("");
            holder.size.setText("");
            holder.originSN.setText("");
            holder.type.setText("");
            holder.intense.setText("");
            holder.ll_intense.setVisibility(View.GONE);
        }
    }

    /**
     * The empty summary means this message type adds no preview text.
     */
    @Override
    public Spannable getContentSummary(CustomMessageForParcel customMessageForParcel) {
        //在 ConversationList 中，作为该会话最后一条消息的预览。
        return new SpannableString("");
    }

    @Override
    public void onItemClick(View view, int pos, CustomMessageForParcel msg, UIMessage message) {
        try {
            Intent intent = new Intent(ct,BaoHuoDetailForIMRonglActivity.class);
            Gson gson = new Gson();
            // A null JSON string yields a null entity, so reading entity.ID throws and is logged
            // below, and no screen opens.
            ParcelForRongIMBean entity = gson.fromJson(msg.getParcelDiamondJsonStr(), ParcelForRongIMBean.class);
            if (entity.ID!=null) {
                intent.putExtra("id", entity.ID);
                ct.startActivity(intent);
            }else {
                // A record without an ID still opens the detail screen, passing a single space as
                // the id.
                intent.putExtra("id", " ");
                ct.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.e("ddds","什么异常:"+e.getMessage());
        }
    }

    @Override
    public void onItemLongClick(View view, int pos, CustomMessageForParcel msg, UIMessage message) {
        Gson gson = new Gson();
        // Unlike onItemClick, this parse is not wrapped in a try block.
        ParcelForRongIMBean entity = gson.fromJson(msg.getParcelDiamondJsonStr(), ParcelForRongIMBean.class);
        // A null bean, for example from a null JSON string, returns here without touching the
        // clipboard.
        if (entity == null) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) ct.getSystemService(Context.CLIPBOARD_SERVICE);

        // The copied text is whatever ParcelForRongIMBean.toString produces.
        cmb.setText(entity.toString());
        Toast.makeText(ct, "已成功复制到剪贴板", Toast.LENGTH_SHORT).show();
    }

    /**
     * 初始化数据，为了国际化
     * @param context 上下文
     */
    public void initData(Context context){
        shapeMap = new HashMap<>();
        placeMap = new HashMap<>();
        hueMap = new HashMap<>();
        milkyMap = new HashMap<>();
        intensityMap = new HashMap<>();

        // Shape codes are numeric strings matched exactly against entity.Shape, for example "10"
        // for Cushion.
        shapeMap.put("1",context.getString(R.string.Round));
        shapeMap.put("5",context.getString(R.string.Oval));
        shapeMap.put("10",context.getString(R.string.Cushion));
        shapeMap.put("6",context.getString(R.string.Pear));
        shapeMap.put("8",context.getString(R.string.Heart));
        shapeMap.put("7",context.getString(R.string.Marquise));
        shapeMap.put("2",context.getString(R.string.Princess));
        shapeMap.put("3",context.getString(R.string.Emerald));
        shapeMap.put("4",context.getString(R.string.Radian));
        shapeMap.put("9",context.getString(R.string.Triangle));
        shapeMap.put("11",context.getString(R.string.Others));

        // Place codes are matched exactly, with no case folding, against entity.Place.
        placeMap.put("CHN",context.getString(R.string.CHN));
        placeMap.put("IND",context.getString(R.string.IND));
        placeMap.put("ISR",context.getString(R.string.ISR));
        placeMap.put("HK",context.getString(R.string.HK));
        placeMap.put("BEL",context.getString(R.string.BEL));
        placeMap.put("USA",context.getString(R.string.USA));
        placeMap.put("TL",context.getString(R.string.TL));
        placeMap.put("UAE",context.getString(R.string.UAE));
        placeMap.put("GZ",context.getString(R.string.GZ));
        placeMap.put("SH",context.getString(R.string.SH));
        placeMap.put("BJ",context.getString(R.string.BJ));
        placeMap.put("HZ",context.getString(R.string.HZ));
        placeMap.put("SZ",context.getString(R.string.SZ));
        placeMap.put("JPN",context.getString(R.string.JPN));
        placeMap.put("UN",context.getString(R.string.UN));

        milkyMap.put("NA",context.getString(R.string.NA));
        milkyMap.put("ML",context.getString(R.string.ML));
        milkyMap.put("ML0",context.getString(R.string.ML0));
        milkyMap.put("ML1",context.getString(R.string.ML1));
        milkyMap.put("ML2",context.getString(R.string.ML2));
        milkyMap.put("ML3",context.getString(R.string.ML3));
        milkyMap.put("ML4",context.getString(R.string.ML4));
        milkyMap.put("ML5",context.getString(R.string.ML5));

        hueMap.put("NA", context.getString(R.string.NA));
        hueMap.put("YL", context.getString(R.string.YL));
        hueMap.put("Fancy", context.getString(R.string.Fancy));
        hueMap.put("BR0", context.getString(R.string.BR0));
        hueMap.put("BR1", context.getString(R.string.BR1));
        hueMap.put("BR2", context.getString(R.string.BR2));
        hueMap.put("BR3", context.getString(R.string.BR3));
        hueMap.put("BR4", context.getString(R.string.BR4));
        hueMap.put("GR0", context.getString(R.string.GR0));
        hueMap.put("GR1", context.getString(R.string.GR1));
        hueMap.put("GR2", context.getString(R.string.GR2));
        hueMap.put("GR3", context.getString(R.string.GR3));
        hueMap.put("GR4", context.getString(R.string.GR4));
        hueMap.put("BR", context.getString(R.string.BR));
        hueMap.put("GR", context.getString(R.string.GR));
        hueMap.put("MIX", context.getString(R.string.MIX));
        hueMap.put("MIX1", context.getString(R.string.MIX1));
        hueMap.put("MIX2", context.getString(R.string.MIX2));
        hueMap.put("PK", context.getString(R.string.PK));
        hueMap.put("PK1", context.getString(R.string.PK1));
        hueMap.put("PK2", context.getString(R.string.PK2));

        // Keys must be upper case because bindView upper-cases the value before the lookup, so a
        // lower-case key here would never match.
        intensityMap.put("FAINT", context.getString(R.string.faint));
        intensityMap.put("VERY LIGHT", context.getString(R.string.veryLight));
        intensityMap.put("LIGHT", context.getString(R.string.light));
        // This combined key matches only the exact text "LIGHT,VERY LIGHT", with no space after
        // the comma, and shows the same text as "LIGHT".
        intensityMap.put("LIGHT,VERY LIGHT", context.getString(R.string.light));
        intensityMap.put("FANCY LIGHT", context.getString(R.string.fancyLight));
        intensityMap.put("FANCY", context.getString(R.string.fancy));
        intensityMap.put("FANCY INTENSE", context.getString(R.string.fancyIntense));
        intensityMap.put("FANCY VIVID", context.getString(R.string.fancyVivid));
        intensityMap.put("FANCY DARK", context.getString(R.string.fancyDark));
        intensityMap.put("FANCY DEEP", context.getString(R.string.fancyDeep));
    }
}
