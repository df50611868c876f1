package com.pritania.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pritania.app.helper.DESCoder;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.PriceXmlReader;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.products.stocks.OssResultListener;
import com.pritania.app.products.stocks.OssUploadUtil;
import com.pritania.app.specailproduct.adapter.ImagePickerAdapter;
import com.pritania.app.specailproduct.uitils.GlideImageLoader;
import com.pritania.app.specailproduct.uitils.SelectDialog;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.PermissionUtil;
import com.pritania.app.utils.UriUtils;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDel;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiamondDetail_KuCunGuanLi extends Activity implements   VolleyUtils.OnDownDataCompletedListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnClickListener, OssUploadUtil.OssUploadUtilListener, OssResultListener {

    private static final String TAG = DiamondDetail_KuCunGuanLi.class.getSimpleName();
    private Context context = this;
    TextView color;
    private DecimalFormat df = new DecimalFormat("#,##0.00");
    HashMap<String, Double> priceMap = null;
    private double price = 0;
    DiamondDetail_KuCunGuanLi self;
    private float rate;
    private String weight0;
    private String shape0;
    private String color0;
    private String clarity0;
    private EditTextWithDel weight_edit;
    private EditTextWithDel rap_edit, tuiDian_edit, rmbKa_edit, rmbLi_edit, usdKa_edit, usdLi_edit;


    //获取当前的价格

    private void shapeChange() {
        LogUtils.e("info", "颜色是1:" + color);
        try {
            prepareInfo();
            price = loadPriceDataFromXml("/sdcard/pritania/price.txt", shape0, color0, clarity0, weight0);
            rap_edit.setText(price + "");
        } catch (Exception e) {
            LogUtils.e("info", "异常：：：" + e.toString());
        }
        //国际报价不可能会为0，重量、形状、颜色如果为空，则计算出的国际报价为0
        if (price == 0) {
            Toast.makeText(getApplicationContext(), "重量、形状、颜色不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        double weight = 0, discount = 0;
        try {
            weight = Double.valueOf(weight_edit.getText().toString());
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "折扣重量有误", Toast.LENGTH_SHORT).show();
        }
        try {
            discount = Double.valueOf(tuiDian_edit.getText().toString());
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "折扣输入有误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (weight == 0 || weight == 0 || discount == 0 || discount == 0) {
            Toast.makeText(getApplicationContext(), "重量或者折扣不能为0", Toast.LENGTH_SHORT).show();
            return;
        } else {
            String kaDOLLORc = df.format(price * (discount + 100) / 100);
            String liDOLLORc = df.format(weight * price * (discount + 100) / 100);
            String kaRMBc = df.format(price * ((double) rate) * (discount + 100) / 100);
            String liRMBc = df.format(weight * price * ((double) rate) * (discount + 100) / 100);

            usdKa_edit.setText(kaDOLLORc.replaceAll(",", ""));
            usdLi_edit.setText(liDOLLORc.replaceAll(",", ""));
            rmbKa_edit.setText(kaRMBc.replaceAll(",", ""));
            rmbLi_edit.setText(liRMBc.replaceAll(",", ""));
        }

    }
    private double loadPriceDataFromXml(String url, String shape, String color, String clarity, String weight) {

        if (color.equals("N")) {
            color = "M";
        }
        if (color.equals("O-P")) {
            color = "M";
        }
        if (color.equals("Q-R")) {
            color = "M";
        }
        if (color.equals("S-T")) {
            color = "M";
        }
        if (color.equals("U-V")) {
            color = "M";
        }
        if (color.equals("W-X")) {
            color = "M";
        }
        if (color.equals("Y-Z")) {
            color = "M";
        }
        if (color.equals("NN")) {
            color = "M";
        }
        if (clarity.equals("FL")) {
            clarity = "IF";
        }
        LogUtils.e("info", "颜色是:" + color);
        boolean blnRound = false;
        if (shape.equals("1")) {
            blnRound = true;
            shape = "round";
        } else {
            shape = "other";
        }
        String priceKey = shape + getWeight(blnRound, weight) + color + "_" + clarity;
        try {
            // 解密密文文件
            DESCoder desCoder = new DESCoder("YOUR_KEY");
            StringBuffer sb = new StringBuffer();
            BufferedReader bufferedReader = new BufferedReader(new FileReader(new File(url)));
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            bufferedReader.close();
            String newPlainText = desCoder.ebotongDecrypto(sb.toString());
            ByteArrayInputStream in = new ByteArrayInputStream(newPlainText.getBytes());
            LogUtils.e("info", "搜索国际报价条件：" + priceKey);
            priceMap = PriceXmlReader.readXML(in);

            price = priceMap.get(priceKey);
            LogUtils.e("info", "国际报价为：" + price + "");
            return price;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return price;
    }

    private String getWeight(boolean blnRound, String weight) {
        String range = "";
        double dblWeight = Double.parseDouble(weight);
        if (dblWeight >= 10) {
            return "_10_00_";
        }
        if (blnRound) {
            for (double b : new double[]{0.01, 0.04, 0.08, 0.15, 0.18, 0.23, 0.3,
                    0.4, 0.5, 0.7, 0.9, 1.0, 1.5, 2.0, 3.0, 4.0, 5.0, 10.0}) {
                if (dblWeight >= b) {
                    range = b + "";
                    if (range.length() == 3) {
                        range += "0";
                    }
                }
            }
        } else {

            if (dblWeight <= 0.18) {
                range = "0.18";
            }
            for (double b : new double[]{0.18, 0.23, 0.3, 0.4, 0.5, 0.7, 0.9,
                    1.0, 1.5, 2.0, 3.0, 4.0, 5.0, 10.0}) {
                if (dblWeight >= b) {
                    range = b + "";
                    if (range.length() == 3) {
                        range += "0";
                    }
                }
            }
        }
        range = range.replace('.', '_');

        return "_" + range + "_";
    }

    public void showMsg(String toast) {
        if (toast != null) Toast.makeText(self, toast, Toast.LENGTH_SHORT).show();
    }
    public AlertLoadingDialog alertLoadingDialog;

    public void showLoadingDialog() {
        if (alertLoadingDialog != null)
            alertLoadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (alertLoadingDialog != null)
            alertLoadingDialog.dismiss();

    }
    private ImagePickerAdapter mAdapter;
    RecyclerView mRecyclerView;
    private List<ImageItem> mImageItemList;

    private void initImagePicker() {
        mSelImageList = new ArrayList<>();
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素


        mIv_video.setOnClickListener(self);
        mIv_video_play.setOnClickListener(self);
        mIv_video_delete.setOnClickListener(self);

        mAdapter = new ImagePickerAdapter(self, mSelImageList, maxImgCount);
        mAdapter.setOnItemClickListener(self);
        mRecyclerView.setLayoutManager(new GridLayoutManager(self, 3));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

    }
    private List<String> list = new ArrayList<String>();
    private ArrayList<ImageItem> mSelImageList; //当前选择的所有图片
    private int maxImgCount = 5;               //允许选择图片最大数
    private ArrayList<ImageItem> images = null;  //返回的图片，选择结果集

    // 处理图片选择以及视频拍摄、选择的返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //再次选择图片
            if (data != null && requestCode == 101) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    if (mAdapter != null) {
                        mSelImageList.clear();
                        mSelImageList.addAll(images);
                        mAdapter.setImages(mSelImageList);
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //选择的图片
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    if (mAdapter != null) {
                        mSelImageList.addAll(images);
                        mAdapter.setImages(mSelImageList);
                    }
                }
            }
        }
        //以下是视频部分的逻辑
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                try {
                    Uri uri = data.getData();
                    mCurrentVideoPath = UriUtils.getPath(self , uri);

                    showShot(mCurrentVideoPath);
                } catch (Exception e) {
                    LogUtils.e("视频异常" , e.getMessage());
                }
            }
        } else if (requestCode == 11) {
            // 系统录像返回的视频
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String aaa = outputFileUri.getPath();

                    mCurrentVideoPath   = Environment.getExternalStorageDirectory()+"/test.mp4";
                    showShot(mCurrentVideoPath);
                    LogUtils.e("系统录像"  ,   aaa + "读取"+mCurrentVideoPath  + "下的视频文件");

                }
            }
        }
    }
    // 获取网络视频的bitmap
    public Bitmap getNetVideoBitmap(String url) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // 设置视频数据源
            retriever.setDataSource(url, new HashMap<String , String>());
            // 通过get获取视频帧
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.more_background);
        }
        return bitmap;
    }
    private Uri outputFileUri;
    private String mCurrentVideoPath;
    private String[] mPermissions;
    public void openLocalVideo() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 2);
    }

    public void shootVideo() {
        if (PermissionUtil.checkPermissionAllGranted(self , mPermissions)) {
            // 调用系统录像，保存到sdcard根目录的test.mp4
            File file = new File(Environment.getExternalStorageDirectory(), "test.mp4");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //通过FileProvider创建一个content类型的Uri
                outputFileUri = FileProvider.getUriForFile(context, "com.pritania.app.FileProvider" , file);
            } else {
                outputFileUri = Uri.fromFile(file);

            }
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            startActivityForResult(intent, 11);
        } else {
            // 申请权限
            PermissionUtil.showDialogForCameraAndStoragePermission(self);
        }
    }


    private void showShot(String path) {
        LogUtils.e(TAG, "获取视频成功，显示播放按钮");
        mIv_video_play.setVisibility(View.VISIBLE);
        mIv_video_delete.setVisibility(View.VISIBLE);
            MediaMetadataRetriever media = new MediaMetadataRetriever();

        media.setDataSource(path);
        String s = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//时长
        Log.e("视频时长：" , s);

        // 获取某一时刻的缩略图，第二个参数是MediaMetadataRetriever类里面的参数：
        // OPTION_CLOSEST                在给定的时间，检索最近一个帧,这个帧不一定是关键帧。 
        // OPTION_CLOSEST_SYNC         在给定的时间，检索最近一个同步与数据源相关联的的帧（关键帧） 
        // OPTION_NEXT_SYNC             在给定时间之后检查一个同步与数据源相关联的关键帧。 
        // OPTION_PREVIOUS_SYNC         和OPTION_NEXT_SYNC相反的，检查一个同步与数据源相关联的在给定时间之前的关键帧。       
        Bitmap bitmap = media.getFrameAtTime(1 * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
        mIv_video.setImageBitmap(bitmap);
        mIv_video.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
    ImageView mIv_video_delete;
    ImageView mIv_video_play;
    ImageView mIv_video;
    private void videoPlay() {
        Intent videoPlay = new Intent(self , VideoPlayActivity.class);
        videoPlay.putExtra("url" , mCurrentVideoPath);
        LogUtils.e("aaa" , "本地视频地址："+mCurrentVideoPath);
        startActivity(videoPlay);

    }
    private void videoDelete() {
        AlertDialogUtil.showAlertDialog(self, "提示", "确定要删除该视频吗", "取消", "确定", 1, new AlertDialogUtil.AlertDialogItemClickListener() {
            @Override
            public void onAlertDialogItemClick(boolean yes, int requesCode) {
                if (yes) {
                    mCurrentVideoPath = null;
                    mIv_video.setImageResource(R.drawable.shizijia);
                    mIv_video_play.setVisibility(View.GONE);
                    mIv_video_delete.setVisibility(View.GONE);
                }
            }
        });

    }



    private void selectVideo() {
        if (PermissionUtil.checkPermissionAllGranted(self , mPermissions)) {
            List<String> list = new ArrayList<String>();
            list.add("拍摄");
            list.add("本地视频");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (PermissionUtil.checkPermissionAllGranted(self, mPermissions)) {
                        switch (position) {
                            case 0: // 拍视频
                                shootVideo();
                                break;
                            case 1://相册
                                openLocalVideo();
                                break;
                        }
                    } else {
                        PermissionUtil.showDialogForCameraAndStoragePermission(self);
                    }
                }
            }, list);
        } else {
            // 申请权限
            PermissionUtil.showDialogForCameraAndStoragePermission(self);
        }
    }

    private void downloadImages(final List<String> urlList) {
        if (urlList.size() > 0) {
            mImageItemList = new ArrayList<>();
            for (int i = 0; i < urlList.size(); i++) {
                final int finalI = i;
                Glide.with(self).load(urlList.get(i)).asBitmap().toBytes().into(new SimpleTarget<byte[]> () {
                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            saveFileToSD(System.currentTimeMillis() + ".jpg" , resource , urlList.size() - 1 , finalI);
                            LogUtils.e(TAG , "下载完毕：" + System.currentTimeMillis());
                        } catch (Exception e) {
                            LogUtils.e(TAG , e.getMessage());

                        }
                    }
                });
            }
            LogUtils.e(TAG , "开始分享：" + System.currentTimeMillis());

        }
    }
    public void saveFileToSD(String filename, byte[] bitmap, int currentHttp, int endHttp)throws Exception {
        //如果手机已插入sd卡
        String state = Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED)){
            String path = Environment.getExternalStorageDirectory().getCanonicalPath()+"/shareimgages";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            filename = path + "/" + filename;
            //这里就不要用openFileOutput了,那个是往手机内存中写数据的
            FileOutputStream output = new FileOutputStream(filename);

            output.write(bitmap);
            output.close();
            ImageItem imageItem = new ImageItem();
            imageItem.path = filename;
            imageItem.isOnlineImg = 1;
            mImageItemList.add(imageItem);
            if (currentHttp == endHttp) {
                if (mImageItemList.size() >0) {
                    mSelImageList.clear();
                    mSelImageList.addAll(mImageItemList);
                    mAdapter.setImages(mSelImageList);

                }
            }
        }
        else{
            Toast.makeText(self, "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess() {
    }

}
