/*
 * Robolectric tests that sign in against the stub server from AppTest, then build parcel, inlay,
 * certificate and calculator screens straight from intents. They check that each screen starts,
 * survives taps on missing pictures, loads data and pictures from the stub, and puts the picked
 * values into its upload parameters. Every test but the picture one signs in first; the picture
 * test seeds the stub object store instead.
 */
package com.pritania.app.tools;

import android.app.Activity;
import android.content.Intent;

import com.pritania.app.AppTest;
import com.pritania.app.R;
import com.pritania.app.models.InlaysBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Certificate, price-tool and inventory screens that nothing in the app opens any more still open. */
public class ScreensTest extends AppTest {
    @Test
    public void theUnreachedScreensOpen() throws Exception {
        signIn("13800138000", "pass1234");
        // Failures are collected instead of thrown, so one broken screen does not hide the others,
        // and a single assertion at the end reports them all.
        StringBuilder failed = new StringBuilder();
        for (String name : new String[]{"calculator.CalculatorActivity", "calculator.DiamondBuyBackActivity",
                "products.certificate.ui.GIACertDetailActivity",
                "products.inlays.activity.Edit_Activity", "products.inlays.activity.Inlays_Detail_Activity",
                "products.inlays.activity.Inlays_Detail_ForIM_Activity", "products.inlays.activity.SearchResultActivity_Inlays",
                "products.parcel.AddBaoHuoActivity_Ruby", "products.parcel.AddBaoHuoActivity_white",
                "products.parcel.BaoHuoDetailActivity", "products.parcel.BaoHuoDetail_KuCun_Activity",
                "products.parcel.BaoHuoImgActivity", "products.parcel.SearchResultActivity_BaoHuo"}) {
            try {
                // Names are resolved under the app package by reflection; asSubclass throws if a
                // class is not an Activity, and that is caught and recorded like a start-up
                // failure.
                Class<? extends Activity> type = Class.forName("com.pritania.app." + name).asSubclass(Activity.class);
                InlaysBean.RowsEntity inlay = new InlaysBean.RowsEntity();
                inlay.Images = "";
                // One intent carries every extra the listed screens are given, so the same intent
                // serves each of them; a screen simply leaves unread extras unused.
                Intent intent = new Intent().putExtra("InlaysBean", inlay).putExtra("token", "")
                        .putExtra("BaoHuoDataBean", new com.pritania.app.models.BaoHuoBean().new RowsEntity())
                        .putExtra("imgUrl", server.base() + "media/1.jpg").putExtra("paramsMap", new java.util.HashMap<String, Object>());
                Robolectric.buildActivity(type, intent).setup();
                await(() -> true);
            } catch (Throwable e) {
                // Records the throwable with its top stack frame, falling back to nothing when the
                // throwable carries no stack trace.
                failed.append(name).append(": ").append(e).append(" at ").append(e.getStackTrace().length > 0 ? e.getStackTrace()[0] : "").append('\n');
            }
        }
        // The collected text is the assertion message, so a failing run names each screen that did
        // not open and where it broke.
        assertTrue(failed.toString(), failed.length() == 0);
    }

