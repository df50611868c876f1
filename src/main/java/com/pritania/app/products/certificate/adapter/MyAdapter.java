/*
 * Binds two parallel string lists to rows of two text views, showing the entry at the same index
 * from each list and striping the rows by position. The row count comes only from keyList, while
 * getView also reads valueList at that index. So valueList must be at least as long as keyList, or
 * drawing that row throws IndexOutOfBoundsException. Rows are recycled through a holder stored in
 * each view's tag.
 */
package com.pritania.app.products.certificate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;

import java.util.List;

/**
 * 自定义适配器
 */
public class MyAdapter extends BaseAdapter {
    // 上下文
    private Context context;
    // 布局导入器
    private LayoutInflater layoutInflater;
    // 数据内容,listview控件的每一项的文本
    private List<String> keyList;
    private List<String> valueList;

    // 构造方法,完成相关初始化

    public MyAdapter(Context context, List<String> keyList, List<String> valueList) {
        // The lists are kept by reference, not copied, so later edits by the caller are seen by
        // the next getCount and getView.
        this.context = context;
        this.keyList = keyList;
        this.layoutInflater = LayoutInflater.from(context);
        this.valueList = valueList;
    }

    // listView的条目总数
    @Override
    public int getCount() {
        return keyList.size();
    }

    // 根据位置得到条目对象
    @Override
    public Object getItem(int position) {
        // Only the key text is returned; a caller that wants the value has to index valueList
        // itself.
        return keyList.get(position);
    }

    // 根据位置得到条目Id
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the item if the
        // lists are reordered.
        return position;
    }

    // 得到View对象,即每一个条目的视图
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // 当第一个条目划出去的时候,convertView保存上一次加载的View,流转到底索引变化后即可复用
        if (convertView == null) {

            viewHolder = new ViewHolder();
            // 通过打气筒,将布局文件转换成view对象
            convertView = layoutInflater.inflate(R.layout.certdetail_item, null);

            // 初始findViewById()后才能使用控件.
            viewHolder.tv_key = (TextView) convertView.findViewById(R.id.tv_key);
            viewHolder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
            viewHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            // 给view对象设置标签
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder, so the findViewById lookups are skipped.
            // The text and colour below must still be set on every call, because the row may last
            // have shown a different position.
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // 为条目中的TextView赋值
        viewHolder.tv_key.setText(keyList.get(position));
        viewHolder.tv_value.setText(valueList.get(position));

        // Even positions get white and odd ones gray_, e.g. position 0 white, 1 gray_, 2 white,
        // which keeps the stripes alternating as rows are recycled.
        if (position % 2 == 0) {
            viewHolder.ll_item.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.ll_item.setBackgroundColor(context.getResources().getColor(R.color.gray_));
        }
        return convertView;
    }

    // ViewHolder模式
    public class ViewHolder {
        private TextView tv_key;
        private TextView tv_value;
        private LinearLayout ll_item;
    }

}
