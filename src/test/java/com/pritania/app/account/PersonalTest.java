/*
 * Drives the personal centre screen against the stub server's user records. personalCentre signs
 * in, builds the home screen, taps its personal-centre icon and returns the screen that tap
 * started. Each test then taps rows on the centre and checks two things: which screen opens, and
 * which fields change on the shared user objects in server.accounts.users. Tests that change those
 * shared objects set the fields back afterwards, so later steps see the fixture values again.
 * backTo replays the centre's start callback so it reloads as if a screen above it had closed.
 */
package com.pritania.app.account;

import android.app.Activity;
import android.widget.ListView;

import com.pritania.app.R;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.newmd.NewHomeActivity;
import com.pritania.app.setting.GoldPriceActivity;
import com.pritania.app.setting.RateSettingActivity;
import com.pritania.app.setting.UserInfoActivity;
import com.pritania.stub.AccountApi;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The personal centre — profile and nickname, points, rate, currency and the gold price markup entry. */
public class PersonalTest extends AccountCase {
    /**
     * Signs in before building the home screen, so that screen and the centre it opens belong to
     * this account.
     */
    static Activity personalCentre(String user, String passwd) throws Exception {
        signIn(user, passwd);
        Activity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        click(home, R.id.iv_personal_center);
        return next(home);
    }

    /** The centre comes to the front again, as when the screen it opened closes. */
    static void backTo(Activity person) {
        // Calls onStart directly through the instrumentation instead of a lifecycle controller.
        // Whatever the centre reloads on start runs again on the same activity, and no new
        // activity is built.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStart(person);
    }

    @Test
    public void profilePointsRateAndCurrency() throws Exception {
        // This is the server's own record. A field set here is what the next request sees, and
        // later checks read the app's saves back from it.
        AccountApi.User trader = server.accounts.users.get("13800138000");
        trader.isRetailer = true;
        Activity person = personalCentre("13800138000", "pass1234");
        // The points label only has to start with the integral, so text after the number does not
        // fail the check.
        await(() -> ((android.widget.TextView) person.findViewById(R.id.text_integral)).getText().toString()
                .startsWith(String.valueOf(trader.integral)));
        await(() -> texts(person).contains("Li Gems Trading Co."));

        click(person, R.id.set_ll_login_rg);
        Activity profile = next(person);
        assertEquals(UserInfoActivity.class, profile.getClass());
        await(() -> "Trader Li".equals(((android.widget.TextView) profile.findViewById(R.id.ed_info_home_nick)).getText().toString()));
        type(profile, R.id.ed_info_home_nick, "Li the Trader");
        click(profile, R.id.btn_info_home_commit);
        // Waits on the server record first, so the save has really reached the stub before the
        // open centre's label is checked.
        await(() -> "Li the Trader".equals(trader.nick));
        await(() -> "Li the Trader".equals(((android.widget.TextView) person.findViewById(R.id.set_name_tv)).getText().toString()));
        // A freshly built centre shows that the new nick was kept, not only pushed into the centre
        // that was already open.
        Activity later = Robolectric.buildActivity(com.pritania.app.newmd.PersonCActivity.class).setup().get();
        assertEquals("Li the Trader", ((android.widget.TextView) later.findViewById(R.id.set_name_tv)).getText().toString()); // a new centre shows the new nick
        // Restores the fixture nick, because later tests wait for it on the profile screen.
        trader.nick = "Trader Li";

        click(person, R.id.ll_exchange);
        Activity rate = next(person);
        assertEquals(RateSettingActivity.class, rate.getClass());
        type(rate, R.id.et_exchange, "7.25");
        // Leaving the rate screen with Back is what saves the rate; the screen has no separate
        // save tap.
        click(rate, R.id.header_ll_back);
        await(() -> trader.forexRate == 7.25);
        assertTrue(trader.isPublic && trader.isRetailer); // saving the rate keeps the other settings
        backTo(person);
        click(person, R.id.ll_exchange);
        Activity again = next(person);
        assertEquals("7.25", ((android.widget.TextView) again.findViewById(R.id.et_exchange)).getText().toString());
        // Zeroing the server value lets the next await see when the second save lands. Without
        // this, 7.25 would already match.
        trader.forexRate = 0; // to see the second Back's save arrive
        click(again, R.id.header_ll_back);
        await(() -> trader.forexRate != 0);
        backTo(person);
        // The message argument prints the actual rate if anything other than the saved 7.25 came
        // back.
        assertTrue(String.valueOf(trader.forexRate), trader.forexRate == 7.25); // the second Back keeps the saved rate
        // Resets the shared record, so no later test starts from this test's rate or retailer
        // flag.
        trader.forexRate = 7.0;
        trader.isRetailer = false;

        click(person, R.id.ll_currency);
        ListView currencies = person.findViewById(R.id.lv_currency);
        // Builds row 1 of the currency list through the adapter and clicks that row view itself.
        // The choice is then read from local settings through SetHelper, not from the server.
        currencies.getAdapter().getView(1, null, currencies).performClick();
        assertEquals("USD", new SetHelper(person).GetSetting().Currency);
    }

