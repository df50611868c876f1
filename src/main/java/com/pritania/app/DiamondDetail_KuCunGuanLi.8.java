package com.pritania.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.products.stocks.OssResultListener;
import com.pritania.app.products.stocks.OssUploadUtil;
import com.pritania.app.specailproduct.adapter.ImagePickerAdapter;
import java.util.ArrayList;
import java.util.List;

public class DiamondDetail_KuCunGuanLi extends Activity implements VolleyUtils.OnDownDataCompletedListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnClickListener, OssUploadUtil.OssUploadUtilListener, OssResultListener {


    TextView color;

    private Context context = DiamondDetail_KuCunGuanLi.this;


    private int width;
    private int height;
    private LinearLayout popupWindow_ll;


    private String info;
    private List<String> myList = new ArrayList<>();
    private List<String> list = new ArrayList<>();
    private List<String> b_list = new ArrayList<>();
    private List<String> f_list = new ArrayList<>();

    /**
     * Builds a popup of one CheckBox per data entry. num 55 and 77 make it multi-select (marks go
     * to b_list or f_list), any other num is single-select. marks must be at least as long as
     * data, since marks[i] pairs with data[i].
     */
    private void showPopupWindow(View view, final String[] data, final TextView textView, final String[] marks, final boolean tag, final int num) {

        LinearLayout.LayoutParams params;
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pupop_window, null);

        //创建PopupWindow的实例
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //设置PopupWindow在窗口内能触发touch事件
        popupWindow.setTouchable(true);

        // Returning false leaves touches to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // A non-null background lets touches outside close the popup on older platform versions.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.checkbox_pressed));

        popupWindow_ll = (LinearLayout) contentView.findViewById(R.id.popupWindow_ll);

        final CheckBox[] boxs = new CheckBox[data.length];

        for (int i = 0; i < data.length; i++) {

            boxs[i] = new CheckBox(context);
            // Hides the check mark, so checked state shows only through the background and
            // text-colour selectors.
            boxs[i].setButtonDrawable(new ColorDrawable(0)); // 设置为空drawable即可
            boxs[i].setTextSize(14);
            boxs[i].setBackgroundResource(R.drawable.popupwindow_bg);
            boxs[i].setTextColor(getResources().getColorStateList(R.color.popup_selector_bg));
            boxs[i].setText(data[i]);
            boxs[i].setGravity(Gravity.CENTER);
            if (num == 77 || num == 55) {
                // multi-select: checked items are collected into a comma-separated list
                myList.clear();
                list.clear();
                if (num == 77) f_list.clear();
                if (num == 55) b_list.clear();

                final int finalI = i;
                boxs[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            textView.setText(buttonView.getText());
                            if (tag) {
                                myList.add(buttonView.getText().toString());
                                if (num == 77) {
                                    f_list.add(marks[finalI]);
                                }
                                if (num == 55) {
                                    b_list.add(marks[finalI]);
                                }
                                info = myList.toString();
                                // toString gives "[a, b]", and trimming the brackets leaves "a,
                                // b". An empty list gives "[]" and so an empty label.
                                info = info.substring(1, info.length() - 1);
                                int len = info.length();
                                textView.setText(info);
                                LogUtils.e("info", "num:" + num + ",黑点：" + b_list.toString() + "瑕疵：" + f_list.toString());
                            }
                        } else {
                            // Removes by label text, so if two entries share a label the first
                            // equal one is removed.
                            myList.remove(buttonView.getText().toString());
                            list.remove(marks[finalI]);
                            info = myList.toString();
                            info = info.substring(1, info.length() - 1);
                            textView.setText(info);

                            if (num == 77) {
                                f_list.remove(marks[finalI]);
                            }
                            if (num == 55) {
                                b_list.remove(marks[finalI]);
                            }
                            LogUtils.e("info", "num:" + num + ",黑点：" + b_list.toString() + ",瑕疵：" + f_list.toString());
                        }
                    }
                });
                // Half the width by 1/18 of the height, e.g. 1080x1920 gives 540x106. width and
                // height must be set before this runs, or the boxes get zero size.
                params = new LinearLayout.LayoutParams(width / 2, height / 18);
                popupWindow_ll.addView(boxs[i], params);

                View view2 = new View(getApplicationContext());
                view2.setBackgroundColor(Color.parseColor("#D3D3D3"));
                // A 2 px divider follows each multi-select box.
                params = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
                popupWindow_ll.addView(view2, params);

            } else {
                final int finalI = i;
                boxs[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // show only the text inside the parentheses, if any
                            if (buttonView.getText().toString().contains("(")) {
                                // For "Round(RD)" the split gives "RD)", and dropping the last
                                // character shows "RD". This assumes ")" is the final character.
                                String[] str = buttonView.getText().toString().split("\\(");
                                String midstr = str[1].substring(0, str[1].length() - 1);
                                textView.setText(midstr);
                            } else {
                                textView.setText(buttonView.getText());
                            }

                            if (tag) {
                                Message message = new Message();
                                message.what = num;
                                message.obj = marks[finalI];
                                LogUtils.e("info", "原数据：" + marks[finalI] + ",===" + marks.length);
                                // Called directly, so the handler runs at once on this thread
                                // rather than through the message queue. what carries num and obj
                                // carries the mark.
                                myHandler.handleMessage(message);
                            }
                            // Single-select closes on the first pick. The boxes share no group, so
                            // closing is what keeps only one choice.
                            popupWindow.dismiss();

                        }
                    }
                });
                params = new LinearLayout.LayoutParams(width / 2, height / 18);
                popupWindow_ll.addView(boxs[i], params);
            }
        }

        // These num values open at the left edge. Others are shifted right by 6/15 of the width,
        // e.g. 1080 px gives 432 px.
        if (num == 22 || num == 33 || num == 44 || num == 55 || num == 66 || num == 77 || num == 88 || num == 111) {
            popupWindow.showAtLocation(findViewById(R.id.diamondDetail_myKuCun_ll), Gravity.LEFT, 0, 0);
        } else {
            popupWindow.showAtLocation(findViewById(R.id.diamondDetail_myKuCun_ll), Gravity.LEFT, width * 6 / 15, 0);

        }
    }

    private MyHandler myHandler = new MyHandler();
}
