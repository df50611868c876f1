/*
 * Backs an expandable list in which each group is one Supplier and its children are that
 * supplier's GoodsInfo entries. The list calls getGroupView and getChildView for each visible row.
 * A row is inflated only when no recycled view is passed in, and its looked-up views are kept in a
 * holder stored as the view's tag. Child rows switch between a normal and a special-offer layout
 * by the item's Classify value, show the first image path, and show a spacer under the last child
 * of each group. Callers can fetch an item by its two positions through getInfo.
 */
package com.pritania.app.myorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.bean.Supplier;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.myorder.utilslibary.util.LogUtils;

import java.util.List;

public class SpecialDetailAdapter extends BaseExpandableListAdapter
{
	/**
	 * Keeps the caller's list itself rather than a copy, so every count and lookup reads the
	 * list's current contents; data must not be null, since getGroupCount calls size() on it.
	 */
	public SpecialDetailAdapter(List<Supplier> data, Context mContext)
	{
		super();
		this.data = data;
		this.mContext = mContext;
	}

	private List<Supplier> data;
	
	private Context       mContext;
	
	@Override
	public int getGroupCount()
	{
		return data.size();
	}

	@Override
	public int getChildrenCount(int i)
	{
		// Each Supplier's GoodsInfo list must be non-null, or counting its children throws.
		return data.get(i).GoodsInfo.size();
	}

	@Override
	public Object getGroup(int i)
	{
		return data.get(i);
	}

	@Override
	public Object getChild(int i, int i1)
	{
		return data.get(i).GoodsInfo.get(i1);
	}

	@Override
	public long getGroupId(int i)
	{
		// Ids are plain positions; hasStableIds returning false tells the list not to rely on them
		// once the data changes.
		return i;
	}

