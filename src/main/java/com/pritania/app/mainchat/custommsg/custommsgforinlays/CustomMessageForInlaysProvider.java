/*
 * Draws CustomMessageForInlays messages as product cards in the chat list and handles taps on
 * them. newView inflates the card and caches its child views in a ViewHolder stored as the view
 * tag. It also saves the Context and rebuilds placeMap. bindView depends on both, so it must only
 * receive views made by newView. bindView parses the message JSON into InlaysBeanForROngIM, fills
 * the text fields and shows or hides rows according to inlaysIndexTag. Click handlers parse the
 * JSON again: a tap opens the detail activity, and a long press copies the bean's text to the
 * clipboard.
 */
package com.pritania.app.mainchat.custommsg.custommsgforinlays;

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
import com.pritania.app.models.InlaysBeanForROngIM;
import com.pritania.app.products.inlays.activity.Inlays_Detail_ForIM_Activity;
import com.google.gson.Gson;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * Ties this provider to CustomMessageForInlays. It shows the portrait and the progress indicator
 * and does not center the item.
 */
@ProviderTag(messageContent = CustomMessageForInlays.class,
        centerInHorizontal = false, showPortrait = true, showProgress = true)
public class CustomMessageForInlaysProvider extends IContainerItemProvider.MessageProvider<CustomMessageForInlays> {

    /**
     * Holds child views that are looked up once per inflated card, so bindView does not call
     * findViewById again. place and place_ get the same text, as do quality and quality_.
     */
    class ViewHolder {
        TextView isStock;                                           /*现货，订制*/
        TextView series;
        TextView mainWeight;
        TextView sideWeight;
        TextView mainColor;
        TextView mainClarity;
        TextView quality;
        TextView place;
        TextView price;
        TextView weight;
        TextView comment;
        TextView place_;
        TextView quality_;
        LinearLayout ll_clarity;
        LinearLayout ll_place_;
        LinearLayout ll_color;
        LinearLayout ll_place;
        LinearLayout ll_material;
        LinearLayout ll_description;
        View view;
    }

    @Override
    public View newView(Context ct, ViewGroup group) {

        // Inflates with a null parent, so the card is not attached here.
        View view = LayoutInflater.from(ct).inflate(R.layout.custommsg_inlays_item, null);

        ViewHolder messageInlaysHolder = new ViewHolder();

        messageInlaysHolder.isStock = (TextView) view.findViewById(R.id.tv_isStock_inlays);
        messageInlaysHolder.series = (TextView) view.findViewById(R.id.tv_series_inlays);
        messageInlaysHolder.mainWeight = (TextView) view.findViewById(R.id.tv_mainWeight_inlays);
        messageInlaysHolder.sideWeight = (TextView) view.findViewById(R.id.tv_sideWeight_inlays);
        messageInlaysHolder.mainColor = (TextView) view.findViewById(R.id.tv_color_inlays);
        messageInlaysHolder.mainClarity = (TextView) view.findViewById(R.id.tv_clarity_inlays);
        messageInlaysHolder.quality = (TextView) view.findViewById(R.id.tv_quality_inlays);
        messageInlaysHolder.place = (TextView) view.findViewById(R.id.tv_place_inlays);
        messageInlaysHolder.price = (TextView) view.findViewById(R.id.tv_price_inlays);
        messageInlaysHolder.weight = (TextView) view.findViewById(R.id.tv_weight_inlays);
        messageInlaysHolder.comment = (TextView) view.findViewById(R.id.tv_description_inlays);
        messageInlaysHolder.place_ = (TextView) view.findViewById(R.id.tv_place_inlays_);
        messageInlaysHolder.quality_ = (TextView) view.findViewById(R.id.tv_quality_inlays_);
        messageInlaysHolder.ll_clarity = (LinearLayout) view.findViewById(R.id.ll_clarity);
        messageInlaysHolder.ll_color = (LinearLayout) view.findViewById(R.id.ll_color);
        messageInlaysHolder.ll_place = (LinearLayout) view.findViewById(R.id.ll_place);
        messageInlaysHolder.ll_material = (LinearLayout) view.findViewById(R.id.ll_material);
        messageInlaysHolder.ll_description = (LinearLayout) view.findViewById(R.id.ll_description);
        messageInlaysHolder.ll_place_ = (LinearLayout) view.findViewById(R.id.ll_place_);
        // This container is the bubble whose background bindView switches between the left and
        // right drawables.
        messageInlaysHolder.view = view.findViewById(R.id.inlays_search_item);
        view.setTag(messageInlaysHolder);
        // The saved Context is used by both click handlers. Each newView overwrites it and builds
        // a fresh placeMap.
        this.ct = ct;
        initData(ct);
        return view;
    }