    @Test
    public void aSavedProfileRefreshesACentreOpenedEarlierAsTheGuest() throws Exception {
        // The guest's centre is built first and stays open while a real account signs in and opens
        // a second centre.
        Activity earlier = personalCentre("guest", "guest");
        Activity person = personalCentre("13800138000", "pass1234");
        click(person, R.id.set_ll_login_rg);
        Activity profile = next(person);
        await(() -> "Trader Li".equals(((android.widget.TextView) profile.findViewById(R.id.ed_info_home_nick)).getText().toString()));
        // Committing with nothing edited still saves the profile, and that save is what makes the
        // earlier centre ask again.
        click(profile, R.id.btn_info_home_commit);
        // the earlier centre asks again for the profile it showed: the guest's, whose answer has the shape it reads
        await(() -> "guest".equals(((android.widget.TextView) earlier.findViewById(R.id.set_name_tv)).getText().toString()));
    }

    /** After a log-out the next account's centre shows its own company, not the one saved before it. */
    @Test
    public void theNextAccountSeesItsOwnCompanyAfterALogOut() throws Exception {
        Activity person = personalCentre("13800138000", "pass1234");
        click(person, R.id.set_ll_login_rg);
        Activity profile = next(person);
        await(() -> "Trader Li".equals(((android.widget.TextView) profile.findViewById(R.id.ed_info_home_nick)).getText().toString()));
        click(profile, R.id.btn_info_home_commit); // keeps the company and address for the centre
        // The ADDRESS key appearing in the userinfo prefs shows the commit stored the profile
        // locally before the log-out below.
        await(() -> app().getSharedPreferences("userinfo", 0).getString("ADDRESS", null) != null);
        click(person, R.id.btn_logout);
        // The log-out asks for confirmation; the dialog's positive button completes it.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).performClick();
        logIn("13700137000", "gold1234");
        Activity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        click(home, R.id.iv_personal_center);
        Activity next = next(home);
        // The awaited company belongs to the second account, so a value left over from the first
        // account fails this wait.
        await(() -> texts(next).contains("Zhang Gold & Jewelry Ltd."));
    }

    /** A closed centre stops listening for saved profiles: its refresh receiver goes with it. */
    @Test
    public void aClosedCentreLeavesNoRefreshReceiverBehind() throws Exception {
        signIn("13800138000", "pass1234");
        android.content.Intent refresh = new android.content.Intent("refreshUserInfo");
        // Counts the refresh receivers after sign-in but before any centre exists, so only the
        // centre's own registration could change the count.
        int before = org.robolectric.Shadows.shadowOf(app()).getReceiversForIntent(refresh).size();
        // Chaining setup and destroy runs the centre's whole lifecycle, from create to destroy, in
        // one go.
        Robolectric.buildActivity(com.pritania.app.newmd.PersonCActivity.class).setup().destroy();
        assertEquals(before, org.robolectric.Shadows.shadowOf(app()).getReceiversForIntent(refresh).size());
    }

    @Test
    public void aProfileWithoutAContactBlockStillOpens() throws Exception {
        AccountApi.User trader = server.accounts.users.get("13800138000");
        // remove hands back the old element so the finally block can put it back. Without that,
        // later tests would get a trader with no contact block.
        com.google.gson.JsonElement contact = trader.info.remove("Contact");
        try {
            Activity person = personalCentre("13800138000", "pass1234");
            click(person, R.id.set_ll_login_rg);
            Activity profile = next(person);
            // Seeing the nick filled in shows the profile screen loaded and bound its fields
            // despite the missing block.
            await(() -> "Trader Li".equals(((android.widget.TextView) profile.findViewById(R.id.ed_info_home_nick)).getText().toString()));
        } finally {
            trader.info.add("Contact", contact);
        }
    }

    @Test
    public void goldPriceMarkupsOpenOnlyWithTheGoldPermission() throws Exception {
        Activity trader = personalCentre("13800138000", "pass1234");
        click(trader, R.id.ll_gold_price);
        // For the trader account, the expected result of the tap is the permission-limits toast,
        // not a new screen.
        assertEquals(trader.getString(R.string.HitPermissionsLimits), toast());

        Activity gold = personalCentre("13700137000", "gold1234");
        click(gold, R.id.ll_gold_price);
        assertEquals(GoldPriceActivity.class, next(gold).getClass());
    }

    @Test
    public void aGoldPriceTheServerRefusesIsNotReportedAsSaved() throws Exception {
        Activity person = personalCentre("13700137000", "gold1234");
        click(person, R.id.ll_gold_price);
        Activity gold = next(person);
        // Gives the gold price screen time to load before its field is overwritten.
        settle(500);
        // The comma-grouped value is the one this test expects to be refused. The plain value
        // typed below is expected to be accepted.
        type(gold, R.id.ed_AU9999, "1,200");
        click(gold, R.id.header_tv_save);
        settle(1500);
        // Only requires that the toast is not the success text, whatever the refusal says. The
        // message argument carries the actual toast.
        assertTrue(String.valueOf(toast()), !gold.getString(R.string.modifySuccess).equals(toast()));
        type(gold, R.id.ed_AU9999, "1200");
        click(gold, R.id.header_tv_save);
        await(() -> gold.getString(R.string.modifySuccess).equals(toast()));
    }
}
