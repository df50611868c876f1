/*
 * Shows a list of topics, each with a checkbox for its subscription state. Each user toggle is
 * reported with the row's position, the list type given at construction, the topic and the new
 * state. Rows are plain maps read by key in getView, and convert is left empty.
 */
package com.pritania.app.mainchat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.adapter.CommonAdapter;
import com.pritania.app.adapter.ViewHolder;
import com.pritania.app.helper.LogUtils;

import java.util.List;
import java.util.Map;

public class PushMsgSettingAdapter extends CommonAdapter {
    private static final String TAG = "PushMsgSettingAdapter";
    private Context mContext;
    private List<Map<String, Object>> mDatas;
    private int mItemLayoutId;
    /**
     * Passed to the listener unchanged, so the caller can tell which list a toggle came from.
     */
    private int mType;

    public PushMsgSettingAdapter(Context context, List data, int mItemLayoutId,int type) {
        super(context, data, mItemLayoutId);
        mContext = context;
        // Raw list: each element must be a Map with a String under "topic" and a Boolean under
        // "subscribing".
        mDatas = data;
        this.mItemLayoutId = mItemLayoutId;
        this.mType=type;
    }

    @Override
    public void convert(ViewHolder holder, Object item) {

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
        }
        final CheckBox checkBox = convertView.findViewById(R.id.push_msg_setting_item_cb);
        final TextView textView = convertView.findViewById(R.id.push_msg_setting_item_tv);
        try {
            // A missing key, a wrong type, or a null "subscribing" that fails to unbox throws into
            // the catch below. The catch logs the error and returns the row without further
            // binding.
            final String topic = (String) mDatas.get(position).get("topic");
            boolean subscribing=(Boolean)mDatas.get(position).get("subscribing");
            textView.setText(topic);
            // setChecked runs before the new listener is attached. The listener from an earlier
            // bind of a recycled view is cleared first.
            checkBox.setOnCheckedChangeListener(null);
            // With the old listener removed, this change made in code does not report a toggle for
            // the row the view showed before.
            checkBox.setChecked(subscribing);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mOnItemCheckBoxChecked != null)
                        mOnItemCheckBoxChecked.onCheckBoxChecked(position,mType,topic, isChecked);
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG,e.getMessage());
        }

        return convertView;
    }

    /**
     * Stays null until set, and toggles are ignored until then.
     */
    OnItemCheckBoxChecked mOnItemCheckBoxChecked;

    public void setOnItemCheckBoxChecked(OnItemCheckBoxChecked listener) {
        mOnItemCheckBoxChecked = listener;
    }

    public interface OnItemCheckBoxChecked {
        boolean onCheckBoxChecked( int position,int type,String topic, boolean isChecked);
    }
}
