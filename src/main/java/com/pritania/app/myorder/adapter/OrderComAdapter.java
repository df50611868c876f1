/*
 * Feeds an expandable list with one header row per Supplier and one child row per entry in that
 * supplier's GoodsInfo list, reading both straight from the list given to the constructor. Group
 * rows show a supplier label. Child rows show a title, a price, five label/value pairs chosen by
 * category, a sixth location pair chosen by Classify, an image and a spacer that marks a group's
 * last item. Rows are recycled through holder objects kept as view tags, so each bind sets every
 * text and visibility it relies on. getInfo gives the same child lookup as getChild, typed and
 * guarded against an empty list.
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
import com.pritania.app.myorder.utils.OptionsUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;

import java.util.List;

public class OrderComAdapter extends BaseExpandableListAdapter {
	/**
	 * Held by reference, not copied: later changes to the caller's list show here, and
	 * getChildView writes default Category and Classify values back into its items.
	 */
	private List<Supplier> data;
	private Context mContext;

	public OrderComAdapter(List<Supplier> data, Context context) {
		this.data = data;
		this.mContext = context;
	}

	@Override
	public int getGroupCount() {
		return data.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each Supplier's GoodsInfo list must be non-null; its size is the number of rows under
		// that group.
		return data.get(groupPosition).GoodsInfo.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return data.get(groupPosition).GoodsInfo.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are only positions, so children of different groups share the same ids.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder holder = null;
		// A new row is inflated and its two TextViews are cached in a GroupHolder; a recycled row
		// reuses the holder from its tag.
		if (convertView == null) {
			holder = new GroupHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.group_confirmorder_item, null);
			holder.mSupplier = (TextView) convertView.findViewById(R.id.supplier);
			holder.mPaystatus = (TextView) convertView.findViewById(R.id.paystatus);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		Supplier order = data.get(groupPosition);
		// The caritem_supplier text is followed directly by the supplier name, with no separator
		// added here.
		holder.mSupplier.setText(mContext.getResources().getString(
				R.string.caritem_supplier) + order.Supplier);
		holder.mPaystatus.setText(order.PayStatus);
		// The pay status text is still filled in, but this view is hidden on every bind.
		holder.mPaystatus.setVisibility(View.GONE);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
		// Lookups run only when a row is first inflated; recycled rows take their ChildHolder from
		// the tag.
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.children_confirmorder_item,null);

			holder.mIv = (ImageView) convertView.findViewById(R.id.ivshopcar);
			holder.mOrderBottom = (LinearLayout) convertView
					.findViewById(R.id.order_bottom);
			
			holder.mSpace = convertView.findViewById(R.id.space);
			holder.mItemSpace= convertView.findViewById(R.id.itemspace);
			holder.mName = (TextView) convertView.findViewById(R.id.name);

			holder.mLeft = (TextView) convertView.findViewById(R.id.left);

			holder.mPrice = (TextView) convertView.findViewById(R.id.price);
			holder.mItemName1 = (TextView)convertView.findViewById(R.id.tvname1);
			holder.mItemContent1 = (TextView)convertView.findViewById(R.id.tvcontent1);
			holder.mItemName2 = (TextView)convertView.findViewById(R.id.tvname2);
			holder.mItemContent2 = (TextView)convertView.findViewById(R.id.tvcontent2);
			holder.mItemName3 = (TextView)convertView.findViewById(R.id.tvname3);
			holder.mItemContent3 = (TextView)convertView.findViewById(R.id.tvcontent3);
			holder.mItemName4= (TextView)convertView.findViewById(R.id.tvname4);
			holder.mItemContent4 = (TextView)convertView.findViewById(R.id.tvcontent4);
			holder.mItemName5= (TextView)convertView.findViewById(R.id.tvname5);
			holder.mItemContent5 = (TextView)convertView.findViewById(R.id.tvcontent5);
			holder.mItemName6= (TextView)convertView.findViewById(R.id.tvname6);
			holder.mItemContent6 = (TextView)convertView.findViewById(R.id.tvcontent6);
			holder.mNormal = (LinearLayout)convertView.findViewById(R.id.normal);
			holder.mSpeaiclOffer = (RelativeLayout)convertView.findViewById(R.id.specialoffer);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		// Reset on every bind, because a recycled row keeps whatever visibility it last had.
		holder.mNormal.setVisibility(View.VISIBLE);
		holder.mSpeaiclOffer.setVisibility(View.GONE);
		Supplier.GoodsInfo goodsinfo = data.get(groupPosition).GoodsInfo.get(childPosition);
		String category;
		// Stocks items take their category from IsFancy alone; every other item takes it from
		// Category and Classify.
		if("stocks".equals(goodsinfo.Classify)){
			category = OptionsUtils.getCategoryForStocks(goodsinfo.info.IsFancy, mContext);
		}else{
			// The defaults "1" and "inlays" are stored in the shared item itself, so the getShape,
			// getColor and Classify checks below see them too.
			if(goodsinfo.info.Category==null){
				goodsinfo.info.Category = "1";
			}
			if(goodsinfo.Classify==null){
				goodsinfo.Classify="inlays";
			}
			category=OptionsUtils.getCategory(goodsinfo.info.Category,goodsinfo.Classify);
		}
		
		// Each item field is passed to getValidValue together with its Main counterpart; the
		// results, plus the English category name, feed the shape and colour lookups.
		String shape = OptionsUtils.getValidValue(goodsinfo.info.Shape,goodsinfo.info.MainShape);
		String color = OptionsUtils.getValidValue(goodsinfo.info.Color,goodsinfo.info.MainColor);
		String categoryEn = OptionsUtils.getCategoryEn(category);
		shape = OptionsUtils.getShape(shape, goodsinfo.Classify);
		String colour = OptionsUtils.getColor(color,categoryEn,goodsinfo.Classify);
		// The title joins category, shape, colour, weight and OriginSN, with two spaces between
		// each part.
		holder.mName.setText(category + "  " +shape+ "  "+colour+ "  "+goodsinfo.info.Weight+ "  "+goodsinfo.info.OriginSN);
		holder.mPrice.setText(mContext.getResources().getString(
				R.string.rmb_symbol)
				+ goodsinfo.EachRMBPrice);
		// The branch compares the category text with localized string resources, so it matches
		// only when the category lookup returned exactly that text. Anything other than the white,
		// ruby or sapphire text falls to the MainWeight and Material layout.
		if (mContext.getResources().getString(R.string.caritem_white)
				.equals(category)) {
			holder.mItemName1.setText(mContext.getResources().getString(R.string.caritem_vvs));
			holder.mItemContent1.setText(goodsinfo.info.Clarity);
			holder.mItemName2.setText(mContext.getResources().getString(R.string.caritem_Cut));
			holder.mItemContent2.setText(goodsinfo.info.Cut);
			holder.mItemName3.setText(mContext.getResources().getString(R.string.caritem_Polish));
			holder.mItemContent3.setText(goodsinfo.info.Polish);
			holder.mItemName4.setText(mContext.getResources().getString(R.string.caritem_fluorescence));
			holder.mItemContent4.setText(goodsinfo.info.Fluorescence);
			holder.mItemName5.setText(mContext.getResources().getString(R.string.caritem_dicount));
			holder.mItemContent5.setText(goodsinfo.info.OriginDiscountReturn);
			
			
		} else if (mContext.getResources().getString(R.string.caritem_Ruby).equals(category)||mContext.getResources().getString(R.string.caritem_Sapphire).equals(category)) {
			holder.mItemName1.setText(mContext.getResources().getString(R.string.caritem_Cut));
			holder.mItemContent1.setText(goodsinfo.info.Cut);
			holder.mItemName2.setText(mContext.getResources().getString(R.string.caritem_CertNo));
			holder.mItemContent2.setText(goodsinfo.info.CertNo);
			holder.mItemName3.setText(mContext.getResources().getString(R.string.caritem_deal));
			// Both the process and the oiliness values are mapped through getOil.
			holder.mItemContent3.setText(OptionsUtils.getOil( goodsinfo.info.Process, mContext));
			holder.mItemName4.setText(mContext.getResources().getString(R.string.caritem_oil));
			holder.mItemContent4.setText(OptionsUtils.getOil( goodsinfo.info.Oiliness, mContext));
			holder.mItemName5.setText(mContext.getResources().getString(R.string.caritem_status));
			holder.mItemContent5.setText(OptionsUtils.getSatus(goodsinfo.info.Status, mContext));
			
		}else{
			holder.mItemName1.setText(mContext.getResources().getString(R.string.caritem_mainweght));
			holder.mItemContent1.setText(goodsinfo.info.MainWeight);
			holder.mItemName2.setText(mContext.getResources().getString(R.string.caritem_Material));
			holder.mItemContent2.setText(goodsinfo.info.Material);
			holder.mItemName3.setText(mContext.getResources().getString(R.string.caritem_type));
			holder.mItemContent3.setText(OptionsUtils.getInlaysType( goodsinfo.info.Type, mContext));
			holder.mItemName4.setText(mContext.getResources().getString(R.string.caritem_style));
			holder.mItemContent4.setText(OptionsUtils.getStyle( goodsinfo.info.Style, mContext));
			holder.mItemName5.setText(mContext.getResources().getString(R.string.caritem_status));
			holder.mItemContent5.setText(OptionsUtils.getSatus(goodsinfo.info.Status, mContext));
		} 
		// Gems show the place-of-origin label with getPlace(Place). Every other item shows the
		// caritem_ads label.
		if("gems".equals(goodsinfo.Classify)){
			holder.mItemName6.setText(mContext.getResources().getString(R.string.caritem_productarea));
			holder.mItemContent6.setText(OptionsUtils.getPlace(goodsinfo.info.Place));
		}else{
			holder.mItemName6.setText(mContext.getResources().getString(R.string.caritem_ads));		
			// A non-stocks item whose Classify was null reaches here as "inlays" through the
			// default above. Inlays show getPlace(Country) followed directly by State; any other
			// Classify, stocks included, shows the raw Place.
			if("inlays".equals(goodsinfo.Classify)){
				holder.mItemContent6.setText(OptionsUtils.getPlace(goodsinfo.info.Country)+goodsinfo.info.State);
			}else{
				holder.mItemContent6.setText(goodsinfo.info.Place);
			}
		}
		
		// Images may hold several "|"-separated URLs; show the first one
		if(!TextUtils.isEmpty(goodsinfo.info.Images)&&goodsinfo.info.Images.contains("|")){
			// Splitting happens whenever the value holds a "|". For example,
			// "a.png|b.png" loads "a.png". Any other value, including a single URL, is passed
			// through whole.
			String[] images = goodsinfo.info.Images.split("\\|", -1);
			ImageLoader.loadImageResource(mContext, R.drawable.empty_cart,
					images[0], holder.mIv);
			LogUtils.w("image", images[0]);
		}else{
			ImageLoader.loadImageResource(mContext, R.drawable.empty_cart,
					goodsinfo.info.Images, holder.mIv);
			LogUtils.w("images", ""+goodsinfo.info.Images);
		}
		
		// Only the group's last child shows the larger spacer. For example, with 3 goods, child 2
		// shows mSpace while children 0 and 1 show mItemSpace.
		if (childPosition == data.get(groupPosition).GoodsInfo.size() - 1) {
			holder.mSpace.setVisibility(View.VISIBLE);
			holder.mItemSpace.setVisibility(View.GONE);
		} else {
			holder.mSpace.setVisibility(View.GONE);
			holder.mItemSpace.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Views of a group row, cached once per inflated row through its tag.
	 */
	static class GroupHolder {

	    TextView mSupplier;

	    TextView mPaystatus;
	}

	/**
	 * Views of a child row, cached once per inflated row and reused through the tag.
	 */
	static class ChildHolder {
		ImageView mIv;
		TextView mName;
		TextView mLeft;
		TextView mClarity;
		TextView mColor;
		TextView mWeight;
		TextView mPlace;
		TextView mPrice;
		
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
		
		View mSpace;
		
		View mItemSpace;
		LinearLayout mOrderBottom;

		TextView mSupplier;
		
		LinearLayout mNormal;
		RelativeLayout mSpeaiclOffer;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row accepts selection and clicks.
		return true;
	}

	/**
	 * Returns null when data is null or empty; otherwise it does the same lookup as getChild,
	 * already typed, so a position out of range still throws from List.get.
	 */
	public Supplier.GoodsInfo getInfo(int groupPosition, int childPosition) {
		if(data==null||data.size()<=0){
			return null;
		}
		return data.get(groupPosition).GoodsInfo.get(childPosition);
	}
}
