/*
 * Shows a confirm dialog through the AlertDialog builder; its positive button calls
 * StatisticsMethodUtils.connectRongIM with the RONGIM_* values that SaveUserInfoUtils saved in
 * "userinfo".
 */
package com.pritania.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.pritania.app.view.AlertDialog;

public class ShowDialogUstils {
    public static void showDialog(final Context context, String title, String msg, boolean cancelable, final String yes, String no) {
        new AlertDialog(context).builder().setTitle(title)
                .setMsg(msg).setCancelable(cancelable)
                .setPositiveButton(yes,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferences sp;
                                Context ctx=context;
                                sp=ctx.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                                // Values are read in the order NICK, USER, TOKEN, PORTRAIT and
                                // passed by position in that order, matching the call in saveUser;
                                // a missing key gives an empty string.
                                String rongtoken=sp.getString("RONGIM_NICK", "");
                                String rongid=sp.getString("RONGIM_USER", "");
                                String rongnike=sp.getString("RONGIM_TOKEN","");
                                String rongportrait=sp.getString("RONGIM_PORTRAIT","") ;
                                // The last argument is true here, while saveUser passes false.
                                StatisticsMethodUtils.connectRongIM(context, rongtoken, rongid, rongnike,rongportrait,true);
                            }
                        }).setNegativeButton(no, new View.OnClickListener() {
            // The negative listener does nothing itself.
            @Override
            public void onClick(View v) {
            }
        }).show();
    }
}
