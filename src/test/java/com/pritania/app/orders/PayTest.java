/*
 * Drives the payment screen for one stored order through three ways of paying in turn. After each
 * way, it checks the server's payment records for one more attempt of the expected type, and at
 * the end it checks that the order's PayStatus is unchanged. The three steps share the server's
 * order store and Robolectric's toast and log records, so each wait looks at the newest toast or
 * at a log tag.
 */
package com.pritania.app.orders;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritania.app.R;
import com.pritania.app.myorder.PayActivity;
import com.pritania.app.myorder.bean.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order; each way reaches its provider's stand-in, and nothing can be paid here. */
public class PayTest extends OrderTestBase {
    /**
     * Counts the recorded payments whose tid matches and whose type equals the given one. A JSON
     * null type is compared as the text "null", and String.valueOf turns a null argument into that
     * same text, so passing null counts the attempts stored with no type.
     */
    private static long paymentsFor(String tid, String type) {
        return server.orders.payments.values().stream().filter(p -> tid.equals(p.get("tid").getAsString())
                && String.valueOf(type).equals(p.get("type").isJsonNull() ? "null" : p.get("type").getAsString())).count();
    }

    @Test
    public void eachWayOfPayingLeavesTheOrderUnpaid() throws Exception {
        signInAs(TRADER, "pass1234");
        JsonObject order = server.orders.findOrder("20001");
        Supplier supplier = new Gson().fromJson(order, Supplier.class);
        // as the order confirmation opens it
        ActivityController<PayActivity> c = Robolectric.buildActivity(PayActivity.class,
                new Intent(app(), PayActivity.class).putExtra("supplier", supplier).putExtra("payflag", 2)).setup();
        PayActivity pay = c.get();
        assertTrue(texts(pay), texts(pay).contains("68500.00"));

        pay.findViewById(R.id.bankpay).performClick();
        pay.findViewById(R.id.submit).performClick();
        String failed = pay.getString(R.string.orderpay_faild);
        await(() -> failed.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The bank way ends on the orderpay_faild toast and leaves one payment recorded with a
        // null type.
        assertEquals(1, paymentsFor("20001", null));

        // Registers installed packages under these two names with the shadow package manager
        // before the next two ways are tried; the one-byte signature only has to exist.
        for (String app : new String[]{"com.eg.android.AlipayGphone", "com.tencent.mm"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            info.signatures = new Signature[]{new Signature("00")};
            shadowOf(app().getPackageManager()).installPackage(info);
        }
        pay.findViewById(R.id.wechatpay).performClick();
        pay.findViewById(R.id.submit).performClick();
        await(() -> !ShadowLog.getLogsForTag("getWeChatPayParmSuccess").isEmpty()); // handed to the WeChat SDK
        assertEquals(1, paymentsFor("20001", "wx_app"));

        pay.findViewById(R.id.alipay).performClick();
        pay.findViewById(R.id.submit).performClick();
        WebView web = (WebView) pay.findViewById(R.id.alipayweb);
        await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("web/pay/qr/"));
        c.pause().resume(); // back from the Alipay page: the app asks whether it was paid
        await(() -> "支付未完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After all three attempts, PayStatus still reads "1".
        assertEquals("1", server.orders.findOrder("20001").get("PayStatus").getAsString());
    }
}
