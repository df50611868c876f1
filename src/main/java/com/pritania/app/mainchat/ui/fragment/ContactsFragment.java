/*
 * Shows the contacts tab: a header of shortcut rows, a friend list sorted by pinyin, and a letter
 * sidebar for jumping through it. onCreateView reads the saved token, sends a GET for the friend
 * list with request code 11120 and binds the views. onResponse parses the JSON into FriendBean and
 * then either builds the adapters through initData, on a first load, or recomputes the sort
 * letters and refreshes the existing adapter. Broadcast receivers set isUpdateFriends, and the
 * next onStart reloads the list. Header rows and popup menu entries all route through onClick to
 * other screens, most of which get the token as the "abc" extra.
 */
package com.pritania.app.mainchat.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.model.FriendBean;
import com.pritania.app.mainchat.server.broadcast.BroadcastManager;
import com.pritania.app.mainchat.server.pinyin.CharacterParser;
import com.pritania.app.mainchat.server.pinyin.PinyinComparator;
import com.pritania.app.mainchat.server.pinyin.SideBar;
import com.pritania.app.mainchat.ui.activity.BlackListActivity;
import com.pritania.app.mainchat.ui.activity.CreateGroupActivity;
import com.pritania.app.mainchat.ui.activity.FollowListActivity;
import com.pritania.app.mainchat.ui.activity.FriendDetailActivity;
import com.pritania.app.mainchat.ui.activity.FriendTagListActivity;
import com.pritania.app.mainchat.ui.activity.GroupListActivity;
import com.pritania.app.mainchat.ui.activity.NewFriendListActivity;
import com.pritania.app.mainchat.ui.activity.SearchFriendActivity;
import com.pritania.app.mainchat.ui.adapter.FriendListAdapter;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录界面
 */
public class ContactsFragment extends Fragment implements View.OnClickListener, VolleyUtils.OnDownDataCompletedListener {
    private View contentView;

    private LinearLayout header_ll_back, header_ll_img;
    private LinearLayout header_ll_title;
    private ImageView header_iv_img;
    private TextView header_txt_title;

    private ListView mListView;
    private SideBar mSidBar;
    private TextView mDialogTextView, mNoFriends;
    private EditText mSearchEditText;

    private FriendListAdapter adapter;

    /**
     * Only ever assigned the same list object as mFriendList, right before that list is handed to
     * the adapter's updateListView.
     */
    private List<FriendBean.RowsEntity> newFriendList;
    /**
     * Holds the rows from the latest successful response; it is sorted in place by pinyin, so list
     * positions in the click handlers index straight into it.
     */
    private List<FriendBean.RowsEntity> mFriendList;
    /**
     * Points at the same rows object as mFriendList, so the in-place sort also reorders it; it is
     * passed as the "friendBean" extra and is null until the first successful response.
     */
    private List<FriendBean.RowsEntity> mDataList;
    /**
     * Created empty in initData and never filled, so it is read only by the item-click branch for
     * a list without header views.
     */
    private List<FriendBean.RowsEntity> mFilteredFriendList;

    private CharacterParser mCharacterParser;
    private PinyinComparator mPinyinComparator;

    private View mHeadView;
    private TextView mUnreadTextView;
    private FriendListAdapter mFriendListAdapter;
    /**
     * isUpdateFriends is set by the broadcast receivers and read by onStart and onResponse to
     * choose between a full rebuild and an adapter refresh.
     */
    private boolean isUpdateFriends, isReloadList;
    /**
     * Kept so the anonymous code and the request call can pass this fragment as the Volley
     * callback listener.
     */
    private ContactsFragment self;

    private SharedPreferences pwsp;
    private String token;
    private PopupWindow menusPopupWindow;//右上角菜单

