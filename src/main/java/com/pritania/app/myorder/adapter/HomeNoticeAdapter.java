/*
 * Fills home-notice dialog rows with each notice's title and text, and opens the notice's link in
 * WebActivity when its row is tapped.
 */
package com.pritania.app.myorder.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pritania.app.R;
import com.pritania.app.myorder.adapter.base.BaseAdapter;
import com.pritania.app.myorder.adapter.base.BaseViewHolder;
import com.pritania.app.myorder.bean.HomeNotice;
import com.pritania.app.myorder.dialogs.HomeNoticeDialog;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.products.web_gems.activity.WebActivity;

import java.util.List;

public class HomeNoticeAdapter extends BaseAdapter<HomeNotice> {

    private HomeNoticeDialog mHomeNoticeDialog;

    public HomeNoticeAdapter(Context context, List<HomeNotice> infoList, HomeNoticeDialog homeNoticeDialog) {
        super(context, infoList);
        mHomeNoticeDialog = homeNoticeDialog;
    }

    @Override
    protected int inflaterItemLayout(int position) {
        return R.layout.item_dialog_homenotice;
    }


    @Override
    protected void bindData(BaseViewHolder viewHolder, int position, HomeNotice item) {
        // Each item needs non-null contents, because both bindData and the click handler
        // dereference it.
        viewHolder.setText(R.id.content, item.contents.text);
        viewHolder.setText(R.id.title, item.contents.title);
    }

    @Override
    protected void onItemClickListener(View view, int position, HomeNotice item) {
        // An empty or null url makes the tap only log a warning. Otherwise WebActivity receives
        // the url under the web_url extra.
        if (TextUtils.isEmpty(item.contents.url)) {
            LogUtils.w("onItemClickListener", "------------");
        } else {
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("web_url", item.contents.url);
            mContext.startActivity(intent);
        }
    }


}
