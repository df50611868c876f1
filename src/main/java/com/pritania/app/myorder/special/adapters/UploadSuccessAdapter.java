/*
 * Shows a list of uploaded special products as cards in a RecyclerView, each with a title, the
 * first image, a bidder count, an audit badge and two countdowns. Binding fills in the fixed
 * content and the click handlers. Attaching a card to the window works out from the current clock
 * whether its auction has started, then picks which countdown runs and which controls show.
 * Detaching stops both countdowns. When a countdown ends, it either rebinds every card or asks the
 * host page to reload its data.
 */
package com.pritania.app.myorder.special.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.SpecialMgrDetailActivity;
import com.pritania.app.myorder.special.SpecialUploadDetailActivity;
import com.pritania.app.myorder.special.pages.UploadSuccessPage;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;
import com.pritania.app.myorder.utilslibary.util.TimeUtils;
import com.pritania.app.myorder.views.countdownview.CountdownView;
import com.pritania.app.specailproduct.EditSpecialProductActivity;

import java.io.Serializable;
import java.util.List;

public class UploadSuccessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements CountdownView.OnCountdownEndListener {
    /**
     * Product list passed in by the caller. It may be null, in which case the list is empty. The
     * attach step writes the is_auction_started and is_auction_ended flags back into these items.
     */
    private List<SpecialProduct> mData;
    private Context mContext;
    /**
     * Kept as BasePage so refreshData can be called on it, but the click handlers cast it back to
     * UploadSuccessPage for getUser and del. The constructor only accepts an UploadSuccessPage, so
     * those casts hold.
     */
    private BasePage iBasePage;
    /**
     * Position of the last card whose edit button was tapped. It stays 0 until an edit tap
     * happens.
     */
    private int curposition;

