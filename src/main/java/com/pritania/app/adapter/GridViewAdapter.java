package com.pritania.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritania.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * tag picks the style. "1" gives circle highlighting, "3" gives yellow/gray highlighting and
 * shorter cells, and other tags set only text and size.
 */
public class GridViewAdapter extends BaseAdapter {

    private List<TextView> textViewList = new ArrayList<TextView>();

    private List<String> list;
    private TextView textView;
    int colnum = 4;
    /**
     * Defaults to 0, so the first cell is highlighted until changeSelected is called.
     */
    int mSelect = 0;   //选中项

    //tag用来标识显示形式
    private String tag;
    private Context context;
    private int resource;

    public GridViewAdapter(Context context, List<String> list, int resource, String tag) {
        this.context = context;
        this.list = list;
        this.resource = resource;
        this.tag = tag;
    }

    //刷新
    public void changeSelected(int positon) {
        // Only redraws when the selection actually changes.
        if (positon != mSelect) {
            mSelect = positon;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView相当于缓存不需要每次都重新inflate
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(resource, null);
        }


        textView = (TextView) convertView.findViewById(R.id.check_item);
        textView.setText(list.get(position));


        int Wwidth = context.getResources().getDisplayMetrics().widthPixels;//显示屏的宽度

        // Four columns with 10 px taken per column. For a 1080 px screen: (1080 - 40) / 4 = 260
        // wide and 7 * 260 / 8 = 227 high.
        int width = (Wwidth - 10 * colnum) / colnum;   //单项宽度
        int hight = 7 * width / 8;                           //单项高度


        if (tag.equals("1")) {

            if (mSelect == position) {
                textView.setBackgroundResource(R.drawable.shape_check_item_circle_check);


                textView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                textView.setBackgroundResource(R.drawable.shape_check_item_circle);
                textView.setTextColor(Color.parseColor("#909090"));
            }

        }

        if (resource == R.layout.item_add) {
            // For item_add with 260 px cells: 260 * 5 / 12 = 108.
            hight = width * 5 / 12;
        }

        // This check comes after the item_add one, so tag "3" wins: 260 * 5 / 15 = 86 px.
        if (tag.equals("3")) {
            hight = width * 5 / 15;
            if (mSelect == position) {
                textView.setBackgroundResource(R.drawable.shape_circle_yellow);
                textView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                textView.setBackgroundResource(R.drawable.shape_circle_gray_);
                textView.setTextColor(Color.parseColor("#909090"));
            }
        }

        convertView.setLayoutParams(new AbsListView.LayoutParams(width, hight));

        if (!textViewList.contains(textView)) {
            textViewList.add(textView);
        }
        return convertView;
    }

}
