package com.pritania.app.b56;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.pritania.app.AddPersonal_DiamondActivity;
import com.pritania.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22: inventory management on the menu tab. */
public class InventoryTest extends ToolsBase {
    private View menu;

    private View popup() throws Exception {
        await(() -> shadowOf(app()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        return pop.getContentView();
    }

    private int whiteOnShelf(String supplier) {
        int n = 0;
        for (JsonObject s : server.goods.goods.get("stocks")) {
            if (supplier.equals(s.get("Supplier").getAsString()) && s.get("IsFancy").getAsInt() == 0 && s.get("OnShelves").getAsInt() == 1) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void allWhiteStonesGoOffTheShelfAndBackOn() throws Exception {
        menu = homeTab("13700137000", "gold1234", 4);
        assertTrue(whiteOnShelf("13700137000") > 0);
        click(menu, R.id.header_ll_img);
        popup().findViewById(R.id.ll_isOnShelves).performClick();
        View shelves = popup();
        shelves.findViewById(R.id.rb_looseDiamond).performClick();
        shelves.findViewById(R.id.rb_white).performClick();
        shelves.findViewById(R.id.btn_offShelves).performClick();
        await(() -> whiteOnShelf("13700137000") == 0);

        click(menu, R.id.header_ll_img);
        popup().findViewById(R.id.ll_isOnShelves).performClick();
        shelves = popup();
        shelves.findViewById(R.id.rb_looseDiamond).performClick();
        shelves.findViewById(R.id.rb_white).performClick();
        shelves.findViewById(R.id.btn_onShelves).performClick();
        await(() -> whiteOnShelf("13700137000") > 0);
    }

    /** The add-goods menu's loose-diamond form, as the menu opens it. */
    private Activity addForm() throws Exception {
        menu = homeTab("13700137000", "gold1234", 4);
        click(menu, R.id.header_ll_img);
        popup().findViewById(R.id.ll_add).performClick();
        View add = popup();
        GridView kinds = (GridView) add.findViewById(R.id.gridView_add);
        kinds.performItemClick(kinds.getAdapter().getView(0, null, kinds), 0, 0);
        Activity form = next(home);
        assertTrue(form instanceof AddPersonal_DiamondActivity);
        return form;
    }

    /** Picks the option at {@code index} of a form's option list. */
    private void pick(Activity form, int spinner, int index) throws Exception {
        form.findViewById(spinner).performClick();
        ((ViewGroup) popup().findViewById(R.id.popupWindow_ll)).getChildAt(index).performClick();
    }

    @Test
    public void aLooseDiamondIsAddedToOwnStock() throws Exception {
        Activity form = addForm();
        pick(form, R.id.addDiamond_spinner_shape, 0);
        ((android.widget.TextView) form.findViewById(R.id.addDiamond_edit_weight)).setText("1.02");
        for (int spinner : new int[]{R.id.addDiamond_spinner_color, R.id.addDiamond_spinner_clarity, R.id.addDiamond_spinner_cut,
                R.id.addDiamond_spinner_polish, R.id.addDiamond_spinner_symmetry, R.id.addDiamond_spinner_fluorescence,
                R.id.addDiamond_spinner_place, R.id.addDiamond_spinner_certType, R.id.addDiamond_spinner_milky}) {
            pick(form, spinner, 1);
        }
        ((android.widget.TextView) form.findViewById(R.id.addDiamond_edit_originSN)).setText("B56-0001");
        ((android.widget.TextView) form.findViewById(R.id.addDiamond_edit_certNo)).setText("7654321098");
        ((android.widget.TextView) form.findViewById(R.id.addDiamond_edit_usdKa)).setText("9000");
        form.findViewById(R.id.addDiamond_btn_commit).performClick();
        await(() -> server.goods.goods.get("stocks").stream().anyMatch(s -> "B56-0001".equals(s.get("OriginSN").getAsString())));
        JsonObject stone = server.goods.goods.get("stocks").stream().filter(s -> "B56-0001".equals(s.get("OriginSN").getAsString())).findFirst().get();
        assertEquals("13700137000", stone.get("Supplier").getAsString());
        assertEquals(1.02, stone.get("Weight").getAsDouble(), 0.001);
        assertEquals("E", stone.get("Color").getAsString());
    }

    @Test
    public void theWebAddFormsOpenFromTheAddMenu() throws Exception {
        menu = homeTab("13700137000", "gold1234", 4);
        click(menu, R.id.header_ll_img);
        popup().findViewById(R.id.ll_add).performClick();
        View add = popup();
        add.findViewById(R.id.rb_parcel).performClick();
        GridView kinds = (GridView) add.findViewById(R.id.gridView_add);
        kinds.performItemClick(kinds.getAdapter().getView(0, null, kinds), 0, 0);
        Intent form = shadowOf(home).getNextStartedActivity();
        assertEquals(com.pritania.app.config.HttpUrl.GOODS_PARCEL_ADD_WEB + "?category=1", form.getStringExtra("web_url"));
    }

    @Test
    public void aDiamondSavedWithoutItsWeightIsNotSent() throws Exception {
        Activity form = addForm();
        int stones = server.goods.goods.get("stocks").size();
        pick(form, R.id.addDiamond_spinner_shape, 0);
        form.findViewById(R.id.addDiamond_btn_commit).performClick();
        settle();
        assertEquals(form.getString(R.string.weight_b) + form.getString(R.string.OptionsCannotBeEmpty), ShadowToast.getTextOfLatestToast());
        assertEquals(stones, server.goods.goods.get("stocks").size());
    }
}
