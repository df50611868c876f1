/*
 * Shows and edits the signed-in user's profile. On start it loads the profile with a GET and fills
 * the form; on submit it sends the edited fields with a PUT. Volley replies arrive in onResponse,
 * which branches on the code given at each call: 11115 for the load, 11116 for the portrait upload
 * and 11114 for the edit. When a new portrait was picked by camera or album through
 * onActivityResult, the upload runs first and its success sends the PUT, reusing the requestMap
 * and autographMap fields built in onClick. The token and user id come from the "userinfo"
 * preferences, which successful replies also update.
 */
package com.pritania.app.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.HMAC;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.server.broadcast.BroadcastManager;
import com.pritania.app.mainchat.server.widget.SelectableRoundedImageView;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.PersonalAndSupplierBean;
import com.pritania.app.models.PictureUpLoadBean;
import com.pritania.app.order.uikit.CameraUtil;
import com.pritania.app.utils.CompressImageUtil;
import com.pritania.app.utils.FileUtil;
import com.pritania.app.utils.OptionUtil;
import com.pritania.app.utils.PermissionUtil;
import com.pritania.app.utils.SelectAddressUtil;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDelAndClear;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is itself the Volley listener and the address listener, so every request and the
 * address popup call back into this instance.
 */
public class UserInfoActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener, SelectAddressUtil.SelectAddressListener {

    private String TAG = UserInfoActivity.class.getSimpleName();

    @InjectView(R.id.header_ll_back)
    LinearLayout header_ll_back;
    @InjectView(R.id.header_txt_title)
    TextView header_txt_title;
    @InjectView(R.id.iv_info_home_portrait)
    SelectableRoundedImageView iv_info_home_portrait;
    @InjectView(R.id.ed_info_home_userId)
    EditTextWithDelAndClear ed_info_home_userId;
    @InjectView(R.id.ed_info_home_nick)
    EditTextWithDelAndClear ed_info_home_nick;
    @InjectView(R.id.ed_info_home_company)
    EditTextWithDelAndClear ed_info_home_company;
    @InjectView(R.id.ed_info_home_introduce)
    EditTextWithDelAndClear ed_info_home_introduce;

    /**
     * Contact
     */
    @InjectView(R.id.ed_info_home_name)
    EditTextWithDelAndClear ed_info_home_name;


    /**
     * Address
     */
    //  地址信息
    @InjectView(R.id.tv_info_home_address)
    TextView tv_info_home_address;
    @InjectView(R.id.ed_info_home_telephone)
    EditTextWithDelAndClear ed_info_home_telephone;
    @InjectView(R.id.ed_info_home_mobilePhone)
    EditTextWithDelAndClear ed_info_home_mobilePhone;
    @InjectView(R.id.ed_info_home_QQ)
    EditTextWithDelAndClear ed_info_home_QQ;
    @InjectView(R.id.ed_info_home_skype)
    EditTextWithDelAndClear ed_info_home_skype;
    @InjectView(R.id.ed_info_home_wechat)
    EditTextWithDelAndClear ed_info_home_wechat;
    @InjectView(R.id.ed_info_home_email)
    EditTextWithDelAndClear ed_info_home_email;

    //客户简称
    @InjectView(R.id.ed_info_home_company_short)
    EditTextWithDelAndClear ed_info_home_company_short;


    @InjectView(R.id.btn_info_home_commit)
    Button btn_info_home_commit;

    @InjectView(R.id.info_sl)
    ScrollView info_sl;


    /**
     * A single dialog is created in initViews and reused. It is shown before each request and
     * dismissed in both onResponse and onFailure.
     */
    private AlertLoadingDialog loading;
    /**
     * 个人信息和供应商信息的统一类
     */
    private PersonalAndSupplierBean userBean;

