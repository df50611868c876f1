/*
 * Lets the user pick friends from a list sorted by pinyin letter, then either returns the picks or
 * sends a group-membership request, depending on the boolean mode extras in the starting Intent.
 * initViews reads the token and user id from preferences. It fills data_list from Intent extras or
 * through an asynchronous friend-list request, and fillSourceDataList with filledData turns that
 * into the sorted sourceDataList. StartDiscussionAdapter shows those rows with first-letter
 * headers, records checkbox state by position in mCBFlag, and keeps mSelectedFriend and the avatar
 * strip in step. The save button returns mSelectedFriend through setResult or starts a server call
 * whose reply onResponse handles.
 */
package com.pritania.app.mainchat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.model.CreateGroupResultBean;
import com.pritania.app.mainchat.model.FriendBean;
import com.pritania.app.mainchat.model.FriendBean.RowsEntity;
import com.pritania.app.mainchat.model.FriendTagListBean;
import com.pritania.app.mainchat.model.GroupDetailBean;
import com.pritania.app.mainchat.server.pinyin.CharacterParser;
import com.pritania.app.mainchat.server.pinyin.PinyinComparator;
import com.pritania.app.mainchat.server.pinyin.SideBar;
import com.pritania.app.mainchat.server.widget.SelectableRoundedImageView;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectFriendsActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {
    private static final String TAG = SelectFriendsActivity.class.getSimpleName();
    LinearLayout header_ll_back;
    TextView header_txt_title;
    TextView header_tv_save;
    TextView header_tv_multipleChoices;
    ListView mListView;
    TextView mNoFriends;
    SideBar mSidBar;
    TextView dialog;
    /**
     * Reference to this activity. It is passed to VolleyUtils as the first argument and as the
     * completion listener, and to Glide.
     */
    private SelectFriendsActivity self;
    private StartDiscussionAdapter adapter;
    private String conversationStartId;
    private ArrayList<String> discListMember;
    /**
     * filterSourceDataList compares this against "DISCUSSION" and "PRIVATE"; this initial value
     * matches neither.
     */
    private String conversationStartType = "null";
    /**
     * Raw entries for the current mode, built from Intent extras or replaced by the friend-list
     * reply. fillSourceDataList derives sourceDataList from it.
     */
    private List<RowsEntity> data_list = new ArrayList<>();
    /**
     * The sorted rows the adapter shows. fillSourceDataList replaces this reference, so the
     * adapter only sees a new list through its constructor or setData.
     */
    private List<RowsEntity> sourceDataList = new ArrayList<>();
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser mCharacterParser;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    /**
     * toke
     **/
    private String token;
    private AlertLoadingDialog loadingDialog;
    /**
     * 用来存储被选中好友
     **/
    private List<RowsEntity> mSelectedFriend;
    /**
     * 判断是否被选中
     **/
    public Map<Integer, Boolean> mCBFlag;
    /**
     * The list the adapter reads. The adapter's constructor, setData and updateListView assign it,
     * and the keys of mCBFlag are positions in it.
     */
    public List<RowsEntity> adapterList;
    /**
     * Strip of avatars for picked friends. In multi-select mode, child i belongs to
     * mSelectedFriend entry i, because the click handler adds and removes both together.
     */
    private LinearLayout mSelectedFriendsLinearLayout;
    /**
     * Mode flags, each read from a boolean Intent extra in initViews. setTitle, onResponse and the
     * save handler branch on them.
     */
    private boolean isCrateTag;
    private boolean isAddTagMembers;
    private boolean isDeleteTagMembers;
    private boolean isDTM;
    private boolean isATM;
    private boolean isAddGroupMember;
    private boolean isDeleteGroupMember;
    private String groupId;
    /**
     * Current group members from the "groupBean" extra. They are left out of the list of friends
     * offered for adding.
     */
    private List<GroupDetailBean.UsersEntity> addGroupMemberList;
    /**
     * Current group members from the "groupBean" extra. Minus the signed-in user, they become the
     * rows offered for removal.
     */
    private List<GroupDetailBean.UsersEntity> deleteGroupMemberList;

    private String selfId;
    /**
     * Tag members from the "tagBean" extra. In ATM mode they are excluded from the fetched
     * friends; in DTM mode they are listed as they are.
     */
    private List<FriendTagListBean.UsersEntity> tagSourceData;
    private boolean isCrateGroup;
    private boolean isSelectFriends;
    private List<RowsEntity> createGroupList;
    /**
     * When true, one tap on a row's checkbox returns that single friend at once instead of
     * building a multi-selection. setTitle sets it only in the fallback mode, and only when the
     * debug setting is off.
     */
    private boolean isStartPrivateChat;
    private List<String> startDisList;

    /**
     * Modes are tested in a fixed order and more than one block can run, each overwriting
     * data_list. Modes that call fillSourceDataListWithFriendsInfo only get rows later, in
     * onResponse. The other modes have sourceDataList ready before initView builds the adapter.
     */
    @Override
    protected void initViews() {
        super.initEvents();
        SharedPreferences preferences = this.getSharedPreferences("userinfo",
                Context.MODE_PRIVATE);
        // Both values are null when absent from the preferences. A null or empty token makes
        // fillSourceDataListWithFriendsInfo send nothing.
        token = preferences.getString("TOKEN", null);
        selfId = preferences.getString("USER_NAME", null);
        self = this;
        // Both header views route to this activity's onClick, which tells them apart by id.
        header_ll_back.setOnClickListener(this);
        header_tv_save.setOnClickListener(this);
        mCharacterParser = CharacterParser.getInstance();

        pinyinComparator = PinyinComparator.getInstance();
        mSelectedFriend = new ArrayList<>();
        mSelectedFriendsLinearLayout = (LinearLayout) findViewById(R.id.ll_selected_friends);


        //添加或删除群成员
        isAddGroupMember = getIntent().getBooleanExtra("addGroupMembers", false);
        isDeleteGroupMember = getIntent().getBooleanExtra("deleteGroupMembers", false);

        if (isAddGroupMember || isDeleteGroupMember) {
            groupId = getIntent().getStringExtra("groupId");

            if (isAddGroupMember) {
                // Kept so onResponse can drop current members from the fetched friend list before
                // it is shown.
                addGroupMemberList = (List<GroupDetailBean.UsersEntity>) getIntent().getSerializableExtra("groupBean");

                fillSourceDataListWithFriendsInfo();
            } else {
                deleteGroupMemberList = (List<GroupDetailBean.UsersEntity>) getIntent().getSerializableExtra("groupBean");

                // Runs only when the extra holds at least one member. Otherwise sourceDataList
                // stays empty and the empty-state text is not set here.
                if (deleteGroupMemberList != null && deleteGroupMemberList.size() > 0) {
                    for (GroupDetailBean.UsersEntity member : deleteGroupMemberList) {

                        //不算入自己
                        if (!member.user.equals(selfId)) {
                            // Copies the fields the rows need into a friend entry. The signed-in
                            // user is skipped, so that user is not offered for removal.
                            data_list.add(new RowsEntity(member.user, member.nick,member.portrait,member.nick_remark));
                        }
                    }
                    fillSourceDataList();
                }
            }
        }
        //创建新群组或标签
        isCrateGroup = getIntent().getBooleanExtra("createGroup", false);
        isCrateTag = getIntent().getBooleanExtra("createTag", false);
        if (isCrateGroup || isCrateTag) {
            // The caller supplies the full candidate list under "friendBean"; no request is made
            // in these modes.
            data_list = (List<RowsEntity>) getIntent().getSerializableExtra("friendBean");
            fillSourceDataList();
        }

        //添加或删除标签成员
        isAddTagMembers = getIntent().getBooleanExtra("addTagMembers", false);
        isDeleteTagMembers = getIntent().getBooleanExtra("deleteTagMembers", false);

        if (isAddTagMembers || isDeleteTagMembers) {
            List<RowsEntity> friend = (List<RowsEntity>) getIntent().getSerializableExtra("friendBean");
            List<FriendTagListBean.UsersEntity> tag = (List<FriendTagListBean.UsersEntity>) getIntent().getSerializableExtra("tagBean");

            if (isAddTagMembers) {
                // Drops from the passed friend list the entries whose user id equals a tag
                // member's id.
                for (FriendTagListBean.UsersEntity usersEntity : tag) {
                    for (int i = 0; i < friend.size(); i++) {
                        if (usersEntity.user.equals(friend.get(i).user)) {
                            friend.remove(i);
                        }
                    }
                }
                data_list = friend;
            }

            if (isDeleteTagMembers) {
                // Starts from an empty list, so only tag members are offered for removal.
                data_list.clear();
                for (int i = 0; i < tag.size(); i++) {
                    data_list.add(new RowsEntity(tag.get(i).user, tag.get(i).nick,tag.get(i).portrait,tag.get(i).nick_remark));
                }
            }

            fillSourceDataList();
        }

        isATM = getIntent().getBooleanExtra("isAddFriendToTag", false);
        isDTM = getIntent().getBooleanExtra("isDeleteFriendToTag", false);

        // The friend list is fetched here; onResponse removes the tag members once the reply
        // arrives.
        if (isATM) {
            tagSourceData = (List<FriendTagListBean.UsersEntity>) getIntent().getSerializableExtra("tagBean");

            fillSourceDataListWithFriendsInfo();
        } else if (isDTM) {
            tagSourceData = (List<FriendTagListBean.UsersEntity>) getIntent().getSerializableExtra("tagBean");
            data_list.clear();

            for (int i = 0; i < tagSourceData.size(); i++) {
                data_list.add(new RowsEntity(tagSourceData.get(i).user, tagSourceData.get(i).nick,tagSourceData.get(i).portrait,tagSourceData.get(i).nick_remark));
            }

            fillSourceDataList();
        }
        isSelectFriends = getIntent().getBooleanExtra("isSelectFriends", false);
        if(isSelectFriends){
            // Plain selection: the friend list is fetched and multi-select is forced on. The save
            // button stays hidden until updateSelectedSizeView finds at least one ticked row.
            fillSourceDataListWithFriendsInfo();
            header_tv_save.setVisibility(View.GONE);
            header_tv_multipleChoices.setText("多选");
            isStartPrivateChat=false;
        }

        // setTitle must run before rows are bound: in the fallback case it decides
        // isStartPrivateChat, and getView reads that flag to choose row behaviour.
        setTitle();

        initView();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * Picks the header text from the first mode that matches, in this order. The fallback branch
     * runs when no mode flag is set. It also turns on single-tap private-chat picking unless the
     * "isDebug" flag in the "config" preferences is true.
     */
    private void setTitle() {
        if (isDeleteGroupMember) {
            header_txt_title.setText(getString(R.string.chat_deleteGroupMembers));
        } else if (isAddGroupMember) {
            header_txt_title.setText(getString(R.string.chat_addGroupMembers));
        } else if (isCrateGroup) {
            header_txt_title.setText(getString(R.string.chat_selectContacts));
        } else if (isCrateTag || isSelectFriends) {
            header_txt_title.setText(getString(R.string.chat_selectContacts));
        } else if (isAddTagMembers || isATM) {
            header_txt_title.setText(getString(R.string.chat_addTagMembers));
        } else if (isDeleteTagMembers || isDTM) {
            header_txt_title.setText(getString(R.string.chat_deleteTagMembers));
        } else{
            header_txt_title.setText(getString(R.string.select_contact));
            boolean isDebug = this.getSharedPreferences("config", this.MODE_PRIVATE).getBoolean("isDebug", false);
            if (!isDebug) {
                isStartPrivateChat = true;
            }
        }
    }

    private void initView() {
		/* 设置SiderBar触摸监听 */
        mSidBar.setTextView(dialog);
        mSidBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The touched letter's character code is the section. For "C", 67 is matched
                // against each row's first_letter. A result of -1 means no row has that letter,
                // and the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }

            }
        });
        if (adapter == null) {
            // Created only once. The constructor records sourceDataList as it is now, so any later
            // list must go through setData.
            adapter = new StartDiscussionAdapter(mContext, sourceDataList);
            mListView.setAdapter(adapter);
        }
    }

    /**
     * 进行字符匹配并拼装数据
     */
    private void fillSourceDataList() {

        // filledData tags each entry with a first letter and returns the same objects in a new
        // list, so sourceDataList shares its entries with data_list. A null or empty data_list
        // shows the no-friends text instead and leaves sourceDataList as it was.
        if (data_list != null && data_list.size() > 0) {
            sourceDataList = filledData(data_list);
        } else {
            mNoFriends.setVisibility(View.VISIBLE);
        }


        // At this point index i of sourceDataList is still data_list entry i, because the sort
        // comes afterwards. The loop writes nick, user, portrait and remark back onto those same
        // entries.
        for (int index = 0; data_list != null && index < data_list.size(); index++) {
            sourceDataList.get(index).setNick(data_list.get(index).nick);
            sourceDataList.get(index).setUser(data_list.get(index).user);
            sourceDataList.get(index).setPortrait(data_list.get(index).portrait);
            sourceDataList.get(index).setNick_remark(data_list.get(index).nick_remark);

        }

        if (sourceDataList.size() > 0) {
            // Orders the rows with pinyinComparator. The letter headers in getView show one header
            // per letter only when rows that share a first letter sit next to each other.
            Collections.sort(sourceDataList, pinyinComparator);
        }
    }

    /***
     * 筛选需要可选择的列表
     */
    private void filterSourceDataList() {
        // Drops current group members from the rows. The i-- after each removal rechecks the slot
        // the next row shifted into. Example: removing b from [a,b,b], i=1 removes one b giving
        // [a,b], i stays 1, and the second b is removed giving [a].
        if (addGroupMemberList != null && addGroupMemberList.size() > 0) {
            for (GroupDetailBean.UsersEntity member : addGroupMemberList) {

                for (int i = 0; i < sourceDataList.size(); i++) {
                    if (sourceDataList.get(i).user.equals(member.user)) {
                        sourceDataList.remove(sourceDataList.get(i));
                        i--;
                    }
                }
            }
        } else if (conversationStartType.equals("DISCUSSION")) {
            // Runs only when the discussion list holds more than one id. A row matches when its
            // user id contains the member id as a substring; equality is not required.
            if (discListMember != null && discListMember.size() > 1) {

                for (String id : discListMember) {
                    for (int i = 0; i < sourceDataList.size(); i++) {
                        if (sourceDataList.get(i).user.contains(id)) {
                            sourceDataList.remove(sourceDataList.get(i));
                        }
                    }
                }
            }

        } else if (conversationStartType.equals("PRIVATE")) {
            // Same substring match, against the single conversationStartId.
            for (int i = 0; i < sourceDataList.size(); i++) {
                if (sourceDataList.get(i).user.contains(conversationStartId)) {
                    sourceDataList.remove(sourceDataList.get(i));
                }
            }
        }

    }

    /**
     * 更新布局
     */
    private void updateAdapter() {
        // setData marks every position of the new list unchecked before the list is redrawn.
        adapter.setData(sourceDataList);
        adapter.notifyDataSetChanged();
    }

    private void fillSourceDataListWithFriendsInfo() {
        // Sends the token both as a header entry and as a query parameter. Request tag 11120
        // routes the reply to the matching case in onResponse. Without a token nothing is sent,
        // and the list stays as initViews left it.
        if (!TextUtils.isEmpty(token)) {
            Map headers = new HashMap<String, String>();
            headers.put("token", token);
            String url = HttpUrl.FRIENDLIST + "?token=" + token;
            // 0: GET 请求
            VolleyUtils.volleyRequest(self, url, headers, headers, Request.Method.GET,
                    11120, self);
        }
    }

    @Override
    public void onResponse(String tag, int code, String response) {
        // Every reply first closes the loading dialog if one exists. code is the tag given when
        // the request was sent, and it decides how the body is read.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        Gson gson = new Gson();

        switch (code) {
            case 11120:
                FriendBean bean = gson.fromJson(response, FriendBean.class);

                // If the reply is null or its result is false, data_list keeps its previous
                // contents, and the steps below work on whatever initViews put there.
                if (bean != null && bean.result) {
                    data_list = bean.rows;
                }

                // Removes the current group members (add-members mode) or the current tag members
                // (ATM mode) from the fetched friends, matching by user id.
                if (isAddGroupMember) {
                    for (GroupDetailBean.UsersEntity member : addGroupMemberList) {
                        for (int i = 0; i < data_list.size(); i++) {
                            if (member.user.equals(data_list.get(i).user)) {
                                data_list.remove(i);
                            }
                        }
                    }
                } else if (isATM) {
                    for (FriendTagListBean.UsersEntity usersEntity : tagSourceData) {
                        for (int i = 0; i < data_list.size(); i++) {
                            if (usersEntity.user.equals(data_list.get(i).user)) {
                                data_list.remove(i);
                            }
                        }
                    }
                }

                // Builds the sorted rows, filters them against the same sets and hands the new
                // list to the adapter. The order matters because fillSourceDataList replaces
                // sourceDataList, and filtering and setData must use the new list.
                fillSourceDataList();

                filterSourceDataList();

                updateAdapter();
                break;

            case 11139:
                CreateGroupResultBean groupResultBean = gson.fromJson(response, CreateGroupResultBean.class);

                // A failed group creation shows the server message, and the screen stays open.
                if (groupResultBean != null && !groupResultBean.result) {
                    showMsg(groupResultBean.msg);
                }

                break;

            case 11144:
                // Members were added: the caller gets result code 11144 with an "addGroupMembers"
                // flag, and the screen closes.
                Intent intent = new Intent();
                intent.putExtra("addGroupMembers", true);

                setResult(11144, intent);

                finish();
                break;
            case 11145:

                // Same pattern for removal, with result code 11145 and the "deleteGroupMembers"
                // flag.
                Intent intent1 = new Intent();
                intent1.putExtra("deleteGroupMembers", true);

                setResult(11145, intent1);

                finish();

                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String tag, int code, String errMsg) {
        // Closes the loading dialog and shows the error text. The selection is left untouched.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        showMsg(errMsg);
    }

    /**
     * 为ListView填充数据
     *
     * @param contents
     * @return
     */
    private List<RowsEntity> filledData(List<RowsEntity> contents) {
        // The sort key comes from the remark name if present, otherwise the nick: the first
        // character of its pinyin spelling, upper-cased. For a spelling "wang" the key is "W". A
        // spelling that is empty or starts with a digit or symbol gives "#". The entries
        // themselves are modified and reused, not copied.
        List<RowsEntity> sortModels = new ArrayList<RowsEntity>();
        // 便利传人的数据源
        for (int i = 0; i < contents.size(); i++) {
            RowsEntity sortModel = contents.get(i);

            String name = "";
            if (!TextUtils.isEmpty(contents.get(i).nick_remark)) {
                name = mCharacterParser.getSpelling(contents.get(i).nick_remark);
            } else {
                name = mCharacterParser.getSpelling(contents.get(i).nick);
            }
            String sortString = "#";
            if (!TextUtils.isEmpty(name)) {
                // 得到汉字首字母
                sortString = name.substring(0, 1).toUpperCase();
            }
            // 正则表达式判断首字母是否为A~Z
            if (sortString.matches("[A-Z]")) {
                sortModel.setFirst_letter(sortString);
            } else {
                sortModel.setFirst_letter("#");
            }

            sortModels.add(sortModel);
        }
        return sortModels;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the list view and adapter references after the base teardown.
        mListView = null;
        adapter = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;

            case R.id.header_tv_save:
                // Returns early only when both the token and the group id are empty; either one is
                // enough to continue.
                if (TextUtils.isEmpty(token) && TextUtils.isEmpty(groupId)) {
                    return;
                }

                // A new loading dialog is made on every save. Only the group requests show it, and
                // onResponse or onFailure dismisses it.
                loadingDialog = new AlertLoadingDialog(mContext);
                Map headers = new HashMap<>();
                List<String> userId = new ArrayList<>();

                // Each picking mode returns mSelectedFriend in the "friendBean" extra under its
                // own result code (1589 here; 11128, 11132, 11133, 11134 and 11135 below) and
                // finishes. These checks are separate ifs, not an else chain.
                if (isSelectFriends) {
                    Intent intent = new Intent();
                    intent.putExtra("friendBean",
                            (Serializable) mSelectedFriend);
                    setResult(1589, intent);
                    finish();
                }

                if (isCrateTag) {
                    Intent intent = new Intent();
                    intent.putExtra("friendBean",
                            (Serializable) mSelectedFriend);
                    setResult(11128, intent);
                    finish();
                }

                if (isAddTagMembers) {
                    Intent intent = new Intent();
                    intent.putExtra("friendBean",
                            (Serializable) mSelectedFriend);
                    setResult(11132, intent);
                    finish();
                }

                if (isDeleteTagMembers) {
                    Intent intent = new Intent();
                    intent.putExtra("friendBean",
                            (Serializable) mSelectedFriend);
                    setResult(11133, intent);
                    finish();
                }

                if (isATM) {
                    Intent intent = new Intent();
                    intent.putExtra("friendBean",
                            (Serializable) mSelectedFriend);
                    setResult(11134, intent);
                    finish();
                }

                if (isDTM) {
                    Intent intent = new Intent();
                    intent.putExtra("friendBean",
                            (Serializable) mSelectedFriend);
                    setResult(11135, intent);
                    finish();
                }
                //---------------------------添加群成员
                if (isAddGroupMember) {
                    // headers is cleared and reused as the request map: the token plus a List of
                    // the picked user ids.
                    headers.clear();
                    headers.put("token", token);

                    for (RowsEntity friend : mSelectedFriend) {
                        userId.add(friend.user);
                    }
                    headers.put("users", userId);

                    loadingDialog.builder().show();

                    // 1: POST 请求
                    VolleyUtils.postRequest(self, HttpUrl.ADDGROUPMEMBERS + groupId, headers, headers, Request.Method.POST,
                            11144, self);
                }

                //----------------------------删除群成员
                // Nothing picked: an empty "users" would ask the server to dismiss the whole group.
                if (isDeleteGroupMember && mSelectedFriend.size() > 0) {
                    headers.clear();
                    headers.put("token", token);

                    StringBuffer sb = new StringBuffer();
                    for (RowsEntity friend : mSelectedFriend) {
                        sb.append(friend.user + ",");
                    }
                    // Drops the trailing comma: picks "a" and "b" build "a,b," which becomes
                    // "a,b". The size check above ensures at least one id, so the length is at
                    // least 2 and the substring is valid.
                    String usersIdStr = sb.toString().substring(0, sb.length() - 1);

                    // The joined ids go both into the map and into the URL query, along with the
                    // token.
                    headers.put("users", usersIdStr);
                    loadingDialog.builder().show();

                    // 3: DELETE 请求
                    VolleyUtils.postRequest(self, HttpUrl.DELETEGROUPMEMBERS + groupId + "?users=" + usersIdStr + "&token=" + token, headers, headers,
                            Request.Method.DELETE, 11145, self);
                }

                //--------------------------创建群
                if (isCrateGroup) {
                    headers.clear();
                    // The optional "groupName" extra is added only when present. headers keeps the
                    // users as a List, while headers1, typed Map<String,String>, gets them as one
                    // concatenated string. postRequestStr receives both maps.
                    String groupName = getIntent().getStringExtra("groupName");
                    Map<String, String> headers1 = new HashMap<String, String>();

                    if (groupName != null) {
                        headers.put("name", groupName);
                        headers1.put("name", groupName);
                    }
                    headers.put("token", token);
                    headers1.put("token", token);

                    StringBuffer sb = new StringBuffer();
                    for (RowsEntity friend : mSelectedFriend) {
                        userId.add(friend.user);
                        sb.append(friend.user);
                    }
                    headers.put("users", userId);
                    headers1.put("users", sb.toString());

                    loadingDialog.builder().show();

                    // Tag 11139 routes the reply to onResponse, which reacts only to a failed
                    // result.
                    VolleyUtils.postRequestStr(self, HttpUrl.ADDGROUP, headers, headers1, Request.Method.POST,
                            11139, self);
                }

                break;
        }
    }

    @Override
    protected int contentView() {
        // Layout for this screen; it must contain every id the view injector looks up.
        return R.layout.chat_activity_selectfriends;
    }

    /**
     * Binds sourceDataList rows to checkbox items and answers the side bar's section lookups. It
     * keeps its list and flag map in the activity's public fields adapterList and mCBFlag, so the
     * activity's methods read the same state.
     */
    class StartDiscussionAdapter extends BaseAdapter implements
            SectionIndexer {
        private ArrayList<CheckBox> checkBoxList = new ArrayList<>();
        private Context context;

        public StartDiscussionAdapter(Context context, List<RowsEntity> adapterList) {
            this.context = context;
            SelectFriendsActivity.this.adapterList = adapterList;
            // The flag map is created only here; setData keeps it and rewrites keys from 0 up to
            // the list size to false.
            SelectFriendsActivity.this.mCBFlag = new HashMap<Integer, Boolean>();
            init();
        }

        public void setData(List<RowsEntity> adapterList) {
            SelectFriendsActivity.this.adapterList = adapterList;
            init();
        }

        void init() {

            // Marks positions 0 to size-1 unchecked; an empty list writes nothing.
            for (int i = 0; i < adapterList.size(); i++) {
                mCBFlag.put(i, false);
            }
        }

        /**
         * 当ListView数据发生变化时,调用此方法来更新ListView
         *
         * @param adapterList
         */
        public void updateListView(List<RowsEntity> adapterList) {
            // Swaps in the list without resetting the flags, unlike setData.
            SelectFriendsActivity.this.adapterList = adapterList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return adapterList.size();
        }

        @Override
        public Object getItem(int position) {
            return adapterList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            final RowsEntity friend = adapterList.get(position);

            // Inflates a row only when there is no view to reuse, and caches its child views in a
            // ViewHolder stored on the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.chat_item_start_discussion, parent, false);
                holder.tvTitle = (TextView) convertView
                        .findViewById(R.id.dis_friendname);
                holder.tvLetter = (TextView) convertView
                        .findViewById(R.id.dis_catalog);
                holder.mImageView = (SelectableRoundedImageView) convertView.findViewById(R.id.dis_frienduri);
                holder.isSelect = (CheckBox) convertView
                        .findViewById(R.id.dis_select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(friend.first_letter);
            } else {
                holder.tvLetter.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind because rows are recycled, and each listener
            // must capture the current position and friend.
            if (isStartPrivateChat) {
                //点击即选中该好友并返回
                holder.isSelect.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Single-pick mode: the tap returns this one friend under result code 1589
                        // and closes the screen.
                        mSelectedFriend.add(friend);
                        Intent intent = new Intent();
                        intent.putExtra("friendBean",
                                (Serializable) mSelectedFriend);
                        setResult(1589, intent);
                        finish();
                    }
                });
                // Keeps mCBFlag in step with the box. This listener reacts to check changes, so
                // the setChecked call below also fires it, and it writes back the same value that
                // was read.
                holder.isSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                        mCBFlag.put(position, holder.isSelect.isChecked());
                    }
                });

            } else {
                //是否有选中复选框
                holder.isSelect.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // A click listener is used here. Programmatic setChecked on a recycled row
                        // does not trigger it, so rebinding a row cannot change the selection.
                        mCBFlag.put(position, holder.isSelect.isChecked());
                        //当选中的好友个数不为0时,持续更新选中的好友个数
                        updateSelectedSizeView(mCBFlag);

                        // mSelectedFriend and the avatar strip are edited together, so the strip's
                        // child at index i stays the avatar of entry i. The index is read before
                        // the entry is removed from the list.
                        if (mSelectedFriend.contains(friend)) {

                            int i = mSelectedFriend.indexOf(friend);
                            if (i > -1) {
                                mSelectedFriendsLinearLayout.removeViewAt(i);
                            }
                            mSelectedFriend.remove(friend);

                        } else {
                            mSelectedFriend.add(friend);

                            //选中的好友头像显示在视图中
                            LinearLayout ll = (LinearLayout) View.inflate(
                                    SelectFriendsActivity.this,
                                    R.layout.chat_item_selected_friends, null);
                            SelectableRoundedImageView imageView = (SelectableRoundedImageView) ll.findViewById(R.id.iv_selected_friends);
                            String url = friend.portrait ;

                            Glide.with(self).load(url).into(imageView);

                            // The image view is detached from its inflated wrapper because Android
                            // lets a view have only one parent. Only the image is added to the
                            // strip.
                            ll.removeView(imageView);

                            mSelectedFriendsLinearLayout.addView(imageView);
                        }
                    }
                });
            }


            // Restores the box from mCBFlag, because a reused view may still show another row's
            // state.
            holder.isSelect.setChecked(mCBFlag.get(position));
            // Prefers the remark name over the nick, the same choice filledData makes for the
            // letter.
            if (!TextUtils.isEmpty(adapterList.get(position).nick_remark)) {

                holder.tvTitle.setText(adapterList.get(position).nick_remark);
            } else {

                holder.tvTitle.setText(adapterList.get(position).nick);
            }

            String url = adapterList.get(position).portrait;

            return convertView;
        }

        private void updateSelectedSizeView(Map<Integer, Boolean> map) {
            // Refreshes the save button and avatar strip from the number of true flags, read for
            // keys 0 to map.size()-1; single-pick mode skips this. With 0 ticked, both are hidden
            // and the label is reset. With 3 ticked, both are shown and the label is the confirm
            // text followed by "(3)".
            if (isStartPrivateChat) {
                return;
            }
            int count = 0;
            if (map != null) {
                for (int i = 0; i < map.size(); i++) {
                    if (map.get(i)) {
                        count++;
                    }
                }
                if (count == 0) {
                    header_tv_save.setText(getString(R.string.confirm));
                    header_tv_save.setVisibility(View.GONE);
                    mSelectedFriendsLinearLayout.setVisibility(View.GONE);

                } else {
                    header_tv_save.setText(getString(R.string.confirm)
                            + "(" + count + ")");
                    List<RowsEntity> userTmpList = new ArrayList<RowsEntity>();
                    for (int i = 0; i < sourceDataList.size(); i++) {
                        if (map.get(i)) {
                            userTmpList.add(sourceDataList.get(i));
                        }
                    }

                    mSelectedFriendsLinearLayout.setVisibility(View.VISIBLE);
                    header_tv_save.setVisibility(View.VISIBLE);
                }
            }

        }

        @Override
        public Object[] getSections() {
            // No section objects are listed. Sections here are the character codes used by
            // getPositionForSection and getSectionForPosition.
            return new Object[0];
        }

        /**
         * 获取首字母首次出现的位置
         *
         * @param section
         * @return
         */
        @Override
        public int getPositionForSection(int section) {
            // Linear scan for the first row whose upper-cased first letter has the given character
            // code; returns -1 when no row matches. first_letter must not be empty, and filledData
            // ensures that for the rows it builds.
            for (int i = 0; i < getCount(); i++) {
                String firstLetter = adapterList.get(i).first_letter.toUpperCase();
                int firstLetterAscii = firstLetter.charAt(0);
                if (firstLetterAscii == section) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * 获取首字母的ASCII值
         *
         * @param position
         * @return
         */
        @Override
        public int getSectionForPosition(int position) {
            // Returns the character code of the row's first letter, for example 66 for "B" and 35
            // for "#".
            return adapterList.get(position).first_letter.charAt(0);
        }

        /**
         * Child views of one row, cached on the row view's tag so findViewById is not repeated.
         */
        final class ViewHolder {
            TextView tvTitle, tvLetter;
            SelectableRoundedImageView mImageView;
            CheckBox isSelect;
        }
    }

}
