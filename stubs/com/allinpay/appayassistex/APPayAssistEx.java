// Stand-in for com.allinpay.appayassistex.APPayAssistEx (Allinpay payment assistant SDK), which no registry serves.
// Billing stand-in: no payment is ever made. The result goes back to the Activity's onActivityResult, as the real SDK's
// payment screen does, with request code 1356 and a "result" JSON that says the order is not paid.
package com.allinpay.appayassistex;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class APPayAssistEx {
    public static final int REQUESTCODE = 1356;

    public static void startPay(final Activity activity, String payJson, String serverMode, String fileProviderAuthority) {
        final Intent data = new Intent();
        try {
            JSONObject result = new JSONObject();
            result.put("allinpay_pay_res", "allinpay_pay_fail");
            result.put("payAmount", "");
            result.put("payTime", "");
            result.put("payOrderId", "");
            data.putExtra("result", result.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUESTCODE, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