    /**
     * 当前登录的用户
     */
    private String userId;
    /**
     * Read from the "userinfo" preferences, with an empty string when the key is absent. It is
     * sent both in the GET query string and inside the request maps.
     */
    private String token;
    private SharedPreferences pwsp;
    /**
     * Trimmed copies of the form fields, refreshed by getInfo at the start of each submit. An
     * empty string means the key is left out of the request.
     */
    private String ed_company_str, ed_intro_str, ed_tel_str, ed_mobile_str, ed_name_str,
            ed_qq_str, ed_skype_str, ed_weChat_str, ed_email_str, ed_short_name;
    private File file_portrait;
    /**
     * Path of the picked or captured image. When it is non-null, submit uploads this file before
     * sending the profile PUT.
     */
    private String portrait_uri;
    private Bitmap bm_portrait;
    /**
     * place and myINfo hold the most recent paiXuString results for the address map and the
     * contact map.
     */
    private String place;//发往服务器的place
    private String myINfo;//发往服务器的Contact
    private UserInfoActivity self;
    /**
     * Rebuilt on every tap of the address label and torn down in onDestroy.
     */
    private SelectAddressUtil mAddressUtil;
    /**
     * 三级地址
     */
    private String mCountry, mState, mCity;

    private String tv_place_str;

    /**
     * requestMap carries nested maps and serves as the request body. autographMap has the same
     * keys, but its nested values are turned into strings by HMAC. Both are fields because the PUT
     * may be sent later, from the upload's reply.
     */
    private Map<String, Object> requestMap;
    private Map<String, String> autographMap;

    @Override
    protected int contentView() {
        return R.layout.activity_pinfo_home;
    }

