/*
 * Lists the user's friend tags fetched from the server. A tap opens a tag's detail screen, a long
 * press opens a menu to edit or delete it, and a header row leads to tag creation. The fetched
 * response is split into two parallel lists, tag ids in keyList and parsed beans in valueList,
 * which share indexes with the adapter rows, so every removal takes the same position from both.
 * Results come back through onResponse by actionId (11137 fetch, 11131 delete) and through
 * onActivityResult by request code (11129 create, 11130 detail); these either refetch the whole
 * list or drop one row.
 */
package com.pritania.app.mainchat.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.FriendBean;
import com.pritania.app.mainchat.model.FriendTagListBean;
import com.pritania.app.mainchat.ui.adapter.FriendTagAdapter;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function:好友标签列表页面
 */
public class FriendTagListActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {

    /**
     * Auth token from the "abc" extra, used for every request and passed on to the create and
     * detail screens.
     */
    private String token;

    LinearLayout header_ll_back;//顶部左侧返回按钮

    TextView header_txt_title;//顶部文字标题

    ImageView header_iv_img;//顶部右侧图标

    RelativeLayout chat_ftl_rl;

    ListView chat_ftl_lv;

    private FriendTagAdapter adapter;

    /**
     * Built once in initViews, with builder() run before the first show, and reused for every
     * request.
     */
    private AlertLoadingDialog loadingDialog;

    private List<String> keyList;//标签id的集合

    private List<FriendTagListBean> valueList;//标签的集合


    private PopupWindow menusPopupWindow;

    private FriendTagListActivity self;

    /**
     * Row index chosen from the long-press menu's delete option; it stays -1 until that option is
     * picked.
     */
    private int deletePosition = -1;

    //获取到的好友信息集合
    private List<FriendBean.RowsEntity> mData;

    private static final String TAG = FriendTagListActivity.class.getSimpleName();

    @Override
    protected int contentView() {
        return R.layout.chat_activity_friendtaglist;
    }

