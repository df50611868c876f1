/*
 * Shows a full-width grid of share targets anchored to the bottom of the screen as soon as it is
 * constructed. The constructor picks the list of labels and icons from share_mode and binds them
 * to the grid through a SimpleAdapter. Callers then attach the item and cancel handlers and call
 * dismiss to close the wrapped AlertDialog.
 */
package com.pritania.app.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.pritania.app.R;
import com.pritania.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareDialog {
    private GridView gridView;
    private SimpleAdapter saImageItems;
    private AlertDialog dialog;
    private RelativeLayout cancelButton;

    public ShareDialog(Context context, int share_mode) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // show() comes before setContentView on the window because an AlertDialog installs its own
        // content when first shown, which would replace a layout set earlier.
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The context must be an Activity, or this cast throws. The width is set to the full
        // screen width.
        lp.width = AppUtils.getScreenWidth((Activity) context);
        dialog.getWindow().setAttributes(lp);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        window.setContentView(R.layout.share_dialog);

        gridView = window.findViewById(R.id.share_gridView);
        cancelButton = window.findViewById(R.id.share_cancel);

        String[] text;
        int[] imageInt;
        // share_mode picks the targets. 10000 gives share_weChat and share_copy, 2 gives
        // share_weChat and share_qq, 3 gives four entries, and any other value gives all five.
        if (share_mode==10000){
            text = new String[]{context.getString(R.string.share_weChat),context.getString(R.string.share_copy)};
            imageInt = new int[]{R.drawable.popup_share_weixin,R.drawable.popup_share_copy};
        }else if (share_mode==2){
            text = new String[]{context.getString(R.string.share_weChat),context.getString(R.string.share_qq)};
            imageInt = new int[]{R.drawable.popup_share_weixin,R.drawable.popup_share_qq};
        }else if(share_mode==3){
            text = new String[]{context.getString(R.string.share_weChat),context.getString(R.string.share_qq),
                    context.getString(R.string.share_weChatMoment),context.getString(R.string.share_qqSpace)};
            imageInt = new int[]{R.drawable.popup_share_weixin,R.drawable.popup_share_qq,R.drawable.popup_share_friends,R.drawable.popup_share_qzone};
        }else {
            text = new String[]{context.getString(R.string.share_weChat),context.getString(R.string.share_weChatMoment),
                    context.getString(R.string.share_qq),context.getString(R.string.share_qqSpace),context.getString(R.string.share_copy)};
            imageInt = new int[]{R.drawable.popup_share_weixin,R.drawable.popup_share_friends,
                    R.drawable.popup_share_qq,R.drawable.popup_share_qzone,R.drawable.popup_share_copy};
        }


        List<HashMap<String, Object>> imageItems;
        imageItems = new ArrayList<>();
        // text and imageInt are parallel arrays. The loop is bounded by imageInt, so both must
        // have the same length.
        for (int i = 0; i < imageInt.length; i++) {
            HashMap<String, Object> imageItem;
            imageItem = new HashMap<>();
            imageItem.put("ItemImage", imageInt[i]);
            imageItem.put("ItemText", text[i]);
            imageItems.add(imageItem);
        }

        // The from and to arrays pair keys with views in order, so the drawable id goes to
        // imageView1 and the label to textView1.
        saImageItems = new SimpleAdapter(context, imageItems, R.layout.share_item, new String[]{"ItemImage", "ItemText"}, new int[]{R.id.imageView1, R.id.textView1});
        gridView.setAdapter(saImageItems);
    }

    public void setCancelButtonOnClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    /**
     * The views exist once the constructor returns, so listeners can be attached at any time after
     * construction.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
