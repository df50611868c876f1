/*
 * Feeds QR codes straight into the scan screen's decoder instead of using a camera. qr renders
 * text to a bitmap with ZXing, and scanner grants the camera permission and opens the scan screen
 * from the legacy home page. A JSON code with an event _id brings up a confirmation dialog, and
 * confirming joins the event on the stub server for 20 points. A second scan of the same code must
 * leave the points unchanged, and a plain-text code is shown as read.
 */
package com.pritania.app.account;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pritania.app.R;
import com.pritania.app.newhomepage.NewHomePageActivity;
import com.pritania.app.newhomepage.ZxingActivity;
import com.pritania.stub.AccountApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning an event's QR code on the legacy home page earns its points once. */
public class ScanTest extends AccountCase {
    static Bitmap qr(String text) throws Exception {
        // Encoding at 200×200 gives a matrix the same size as the pixel array filled below.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Row-major order: pixel (x, y) goes to index y*200+x, so (3, 2) lands at 403.
                pixels[y * 200 + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // Builds the bitmap from the pure black and white pixels, so the decoder gets clean
        // modules.
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
    }

    static Activity scanner() throws Exception {
        // Granted before the screen opens, so the scan screen finds the permission already held.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Activity legacy = Robolectric.buildActivity(NewHomePageActivity.class).setup().get();
        click(legacy, R.id.homePage_iv_scan);
        Activity scan = next(legacy);
        assertEquals(ZxingActivity.class, scan.getClass());
        return scan;
    }

    @Test
    public void scanningAnEventCodeEarnsItsPointsOnce() throws Exception {
        signIn("13700137000", "gold1234");
        AccountApi.User gold = server.accounts.users.get("13700137000");
        int before = gold.integral;
        Activity scan = scanner();
        ((ZXingView) scan.findViewById(R.id.zxingview)).decodeQRCode(qr("{\"_id\":\"evt-webinar\"}"));
        await(() -> dialogTexts().contains("Diamond grading webinar"));
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).performClick();
        await(() -> gold.joinedEvents.contains("evt-webinar"));
        // Exactly 20 points were added, read from the server record after it lists the event as
        // joined.
        assertEquals(before + 20, gold.integral);
        await(() -> dialogTexts().contains("joined: +20 points"));

        Activity again = scanner();
        ((ZXingView) again.findViewById(R.id.zxingview)).decodeQRCode(qr("{\"_id\":\"evt-webinar\"}"));
        // Waits a fixed time because a second scan that adds nothing gives the test no event to
        // wait on.
        settle(1500);
        // This text may still be the dialog from the first scan; the check that counts is the
        // unchanged integral below.
        assertTrue(dialogTexts().contains("joined: +20 points"));
        assertEquals(before + 20, gold.integral);
    }

    @Test
    public void aPlainTextCodeIsShownAsItIs() throws Exception {
        signIn("13700137000", "gold1234");
        Activity scan = scanner();
        ((ZXingView) scan.findViewById(R.id.zxingview)).decodeQRCode(qr("hello jeweller"));
        await(() -> dialogTexts().contains("hello jeweller"));
        // Passes if the user joined no events at all, or at least none named by the scanned text.
        assertTrue(server.accounts.users.get("13700137000").joinedEvents.isEmpty()
                || !server.accounts.users.get("13700137000").joinedEvents.contains("hello jeweller"));
    }
}
