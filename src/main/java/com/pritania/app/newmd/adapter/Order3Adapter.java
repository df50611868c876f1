/*
 * Binds each order record to a row of the item_newordcp layout, using only the record's first
 * order item. Each bind loads the first image and fills in the serial, supplier, trimmed date,
 * style number, weight, price and remark, with weight and price shown as stored. Tapping the
 * supplier opens FriendDetailActivity for that supplier when bit 4 of the stored MODE value is
 * set, and shows a toast otherwise. Tapping the check area flips the item's isCk flag and reports
 * the new value to the owning pageOrder3 through ckset. Any exception is printed and ends that
 * row's binding early.
 */
package com.pritania.app.newmd.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pritania.app.R;
import com.pritania.app.mainchat.ui.activity.FriendDetailActivity;
import com.pritania.app.myorder.adapter.base.BaseAdapter;
import com.pritania.app.myorder.adapter.base.BaseViewHolder;
import com.pritania.app.newmd.OrderNewActivity;
import com.pritania.app.newmd.bean.orderDataBean;
import com.pritania.app.newmd.pages.pageOrder3;
import com.pritania.app.utils.SharePrefsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Order3Adapter extends BaseAdapter<orderDataBean.DataBean> {


    private Map<String,String> shapeMap= new HashMap<>();
    private pageOrder3 mp;
    private SharedPreferences pwsp;
    private String MODE_ALIAS;


    /**
     * mp is the page that is told of every check toggle made in this list.
     */
    public Order3Adapter(Context context, List<orderDataBean.DataBean> data, pageOrder3 mp) {
        super(context, data);
        this.mp = mp;
        shapeMap.put("1", context.getString(R.string.Round));
        shapeMap.put("5", context.getString(R.string.Oval));
        shapeMap.put("10", context.getString(R.string.Cushion));
        shapeMap.put("6", context.getString(R.string.Pear));
        shapeMap.put("8", context.getString(R.string.Heart));
        shapeMap.put("7", context.getString(R.string.Marquise));
        shapeMap.put("2", context.getString(R.string.Princess));
        shapeMap.put("3", context.getString(R.string.Emerald));
        shapeMap.put("17", context.getString(R.string.Emerald_square));
        shapeMap.put("4", context.getString(R.string.Radian));
        shapeMap.put("18", context.getString(R.string.Radian_square));
        shapeMap.put("9", context.getString(R.string.Triangle));
        shapeMap.put("11", context.getString(R.string.Others));
    }

    @Override
    protected int inflaterItemLayout(int position) {
        return R.layout.item_newordcp;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, orderDataBean.DataBean data) {
        // An empty order_items list or a failed cast of mContext throws inside this block. The
        // catch prints the trace, and because texts are not blanked first, fields past the failure
        // keep whatever the reused view last held.
        try {
            String images = "";
            // Images holds URLs separated by "|", and only the first is loaded. A null or empty
            // value leaves images as "".
            if (!TextUtils.isEmpty(data.order_items.get(0).Images)){
                images = data.order_items.get(0).Images.split("\\|")[0];
            }
            ImageView iv = (ImageView) holder.getView(R.id.ivh);
            Glide.with(mContext).load(images).into(iv);
            holder.setText(R.id.tvhh, mContext.getResources().getString(R.string.originSN)+":" + data.order_items.get(0).OriginSN);
            holder.setText(R.id.tvgys,mContext.getResources().getString(R.string.Supplier) + ":" + data.order_items.get(0).Supplier);
            // UpdateTime is cut to its first ten characters. A shorter value is shown whole and a
            // null one as empty.
            String updateTime = data.order_items.get(0).UpdateTime;
            holder.setText(R.id.tvrq, updateTime == null ? "" : updateTime.substring(0, Math.min(10, updateTime.length())));
            TextView tvgys = (TextView) holder.getView(R.id.tvgys);
            // A new listener is set on each bind so that it opens the supplier of the record this
            // row now shows.
            tvgys.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // opening the supplier needs the fifth bit of MODE to be set
                    String tmp = Integer.toBinaryString(SharePrefsUtil.getInstance().getInt("MODE",0));
                    // The character at length-5 is bit 4 of MODE. MODE 17 gives "10001", whose
                    // first character is "1", so access is allowed. MODE 8 gives "1000", only four
                    // characters, so access is denied. MODE 47 gives "101111", whose index 1 is
                    // "0", so access is denied.
                    boolean p5 = tmp.length() > 4 ? tmp.substring(tmp.length() - 5, tmp.length() - 4).equals("1") : false;
                    if (!p5) {
                        Toast.makeText(mContext, mContext.getString(R.string.HitPermissionsLimits), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The supplier string is passed as the userId extra of the detail screen.
                    Intent intentff1 = new Intent(mContext, FriendDetailActivity.class);
                    intentff1.putExtra("friendDetail", true);
                    intentff1.putExtra("userId", data.order_items.get(0).Supplier);
                    intentff1.putExtra("is_cannot_send_msg", false);
                    mContext.startActivity(intentff1);
                }
            });

            holder.setText(R.id.tvkh, mContext.getResources().getString(R.string.StyleNo)+":"+data.order_items.get(0).StyleNo);
            // Weight and Price are printed as stored with their labels, so a null value shows as
            // the text "null".
            holder.setText(R.id.tvzz, mContext.getResources().getString(R.string.weight)+":"+data.order_items.get(0).Weight+"ct");
            holder.setText(R.id.tvjg,mContext.getResources().getString(R.string.price)+":"+ mContext.getResources().getString(R.string.rmb_symbolno) + data.order_items.get(0).Price);
            holder.setText(R.id.tvbz,mContext.getResources().getString(R.string.Remark)+":"+data.order_items.get(0).Remark);
            TextView tvbz = (TextView) holder.getView(R.id.tvbz);
            // A null or empty Remark hides the line, even though its text was set just above.
            if (TextUtils.isEmpty(data.order_items.get(0).Remark)){
                tvbz.setVisibility(View.GONE);
            }else {
                tvbz.setVisibility(View.VISIBLE);
            }

            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            LinearLayout llck = (LinearLayout) holder.getView(R.id.llck);
            TextView tvck = (TextView) holder.getView(R.id.tvck);
            // mContext must be an OrderNewActivity. Its showCk flag shows or hides the check area
            // on all rows alike.
            if (((OrderNewActivity)mContext).showCk){
                llck.setVisibility(View.VISIBLE);
            }else {
                llck.setVisibility(View.GONE);
            }
            // The selection is restored from the data, because the view may have been used for
            // another record.
            tvck.setSelected(data.order_items.get(0).isCk);
            llck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is kept on the item so it survives scrolling. ckset receives the
                    // value after flipping.
                    data.order_items.get(0).isCk = !data.order_items.get(0).isCk;
                    tvck.setSelected(data.order_items.get(0).isCk);
                    mp.ckset(data.order_items.get(0).isCk);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row taps do nothing here. Only the supplier and check-area listeners act.
     */
    @Override
    protected void onItemClickListener(View v, int postion, orderDataBean.DataBean itemData) {

    }
}
