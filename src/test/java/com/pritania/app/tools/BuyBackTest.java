package com.pritania.app.tools;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.calculator.DiamondBuyBackActivity;
import com.pritania.stub.ToolsApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The buy-back valuation on the tools tab, and its contacts. */
public class BuyBackTest extends ToolsBase {
    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    @Test
    public void gradesAndWeightAreValuedByTheServerAndContactsListed() throws Exception {
        View tools = tool("13700137000", "gold1234", 3);
        ((EditText) tools.findViewById(R.id.buy_back_ed_weight)).setText("1.5");
        for (int choice : new int[]{R.id.buy_back_btn_E, R.id.buy_back_btn_vs1, R.id.buy_back_rb_shape_other}) {
            settle(); // each choice asks anew: the answers are let in one at a time
            click(tools, choice);
        }
        settle();
        double valuation = Math.round(ToolsApi.price(false, ToolsApi.band(1.5, false), 1, 3) * 0.7 * 1.5 * 100) / 100.0;
        await(() -> text(tools, R.id.buy_back_tv_rmb).length() > 0);
        assertEquals(money(valuation), text(tools, R.id.buy_back_tv_dollar));
        assertEquals(money(valuation * server.tools.exchangeRate), text(tools, R.id.buy_back_tv_rmb));
        assertEquals(money(valuation / 1.5) + "/Ct", text(tools, R.id.buy_back_tv_dollar_carat));

        click(tools, R.id.buy_back_btn_contact);
        await(() -> shadowOf(app()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        await(() -> true);
        long staff = server.accounts.users.values().stream().filter(u -> "support".equals(u.role)).count();
        for (int id : new int[]{R.id.buy_back_pop_lv_pritania_account, R.id.buy_back_pop_lv_weChat, R.id.buy_back_pop_lv_skype}) {
            ListView list = (ListView) pop.getContentView().findViewById(id); // the account, WeChat and Skype sections
            assertEquals(staff, list.getChildCount()); // each row laid out on screen
            String nick = ((TextView) list.getChildAt(0).findViewById(R.id.buy_back_item_tv)).getText().toString();
            assertTrue(nick, server.accounts.users.values().stream().anyMatch(u -> "support".equals(u.role) && u.nick.equals(nick)));
        }
    }

    /** A lone point typed while a valuation is on its way: the answer is shown, per carat of the weight it priced. */
    @Test
    public void aLonePointTypedWhileTheToolsValuationComesBackIsNoCrash() throws Exception {
        View tools = tool("13700137000", "gold1234", 3);
        settle();
        typeALonePointWhileValuing(tools);
    }

    /** A lone point typed while a valuation is on its way: the answer is shown, per carat of the weight it priced (the old screen). */
    @Test
    public void aLonePointTypedWhileAValuationComesBackIsNoCrash() throws Exception {
        logIn("13700137000", "gold1234");
        Activity page = Robolectric.buildActivity(DiamondBuyBackActivity.class, new Intent()).setup().get();
        typeALonePointWhileValuing(page.getWindow().getDecorView());
    }

    private void typeALonePointWhileValuing(View root) throws Exception {
        click(root, R.id.buy_back_btn_E); // asks at the default 0.3 ct
        ((EditText) root.findViewById(R.id.buy_back_ed_weight)).setText(".");
        await(() -> text(root, R.id.buy_back_tv_dollar).length() > 0);
        assertEquals(money(Double.parseDouble(text(root, R.id.buy_back_tv_dollar)) / 0.3) + "/Ct", text(root, R.id.buy_back_tv_dollar_carat));
    }

    @Test
    public void withoutThePermissionTheToolStaysClosed() throws Exception {
        View tools = tool("guest", "guest", 3);
        assertEquals(app().getString(R.string.buy_back_no_permission), ShadowToast.getTextOfLatestToast());
        assertNotEquals(3, ((android.support.v4.view.ViewPager) tools.findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void swipingToTheToolWithoutThePermissionTurnsBack() throws Exception {
        View tools = homeTab("guest", "guest", 2);
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) tools.findViewById(R.id.vp);
        pages.setCurrentItem(3); // as a swipe ends on the buy-back page
        await(() -> true);
        assertEquals(app().getString(R.string.buy_back_no_permission), ShadowToast.getTextOfLatestToast());
        assertNotEquals(3, pages.getCurrentItem());
        assertEquals(pages.getCurrentItem(), ((com.flyco.tablayout.SlidingTabLayout) tools.findViewById(R.id.tl_title)).getCurrentTab());
    }
}