    @Override
    public void bindView(View v, int position, CustomMessageForInlays content, UIMessage data) {

        ViewHolder messageInlaysHolder = (ViewHolder) v.getTag();

        // Sent messages use the right-side bubble; all other directions use the left one.
        if ((data.getMessageDirection() == Message.MessageDirection.SEND)) {
            messageInlaysHolder.view.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
        } else {
            messageInlaysHolder.view.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
        }

        Gson gson = new Gson();
        InlaysBeanForROngIM RowsEntity = null;
        // If the JSON fails to parse, RowsEntity stays null. The text fields are then cleared.
        try {
            RowsEntity = gson.fromJson(content.getInlaysDiamondJsonStr(), InlaysBeanForROngIM.class);
        } catch (Exception e) {
        }

        if (RowsEntity != null) {
            // Concatenating with "" turns numbers into text, and a null field shows as the text
            // "null".
            messageInlaysHolder.mainWeight.setText("" + RowsEntity.MainWeight);
            messageInlaysHolder.sideWeight.setText("" + RowsEntity.SideWeight);
            messageInlaysHolder.weight.setText("" + RowsEntity.Weight);
            // Only the value 1 picks the first label; 0 or any other value shows the second.
            if (RowsEntity.IsStock == 1) {
                messageInlaysHolder.isStock.setText("现货");
            } else {
                messageInlaysHolder.isStock.setText("订制");
            }
            // MainClarity is passed directly, so a null clears the field instead of showing
            // "null".
            messageInlaysHolder.mainClarity.setText(RowsEntity.MainClarity);
            messageInlaysHolder.mainColor.setText(""+ RowsEntity.MainColor);
            // The place code is looked up in placeMap. For example, "CHN" shows the R.string.CHN
            // text, while an unmapped code such as "XYZ" is shown unchanged.
            messageInlaysHolder.place.setText(placeMap.get(RowsEntity.Place) != null ? placeMap.get(RowsEntity.Place) : RowsEntity.Place);
            messageInlaysHolder.place_.setText(placeMap.get(RowsEntity.Place) != null ? placeMap.get(RowsEntity.Place) : RowsEntity.Place);
            messageInlaysHolder.series.setText("" + RowsEntity.Series);
            messageInlaysHolder.quality.setText("" + RowsEntity.Quality);
            messageInlaysHolder.quality_.setText("" + RowsEntity.Quality);
            messageInlaysHolder.comment.setText("" + RowsEntity.Descript);
            messageInlaysHolder.price.setText("" + RowsEntity.Price);
        } else {
            messageInlaysHolder.mainWeight.setText("");
            messageInlaysHolder.sideWeight.setText("");
            messageInlaysHolder.weight.setText("");
            messageInlaysHolder.isStock.setText("");
            messageInlaysHolder.mainClarity.setText("");
            messageInlaysHolder.mainColor.setText("");
            messageInlaysHolder.place.setText("");
            messageInlaysHolder.place_.setText("");
            messageInlaysHolder.series.setText("");
            messageInlaysHolder.quality.setText("");
            messageInlaysHolder.quality_.setText("");
            messageInlaysHolder.comment.setText("");
            messageInlaysHolder.price.setText("");
        }
        // "3" hides the clarity, color and place rows and shows the place_, material and
        // description rows; "1" and "2" do the reverse. A null or any other tag changes no
        // visibility, so a reused view keeps the rows of the message it showed before.
        if (content.inlaysIndexTag != null) {

            if (content.inlaysIndexTag.equals("3")) {
                messageInlaysHolder.ll_clarity.setVisibility(LinearLayout.GONE);
                messageInlaysHolder.ll_color.setVisibility(LinearLayout.GONE);
                messageInlaysHolder.ll_place.setVisibility(LinearLayout.GONE);
                messageInlaysHolder.ll_place_.setVisibility(LinearLayout.VISIBLE);
                messageInlaysHolder.ll_material.setVisibility(LinearLayout.VISIBLE);
                messageInlaysHolder.ll_description.setVisibility(LinearLayout.VISIBLE);
            } else if (content.inlaysIndexTag.equals("1")) {
                messageInlaysHolder.ll_clarity.setVisibility(LinearLayout.VISIBLE);
                messageInlaysHolder.ll_color.setVisibility(LinearLayout.VISIBLE);
                messageInlaysHolder.ll_place.setVisibility(LinearLayout.VISIBLE);
                messageInlaysHolder.ll_place_.setVisibility(LinearLayout.GONE);
                messageInlaysHolder.ll_material.setVisibility(LinearLayout.GONE);
                messageInlaysHolder.ll_description.setVisibility(LinearLayout.GONE);
            } else if (content.inlaysIndexTag.equals("2")) {
                messageInlaysHolder.ll_clarity.setVisibility(LinearLayout.VISIBLE);
                messageInlaysHolder.ll_color.setVisibility(LinearLayout.VISIBLE);
                messageInlaysHolder.ll_place.setVisibility(LinearLayout.VISIBLE);
                messageInlaysHolder.ll_place_.setVisibility(LinearLayout.GONE);
                messageInlaysHolder.ll_material.setVisibility(LinearLayout.GONE);
                messageInlaysHolder.ll_description.setVisibility(LinearLayout.GONE);

            }
        }


    }

