/*
 * Shows a swipeable full-screen gallery of images passed in by intent, with a page counter, a back
 * button and buttons to save or share the current image. initViews reads the extras, builds one
 * PhotoView per URL into viewList, hands that list to MyPageAdapter and opens the pager at the
 * requested index. mCurrentItemId is kept by the page-change listener, and save and share use it
 * to pick urls[mCurrentItemId]. Download failures come back through onFailure as a toast.
 */
package com.pritania.app.specailproduct;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.picpicker.util.Res;
import com.pritania.app.picpicker.zoom.PhotoView;
import com.pritania.app.products.certificate.utils.CertDataUtil;
import com.pritania.app.utils.PermissionUtil;
import com.pritania.app.utils.PopUtils;
import com.pritania.app.widget.ShareSomething;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class ShowImagesDetailActivity extends BaseActivity implements VolleyUtils.OnDownBitMapCompletedListener,
        PopUtils.OnAdapterItemClickListener {
    private static final String TAG = "ShowImagesDetailActivity";

    private ViewPagerFixed viewPagerFixed;
    ImageView iv_back;
    private ArrayList<View> viewList = null;
    private PhotoView img;
    private TextView img_number;
    private MyPageAdapter adapter;
    private ShowImagesDetailActivity self;
    private int id;
    private String[] urls;
    private String mCertNumber;
    /**
     * Index of the page on screen; starts at 0 and is changed only by onPageSelected.
     */
    private int mCurrentItemId;
    /**
     * When true, page 0 is loaded with image-loader flag 0 instead of 1; see initListViews.
     */
    private boolean mIsHasLocalImage;
    private boolean isCheckPortrait;
    LinearLayout ll_imgDetail;
    TextView mDownloadvideo;
    TextView mSharevideo;
    /**
     * Labels for the bottom popup menu: share, save, cancel, in that order.
     */
    private ArrayList<String> mMenuList;
    private PopUtils mPopUtils;

    @Override
    protected int contentView() {
        return R.layout.activity_image_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        self = this;
        // Read before init(), which hides the page counter when this flag is set.
        isCheckPortrait = getIntent().getBooleanExtra("isCheckPortrait", false);
        mMenuList = new ArrayList<>();
        mMenuList.add("分享");
        mMenuList.add("保存");
        mMenuList.add("取消");
        // init() must run first: event() iterates urls and configures the pager that init() looks
        // up.
        init();
        event();
    }

    private void event() {
        viewPagerFixed.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentItemId = position;
                // Counter is one-based: position 2 with 5 URLs shows "3/5".
                img_number.setText((position + 1) + "/" + urls.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // One PhotoView per URL, appended in URL order.
        for (int i = 0; i < urls.length; i++) {
            initListViews(i,urls[i]);
        }
        // The adapter snapshots the list size here, so all views must be built first; with no URLs
        // viewList stays null and the adapter reports 0 pages.
        adapter = new MyPageAdapter(viewList);
        viewPagerFixed.setAdapter(adapter);
        // The margin comes from a resource looked up by name; a failed lookup is only logged and
        // the pager keeps its default margin.
        try {
            viewPagerFixed.setPageMargin(getResources().getDimensionPixelOffset(Res.getDimenID("ui_10_dip")));
        } catch (Exception e) {
            LogUtils.d(TAG, "异常:" + e.toString());
        }
        // Opens at the index from the "ID" extra, which defaults to 0.
        viewPagerFixed.setCurrentItem(id);

        //点击保存当前图片
        mDownloadvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissionArray;
                // From Android 13 (TIRAMISU) image reads use READ_MEDIA_IMAGES instead of
                // READ_EXTERNAL_STORAGE, so the permission checked depends on the SDK level.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
                    permissionArray = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                }else {
                    permissionArray = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                }
                if(PermissionUtil.checkPermissionAllGranted((Activity) mContext, permissionArray)){
                    //仅第一张检查证书使用本地保存图片的方法
                    if (ShowImagesDetailActivity.this.mCurrentItemId == 0 && ShowImagesDetailActivity.this.mCertNumber != null) {
                        // Saves the local file JPG_FILE_DIR/<cert>.jpg to the album as <cert>.jpg;
                        // for cert number "A1" that is JPG_FILE_DIR/A1.jpg.
                        CertDataUtil.saveJpgToAlbum(self, mCertNumber+".jpg", HttpUrl.JPG_FILE_DIR+"/"+mCertNumber+".jpg");
                    }else {
                        // Every other case downloads the current URL with request code 0, and the
                        // result comes back to onResponse or onFailure here.
                        VolleyUtils.downBitMap(self, urls[mCurrentItemId], 0, self);
                    }
                }else {
                    // Without the permission nothing is saved; a dialog asks for storage access
                    // instead.
                    PermissionUtil.showDialogForStoragePermission(self);
                }
            }
        });

        //点击分享当前图片
        mSharevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareSomething share = new ShareSomething(self);
                List<String> url_list = new ArrayList<>();
                // Shares only the current page's URL, as a one-item list.
                url_list.add(urls[mCurrentItemId]);
                share.forShare(null, null, url_list, null, " ", 0);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowImagesDetailActivity.this.finish();
            }
        });
    }

    private void init() {
        id = getIntent().getIntExtra("ID", 0);
        // The caller must pass the "urls" extra: it is dereferenced here and in event() with no
        // null check.
        urls = getIntent().getStringArrayExtra("urls");
        mCertNumber = getIntent().getStringExtra("CertNumber");
        mIsHasLocalImage = getIntent().getBooleanExtra("isHasLocalImage",false);
        viewPagerFixed = (ViewPagerFixed) findViewById(R.id.viewPager);
        img_number = (TextView) findViewById(R.id.imageDetail_index_tv);
        if (isCheckPortrait){
            img_number.setVisibility(View.GONE);
        }
        // The initial counter matches the starting page: ID 0 with 4 URLs shows "1/4".
        img_number.setText((id+1)+"/"+urls.length);
    }

    /**
     * Parameters shadow the id and urls fields: here id is the page index and urls is a single
     * URL.
     */
    private void initListViews(int id,String urls) {

        if (viewList == null) {
            viewList = new ArrayList<>();
        }
        // The img field is overwritten for each page, so after the loop it holds only the last
        // view; viewList holds all of them.
        img = new PhotoView(this);
        //设置背景颜色
        img.setBackgroundColor(Color.BLACK);

        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        try {
            // Only the first page can come from a local source, and only when the isHasLocalImage
            // extra is true.
            if (id == 0 && mIsHasLocalImage){
                ImagePicker.getInstance().getImageLoader().displayImage(self, 0, urls, img, 0, 0);
            }else {
                ImagePicker.getInstance().getImageLoader().displayImage(self, 1, urls, img, 0, 0);
                LogUtils.e("ShowImagesDetailActivity", "图片加载地址：" + urls);
            }
            // Added only if displayImage does not throw; a failed load is logged and that page is
            // left out of the list.
            viewList.add(img);
        } catch (Exception e) {
            LogUtils.e("ShowImagesDetailActivity", "图片加载异常：" + e.getMessage());
        }
    }

    @Override
    public void onResponse(String path, int requestCode, Bitmap response) {
    }

    @Override
    public void onFailure(String path, int requestCode, String error) {
        // Any failed download started by the save button ends here with a short toast.
        Toast.makeText(self, "下载失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 底部设置显示
     *
     * @param currentItem 当前显示的是那个Item
     */
    private void shopCommonPopupWindow(int currentItem) {
        // The popup helper is created once and reused on later calls.
        if (mPopUtils == null) {
            mPopUtils = new PopUtils();
        }
        mPopUtils.showCommonPopupWindow(self, ll_imgDetail, mMenuList, currentItem, mCertNumber);
        mPopUtils.setOnAdapterItemClickListener(self);
    }

    @Override
    public void onAdapterClick(String clickText, int clickPos, int currentItem, String certNum) {}


    /**
     * 设置窗口背景的透明度
     *
     * @param alpha 透明度
     */
    public void setBackgroundAlpha(float alpha) {
        // Window alpha dims or restores the whole window: 1.0 is opaque and lower values make it
        // more transparent.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Pages are the prebuilt views themselves, so instantiateItem returns the view as its key and
     * isViewFromObject compares by identity.
     */
    class MyPageAdapter extends PagerAdapter {

        private ArrayList<View> viewList;
        private int size;

        public MyPageAdapter(ArrayList<View> viewList) {
            this.viewList = viewList;
            // The size is fixed at construction or in setListViews; later changes to the list are
            // not counted.
            size = viewList == null ? 0 : viewList.size();
        }

        public void setListViews(ArrayList<View> viewList) {
            this.viewList = viewList;
            size = viewList == null ? 0 : viewList.size();
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a list
            // swapped in by setListViews is shown.
            return POSITION_NONE;
        }

        /**
         * Positions stay below getCount(), so arg1 % size is the position itself: with 3 views,
         * position 2 maps to index 2.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPagerFixed) arg0).removeView(viewList.get(arg1 % size));
        }

        @Override
        public Object instantiateItem(ViewGroup arg0, int arg1) {
            // The view is inserted at child index 0; if addView throws, the error is only logged
            // and the view is still returned.
            try {
                arg0.addView(viewList.get(arg1 % size), 0);
            } catch (Exception e) {
                LogUtils.e("ShowImagesDetailActivity", "查看大图异常：" + e.getMessage());
            }
            return viewList.get(arg1 % size);
        }

        @Override
        public void finishUpdate(View arg0) {
        }
    }

}
