/*
 * Shows one special-auction product to a manager and lets them switch its availability on or off.
 * onCreate reads the product id, list position and event flag from the intent; initViews then asks
 * SpecialDetail to load the product, and the result comes back through the view callbacks, mainly
 * showData. showData fills the gallery, the video thumbnail and the bid list, then picks one of
 * four layouts by auction state, and the end of the top countdown reloads the data. The operate
 * button either calls unCheckProduct directly or first fetches push categories and shows a
 * selection dialog before CheckGoods; the success callbacks flip curentStatus. onDestroy posts a
 * SpecialBidEvent when that status differs from the loaded one.
 */
package com.pritania.app.myorder.special;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritania.app.R;
import com.pritania.app.VideoPlayActivity;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.mainchat.server.widget.SelectableRoundedImageView;
import com.pritania.app.mainchat.ui.activity.FriendDetailActivity;
import com.pritania.app.myorder.bean.BiddingContent;
import com.pritania.app.myorder.bean.SpecialItemCheck;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.dialogs.DialogUtils;
import com.pritania.app.myorder.dialogs.SpecialCheckDialog;
import com.pritania.app.myorder.eventbean.SpecialBidEvent;
import com.pritania.app.myorder.special.adapters.BXBidresultAdapter;
import com.pritania.app.myorder.utils.OptionsUtils;
import com.pritania.app.myorder.utilslibary.util.ActivityUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;
import com.pritania.app.myorder.utilslibary.util.TimeUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.myorder.views.countdownview.CountdownView;
import com.pritania.app.specailproduct.ShowImagesDetailActivity;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.MyAdGallery;
import com.pritania.app.view.MyListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ypy.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialMgrDetailActivity extends BaseActivity implements ISpecislDetailView,
  CountdownView.OnCountdownEndListener {

  // Views are bound by SpecialMgrDetailActivity$$ViewInjector
  LinearLayout mHeaderLlBack;
  TextView mHeaderTxtTitle;
  TextView mPname;
  TextView mPrice;
  TextView mStopprice;
  MyListView mLv;
  TextView mNobid;
  CountdownView mCountdownalert;
  TextView mAlert;
  LinearLayout mLlalert;
  TextView gap;
  TextView resulttile;
  TextView resultline;
  LinearLayout llone;
  TextView mAfter;
  MyAdGallery mImageVp;
  SelectableRoundedImageView mSpd_detail_iv_portrait;
  TextView mSpd_detail_tv_userName;
  TextView mSpd_detail_tv_self_productList;
  Button mSpdDetailBtnOperate;
  TextView nobidl;
  CountdownView countdown;
  TextView nobidr;
  LinearLayout llnobid;
  ImageView ivVideo;
  ImageView ivMode;
  LinearLayout ovalLayout;
  /**
   * Gallery URLs, rebuilt on each showData that has images; until then it stays null.
   */
  private String[] mImgs;
  /**
   * Three placeholder drawables handed to the gallery alongside mImgs.
   */
  private int[] imageId =
    new int[] { R.drawable.plugin_camera_no_pictures, R.drawable.plugin_camera_no_pictures,
      R.drawable.plugin_camera_no_pictures };
  /**
   * Product owner's id from showData, used for the profile and history screens; null before data
   * arrives.
   */
  private String user;
  private ISpecialDetail iSpecialDetail;
  private String oid;
  private String order_id;

  private String mVideoPath;
  /**
   * Same URLs as mImgs, passed to the full-screen image viewer.
   */
  private String[] mHDImgs;

  @Override protected int contentView() {
    return R.layout.acticity_specialmgr_detail;
  }

  /**
   * Read in onCreate; decides whether every bid record or only the current supplier's is listed,
   * and is passed to the list adapter.
   */
  boolean isManager;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // The intent's "position" defaults to 0, which overwrites the field's -1 initial value.
    isManager = SharePrefsUtil.getInstance().getBoolean("special_auction_manage");

    iSpecialDetail = new SpecialDetail(this);
    oid = getIntent().getStringExtra("id");
    position = getIntent().getIntExtra("position", 0);
    evenflag = getIntent().getIntExtra("evenflag", 0);
    //注册event
    EventBus.getDefault().register(this);
    // Called last so iSpecialDetail, oid, position and evenflag are already set when the base
    // class's creation runs, which matters if it triggers initViews, since initViews uses
    // iSpecialDetail and oid.
    super.onCreate(savedInstanceState);
  }

  @Override protected void initViews() {
    ivVideo.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // mVideoPath is set only when the product has videos, so the click does nothing until
        // then.
        if (!TextUtils.isEmpty(mVideoPath)) {
          Intent intent = new Intent(mContext, VideoPlayActivity.class);
          intent.putExtra("url", mVideoPath);
          startActivity(intent);
        }
      }
    });
    // The loading dialog is built here; showLoading and hideLoading check for null in case they
    // run before this.
    alertLoadingDialog =
      new AlertLoadingDialog(this).builder().setMsg(getResources().getString(R.string.loadingHint));
    mHeaderTxtTitle.setText(getResources().getString(R.string.specialdetail_title));
    // Starts the load; the product arrives later through showData, and a failure through
    // showFaild.
    iSpecialDetail.getMgrProductData(oid);
    mImageVp.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
      // The position is the tapped image's index, passed with the HD URL array so the viewer can
      // open on that image.
      @Override public void onItemClick(int position) {
        Intent intent1 = new Intent(SpecialMgrDetailActivity.this, ShowImagesDetailActivity.class);
        intent1.putExtra("ID", position);
        intent1.putExtra("urls", mHDImgs);
        startActivity(intent1);
      }
    });
    // Only the top countdown reloads the product on end; the payment countdown has no listener
    // here.
    mCountdownalert.setOnCountdownEndListener(this);
  }

  public void onViewClicked(View v) {
    switch (v.getId()) {
      case R.id.header_ll_back:
        finish();
        break;
      case R.id.spd_detail_btn_operate:
        // curentStatus true means the product is available, so the button closes it directly.
        // Otherwise opening needs push categories first, which leads to getCategorySuccess and the
        // dialog.
        if (curentStatus) {
          tempflag = 1;
          checkProductClose();
        } else {
          tempflag = 2;
          checkProduct();
        }
        break;
      case R.id.spd_detail_iv_portrait:
        Bundle bundle = new Bundle();
        // user comes from showData, so before the data arrives this passes a null id.
        bundle.putString("userId", user);
        bundle.putBoolean("friendDetail", true);
        ActivityUtils.startActivity(bundle, FriendDetailActivity.class);
        break;
      case R.id.spd_detail_tv_self_productList:
        historyRecord();
        break;
    }
  }

  private int tempflag;

  private void checkProductClose() {
    iSpecialDetail.unCheckProduct(oid);
  }

  private void checkProduct() {
    iSpecialDetail.getcategory();
  }

  private void historyRecord() {
    Intent intent = new Intent(this, UploadHistoryActivity.class);
    intent.putExtra("user", user);
    startActivity(intent);
  }

  @Override public void alertSuccess(String message) {

  }

  @Override public void bidSuccess(SpecialProduct specialDetailByUser) {
  }

  private AlertLoadingDialog alertLoadingDialog;

  @Override public void showLoading() {
    if (alertLoadingDialog != null) {
      alertLoadingDialog.show();
    }
  }

  @Override public void showFaild(String message) {
    ToastUtils.showShort(message);
  }

  /**
   * Availability as last loaded; onDestroy compares it with curentStatus. Every showData call
   * resets it, including the reload when a countdown ends.
   */
  private boolean defaultStatus;

  @Override public void showData(SpecialProduct mSpecialProduct) {
    // auction_mode 0 gets one icon, and every other mode the second one.
    if (mSpecialProduct.auction_mode == 0) {
      ivMode.setImageResource(R.drawable.ic_product_mode_0);
    } else {
      ivMode.setImageResource(R.drawable.ic_product_mode_1);
    }
    defaultStatus = mSpecialProduct.is_available;
    curentStatus = mSpecialProduct.is_available;
    showOpen(curentStatus);
    user = mSpecialProduct.user;
    order_id = mSpecialProduct.order_id;
    mPname.setText(mSpecialProduct.title);
    // Both arrays get the same URL with "400x400" replaced by "1920x1920", e.g.
    // ".../400x400/a.jpg" becomes ".../1920x1920/a.jpg". With no images, both arrays keep their
    // earlier values.
    if (mSpecialProduct.images != null && mSpecialProduct.images.size() > 0) {
      int size = mSpecialProduct.images.size();
      mImgs = new String[size];
      mHDImgs = new String[size];
      for (int i = 0; i < size; i++) {
        String s = mSpecialProduct.images.get(i);
        mImgs[i] = s.replace("400x400", "1920x1920");
        mHDImgs[i] = s.replace("400x400", "1920x1920");
      }
    }
    mImageVp.start(this, mImgs, imageId, 3000, ovalLayout, R.drawable.dot_focused,
      R.drawable.dot_normal);

    // Only the first video is used for the thumbnail and for playback.
    if (mSpecialProduct.videos != null && mSpecialProduct.videos.size() > 0) {
      mVideoPath = mSpecialProduct.videos.get(0);
      // The first frame comes from the net and is shown when it arrives.
      AppUtils.showNetVideoBitmap(ivVideo, mVideoPath);
      ivVideo.setVisibility(View.VISIBLE);
    }

    mSpd_detail_tv_userName.setText(
      OptionsUtils.getValidValue(mSpecialProduct.nick_remark, mSpecialProduct.nick));
    //如果是管理员
    if (isManager) {

      if (mSpecialProduct.bidding_records != null && mSpecialProduct.bidding_records.size() > 0) {
        List<BiddingContent> bidding_records = mSpecialProduct.bidding_records;
        showResultList(mSpecialProduct, bidding_records);
      }
    } else {
      if (mSpecialProduct.auction_mode == 0) {
        if (mSpecialProduct.bidding_records != null && mSpecialProduct.bidding_records.size() > 0) {
          List<BiddingContent> bidding_records = mSpecialProduct.bidding_records;
          showResultList(mSpecialProduct, bidding_records);
        }
      } else {
        // 非管理员只显示自己的出价记录
        String my = SharePrefsUtil.getInstance().getString("supplier");
        List<BiddingContent> bidding_records = mSpecialProduct.bidding_records;
        List<BiddingContent> bidding_records2 = new ArrayList<>();
        // A null record list is treated as empty, so no list is shown.
        for (BiddingContent b : bidding_records != null ? bidding_records
          : new ArrayList<BiddingContent>()) {
          if (b.user.equals(my)) {
            bidding_records2.add(b);
          }
        }
        // If none of the records are the user's own, the result header and list stay in their
        // layout state.
        if (!bidding_records2.isEmpty()) {
          showResultList(mSpecialProduct, bidding_records2);
        }
      }
    }
    Glide.with(this).load(mSpecialProduct.portrait).into(mSpd_detail_iv_portrait);
    // The four branches cover every combination: not started; started and not ended; ended and
    // below threshold; ended and passed. In the second branch, started is already known to be
    // true.
    if (!mSpecialProduct.is_auction_started) {
      //- 即将开始
      detailnostartShow(mSpecialProduct);
    } else if (!mSpecialProduct.is_auction_ended && mSpecialProduct.is_auction_started) {
      //- 正在进行
      detailstartShow(mSpecialProduct);
    } else if (mSpecialProduct.is_auction_ended && !mSpecialProduct.is_auction_pass) {
      //- 门槛价未达到
      detail4Show(mSpecialProduct);
    } else if (mSpecialProduct.is_auction_ended && mSpecialProduct.is_auction_pass) {
      //- 已成交
      detail2Show(mSpecialProduct);
    }
    // Runs after the state branch, so for an ended product that is unavailable it overrides
    // whatever text that branch put in mNobid.
    if (!mSpecialProduct.is_available && mSpecialProduct.is_auction_ended) {
      mNobid.setText(getResources().getString(R.string.specialupload_nochecked));
      mNobid.setVisibility(View.VISIBLE);
    }
  }

  private void showResultList(SpecialProduct mSpecialProduct,
    List<BiddingContent> bidding_records) {
    resulttile.setVisibility(View.VISIBLE);
    // With bidders_count 5 the header reads the result label followed by " (5人)". The count is the
    // product's total, even when the list is filtered to the user's own records.
    resulttile.setText(getString(R.string.specialdetail_result)
      + " ("
      + mSpecialProduct.bidders_count
      + "人)");
    resultline.setVisibility(View.VISIBLE);
    gap.setVisibility(View.VISIBLE);
    BXBidresultAdapter messageadapter = new BXBidresultAdapter(this, bidding_records, isManager);
    mLv.setAdapter(messageadapter);
    mLv.setVisibility(View.VISIBLE);
  }

  /**
   * false shows "关" with the close background and sets initFlag 1; true shows "开" with the open
   * background and sets initFlag 2.
   */
  private void showOpen(boolean status) {
    if (!status) {
      initFlag = 1;
      mSpdDetailBtnOperate.setText("关");
      mSpdDetailBtnOperate.setBackgroundResource(R.drawable.shape_circle_operate_close);
    } else {
      initFlag = 2;
      mSpdDetailBtnOperate.setText("开");
      mSpdDetailBtnOperate.setBackgroundResource(R.drawable.shape_circle_operate_open);
    }
  }

  private void detailnostartShow(SpecialProduct mSpecialProduct) {
    mPrice.setText(
      mContext.getResources().getString(R.string.special_grab_2) + mSpecialProduct.auction_starting_price);
    mStopprice.setText(
      mContext.getResources().getString(R.string.specialdetail_expert_price)
        + mSpecialProduct.expected_price);
    mLlalert.setVisibility(View.VISIBLE);
    // Counts down to the start time. For example, a start of 10:00:00 read at 09:58:00 gives
    // 120000 ms.
    long currentTime = System.currentTimeMillis();
    String auction_started_at = mSpecialProduct.auction_started_at;
    long t1 = TimeUtils.string2Millis(auction_started_at);
    long time = t1 - currentTime;
    mCountdownalert.start(time);
    mAfter.setText(getResources().getString(R.string.special_afterbid));
    mLlalert.setBackgroundColor(Color.parseColor("#37a963"));
  }

  private void detailstartShow(SpecialProduct mSpecialProduct) {
    mPrice.setText(
      mContext.getResources().getString(R.string.special_grab_2) + mSpecialProduct.auction_starting_price);
    mStopprice.setText(
      mContext.getResources().getString(R.string.specialdetail_expert_price)
        + mSpecialProduct.expected_price);
    mLlalert.setVisibility(View.VISIBLE);
    // Same as the not-started case, but counts down to auction_expired_at and shows the
    // remaining-time label.
    long currentTime = System.currentTimeMillis();
    String auction_expired_at = mSpecialProduct.auction_expired_at;
    long t2 = TimeUtils.string2Millis(auction_expired_at);
    long time = t2 - currentTime;
    mCountdownalert.start(time);
    mAlert.setText(getResources().getString(R.string.specialmgr_remaindertime));
    mLlalert.setBackgroundColor(Color.parseColor("#c9af5a"));
  }

  private void detail4Show(SpecialProduct mSpecialProduct) {
    mPrice.setText(
      mContext.getResources().getString(R.string.special_grab_2) + mSpecialProduct.auction_starting_price);
    mStopprice.setText(
      mContext.getResources().getString(R.string.specialdetail_expert_price)
        + mSpecialProduct.expected_price);
    // A defaulted hammer sale only changes the text and background. A paid one appends "(已付)" in
    // colour and hides the payment countdown. An unpaid one shows the countdown, started only when
    // hammer_expired_at is non-empty.
    if (mSpecialProduct.is_hammer_defaulted) {
      mNobid.setText(getResources().getString(R.string.specialmger_closedeal));
      llnobid.setBackgroundColor(Color.parseColor("#cc8f66"));
    } else {
      if (mSpecialProduct.is_hammer_paid) {
        mNobid.setText(new SpanUtils().append(getResources().getString(R.string.specialmger_over))
          .append("(已付)").setForegroundColor(Color.parseColor("#ff4400")).setFontSize(14, true).create());
        nobidl.setVisibility(View.GONE);
        nobidr.setVisibility(View.GONE);
        countdown.setVisibility(View.GONE);
      } else {
        mNobid.setText(getResources().getString(R.string.specialmger_over));
        nobidl.setVisibility(View.VISIBLE);
        nobidr.setVisibility(View.VISIBLE);
        countdown.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(mSpecialProduct.hammer_expired_at)) {
        } else {
          long currentTime = System.currentTimeMillis();
          long t1 = TimeUtils.string2Millis(mSpecialProduct.hammer_expired_at);
          long time = t1 - currentTime;
          countdown.start(time);
        }
      }
    }
    // Shows the container, but this method never sets mNobid itself to visible.
    llnobid.setVisibility(View.VISIBLE);
  }

  /**
   * Passed auctions show the over label with both mNobid and its container visible; no countdown
   * runs.
   */
  private void detail2Show(SpecialProduct mSpecialProduct) {
    mPrice.setText(
      mContext.getResources().getString(R.string.special_grab_2) + mSpecialProduct.auction_starting_price);
    mStopprice.setText(
      mContext.getResources().getString(R.string.specialdetail_expert_price)
        + mSpecialProduct.expected_price);
    mNobid.setText(getResources().getString(R.string.specialmger_over));
    mNobid.setVisibility(View.VISIBLE);
    llnobid.setVisibility(View.VISIBLE);
  }

  @Override public void hideLoading() {
    if (alertLoadingDialog != null) {
      alertLoadingDialog.dismiss();
    }
  }

  private SpecialCheckDialog specialCheckDialog;
  private List<SpecialItemCheck> msgItems = new ArrayList<>();
  private List<SpecialItemCheck> proItems = new ArrayList<>();
  private List<Object> itemList = new ArrayList<>();

  @Override public void getCategorySuccess(String message) {
    // Both lists are cleared first so a repeated fetch doesn't duplicate items.
    msgItems.clear();
    proItems.clear();
    JSONObject jsonObject;
    try {
      jsonObject = new JSONObject(message);
      Object obj = jsonObject.get("settings");
      Type typeResult = new TypeToken<Map<String, SpecialItemCheck>>() {
      }.getType();
      Gson gsonResult = new Gson();
      // The response has the form {"settings":{"PushTags":{key:item,...}}}. Gson turns PushTags
      // into a map, and each item gets its own key copied into PushTag.
      JSONObject jobj = new JSONObject(jsonObject.get("settings").toString());
      Object objj = jobj.get("PushTags");
      Map<String, SpecialItemCheck> map = gsonResult.fromJson(objj.toString(), typeResult);
      for (Map.Entry<String, SpecialItemCheck> entry : map.entrySet()) {
        entry.getKey();
        entry.getValue().PushTag = entry.getKey();
        // Items with category "资讯" go to msgItems; every other category, including null, goes to
        // proItems.
        if ("资讯".equals(entry.getValue().category)) {
          msgItems.add(entry.getValue());
        } else {
          proItems.add(entry.getValue());
        }
        LogUtils.w("pushtags---", entry.getKey());
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // The dialog is created only on the first success and reused after that; it gets the two list
    // objects that later fetches clear and refill.
    if (specialCheckDialog == null) {
      //没有先初始化
      specialCheckDialog = (SpecialCheckDialog) DialogUtils.createSpecialCheckDialog(mContext, msgItems, proItems, "产品推送",
        "无需推送，请勿勾选！", new SpecialCheckDialog.onClickListener() {
          @Override public void onOk(Map<String, SpecialItemCheck> m) {

            // Sends the keys of the map returned by the dialog, together with oid, to CheckGoods;
            // its success comes back as checkSuccess.
            itemList.clear();
            for (Map.Entry<String, SpecialItemCheck> entry : m.entrySet()) {
              itemList.add(entry.getKey());
            }
            iSpecialDetail.CheckGoods(itemList, oid);
          }

          @Override
          public void onCancel() {

          }
        });
    }
    specialCheckDialog.show();
  }

  @Override public void checkSuccess(String message) {
    // Flips rather than reloads. Each success toggles the local state, and the button is redrawn
    // to match.
    curentStatus = !curentStatus;
    ToastUtils.showShort(message);
    showOpen(curentStatus);
  }

  /**
   * Current availability shown on the button. It starts from showData and flips on each check or
   * uncheck success.
   */
  private boolean curentStatus;

  @Override public void uncheckSuccess(String message) {
    curentStatus = !curentStatus;
    ToastUtils.showShort(message);
    showOpen(curentStatus);
  }

  /**
   * When the start or end countdown runs out, the whole product is reloaded so showData picks the
   * next state's layout.
   */
  @Override public void onEnd(CountdownView cv) {

    iSpecialDetail.getMgrProductData(oid);
  }

  private int initFlag;
  private int evenflag;
  /**
   * onCreate sets this from the intent extra, with 0 as the default.
   */
  private int position = -1;

  @Override protected void onDestroy() {
    super.onDestroy();
    if (position != -1) {
      LogUtils.w("dafasdf", "onDestroy()" + position);
      // Comparing the string forms equals defaultStatus != curentStatus, so the event is posted
      // only when the availability changed since the last load.
      if (!("" + defaultStatus).equals("" + curentStatus)) {
        LogUtils.w("dafasdf----", defaultStatus + "onDestroy()" + curentStatus);
        SpecialBidEvent specialBidEvent = new SpecialBidEvent(evenflag);
        specialBidEvent.position = position;
        EventBus.getDefault().post(specialBidEvent);
      }
    }
    // Unregisters after posting, pairing with the register in onCreate.
    EventBus.getDefault().unregister(this);
  }

  /**
   * Gives the EventBus registration in onCreate a handler method; any boolean event it receives is
   * ignored.
   */
  public void onEventMainThread(boolean onNext) {
  }

  /**
   * order_id from the last showData; null before the product loads.
   */
  public String getOrder_id() {
    return order_id;
  }
}