    /** A parcel without pictures: tapping its picture on either detail screen, or saving it, does not crash. */
    @Test
    public void aParcelWithoutPicturesCanBeTappedAndSaved() throws Exception {
        signIn("13800138000", "pass1234");
        // A freshly built row with no fields set, so the parcel has no pictures.
        com.pritania.app.models.BaoHuoBean.RowsEntity parcel = new com.pritania.app.models.BaoHuoBean().new RowsEntity();
        Activity detail = Robolectric.buildActivity(com.pritania.app.products.parcel.BaoHuoDetailActivity.class,
                new Intent().putExtra("token", "abc").putExtra("BaoHuoDataBean", parcel)).setup().get();
        detail.findViewById(R.id.addBaoHuo_iv_pic).performClick();
        Activity stock = Robolectric.buildActivity(com.pritania.app.products.parcel.BaoHuoDetail_KuCun_Activity.class,
                new Intent().putExtra("token", "").putExtra("tag", 1000).putExtra("BaoHuoDataBean", parcel)).setup().get();
        stock.findViewById(R.id.addBaoHuo_iv_pic).performClick();
        stock.findViewById(R.id.addBaoHuo_btn_commit).performClick();
        // Saving the empty parcel must end in the busy-message toast rather than in a crash.
        assertEquals("系统繁忙请稍后再试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The parcel a chat card names is looked up by its ID (rows as objects) and shown. */
    @Test
    public void theChatCardsParcelIsShown() throws Exception {
        signIn("13800138000", "pass1234");
        // The first parcel from the stub server's goods data; its ID opens the screen and its
        // Weight is the expected value.
        com.google.gson.JsonObject parcel = server.goods.goods.get("parcels").get(0);
        Activity detail = Robolectric.buildActivity(com.pritania.app.products.parcel.BaoHuoDetailForIMRonglActivity.class,
                new Intent().putExtra("id", parcel.get("ID").getAsString())).setup().get();
        android.widget.TextView weight = detail.findViewById(R.id.baohuo_im_tv_weight);
        // The weight arrives after an asynchronous lookup, so the test waits until the field has
        // text.
        await(() -> weight.getText().length() > 0);
        // Compared as numbers with a 0.001 tolerance, so differently formatted text such as "1.50"
        // still matches a stored 1.5.
        assertEquals(parcel.get("Weight").getAsDouble(), Double.parseDouble(weight.getText().toString()), 0.001);
    }

    /** The parcel picture screen shows the 800x800 picture of the one it is given. */
    @Test
    public void theParcelPictureIsShownLarge() throws Exception {
        // Only the 800x800 object exists while the screen is given the 400x400 URL, so the picture
        // loads only if the screen switches to the larger size.
        server.oss.putObject("parcels/p1_800x800.jpg", com.pritania.stub.OssApi.PNG);
        Activity shown = Robolectric.buildActivity(com.pritania.app.products.parcel.BaoHuoImgActivity.class,
                new Intent().putExtra("imgUrl", server.oss.url("parcels/p1_400x400.jpg"))).setup().get();
        android.widget.ImageView iv = shown.findViewById(R.id.iv);
        // Either drawable type counts as loaded, since Glide may show the bitmap directly or wrap
        // it in a cross-fade transition.
        await(() -> iv.getDrawable() instanceof android.graphics.drawable.TransitionDrawable
                || iv.getDrawable() instanceof com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable);
    }

    /** A colour parcel's intensity and its notes, picked and typed on either upload form, go with the listing. */
    @Test
    public void aColourParcelSendsItsIntensity() throws Exception {
        signIn("13800138000", "pass1234");
        java.io.File photo = java.io.File.createTempFile("parcel", ".jpg");
        for (Class<? extends Activity> type : java.util.Arrays.asList(com.pritania.app.products.parcel.AddBaoHuoActivity_white.class,
                com.pritania.app.products.parcel.AddBaoHuoActivity_Ruby.class)) {
            Activity form = Robolectric.buildActivity(type, new Intent().putExtra("tag", 2000)).setup().get();
            org.robolectric.util.ReflectionHelpers.setField(form, "picUri", photo.getPath()); // as the camera leaves it
            ((android.widget.TextView) form.findViewById(R.id.addBaoHuo_edit_diamondNo)).setText("P-1");
            // Each spinner opens a popup window, and clicking its first row picks the first
            // option; for the intensity spinner that option is expected to be "faint".
            for (int id : new int[]{R.id.addBaoHuo_spinner_diamondShape, R.id.addBaoHuo_spinner_diamondPlace, R.id.addBaoHuo_spinner_diamondSize,
                    R.id.addBaoHuo_spinner_diamondColor, R.id.addBaoHuo_spinner_diamondIntense, R.id.addBaoHuo_spinner_diamondClarity}) {
                form.findViewById(id).performClick();
                android.view.View box = ((android.view.ViewGroup) org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow()
                        .getContentView().findViewById(R.id.popupWindow_ll)).getChildAt(0);
                box.performClick();
            }
            ((android.widget.TextView) form.findViewById(R.id.addBaoHuo_edit_diamondIntense_info)).setText("even colour");
            ((android.widget.TextView) form.findViewById(R.id.addBaoHuo_edit_diamondWeight)).setText("1.2");
            ((android.widget.TextView) form.findViewById(R.id.addBaoHuo_edit_diamondPrice)).setText("900");
            form.findViewById(R.id.addBaoHuo_btn_commit).performClick();
            // The parameters are read back from the form's own field after commit, without waiting
            // on any network reply.
            java.util.Map<String, Object> sent = org.robolectric.util.ReflectionHelpers.getField(form, "paramMap");
            // The form's class name is the assertion message, so a failure shows which of the two
            // upload forms dropped the value.
            assertEquals(type.getSimpleName(), "faint", sent.get("Intensity"));
            assertEquals(type.getSimpleName(), "even colour", sent.get("IntensityDesc"));
        }
    }
}
