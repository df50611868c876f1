/*
 * Shows a tabbed product browser. A saved or default list of product names fills three parallel
 * collections: the tab titles, the names list, and one page object per name. A ViewPager and a
 * SlidingTabLayout show these through an inner PagerAdapter. Tab taps and swipes keep curPosition
 * and curTitle in step and load the selected page's data. A popup menu can open search after
 * storing a key for the current product, or open a channel editor whose result arrives as an
 * EventBus event that rebuilds every tab. For the luoZuan product only, it can also fetch a stock
 * archive: a POST returns a URL, the CSV is downloaded and kept in a field, then opened in an
 * outside viewer.
 */
package com.pritania.app.newmd.fragments;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.myorder.entity.TabEntity;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.newhomepage.channel.ChannelActivity;
import com.pritania.app.newhomepage.channel.ChannelEntity;
import com.pritania.app.newhomepage.MenuDatas;
import com.pritania.app.newhomepage.channel.ChannelSettingEvent;
import com.pritania.app.newmd.NewSearchActivity;
import com.pritania.app.newmd.base.BaseFragment;
import com.pritania.app.newmd.pages.pagePro1;
import com.pritania.app.newmd.pages.pagePro2;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.CustomShareUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives the replies to the archive URL request through onResponse and onFailure, routed by
 * request code 1745.
 */
public class FragmentProduct extends BaseFragment implements VolleyUtils.OnDownDataCompletedListener {
    /**
     * Tab titles in display order, rebuilt by initView and resetTabs; curTitle and putCurTitle
     * read it by position.
     */
    private String[] mTitles = null;
    private SlidingTabLayout mTl_title;
    private ViewPager mVp;
    private myVpAdapter adapter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * One page object per product, created in list order; the adapter serves their views by index.
     */
    private List<BasePage> pages = new ArrayList<>();
    private TextView mTmore;
    /**
     * Product display names in tab order; sent to the channel editor and replaced by its event.
     */
    private ArrayList<String> mProductsList = new ArrayList<>();
    private PopupWindow mPopWindow;
    private TextView tvDownload;
    /**
     * Progress dialog shown while the archive URL is fetched and the file downloads; dialogDismiss
     * closes it on every outcome.
     */
    private AlertLoadingDialog loading;
    /**
     * Downloaded archive, kept after the first success so later taps open it without a new
     * request.
     */
    private File mArchivesFile;

