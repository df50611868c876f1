/*
 * Shows the paged list of products that, as UnditedSpecial requests them, are not yet available
 * and whose auction has not ended, and lets a reviewer approve one with chosen push tags. Requests
 * go through the UnditedSpecial presenter created in the constructor, which calls back into the
 * view methods here. Approval starts in getCataegory, which stores the row and oid, then either
 * shows the cached tag dialog or fetches the settings first. The dialog's OK button sends the
 * chosen tags through CheckGoods, and a successful reply removes the row and asks the hosting
 * SpecialbkmgerActivity to lower its count.
 */
package com.pritania.app.myorder.special.pages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pritania.app.R;
import com.pritania.app.myorder.bean.SpecialItemCheck;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.dialogs.DialogUtils;
import com.pritania.app.myorder.dialogs.SpecialCheckDialog;
import com.pritania.app.myorder.eventbean.SpecialBidEvent;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.SpecialbkmgerActivity;
import com.pritania.app.myorder.special.adapters.UnauditedAdapter;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.myorder.views.loadinglayout.LoadingLayout;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 未审核页面
 */

public class UnauditedspecialPage extends BasePage implements IUnauditedPageView {
    private RecyclerView mRv;
    /**
     * Created on the first settings reply and reused after that; it is given msgItems and
     * proItems.
     */
    private SpecialCheckDialog specialCheckDialog;
    private List<SpecialProduct> mData = new ArrayList<>();
    private UnauditedAdapter mUnauditedAdapter;
    private MaterialRefreshLayout materialRefreshLayout;
    /**
     * Push-tag entries split by category; getCategorySuccess refills them.
     */
    private List<SpecialItemCheck> msgItems = new ArrayList<>();
    private List<SpecialItemCheck> proItems = new ArrayList<>();
    private IUnauditedSpecial iUnauditedSpecial;
    private LoadingLayout mLoading;
    /**
     * Row of the product being approved, set before the request so that checkSuccess removes the
     * right row.
     */
    private int mCurposition;
    /**
     * Keys of the push tags chosen in the dialog, sent with the approval request; empty until OK
     * is pressed.
     */
    private List<Object> itemList = new ArrayList<>();
    /**
     * oid of the product being approved; the OK listener reads it when it fires, so a reused
     * dialog sends the latest oid.
     */
    private String oid;

    public UnauditedspecialPage(Context context) {
        super(context);
        initview(R.layout.page_beingsnap);
        // The presenter is created after initview; the listeners wired there only reach it on user
        // action.
        iUnauditedSpecial = new UnditedSpecial(this, mContext);
    }

