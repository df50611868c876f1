/*
 * Exercises the wallet screens against the test server: the balance, listing, unbinding and adding
 * bank cards, the withdrawal fee check, and the keypad for the pay password. Each test signs in,
 * builds one activity, then walks forward with next(...) to each screen opened from it, checking
 * both the screen text and the server's wallet store. Where a screen was started for a result, the
 * test keeps the started intent before next(...) and feeds the child's result code and intent back
 * with receiveResult, because Robolectric does not deliver the result by itself.
 */
package com.pritania.app.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.pritania.app.R;
import com.pritania.app.myorder.wallet.AddBankcardActivity;
import com.pritania.app.myorder.wallet.BalanceWithdrawActivity;
import com.pritania.app.myorder.wallet.MyWalletActivity;
import com.pritania.app.myorder.wallet.SelectCardActivity;
import com.pritania.app.myorder.wallet.WithdrawCashActivity;
import com.pritania.app.myorder.wallet.MybankCardsActivity;
import com.pritania.app.myorder.wallet.UnbindCardActivity;
import com.pritania.app.myorder.wallet.inputpwdActivity;
import com.pritania.app.newmd.PersonCActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet's balance and bank cards. */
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
        // awaitRows also waits for a laid-out child, so getChildAt(0) below has a row to click.
        awaitRows(cards, list, 2);
        assertTrue(texts(cards), texts(cards).contains("4455"));

        list.getChildAt(0).findViewById(R.id.rl_root).performClick();
        UnbindCardActivity unbind = next(cards);
        unbind.findViewById(R.id.order_address_btn_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.alert_dialog_positive).performClick();
        await(() -> unbind.isFinishing());
        // The unbind screen finishes with result code 3, and the server's list for this user drops
        // from two cards to one: the card that remains ends in 0123.
        assertEquals(3, shadowOf(unbind).getResultCode());
        assertEquals(1, server.wallet.cardsOf(TRADER).size());
        assertEquals("0123", server.wallet.cardsOf(TRADER).get(0).get("AccountNoTail").getAsString());
    }

    /** A card added as a stored-value card is listed as one, not as a credit card. */
    @Test
    public void aCardAddedAsStoredValueIsListedAsOne() throws Exception {
        signInAs("13700137000", "gold1234");
        MybankCardsActivity cards = Robolectric.buildActivity(MybankCardsActivity.class).setup().get();
        cards.findViewById(R.id.ll_addcard).performClick();
        // The intent has to be read before next(...) takes it, because receiveResult below matches
        // the result to this same request.
        Intent toAdd = shadowOf(cards).peekNextStartedActivityForResult().intent;
        AddBankcardActivity add = next(cards);
        ((EditText) add.findViewById(R.id.account)).setText("6228480012345678901");
        ((EditText) add.findViewById(R.id.accountname)).setText("张明");
        ((TextView) add.findViewById(R.id.bankprpvince)).setText("广东"); // as the province picker fills it
        add.findViewById(R.id.order_rb_payType_ohter).performClick();
        add.findViewById(R.id.order_address_btn_submit).performClick();
        await(add::isFinishing);
        shadowOf(cards).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // Exactly one row must follow the add, so this user's list holds only the new card.
        awaitRows(cards, (RecyclerView) cards.findViewById(R.id.recylerView), 1);
        assertTrue(texts(cards), texts(cards).contains(cards.getString(R.string.Stored_value_Card)));
    }

    /** The trader's withdrawal screen, reached from the wallet's available cash. */
    private static BalanceWithdrawActivity withdrawScreen() throws Exception {
        signInAs(TRADER, "pass1234");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        await(() -> texts(wallet).contains("1280.5"));
        wallet.findViewById(R.id.availablecash).performClick();
        WithdrawCashActivity cash = next(wallet);
        cash.findViewById(R.id.withdraw).performClick();
        return next(cash);
    }

    /** An amount no more than the withdrawal fee is refused, and the hint names the fee (2). */
    @Test
    public void anAmountUpToTheFeeShowsTheFee() throws Exception {
        BalanceWithdrawActivity withdraw = withdrawScreen();
        ((EditText) withdraw.findViewById(R.id.cash)).setText("1");
        String shown = ((TextView) withdraw.findViewById(R.id.allbalance)).getText().toString();
        // The pattern accepts text whose only digit is a single 2: text naming a fee of 2 passes,
        // while "12" or a second number fails.
        assertTrue(shown, shown.matches("\\D*2\\D*"));
        // An amount of 1 does not exceed the fee of 2, so submit stays disabled.
        assertFalse(withdraw.findViewById(R.id.order_address_btn_submit).isEnabled());
    }

    /**
     * Clicks the keypad button for each digit. Keys are indexed by d - '0', so '7' picks keys[7];
     * a character that is not a digit indexes outside 0..9 and throws.
     */
    private static void typePassword(Window pad, String digits) {
        int[] keys = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine};
        for (char d : digits.toCharArray()) {
            pad.findViewById(keys[d - '0']).performClick();
        }
    }

    @Test
    public void aWrongPayPasswordOffersARetryAndTheRightOneWithdraws() throws Exception {
        BalanceWithdrawActivity withdraw = withdrawScreen();
        assertTrue(texts(withdraw), texts(withdraw).contains("Fee: ¥2 per withdrawal")); // the fee, 2, fills its place in the text
        withdraw.findViewById(R.id.ll_arrivecard).performClick();
        await(() -> shadowOf(withdraw).peekNextStartedActivityForResult() != null);
        Intent toCards = shadowOf(withdraw).peekNextStartedActivityForResult().intent;
        SelectCardActivity select = next(withdraw);
        select.onItemClick(null, 0); // what tapping the first card does
        shadowOf(withdraw).receiveResult(toCards, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        ((EditText) withdraw.findViewById(R.id.cash)).setText("100");

        withdraw.findViewById(R.id.order_address_btn_submit).performClick();
        typePassword(ShadowDialog.getLatestDialog().getWindow(), "111111");
        // The retry button is looked for on the screen and in the newest dialog.
        await(() -> withdraw.findViewById(R.id.retry) != null || ShadowDialog.getLatestDialog().findViewById(R.id.retry) != null);
        // Until a retry is made, the wrong password leaves the balance at 1280.50.
        assertEquals(1280.50, server.wallet.balanceOf(TRADER), 0.001);

        ShadowDialog.getLatestDialog().findViewById(R.id.retry).performClick();
        // Idling lets the retry bring up the keypad again before digits go into the newest dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        typePassword(ShadowDialog.getLatestDialog().getWindow(), "135790");
        await(() -> server.wallet.balanceOf(TRADER) < 1280);
        // Taking 100 from 1280.50 gives 1180.50. Waiting first for a balance under 1280 keeps this
        // exact check from running before the server has updated.
        assertEquals(1180.50, server.wallet.balanceOf(TRADER), 0.001);
    }

    /** A user with no pay password sets one on the keypad, typing it twice; the server takes it. */
    @Test
    public void aPayPasswordIsSetOnTheKeypad() throws Exception {
        signInAs("13700137000", "gold1234");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // An available-cash text ending in 0.0 shows that the wallet has loaded for this user.
        await(() -> ((TextView) wallet.findViewById(R.id.availablecash)).getText().toString().endsWith("0.0"));
        wallet.findViewById(R.id.paymanager).performClick();
        inputpwdActivity pad = next(wallet);
        // Twelve digits: the same six digits typed twice, the second entry confirming the first.
        typePassword(pad.getWindow(), "246802246802");
        await(pad::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
    }
}