    @Override
    protected void initView(View view) {
        // The guard keeps a second initView call from registering the fragment twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Cleared first so a repeated initView does not append to lists left from an earlier view.
        mProductsList.clear();
        mTabEntities.clear();
        pages.clear();
        // The saved value is the products' fixed keys joined by "-". For example "A-B-C" gives three tabs
        // in that order. A missing or empty value falls back to the five default products.
        String products = SharePrefsUtil.getInstance().getString("products");
        if (!TextUtils.isEmpty(products)) {
            String[] split = products.split("-");
            if (split.length > 0) {
                mTitles = new String[split.length];
                for (int i = 0; i < split.length; i++) {
                    // Each saved key is swapped for its display name, so titles and the list hold
                    // display names, not keys.
                    split[i] = MenuDatas.menuKeyMap(getContext()).get(split[i]);
                    mProductsList.add(split[i]);
                    mTitles[i] = split[i];
                }
            }
        } else {
            mTitles = new String[]{getResources().getString(R.string.luoZuan), getResources().getString(R.string.emptyDiamond),
                    getResources().getString(R.string.inlays), getResources().getString(R.string.gems), getResources().getString(R.string.tongbao)};
            mProductsList.add(getResources().getString(R.string.luoZuan));
            mProductsList.add(getResources().getString(R.string.emptyDiamond));
            mProductsList.add(getResources().getString(R.string.inlays));
            mProductsList.add(getResources().getString(R.string.gems));
            mProductsList.add(getResources().getString(R.string.tongbao));
        }
        // Reads index 0, so the title array must hold at least one entry here.
        curTitle = mTitles[0];
        mTl_title = (SlidingTabLayout) view.findViewById(R.id.tl_title);
        mTmore = (TextView) view.findViewById(R.id.tmore);
        mTmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPP();
            }
        });
        mVp = (ViewPager) view.findViewById(R.id.vp);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        //集合的顺序不同 得到的顺序就会不同
        for (int i = 0; i < mProductsList.size(); i++) {
            // Each name is compared with the five resource strings. The luoZuan name gets
            // pagePro1, and the other four get pagePro2 with modes 1 to 4 in fixed order. A name
            // that matches none adds no page.
            if (mProductsList.get(i).equals(getResources().getString(R.string.luoZuan))) {
                pagePro1 pro1 = new pagePro1(getActivity());
                pages.add(pro1);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.emptyDiamond))) {
                pagePro2 pro2 = new pagePro2(getActivity(), 1);
                pages.add(pro2);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.inlays))) {
                pagePro2 pro3 = new pagePro2(getActivity(), 2);
                pages.add(pro3);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.gems))) {
                pagePro2 pro4 = new pagePro2(getActivity(), 3);
                pages.add(pro4);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.tongbao))) {
                pagePro2 pro5 = new pagePro2(getActivity(), 4);
                pages.add(pro5);
            }
        }
        // An existing adapter is reused here; resetTabs replaces it instead.
        if (adapter == null) {
            adapter = new myVpAdapter();
        }
        mVp.setAdapter(adapter);
        mTl_title.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab listener only moves the pager; title and data loading then happen in
                // onPageSelected.
                curPosition = position;
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // curTitle is updated before the page loads, so showPP sees the new tab's title.
                curTitle = mTitles[position];
                swithcPage(position);
                curPosition = position;
                mTl_title.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Binding the strip to the pager with this array makes it draw one tab per title.
        mTl_title.setViewPager(mVp, mTitles);
        // Only the first page loads here; the others load when selected through swithcPage.
        pages.get(0).initdata();//初始化第一页
    }

    /**
     * Title of the selected tab; showPP compares it with the luoZuan name to decide whether to
     * show the download entry.
     */
    private String curTitle = "";

    /**
     * Loads data for the newly selected page, but skips a page whose name is luoZuan; that page
     * loads only through the first-page call in initView or resetTabs.
     */
    private void swithcPage(int position) {
        if (!mProductsList.get(position).equals(getResources().getString(R.string.luoZuan))) {
            pages.get(position).initdata();
        }
    }

    /**
     * Builds a new popup on every tap, anchored below the more button; mPopWindow points to the
     * latest one so its item listeners can dismiss it.
     */
    private void showPP() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pupop_newhome, null);
        TextView f1 = (TextView) view.findViewById(R.id.tvf1);
        tvDownload = (TextView) view.findViewById(R.id.tvdl);
        TextView more = (TextView) view.findViewById(R.id.tvmore);
        if (getResources().getString(R.string.luoZuan).equals(curTitle)) {
            tvDownload.setVisibility(View.VISIBLE);
        } else {
            tvDownload.setVisibility(View.GONE);
        }
        f1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the product key is stored and search opens, so search
                // can read current_product.
                mPopWindow.dismiss();
                putCurTitle();
                startActivity(new Intent(getContext(), NewSearchActivity.class));
            }
        });
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other items, this one leaves the popup open while the request starts.
                getDownloadFileUrl();
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(getContext(), ChannelActivity.class);
                // The editor receives the current names and the type "products"; onEventMainThread
                // acts only on events whose type equals this string.
                intent.putStringArrayListExtra("data", mProductsList);
                intent.putExtra("channelType", "products");
                startActivity(intent);
            }
        });
        // The fourth argument makes the popup focusable. With a background drawable and outside
        // touch enabled, a tap outside the popup dismisses it.
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(view);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.showAsDropDown(mTmore);
    }

    /**
     * A cached file is opened straight away. Otherwise a loading dialog opens and a POST with the
     * stored token is sent under request code 1745; the same map is passed for both map arguments.
     */
    private void getDownloadFileUrl() {
        if (mArchivesFile == null) {
            loading = new AlertLoadingDialog(getContext()).builder();
            loading.setMsg(getString(R.string.searching));
            loading.show();
            Map<String, Object> map = new HashMap<>();
            map.put("token", SharePrefsUtil.getInstance().getString("TOKEN"));
            map.put("in_stock", true);
            VolleyUtils.volleyRequest(getContext(), HttpUrl.STOCKS_ARCHIVES, map, map, Request.Method.POST, 1745, this);
        } else {
            openAndroidFile(mArchivesFile);
        }

    }

    @Override
    public void onResponse(String TAG, int REQUEST_CODE, String response) {
        switch (REQUEST_CODE) {
            case 1745:
                SimpleResultBean srb = new Gson().fromJson(response, SimpleResultBean.class);
                if (srb.result) {
                    LogUtils.e("frpro", "下载地址：" + srb.url);
                    downloadArchives(srb.url);
                } else {
                    dialogDismiss();
                    Toast.makeText(getContext(), srb.msg, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String TAG, int REQUEST_CODE, String msg) {
        switch (REQUEST_CODE) {
            case 1745:
                dialogDismiss();
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                break;
            case 1245:
                dialogDismiss();
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Saves the file under a fixed name with request code 1245. On success the file is cached in
     * mArchivesFile before it opens, so later menu taps skip the network.
     */
    private void downloadArchives(String url) {
        VolleyUtils.downLoadFile(getContext(), url, 1245, "393e1436567f11e9944b00163e029722.csv", new VolleyUtils.OnDownFileCompletedListener() {
            @Override
            public void onResponse(String TAG, int REQUEST_CODE, File file) {
                mArchivesFile = file;
                dialogDismiss();
                openAndroidFile(file);
            }

            @Override
            public void onFailure(String TAG, int REQUEST_CODE, String msg) {
                dialogDismiss();
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * If one particular office app package is installed, the file opens directly. Otherwise a
     * dialog offers to install that app: the positive button goes to its market page, and the
     * other button opens the file anyway.
     */
    public void openAndroidFile(final File file) {
        if (AppUtils.isAvailable(getContext(), "cn.wps.moffice_eng")) {
            openFile(file);
        } else {
            AlertDialogUtil.showAlertDialog(getContext(), getString(R.string.prompt), "推荐使用WPS Office打开此文件", "取消", "去安装", 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                @Override
                public void onAlertDialogItemClick(boolean isPositiveButton, int index) {
                    if (isPositiveButton) {
                        AppUtils.goToMarket(getContext(), "cn.wps.moffice_eng");
                    } else {
                        openFile(file);
                    }
                }
            });
        }
    }

    /**
     * Builds an ACTION_VIEW intent with a Uri from CustomShareUtil and a MIME type taken from the
     * file. It grants read permission so the receiving app can read the Uri. Any exception, such
     * as no app handling the type, is shown with its message in a dialog whose buttons only close
     * it.
     */
    public void openFile(File file) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_VIEW);
            //调用getMIMEType()来取得MimeType
            Uri uri = CustomShareUtil.getFileUri(getContext(), file);
            String type = AppUtils.getMIMEType(file);
            intent.setDataAndType(uri, type);
            startActivity(intent);
        } catch (Exception e) {
            AlertDialogUtil.showAlertDialog(getContext(), getString(R.string.prompt), "文件打开异常:" + e.getMessage(), getString(R.string.cancel), getString(R.string.confirm), 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                @Override
                public void onAlertDialogItemClick(boolean isPositiveButton, int index) {

                }
            });
        }
    }

    /**
     * loading is null until the first download request.
     */
    private void dialogDismiss() {
        if (loading != null) {
            loading.dismiss();
        }

    }

    /**
     * Maps the selected tab's title to the key stored under current_product. For example, the gems
     * title stores "gems" and the tongbao title stores "parcel"; a title matching none leaves the
     * old value.
     */
    private void putCurTitle() {
        if (mTitles[curPosition].equals(getResources().getString(R.string.luoZuan))) {
            SharePrefsUtil.getInstance().putString("current_product", "stocks");
        } else if (mTitles[curPosition].equals(getResources().getString(R.string.emptyDiamond))) {
            SharePrefsUtil.getInstance().putString("current_product", "kongtuo");
        } else if (mTitles[curPosition].equals(getResources().getString(R.string.inlays))) {
            SharePrefsUtil.getInstance().putString("current_product", "inlays");
        } else if (mTitles[curPosition].equals(getResources().getString(R.string.gems))) {
            SharePrefsUtil.getInstance().putString("current_product", "gems");
        } else if (mTitles[curPosition].equals(getResources().getString(R.string.tongbao))) {
            SharePrefsUtil.getInstance().putString("current_product", "parcel");
        }
    }

    /**
     * Index of the selected tab, set by both listeners and reset to 0 by resetTabs.
     */
    private int curPosition;

    /**
     * EventBus calls this on the main thread because of its method name. Only events of type
     * "products" replace the names list, taking the channel names in the editor's order, and
     * rebuild the tabs.
     */
    public void onEventMainThread(ChannelSettingEvent event) {
        com.pritania.app.myorder.utilslibary.util.LogUtils.w("ChannelSettingEvent");
        if (event != null) {
            String mChannelType = event.mChannelType;
            List<ChannelEntity> mMyChannelList = event.mMyChannelList;
            if ("products".equals(mChannelType)) {
                mProductsList.clear();
                for (int i = 0; i < mMyChannelList.size(); i++) {
                    mProductsList.add(mMyChannelList.get(i).getName());
                }
                resetTabs();
            }
        }
    }

    /**
     * Rebuilds titles and pages from mProductsList, then sets a new adapter so the pager drops
     * views from the old page objects. Setting the offscreen limit to the page count keeps every
     * visited page's view alive. Selection returns to the first tab, whose data loads here because
     * swithcPage runs only on page changes.
     */
    private void resetTabs() {
        mTabEntities.clear();
        pages.clear();
        String[] titles = new String[mProductsList.size()];
        for (int i = 0; i < mProductsList.size(); i++) {
            titles[i] = mProductsList.get(i);
            if (mProductsList.get(i).equals(getResources().getString(R.string.luoZuan))) {
                pagePro1 pro1 = new pagePro1(getActivity());
                pages.add(pro1);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.emptyDiamond))) {
                pagePro2 pro2 = new pagePro2(getActivity(), 1);
                pages.add(pro2);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.inlays))) {
                pagePro2 pro3 = new pagePro2(getActivity(), 2);
                pages.add(pro3);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.gems))) {
                pagePro2 pro4 = new pagePro2(getActivity(), 3);
                pages.add(pro4);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.tongbao))) {
                pagePro2 pro5 = new pagePro2(getActivity(), 4);
                pages.add(pro5);
            }
        }
        mTitles = titles;
        curPosition = 0;
        curTitle = mTitles[0];
        adapter = null;
        adapter = new myVpAdapter();
        mVp.setAdapter(adapter);
        mVp.setOffscreenPageLimit(pages.size());
        mVp.getAdapter().notifyDataSetChanged();
        mTl_title.setViewPager(mVp, titles);
        mTl_title.setCurrentTab(0);
        pages.get(0).initdata();//初始化第一页
    }

    /**
     * Unregisters what initView registered, so the event bus keeps no reference to a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newfproduct;
    }

    /**
     * Serves each page's view by index; isViewFromObject matches views by identity with what
     * instantiateItem returned.
     */
    class myVpAdapter extends PagerAdapter {


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Old views can still be destroyed after resetTabs shrinks pages; this guard keeps the
            // index inside the list.
            if (position > pages.size() - 1) {
                return;
            }
            container.removeView(pages.get(position).getView());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position).getView());
            return pages.get(position).getView();
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


    }


}