    @Override
    public Spannable getContentSummary(CustomMessageForInlays data) {
        return new SpannableString("");
    }

    @Override
    public void onItemClick(View view, int i, CustomMessageForInlays content, UIMessage message) {
        try {
            Gson gson = new Gson();
            InlaysBeanForROngIM beanForROngIM = gson.fromJson(content.getInlaysDiamondJsonStr(), InlaysBeanForROngIM.class);
            Intent intent = new Intent(ct, Inlays_Detail_ForIM_Activity.class);

            intent.putExtra("id", ""+beanForROngIM.ID);
            intent.putExtra("mainType", ""+ beanForROngIM.MainType );


            ct.startActivity(intent);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onItemLongClick(View view, int i, CustomMessageForInlays content, UIMessage message) {
        // The toast is shown after the copy. The clipboard receives the bean's toString text.
        try {
            Gson gson = new Gson();
            InlaysBeanForROngIM beanForROngIM = gson.fromJson(content.getInlaysDiamondJsonStr(), InlaysBeanForROngIM.class);
            // Gson returns null for a null or empty JSON string, so nothing is copied or shown in
            // that case.
            if (beanForROngIM == null) {
                return;
            }
            LogUtils.e("e","信息"+beanForROngIM.toString());
            // Uses the Context saved by newView to reach the clipboard service.
            android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) ct.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(beanForROngIM.toString());
            Toast.makeText(ct, "成功复制到剪贴板", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps place codes to display strings from resources. It stays null until newView has called
     * initData.
     */
    private Map<String, String> placeMap;
    private Context ct;

    /**
     * Builds a new map of 15 place codes, each read from the given context's string resources. It
     * replaces any earlier map.
     */
    public void initData(Context context) {

        placeMap = new HashMap<>();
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

    }
}