    //初始化
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.chat_fragment_contacts, container, false);
        // The token is read once per view creation and reused for every request and every screen
        // that receives it.
        pwsp = getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = pwsp.getString("TOKEN", "");
        self = this;
        // The request is issued before the views are looked up; initData, which the response
        // triggers, relies on mListView, mNoFriends and mSidBar that initView finds.
        loadFriendList();
        initView(contentView);
        refreshUIListener();
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set by the broadcasts registered in refreshUIListener, so a friend change made elsewhere
        // is picked up when this tab starts again.
        if (isUpdateFriends) {
            loadFriendList();
        }
        // Cleared right after the request is sent, so a response arriving after this method
        // returns takes the initData branch in onResponse.
        isUpdateFriends = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 加载好友列表
     */
    private void loadFriendList() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", token);
        // The token goes both in the query string and in the params map; 11120 is the request code
        // that onResponse matches to recognise this reply.
        VolleyUtils.postRequest(getContext(), HttpUrl.FRIENDLIST + "?token=" + token, params, params, Request.Method.GET, 11120, self);
    }

    /**
     * 跳转到朋友详细页
     *
     * @param rowsEntity 朋友信息
     */
    private void startFriendDetailsPage(FriendBean.RowsEntity rowsEntity) {
        // The details screen gets the friend's user id, the token as "abc" and friendDetail set to
        // true.
        Intent intent = new Intent(getActivity(), FriendDetailActivity.class);
        intent.putExtra("userId", rowsEntity.user);
        intent.putExtra("abc", token);
        intent.putExtra("friendDetail", true);
        startActivity(intent);
    }

    /**
     * 界面控件初始化
     */
    private void initView(View contentView) {
        header_ll_title = (LinearLayout) contentView.findViewById(R.id.title);
        header_ll_back = (LinearLayout) contentView.findViewById(R.id.header_ll_back);
        header_ll_img = (LinearLayout) contentView.findViewById(R.id.header_ll_img);
        header_txt_title = (TextView) contentView.findViewById(R.id.header_txt_title);
        header_iv_img = (ImageView) contentView.findViewById(R.id.header_iv_img);
        mSearchEditText = (EditText) contentView.findViewById(R.id.search);
        mListView = (ListView) contentView.findViewById(R.id.listview);
        mNoFriends = (TextView) contentView.findViewById(R.id.show_no_friend);
        mSidBar = (SideBar) contentView.findViewById(R.id.sidrbar);
        mDialogTextView = (TextView) contentView.findViewById(R.id.group_dialog);
        mSidBar.setTextView(mDialogTextView);

        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.chat_item_contacts_list_header, null);
        mUnreadTextView = (TextView) mHeadView.findViewById(R.id.lvHeader_tv_unread);
        // A nonzero saved count of new friend requests shows the unread badge on the header row;
        // zero leaves the badge in its layout default.
        int newFriendList = pwsp.getInt("newFriendMsg", 0);
        if (newFriendList != 0) {
            mUnreadTextView.setVisibility(View.VISIBLE);
            mUnreadTextView.setText(newFriendList + "");
        }
        RelativeLayout mRlAddFriends = (RelativeLayout) mHeadView.findViewById(R.id.lvHeader_rl_addFriends);
        RelativeLayout mRlCreateGroups = (RelativeLayout) mHeadView.findViewById(R.id.lvHeader_rl_createGroups);
        RelativeLayout mRlNewFriend = (RelativeLayout) mHeadView.findViewById(R.id.lvHeader_rl_newFriends);
        RelativeLayout mRlGroups = (RelativeLayout) mHeadView.findViewById(R.id.lvHeader_rl_groups);
        RelativeLayout mRlFollow = (RelativeLayout) mHeadView.findViewById(R.id.lvHeader_rl_follow);
        RelativeLayout mRlTag = (RelativeLayout) mHeadView.findViewById(R.id.lvHeader_rl_tag);
        RelativeLayout addOrginFriend = (RelativeLayout) mHeadView.findViewById(R.id.lvHeader_rl_blackList);
        RelativeLayout contact_me = (RelativeLayout) mHeadView.findViewById(R.id.contact_me_item);
        //这里加入头部布局
        mListView.addHeaderView(mHeadView);
        mNoFriends.setVisibility(View.VISIBLE);
        header_ll_title.setVisibility(View.GONE);
        header_iv_img.setImageResource(R.drawable.more_);
        header_txt_title.setText(getString(R.string.chat_contacts));
        header_ll_img.setOnClickListener(this);
        contact_me.setOnClickListener(this);
        mRlAddFriends.setOnClickListener(this);
        mRlCreateGroups.setOnClickListener(this);
        mRlGroups.setOnClickListener(this);
        mRlFollow.setOnClickListener(this);
        mRlNewFriend.setOnClickListener(this);
        addOrginFriend.setOnClickListener(this);
        mRlTag.setOnClickListener(this);
        header_ll_back.setOnClickListener(this);
        mSidBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mFriendListAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });
    }

    /**
     * 初始数据
     */
    private void initData() {
        // Does nothing until a response has filled mFriendList, so the list stays empty with the
        // "no friends" text shown.
        if (mFriendList != null) {
            // This first adapter shows the rows unsorted and is replaced further down by
            // mFriendListAdapter once the list has been sorted.
            adapter = new FriendListAdapter(getActivity(), mFriendList);
            mListView.setAdapter(adapter);
            mFilteredFriendList = new ArrayList<>();
            // The parser must exist before handleFriendDataForSort runs, since that method calls
            // it for every row.
            mCharacterParser = CharacterParser.getInstance();
            mPinyinComparator = PinyinComparator.getInstance();

            if (null == mFriendList || 0 >= mFriendList.size()) {
                mNoFriends.setVisibility(View.VISIBLE);
            } else {
                // Sort keys are computed before sorting, because the comparator works on the
                // letters stored here.
                handleFriendDataForSort();
                mNoFriends.setVisibility(View.GONE);
            }
            //根据a-z进行排序源数据
            if (mFriendList.size() > 0 && null != mPinyinComparator) {
                // Sorts mFriendList in place, which also reorders mDataList because both fields
                // reference one list.
                Collections.sort(mFriendList, mPinyinComparator);
            }
            mSidBar.setVisibility(View.VISIBLE);
            mFriendListAdapter = new FriendListAdapter(getActivity(), mFriendList);
            mListView.setAdapter(mFriendListAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The header added in initView makes the count 1, so list position 1 maps to
                    // mFriendList.get(0); position 0 is the header row.
                    if (mListView.getHeaderViewsCount() > 0) {
                        startFriendDetailsPage(mFriendList.get(position - 1));
                    } else {
                        startFriendDetailsPage(mFilteredFriendList.get(position));
                    }
                }
            });
            mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                    if (mFriendList.size() > 0) {
                        // Uses the same one-row offset as the click handler; returning true
                        // consumes the long press so no ordinary click follows.
                        FriendBean.RowsEntity mYtUser = mFriendList.get(position - 1);
                        startFriendDetailsPage(mYtUser);
                    }

                    return true;
                }
            });
        }
    }

    /**
     * 隐藏通讯录界面上的字母提示框
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hides the letter overlay on every visibility change, visible or not; before initView has
        // run the field is null and nothing happens.
        super.setUserVisibleHint(isVisibleToUser);
        if (mDialogTextView != null) {
            mDialogTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_ll_back:
                // The back row does not finish anything itself; it sends a "finish" broadcast
                // through BroadcastManager.
                BroadcastManager.getInstance(getContext()).sendBroadcast("finish");
                break;
            case R.id.header_ll_img://右上角菜单
                showMenu(header_iv_img);
                // Dims the host window to 80 percent while the popup is open; the dismiss listener
                // in showMenu restores it to 1.
                setBackgroundAlpha(0.8F);
                break;
            case R.id.lvHeader_rl_addFriends: //添加朋友
                Intent addFriend = new Intent(getContext(), SearchFriendActivity.class);//跳转到SearchFriendActivity
                startActivity(addFriend);
                break;
            case R.id.lvHeader_rl_createGroups://讨论组
                Intent createGroup = new Intent(getContext(), CreateGroupActivity.class);//点击创建群跳转到CreateGroupActivity
                // mDataList is cast to Serializable to travel as an extra and is null if no friend
                // list has loaded yet.
                createGroup.putExtra("friendBean", (Serializable) mDataList);
                createGroup.putExtra("abc", token);
                startActivity(createGroup);
                break;
            case R.id.lvHeader_rl_blackList: //屏蔽名单
                Intent intent_blackList = new Intent(getActivity(), BlackListActivity.class);
                intent_blackList.putExtra("abc", token);
                startActivity(intent_blackList);
                break;
            case R.id.lvHeader_rl_newFriends://添加朋友请求
                // Opening the requests screen resets the saved unread count to 0, hides the badge
                // and broadcasts "cancelNewFriendMsg"; commit writes the preference synchronously.
                SharedPreferences.Editor editor = pwsp.edit();
                editor.putInt("newFriendMsg", 0);
                editor.commit();
                mUnreadTextView.setVisibility(View.GONE);
                BroadcastManager.getInstance(getContext()).sendBroadcast("cancelNewFriendMsg");
                Intent newFriendList = new Intent(getActivity(), NewFriendListActivity.class);
                // Started for a result with request code 20.
                startActivityForResult(newFriendList, 20);
                break;
            case R.id.lvHeader_rl_groups://群组
                Intent groupsList = new Intent(getActivity(), GroupListActivity.class);
                groupsList.putExtra("abc", token);
                startActivity(groupsList);
                break;
            case R.id.lvHeader_rl_follow: //关注名单
                startActivity(new Intent(getContext(), FollowListActivity.class));
                break;
            case R.id.lvHeader_rl_tag: //标签
                Intent tagList = new Intent(getActivity(), FriendTagListActivity.class);
                tagList.putExtra("friendBean", (Serializable) mDataList);
                tagList.putExtra("abc", token);
                startActivity(tagList);
                break;
            case R.id.chat_menu_ll_createGroup://新建群组（右上角菜单）
                Intent createGroup1 = new Intent(getContext(), CreateGroupActivity.class);//点击创建群跳转到CreateGroupActivity
                createGroup1.putExtra("friendBean", (Serializable) mDataList);
                // Menu entries close the popup before starting the next screen, which also brings
                // the window alpha back to 1 through the dismiss listener.
                menusPopupWindow.dismiss();
                createGroup1.putExtra("abc", token);
                startActivity(createGroup1);
                break;
            case R.id.chat_menu_ll_addFriends://添加好友
                Intent addFriend1 = new Intent(getContext(), SearchFriendActivity.class);
                menusPopupWindow.dismiss();
                startActivity(addFriend1);
                break;
            default:
                break;
        }
    }


    /**
     * Registers receivers on BroadcastManager: three actions only mark the list for a reload on
     * the next onStart, and "update_red_dot" refreshes the badge straight away.
     */
    private void refreshUIListener() {
        BroadcastManager.getInstance(getActivity()).addAction("agreeFriendRequest", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                isUpdateFriends = true;
            }
        });
        BroadcastManager.getInstance(getActivity()).addAction("update_friend", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                isUpdateFriends = true;
            }
        });
        BroadcastManager.getInstance(getActivity()).addAction("update_red_dot", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!TextUtils.isEmpty(intent.getAction())) {
                    mUnreadTextView.setVisibility(View.VISIBLE);
                    // The badge shows the count stored in preferences, not a value carried in the
                    // broadcast intent.
                    mUnreadTextView.setText(pwsp.getInt("newFriendMsg", 0) + "");
                }
            }
        });
        BroadcastManager.getInstance(getActivity()).addAction("deleteFriend", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                isUpdateFriends = true;
            }
        });
    }

    @Override
    public void onResponse(String requestType, int what, String response) {
        Gson gson = new Gson();
        // Only replies tagged 11120, those from loadFriendList, are handled; other request codes
        // are ignored.
        if (11120 == what) {
            FriendBean friendBean = gson.fromJson(response, FriendBean.class);
            if (friendBean != null && friendBean.isResult()) {
                // Both fields take the same rows object from the parsed bean.
                mFriendList = friendBean.rows;
                mDataList = friendBean.rows;
                // A full rebuild runs when no reload was pending or no adapter exists yet;
                // otherwise the existing adapter is refreshed in place, keeping the list's
                // listeners.
                if (!isUpdateFriends || mFriendListAdapter == null) {
                    initData();
                    String m = "";
                    for (int i = 0; i < friendBean.rows.size(); i++) {
                        if (!TextUtils.isEmpty(friendBean.rows.get(i).nick_remark)) {
                            m = friendBean.rows.get(i).nick_remark;
                        } else {
                            m = friendBean.rows.get(i).nick;
                        }
                    }

                } else {

                    // Same sequence as initData: compute letters, show or hide the empty text,
                    // then sort; it relies on mCharacterParser and mPinyinComparator that initData
                    // created earlier.
                    if (null == mFriendList || 0 >= mFriendList.size()) {
                        mNoFriends.setVisibility(View.VISIBLE);
                    } else {
                        handleFriendDataForSort();
                        mNoFriends.setVisibility(View.GONE);
                    }
                    //根据a-z进行排序源数据
                    if (mFriendList.size() > 0 && null != mPinyinComparator) {
                        Collections.sort(mFriendList, mPinyinComparator);
                    }
                    // The adapter and sidebar are updated only when the new list has at least one
                    // row.
                    if (mFriendList.size() > 0) {
                        mSidBar.setVisibility(View.VISIBLE);
                        newFriendList = mFriendList;
                        mFriendListAdapter.updateListView(newFriendList);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(String requestType, int what, String response) {
        // Shows the failure text as a short toast; any exception thrown while showing it is
        // printed instead of propagated.
        try {
            Toast.makeText(getContext(), response + " ", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores each friend's sort key: the pinyin spelling of the remark name when one is set, else
     * of the nickname, passed through replaceFirstCharacterWithUppercase.
     */
    private void handleFriendDataForSort() {
        for (FriendBean.RowsEntity rowsEntity : mFriendList) {

            if (!TextUtils.isEmpty(rowsEntity.nick_remark)) {
                rowsEntity.setFirst_letter(replaceFirstCharacterWithUppercase(mCharacterParser.getSpelling(rowsEntity.nick_remark)));
            } else {
                rowsEntity.setFirst_letter(replaceFirstCharacterWithUppercase(mCharacterParser.getSpelling(rowsEntity.nick)));
            }
        }
    }


    /**
     * Returns the whole spelling with a leading lowercase ASCII letter raised by 32 to its
     * uppercase form, for example "zhangsan" becomes "Zhangsan"; an empty string, a digit or any
     * other first character, even an uppercase letter such as in "Alice", yields "#".
     */
    private String replaceFirstCharacterWithUppercase(String str) {
        if (!TextUtils.isEmpty(str)) {
            char firstChar = str.charAt(0);
            if (firstChar >= 'a' && firstChar <= 'z') {
                // replaceFirst swaps the first occurrence of that letter, which is always index 0
                // here, and a-z carry no regex meaning.
                return str.replaceFirst(String.valueOf(firstChar), String.valueOf((char) (firstChar - 32)));
            }
        }
        return "#";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 绑定右上角菜单
     */
    private void showMenu(View v) {
        // Builds a new popup each time the menu is opened; the stored field always refers to the
        // most recent one, which onClick dismisses.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_contacsts_menu, null);
        // The final true makes the popup focusable, so it takes input while shown.
        menusPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        menusPopupWindow.setTouchable(true);
        menusPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch reach the popup's normal handling.
                return false;
            }
        });
        // A background drawable is set on the popup, which PopupWindow needs to react to touches
        // outside it.
        menusPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.chat_more_background));

        LinearLayout chat_menu_ll_createGroup = (LinearLayout) contentView.findViewById(R.id.chat_menu_ll_createGroup);
        LinearLayout chat_menu_ll_addFriends = (LinearLayout) contentView.findViewById(R.id.chat_menu_ll_addFriends);
        LinearLayout chat_menu_ll_search = (LinearLayout) contentView.findViewById(R.id.chat_menu_ll_search);

        chat_menu_ll_createGroup.setOnClickListener(this);
        chat_menu_ll_addFriends.setOnClickListener(this);
        // The search entry is routed to onClick, where its id has no case and falls through to
        // default.
        chat_menu_ll_search.setOnClickListener(this);

        // Drops the menu below the anchor view, the top-right header image.
        menusPopupWindow.showAsDropDown(v);
        menusPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Changes the alpha of the host activity's window attributes, 0.8 to dim and 1 to restore; it
     * requires the fragment to be attached so getActivity is not null.
     */
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = f;
        getActivity().getWindow().setAttributes(layoutParams);
    }

}
