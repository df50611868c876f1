/*
 * Binds distributor rows that each have a clipboard-copy action and a start-talk action. The copy
 * helper writes the text to the clipboard and shows a toast when the text is non-empty. It then
 * starts another app's launcher activity as a new task, showing a toast if that start fails. The
 * constructor builds a scale-in layout animation and loads an address map, in the same way as
 * DistributorListAdapter.
 */
package com.pritania.app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.R;
import com.pritania.app.interfaceUtils.OnItemClickToTalkListener;
import com.pritania.app.models.NewDistributorBean;
import com.pritania.app.utils.AddressUtil;

import java.util.List;
import java.util.Map;

/**
 * Rows show item.wechat. The copy button puts item.getUser() on the clipboard and then opens
 * WeChat; tapping the row hands the dealer's user and nick to listener.startTalk.
 */
public class NewDistributorListAdapter extends CommonAdapter<NewDistributorBean.RowsEntity> {
    private OnItemClickToTalkListener listener;
    private final LayoutAnimationController controller;
    private Map<String, String> addressMap;

    public NewDistributorListAdapter(Context context, List<NewDistributorBean.RowsEntity> mDatas, OnItemClickToTalkListener listener) {
        super(context, mDatas, R.layout.new_distibutor_item);
        this.listener = listener;
        //使用ScaleAnimation 实现缩放效果动画
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);

        // Children scale from 0 to full size over 300 ms, and the 0.5 delay staggers them by 150
        // ms each.
        animation.setDuration(300);
        //  控制器
        controller = new LayoutAnimationController(animation, 0.5F);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        addressMap = AddressUtil.getInstance(context).getAddressMapCN();
    }

    @Override
    public void convert(ViewHolder holder, final NewDistributorBean.RowsEntity item) {
        // Nothing is bound while the backing list is empty.
        if (mDatas.size() <= 0)
            return;
        try {
            // Any exception from setText is swallowed, leaving the previous text on a recycled
            // view.
            holder.setText(R.id.wechat, item.wechat);
        } catch (Exception e) {
        }
        TextView tvWechatCopy = (TextView) holder.getView(R.id.wechat_copy);
        try {
            tvWechatCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copy(view.getContext(), item.getUser());

                }
            });
        } catch (Exception e) {
        }
        // Set on the whole row view on every bind, so the handler uses this row's item. listener
        // must be non-null because it is called without a check.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.startTalk(item.getUser(), item.getNick());
            }
        });
    }

    /**
     * Appends without notifying the adapter; the caller must refresh the list.
     */
    public void addItem(NewDistributorBean.RowsEntity item) {
        mDatas.add(item);
    }

    private void copy(final Context context, String content) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
        if (!TextUtils.isEmpty(content)) {
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        }

        try {
            Intent intent = new Intent();
            // Names the other app's launcher activity explicitly. FLAG_ACTIVITY_NEW_TASK is added
            // because the given context may not be an Activity.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (Exception e) {
            // startActivity throws ActivityNotFoundException when that activity is not installed,
            // and that case ends here with an error toast.
            Toast.makeText(context, "无法跳转到微信，请检查您是否安装了微信！", Toast.LENGTH_SHORT).show();
        }
    }

}
