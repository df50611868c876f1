/*
 * Lets the user edit an inlay product record: it prefills a form from an InlaysBean.RowsEntity
 * passed in the intent, changes coded fields through popup pick lists, and keeps pictures in the
 * shared Bimp.tempSelectBitmap list that the grid shows. initData builds two sets of maps: the *1
 * maps turn server codes into display labels for prefilling, and the others turn picked labels
 * back into the codes that getInfo validates and puts into requestMap. Pictures arrive from the
 * camera through photo and onActivityResult, from the album screen, or from the item's image URLs
 * downloaded by getBit and handed to myHandler. initData must run before initEvents, which reads
 * the *1 maps.
 */
package com.pritania.app.products.inlays.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.models.InlaysBean;
import com.pritania.app.picpicker.ui.AlbumActivity;
import com.pritania.app.picpicker.ui.GalleryActivity;
import com.pritania.app.picpicker.util.Bimp;
import com.pritania.app.picpicker.util.ImageItem;
import com.pritania.app.utils.BitCache;
import com.pritania.app.utils.CompressImageUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDelAndClear;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.InjectView;

/**
 * Overrides BaseActivity's contentView, initViews and initEvents hooks and its onClick, and calls
 * super in each of them except contentView. header_ll_back uses this activity as its click
 * listener.
 */
public class Edit_Activity extends BaseActivity {

    /**
     * Filled by Edit_Activity$$ViewInjector.inject from the id named in each annotation and set to
     * null by its reset. The fields stay package-private so that class can assign them.
     */
    @InjectView(R.id.gv_edInlays)
    GridView gridView;
    @InjectView(R.id.header_ll_back)
    LinearLayout header_ll_back;
    @InjectView(R.id.header_txt_title)
    TextView header_txt_title;
    @InjectView(R.id.iv1)
    ImageView iv1;
    @InjectView(R.id.iv2)
    ImageView iv2;
    @InjectView(R.id.iv3)
    ImageView iv3;
    @InjectView(R.id.ll_color)
    LinearLayout ll_color;
    @InjectView(R.id.ll_kongTuo)
    LinearLayout ll_kongTuo;
    @InjectView(R.id.ll_clarity)
    LinearLayout ll_clarity;
    @InjectView(R.id.tv_originSN)
    EditTextWithDelAndClear tv_originSN;
    @InjectView(R.id.tv_mainType)
    TextView tv_mainType;
    @InjectView(R.id.tv_mainCertType)
    TextView tv_mainCertType;
    @InjectView(R.id.tv_color)
    TextView tv_color;
    @InjectView(R.id.tv_clarity)
    TextView tv_clarity;
    @InjectView(R.id.ed_measure)
    EditTextWithDelAndClear ed_measure;
    @InjectView(R.id.tv_type)
    TextView tv_type;
    @InjectView(R.id.tv_style)
    TextView tv_style;
    @InjectView(R.id.tv_place)
    TextView tv_place;
    @InjectView(R.id.ed_price)
    EditTextWithDelAndClear ed_price;
    @InjectView(R.id.ed_mainWeight)
    EditTextWithDelAndClear ed_mainWeight;
    @InjectView(R.id.ed_secondWeight)
    EditTextWithDelAndClear ed_secondWeight;
    @InjectView(R.id.ed_totalWeight)
    EditTextWithDelAndClear ed_totalWeight;
    @InjectView(R.id.ed_productName)
    EditTextWithDelAndClear ed_productName;
    @InjectView(R.id.tv_certNo)
    TextView tv_certNo;
    @InjectView(R.id.tv_material)
    TextView tv_material;
    @InjectView(R.id.ed_comment)
    EditTextWithDelAndClear ed_comment;
    @InjectView(R.id.btn_commit)
    Button btn_commit;
    @InjectView(R.id.ed_certNo_NGCT)
    EditTextWithDelAndClear ed_certNo_NGCT;
    @InjectView(R.id.ed_certNo_NGCT_)
    EditTextWithDelAndClear ed_certNo_NGCT_;
    @InjectView(R.id.ed_certNo)
    EditTextWithDelAndClear ed_certNo;
    @InjectView(R.id.tv_status)
    TextView tv_status;
    @InjectView(R.id.tv_upTime)
    TextView tv_upTime;


    /**
     * Alias for this, used inside anonymous listeners, where this would refer to the listener
     * object instead of the activity.
     */
    private Edit_Activity self;
    public static Bitmap bitmap;
    /**
     * Labels offered in the pick-list popups, filled in initData. The order in each array is the
     * order in which the check boxes appear.
     */
    private String[] typeStr, styleStr, materialStr, certNoStr_guoNei, certNoStr_guoJi;
    private String[] clarityStr, colorStr_color, colorStr_white, mainTypeStr;
    private String[] placeStr, statusStr;
    private Edit_Activity.GridAdapter adapter;
    private View parentView;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    private RelativeLayout parent;
    private Button bt1;
    private Button bt2;
    private Button bt3;
    /**
     * The private maps turn a picked label into the code sent in requestMap, so a style label
     * becomes a code such as "1". The public *1 maps go the other way and turn a code from the
     * passed item into the label shown in the form.
     */
    private Map<String, String> maintypeMap, typeMap, styleMap, materialMap, placeMap, colorMap, statusMap;
    public Map<String, String> maintypeMap1, typeMap1, styleMap1, materialMap1, placeMap1, colorMap1, statusMap1, isStockMap1;

    /**
     * Screen size in pixels, read once in initViews and used to size popup rows and to place the
     * popups.
     */
    private int width;
    private int height;
    private LinearLayout popupWindow_ll, popupWindow_ll_guoNei, popupWindow_ll_guoJi;
    /**
     * Rebuilt by every getInfo call. It holds the complete form as name-code pairs only when
     * getInfo returns true; otherwise it holds only the keys checked before the first missing
     * value.
     */
    private Map<String, String> requestMap;
    private String token;
    private SharedPreferences pwsp;
    private AlertLoadingDialog loadingDialog;

