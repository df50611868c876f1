/*
 * A RecyclerView holder that caches each child view by id, so repeated lookups skip searching the
 * item's view tree. The text setters and getters all go through the same cache, and the holder
 * also carries an int view type set by the caller.
 */
package com.pritania.app.myorder.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder
{
	// cache of views already looked up by id
	private SparseArray<View> viewArray;
	
	private int               viewType;
	
	public BaseViewHolder(View itemView)
	{
		super(itemView);
		viewArray = new SparseArray<>();
	}
	
	/**
	 * The first lookup of an id searches itemView and stores the result. A null result is stored
	 * too but is searched for again next time, since get returns null for it. The cast is
	 * unchecked, so asking for the wrong type fails with ClassCastException where the caller
	 * assigns the result.
	 */
	public <T extends View> T findViewById(int viewId)
	{
		View view = viewArray.get(viewId);
		if (view == null)
		{
			view = itemView.findViewById(viewId);
			viewArray.put(viewId, view);
		}
		return (T) view;
	}
	
	public Context getContext()
	{
		return itemView.getContext();
	}
	
	public TextView getTextView(int viewId)
	{
		return (TextView) getView(viewId);
	}

	public void setText(int viewID,String str){
		getTextView(viewID).setText(str);
	}
	
	public View getView(int viewId)
	{
		return findViewById(viewId);
	}

	/**
	 * This value is kept apart from the adapter's own item view type; it holds whatever the caller
	 * last set and is 0 until then.
	 */
	public void setViewTyep(int viewTyep){
		this.viewType = viewTyep;
	}

	public int getViewType(){return viewType;}

	public void setText(int viewID, SpannableStringBuilder spannableString) {
		getTextView(viewID).setText(spannableString);
	}
}
