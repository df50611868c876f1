/*
 * Binds customer-service contacts into dialog rows in one of two modes chosen when the adapter is
 * built. WeChat mode shows the contact's WeChat id with a copy action. Regular mode shows a
 * portrait, the nickname and a description. Row taps are forwarded to the ContactServicesDialog
 * passed in, when there is one.
 */
package com.pritania.app.myorder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.adapter.base.BaseAdapter;
import com.pritania.app.myorder.adapter.base.BaseViewHolder;
import com.pritania.app.myorder.bean.CustomerService;
import com.pritania.app.myorder.dialogs.ContactServicesDialog;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;
import com.pritania.app.utils.ContactUtil;

import java.util.List;

public class CustomerServiceAdapter extends BaseAdapter<CustomerService> {

    private boolean mIsWeChat;
    private ContactServicesDialog mContactServicesDialog;

    /**
     * isWeChat is fixed for the adapter's lifetime, so every row uses the same mode.
     * contactServicesDialog may be null, in which case row taps do nothing.
     */
    public CustomerServiceAdapter(Context context, List<CustomerService> infoList, boolean isWeChat, ContactServicesDialog contactServicesDialog) {
        super(context, infoList);
        mIsWeChat = isWeChat;
        mContactServicesDialog = contactServicesDialog;
    }

    /**
     * Every row uses one layout that holds both sections, and bindData toggles which one is
     * visible.
     */
    @Override
    protected int inflaterItemLayout(int position) {
        return R.layout.item_dialog_customserveice;
    }


    @Override
    protected void bindData(BaseViewHolder viewHolder, int position, final CustomerService item) {
        RelativeLayout pritania = (RelativeLayout) viewHolder.getView(R.id.rl_pritania);
        RelativeLayout weChat = (RelativeLayout) viewHolder.getView(R.id.rl_weChat);

        // In WeChat mode only the WeChat section is visible. When item.wechat is empty, its text
        // and the copy listener are cleared.
        if (mIsWeChat) {
            pritania.setVisibility(View.GONE);
            weChat.setVisibility(View.VISIBLE);
            TextView wechat = (TextView) viewHolder.getView(R.id.weChat);
            TextView copy = (TextView) viewHolder.getView(R.id.copy);
            // Clearing in the else branch matters because holders are recycled. Without
            // setOnClickListener(null), a row with no WeChat id would keep the copy listener from
            // the item it showed before and act on that item's id.
            if (!TextUtils.isEmpty(item.wechat)) {
                wechat.setText(mContext.getString(R.string.weChat) + ":" + item.wechat);
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ContactUtil.weChatTalk(mContext, item.wechat);
                    }
                });
            } else {
                wechat.setText("");
                copy.setOnClickListener(null);
            }
        } else {
            pritania.setVisibility(View.VISIBLE);
            weChat.setVisibility(View.GONE);
            // Builds two-line text: the nick on the first line in dark grey, then the description
            // in a lighter grey at size 13. Each SpanUtils setter applies to the text appended
            // just before it.
            SpannableStringBuilder stringBuilder = new SpanUtils()
                    .appendLine(item.nick).setForegroundColor(Color.parseColor("#323232"))
                    .append(item.description).setForegroundColor(Color.parseColor("#909090"))
                    .setFontSize(13, true)
                    .create();
            viewHolder.setText(R.id.content, stringBuilder);

            ImageView iv = (ImageView) viewHolder.getView(R.id.iv);
            // The portrait is loaded only in regular mode, because the WeChat section has no
            // image.
            ImageLoader.loadImageNotrans(mContext, item.portrait, iv);
        }
    }

    @Override
    protected void onItemClickListener(View view, int position, CustomerService item) {
        if (mContactServicesDialog != null) {
            mContactServicesDialog.onItemClick(item);
        }
    }


}