	@Override
	public long getChildId(int i, int i1)
	{
		// The child id is only the index within its group, so children of different groups share
		// ids; for example, the first child of every group gets 0.
		return i1;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup)
	{
		GroupHolder holder;
		// A null view means nothing can be recycled, so the row is inflated and its views are
		// looked up once; a recycled row gets them back from its tag.
		if (view == null)
		{
			holder = new GroupHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.group_confirmorder_item, null);
			holder.mSupplier = (TextView) view.findViewById(R.id.supplier);
			holder.mPaystatus = (TextView) view.findViewById(R.id.paystatus);
			view.setTag(holder);
		}
		else
		{
			holder = (GroupHolder) view.getTag();
		}
		Supplier supplier = data.get(i);
		// The label comes from a string resource and has the supplier name appended, so a label
		// "Supplier: " and a name "A" show "Supplier: A".
		holder.mSupplier.setText(mContext.getResources().getString(R.string.caritem_supplier) + supplier.Supplier);
		holder.mPaystatus.setText(supplier.PayStatus);
		// The pay status text is still set but is hidden on every bind, so it never shows in this
		// list.
		holder.mPaystatus.setVisibility(View.GONE);
		return view;
	}

	@Override
	public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup)
	{
		ChildHolder holder;
		if (view == null)
		{
			holder = new ChildHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.children_confirmorder_item, null);
			holder.mIv = (ImageView) view.findViewById(R.id.ivshopcar);
			holder.mOrderBottom = (LinearLayout) view.findViewById(R.id.order_bottom);
			holder.mSpace = view.findViewById(R.id.space);
			holder.mItemSpace = view.findViewById(R.id.itemspace);
			holder.mName = (TextView) view.findViewById(R.id.name);
			holder.mLeft = (TextView) view.findViewById(R.id.left);
			holder.mPrice = (TextView) view.findViewById(R.id.price);

			holder.mItemName1 = (TextView) view.findViewById(R.id.tvname1);
			holder.mItemContent1 = (TextView) view.findViewById(R.id.tvcontent1);
			holder.mItemName2 = (TextView) view.findViewById(R.id.tvname2);
			holder.mItemContent2 = (TextView) view.findViewById(R.id.tvcontent2);
			holder.mItemName3 = (TextView) view.findViewById(R.id.tvname3);
			holder.mItemContent3 = (TextView) view.findViewById(R.id.tvcontent3);
			holder.mItemName4 = (TextView) view.findViewById(R.id.tvname4);
			holder.mItemContent4 = (TextView) view.findViewById(R.id.tvcontent4);

			holder.mItemName5 = (TextView) view.findViewById(R.id.tvname5);
			holder.mItemContent5 = (TextView) view.findViewById(R.id.tvcontent5);
			holder.mItemName6 = (TextView) view.findViewById(R.id.tvname6);
			holder.mItemContent6 = (TextView) view.findViewById(R.id.tvcontent6);

			holder.mNormal = (LinearLayout) view.findViewById(R.id.normal);
			holder.mSpeaiclOffer = (RelativeLayout) view.findViewById(R.id.specialoffer);
			view.setTag(holder);
			
		}
		else
		{
			holder = (ChildHolder) view.getTag();
		}
		Supplier.GoodsInfo info = data.get(i).GoodsInfo.get(i1);

		// Comparing with the constant first means a null Classify falls through to the normal
		// layout instead of throwing.
		if ("special_auction".equals(info.Classify))
		{
			holder.mNormal.setVisibility(View.GONE);
			holder.mSpeaiclOffer.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.mNormal.setVisibility(View.VISIBLE);
			holder.mSpeaiclOffer.setVisibility(View.GONE);
		}
		// Name and price are set on every bind, so a reused row never keeps another item's text.
		holder.mName.setText(info.info.title);
		holder.mPrice.setText(mContext.getResources().getString(R.string.rmb_symbol) + info.EachRMBPrice);
		// Text containing "|" is treated as a '|'-separated list and only the first entry is
		// loaded. For example, "a.png|b.png" loads "a.png". Anything else, even empty or null, is
		// passed as-is.
		if (!TextUtils.isEmpty(info.info.Images) && info.info.Images.contains("|"))
		{
			// split takes a regular expression, so the pipe is escaped to match it literally.
			String[] split = info.info.Images.split("\\|");
			ImageLoader.loadImage(mContext, split[0], holder.mIv);
			LogUtils.w("image", split[0]);
		}
		else
		{
			ImageLoader.loadImage(mContext, info.info.Images, holder.mIv);
			// Concatenating with "" makes a null path log as the text "null".
			LogUtils.w("images", info.info.Images + "");
		}
		// Only the last child of a group shows mSpace and hides mItemSpace; in a group of three,
		// only i1 == 2 takes this branch. Both branches set both views because recycled rows keep
		// their old visibility.
		if (i1 == data.get(i).GoodsInfo.size() - 1)
		{
			holder.mSpace.setVisibility(View.VISIBLE);
			holder.mItemSpace.setVisibility(View.GONE);
		}
		else
		{
			holder.mSpace.setVisibility(View.GONE);
			holder.mItemSpace.setVisibility(View.VISIBLE);
		}
		
		return view;
	}
	
	/**
	 * Returns null only when data is null or empty; in any other case, out-of-range positions
	 * throw just as getChild does.
	 */
	public Supplier.GoodsInfo getInfo(int groupPosition, int childPosition)
	{
		if (data != null && data.size() > 0)
		{
			Supplier.GoodsInfo info = data.get(groupPosition).GoodsInfo.get(childPosition);
			return info;
		}
		return null;
	}
	
	@Override
	public boolean isChildSelectable(int i, int i1)
	{
		// Every child is reported selectable, so the list delivers child clicks for all of them.
		return true;
	}
	
	/**
	 * Views of one group row, found once at inflation and reused through the view's tag.
	 */
	static class GroupHolder
	{
		TextView mSupplier;
		TextView mPaystatus;
	}
	
	/**
	 * Views of one child row, looked up at inflation and reused through the tag on each later
	 * bind.
	 */
	static class ChildHolder
	{
		ImageView  mIv;
		TextView   mName;
		LinearLayout mOrderBottom;
		TextView   mLeft;
		TextView   mClarity;
		TextView   mSupplier;
		TextView   mColor;
		TextView   mPrice;
		TextView   mPlace;
		TextView   mWeight;
		
		LinearLayout mNormal;
		RelativeLayout mSpeaiclOffer;

		View       mSpace;
		
		View mItemSpace;

		TextView mItemName1;
		TextView mItemContent1;
		TextView mItemName2;
		TextView mItemContent2;
		TextView mItemName3;
		TextView mItemContent3;
		TextView mItemName4;
		TextView mItemContent4;
		TextView mItemName5;
		TextView mItemContent5;
		TextView mItemName6;
		TextView mItemContent6;
	}
}
