/*
 * Builds a share menu for a piece of content and sends the user's choice to WeChat friends, WeChat
 * Moments, QQ, QZone, the app's own moment screen, or the clipboard. forShare and forShareWx each
 * create a ShareDialog and attach click listeners. Each listener fills a ShareSDK ShareParams from
 * the values captured at call time and calls share on the chosen Platform. ShareSDK then reports
 * back through the PlatformActionListener methods, which post numbered messages to a Handler that
 * shows a matching Toast.
 */
package com.pritania.app.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.pritania.app.R;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.ui.activity.MomentActivity;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.products.uitls_product.GoodsConstants;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own ShareSDK listener: every platform share started below registers this instance,
 * so all results arrive at onComplete, onError or onCancel here.
 */
public class ShareSomething implements PlatformActionListener {
    /**
     * Used to build the dialog, resolve the menu and toast strings, start the moment activity and
     * reach the clipboard service.
     */
    private Context mContext;
	/**
	 * Replaced on each forShare or forShareWx call; the listeners read this field, so they dismiss
	 * whichever dialog was created most recently.
	 */
	private ShareDialog shareDialog;
	/**
	 * Shared by both share methods and read only when the copy item is clicked, so a later call to
	 * either method changes what an earlier dialog copies.
	 */
	private String clipboard;
    public ShareSomething(Context context) {
        this.mContext = context;
    }
	/**
	 * Builds the full menu, including the in-app share item; goodsType is passed to ShareDialog
	 * and also picks which fields go into each platform's ShareParams.
	 */
	public void forShare(final String share_title,final String share_text, final List<String> share_imgs, final String share_url,
                         String clipboard, final int goodsType){
        this.clipboard=clipboard;
		// 初始化分享菜单
		shareDialog = new ShareDialog(mContext,goodsType);
		// 取消按钮监听事件
		shareDialog.setCancelButtonOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
			}
		});
		// 菜单项点击监听事件
        shareDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                // Each platform branch creates its own ShareParams; for the in-app and copy items
                // it stays null.
                Platform.ShareParams sp = null;
                // Wechat 微信好友，WechatMoments 微信朋友圈，QQ QQ好友，QZone QQ空间
                HashMap<String, Object> itemHashMap = (HashMap<String, Object>) parent.getItemAtPosition(position);
                // Items are told apart by comparing their "ItemText" entry with localized string
                // resources, so the dialog's labels must equal these strings exactly or the click
                // falls through to dismiss only.
                if (itemHashMap.get("ItemText").equals(mContext.getString(R.string.share_pritania))) {
                	//分享到鉴证宝好友
                	if(AppUtils.isOnLine(mContext)) {
                		Intent intent =  new Intent(mContext, MomentActivity.class);
                    	// The image list is attached only when it has at least one entry, and the
                    	// text whenever it is non-null, so an empty string still sets isShareText.
                    	if(share_imgs!=null&&share_imgs.size()>0){
                    		intent.putExtra("isShareImage", true);
                        	intent.putExtra("shareImage", (Serializable) share_imgs);
                    	}
                    	if(share_text!=null){
                    		intent.putExtra("isShareText", true);
                    		intent.putExtra("shareToMoment", share_text);               		
                    	}
                    	mContext.startActivity(intent);
                	}else {
						// When AppUtils.isOnLine reports false, no activity is started and only
						// this message is shown.
						Toast.makeText(mContext, mContext.getString(R.string.youNotSingIn), Toast.LENGTH_SHORT).show();
					}                
                } else if (itemHashMap.get("ItemText").equals(mContext.getString(R.string.share_weChat))) { // 微信好友
                    // The share type is 2 in both WeChat branches of forShare and 4 in forShareWx.
                    sp = new Platform.ShareParams();
                    // 分享的平台,微信好友
                    sp.setShareType(2);
                    // For goodsType GOODS_PARCEL and 100 only the image is shared, with title, text and
                    // URL cleared. These branches read share_imgs.get(0) with no size check, so
                    // callers using these types must pass at least one image.
                    if(goodsType==GoodsConstants.GOODS_PARCEL){
                        sp.setTitle(null);
                        sp.setText(null);
						// Only the first image is used, and a substring test picks the setter: a
						// value containing "http" goes to setImageUrl, while a value such as
						// "/sdcard/a.jpg" goes to setImagePath.
						if(share_imgs.get(0).contains("http"))
                            sp.setImageUrl(share_imgs.get(0));
                        else sp.setImagePath(share_imgs.get(0));
                        sp.setUrl(null);
                    }else if(goodsType==100){
                        sp.setTitle(null);
                        sp.setText(null);
						if(share_imgs.get(0).contains("http"))
                            sp.setImageUrl(share_imgs.get(0));
                        else sp.setImagePath(share_imgs.get(0));
                        sp.setUrl(null);
                    }else {
                        // 标题
                        sp.setTitle(share_title);
                        // 分享内容
                        sp.setText(share_text);
                        // 网络图片url或本地图片路径
						if(share_imgs!=null&&share_imgs.size()>0) {
							// This branch checks the list first, so a null or empty list clears
							// the image URL instead of failing.
							if(share_imgs.get(0).contains("http"))
                                sp.setImageUrl(share_imgs.get(0));
							else sp.setImagePath(share_imgs.get(0));
						}
                        else sp.setImageUrl(null);
                        // 分享地址
                        sp.setUrl(share_url);
                    }
                    // The listener is set before share so the result callback reaches this object.
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    wechat.setPlatformActionListener(ShareSomething.this);
                    // 执行图文分享
                    wechat.share(sp);
                } else if (itemHashMap.get("ItemText").equals(mContext.getString(R.string.share_weChatMoment))) { // 微信朋友圈
                    sp = new Platform.ShareParams();
                    // Title and text are set before the type check so the last branch keeps them;
                    // the goodsType GOODS_PARCEL and 100 branches overwrite them with null.
                    sp.setShareType(2);
                    sp.setTitle(share_title);
                    sp.setText(share_text);
                    if(goodsType==GoodsConstants.GOODS_PARCEL){
                        sp.setTitle(null);
                        sp.setText(null);
						if(share_imgs.get(0).contains("http"))
                            sp.setImageUrl(share_imgs.get(0));
                        else sp.setImagePath(share_imgs.get(0));
                        sp.setUrl(null);
                    }else if(goodsType==100){
                        sp.setTitle(null);
                        sp.setText(null);
						if(share_imgs.get(0).contains("http"))
                            sp.setImageUrl(share_imgs.get(0));
                        else sp.setImagePath(share_imgs.get(0));
                        sp.setUrl(null);
                    }else {
						// Outside the two special goods types, Moments keeps the title and text
						// set above and adds the first image when there is one.
						if(share_imgs!=null&&share_imgs.size()>0) {
							if(share_imgs.get(0).contains("http"))
                                sp.setImageUrl(share_imgs.get(0));
							else sp.setImagePath(share_imgs.get(0));
						}
                        else sp.setImageUrl(null);
                    }
                    // This runs after the branches, so for goodsType GOODS_PARCEL and 100 the null URL set
                    // above is replaced by share_url.
                    sp.setUrl(share_url);
                    Platform weChatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                    weChatMoments.setPlatformActionListener(ShareSomething.this);
                    weChatMoments.share(sp);
                } else if (itemHashMap.get("ItemText").equals(mContext.getString(R.string.share_qq))) {
                    // Unlike the WeChat branches, the QQ and QZone branches set no share type.
                    sp = new Platform.ShareParams();
                    if(goodsType==GoodsConstants.GOODS_PARCEL){
                        sp.setTitle(null);
                        sp.setText(null);
						if(share_imgs.get(0).contains("http"))
                            sp.setImageUrl(share_imgs.get(0));
                        else sp.setImagePath(share_imgs.get(0));
                        sp.setUrl(null);
                    }else if(goodsType==100){
                        sp.setTitle(null);
                        sp.setText(null);
						if(share_imgs.get(0).contains("http"))
                            sp.setImageUrl(share_imgs.get(0));
                        else sp.setImagePath(share_imgs.get(0));
                        sp.setUrl(null);
                    }else {
                        sp.setTitle(share_title);
                        sp.setText(share_text);
                        if(share_imgs!=null&&share_imgs.size()>0) {
							if(share_imgs.get(0).contains("http"))
                                sp.setImageUrl(share_imgs.get(0));
							else sp.setImagePath(share_imgs.get(0));
						}
                        else sp.setImageUrl(null);
                        sp.setUrl(share_url);
                    }
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    qq.setPlatformActionListener(ShareSomething.this);
                    qq.share(sp);
                } else if (itemHashMap.get("ItemText").equals(mContext.getString(R.string.share_qqSpace))) {
                    sp = new Platform.ShareParams();
                    if(goodsType==GoodsConstants.GOODS_PARCEL){
                        sp.setTitle(null);
                        sp.setText(null);
						// The QZone parcel branch, unlike the other parcel branches, checks the
						// list and accepts a null or empty image list.
						if(share_imgs!=null&&share_imgs.size()>0) {
							if(share_imgs.get(0).contains("http"))
                                sp.setImageUrl(share_imgs.get(0));
							else sp.setImagePath(share_imgs.get(0));
						}
                        else sp.setImageUrl(null);
                        sp.setUrl(null);
                    }else if(goodsType==100){
                        sp.setTitle(null);
                        sp.setText(null);
						if(share_imgs.get(0).contains("http"))
                            sp.setImageUrl(share_imgs.get(0));
                        else sp.setImagePath(share_imgs.get(0));
                        sp.setUrl(null);
                    }else {
                        sp.setTitle(share_title);
                        sp.setText(share_text);
						if(share_imgs!=null&&share_imgs.size()>0) {
							if(share_imgs.get(0).contains("http"))
                                sp.setImageUrl(share_imgs.get(0));
							else sp.setImagePath(share_imgs.get(0));
						}
                        else sp.setImageUrl(null);
                        sp.setUrl(share_url);
                    }
                    Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                    qzone.setPlatformActionListener(ShareSomething.this);
                    qzone.share(sp);
                } else if (itemHashMap.get("ItemText").equals(mContext.getString(R.string.share_copy))) {
                	    // Copies the clipboard field, not a parameter, and confirms with a short
                	    // toast.
                	    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
		        		cmb.setText(ShareSomething.this.clipboard); 
		        		Toast.makeText(mContext.getApplicationContext(), "已复制", Toast.LENGTH_SHORT).show();    
                }
                // Runs after every item, including the in-app share, the offline toast and labels
                // that match no branch.
                shareDialog.dismiss();
            }
        });
	}

    /**
     * Variant with one image string and no in-app item; it always builds the dialog with type 1
     * and ignores goods type.
     */
    public void forShareWx(final String share_title,final String share_text, final String share_img, final String share_url,
                         String clipboard){
        this.clipboard=clipboard;
		// 初始化分享菜单
		shareDialog = new ShareDialog(mContext,1);
		// 取消按钮监听事件
		shareDialog.setCancelButtonOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
			}
		});
		// 菜单项点击监听事件
        shareDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                Platform.ShareParams sp = null;
                // Wechat 微信好友，WechatMoments 微信朋友圈，QQ QQ好友，QZone QQ空间
                HashMap<String, Object> itemHashMap = (HashMap<String, Object>) parent.getItemAtPosition(position);
                if (itemHashMap.get("ItemText").equals(mContext.getString(R.string.share_weChat))) { // 微信好友
                    sp = new Platform.ShareParams();
                    // 分享的平台,微信好友
                    sp.setShareType(4);
					sp.setTitle(share_title);
					sp.setText(share_text);
					// Set as a URL directly, without the "http" test that forShare uses to choose
					// between URL and local path.
					sp.setImageUrl(share_img);
					sp.setUrl(share_url);
					// Logs the image value at error level under the tag "info" before the WeChat
					// friends share.
					LogUtils.e("info","url="+share_img);
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    wechat.setPlatformActionListener(ShareSomething.this);
                    // 执行图文分享
                    wechat.share(sp);
                } else if (itemHashMap.get("ItemText").equals(mContext.getString(R.string.share_weChatMoment))) { // 微信朋友圈
                    sp = new Platform.ShareParams();
					sp.setShareType(4);
					sp.setTitle(share_title);
					sp.setText(share_text);
					sp.setImageUrl(share_img);
					sp.setUrl(share_url);
                    Platform weChatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                    weChatMoments.setPlatformActionListener(ShareSomething.this);
                    weChatMoments.share(sp);
                } else if (itemHashMap.get("ItemText").equals(mContext.getString(R.string.share_qq))) {
                    sp = new Platform.ShareParams();
					sp.setTitle(share_title);
					sp.setText(share_text);
					sp.setImageUrl(share_img);
					// QQ and QZone receive the link through setTitleUrl here, while the WeChat
					// branches use setUrl.
					sp.setTitleUrl(share_url);
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    qq.setPlatformActionListener(ShareSomething.this);
                    qq.share(sp);
                } else if (itemHashMap.get("ItemText").equals(mContext.getString(R.string.share_qqSpace))) {
                    sp = new Platform.ShareParams();
					sp.setTitle(share_title);
					sp.setText(share_text);
					sp.setImageUrl(share_img);
					sp.setTitleUrl(share_url);
                    Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                    qzone.setPlatformActionListener(ShareSomething.this);
                    qzone.share(sp);
                } else if (itemHashMap.get("ItemText").equals(mContext.getString(R.string.share_copy))) {
                	    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
		        		cmb.setText(ShareSomething.this.clipboard); 
		        		Toast.makeText(mContext.getApplicationContext(), "已复制", Toast.LENGTH_SHORT).show();    
                }
                // Dismisses the dialog after any item click, as in forShare.
                shareDialog.dismiss();
            }
        });
	}
	/**
     * 分享回调
     */
    @Override
    public void onCancel(Platform platform, int i) {
        // 取消
    	handler.sendEmptyMessage(5);
    }

    /**
     * Sends codes 1 to 4 for WeChat, Moments, QQ and QZone; completion from any other platform
     * name sends nothing.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // 分享成功回调
        if (platform.getName().equals(Wechat.NAME))  handler.sendEmptyMessage(1);
        else if (platform.getName().equals(WechatMoments.NAME)) handler.sendEmptyMessage(2);
        else if (platform.getName().equals(QQ.NAME)) handler.sendEmptyMessage(3);
        else if (platform.getName().equals(QZone.NAME)) handler.sendEmptyMessage(4);
    }

    /**
     * Prints the stack trace, then passes the throwable's message to the handler under code 6.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // 分享失败回调
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = 6;
        // A null message still reaches the handler, where string concatenation shows it as "null"
        // after the failure text.
        msg.obj = throwable.getMessage();
        handler.sendMessage(msg);
    }

    /**
     * 分享回调处理消息回调
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes match the callbacks: 1 to 4 are per-platform success, 5 is cancel and 6 is
            // failure with text in obj; any other code shows nothing.
            switch (msg.what) {
                case 1:
                	Toast.makeText(mContext.getApplicationContext(),
						mContext.getString(R.string.share_successfully_weChat),Toast.LENGTH_LONG).show();
                    break;
                case 2:
                	Toast.makeText(mContext.getApplicationContext(),
							mContext.getString(R.string.share_successfully_moment), Toast.LENGTH_LONG).show();
                    break;
                case 3:
                	Toast.makeText(mContext.getApplicationContext(),
							mContext.getString(R.string.share_successfully_qq), Toast.LENGTH_LONG).show();
                    break;
                case 4:
                	Toast.makeText(mContext.getApplicationContext(),
							mContext.getString(R.string.share_successfully_qqZone), Toast.LENGTH_LONG).show();
                    break;
                case 5:
                	Toast.makeText(mContext.getApplicationContext(),
							mContext.getString(R.string.share_cancel), Toast.LENGTH_LONG).show();
                    break;
                // The failure toast appends the error text straight after the localized prefix,
                // with no separator added.
                case 6:
                    Toast.makeText(mContext.getApplicationContext(),
							mContext.getString(R.string.share_failed) + msg.obj, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };
	/**
	 * Returns the text most recently passed to forShare or forShareWx, or null before either is
	 * called.
	 */
	public String getClipboard() {
		return clipboard;
	}
}
