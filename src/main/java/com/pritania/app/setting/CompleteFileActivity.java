/*
 * Lets a signed-in user attach up to three document photos (business card, ID card, business
 * licence) and upload them. Tapping a slot asks for permissions and then offers the camera
 * (request codes 1/2/3, written into a fixed temp file) or the gallery (11/22/33).
 * onActivityResult shows the picked image and stores its file path in picture_*_uri, and those
 * paths are the only state the commit button reads. Commit sends a multipart upload tagged 112. On
 * success onResponse records the upload in preferences and re-posts the stored login (tag 11112),
 * whose reply saves the refreshed user info. A long press clears a slot after confirmation, and
 * back goes to the home screen when the screen was opened from registration.
 */
package com.pritania.app.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.android.volley.Request;
import com.pritania.app.CustomApplication;
import com.pritania.app.MainActivity;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.PictureUpLoadBean;
import com.pritania.app.models.UserInfo;
import com.pritania.app.newmd.NewHomeActivity;
import com.pritania.app.order.uikit.CameraUtil;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.CompressImageUtil;
import com.pritania.app.utils.ContactUtil;
import com.pritania.app.utils.FileUtil;
import com.pritania.app.utils.ImageUri;
import com.pritania.app.utils.PermissionUtil;
import com.pritania.app.utils.SaveUserInfoUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompleteFileActivity extends BaseActivity implements
        VolleyUtils.OnDownDataCompletedListener{

    /**
     * Set in init and used as the Context and callback target for listeners, dialogs and network
     * requests; it stays null until initViews has run init.
     */
    private CompleteFileActivity self;
    /**
     * Only passed to SaveUserInfoUtils.saveUser after a successful re-login.
     */
    SetHelper helper;
    /**
     * One dialog is shared by the long-press delete prompt, noPicForCancel and the upload-failure
     * prompt; each use calls builder() again before setting title, message and buttons.
     */
    private AlertDialog dialog;
    //相片的uri(拍照上传传)
    private String picture_pc_uri;//名片照
    /**
     * A non-null path is what makes commit include that slot; confirming a long-press delete sets
     * it back to null.
     */
    private String picture_ic_uri;//身份证
    private String picture_pl_uri;//营业执照
    /**
     * Read from the "isRegistered" extra (false when absent); it picks the title and decides
     * whether back opens NewHomeActivity or just finishes.
     */
    private boolean mIsRegistered;//是否注册页启动
    @InjectView(R.id.header_ll_back)
    LinearLayout header_ll_back;
    @InjectView(R.id.header_txt_title)
    TextView header_txt_title;
    @InjectView(R.id.complete_tv_tips)
    TextView complete_tv_tips;

    //现有的图片对象
    private Bitmap bm_pc, bm_ic, bm_pl;
    //摄像头选择图片的存储地址
    private File file_pc, file_ic, file_pl;

    /**
     * These image views are both the previews and the tap targets that start picking a photo.
     */
    private ImageView iv_personal_card, iv_identity_card, iv_personal_license;
    private Button btn_commit;
    private Button mBtn_ser;
    @InjectView(R.id.wv_description)
    WebView mWv_description;

    /**
     * Read from the private "userinfo" preferences in init, with empty strings for missing keys;
     * user becomes part of the upload URL, and user with pwd is re-posted to login.
     */
    private String token, user, pwd;
    private SharedPreferences pwsp;
    private boolean isLogin;

    /**
     * A new loading dialog is built for each upload; onResponse and onFailure both dismiss it
     * through dismissDialog.
     */
    private AlertLoadingDialog loading;

    // 声明所需的权限
    private String[] mPermissions;

    @Override
    protected int contentView() {
        return R.layout.activity_completedfile;
    }

    @Override
    protected void initViews() {
        // mPermissions is chosen before init and event run, so every click handler sees a non-null
        // permission list.
        super.initViews();
        CustomApplication.getInstance().addActivity(this);
        helper = new SetHelper(this);
        dialog = new AlertDialog(this);
        // From Android 13 (TIRAMISU) image access uses READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE; CAMERA is required in both cases.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.TIRAMISU) {
            // 声明所需的权限
            mPermissions = new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
        }else {
            // 声明所需的权限
            mPermissions = new String[] {
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.CAMERA};
        }
        // The label is followed by the stored "MODE_ALIAS" value from SharePrefsUtil.
        complete_tv_tips.setText(getString(R.string.current_permission)+SharePrefsUtil.getInstance().getString("MODE_ALIAS"));
        init();
        event();
    }

    public void init() {

        self = this;
        mIsRegistered = getIntent().getBooleanExtra("isRegistered",false);
        if(mIsRegistered){
            header_txt_title.setText(getString(R.string.completeInformation));
        }else {
            header_txt_title.setText(getString(R.string.upgradeLimits));
        }

        iv_personal_card = (ImageView) findViewById(R.id.complete_iv_personal_card);
        iv_identity_card = (ImageView) findViewById(R.id.complete_iv_identity_card);
        iv_personal_license = (ImageView) findViewById(R.id.complete_iv_personal_license);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        mBtn_ser = (Button) findViewById(R.id.btn_ser);
        // This handler reads the token from SharePrefsUtil, not from the token field loaded from
        // "userinfo" below.
        mBtn_ser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ContactUtil(CompleteFileActivity.this).getCSD(CompleteFileActivity.this, SharePrefsUtil.getInstance().getString("TOKEN"));
            }
        });
        // pwsp is kept as a field because onResponse later writes the upload time and user into
        // the same preferences file.
        pwsp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = pwsp.getString("TOKEN", "");
        user = pwsp.getString("USER_NAME", "");
        pwd = pwsp.getString("PASSWORD", "");
        // The explanatory text comes from a remote page at HttpUrl.PERMISSION_DESCRIPTION rather
        // than from local resources.
        mWv_description.loadUrl(HttpUrl.PERMISSION_DESCRIPTION);
    }

    /**
     * The three slots share one flow and differ only in temp file, request codes and fields: card
     * uses atemp.jpg with 1/11, ID card btemp.jpg with 2/22, licence ctemp.jpg with 3/33.
     */
    private void event() {

        header_ll_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // From registration, back opens NewHomeActivity without calling finish();
                // otherwise it just closes this screen.
                if(mIsRegistered){
                    Intent i = new Intent(self, NewHomeActivity.class);
                    startActivity(i);
                }else {
                    finish();
                }
            }
        });
        iv_personal_card.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The permission check gates both the camera and the album choice; if any
                // permission in mPermissions is missing, only the permission dialog is shown.
                if (!PermissionUtil.checkPermissionAllGranted(self, mPermissions)) {
                    PermissionUtil.showDialogForCameraAndStoragePermission(self);
                } else {
                    AlertDialog dialog = new AlertDialog(CompleteFileActivity.this);
                    dialog.builder();
                    dialog.setTitle(getString(R.string.prompt));
                    dialog.setMsg(getString(R.string.chooseAWayToOpen));
                    dialog.setPositiveButton(getString(R.string.camera), new OnClickListener() {
                        public void onClick(View v) {
                            // Index 1 recycles the previous camera bitmap for this slot and clears
                            // its preview before a new capture replaces it.
                            destroyBitmap(1);
                            // Camera取图片(方法一)
                            String appName = FileUtil.appFilePath;
                            // mkdir creates only the last directory level, so FileUtil.appFilePath
                            // itself must already exist for the temp directory to be made.
                            String path = appName + "/temple";
                            File file = new File(path);
                            if (!file.exists()) {
                                file.mkdir();
                            }
                            file_pc = new File(path, "atemp.jpg");

                            // Deleting and then recreating the file gives the camera an empty
                            // target each time; if creation throws, the handler returns without
                            // opening the camera.
                            file_pc.delete();

                            if (!file_pc.exists()) {
                                try {
                                    file_pc.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    return;
                                }
                            }

                            // Request code 1 sends the capture result to case 1 of
                            // onActivityResult, which reads file_pc.
                            CameraUtil.openCamera(self, file_pc, 1);
                        }
                    })
                            .setNegativeButton(getString(R.string.localPhotoAlbum), new OnClickListener() {
                                public void onClick(View v) {
                                    // A gallery pick returns a content Uri, which case 11 converts
                                    // to a file path.
                                    Intent intent = new Intent(Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(intent, 11);
                                }
                            });
                    dialog.show();
                }
            }
        });

        iv_identity_card.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!PermissionUtil.checkPermissionAllGranted(self, mPermissions)) {
                    PermissionUtil.showDialogForCameraAndStoragePermission(self);
                } else {
                    AlertDialog dialog = new AlertDialog(CompleteFileActivity.this);
                    dialog.builder();
                    dialog.setTitle(getString(R.string.prompt));
                    dialog.setMsg(getString(R.string.chooseAWayToOpen));
                    dialog.setPositiveButton(getString(R.string.camera), new OnClickListener() {
                        public void onClick(View v) {
                            // Same camera flow as the business-card slot, using bm_ic, btemp.jpg
                            // and request code 2.
                            destroyBitmap(2);
                            // Camera取图片(方法一)
                            String appName = FileUtil.appFilePath;
                            String path = appName + "/temple";
                            File file = new File(path);
                            if (!file.exists()) {
                                file.mkdir();
                            }
                            file_ic = new File(path, "btemp.jpg");
                            file_ic.delete();

                            if (!file_ic.exists()) {
                                try {
                                    file_ic.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    return;
                                }
                            }

                            CameraUtil.openCamera(self, file_ic, 2);
                        }
                    })
                            .setNegativeButton(getString(R.string.localPhotoAlbum), new OnClickListener() {
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    // Request code 22 routes the picked image to the ID-card slot.
                                    startActivityForResult(intent, 22);
                                }
                            });
                    dialog.show();
                }
            }
        });
        iv_personal_license.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!PermissionUtil.checkPermissionAllGranted(self, mPermissions)) {
                    PermissionUtil.showDialogForCameraAndStoragePermission(self);
                } else {
                    AlertDialog dialog = new AlertDialog(CompleteFileActivity.this);
                    dialog.builder();
                    dialog.setTitle(getString(R.string.prompt));
                    dialog.setMsg(getString(R.string.chooseAWayToOpen));
                    dialog.setPositiveButton(getString(R.string.camera), new OnClickListener() {
                        public void onClick(View v) {
                            // Same camera flow again, for the licence slot with bm_pl, ctemp.jpg
                            // and request code 3.
                            destroyBitmap(3);
                            // Camera取图片(方法一)
                            String appName = FileUtil.appFilePath;
                            String path = appName + "/temple";
                            File file = new File(path);
                            if (!file.exists()) {
                                file.mkdir();
                            }
                            file_pl = new File(path, "ctemp.jpg");

                            file_pl.delete();

                            if (!file_pl.exists()) {
                                try {
                                    file_pl.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    return;
                                }
                            }
                            CameraUtil.openCamera(self, file_pl, 3);
                        }
                    })
                            .setNegativeButton(getString(R.string.localPhotoAlbum), new OnClickListener() {
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    // Request code 33 routes the picked image to the licence slot.
                                    startActivityForResult(intent, 33);
                                }
                            });
                    dialog.show();
                }
            }
        });

        iv_personal_card.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Delete is offered only when the view has a drawable and a path is stored;
                // otherwise noPicForCancel asks the user to add an image first.
                if (iv_personal_card.getDrawable() != null && picture_pc_uri != null) {
                    dialog.builder();
                    dialog.setTitle(getString(R.string.prompt));
                    dialog.setMsg(getString(R.string.deleteImages));
                    dialog.setPositiveButton(getString(R.string.confirm), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_personal_card.setImageBitmap(null);
                            picture_pc_uri = null;
                        }
                    }).setNegativeButton(getString(R.string.cancel), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }else {
                    noPicForCancel();
                }
                return false;
            }
        });
        iv_personal_card.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (iv_personal_card.getDrawable() != null && picture_pc_uri != null) {
                    dialog.builder();
                    dialog.setTitle(getString(R.string.prompt));
                    dialog.setMsg(getString(R.string.deleteImages));
                    dialog.setPositiveButton(getString(R.string.confirm), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The placeholder keeps getDrawable() non-null, so it is the null path
                            // that stops a second delete prompt and makes commit skip this slot.
                            iv_personal_card.setImageResource(R.drawable.shizijia);
                            picture_pc_uri = null;
                        }
                    }).setNegativeButton(getString(R.string.cancel), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }else {
                    noPicForCancel();
                }
                return false;
            }
        });
        iv_identity_card.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same delete rule for the ID-card slot, keyed on picture_ic_uri.
                if (iv_identity_card.getDrawable() != null && picture_ic_uri != null) {
                    dialog.builder();
                    dialog.setTitle(getString(R.string.prompt));
                    dialog.setMsg(getString(R.string.deleteImages));
                    dialog.setPositiveButton(getString(R.string.confirm), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_identity_card.setImageResource(R.drawable.shizijia);
                            picture_ic_uri = null;
                        }
                    }).setNegativeButton(getString(R.string.cancel), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }else {
                    noPicForCancel();
                }
                return false;
            }
        });

        iv_personal_license.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same delete rule for the licence slot, keyed on picture_pl_uri.
                if (iv_personal_license.getDrawable() != null && picture_pl_uri != null) {
                    dialog.builder();
                    dialog.setTitle(getString(R.string.prompt));
                    dialog.setMsg(getString(R.string.deleteImages));
                    dialog.setPositiveButton(getString(R.string.confirm), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_personal_license.setImageResource(R.drawable.shizijia);
                            picture_pl_uri = null;
                        }
                    }).setNegativeButton(getString(R.string.cancel), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }else {
                    noPicForCancel();
                }
                return false;
            }
        });

        btn_commit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Upload needs both isOnLine() and a non-visitor account; otherwise the user only
                // sees the not-signed-in toast.
                if (!isOnLine() || AppUtils.isVisitor(OkHttpUtils.getContext())) {
                    Toast.makeText(self, getString(R.string.youNotSingIn), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Files and names are added in the same order. Example: only ID card and
                    // licence set gives two files and filenames
                    // "identity_card.jpg,business_licenses.jpg".
                    List<File> picture = new ArrayList<File>();
                    String filenames = null;
                    if (picture_pc_uri != null) {
                        picture.add(new File(picture_pc_uri));
                        filenames = "business_card.jpg";
                    }

                    if (picture_ic_uri != null) {
                        picture.add(new File(picture_ic_uri));
                        if (filenames == null) {
                            filenames = "identity_card.jpg";
                        } else {
                            filenames += ",identity_card.jpg";
                        }
                    }

                    if (picture_pl_uri != null) {
                        picture.add(new File(picture_pl_uri));
                        if (filenames == null) {
                            filenames = "business_licenses.jpg";
                        } else {
                            filenames += ",business_licenses.jpg";
                        }
                    }

                    // 如果一张都没有就提示没有不让保存
                    if (picture.size() > 0) {
                        // filenames is sent alongside the files so the server can tell which
                        // upload is which; onResponse matches failures against these same names.
                        Map<String, String> param = new HashMap<String, String>();
                        param.put("token", token);
                        param.put("filenames", filenames);

                        // The token is passed both inside param and as its own argument.
                        upLoadImages(picture, param, token);
                    } else {
                        // With no slot filled, nothing is sent.
                        Toast.makeText(self, getString(R.string.pleaseAddImagesFirst), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes 1–3 are camera captures into file_pc/file_ic/file_pl, and 11/22/33 are
        // gallery picks for the same three slots.
        switch (requestCode) {
            case 1:// 拍照获取
                if (resultCode == RESULT_OK) {
                    // A cancelled capture fails the RESULT_OK check, so the slot's stored path is
                    // left as it was.
                    if (file_pc != null && file_pc.exists()) {
                        Options options = new Options();
                        options.inSampleSize = 2;// 图片宽高都为原来的二分之一，即图片为原来的四分之一
                        // The photo is decoded at half width and height, passed through
                        // CompressImageUtil.comp, shown, and given to saveImage with the same path
                        // that picture_pc_uri now holds. The uploaded file is whatever that call
                        // leaves at the path.
                        bm_pc = BitmapFactory.decodeFile(file_pc.getPath(), options);
                        picture_pc_uri = file_pc.getPath();
                        bm_pc = CompressImageUtil.comp(bm_pc);
                        iv_personal_card.setImageBitmap(bm_pc);
                        CompressImageUtil.saveImage(bm_pc, picture_pc_uri);
                        LogUtils.e("ddd", "图片路径：" + picture_pc_uri);
                    }
                }
                break;
            case 2:// 拍照获取
                if (resultCode == RESULT_OK) {
                    if (file_ic != null && file_ic.exists()) {
                        Options options = new Options();
                        options.inSampleSize = 2;// 图片宽高都为原来的二分之一，即图片为原来的四分之一
                        // Same decode, compress and save sequence for the ID-card capture in
                        // btemp.jpg.
                        bm_ic = BitmapFactory.decodeFile(file_ic.getPath(), options);
                        picture_ic_uri = file_ic.getPath();
                        bm_ic = CompressImageUtil.comp(bm_ic);
                        iv_identity_card.setImageBitmap(bm_ic);

                        CompressImageUtil.saveImage(bm_ic, picture_ic_uri);
                        LogUtils.e("ddd", "图片路径：" + picture_ic_uri);
                    }
                }
                break;
            case 3:// 拍照获取
                if (resultCode == RESULT_OK) {
                    if (file_pl != null && file_pl.exists()) {
                        Options options = new Options();
                        options.inSampleSize = 2;// 图片宽高都为原来的二分之一，即图片为原来的四分之一
                        // Same sequence for the licence capture in ctemp.jpg.
                        bm_pl = BitmapFactory.decodeFile(file_pl.getPath(), options);
                        picture_pl_uri = file_pl.getPath();
                        bm_pl = CompressImageUtil.comp(bm_pl);
                        iv_personal_license.setImageBitmap(bm_pl);
                        CompressImageUtil.saveImage(bm_pl, picture_pl_uri);
                        LogUtils.e("ddd", "图片路径：" + picture_pl_uri);
                    }
                }
                break;

            case 11:// 本地相册
                if (resultCode == RESULT_OK) {
                    Uri uri = intent.getData();
                    // The converted path of the gallery file becomes the upload path, so the
                    // original file is sent without the camera-path compression.
                    picture_pc_uri = ImageUri.getRealPathFromUri(getApplicationContext(), uri);

                    Options opt = new Options();
                    opt.inJustDecodeBounds = false;
                    opt.inSampleSize = 5;
                    // The preview is decoded with a sample size of 5 and kept only in the view,
                    // not in bm_pc, so destroyBitmap never recycles it.
                    Bitmap bmp = BitmapFactory.decodeFile(picture_pc_uri, opt);
                    iv_personal_card.setImageBitmap(bmp);
                }
                break;
            case 22:
                if (resultCode == RESULT_OK) {
                    Uri uri = intent.getData();
                    // Same gallery handling for the ID card: the picked file's path is stored
                    // unchanged and only a small preview is decoded.
                    picture_ic_uri = ImageUri.getRealPathFromUri(getApplicationContext(), uri);

                    Options opt = new Options();
                    opt.inJustDecodeBounds = false;
                    opt.inSampleSize = 5;
                    Bitmap bmp = BitmapFactory.decodeFile(picture_ic_uri, opt);
                    iv_identity_card.setImageBitmap(bmp);
                }
                break;
            case 33:
                if (resultCode == RESULT_OK) {
                    Uri uri = intent.getData();
                    // Same gallery handling for the licence slot.
                    picture_pl_uri = ImageUri.getRealPathFromUri(getApplicationContext(), uri);

                    Options opt = new Options();
                    opt.inJustDecodeBounds = false;
                    opt.inSampleSize = 5;
                    Bitmap bmp = BitmapFactory.decodeFile(picture_pl_uri, opt);
                    iv_personal_license.setImageBitmap(bmp);
                }
                break;
        }
    }

    /**
     * 物理返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key mirrors the header back button and returns true so the default
        // back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(mIsRegistered){
                Intent i = new Intent(self, NewHomeActivity.class);
                startActivity(i);
            }else {
                finish();
            }
            return true; // 返回true
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 图片为null或图片路径为null时进行对话框的弹出
     */
    public void noPicForCancel() {
        // Both buttons have empty handlers, so this dialog only informs the user.
        dialog.builder();
        dialog.setTitle(getString(R.string.prompt));
        dialog.setMsg(getString(R.string.pleaseAddImagesFirst));
        dialog.setPositiveButton(getString(R.string.confirm), new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setNegativeButton(getString(R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * 图片上传
     *
     * @param files 图片
     * @param param 参数
     */
    public void upLoadImages(List<File> files, Map<String, String> param, String token) {
        // The loading dialog is shown before the request starts. The URL is SETTING_UPLOADIMG +
        // user + "/files/", files go in the "file_data" field, and tag 112 sends the reply to
        // onResponse.
        loading = new AlertLoadingDialog(self).builder().setMsg(getString(R.string.loading));
        loading.show();
        VolleyUtils.upLoadImages(mContext,HttpUrl.SETTING_UPLOADIMG + user + "/files/", token, "file_data",
                files, param, 112, self);

        LogUtils.e("info", "参数：" + param.get("filenames"));
    }

    @Override
    public void onResponse(String url, int what, String json) {
        // Every reply dismisses the loading dialog first, including the login reply (11112), when
        // it has already been dismissed once.
        dismissDialog(loading);
        Gson gson = new Gson();
        switch (what) {
            case 112:
                PictureUpLoadBean bean = gson.fromJson(json, PictureUpLoadBean.class);
                if (bean.result) {
                    // The upload time and uploading user are written in two separate commits to
                    // the "userinfo" preferences.
                    pwsp.edit().putLong("upLoadFileTime",System.currentTimeMillis()).commit();
                    pwsp.edit().putString("upLoadFileUser",user).commit();
                    // Re-posting the stored credentials refreshes the user info; that reply
                    // arrives as tag 11112.
                    loginPost(user, pwd);

                    AlertDialog dialog = new AlertDialog(this);
                    dialog.builder();
                    // The success dialog cannot be cancelled, so the user must press confirm,
                    // which updates the tip text and calls ContactUtil.getCSD.
                    dialog.setCancelable(false);
                    dialog.setMsg(getString(R.string.upFileSuccessTips));
                    dialog.setPositiveButton(getString(R.string.confirm), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            complete_tv_tips.setText(getString(R.string.upFileSuccessTips));
                            new ContactUtil(CompleteFileActivity.this).getCSD(CompleteFileActivity.this, SharePrefsUtil.getInstance().getString("TOKEN"));
                        }
                    });
                    dialog.show();
                } else {
                    String failures = "";
                    String failTips = "";
                    // Each inner list is searched for the known filenames, and the matching labels
                    // are joined. Example: [["identity_card.jpg"]] gives the ID-card label, which
                    // is longer than one character and so gets the upload-failed suffix.
                    List<List<String>> fail = bean.getFailures();
                    for (int i = 0; i < fail.size(); i++) {
                        if (fail.get(i).contains("business_card.jpg")) {
                            failures += getString(R.string.BusinessCard);
                        }

                        if (fail.get(i).contains("identity_card.jpg")) {
                            failures += getString(R.string.IDCard);
                        }

                        if (fail.get(i).contains("business_licenses.jpg")) {
                            failures += getString(R.string.BusinessLicense);
                        }
                    }
                    if (failures.length() > 1) {
                        failTips = failures + getString(R.string.uploadFailed);
                    } else {
                        failTips = failures;
                    }

                    dialog.builder();
                    dialog.setTitle(getString(R.string.prompt));
                    dialog.setMsg(failTips);
                    // Confirm re-logs in and restarts MainActivity with "restart" set to true; the
                    // upload-again button only closes the dialog, leaving the user here to commit
                    // again.
                    dialog.setPositiveButton(getString(R.string.confirm), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loginPost(user, pwd);
                            Intent failIntent = new Intent(getApplicationContext(), MainActivity.class);
                            failIntent.putExtra("restart", true);
                            startActivity(failIntent);
                        }
                    }).setNegativeButton(getString(R.string.uploadAgain), new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();

                    Toast.makeText(this.getApplicationContext(), getString(R.string.fileUploadFailed),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 11112:
                // This local user shadows the String field, which is why the saved username is
                // read as this.user.
                UserInfo user = gson.fromJson(json, UserInfo.class);
                if (user.result) {
                    // getInstance(mContext) is called before the static saveUser, with the stored
                    // password and the parsed UserInfo.
                    SaveUserInfoUtils.getInstance(mContext);
                    SaveUserInfoUtils.saveUser(self, this.user, pwd, user, helper, false);
                } else {
                    showMsg(user.msg);
                }
                break;
        }

    }

    @Override
    public void onFailure(String url, int what, String json) {
        dismissDialog(loading);
        // Whatever the request layer passes as the third argument is shown to the user as is.
        showMsg(json);
    }

    private void loginPost(String user, String passwd) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user", user);
        map.put("passwd", passwd);
        // The same map is passed in both map positions of volleyRequest, and tag 11112 routes the
        // reply to onResponse.
        VolleyUtils.volleyRequest(mContext, HttpUrl.LOGIN, map, map, Request.Method.POST, 11112,
                self);
    }

    /**
     * 销毁不要的图片对象
     */
    private void destroyBitmap(int ft) {
        // ft uses the same 1/2/3 slot numbering as the camera request codes; any other value does
        // nothing.
        switch (ft) {
            case 1:
                if (bm_pc != null && !bm_pc.isRecycled()) {
                    // The preview is cleared before recycle() so the view is not left holding the
                    // bitmap being recycled.
                    iv_personal_card.setImageDrawable(null);
                    bm_pc.recycle();
                    bm_pc = null;
                }
                break;
            case 2:
                if (bm_ic != null && !bm_ic.isRecycled()) {
                    iv_identity_card.setImageDrawable(null);
                    bm_ic.recycle();
                    bm_ic = null;
                }
                break;
            case 3:
                if (bm_pl != null && !bm_pl.isRecycled()) {
                    iv_personal_license.setImageDrawable(null);
                    bm_pl.recycle();
                    bm_pl = null;
                }
                break;

            default:
                break;
        }
    }

    /**
     * The null check covers calls made before any upload has created the loading dialog.
     */
    private void dismissDialog(AlertLoadingDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 是否在线
     */
    public boolean isOnLine() {
        // Online means "EXIT" is false and "ISCHECK" is true; as a side effect the ISCHECK value
        // is also stored in the isLogin field.
        boolean exit = SharePrefsUtil.getInstance().getBoolean("EXIT", false);
        isLogin = SharePrefsUtil.getInstance().getBoolean("ISCHECK", false);
        return  !exit && isLogin && isLogin;
    }

}
