/*
 * Lays out real screens at the qualifier size, 360x640 dp at xxhdpi (1080x1920 px). It checks that
 * their controls have size and text, and that clicks start the expected screens. lay runs a
 * measure and layout pass on the window so widths and heights exist. shown asserts on one view
 * found by resource id. opened clicks a view and returns the class of the next started activity.
 */
package com.pritania.app.controls;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pritania.app.AppTest;
import com.pritania.app.R;
import com.pritania.app.myorder.wallet.MyWalletActivity;
import com.pritania.app.newhomepage.NewHomePageActivity;
import com.pritania.app.newmd.NewHomeActivity;
import com.pritania.app.newmd.OrderNewActivity;
import com.pritania.app.newmd.fragments.FragmentMeun;
import com.pritania.app.mainchat.ui.activity.PrivacyActivity;
import com.pritania.app.setting.CompleteFileActivity;
import com.pritania.app.setting.LanguageSettingActivity;
import com.pritania.app.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens laid out at 1080x1920 show their controls with size and words, and open what they name. */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ControlsTest extends AppTest {
    static final String ME = "13800138000";

    /**
     * Measures and lays out the decor view at exactly 1080x1920 px, which is 360x640 dp at
     * xxhdpi's factor of 3, so sizes read afterwards are laid-out sizes.
     */
    static void lay(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
    }

    /** The view has size and, when it is a row, a word. */
    static void shown(Activity a, int id, boolean word) {
        View v = a.findViewById(id);
        // The resource entry name lets a failure message name the view.
        String name = a.getResources().getResourceEntryName(id);
        assertTrue(name + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
        // With word false the text check is skipped, for image-only views.
        assertTrue(name + " has no word", !word || texts(v).trim().length() > 0);
    }

    static String opened(Activity from, int id) {
        from.findViewById(id).performClick();
        // Reads the next activity start queued on the application; if the click started nothing
        // this returns null and the chained call throws a NullPointerException.
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void personalCentreRowsHaveWordsAndOpenTheirScreens() throws Exception {
        signIn(ME, "pass1234");
        Activity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.iv_personal_center).performClick();
        Activity person = next(home);
        lay(person);
        for (int id : new int[]{R.id.set_ll_login_rg, R.id.vip, R.id.myorder1, R.id.mywallet, R.id.ll_limits,
                R.id.ll_language, R.id.ll_exchange, R.id.ll_currency, R.id.ll_gold_price, R.id.ll_setting}) {
            shown(person, id, true);
        }
        assertEquals(OrderNewActivity.class.getName(), opened(person, R.id.myorder1));
        assertEquals(MyWalletActivity.class.getName(), opened(person, R.id.mywallet));
        assertEquals(LanguageSettingActivity.class.getName(), opened(person, R.id.ll_language));
        assertEquals(SettingActivity.class.getName(), opened(person, R.id.ll_setting));
        person.findViewById(R.id.vip).performClick();
        // The VIP row opens a popup rather than a screen; its content must include the pay text.
        assertTrue(texts(shadowOf(app()).getLatestPopupWindow().getContentView()).contains(person.getString(R.string.pay_2000)));

        person.findViewById(R.id.ll_limits).performClick();
        Activity upgrade = next(person);
        assertEquals(CompleteFileActivity.class, upgrade.getClass());
        lay(upgrade);
        // The upgrade screen's three card pictures carry no text, so only their size is checked.
        for (int id : new int[]{R.id.complete_iv_personal_card, R.id.complete_iv_identity_card, R.id.complete_iv_personal_license}) {
            shown(upgrade, id, false);
        }
    }

    @Test
    public void legacyHomeShowsTheScanButtonAndTheAds() throws Exception {
        signIn(ME, "pass1234");
        Activity legacy = Robolectric.buildActivity(NewHomePageActivity.class).setup().get();
        lay(legacy);
        shown(legacy, R.id.homePage_iv_scan, false);
        // The ad pager's height is 3/7 of the 1080 px width: 1080*3 = 3240, and 3240/7 = 462 with
        // integer division.
        assertEquals(1080 * 3 / 7, legacy.findViewById(R.id.wellComeFragment_vp).getHeight());
    }

    @Test
    public void shareAppOpensTheShareDialog() throws Exception {
        signIn(ME, "pass1234");
        Activity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(4).performClick();
        await(() -> true);
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMeun) {
                ViewPager pages = f.getView().findViewById(R.id.vp);
                // Turns the menu's pager to its last page, the page whose share row is clicked
                // next.
                pages.setCurrentItem(pages.getAdapter().getCount() - 1);
                await(() -> true);
                pages.findViewById(R.id.tr_share).performClick();
            }
        }
        Activity share = next(home);
        share.findViewById(R.id.btn_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.share_gridView);
        // The share dialog's grid offers five targets; the first must be WeChat with an icon.
        assertEquals(5, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertTrue(texts(cell).contains(share.getString(R.string.share_weChat)));
        assertTrue(((ImageView) cell.findViewById(R.id.imageView1)).getDrawable() != null);
        dialog.findViewById(R.id.share_cancel).performClick();
        // The cancel button must close the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void bothMomentPrivacyListsShowTheirRows() throws Exception {
        // Seeds the server with the same friend in both privacy lists before sign-in, so each list
        // screen has one row to show.
        server.chat.notAllowed.computeIfAbsent(ME, k -> new LinkedHashMap<>()).put("13600136003", "2026-01-01 10:00:00");
        server.chat.notShown.computeIfAbsent(ME, k -> new LinkedHashMap<>()).put("13600136003", "2026-01-01 10:00:00");
        signIn(ME, "pass1234");
        // Nothing in the app opens the privacy screen: it is started as the entry of these two lists.
        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        lay(privacy);
        for (int id : new int[]{R.id.privacy_ll_no_share_moments, R.id.privacy_ll_hide_his_moments}) {
            shown(privacy, id, true);
            privacy.findViewById(id).performClick();
            Activity list = next(privacy);
            ListView rows = list.findViewById(R.id.follow_lv);
            await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
            String row = texts(rows.getAdapter().getView(0, null, rows));
            // Each row must show the friend's name and the delete action.
            assertTrue(row, row.contains("Wang Fang") && row.contains(list.getString(R.string.delete)));
        }
    }

    @Test
    public void theManifestDeclaresThePermissionsTheCodeAsksFor() throws Exception {
        // Reads the permissions requested in the app's manifest, as the package manager reports
        // them.
        List<String> declared = Arrays.asList(app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        for (String p : new String[]{"CAMERA", "READ_EXTERNAL_STORAGE", "WRITE_EXTERNAL_STORAGE", "READ_MEDIA_IMAGES",
                "READ_MEDIA_VIDEO", "CALL_PHONE"}) {
            assertTrue(p, declared.contains("android.permission." + p));
        }
    }
}
