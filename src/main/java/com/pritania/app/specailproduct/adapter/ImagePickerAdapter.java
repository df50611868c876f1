/*
 * Shows the chosen images in a RecyclerView, keeping a private copy of the list plus one trailing
 * empty ImageItem as an add slot while fewer than the limit are chosen. setImages rebuilds that
 * copy and the isAdded flag, getImages strips the slot back off, and bind uses the same flag to
 * draw the slot with no picture and report position -1. Taps on a row's container and its delete
 * icon go to one listener, which tells them apart by the view it receives.
 */
package com.pritania.app.specailproduct.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pritania.app.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder>{
    private int maxImgCount;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<ImageItem> mData;
    /**
     * True when the last element of mData is the add slot rather than a chosen image.
     */
    private boolean isAdded;
    private OnRecyclerViewItemClickListener listener;
    public interface OnRecyclerViewItemClickListener{
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.listener=listener;
    }
    /**
     * With maxImgCount 9 and 3 images the copy grows to 4 entries and isAdded becomes true, while
     * 9 images stay at 9 with isAdded false.
     */
    public void setImages(List<ImageItem> data){
        mData=new ArrayList<>(data);
        if(getItemCount()<maxImgCount){
            this.mData.add(new ImageItem());
            isAdded=true;
        }else{
            isAdded=false;
        }
        notifyDataSetChanged();
    }
    /**
     * With the slot present a new list without its last entry is returned; otherwise the adapter's
     * own list is returned, so edits to it change what the adapter shows.
     */
    public List<ImageItem> getImages(){
        if(isAdded){
            return new ArrayList<>(mData.subList(0,mData.size()-1));
        }else{
            return mData;
        }
    }
    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxCount){
        this.mContext=context;
        // maxImgCount has to be set before setImages runs, because the add-slot check reads it.
        this.maxImgCount=maxCount;
        mInflater=LayoutInflater.from(mContext);
        setImages(data);
    }
    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image,parent,false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_img;
        ImageView iv_delete;
        FrameLayout flVideo;
        int clickPosition;
        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            flVideo = itemView.findViewById(R.id.fl_video);
        }
        public void bind(int position){
            flVideo.setOnClickListener(this);
            iv_delete.setOnClickListener(this);
            ImageItem item = mData.get(position);
            // The add slot hides both views and reports -1, so a listener can read -1 as a request
            // to add images.
            if (isAdded && position == getItemCount() - 1) {
                iv_delete.setVisibility(View.GONE);
                iv_img.setVisibility(View.GONE);
                this.clickPosition = -1;
            } else {
                iv_delete.setVisibility(View.VISIBLE);
                iv_img.setVisibility(View.VISIBLE);
                // The context is cast to Activity here, so this adapter has to be built with an
                // Activity.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.isOnlineImg, item.path, iv_img, 0, 0);
                this.clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if(listener!=null){
                listener.onItemClick(v,clickPosition);
            }
        }
    }
}
