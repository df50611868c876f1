package com.pritania.app.b8;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.pritania.app.R;
import com.pritania.app.myorder.wallet.MyWalletActivity;
import com.pritania.app.myorder.wallet.MybankCardsActivity;
import com.pritania.app.myorder.wallet.UnbindCardActivity;
import com.pritania.app.newmd.PersonCActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: the wallet's balance and bank cards. */
public class WalletTest extends OrderTestBase {
    @Test
    public void theBalanceShowsAndACardIsUnbound() throws Exception {
        signInAs(TRADER, "pass1234");
        Activity person = Robolectric.buildActivity(PersonCActivity.class).setup().get();
        person.findViewById(R.id.mywallet).performClick();
        MyWalletActivity wallet = next(person);
        await(() -> texts(wallet).contains("1280.5"));

        wallet.findViewById(R.id.mycards).performClick();
        MybankCardsActivity cards = next(wallet);
        RecyclerView list = (RecyclerView) cards.findViewById(R.id.recylerView);
        awaitRows(cards, list, 1);
        assertTrue(texts(cards), texts(cards).contains("4455"));

        list.getChildAt(0).findViewById(R.id.rl_root).performClick();
        UnbindCardActivity unbind = next(cards);
        unbind.findViewById(R.id.order_address_btn_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.alert_dialog_positive).performClick();
        await(() -> unbind.isFinishing());
        assertEquals(3, shadowOf(unbind).getResultCode());
        assertEquals("[]", String.valueOf(server.wallet.cardsOf(TRADER)));
    }
}