    public UploadSuccessAdapter(Context mContext, List<SpecialProduct> mData, UploadSuccessPage iBasePage) {
        this.mContext = mContext;

        this.mData = mData;
        this.iBasePage = iBasePage;

    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mViewHolder holder = new mViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_uploadsuccess, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final mViewHolder mholder = ((mViewHolder) holder);
        // The bound position is stored as a tag on the start countdown, but nothing in this
        // adapter reads it back.
        mholder.mCdv.setTag(position);
        mholder.mPname.setText(mData.get(position).title);
        // Both countdowns report to onEnd, which tells them apart by view id.
        mholder.mCdv.setOnCountdownEndListener(this);
        mholder.mCdv1.setOnCountdownEndListener(this);
        mholder.mPerson.setText(String.format(mContext.getResources().getString(R.string.special_bidders),
                mData.get(position).bidders_count));
        // is_available picks the audit badge here, and again at the delete button below it decides
        // whether delete is shown.
        if (mData.get(position).is_available) {
            mholder.mAuditover.setBackground(mContext.getResources().getDrawable(R.mipmap.review_and_pass_through));
        } else {
            mholder.mAuditover.setBackground(mContext.getResources().getDrawable(R.mipmap.audit));
        }
        mholder.mCdv.setOnCountdownEndListener(this);
        mholder.mLroot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // A non-empty user string from the page opens the manager detail screen, and an
                // empty one opens the upload detail screen. Either way the screen receives the
                // product _id under the key "id".
                if (!TextUtils.isEmpty(((UploadSuccessPage) iBasePage).getUser())) {
                    intent = new Intent(mContext, SpecialMgrDetailActivity.class);

                } else {
                    intent = new Intent(mContext, SpecialUploadDetailActivity.class);
                }
                intent.putExtra("id", mData.get(position)._id);
                mContext.startActivity(intent);
            }
        });
        // Only the first image is loaded, with "!250" appended to its URL. A null or empty image
        // list still calls the loader, but with an empty URL.
        if (mData.get(position).images != null && mData.get(position).images.size() > 0) {
            ImageLoader.loadImage(mContext, mData.get(position).images.get(0) + "!250", mholder.mPimage);
        } else {
            ImageLoader.loadImage(mContext, "", mholder.mPimage);
        }
        if (mData.get(position).is_available) {
            mholder.mDel.setVisibility(View.GONE);
        } else {
            mholder.mDel.setVisibility(View.VISIBLE);
        }
        mholder.mEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The position is recorded before the editor opens, so the page can later find out
                // through getCurposition which card was edited.
                curposition = position;
                Intent intent = new Intent(mContext, EditSpecialProductActivity.class);
                // The Serializable cast picks the right putExtra overload. It throws
                // ClassCastException at runtime if SpecialProduct does not implement Serializable.
                intent.putExtra("spd_item", (Serializable) mData.get(position));
                intent.putExtra("SPECIALEDIT", "SPECIALEDIT");
                mContext.startActivity(intent);
            }
        });
        // Deletion is handed to the page along with the id and the bound position. Changing the
        // list and refreshing happen there, not in this adapter.
        mholder.mDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((UploadSuccessPage) iBasePage).del(mData.get(position)._id, position);

            }
        });
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }

    }

    @Override
    public void onEnd(CountdownView cv) {
        // R.id.countdown is the countdown until the start, so its end rebinds every card. The end
        // of the other countdown, the one counting to expiry, asks the page to refresh its data
        // instead.
        if (cv.getId() == R.id.countdown) {
            notifyDataSetChanged();
        } else {
            iBasePage.refreshData();
        }


    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // A holder can be attached before it has an adapter position. It then reports NO_POSITION
        // and is skipped, which avoids an index of -1 into mData.
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        //获取当前卡片对应的数据
        SpecialProduct cardData = mData.get(adapterPosition);
        // A negative difference means the parsed time is already past. For example, with
        // auction_started_at 60 000 ms ahead of now, the difference is 60000, so the auction is
        // not started and the start countdown runs for 60 s.
        cardData.is_auction_ended = (TimeUtils.string2Millis(cardData.auction_expired_at) - System.currentTimeMillis()
                < 0);
        cardData.is_auction_started = (TimeUtils.string2Millis(cardData.auction_started_at) - System.currentTimeMillis()
                < 0);
        // Before the start, the start countdown and the edit button show, and the bidder count and
        // remaining-time views hide. After the start this flips: the expiry countdown, bidder
        // count and remainder show, and edit hides.
        if (!cardData.is_auction_started) {
            mViewHolder viewHolder1 = (mViewHolder) holder;
            viewHolder1.mCdv.setVisibility(View.VISIBLE);
            viewHolder1.mPerson.setVisibility(View.INVISIBLE);
            // The price label is the grab text at 11dp followed by the currency symbol and
            // starting price at 14dp. Both parts share one color, and the color differs between
            // the two branches.
            viewHolder1.mPrice.setText(new SpanUtils().append(mContext.getResources().getString(R.string.special_grab))
                    .setFontSize(SizeUtils.dp2px(11))
                    .setForegroundColor(Color.parseColor("#37a963"))
                    .append(mContext.getResources().getString(R.string.rmb_symbolno) + cardData.auction_starting_price)
                    .setFontSize(SizeUtils.dp2px(14))
                    .setForegroundColor(Color.parseColor("#37a963"))
                    .create());
            viewHolder1.mCdv1.setVisibility(View.INVISIBLE);
            viewHolder1.mRemainder.setVisibility(View.INVISIBLE);
            viewHolder1.refreshTime(
                    TimeUtils.string2Millis(cardData.auction_started_at) - System.currentTimeMillis());
            viewHolder1.mEdit.setVisibility(View.VISIBLE);
        } else {
            mViewHolder viewHolder1 = (mViewHolder) holder;
            viewHolder1.mCdv.setVisibility(View.GONE);
            viewHolder1.mPerson.setVisibility(View.VISIBLE);
            viewHolder1.mPrice.setText(new SpanUtils().append(mContext.getResources().getString(R.string.special_grab))
                    .setFontSize(SizeUtils.dp2px(11))
                    .setForegroundColor(Color.parseColor("#ff4400"))
                    .append(mContext.getResources().getString(R.string.rmb_symbolno) + cardData.auction_starting_price)
                    .setFontSize(SizeUtils.dp2px(14))
                    .setForegroundColor(Color.parseColor("#ff4400"))
                    .create());
            viewHolder1.mCdv1.setVisibility(View.VISIBLE);
            viewHolder1.mRemainder.setVisibility(View.VISIBLE);
            // If the auction has already expired, the difference is zero or less, so refreshTime1
            // stops the countdown and shows zeros instead of starting it.
            viewHolder1.refreshTime1(TimeUtils.string2Millis(cardData.auction_expired_at) - System.currentTimeMillis());
            viewHolder1.mEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Both countdowns stop while a card is off screen. Attaching it again restarts them from a
        // freshly computed difference, so no time is lost. Any exception from the cast or from
        // stop is only printed.
        try {

            LogUtils.w("MyViewHolder", String.format("mCvCountdownView %s is detachedFromWindow", holder.getAdapterPosition()));
            ((mViewHolder) holder).getCvCountdownView1().stop();
            ((mViewHolder) holder).getCvCountdownView().stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read by the page after an edit to learn which card was tapped last.
     */
    public int getCurposition() {
        return curposition;
    }

    /**
     * Caches the card's views. mCdv counts down to the auction start and mCdv1 counts down to its
     * expiry, as the attach step uses them.
     */
    static class mViewHolder extends RecyclerView.ViewHolder {

        ImageView mAuditover, mPimage;
        LinearLayout mLroot;
        CountdownView mCdv, mCdv1;
        TextView mPname;
        TextView mRemainder, mPrice, mPerson;

        TextView mEdit, mDel;

        public mViewHolder(View itemView) {
            super(itemView);
            mCdv = itemView.findViewById(R.id.countdown);
            mPname = itemView.findViewById(R.id.pname);
            mPrice = itemView.findViewById(R.id.startprice);
            mLroot = itemView.findViewById(R.id.llroot);
            mPimage = itemView.findViewById(R.id.pimage);
            mAuditover = itemView.findViewById(R.id.auditover);
            mCdv1 = itemView.findViewById(R.id.countdown1);
            mRemainder = itemView.findViewById(R.id.remainder);
            mPerson = itemView.findViewById(R.id.personnum);
            mEdit = itemView.findViewById(R.id.edit);
            mDel = itemView.findViewById(R.id.del);
        }

        /**
         * A positive time starts mCdv for that many milliseconds. Zero or a negative time, such as
         * -5000 for a start that has already passed, stops it and shows every unit as zero.
         */
        public void refreshTime(long time) {
            if (time > 0) {
                mCdv.start(time);

            } else {
                mCdv.stop();  // 通过 stop() 方法清除倒计时效果.
                mCdv.allShowZero();  // 当时间小于等于 0 , 调用此方法使各个单位时间显示为 0.
            }
        }

        /**
         * Same rule as refreshTime, but applied to the expiry countdown mCdv1.
         */
        public void refreshTime1(long time) {
            if (time > 0) {
                mCdv1.start(time);

            } else {
                mCdv1.stop();  // 通过 stop() 方法清除倒计时效果.
                mCdv1.allShowZero();  // 当时间小于等于 0 , 调用此方法使各个单位时间显示为 0.
            }
        }

        /**
         * Used together with getCvCountdownView1 by the detach step to stop both countdowns.
         */
        public CountdownView getCvCountdownView() {
            return mCdv;
        }

        public CountdownView getCvCountdownView1() {
            return mCdv1;
        }
    }
}