    @Override
    public void initview(int layoutId) {
        super.initview(layoutId);
        mRv = (RecyclerView) mView.findViewById(R.id.rv);
        mLoading = (LoadingLayout) mView.findViewById(R.id.loading);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        materialRefreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                isRefresh = true;
                curPage = 1;
                // Requests page 1 as a refresh, so showData replaces the list.
                iUnauditedSpecial.getData(curPage, page_size);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                isRefresh = false;
                curPage++;
                // curPage is advanced before the request; showFaild and showError step it back on
                // failure.
                iUnauditedSpecial.getData(curPage, page_size);
            }
        });

        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(4);
                initdata();
            }
        });
    }

    @Override
    public void initdata() {
        // Here showLoading only sets status 4 on the loading layout; the dialog in
        // showCommitLoading is not used for list loads.
        showLoading();
        isRefresh = true;
        curPage = 1;
        iUnauditedSpecial.getData(curPage, page_size);
    }

    @Override
    public void showData(List<SpecialProduct> data) {
        // Receives only non-empty lists, because the presenter sends empty pages to noData.
        if (isRefresh) {
            mLoading.setStatus(0);
            materialRefreshLayout.finishRefresh();
            mData.clear();
            mData.addAll(data);
        } else {
            materialRefreshLayout.finishRefreshLoadMore();
            mData.addAll(data);
        }

        // With page_size "10", a page of 7 rows turns load-more off and exactly 10 rows keep it
        // on.
        if (data.size() < Integer.valueOf(page_size)) {
            materialRefreshLayout.setLoadMore(false);
        } else {
            materialRefreshLayout.setLoadMore(true);
        }

        if (mUnauditedAdapter == null) {
            mUnauditedAdapter = new UnauditedAdapter(this, mContext, mData);
            mRv.setAdapter(mUnauditedAdapter);
        } else {
            mUnauditedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        mLoading.setStatus(4);
    }

    @Override
    public void hideLoading() {
        // Dismisses only the dialog; the layout status is changed by showData, noData and the
        // error paths.
        if (alertLoadingDialog != null) {
            alertLoadingDialog.dismiss();
        }
    }

    @Override
    public void showFaild(String msg) {
        // The presenter calls this for any failed request, so the branch follows isRefresh from
        // the last list load even when the failure was an approval or a settings fetch.
        if (isRefresh) {
            mLoading.setStatus(2);
            mLoading.setEmptyText(mContext.getResources().getString(R.string.loading_error));
        } else {
            curPage--;
            materialRefreshLayout.finishRefreshLoadMore();
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void noData() {
        // An empty load-more page switches load-more off; curPage stays on the empty page number.
        if (isRefresh) {
            mLoading.setStatus(1);
            mLoading.setEmptyText(mContext.getResources().getString(R.string.special_nothing));
        } else {
            materialRefreshLayout.finishRefreshLoadMore();
            materialRefreshLayout.setLoadMore(false);
        }
    }

    @Override
    public void showError(String msg) {
        // On a refresh the whole list area shows the error state; on a load-more a toast appears
        // and the page is rolled back.
        if (isRefresh) {
            mLoading.setStatus(2);
            mLoading.setEmptyText(mContext.getResources().getString(R.string.loading_error));
        } else {
            curPage--;
            materialRefreshLayout.finishRefreshLoadMore();
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void commitCheck(String oid, int position) {
        // Sends itemList as it stands, which holds the tags from the last OK in the dialog or is
        // empty, together with the oid passed in.
        mCurposition = position;
        iUnauditedSpecial.CheckGoods(itemList, oid);
    }

    @Override
    public void showCommitLoading() {
        if (alertLoadingDialog != null) {
            alertLoadingDialog.show();
        }
    }

    @Override
    public void checkSuccess(String msg) {
        ToastUtils.showShort(msg);
        // Removes the row by the stored position; the cast needs this page to be built with a
        // SpecialbkmgerActivity context.
        mData.remove(mCurposition);
        mUnauditedAdapter.notifyDataSetChanged();
        ((SpecialbkmgerActivity) mContext).reduceNum();
    }

    /**
     * Only events with flag 7 remove a row, at the index the event carries; events with any other
     * flag are ignored.
     */
    public void onEventMainThread(SpecialBidEvent event) {
        if (event.flag == 7) {
            mData.remove(event.position);
            mUnauditedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getCategorySuccess(String json) {
        // Both lists are cleared first so a repeated settings reply does not duplicate tags; if
        // parsing throws, they stay empty.
        msgItems.clear();
        proItems.clear();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Throws JSONException if settings is missing, and the catch below then leaves both
            // lists empty.
            jsonObject.get("settings");
            Type type = new TypeToken<Map<String, SpecialItemCheck>>() {
            }.getType();
            // PushTags is an object keyed by tag name; Gson reads it into a map, and each value
            // gets its key copied into PushTag.
            JSONObject jsonObject1 = new JSONObject(jsonObject.get("settings").toString());
            String s1 = jsonObject1.get("PushTags").toString();
            Map<String, SpecialItemCheck> map = new Gson().fromJson(s1, type);
            for (Map.Entry<String, SpecialItemCheck> pushtag : map.entrySet()) {
                String key = pushtag.getKey();
                pushtag.getValue().PushTag = pushtag.getKey();
                // Entries whose category equals this literal go to msgItems; every other category,
                // including null, goes to proItems.
                if ("资讯".equals(pushtag.getValue().category)) {
                    msgItems.add(pushtag.getValue());
                } else {
                    proItems.add(pushtag.getValue());
                }
                LogUtils.w("pushtags---", pushtag.getKey());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is built only once; later calls reuse it, and getCataegory shows it directly
        // without fetching the settings again.
        if (specialCheckDialog == null) {
            specialCheckDialog = (SpecialCheckDialog) DialogUtils.createSpecialCheckDialog(mContext, msgItems, proItems, "产品推送", "无需推送，请勿勾选！", new SpecialCheckDialog.onClickListener() {
                @Override
                public void onOk(Map<String, SpecialItemCheck> pushTagses) {
                    // Only the keys of the selected map are sent, in the map's iteration order.
                    itemList.clear();
                    for (Map.Entry<String, SpecialItemCheck> specialItemCheck : pushTagses.entrySet()) {
                        itemList.add(specialItemCheck.getKey());
                    }
                    // Uses the oid field rather than a captured value, so each OK sends the
                    // product set by the latest getCataegory.
                    iUnauditedSpecial.CheckGoods(itemList, oid);
                }

                @Override
                public void onCancel() {
                }
            });
        }
        specialCheckDialog.show();
    }

    @Override
    public void getCataegory(String oid, int position) {
        // Position and oid are stored before the dialog is shown or the fetch is made, because the
        // OK listener and checkSuccess read them later.
        mCurposition = position;
        this.oid = oid;
        if (specialCheckDialog != null) {
            specialCheckDialog.show();
        } else {
            iUnauditedSpecial.getcategory();
        }
    }

    @Override
    public void faildToastmsg(String msg) {
        // Used for false results on approval and settings replies; the list state is not touched.
        ToastUtils.showShort(msg);
    }
}