    @Override
    protected void initViews() {
        super.initViews();
        self = UserInfoActivity.this;
        pwsp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = pwsp.getString("TOKEN", "");
        userId = pwsp.getString("USER_NAME", "");
        //设置头部标题
        header_txt_title.setText(getString(R.string.personalInfo));
        header_ll_back.setOnClickListener(this);
        iv_info_home_portrait.setOnClickListener(this);
        btn_info_home_commit.setOnClickListener(this);
        tv_info_home_address.setOnClickListener(this);
        /**
         * 个人信息
         */
        String url = HttpUrl.GETUSERINFO + userId + "?token=" + token;
        // The token travels in the query string and also in datas, which is passed as both of the
        // parameter maps.
        Map<String, String> datas = new HashMap<>();
        datas.put("token", token);
        loading = new AlertLoadingDialog(mContext).builder();
        loading.show();
        VolleyUtils.volleyRequest(self, url, datas, datas, Request.Method.GET, 11115, self);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.header_ll_back:
                this.finish();
                break;
            case R.id.btn_info_home_commit://提交
                // getInfo must run before the checks below, because they read the ed_*_str fields
                // it fills.
                getInfo();
                // Both outer maps are replaced on every submit so keys from an earlier attempt do
                // not carry over.
                requestMap = new HashMap<>();
                autographMap = new HashMap<>();
                final Map<String, String> addressMap = new HashMap<>();
                Map<String, String> myInfoMap = new HashMap<>();

                // tempMap keeps raw values, with nested maps for Address and Contact, and becomes
                // requestMap's "info". autographMap1 holds the same keys with nested maps turned
                // into strings by paiXuString, and is then turned into a string itself for
                // autographMap's "info".
                final Map<String, Object> tempMap = new HashMap<>();
                final Map<String, Object> autographMap1 = new HashMap<>();


                // Submit stops here, before the loading dialog appears, only when all three parts
                // are empty. One non-empty part is enough: a country alone yields an Address map
                // holding just "Country".
                if (TextUtils.isEmpty(mCountry) && TextUtils.isEmpty(mState) && TextUtils.isEmpty(mCity)) {
                    showMsg(getString(R.string.address) + getString(R.string.OptionsCannotBeEmpty));
                    return;
                }
                if (!TextUtils.isEmpty(mCountry)) {
                    addressMap.put("Country", mCountry);
                }
                if (!TextUtils.isEmpty(mState)) {
                    addressMap.put("State", mState);
                }
                if (!TextUtils.isEmpty(mCity)) {
                    addressMap.put("City", mCity);
                }

                // If paiXuString throws, Address is left out of both maps and the submit carries
                // on.
                try {
                    place = HMAC.paiXuString(addressMap);
                    tempMap.put("Address", addressMap);
                    autographMap1.put("Address", place);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(ed_tel_str)) {
                    myInfoMap.put("Telephone", ed_tel_str);
                }
                if (!TextUtils.isEmpty(ed_mobile_str)) {
                    myInfoMap.put("MobilePhone", ed_mobile_str);
                }
                if (!TextUtils.isEmpty(ed_qq_str)) {
                    myInfoMap.put("QQ", ed_qq_str);
                }
                if (!TextUtils.isEmpty(ed_skype_str)) {
                    myInfoMap.put("Skype", ed_skype_str);
                }


                if (!TextUtils.isEmpty(ed_weChat_str)) {
                    myInfoMap.put("WeChat", ed_weChat_str);
                }
                if (!TextUtils.isEmpty(ed_email_str)) {
                    myInfoMap.put("Email", ed_email_str);
                }
                if (!TextUtils.isEmpty(ed_name_str)) {
                    myInfoMap.put("Name", ed_name_str);
                }
                try {
                    // Contact is added only when at least one of its seven fields is non-empty, so
                    // an all-blank contact section sends no Contact key at all.
                    if (myInfoMap.size() > 0) {
                        myINfo = HMAC.paiXuString(myInfoMap);
                        tempMap.put("Contact", myInfoMap);
                        autographMap1.put("Contact", myINfo);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(ed_company_str)) {
                    tempMap.put("Company", ed_company_str);
                    autographMap1.put("Company", ed_company_str);
                }
                if (!TextUtils.isEmpty(ed_intro_str)) {
                    tempMap.put("Intro", ed_intro_str);
                    autographMap1.put("Intro", ed_intro_str);
                }
                if (!TextUtils.isEmpty(ed_short_name)) {
                    tempMap.put("ShortName", ed_short_name);
                    autographMap1.put("ShortName", ed_short_name);
                }

                // If paiXuObject throws, neither map gets an "info" key and the request is sent
                // without one.
                String info = null;
                try {
                    info = HMAC.paiXuObject(autographMap1);
                    requestMap.put("info", tempMap);
                    autographMap.put("info", info);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The nickname is read straight from its field here, not through getInfo.
                String nickStr = ed_info_home_nick.getText().toString().trim();
                if (!TextUtils.isEmpty(nickStr)) {
                    autographMap.put("nick", nickStr);
                    requestMap.put("nick", nickStr);
                }

                // The token goes into both maps on every submit, even when every optional field
                // was skipped.
                autographMap.put("token", token);
                requestMap.put("token", token);

                // The dialog is dismissed by the next reply of whichever request follows.
                loading.show();
                //有选择头像就先传头像
                if (portrait_uri != null) {
                    // The upload sends one file under the part name "file_data", with filenames
                    // set to "portrait.jpg". Its reply returns with code 11116.
                    File fileAdd = new File(portrait_uri);
                    List<File> files = new ArrayList<>();
                    files.add(fileAdd);
                    Map<String, String> params = new HashMap<>();
                    params.put("token", token);
                    params.put("filenames", "portrait.jpg");
                    VolleyUtils.upLoadImages(self, HttpUrl.GETUSERINFO + userId + "/files/",
                            token, "file_data", files, params,
                            11116, self);
                } else {
                    // With no new portrait chosen, the PUT goes out straight away with code 11114.
                    VolleyUtils.postRequestStr(this, HttpUrl.EDITPERSONALINFO + userId, requestMap, autographMap,
                            Request.Method.PUT, 11114, this);
                }


                break;
            case R.id.iv_info_home_portrait://点击头像
                // Without the permission, a dialog is shown instead and this tap does not open the
                // picker.
                if (!isHavePermission()) {
                    PermissionUtil.showDialogForCameraPermission(this);
                } else {
                    chooseImg();
                }
                break;
            case R.id.tv_info_home_address:
                // A new SelectAddressUtil is built on every tap; the user's choice comes back
                // through selectAddress.
                mAddressUtil = new SelectAddressUtil(self);
                mAddressUtil.setSelectAddressListener(self);
                mAddressUtil.showSelectAddressPop(tv_info_home_address);
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponse(String url, int requestCode, String response) {
        // The dialog is closed for every request code, before the reply is parsed.
        if (loading != null)
            loading.dismiss();

        Gson gson = new Gson();
        SimpleResultBean statusBean;
        switch (requestCode) {
            case 11115:
                // A null parse result returns quietly, without filling the form.
                userBean = gson.fromJson(response, PersonalAndSupplierBean.class);
                if (userBean == null) return;
                if (userBean.result) {

                    // Anything thrown inside this block, such as a missing info or contact object,
                    // is ignored, and initData still runs afterwards. The cached values are
                    // written with commit, which writes synchronously.
                    try {
                        info_sl.setVisibility(View.VISIBLE);
                        String companyStr, phoneStr, nameStr;
                        companyStr = userBean.getInfo().getCompany() != null ? userBean.getInfo().getCompany() : "";
                        phoneStr = userBean.getInfo().getContact().getMobilePhone() != null ? userBean.getInfo().getContact().getMobilePhone() : "";
                        nameStr = userBean.getInfo().getContact().getName() != null ? userBean.getInfo().getContact().getName() : "";
                        pwsp.edit().putBoolean("ISDEALER", userBean.settings.isIsDealer())
                                .putString("COMPANY", companyStr)
                                .putString("MOBILE", phoneStr)
                                .putString("CONTACT", nameStr)
                                .commit();
                        // The centred prompt appears only when name, company, telephone and mobile
                        // are all empty.
                        if (TextUtils.isEmpty(userBean.getInfo().getContact().getName())
                                && TextUtils.isEmpty(userBean.getInfo().getCompany())
                                && TextUtils.isEmpty(userBean.getInfo().getContact().getTelephone())
                                && TextUtils.isEmpty(userBean.getInfo().getContact().getMobilePhone())) {
                            //没有填写个人信息
                            Toast toast = Toast.makeText(self, getString(R.string.setPersonalInfoHere), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } catch (Exception e) {

                    }
                    initData();

                } else {
                    showMsg(userBean.msg);
                }
                break;
            case 11114:
                // After a successful PUT, the cached values come from the submitted fields, not
                // from the server's reply.
                statusBean = gson.fromJson(response, SimpleResultBean.class);
                if (statusBean.result) {
                    //保存个人信息
                    String companyStr, phoneStr, nameStr;
                    companyStr = ed_company_str == null ? "" : ed_company_str;
                    phoneStr = ed_mobile_str == null ? "" : ed_mobile_str;
                    nameStr = ed_name_str == null ? "" : ed_name_str;
                    SharedPreferences.Editor pEditor = pwsp.edit();
                    pEditor.putString("COMPANY", ed_company_str);
                    // The three parts are joined by single spaces, with a missing part left blank.
                    // For example "X", null, "Y" gives "X  Y" with two spaces.
                    pEditor.putString("ADDRESS", (mCountry == null ? "" : mCountry) + " " + (mState == null ? "" : mState) + " " + (mCity == null ? "" : mCity));
                    pEditor.putString("COMPANY", companyStr);
                    pEditor.putString("MOBILE", phoneStr);
                    pEditor.putString("CONTACT", nameStr);
                    pEditor.commit();
                    BroadcastManager.getInstance(mContext).sendBroadcast("refreshUserInfo");
                    showMsg(statusBean.msg);
                } else {
                    showMsg(statusBean.msg);
                }
                break;

            case 11116:
                // The upload counts as done only when result is true and successes is non-empty.
                // Otherwise the server message is shown and the profile PUT is not sent.
                PictureUpLoadBean pictureUpLoadBean = gson.fromJson(response, PictureUpLoadBean.class);
                if (pictureUpLoadBean.result) {
                    if (pictureUpLoadBean.successes.size() > 0) {
                        //头像上传成功，再提交其它信息
                        VolleyUtils.postRequestStr(this, HttpUrl.EDITPERSONALINFO + userId, requestMap, autographMap,
                                Request.Method.PUT, 11114, this);
                    } else {
                        showMsg(pictureUpLoadBean.msg);
                    }
                } else {
                    showMsg(pictureUpLoadBean.msg);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String response) {
        if (loading != null)
            loading.dismiss();
        // The failure text is shown as-is, whichever request failed.
        showMsg(response);
    }

    /**
     * 选择图片
     */
    public void chooseImg() {
        // The positive button captures with the camera into a new file under code 1, and the
        // negative button opens the album under code 11. Both results arrive in onActivityResult.
        AlertDialog dialog = new AlertDialog(mContext);
        dialog.builder();
        dialog.setTitle(getString(R.string.prompt));
        dialog.setMsg(getString(R.string.chooseAWayToOpen));
        dialog.setPositiveButton(getString(R.string.camera), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 照相
                 */
                destroyBitmap(1);
                // Capture goes ahead only when external storage is mounted; otherwise this tap
                // does nothing.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String sdCardPath = FileUtil.appFilePath + "/temple";
                    File f = new File(sdCardPath);
                    if (!f.exists()) {
                        f.mkdir();
                    }
                    //当前时间
                    file_portrait = new File(sdCardPath, System.currentTimeMillis() + "temp.jpg");
                    //删除==防止上传的还是上一次结果
                    file_portrait.delete();
                    // Because the name embeds the current milliseconds, each capture gets a new
                    // path of the form "<millis>temp.jpg" in the temple folder. If the file cannot
                    // be created, the capture is abandoned.
                    if (!file_portrait.exists()) {
                        try {
                            file_portrait.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // CameraUtil writes into file_portrait, and code 1 sends the result to the
                    // camera branch of onActivityResult.
                    CameraUtil.openCamera(self, file_portrait, 1);
                }

            }
        }).setNegativeButton(getString(R.string.localPhotoAlbum), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 相册选择图片
                 */
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Code 11 sends the result to the album branch.
                startActivityForResult(i, 11);
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0://地址选择
                try {
                    // Code 0 carries the chosen address. A null Intent or missing extras throws
                    // here and is only logged, so the previous address values stay.
                    Bundle bundle1 = data.getExtras();
                    mCountry = bundle1.getString("Country");
                    mState = bundle1.getString("State");
                    mCity = bundle1.getString("City");
                    String ddd = OptionUtil.getInstance(mContext).getAddressStr(mContext, mCountry, mState, mCity);
                    tv_info_home_address.setText(ddd);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage());
                }
                break;
            case 1:
                if (requestCode == 1 && resultCode == RESULT_OK) {
                    if (file_portrait != null && file_portrait.exists()) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // A sample size of 2 decodes at half the width and height, so 4000x3000
                        // becomes 2000x1500, before CompressImageUtil shrinks it further.
                        opts.inSampleSize = 2;
                        bm_portrait = BitmapFactory.decodeFile(file_portrait.getPath(), opts);
                        portrait_uri = file_portrait.getPath();
                        bm_portrait = CompressImageUtil.comp(bm_portrait);
                        // The compressed bitmap is then saved over the captured file, so the later
                        // upload from portrait_uri sends the compressed image.
                        iv_info_home_portrait.setImageBitmap(bm_portrait);
                        //保存压缩的
                        CompressImageUtil.saveImage(bm_portrait, portrait_uri);
                        LogUtils.d("ddd", "相机图片路径：" + portrait_uri);

                    }
                }
                break;

            case 11:
                /**
                 * 相册选择图片
                 */
                if (resultCode == RESULT_OK) {
                    Uri selectedImageUri = data.getData();

                    Cursor cursor = getContentResolver().query(selectedImageUri,
                            null, null, null, null);
                    cursor.moveToFirst();
                    String _id = cursor.getString(0);
                    // The DATA column of the media row is used as a file path, both for decoding
                    // the preview and for the upload.
                    portrait_uri = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    String orientation = cursor.getString(2);
                    String origOrientation = cursor.getString(3);
                    cursor.close();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    //请注意 为节省内存inSampleSize不可太小取值范围[1-n]即[int>0]
                    options.inSampleSize = 5;
                    LogUtils.d("ddd", "相册图片路径：" + portrait_uri);
                    // Unlike the camera branch, the album image is decoded only for the preview.
                    // The file at portrait_uri is uploaded as it is on disk.
                    Bitmap bmp = BitmapFactory.decodeFile(portrait_uri, options);
                    iv_info_home_portrait.setImageBitmap(bmp);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only type 1 does anything. The view's drawable is cleared before recycle so the view never
     * draws a recycled bitmap, and nulling the field makes a second call do nothing.
     */
    private void destroyBitmap(int type) {
        if (type == 1) {
            if (bm_portrait != null && !bm_portrait.isRecycled()) {
                iv_info_home_portrait.setImageDrawable(null);
                bm_portrait.recycle();
                bm_portrait = null;
            }
        }
    }


    /**
     * 获取界面上的信息
     */
    private void getInfo() {
        // Every value is trimmed, so a field holding only spaces counts as empty in the submit
        // checks.
        ed_company_str = ed_info_home_company.getText().toString().trim();
        ed_intro_str = ed_info_home_introduce.getText().toString().trim();
        ed_tel_str = ed_info_home_telephone.getText().toString().trim();
        ed_mobile_str = ed_info_home_mobilePhone.getText().toString().trim();
        ed_name_str = ed_info_home_name.getText().toString().trim();
        ed_qq_str = ed_info_home_QQ.getText().toString().trim();
        ed_skype_str = ed_info_home_skype.getText().toString().trim();
        ed_weChat_str = ed_info_home_wechat.getText().toString().trim();
        ed_email_str = ed_info_home_email.getText().toString().trim();
        ed_short_name = ed_info_home_company_short.getText().toString().trim();
    }

    /**
     * 赋值用户基本信息
     */
    private void initData() {
        // The three address parts are copied into mCountry, mState and mCity, so a submit that
        // never touches the address still passes the empty-address check. The label text comes
        // from OptionUtil.getAddressStr for those parts. The contact fields are filled only when a
        // contact object exists.
        Glide.with(self).load(userBean.portrait).into(iv_info_home_portrait);
        ed_info_home_company.setText(userBean.getInfo().getCompany());
        ed_info_home_userId.setText(userBean.user);
        ed_info_home_introduce.setText(userBean.info.Intro);
        //Address
        mCountry = userBean.getInfo().getAddress().getCountry();
        mState = userBean.getInfo().getAddress().getState();
        mCity = userBean.getInfo().getAddress().getCity();
        String ddd = OptionUtil.getInstance(mContext).getAddressStr(mContext, mCountry, mState, mCity);
        tv_info_home_address.setText(ddd);
        //Contact
        if (userBean.getInfo().getContact() != null) {
            ed_info_home_name.setText(userBean.getInfo().getContact().getName());
            ed_info_home_telephone.setText(userBean.getInfo().getContact().getTelephone());
            ed_info_home_mobilePhone.setText(userBean.getInfo().getContact().getMobilePhone());
            ed_info_home_QQ.setText(userBean.getInfo().getContact().getQQ());
            ed_info_home_skype.setText(userBean.getInfo().getContact().getSkype());
            ed_info_home_wechat.setText(userBean.getInfo().getContact().getWeChat());
            ed_info_home_email.setText(userBean.getInfo().getContact().getEmail());
        }
        //昵称
        ed_info_home_nick.setText(userBean.nick);
        //客户简称
        ed_info_home_company_short.setText(userBean.info.ShortName);

    }


    /**
     * 回调
     */
    @Override
    public void selectAddress(String country, String state, String city) {
        // The fields keep the raw values, nulls included. The label joins the non-null parts with
        // spaces: "A", null, "C" shows "A C", and null, "S", null shows " S" with a leading space.
        mCountry = country;
        mState = state;
        mCity = city;
        if (country == null) {
            country = "";
        }
        if (state != null)
            country = country + " " + state;
        if (city != null)
            country = country + " " + city;
        tv_info_home_address.setText(country);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup exists only if the address label was tapped at least once, hence the null
        // check.
        if (mAddressUtil != null)
            mAddressUtil.destroyView();
    }

}