    @Override
    protected void initViews() {
        super.initViews();

        header_txt_title.setText(getString(R.string.chat_tags));

        header_ll_back.setOnClickListener(this);
        self = this;
        token = getIntent().getStringExtra("abc");

        chat_ftl_rl.setOnClickListener(this);

        // Friend list passed in by the caller; this screen only forwards it to the create-tag
        // screen.
        mData = (List<FriendBean.RowsEntity>) getIntent().getSerializableExtra("friendBean");

        loadingDialog = new AlertLoadingDialog(mContext);
        loadingDialog.builder();
        // Without a token no fetch is made and the list stays empty.
        if (token != null) {
            getFriendTagList(token);
        }

    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.header_ll_back://返回

                finish();
                break;
            case R.id.chat_ftl_rl://创建新的标签

                Intent intent = new Intent(self, CreateFriendTagActivity.class);
                intent.putExtra("friendBean", (Serializable) mData);
                intent.putExtra("abc", token);
                startActivityForResult(intent, 11129);
                break;

        }
    }

    /**
     * Sends a GET with the token in the query string and in the params under actionId 11137. It
     * runs at startup and again after a tag is created or members are added.
     */
    public void getFriendTagList(String token) {

        loadingDialog.show();
        String url = HttpUrl.GETTAGLIST + "?token=" + token;

        Map<String, Object> params = new HashMap<>();
        params.put("token", token);

        VolleyUtils.postRequest(mContext, url, params, params, Request.Method.GET, 11137, self);
    }

    @Override
    public void onResponse(String tag, int actionId, String result) {
        LogUtils.d(TAG, actionId + ":" + result);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        switch (actionId) {
            case 11137://获取标签列表

                boolean resultFlag = false;
                String msg = null;
                // Each JSON step is caught on its own. An unparsable body therefore leaves
                // resultFlag false and msg null, which is shown as the text "null".
                JSONObject json = new JSONObject();
                try {
                    json = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    resultFlag = json.getBoolean("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    msg = json.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (resultFlag) {

                    // Only the first map in the "tags" list is used. Each entry maps a tag id to
                    // that tag's JSON, which Gson parses into a bean whose _id is then set from
                    // the key. Ids and beans are appended together, so index i in keyList and
                    // valueList is the same tag.
                    Map<String, String> retMap = VolleyUtils.listKeyMaps("tags", result).get(0);
                    Gson gson = new Gson();

                    keyList = new ArrayList<>();
                    valueList = new ArrayList<>();

                    for (Map.Entry<String, String> entry : retMap.entrySet()) {
                        keyList.add(entry.getKey());
                        FriendTagListBean bean = gson.fromJson(entry.getValue(), FriendTagListBean.class);
                        bean._id = entry.getKey();
                        valueList.add(bean);
                    }
                    // The adapter and both listeners are created anew on every successful fetch,
                    // replacing the previous ones.
                    adapter = new FriendTagAdapter(self, valueList, R.layout.chat_item_newfrienglist);
                    chat_ftl_lv.setAdapter(adapter);
                    chat_ftl_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // A tap opens the detail screen with the token, tag id, bean and row
                            // position; the position comes back in its result.
                            Intent intent = new Intent(self, FriendTagDetailActivity.class);
                            intent.putExtra("abc", token);

                            intent.putExtra("tagId", keyList.get(position));
                            intent.putExtra("tagBean", valueList.get(position));
                            intent.putExtra("itemPosition", position);
                            startActivityForResult(intent, 11130);
                        }
                    });
                    chat_ftl_lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                                       int position, long id) {
                            // Opens the edit/delete menu and dims the window to 0.8; the popup's
                            // dismiss listener restores it. Returning true consumes the long press
                            // so no click follows it.
                            showMenu(view, keyList.get(position), token, valueList.get(position), position);
                            setBackgroundAlpha(0.8f);
                            return true;
                        }
                    });

                    LogUtils.e("sss", "sss");
                } else {
                    showMsg("" + msg);
                }


                break;

            case 11131://删除标签
                // The server reply is shown before the result flag is checked.
                showSimpleMsg(result, actionId);

                boolean deleted = false;
                try {
                    deleted = new JSONObject(result).getBoolean("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // -1 means no delete was started from the menu; otherwise, on success, the same
                // index leaves both lists.
                if (deleted && deletePosition != -1) {
                    valueList.remove(deletePosition);
                    keyList.remove(deletePosition);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onFailure(String tag, int actionId, String result) {

        // Dismisses the loading dialog and shows the failure text; the lists are left as they
        // were.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        showMsg(result);
    }

    /**
     * Builds a new popup on each long press, with the row's tag id, token, bean and position
     * captured for its two options. The true argument makes the popup focusable.
     */
    private void showMenu(View v, final String tagID, final String token, final FriendTagListBean bean, final int position) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_chat_ftl_menu, null);
        menusPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        menusPopupWindow.setTouchable(true);

        menusPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;// 这里如果返回true的话，touch事件将被拦截,点击外部不消失
            }
        });
        menusPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_circle_white));

        TextView chat_btn_editor = (TextView) contentView.findViewById(R.id.chat_pop_tv_editor);
        TextView chat_btn_delete = (TextView) contentView.findViewById(R.id.chat_pop_tv_delete);
        chat_btn_editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑好友标签
                Intent intent = new Intent(self, FriendTagDetailActivity.class);

                // Dismissing the menu also restores the window alpha. The detail screen then opens
                // with the same extras and request code as a row tap.
                menusPopupWindow.dismiss();
                intent.putExtra("abc", token);

                intent.putExtra("tagId", tagID);
                intent.putExtra("tagBean", bean);
                intent.putExtra("itemPosition", position);
                startActivityForResult(intent, 11130);
            }
        });

        chat_btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除当前标签
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                // The position is stored before the request so that the 11131 response knows which
                // row to remove.
                deletePosition = position;
                menusPopupWindow.dismiss();
                Map<String, Object> params = new HashMap<>();
                params.put("token", token);

                VolleyUtils.postRequest(self, HttpUrl.DELETETAG + tagID + "?token=" + token, params, params, Request.Method.DELETE, 11131, self);
            }
        });
        menusPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // The popup is centered relative to the window of the chat_ft_ll view.
        menusPopupWindow.showAtLocation((View) findViewById(R.id.chat_ft_ll), Gravity.CENTER, 0, 0);

    }

    /**
     * 设置窗口的背景透明度
     *
     * @param alpha 不透明度为alpha
     */
    public void setBackgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window: 0.8 dims it behind the menu and 1
        // restores it.
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.alpha = alpha;
        getWindow().setAttributes(localLayoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked here, so only the request code and the extras decide what
        // happens.
        switch (requestCode) {
            // Returning from tag creation refetches the whole list, whether or not a tag was
            // created.
            case 11129://创建标签返回,刷新标签列表

                getFriendTagList(token);
                break;
            case 11130://标签详情返回
                // A "deleteTag" result removes the row at the returned position from both lists,
                // so itemPosition 1 drops the second id and the second bean. An "add" result
                // refetches the list instead, because membership changed on the server.
                if (data != null) {
                    boolean isDeleteTag = data.getBooleanExtra("deleteTag", false);
                    boolean isAdd = data.getBooleanExtra("add", false);
                    if (isDeleteTag) {
                        int itemPosition = data.getIntExtra("itemPosition", -1);
                        if (itemPosition != -1) {
                            valueList.remove(itemPosition);
                            keyList.remove(itemPosition);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    if (isAdd) {
                        getFriendTagList(token);
                    }
                }
                break;
        }
    }
}
