/*
 * Lists MyBankcard entries in one of two modes fixed at construction. Mode 1 uses item_mybankcard
 * rows tinted with a bank color, and mode 2 uses item_selectbankcard rows. Bank names come from
 * the hosting context, which is cast to MybankCardsActivity or SelectCardActivity depending on the
 * mode, and row clicks go back to that activity. The adapter must therefore be built with the
 * matching activity as its context.
 */
package com.pritania.app.myorder.wallet.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.bean.MyBankcard;
import com.pritania.app.myorder.utils.OptionsUtils;
import com.pritania.app.myorder.wallet.IMyCardsView;
import com.pritania.app.myorder.wallet.MybankCardsActivity;
import com.pritania.app.myorder.wallet.SelectCardActivity;

import java.util.List;

public class MyCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyBankcard> mData;
    private Context mContext;
    /**
     * 1 or 2. onCreateViewHolder branches on 1, while binding and the click handler branch on 2,
     * so both checks agree only for these two values.
     */
    private int layoutFlag;
    private IMyCardsView iMyCardsView;

    public MyCardsAdapter(Context mContext, List<MyBankcard> mData, int flag) {
        this.mContext = mContext;
        this.mData = mData;
        layoutFlag = flag;
        // In mode 1 the context is cast to IMyCardsView, so a mode-1 adapter needs a context that
        // implements it, or construction throws ClassCastException.
        if (layoutFlag == 1)
            iMyCardsView = (IMyCardsView) mContext;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mViewHolder mViewHolder;
        if (layoutFlag == 1) {
            mViewHolder = new mViewHolder(LayoutInflater.from(
                    mContext).inflate(R.layout.item_mybankcard, parent, false));
        } else {
            mViewHolder = new mViewHolder(LayoutInflater.from(
                    mContext).inflate(R.layout.item_selectbankcard, parent, false));
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Mode 2 shows the bank name alone, with the tail digits plus the card type on the second
        // view. The other mode stacks bank name and card type on two lines and shows the tail
        // after a different prefix. CardType "1" selects the stored-value label; any other value,
        // null included, selects the credit-card label.
        if (layoutFlag == 2) {
            ((mViewHolder) holder).mBankname.setText(((SelectCardActivity)mContext).getBankNameByCode(
                    mData.get(position).BankCode));
            ((mViewHolder) holder).mAccountnum.setText(mContext.getResources().getString(R.string.bank_endnumtipes)
                    + mData.get(position).AccountNoTail +" "+
                    ("1".equals(mData.get(position).CardType)?mContext.getResources().getString(R.string.Stored_value_Card):mContext.getResources().getString(R.string.credit_card)));
        } else {
            ((mViewHolder) holder).mBankname.setText(((MybankCardsActivity)mContext).getBankNameByCode(
                            mData.get(position).BankCode)
                            + "\n"+
                           ( "1".equals(mData.get(position).CardType)?mContext.getResources().getString(R.string.Stored_value_Card):mContext.getResources().getString(R.string.credit_card)
                    ));
            ((mViewHolder) holder).mAccountnum.setText(mContext.getResources()
                    .getString(R.string.mywallet_bankinstead)
                    + mData.get(position).AccountNoTail);
        }
        ((mViewHolder) holder).mIv.setBackgroundResource(OptionsUtils.getBankIconByCode(
                mData.get(position).BankCode, mContext));
        ((mViewHolder) holder).mRl.setOnClickListener(new View.OnClickListener() {
            // position is captured when the row is bound, so the activity receives the index from
            // that bind.
            @Override
            public void onClick(View v) {
                if (layoutFlag == 2)
                    ((SelectCardActivity)mContext).onItemClick(v, position);
                else
                    ((MybankCardsActivity)mContext).onItemClick(v, position);
            }
        });

        // Only mode-1 rows get the card background, which is then tinted per bank.
        if (layoutFlag == 1) {
            ((mViewHolder) holder).mRl
                    .setBackgroundResource(R.drawable.bankcard_bg);

            // mutate() gives this row its own drawable state, so setting the color does not tint
            // every other view that loaded bankcard_bg. The cast requires bankcard_bg to load as a
            // GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) ((mViewHolder) holder).mRl
                    .getBackground().mutate();
            // OptionsUtils returns a color resource id for the bank code, and getColor turns it
            // into the actual color value.
            drawable.setColor(mContext.getResources().getColor(
                    OptionsUtils.getBankBgByCode(mData.get(position).BankCode)));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the two text views, the icon and the clickable root once per inflated row.
     */
    static class mViewHolder extends RecyclerView.ViewHolder {
        TextView mBankname, mAccountnum;
        ImageView mIv;
        RelativeLayout mRl;

        public mViewHolder(View itemView) {
            super(itemView);
            mBankname = (TextView) itemView.findViewById(R.id.bankname);
            mAccountnum = (TextView) itemView.findViewById(R.id.accountnum);

            mIv = (ImageView) itemView.findViewById(R.id.iv);
            mRl = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }

    }
}
