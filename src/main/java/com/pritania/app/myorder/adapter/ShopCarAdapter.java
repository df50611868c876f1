/*
 * Drives a two-level expandable list of a shopping cart: each group is a supplier entry from
 * data.data, and each child is one of that supplier's GoodsInfo items. Row views bind item fields
 * and wire checkbox, row-tap and delete-button listeners. The checkbox listeners and selectAll
 * keep the isCk flags of groups and items in step and mirror checked items into the selectGoods
 * map, keyed by GoodsID. Each change to that map is followed by HandlerPrice, which pushes the
 * total and a has-goods flag to the ICarView callbacks, and then by notifyDataSetChanged. Outside
 * delete mode (iCarView.getIsdel() false) only Status "1" items enter the map, and tempSupplier
 * blocks picks from a second supplier.
 */
package com.pritania.app.myorder.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.DiamondDetail;
import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.models.SearchBean;
import com.pritania.app.myorder.bean.Data;
import com.pritania.app.myorder.bean.Supplier;
import com.pritania.app.myorder.pages.ICarView;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.myorder.utils.OptionsUtils;
import com.pritania.app.myorder.utils.mathUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.myorder.views.MaskRelativeLayout;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.google.gson.Gson;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCarAdapter extends BaseExpandableListAdapter {
    /**
     * While true, getGroupView and getChildView clear the isCk flag of each supplier or item they
     * bind. refreshView() sets it, and a checkbox click or setRefreshView() clears it.
     */
    private boolean refreshView;
    private boolean checkable;
    /**
     * The cart model shown here: groups are data.data and children are each supplier's GoodsInfo
     * list. The delete methods change these lists in place.
     */
    private Data data;
    private Context mContext;
    private ICarView iCarView;
    /**
     * Checked items keyed by GoodsID, so checking the same item twice keeps a single entry.
     * HandlerPrice sums over it, and getCkedGoods hands out this same map instance.
     */
    private Map<String, Supplier.GoodsInfo> selectGoods = new HashMap();
    /**
     * Outside delete mode, this is the supplier of the latest Status "1" item put into
     * selectGoods, or null. When it is non-empty, checkbox clicks on another supplier are refused.
     */
    private String tempSupplier;
    /**
     * Set by a row's delete button just before iCarView.delForId, and read later by
     * deleteGoodsForOne to know which item to drop.
     */
    private String curId;
    private String curGoodsId;

    /**
     * Keeps references only. Later changes to data appear after the next notifyDataSetChanged.
     */
    public ShopCarAdapter(Data data, Context context, ICarView iCarView) {
        this.data = data;
        this.mContext = context;
        this.iCarView = iCarView;
    }

    @Override
    public int getGroupCount() {
        // One group per supplier entry, so an empty data.data shows an empty list.
        return data.data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.data.get(groupPosition).GoodsInfo.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.data.get(groupPosition).GoodsInfo.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, and a child id is only its index within its group, so they are
        // reported as not stable.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The holder tagged on convertView is reused, so findViewById runs only when a row is
        // first inflated.
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.group_item, null);
            holder.mTv = convertView.findViewById(R.id.tvp);
            holder.mCk = convertView.findViewById(R.id.pCk);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        final Supplier supplier = data.data.get(groupPosition);
        // The title is the localized supplier label followed directly by the supplier name.
        holder.mTv.setText(mContext.getResources().getString(R.string.caritem_supplier) + supplier.Supplier);
        // After refreshView(), the group's flag is cleared while it is bound, so the checkbox
        // draws unselected.
        if (refreshView) {
            supplier.isCk = false;
        }
        // Selection is drawn through setSelected on a TextView. The click handler reads the same
        // state back to decide which way to toggle.
        if (supplier.isCk) {
            holder.mCk.setSelected(true);
        } else {
            holder.mCk.setSelected(false);
        }
        final GroupHolder finalHolder = holder;
        holder.mCk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside delete mode, a click on a group whose Supplier differs from tempSupplier
                // only shows a toast. For example, with tempSupplier "A", tapping group "B"
                // changes nothing. In delete mode any group may be picked.
                if (!iCarView.getIsdel() && !TextUtils.isEmpty(tempSupplier) && !(data.data.get(groupPosition).Supplier).equals(tempSupplier)) {
                    ToastUtils.showShort(mContext.getResources().getString(R.string.select_same));
                    return;
                }
                // Ends the refresh reset, so the flags set below survive the redraw at the end of
                // this handler.
                refreshView = false;
                // Unchecking a group always turns select-all off. Checking it turns select-all on
                // only when every group is now checked.
                if (finalHolder.mCk.isSelected() == true) {
                    supplier.isCk = false;
                    iCarView.showSelectAll(false);
                } else {
                    supplier.isCk = true;
                    boolean isAllChecked = true;
                    // This loop variable shadows the outer supplier. It scans all groups, so a
                    // single unchecked group keeps select-all off.
                    for (Supplier supplier : data.data) {
                        if (supplier.isCk == false) {
                            isAllChecked = false;
                        }
                    }
                    if (isAllChecked) {
                        iCarView.showSelectAll(isAllChecked);
                    }
                }
                // The group's new state is copied to every item. In delete mode, all of its items
                // enter or leave selectGoods whatever their Status.
                for (Supplier.GoodsInfo goodsInfo : supplier.GoodsInfo) {
                    goodsInfo.isCk = supplier.isCk;
                    if (iCarView.getIsdel()) {
                        if (supplier.isCk) {
                            selectGoods.put(goodsInfo.GoodsID, goodsInfo);
                        } else {
                            if (selectGoods.containsKey(goodsInfo.GoodsID)) {
                                selectGoods.remove(goodsInfo.GoodsID);
                            }
                        }
                    } else {
                        // Outside delete mode, only a checked Status "1" item is added, and it
                        // records its info.Supplier. Any other item sets tempSupplier to null and
                        // drops its own entry.
                        if (supplier.isCk && "1".equals(goodsInfo.Status)) {
                            tempSupplier = goodsInfo.info.Supplier;
                            selectGoods.put(goodsInfo.GoodsID, goodsInfo);
                            LogUtils.w("gtempSupplier=", tempSupplier);
                        } else {
                            tempSupplier = null;
                            if (selectGoods.containsKey(goodsInfo.GoodsID)) {
                                selectGoods.remove(goodsInfo.GoodsID);
                            }
                        }
                    }
                }
                LogUtils.w("ShopCarAdapter", "选中：" + selectGoods.size());
                // The total is recomputed from selectGoods first, then the redraw lets every row
                // show the new flags.
                HandlerPrice();
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String itemCategory;
        ChildHolder holder = null;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.children_item, null);
            holder.mMaskRelativeLayout = convertView.findViewById(R.id.masklayout);
            holder.mLlroot = convertView.findViewById(R.id.llroot);
            holder.mBtnDel = convertView.findViewById(R.id.btnDelete);
            holder.mSwipeMenuLayout = convertView.findViewById(R.id.swipelayout);
            holder.mIv = convertView.findViewById(R.id.ivshopcar);
            holder.mName = convertView.findViewById(R.id.name);
            holder.mCk = convertView.findViewById(R.id.cCk);
            holder.mOffline = convertView.findViewById(R.id.offline);
            holder.mPrice = convertView.findViewById(R.id.price);
            holder.mItemName1 = convertView.findViewById(R.id.tvname1);
            holder.mItemContent1 = convertView.findViewById(R.id.tvcontent1);
            holder.mItemName2 = convertView.findViewById(R.id.tvname2);
            holder.mItemContent2 = convertView.findViewById(R.id.tvcontent2);
            holder.mItemName3 = convertView.findViewById(R.id.tvname3);
            holder.mItemContent3 = convertView.findViewById(R.id.tvcontent3);
            holder.mItemName4 = convertView.findViewById(R.id.tvname4);
            holder.mItemContent4 = convertView.findViewById(R.id.tvcontent4);
            holder.mItemName5 = convertView.findViewById(R.id.tvname5);
            holder.mItemContent5 = convertView.findViewById(R.id.tvcontent5);
            holder.mItemName6 = convertView.findViewById(R.id.tvname6);
            holder.mItemContent6 = convertView.findViewById(R.id.tvcontent6);

            holder.mNormal = convertView.findViewById(R.id.normal);
            holder.mSpeaiclOffer = convertView.findViewById(R.id.specialoffer);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Recycled rows are reset: the normal panel is shown, the special-offer panel is hidden,
        // and any swiped-open delete menu is closed, so none of this carries over from the
        // previous item.
        holder.mNormal.setVisibility(View.VISIBLE);
        holder.mSpeaiclOffer.setVisibility(View.GONE);
        holder.mSwipeMenuLayout.smoothClose();
        final Supplier.GoodsInfo goodsInfo = data.data.get(groupPosition).GoodsInfo.get(childPosition);
        // Stock items take their category from IsFancy. All others take it from Category together
        // with Classify.
        if ("stocks".equals(goodsInfo.Classify)) {
            itemCategory = OptionsUtils.getCategoryForStocks(goodsInfo.info.IsFancy, mContext);
        } else {
            itemCategory = OptionsUtils.getCategory(goodsInfo.info.Category, goodsInfo.Classify);
        }
        String category = itemCategory;
        // The title joins category, shape, colour, weight and OriginSN with two spaces. Shape and
        // colour each pass both the item's own field and its Main counterpart to getValidValue.
        String name = category + "  " + OptionsUtils.getShape(OptionsUtils.getValidValue(goodsInfo.info.Shape, goodsInfo.info.MainShape), goodsInfo.Classify) + "  " +
                OptionsUtils.getColor(OptionsUtils.getValidValue(goodsInfo.info.Color, goodsInfo.info.MainColor), OptionsUtils.getCategoryEn(category), goodsInfo.Classify) + "  " +
                goodsInfo.info.Weight + "  " + goodsInfo.info.OriginSN;
        holder.mName.setText(name);
        holder.mPrice.setText(mContext.getResources().getString(R.string.rmb_symbol) + goodsInfo.Price);
        // The five label/value pairs are chosen by comparing the category text against localized
        // string resources. There are three layouts: one for white, one for ruby or sapphire, and
        // one for everything else.
        if (mContext.getResources().getString(R.string.caritem_white).equals(category)) {
            holder.mItemName1.setText(mContext.getResources().getString(R.string.caritem_vvs));
            holder.mItemContent1.setText(goodsInfo.info.Clarity);
            holder.mItemName2.setText(mContext.getResources().getString(R.string.caritem_Cut));
            holder.mItemContent2.setText(goodsInfo.info.Cut);
            holder.mItemName3.setText(mContext.getResources().getString(R.string.caritem_Polish));
            holder.mItemContent3.setText(goodsInfo.info.Polish);
            holder.mItemName4.setText(mContext.getResources().getString(R.string.caritem_fluorescence));
            holder.mItemContent4.setText(goodsInfo.info.Fluorescence);
            holder.mItemName5.setText(mContext.getResources().getString(R.string.caritem_dicount));
            holder.mItemContent5.setText(goodsInfo.info.OriginDiscountReturn);
        } else if (mContext.getResources().getString(R.string.caritem_Ruby).equals(category) || mContext.getResources().getString(R.string.caritem_Sapphire).equals(category)) {
            holder.mItemName1.setText(mContext.getResources().getString(R.string.caritem_Cut));
            holder.mItemContent1.setText(goodsInfo.info.Cut);
            holder.mItemName2.setText(mContext.getResources().getString(R.string.caritem_CertNo));
            holder.mItemContent2.setText(goodsInfo.info.CertNo);
            holder.mItemName3.setText(mContext.getResources().getString(R.string.caritem_deal));
            holder.mItemContent3.setText(OptionsUtils.getOil(goodsInfo.info.Process, mContext));
            holder.mItemName4.setText(mContext.getResources().getString(R.string.caritem_oil));
            holder.mItemContent4.setText(OptionsUtils.getOil(goodsInfo.info.Oiliness, mContext));
            holder.mItemName5.setText(mContext.getResources().getString(R.string.caritem_status));
            holder.mItemContent5.setText(OptionsUtils.getSatus(goodsInfo.info.Status, mContext));
        } else {
            holder.mItemName1.setText(mContext.getResources().getString(R.string.caritem_mainweght));
            holder.mItemContent1.setText(goodsInfo.info.MainWeight);
            holder.mItemName2.setText(mContext.getResources().getString(R.string.caritem_Material));
            holder.mItemContent2.setText(goodsInfo.info.Material);
            holder.mItemName3.setText(mContext.getResources().getString(R.string.caritem_type));
            holder.mItemContent3.setText(OptionsUtils.getInlaysType(goodsInfo.info.Type, mContext));
            holder.mItemName4.setText(mContext.getResources().getString(R.string.caritem_style));
            holder.mItemContent4.setText(OptionsUtils.getStyle(goodsInfo.info.Style, mContext));
            holder.mItemName5.setText(mContext.getResources().getString(R.string.caritem_status));
            holder.mItemContent5.setText(OptionsUtils.getSatus(goodsInfo.info.Status, mContext));
        }
        // The sixth pair reads as follows. Gems show getPlace(Place). Inlays show
        // getPlace(Country) followed directly by State. Every other Classify shows the raw Place.
        if ("gems".equals(goodsInfo.Classify)) {
            holder.mItemName6.setText(mContext.getResources().getString(R.string.caritem_productarea));
            holder.mItemContent6.setText(OptionsUtils.getPlace(goodsInfo.info.Place));
        } else {
            holder.mItemName6.setText(mContext.getResources().getString(R.string.caritem_ads));
            if ("inlays".equals(goodsInfo.Classify)) {
                holder.mItemContent6.setText(OptionsUtils.getPlace(goodsInfo.info.Country) + goodsInfo.info.State);
            } else {
                holder.mItemContent6.setText(goodsInfo.info.Place);
            }
        }
        // Status "1" rows are checkable and unmasked. Status "2" and "3" rows are masked, with the
        // checkbox hidden and the label reading deleted or offline respectively.
        if ("1".equals(goodsInfo.Status)) {
            holder.mCk.setVisibility(View.VISIBLE);
            holder.mOffline.setVisibility(View.INVISIBLE);
            holder.mMaskRelativeLayout.setMask(false);
        } else if ("2".equals(goodsInfo.Status) || "3".equals(goodsInfo.Status)) {
            if ("2".equals(goodsInfo.Status)) {
                holder.mOffline.setText(mContext.getResources().getString(R.string.shopcar_deled));
            } else {
                holder.mOffline.setText(mContext.getResources().getString(R.string.shopcar_offline));
            }
            holder.mMaskRelativeLayout.setMask(true);
            holder.mCk.setVisibility(View.INVISIBLE);
            holder.mOffline.setVisibility(View.VISIBLE);
        }
        // Images is a "|"-separated list. When it contains "|" the first entry is loaded, e.g.
        // "a.png|b.png" loads "a.png". Otherwise the placeholder resource is passed along with the
        // raw value.
        if (TextUtils.isEmpty(goodsInfo.info.Images) || !goodsInfo.info.Images.contains("|")) {
            ImageLoader.loadImageResource(mContext, R.mipmap.empty_cart, goodsInfo.info.Images, holder.mIv);
            LogUtils.w("images", "" + goodsInfo.info.Images);
        } else {
            // The pipe is escaped because split takes a regex. An unescaped "|" matches the empty
            // string and would split the value into single characters.
            String[] split = goodsInfo.info.Images.split("\\|");

            ImageLoader.loadImage(mContext, split[0], holder.mIv);
            LogUtils.w("image", split[0]);
        }

        // Same refresh reset as for groups, applied to this item's flag.
        if (refreshView) {
            goodsInfo.isCk = false;
        }
        // In delete mode every checkbox is shown and the offline label is hidden, so Status "2"
        // and "3" items can also be picked for deletion.
        if (iCarView.getIsdel()) {
            holder.mCk.setVisibility(View.VISIBLE);
            holder.mOffline.setVisibility(View.INVISIBLE);
        }
        if (goodsInfo.isCk) {
            holder.mCk.setSelected(true);
        } else {
            holder.mCk.setSelected(false);
        }
        final ChildHolder finalHolder = holder;
        holder.mCk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same supplier guard as the group checkbox, but compared against this item's
                // info.Supplier.
                if (!iCarView.getIsdel() && !TextUtils.isEmpty(tempSupplier) && !(data.data.get(groupPosition).GoodsInfo.get(childPosition).info.Supplier).equals(tempSupplier)) {
                    ToastUtils.showShort(mContext.getResources().getString(R.string.select_same));
                    return;
                }
                refreshView = false;
                // Unchecking an item also unchecks its group and turns select-all off. Checking
                // re-checks the group only when every sibling is checked. For example, in a group
                // of two with one already checked, checking the other sets the group's isCk to
                // true.
                if (finalHolder.mCk.isSelected() == true) {
                    goodsInfo.isCk = false;
                    data.data.get(groupPosition).isCk = false;
                    iCarView.showSelectAll(false);
                } else {
                    goodsInfo.isCk = true;
                    boolean isall = true;
                    // This loop variable shadows the final goodsInfo. Code after the loop again
                    // refers to the clicked item.
                    for (Supplier.GoodsInfo goodsInfo : data.data.get(groupPosition).GoodsInfo) {
                        if (goodsInfo.isCk == false) {
                            isall = false;
                        }
                    }
                    if (isall) {
                        data.data.get(groupPosition).isCk = isall;
                    }
                }
                // The same add and remove rules as the group handler, applied to this one item.
                if (iCarView.getIsdel()) {
                    if (goodsInfo.isCk) {
                        selectGoods.put(goodsInfo.GoodsID, goodsInfo);
                    } else {
                        if (selectGoods.containsKey(goodsInfo.GoodsID)) {
                            selectGoods.remove(goodsInfo.GoodsID);
                        }
                    }
                } else {
                    if (goodsInfo.isCk && "1".equals(goodsInfo.Status)) {
                        tempSupplier = goodsInfo.info.Supplier;
                        selectGoods.put(goodsInfo.GoodsID, goodsInfo);
                        LogUtils.w("ctempSupplier=", tempSupplier);
                    } else {
                        tempSupplier = null;
                        if (selectGoods.containsKey(goodsInfo.GoodsID)) {
                            selectGoods.remove(goodsInfo.GoodsID);
                        }
                    }
                }
                LogUtils.w("ShopCarAdapter", "选中：" + selectGoods.size());

                HandlerPrice();
                notifyDataSetChanged();
            }
        });

        // A row tap opens a detail screen. Stock items go to DiamondDetail with SearchType "white"
        // when IsFancy is "0", and "other" otherwise. Every other item opens WebActivity at the
        // base URL plus Classify, "/" and info.ID; for example, Classify "gems" with ID "42" ends
        // in "gems/42".
        holder.mLlroot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String diamondJson = "";
                String searchType = "";
                Intent it;
                if ("stocks".equals(goodsInfo.Classify)) {
                    // The item info goes through JSON into SearchBean.DiamondBean. Gson copies the
                    // fields whose JSON names match, and other fields keep their defaults.
                    diamondJson = new Gson().toJson(goodsInfo.info);
                    SearchBean.DiamondBean diamond = new Gson().fromJson(diamondJson, SearchBean.DiamondBean.class);
                    searchType = "0".equals(goodsInfo.info.IsFancy) ? "white" : "other";
                    it = new Intent(mContext, DiamondDetail.class);
                    it.putExtra("SearchType", searchType);
                    it.putExtra("DiamondData", diamond);
                } else {
                    it = new Intent(mContext, WebActivity.class);
                    it.putExtra("web_url", Constants.getWebURL() + goodsInfo.Classify + "/" + goodsInfo.info.ID);
                }
                mContext.startActivity(it);
            }
        });

        holder.mBtnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is not changed here. The ids are only recorded, and the view callback
                // is asked to handle the deletion.
                curId = goodsInfo.ID;
                curGoodsId = goodsInfo.GoodsID;
                iCarView.delForId(curId);
            }
        });


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Sets every group and item to isCK and applies the same selectGoods rules as the checkbox
     * handlers. Here tempSupplier takes the group's Supplier name, and after the loop it holds
     * whatever the last visited item left: that name or null.
     */
    public void selectAll(boolean isCK) {
        for (Supplier supplier : data.data) {
            supplier.isCk = isCK;
            for (Supplier.GoodsInfo goodsInfo : supplier.GoodsInfo) {
                goodsInfo.isCk = isCK;
                if (iCarView.getIsdel()) {
                    if (goodsInfo.isCk) {
                        selectGoods.put(goodsInfo.GoodsID, goodsInfo);
                    } else {
                        if (selectGoods.containsKey(goodsInfo.GoodsID)) {
                            selectGoods.remove(goodsInfo.GoodsID);
                        }
                    }
                } else {
                    if (goodsInfo.isCk && "1".equals(goodsInfo.Status)) {
                        tempSupplier = supplier.Supplier;
                        selectGoods.put(goodsInfo.GoodsID, goodsInfo);
                    } else {
                        tempSupplier = null;
                        if (selectGoods.containsKey(goodsInfo.GoodsID)) {
                            selectGoods.remove(goodsInfo.GoodsID);
                        }
                    }
                }
            }
        }
        HandlerPrice();
        notifyDataSetChanged();
    }

    /**
     * Checked groups are removed whole, and only the checked items are removed from the remaining
     * groups. Removals are collected into lists first and applied with removeAll, because removing
     * inside a for-each over the same list throws ConcurrentModificationException.
     */
    public void deleteGoods() {
        selectGoods.clear();
        List<Supplier> suppliereddels = new ArrayList<>();
        for (Supplier supplier : data.data) {
            if (supplier.isCk) {
                suppliereddels.add(supplier);
            } else {
                ArrayList<Supplier.GoodsInfo> goodsIngeddels = new ArrayList<>();
                for (Supplier.GoodsInfo goodsInfo : supplier.GoodsInfo) {
                    if (goodsInfo.isCk) {
                        goodsIngeddels.add(goodsInfo);
                    }
                }
                supplier.GoodsInfo.removeAll(goodsIngeddels);
            }
        }
        data.data.removeAll(suppliereddels);
        notifyDataSetChanged();
        // The selection was cleared above, so the total is set straight to "0.0" without calling
        // HandlerPrice.
        iCarView.showTotalPrice("0.0");
    }

    /**
     * Expects curId and curGoodsId to have been set by a row's delete button, since curId.equals
     * is called on every item. A group whose only item has that ID is dropped whole. In other
     * groups, only the items with that ID are removed.
     */
    public void deleteGoodsForOne() {
        if (selectGoods.containsKey(curGoodsId)) {
            selectGoods.remove(curGoodsId);
        }
        List<Supplier> suppliereddels = new ArrayList<>();
        for (Supplier supplier : data.data) {
            if (supplier.GoodsInfo.size() == 1 && curId.equals(supplier.GoodsInfo.get(0).ID)) {
                suppliereddels.add(supplier);
            } else {
                ArrayList<Supplier.GoodsInfo> goodsIngeddels = new ArrayList<>();
                for (Supplier.GoodsInfo goodsInfo : supplier.GoodsInfo) {
                    if (curId.equals(goodsInfo.ID)) {
                        goodsIngeddels.add(goodsInfo);
                    }
                }
                supplier.GoodsInfo.removeAll(goodsIngeddels);
            }
        }
        data.data.removeAll(suppliereddels);
        notifyDataSetChanged();
        // Runs after the removal, so the total no longer counts the deleted item.
        HandlerPrice();
    }

    /**
     * Empties the selection and the supplier lock and flags the next binding pass to clear isCk.
     * HandlerPrice then shows "0.0" and reports no goods.
     */
    public void refreshView() {
        refreshView = true;
        tempSupplier = null;
        selectGoods.clear();
        notifyDataSetChanged();
        HandlerPrice();
    }

    /**
     * Stops the binding-time reset without touching the selection.
     */
    public void setRefreshView() {
        this.refreshView = false;
    }

    /**
     * Adds the selected prices as strings through mathUtils.getAddValue and shows the exact sum.
     * For example "100.5" and "200" give "300.5", and an empty selection gives "0.0".
     */
    private void HandlerPrice() {
        String sum = "0.0";
        for (Map.Entry<String, Supplier.GoodsInfo> entry : selectGoods.entrySet()) {
            sum = mathUtils.getAddValue("" + sum, entry.getValue().Price);
        }

        // hasGoods depends only on whether anything is selected, so a selection whose prices sum
        // to zero still counts as having goods.
        iCarView.showTotalPrice("" + sum);
        if (selectGoods.size() > 0) {
            iCarView.hasGoods(true);
        } else {
            iCarView.hasGoods(false);
        }
    }

    /**
     * Returns a new Data holding new Supplier objects and new lists that point at the same
     * GoodsInfo objects, so the adapter's own lists stay intact. A checked group keeps all its
     * items. An unchecked group keeps only its checked items and is dropped if it has none. For
     * example, given A checked with 3 items, B unchecked with x checked and y not, and C with
     * nothing checked, the result is A with 3 items and B with [x].
     */
    public Data getSelectedGoods() {
        Data curData = new Data();
        List<Supplier> suppliers = new ArrayList<>();
        int size = data.data.size();
        for (int i = 0; i < size; i++) {
            Supplier supplier = new Supplier();
            List<Supplier.GoodsInfo> goodsInfos = new ArrayList<>();
            goodsInfos.addAll(data.data.get(i).GoodsInfo);
            supplier.GoodsInfo = goodsInfos;
            supplier.Supplier = data.data.get(i).Supplier;
            supplier.PayStatus = data.data.get(i).PayStatus;
            supplier.GoodsID = data.data.get(i).GoodsID;
            supplier.Price = data.data.get(i).Price;
            supplier.isCk = data.data.get(i).isCk;
            supplier.ID = data.data.get(i).ID;
            suppliers.add(supplier);
        }

        List<Supplier> suppliereddels = new ArrayList<>();
        for (Supplier supplier : suppliers) {
            if (!supplier.isCk) {
                boolean isempty = true;
                List<Supplier.GoodsInfo> goodsIngeddels = new ArrayList<>();
                for (Supplier.GoodsInfo goodsInfo : supplier.GoodsInfo) {
                    if (!goodsInfo.isCk) {
                        goodsIngeddels.add(goodsInfo);
                    } else {
                        isempty = false;
                    }
                }
                if (isempty) {
                    suppliereddels.add(supplier);
                } else {
                    supplier.GoodsInfo.removeAll(goodsIngeddels);
                }
            }
        }
        suppliers.removeAll(suppliereddels);
        curData.data = suppliers;
        LogUtils.w("data", "" + data.data.get(0).GoodsInfo.size());
        return curData;
    }

    /**
     * This is the live map, not a copy. Changes made by callers show up in the next HandlerPrice
     * total.
     */
    public Map<String, Supplier.GoodsInfo> getCkedGoods() {
        return selectGoods;
    }


    /**
     * mCk is a TextView whose selected state stands in for a checkbox.
     */
    static class GroupHolder {
        TextView mTv, mCk;
    }

    /**
     * Caches the child row's views after the first inflate, so rebinding skips findViewById.
     */
    static class ChildHolder {
        TextView mClarity;
        TextView mColor;
        TextView mWeight;
        TextView mSupplier;
        TextView mPlace;
        TextView mCk;
        TextView mOffline;
        TextView mPrice;
        TextView mName;
        TextView mItemName1, mItemName2, mItemName3, mItemName4, mItemName5, mItemName6;
        TextView mItemContent1, mItemContent2, mItemContent3, mItemContent4, mItemContent5, mItemContent6;
        LinearLayout mNormal;
        RelativeLayout mSpeaiclOffer;
        ImageView mIv;
        LinearLayout mLlroot;
        Button mBtnDel;
        SwipeMenuLayout mSwipeMenuLayout;
        MaskRelativeLayout mMaskRelativeLayout;
    }
}
