/*
 * Shows two-button dialogs built with the app's AlertDialog builder: one reports the pressed
 * button and a caller-chosen code to a listener, and the other opens CompleteFileActivity from its
 * positive button.
 */
package com.pritania.app.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.pritania.app.setting.CompleteFileActivity;
import com.pritania.app.view.AlertDialog;

public class AlertDialogUtil {

    /**
     * Created when the class is first initialized and bound to that thread's Looper, so first use
     * must come from a thread with a Looper; listener calls run there.
     */
    private static Handler mHandler = new Handler();
    /**
     * Joining with an empty string turns a null title, message or button text into the text
     * "null". The listener is posted, so it runs after click handling returns, and actionCode
     * comes back unchanged so one listener can tell dialogs apart.
     */
    public static void showAlertDialog(final Context context, String title, String msg, String negbtn, String posbtn, final int actionCode, final AlertDialogItemClickListener itemClickListener) {
        new AlertDialog(context).builder().setTitle("" + title)
                .setMsg("" + msg).setPositiveButton("" + posbtn, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (itemClickListener != null) {
                            itemClickListener.onAlertDialogItemClick(true, actionCode);
                        }
                    }
                });

            }
        }).setNegativeButton("" + negbtn, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (itemClickListener != null) {
                            itemClickListener.onAlertDialogItemClick(false, actionCode);
                        }
                    }
                });
            }
        }).show();
    }

    /**
     * 查看个人全部资质
     */
    public static void showCompleteFileDialog(final Context context, String title, String msg, String negbtn, String complete, final int actionCode) {
        // The title is passed as given, without the empty-string join used for the other texts.
        new AlertDialog(context).builder().setTitle(title)
                .setMsg("" + msg).setPositiveButton("" + complete, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CompleteFileActivity.class);
                context.startActivity(intent);

            }
        }).setNegativeButton("" + negbtn, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    public interface AlertDialogItemClickListener {
        public void onAlertDialogItemClick(boolean isConfirm, int actionCode);
    }

}