    /**
     * Form values checked by getInfo; null means unset. Text-field values are read again on every
     * getInfo call. mainType_, type_, style_, material_, place_ and status_ change only through
     * popup choices; isStock_ is taken from the passed item.
     */
    private String originSN_, type_, mainType_, color_, mainCertType_, clarity_, measure_, price_, style_, material_, place_, cerType_, productName_,
            status_, secondWeight_, mainWeight_, mainTotalWight_, totalWeight_, comment_, isStock_;
    private List<Bitmap> list;

    /**
     * Returns the layout id to the base class and also inflates a separate copy of the same layout
     * into parentView, which serves only as the anchor view for showing the picture-source popup.
     */
    @Override
    protected int contentView() {
        parentView = getLayoutInflater().inflate(R.layout.activity_editor_inlays, null);
        return R.layout.activity_editor_inlays;
    }

    @Override
    protected void initViews() {
        super.initViews();
        self = this;
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
        // pop is the picture-source popup: full width, content height, focusable, and closed by
        // outside touches. The empty BitmapDrawable gives it a background, which PopupWindow needs
        // on older Android versions for outside touches to close it.
        pop = new PopupWindow(self);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        // parent, bt1, bt2 and bt3 belong to the popup's content, not to the activity layout, so
        // they are found in view. pickPicture gives them their listeners.
        parent = (RelativeLayout) view.findViewById(R.id.parent);
        bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);


