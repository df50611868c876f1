package com.pritania.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.SuppliersBean;
import com.pritania.app.products.stocks.OssResultListener;
import com.pritania.app.products.stocks.OssUploadUtil;
import com.pritania.app.setting.SupplierDetailsActivity;
import com.pritania.app.specailproduct.adapter.ImagePickerAdapter;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that keeps the selected search filter codes and listens for data downloads, image
 * picks, clicks and OSS upload results.
 */
public class DiamondDetail_KuCunGuanLi extends Activity implements VolleyUtils.OnDownDataCompletedListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnClickListener, OssUploadUtil.OssUploadUtilListener, OssResultListener {

    //参数编码
    private String shape0, color0, status0, milk0, hue0, intense0, eyeClean0, place0, start0;
    private List<String> b_list = new ArrayList<>();//黑点
    private List<String> f_list = new ArrayList<>();//瑕疵点
    private int searchType;

    // Receives supplier results and selected filter values and stores them in the matching fields.
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    SuppliersBean bb = new SuppliersBean();
                    bb = (SuppliersBean) msg.obj;
                    // A failed lookup stays on this screen and only shows the returned message.
                    if (bb.isResult()) {
                        Intent intent = new Intent(getApplicationContext(), SupplierDetailsActivity.class);
                        intent.putExtra("SuppliersBean", bb);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), bb.msg.toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    // Codes 2 and 3 only show a toast and change no field.
                    Toast.makeText(getApplicationContext(), R.string.supplier_Network_Busy, Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(getApplicationContext(), R.string.supplier_Server_Busy, Toast.LENGTH_SHORT).show();
                    break;
                case 11://形状
                    shape0 = (String) msg.obj;
                    // Shape, intensity, colour and code 99 refresh through shapeChange only when
                    // searchType is 3000; the other codes just store their value.
                    if (searchType == 3000) {
                        shapeChange();
                    }
                    break;
                case 22://奶油
                    milk0 = (String) msg.obj;
                    LogUtils.e("info", "奶油：" + milk0);
                    break;
                case 33://色调
                    hue0 = (String) msg.obj;
                    break;
                case 44:
                    start0 = (String) msg.obj;
                    break;
                case 55://黑点
                    // The sender's list replaces the current selection instead of being merged
                    // into it.
                    b_list = (List<String>) msg.obj;
                    LogUtils.e("info", "选中的黑点参数：" + b_list.toString());
                    break;
                case 66:
                    place0 = (String) msg.obj;
                    break;
                case 77://瑕疵点
                    f_list = (List<String>) msg.obj;
                    LogUtils.e("info", "选中的瑕疵点参数：" + f_list.toString());
                    break;
                case 88:
                    status0 = (String) msg.obj;
                    break;
                case 111:
                    intense0 = (String) msg.obj;
                    if (searchType == 3000) {
                        shapeChange();
                    }
                    break;
                case 222:
                    eyeClean0 = (String) msg.obj;
                    break;
                case 99:
                    // Code 99 carries no value and only triggers the refresh.
                    if (searchType == 3000) {
                        shapeChange();
                    }
                    break;
                case 100:// 颜色
                    color0 = (String) msg.obj;
                    if (searchType == 3000) {
                        shapeChange();
                    }
                    break;
            }
        }
    }
}