        // Without a stored TOKEN the value "a" is used and sent as the request token.
        pwsp = getSharedPreferences("userinfo", MODE_PRIVATE);
        token = pwsp.getString("TOKEN", "a");
        // Builds the label and code maps here, so they exist before initEvents prefills the form
        // from them.
        initData();


    }


    /**
     * Measures the view with UNSPECIFIED specs so it takes its natural size, lays it out at the
     * origin with that size, and returns its drawing cache. Because of this, the view need not be
     * attached to a window.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Loads url into iv through a new ImageLoader backed by a new BitCache, showing a_cushion
     * while loading and photo_fail on error. The decoded image is limited to 500 by 500 pixels.
     */
    public static void imageLoader(String url, ImageView iv, RequestQueue queue) {
        ImageLoader loader = new ImageLoader(queue, new BitCache());
        loader.get(url, ImageLoader.getImageListener(iv, R.drawable.a_cushion, R.drawable.photo_fail), 500, 500);
    }

    /**
     * Downloads one image on a queue created just for this call and stopped after either outcome.
     * Width and height 0 ask Volley for the full-size image, decoded as RGB_565. On success the
     * image goes into iv and is also passed to myHandler under the current num, which then
     * advances. The first success uses 1 and the second uses 2, so completion order, not URL
     * order, decides each code. On failure iv gets a_cushion and nothing joins the picture list.
     */
    public void getBit(String url, final ImageView iv) {
        final RequestQueue mRequestQueue = Volley.newRequestQueue(Edit_Activity.this);//创建一个请求队列
        ImageRequest imageRequest = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {//bitmap是返回的图片，直接加载到iv中
                iv.setImageBitmap(bitmap);

                Message message = new Message();
                message.what = num;
                message.obj = bitmap;
                // handleMessage is called directly rather than through sendMessage. The picture is
                // therefore added at once, on the thread delivering the Volley response, which is
                // the main thread by default.
                myHandler.handleMessage(message);
                num++;
                mRequestQueue.stop();
            }
        }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {//下载不成功就加载默认图
                iv.setImageResource(R.drawable.a_cushion);
                mRequestQueue.stop();
            }
        });
        mRequestQueue.add(imageRequest);
    }

    public void getBitmap() {
    }

    /**
     * Sets the title, prefills the form when an item was passed, and then wires the picture popup
     * and the grid.
     */
    @Override
    protected void initEvents() {
        super.initEvents();
        header_ll_back.setOnClickListener(this);
        header_txt_title.setText("成品编辑");


        Intent intentD = getIntent();
        // A missing extra leaves rowsEntity null, so the form stays empty and only pickPicture
        // runs.
        InlaysBean.RowsEntity rowsEntity = (InlaysBean.RowsEntity) intentD.getSerializableExtra("InlaysBean");
        if (rowsEntity != null) {
            String imgs = rowsEntity.Images;
            // The pipe is escaped because split takes a regular expression, in which a bare |
            // would match the empty string. For example, "a.jpg|b.jpg" gives two URLs.
            String[] split = imgs.split("\\|");
            list = new ArrayList<>();
            // Prefill sets the displayed text and isStock_. getInfo still needs mainType_, type_,
            // style_, material_, place_ and status_, and only popup choices assign them.
            ed_price.setText(rowsEntity.Price + "");
            ed_mainWeight.setText(rowsEntity.MainWeight + "");
            ed_secondWeight.setText(rowsEntity.SideWeight + "");
            // Appending "" turns the code into a String key. When the map has no label, the raw
            // code is shown instead, so MainType 1 shows its label while an unknown 9 would show
            // "9".
            String maintype = rowsEntity.MainType + "";
            String maintypeStr = maintypeMap1.get(maintype);
            if (maintypeStr != null) {
                maintype = maintypeStr;
            }
            tv_mainType.setText(maintype);
            // isStock_ keeps the raw code, such as "1" or "0", which is the value getInfo sends as
            // IsStock.
            String isStock = rowsEntity.IsStock + "";
            isStock_ = isStock;
            if (isStockMap1.get(isStock) != null) {
                isStock = isStockMap1.get(isStock);
            }
            tv_originSN.setText(rowsEntity.OriginSN + "");
            // Only MainType 1 and 2 set tv_color. Type 1 shows MainColor as given, type 2 maps a
            // code such as "YELLOW" to its label, and any other type leaves the field as the
            // layout had it.
            if (rowsEntity.MainType == 1) {
                tv_color.setText(rowsEntity.MainColor + "");
            }
            if (rowsEntity.MainType == 2) {
                String color = rowsEntity.MainColor;
                String colorStr = colorMap1.get(rowsEntity.MainColor + "");
                if (colorStr != null) {
                    color = colorStr;
                }
                tv_color.setText(color);
            }
            tv_clarity.setText(rowsEntity.MainClarity + "");
            String style = rowsEntity.Style + "";
            String styleStr = styleMap1.get(style);
            if (styleStr != null) {
                style = styleStr;
            }
            tv_style.setText(style);
            ed_measure.setText(rowsEntity.Size + "");
            String material = rowsEntity.Quality;
            String materialStr = materialMap1.get(rowsEntity.Quality + "");
            if (materialStr != null) {
                material = materialStr;
            }
            tv_material.setText(material);
            // tv_certNo and tv_mainCertType show the stored values as text. getInfo reads them
            // back from that text, so these two need no popup choice.
            tv_certNo.setText(rowsEntity.CertType + "");
            tv_mainCertType.setText(rowsEntity.MainCertType + "");
            ed_certNo.setText(rowsEntity.MainCertNo + "");
            ed_productName.setText(rowsEntity.Series);
            String type = rowsEntity.Category + "";
            String typeStr = typeMap1.get(type);
            if (typeStr != null) {
                type = typeStr;
            }
            tv_type.setText(type);

            String status = rowsEntity.Status + "";
            String statusStr = statusMap1.get(status);
            if (statusStr != null) {
                status = statusStr;
            }
            tv_status.setText(status);
            tv_upTime.setText(rowsEntity.UpdateTime + "");
            ed_totalWeight.setText(rowsEntity.Weight + "");
            // Place arrives as a code such as "CHN" and is shown as its label from placeMap1.
            String place = rowsEntity.Place;
            String placeStr = placeMap1.get(place);
            if (placeStr != null) {
                place = placeStr;
            }
            tv_place.setText(place);
            ed_comment.setText(rowsEntity.Descript);

            // The five slots cycle through the three image views, and URL i goes to slot i. Four
            // URLs fill iv1, iv2, iv3 and then iv1 again, with the later download replacing the
            // earlier one in that view.
            ImageView[] imageViews = new ImageView[5];
            imageViews[0] = iv1;
            imageViews[1] = iv2;
            imageViews[2] = iv3;
            imageViews[3] = iv1;
            imageViews[4] = iv2;
            for (int i = 0; i < split.length; i++) {
                getBit(split[i], imageViews[i]);
            }
        }
        // Runs whether or not an item was passed, so the picture grid also works for an empty
        // form.
        pickPicture();

    }

    /**
     * The last argument tells the popup listener which code field to set: 1 sets mainType_, 3
     * type_, 4 style_, 5 material_, 6 place_ and 10 status_. Clarity, with 8, changes only the
     * shown text, which getInfo reads anyway. The main certificate type opens the two-column popup
     * with 7.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.header_ll_back:
                // Clearing the shared Bimp list on the way back keeps these pictures from
                // appearing on the next screen that reads it.
                finish();
                Bimp.tempSelectBitmap.clear();
                break;

            case R.id.tv_type:
                showPopupWindow(v, typeStr, tv_type, typeStr, false, 3);
                break;
            case R.id.tv_place:
                showPopupWindow(v, placeStr, tv_place, placeStr, false, 6);
                break;
            case R.id.tv_mainType:
                showPopupWindow(v, mainTypeStr, tv_mainType, mainTypeStr, false, 1);
                break;
            case R.id.tv_mainCertType:
                showPopupWindow_twoList(v, certNoStr_guoNei, tv_mainCertType, certNoStr_guoJi, false, 7);
                break;
            case R.id.tv_style:
                showPopupWindow(v, styleStr, tv_style, styleStr, false, 4);
                break;
            case R.id.tv_clarity:
                showPopupWindow(v, clarityStr, tv_clarity, clarityStr, false, 8);
                break;
            case R.id.tv_material:
                showPopupWindow(v, materialStr, tv_material, materialStr, false, 5);
                break;
            case R.id.tv_status:
                showPopupWindow(v, statusStr, tv_status, statusStr, false, 10);
                break;
        }
    }

    /**
     * Reads each text field trimmed, turns a blank one into null, and then checks the required
     * values in a fixed order. The first null shows a toast naming that field and returns false,
     * so each call reports only one problem. For example, if every other value is set but no style
     * was ever picked, the toast names Style and the Quality, IsStock and later checks are not
     * reached. On success requestMap holds every required code, plus SideWeight and Descript when
     * given.
     */
    private boolean getInfo() {
        mainWeight_ = ed_mainWeight.getText().toString().trim();
        if (mainWeight_.length() > 0) {
            mainWeight_ = ed_mainWeight.getText().toString().trim();
        } else {
            mainWeight_ = null;
        }

        color_ = tv_color.getText().toString().trim();
        if (color_.length() > 0) {
            color_ = tv_color.getText().toString().trim();
        } else {
            color_ = null;
        }

        clarity_ = tv_clarity.getText().toString().trim();
        if (clarity_.length() > 0) {
            clarity_ = tv_clarity.getText().toString().trim();
        } else {
            clarity_ = null;
        }

        measure_ = ed_measure.getText().toString().trim();
        if (measure_.length() > 0) {
            measure_ = ed_measure.getText().toString().trim();
        } else {
            measure_ = null;
        }

        price_ = ed_price.getText().toString().trim();
        if (price_.length() > 0) {
            price_ = ed_price.getText().toString().trim();
        } else {
            price_ = null;
        }

        secondWeight_ = ed_secondWeight.getText().toString().trim();
        if (secondWeight_.length() > 0) {
            secondWeight_ = ed_secondWeight.getText().toString().trim();
        } else {
            secondWeight_ = null;
        }
        totalWeight_ = ed_totalWeight.getText().toString().trim();
        if (totalWeight_.length() > 0) {
            totalWeight_ = ed_totalWeight.getText().toString().trim();
        } else {
            totalWeight_ = null;
        }

        productName_ = ed_productName.getText().toString().trim();
        if (productName_.length() > 0) {
            productName_ = ed_productName.getText().toString().trim();
        } else {
            productName_ = null;
        }

        cerType_ = tv_certNo.getText().toString().trim();
        if (cerType_.length() > 0) {
            cerType_ = tv_certNo.getText().toString().trim();
        } else {
            cerType_ = null;
        }

        comment_ = ed_comment.getText().toString().trim();
        if (comment_.length() > 0) {
            comment_ = ed_comment.getText().toString().trim();
        } else {
            comment_ = null;
        }

        originSN_ = tv_originSN.getText().toString().trim();
        if (originSN_.length() > 0) {
            originSN_ = tv_originSN.getText().toString().trim();
        } else {
            originSN_ = null;
        }

        mainCertType_ = tv_mainCertType.getText().toString().trim();
        if (mainCertType_.length() > 0) {
            mainCertType_ = tv_mainCertType.getText().toString().trim();
        } else {
            mainCertType_ = null;
        }


        // A new map is made on every call, so keys from an earlier failed attempt never carry into
        // this one.
        requestMap = new HashMap<>();

        if (originSN_ == null) {
            Toast.makeText(self, "OriginSN不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            requestMap.put("OriginSN", originSN_);
        }
        if (mainType_ == null) {
            Toast.makeText(self, "mainType_不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            requestMap.put("MainType", mainType_);
        }


        if (mainWeight_ == null) {
            Toast.makeText(self, "MainWeight不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            requestMap.put("MainWeight", mainWeight_);
        }
        // color_ here is the shown text of tv_color, read just above, not a code looked up from a
        // map.
        if (color_ == null) {
            Toast.makeText(self, "MainColor不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            requestMap.put("MainColor", color_);
        }
        if (mainCertType_ == null) {
            Toast.makeText(self, "MainCertType不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            requestMap.put("MainCertType", mainCertType_);
        }

        if (clarity_ == null) {
            Toast.makeText(self, "MainClarity不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            requestMap.put("MainClarity", clarity_);
        }
        if (measure_ == null) {
            Toast.makeText(self, "Size不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            requestMap.put("Size", measure_);
        }
        if (type_ == null) {

            Toast.makeText(self, "Category不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            requestMap.put("Category", type_);
        }
        if (style_ == null) {
            Toast.makeText(self, "Style不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            requestMap.put("Style", style_);
        }
        if (material_ == null) {
            Toast.makeText(self, "Quality不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            requestMap.put("Quality", material_);
        }

        // isStock_ is set only while prefilling, so a form opened without an item always stops at
        // this check.
        if (isStock_ == null) {
            Toast.makeText(self, "IsStock不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            requestMap.put("IsStock", isStock_);
        }
        if (price_ == null) {
            Toast.makeText(self, "Price不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            requestMap.put("Price", price_);
        }
        // SideWeight, and Descript further down, are optional: each is added only when filled and
        // never stops the call.
        if (secondWeight_ != null) {
            requestMap.put("SideWeight", secondWeight_);
        }
        if (totalWeight_ == null) {
            Toast.makeText(self, "Weight不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            requestMap.put("Weight", totalWeight_);
        }
        if (productName_ == null) {
            Toast.makeText(self, "productName_不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            requestMap.put("Series", productName_);
        }
        if (cerType_ == null) {
            Toast.makeText(self, "CertType不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            requestMap.put("CertType", cerType_);
        }
        if (place_ == null) {
            Toast.makeText(self, "Place不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            requestMap.put("Place", place_);
        }

        if (status_ == null) {
            Toast.makeText(self, "Status不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            requestMap.put("Status", status_);
        }

        if (comment_ != null) {
            requestMap.put("Descript", comment_);
        }

        // OnShelves is always sent as "1", and token is whatever initViews read from the userinfo
        // preferences.
        requestMap.put("OnShelves", "1");
        requestMap.put("token", token);

        return true;

    }

    /**
     * Wires the picture-source popup and the grid. Tapping the popup's outer area or the cancel
     * button only closes it. The camera button calls photo, and the album button opens
     * AlbumActivity with from set to Edit_Activity and a slide transition. Every close also clears
     * ll_popup's animation.
     */
    private void pickPicture() {
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photo();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(self, AlbumActivity.class);
                intent.putExtra("from", "Edit_Activity");
                startActivity(intent);
                overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // A transparent selector keeps grid cells from showing a highlight when pressed.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        // update starts the background refresh before the adapter is attached. Its messages are
        // handled later on the main thread, by which time setAdapter has already run.
        adapter.update();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell at index size is the add cell, and it slides in the picture-source
                // popup; any exception from showing the popup is caught and printed. Any other
                // cell opens GalleryActivity with that picture's index as ID and position "1". For
                // example, with three pictures, cells 0 to 2 open the gallery and cell 3 opens the
                // popup.
                if (position == Bimp.tempSelectBitmap.size()) {
                    try {
                        ll_popup.startAnimation(AnimationUtils.loadAnimation(self,
                                R.anim.activity_translate_in));
                        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(self, GalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Overloads rather than replaces Context.getString(int): the getString(R.string...) calls in
     * initData pass an int and reach the platform method. A null argument returns an empty string.
     */
    public String getString(String s) {
        String path = null;
        if (s == null)
            return "";
        for (int i = s.length() - 1; i > 0; i--) {
            s.charAt(i);
        }
        return path;
    }

    /**
     * Refreshes the grid each time the activity comes back from a stopped state, so changes made
     * to Bimp.tempSelectBitmap while it was hidden are shown.
     */
    @Override
    protected void onRestart() {
        adapter.update();
        super.onRestart();
    }

    /**
     * Shows the pictures in Bimp.tempSelectBitmap followed by an add cell. It reads that static
     * list directly and keeps no copy of its own, so any change to the list needs
     * notifyDataSetChanged before it appears.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public void update() {
            loading();
        }

        /**
         * Exactly five pictures give five cells and no add cell. Any other count gets one extra
         * cell for adding, so 0 pictures give 1 cell and 3 give 4.
         */
        @Override
        public int getCount() {
            if (Bimp.tempSelectBitmap.size() == 5) {
                return 5;
            } else {
                return (Bimp.tempSelectBitmap.size() + 1);
            }
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        /**
         * Reuses convertView together with its ViewHolder, which avoids repeated findViewById
         * calls. The add cell decodes icon_addpic_unfocused each time it is bound, and other cells
         * show the bitmap stored in the list item at that position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Edit_Activity.GridAdapter.ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new Edit_Activity.GridAdapter.ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (Edit_Activity.GridAdapter.ViewHolder) convertView.getTag();
            }
            if (position == Bimp.tempSelectBitmap.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_addpic_unfocused));
                if (position == 5) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }

        /**
         * Created on the thread that builds the adapter, which is the main thread in pickPicture.
         * notifyDataSetChanged therefore runs there even when loading posts from its worker
         * thread.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        /**
         * On a worker thread, raises Bimp.max by one per pass until it equals the list size,
         * posting a refresh on each pass and one last refresh when the two match. For example, max
         * 2 and size 4 post refreshes at 3, at 4 and at the final match, three in all. When they
         * already match, only the final refresh is sent.
         */
        public void loading() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        if (Bimp.max == Bimp.tempSelectBitmap.size()) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        } else {
                            Bimp.max += 1;
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }
                }
            }).start();
        }
    }


    /**
     * file is the capture target made by photo and read back in onActivityResult. picNum numbers
     * successive capture files, and TAKE_PICTURE is the request code that onActivityResult
     * matches.
     */
    private File file;
    private int picNum;
    private static final int TAKE_PICTURE = 1;
    private Bitmap pic;

    /**
     * Does nothing unless external storage is mounted. Otherwise it makes the temple directory if
     * absent, deletes any leftover <picNum>temp.jpg, creates a fresh one, and asks a camera app to
     * write the full image into it through EXTRA_OUTPUT. A failed createNewFile returns before the
     * camera starts and before picNum advances. For example, the first two shots use 0temp.jpg and
     * 1temp.jpg.
     */
    public void photo() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 统一保存到/sdcard/temple/路径下
            String path = Environment.getExternalStorageDirectory()
                    + "/temple";
            File dir = new File(path);
            // 如果不存在该目录：
            if (!dir.exists()) {
                // 以该路径创建目录
                dir.mkdir();
            }
            int rand = picNum;
            // 创建图片文件/sdcard/temple/<序号>temp.jpg
            file = new File(dir, rand + "temp.jpg");
            // 清空上次存在的临时文件
            file.delete();
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }

            // 指出该图片文件的本地保存位置
            picNum++;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, TAKE_PICTURE);
        }
    }

    /**
     * Decodes the captured file at half width and half height, so inSampleSize 2 turns 4000 by
     * 3000 into 2000 by 1500, then compresses the image and saves it over the same path. If
     * compression or saving throws, the error is logged and whatever pic holds at that point is
     * still added, together with its path. A cancelled capture or a missing file adds nothing.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        String path;
        // Only camera results are handled, and only while fewer than nine pictures are selected.
        if (requestCode == TAKE_PICTURE && Bimp.tempSelectBitmap.size() < 9) {
            if (resultCode == RESULT_OK) {
                if (requestCode == TAKE_PICTURE) {
                    if (file != null && file.exists()) {
                        BitmapFactory.Options op = new BitmapFactory.Options();
                        op.inSampleSize = 2;
                        pic = BitmapFactory.decodeFile(file.getPath(), op);
                        path = file.getPath();
                        try {
                            pic = CompressImageUtil.comp(pic);
                            CompressImageUtil.saveImage(pic, path);
                        } catch (Exception e) {
                            LogUtils.e("ddd", "压缩异常：" + e.toString());
                        }
                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setBitmap(pic);
                        takePhoto.setImagePath(path);
                        Bimp.tempSelectBitmap.add(takePhoto);
                        LogUtils.e("ddd", "图片路径pictureDirB：" + path);
                    } else {
                        LogUtils.e("ddd", "文件为空：");
                    }
                }
            }
        }
    }

    /**
     * Next message code for getBit. It starts at 1 so that the first downloaded image matches
     * MyHandler's case 1.
     */
    private int num = 1;

    /**
     * Downloads and decodes an image synchronously over HttpURLConnection, so it must run off the
     * main thread, where Android rejects network calls. An IOException while connecting or reading
     * is printed and the method returns null.
     */
    public Bitmap returnBitMap(String imgUrl) {
        Bitmap bitmap = null;
        // 将网络地址创建成一个url对象
        URL url;
        try {
            url = new URL(imgUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            url = null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            // 通过图片的流将图片转换成bitmap
            InputStream input = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Builds a new popup on each call, with one check box per label in vlist. Each box is half the
     * screen wide and one eighteenth of its height, and the popup starts 6/15 of the screen width
     * from the left edge. On a 1080 by 1920 screen each row is 540 by 106 pixels and the popup
     * starts 432 pixels in. Checking a box copies its label into textView, stores the code for
     * that label in the field chosen by num, and closes the popup. A label missing from the map
     * stores null.
     */
    private void showPopupWindow(View view, final String[] vlist, final TextView textView, final String[] s, final boolean isSign, final int num) {
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.pupop_window, null);
        // -2 is WRAP_CONTENT for both width and height, and true makes the popup focusable so it
        // receives touches and the back key.
        final PopupWindow popupWindow = new PopupWindow(contentView, -2, -2, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.checkbox_pressed));
        popupWindow_ll = (LinearLayout) contentView.findViewById(R.id.popupWindow_ll);
        CheckBox[] checkBoxes = new CheckBox[vlist.length];
        for (int i = 0; i < vlist.length; i++) {
            checkBoxes[i] = new CheckBox(getApplicationContext());

            checkBoxes[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            checkBoxes[i].setTextSize(14);
            checkBoxes[i].setBackgroundResource(R.drawable.popupwindow_bg);
            checkBoxes[i].setTextColor(getResources().getColorStateList(R.color.popup_selector_bg));
            checkBoxes[i].setText(vlist[i]);
            checkBoxes[i].setGravity(Gravity.CENTER);
            // Only a check acts, not an uncheck. Since the popup closes right after a check, each
            // box acts at most once.
            checkBoxes[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {

                        textView.setText(buttonView.getText());
                        if (num == 1) {
                            mainType_ = maintypeMap.get(buttonView.getText() + "");
                        }
                        if (num == 22) {
                            color_ = colorMap.get(buttonView.getText() + "");
                        }

                        if (num == 3) {
                            type_ = typeMap.get(buttonView.getText() + "");
                        }
                        if (num == 4) {
                            style_ = styleMap.get(buttonView.getText() + "");
                        }
                        if (num == 5) {
                            material_ = materialMap.get(buttonView.getText() + "");
                        }
                        if (num == 6) {
                            place_ = placeMap.get(buttonView.getText() + "");
                        }

                        if (num == 10) {
                            status_ = statusMap.get(buttonView.getText() + "");
                        }

                        // For the certificate type, NGTC swaps in the two ed_certNo_NGCT inputs
                        // and hides ed_certNo; any other label brings back ed_certNo alone.
                        if (num == 7) {
                            if (buttonView.getText().equals("NGTC")) {
                                ed_certNo.setVisibility(View.GONE);
                                ed_certNo_NGCT.setVisibility(View.VISIBLE);
                                ed_certNo_NGCT_.setVisibility(View.VISIBLE);
                            } else {
                                ed_certNo_NGCT.setVisibility(View.GONE);
                                ed_certNo_NGCT_.setVisibility(View.GONE);
                                ed_certNo.setVisibility(View.VISIBLE);
                            }
                        }
                        popupWindow.dismiss();
                    }
                }
            });

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 2, height / 18);
            popupWindow_ll.addView(checkBoxes[i], layoutParams);
        }

        // The anchor is the inlays_ll view of the activity layout; both popups are shown against
        // it at the same offset.
        popupWindow.showAtLocation((View) findViewById(R.id.inlays_ll), Gravity.LEFT, width * 6 / 15, 0);
    }

    /**
     * Builds a two-column popup: s fills the popupWindow_ll_guoNei column and s_2 fills the
     * popupWindow_ll_guoJi column, with each row a quarter of the screen wide and one eighteenth
     * high. Entry 0 of each column gets no listener, so checking it changes nothing. In the first
     * column, num 7 stores the label as mainCertType_ and num 9 stores it as cerType_, and both
     * switch the certificate-number inputs for NGTC.
     */
    private void showPopupWindow_twoList(View view, final String[] s, final TextView textView, final String[] s_2, final boolean isSign, final int num) {
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.pupop_window_twolist, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, -2, -2, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.checkbox_pressed));
        popupWindow_ll_guoNei = (LinearLayout) contentView.findViewById(R.id.popupWindow_ll_guoNei);
        CheckBox[] checkBoxes = new CheckBox[s.length];
        for (int i = 0; i < s.length; i++) {
            checkBoxes[i] = new CheckBox(getApplicationContext());

            checkBoxes[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            checkBoxes[i].setTextSize(14);
            checkBoxes[i].setBackgroundResource(R.drawable.popupwindow_bg);
            checkBoxes[i].setTextColor(getResources().getColorStateList(R.color.popup_selector_bg));
            checkBoxes[i].setText(s[i]);
            checkBoxes[i].setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 4, height / 18);

            popupWindow_ll_guoNei.addView(checkBoxes[i], layoutParams);
            if (i != 0) {
                checkBoxes[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            textView.setText(buttonView.getText());
                            if (num == 7) {
                                // The stored text is trimmed, the same way getInfo reads this
                                // field back.
                                mainCertType_ = buttonView.getText().toString().trim();
                                if (buttonView.getText().equals("NGTC")) {
                                    ed_certNo.setVisibility(View.GONE);
                                    ed_certNo_NGCT.setVisibility(View.VISIBLE);
                                    ed_certNo_NGCT_.setVisibility(View.VISIBLE);
                                } else {
                                    ed_certNo_NGCT.setVisibility(View.GONE);
                                    ed_certNo_NGCT_.setVisibility(View.GONE);
                                    ed_certNo.setVisibility(View.VISIBLE);
                                }
                            }
                            if (num == 9) {
                                cerType_ = buttonView.getText().toString().trim();
                                if (buttonView.getText().equals("NGTC")) {
                                    ed_certNo.setVisibility(View.GONE);
                                    ed_certNo_NGCT.setVisibility(View.VISIBLE);
                                    ed_certNo_NGCT_.setVisibility(View.VISIBLE);
                                } else {
                                    ed_certNo_NGCT.setVisibility(View.GONE);
                                    ed_certNo_NGCT_.setVisibility(View.GONE);
                                    ed_certNo.setVisibility(View.VISIBLE);
                                }
                                popupWindow.dismiss();
                            }

                        }
                    }
                });
            }
        }

        popupWindow_ll_guoJi = (LinearLayout) contentView.findViewById(R.id.popupWindow_ll_guoJi);
        CheckBox[] checkBoxes_2 = new CheckBox[s.length];
        for (int i = 0; i < s_2.length; i++) {
            checkBoxes_2[i] = new CheckBox(getApplicationContext());

            checkBoxes_2[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            checkBoxes_2[i].setTextSize(14);
            checkBoxes_2[i].setBackgroundResource(R.drawable.popupwindow_bg);
            checkBoxes_2[i].setTextColor(getResources().getColorStateList(R.color.popup_selector_bg));
            checkBoxes_2[i].setText(s_2[i]);
            checkBoxes_2[i].setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 4, height / 18);

            popupWindow_ll_guoJi.addView(checkBoxes_2[i], layoutParams);
            if (i != 0) {
                checkBoxes_2[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {

                            // The second column sets only the shown text. getInfo later takes
                            // mainCertType_ from tv_mainCertType, so this choice still reaches the
                            // request.
                            textView.setText(buttonView.getText());
                            popupWindow.dismiss();
                        }
                    }
                });

            }
        }

        // A blank image view, half a row high, is appended after the second column's entries.
        LinearLayout.LayoutParams layoutParams_im = new LinearLayout.LayoutParams(width / 4, height / 36);

        ImageView im = new ImageView(self);
        popupWindow_ll_guoJi.addView(im, layoutParams_im);
        popupWindow.showAtLocation((View) findViewById(R.id.inlays_ll), Gravity.LEFT, width * 6 / 15, 0);
    }


    /**
     * Fills every label array and both sets of maps, and must run before initEvents prefills the
     * form or any popup opens. Place and status labels come from string resources, so each label
     * in placeStr or statusStr is the same string as the key in placeMap or statusMap for the
     * current locale. This keeps lookups on picked labels working.
     */
    public void initData() {

        maintypeMap1 = new HashMap<>();
        typeMap1 = new HashMap<>();
        styleMap1 = new HashMap<>();
        placeMap1 = new HashMap<>();
        materialMap1 = new HashMap<>();
        colorMap1 = new HashMap<>();
        statusMap1 = new HashMap<>();
        isStockMap1 = new HashMap<>();

        // Main type codes from the passed item; MainType is turned into a String and looked up
        // here, and maintypeMap below holds the same pairs reversed.
        maintypeMap1.put("3", "空托");
        maintypeMap1.put("1", "白钻");
        maintypeMap1.put("2", "彩钻");

        // Category codes 1 to 8 with their labels; the passed item's Category is shown through
        // this map.
        typeMap1.put("1", "戒指");
        typeMap1.put("2", "吊坠");
        typeMap1.put("3", "耳饰");
        typeMap1.put("4", "项链");
        typeMap1.put("5", "链镯");
        typeMap1.put("6", "情侣");
        typeMap1.put("7", "套装");
        typeMap1.put("8", "多用");

        // Style codes 1 to 7 and, below, material codes 1 to 4, used to show the item's Style and
        // Quality as labels.
        styleMap1.put("1", "豪华");
        styleMap1.put("2", "经典");
        styleMap1.put("3", "简约");
        styleMap1.put("4", "阳光");
        styleMap1.put("5", "形意");
        styleMap1.put("6", "中性");
        styleMap1.put("7", "花俏");

        materialMap1.put("1", "K金");
        materialMap1.put("2", "铂金");
        materialMap1.put("3", "钯金");
        materialMap1.put("4", "其它");


        // Keys are the codes that arrive in Place, such as "CHN", and values are the localized
        // labels.
        placeMap1.put("CHN", getString(R.string.CHN));
        placeMap1.put("IND", getString(R.string.IND));
        placeMap1.put("ISR", getString(R.string.ISR));
        placeMap1.put("HK", getString(R.string.HK));
        placeMap1.put("BEL", getString(R.string.BEL));
        placeMap1.put("USA", getString(R.string.USA));
        placeMap1.put("TL", getString(R.string.TL));
        placeMap1.put("UAE", getString(R.string.UAE));
        placeMap1.put("GZ", getString(R.string.GZ));
        placeMap1.put("SH", getString(R.string.SH));
        placeMap1.put("BJ", getString(R.string.BJ));
        placeMap1.put("HZ", getString(R.string.HZ));
        placeMap1.put("SZ", getString(R.string.SZ));
        placeMap1.put("JPN", getString(R.string.JPN));
        placeMap1.put("UN", getString(R.string.UN));

        // Color codes are upper-case names, and initEvents uses this map only when MainType is 2.
        colorMap1.put("YELLOW", getString(R.string.yellow));
        colorMap1.put("PINK", getString(R.string.pink));
        colorMap1.put("BLACK", getString(R.string.black));
        colorMap1.put("BROWN", getString(R.string.brown));
        colorMap1.put("ORANGE", getString(R.string.orange));
        colorMap1.put("OTHER", getString(R.string.other));

        // Status "0" has a display label for prefilling, but statusStr and statusMap leave it out,
        // so it can be shown but not chosen in the popup.
        statusMap1.put("0", getString(R.string.NotAvailable));
        statusMap1.put("1", getString(R.string.InStock));
        statusMap1.put("2", getString(R.string.OutOnMemo));
        statusMap1.put("3", getString(R.string.Laboratory));
        statusMap1.put("4", getString(R.string.Hold));
        statusMap1.put("5", getString(R.string.Exhibition));


        // IsStock codes 1 and 0 with their labels. Prefill looks them up, but getInfo sends
        // isStock_ as the raw code.
        isStockMap1.put("1", "现货");
        isStockMap1.put("0", "订制");

        // mainTypeStr lists the same three labels as maintypeMap, so every pick maps to a code.
        mainTypeStr = new String[]{"空托", "白钻", "彩钻"};
        colorStr_white = new String[]{"D-E", "F-G", "H", "I-J", "K-L", "M-N", "<N"};
        colorStr_color = new String[]{getString(R.string.yellow), getString(R.string.pink), getString(R.string.black), getString(R.string.brown), getString(R.string.orange), getString(R.string.Others)};
        clarityStr = new String[]{"VVS", "VS", "SI", "P", "<P"};
        typeStr = new String[]{"戒指", "吊坠", "耳饰", "项链", "链镯", "情侣", "套装", "多用"};
        styleStr = new String[]{"豪华", "经典", "简约", "阳光", "形意", "中性", "花俏"};
        materialStr = new String[]{"K金", "铂金", "钯金", "其它"};
        // The first entry of each certificate array becomes the first row of its column in the
        // two-column popup, and that row carries no listener.
        certNoStr_guoJi = new String[]{"国际", "GIA", "IGI", "EGL", "HRD", "GRS", "AGS", "Cubelin", "SSEF", "其它"};
        certNoStr_guoNei = new String[]{"国内", "NGTC", "NJQSIC", "NGGC", "GIC ", "北大", "GTC", "CCGTC", "其它", ""};
        placeStr = new String[]{getString(R.string.CHN), getString(R.string.SH), getString(R.string.GZ), getString(R.string.SZ), getString(R.string.HZ), getString(R.string.BJ), getString(R.string.IND), getString(R.string.ISR), getString(R.string.HK), getString(R.string.BEL), getString(R.string.USA), getString(R.string.TL), getString(R.string.UAE), getString(R.string.JPN), getString(R.string.UN)};
        statusStr = new String[]{getString(R.string.InStock), getString(R.string.OutOnMemo), getString(R.string.Hold), getString(R.string.Exhibition), getString(R.string.Laboratory)};


        // Reverse maps from a picked label to the code that getInfo sends. The main type, type,
        // style, material, place and color maps hold the same pairs as their *1 counterparts,
        // reversed; statusMap lacks code 0.
        maintypeMap = new HashMap<>();
        typeMap = new HashMap<>();
        styleMap = new HashMap<>();
        placeMap = new HashMap<>();
        materialMap = new HashMap<>();
        colorMap = new HashMap<>();
        statusMap = new HashMap<>();

        maintypeMap.put("空托", "3");
        maintypeMap.put("白钻", "1");
        maintypeMap.put("彩钻", "2");


        typeMap.put("戒指", "1");
        typeMap.put("吊坠", "2");
        typeMap.put("耳饰", "3");
        typeMap.put("项链", "4");
        typeMap.put("链镯", "5");
        typeMap.put("情侣", "6");
        typeMap.put("套装", "7");
        typeMap.put("多用", "8");

        styleMap.put("豪华", "1");
        styleMap.put("经典", "2");
        styleMap.put("简约", "3");
        styleMap.put("阳光", "4");
        styleMap.put("形意", "5");
        styleMap.put("中性", "6");
        styleMap.put("花俏", "7");

        materialMap.put("K金", "1");
        materialMap.put("铂金", "2");
        materialMap.put("钯金", "3");
        materialMap.put("其它", "4");

        placeMap.put(getString(R.string.CHN), "CHN");
        placeMap.put(getString(R.string.IND), "IND");
        placeMap.put(getString(R.string.ISR), "ISR");
        placeMap.put(getString(R.string.HK), "HK");
        placeMap.put(getString(R.string.BEL), "BEL");
        placeMap.put(getString(R.string.USA), "USA");
        placeMap.put(getString(R.string.TL), "TL");
        placeMap.put(getString(R.string.UAE), "UAE");
        placeMap.put(getString(R.string.GZ), "GZ");
        placeMap.put(getString(R.string.SH), "SH");
        placeMap.put(getString(R.string.BJ), "BJ");
        placeMap.put(getString(R.string.HZ), "HZ");
        placeMap.put(getString(R.string.SZ), "SZ");
        placeMap.put(getString(R.string.JPN), "JPN");
        placeMap.put(getString(R.string.UN), "UN");

        colorMap.put(getString(R.string.yellow), "YELLOW");
        colorMap.put(getString(R.string.pink), "PINK");
        colorMap.put(getString(R.string.black), "BLACK");
        colorMap.put(getString(R.string.brown), "BROWN");
        colorMap.put(getString(R.string.orange), "ORANGE");
        colorMap.put(getString(R.string.other), "OTHER");

        statusMap.put(getString(R.string.InStock), "1");
        statusMap.put(getString(R.string.OutOnMemo), "2");
        statusMap.put(getString(R.string.Laboratory), "3");
        statusMap.put(getString(R.string.Hold), "4");
        statusMap.put(getString(R.string.Exhibition), "5");
    }

    /**
     * For codes 1 to 4 only, adds the bitmap to Bimp.tempSelectBitmap as an ImageItem, without
     * setting its path, and refreshes the grid; every other code is ignored. getBit calls
     * handleMessage directly, so this work happens at once on the caller's thread and does not
     * pass through the message queue.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setBitmap((Bitmap) msg.obj);
                    Bimp.tempSelectBitmap.add(takePhoto);
                    // notifyDataSetChanged makes the grid count the new picture. It must run on
                    // the main thread, which holds when getBit's Volley response is delivered
                    // there.
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    ImageItem takePhoto_2 = new ImageItem();
                    takePhoto_2.setBitmap((Bitmap) msg.obj);
                    Bimp.tempSelectBitmap.add(takePhoto_2);
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    ImageItem takePhoto_3 = new ImageItem();
                    takePhoto_3.setBitmap((Bitmap) msg.obj);
                    Bimp.tempSelectBitmap.add(takePhoto_3);
                    adapter.notifyDataSetChanged();
                    break;
                case 4:
                    ImageItem takePhoto_4 = new ImageItem();
                    takePhoto_4.setBitmap((Bitmap) msg.obj);
                    Bimp.tempSelectBitmap.add(takePhoto_4);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Created along with the activity, so its no-argument Handler constructor binds it to the
     * looper of the thread constructing the activity, normally the main thread.
     */
    private MyHandler myHandler = new MyHandler();

}
