/*
 * Runs the library's screens under Robolectric against one server started for the whole class.
 * Each test first sets up global config, the HTTP client and the party client, then logs in
 * through the login screen. Each step starts an action, then waitFor repeatedly advances the
 * paused main looper and sleeps in real time until a condition on screen or server state holds.
 * The SMS code for the new contact is read from the server's store rather than from a phone.
 */
package com.bradeno.pratylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.bradeno.baselib.global.GlobalInitializer;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.bean.LinkmanEntity;
import com.bradeno.pratylibrary.view.SmsVerifyView;
import com.bradeno.tradedriver.Finger;
import com.bradeno.view.LJTitleBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.StandInServer;

/**
 * Contacts: a logged-in driver fills in a contact on the add screen, has a code sent to
 * the contact's phone and submits it, and the contact list shows it, against the stand-in server.
 * The SMS code check before the submit is not run: its SMS type (AppConfig.loginUrl) is given by
 * no file. The profile screen reads the driver's business city, and account management closes
 * its loading dialog once the account is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartyLinkmanJobTest {

    /**
     * A single-method predicate that waitFor polls; tests pass anonymous classes over screen or
     * server state.
     */
    private interface Condition {
        boolean holds();
    }

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void addContactAndList() {
        Application app = RuntimeEnvironment.getApplication();
        // Both tests run this same setup before logging in.
        GlobalInitializer.init(app);
        GlobalInitializer.initConfig(app);
        HttpClient.getInstance().init(app, false, 15000, 15000, false, AppUtil.Role.DRIVER);
        TFPartyClient.init(TFPartyClient.Product.TRADEDRIVER, app);
        TFPartyClient.getInstance().configure(TFPartyClient.Product.TRADEDRIVER, false);
        login();

        final PartyLinkAddActivity add = Robolectric.buildActivity(PartyLinkAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.tr_link_partyname)).setText("王五");
        SmsVerifyView mobile = (SmsVerifyView) add.findViewById(R.id.tr_link_partymobileVerifyView);
        mobile.getPhoneInput().setText("13900000011");
        try {
            // Real time lets work on other threads progress, then idling advances the paused main
            // looper by two simulated seconds so its posted and delayed tasks run before the
            // click.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        mobile.getSendCodeButton().performClick();
        waitFor(new Condition() {
            public boolean holds() {
                // The code is read from the server's store for this number; null means no code has
                // been sent yet.
                return server.getStore().lastSmsCode("13900000011") != null;
            }
        });
        mobile.getCodeInput().setText(server.getStore().lastSmsCode("13900000011"));
        // checkInput must pass first; the wait below then takes the add screen finishing as the
        // end of the submit.
        assertTrue(add.checkInput(false));
        add.submitLinkman(false);
        waitFor(new Condition() {
            public boolean holds() {
                return add.isFinishing();
            }
        });

        final PartyLinkMainActivity main = Robolectric.buildActivity(PartyLinkMainActivity.class).setup().get();
        final ListView list = (ListView) main.findViewById(R.id.tr_link_main_list);
        waitFor(new Condition() {
            public boolean holds() {
                // Exactly one row is expected, so the list must hold only the contact just added.
                return list.getAdapter().getCount() == 1;
            }
        });
        LinkmanEntity contact = (LinkmanEntity) list.getAdapter().getItem(0);
        assertEquals("王五", contact.getLinkman());
        assertEquals("13900000011", contact.getMobilenumber());
        // With a contact present, the add-contact view is not shown.
        assertFalse(main.findViewById(R.id.tr_link_main_addLinkman).isShown());

        // On its detail a finger on the spare number's row opens the number's edit.
        PartyLinkDetailActivity detail = Robolectric.buildActivity(PartyLinkDetailActivity.class,
                new Intent().putExtra(PartyLinkDetailActivity.EXTRA_LINKMAN_ENTITY, contact)).setup().get();
        Finger.tap(detail.findViewById(R.id.tr_link_partySpare));
        // getNextStartedActivity returns the intent the tap started, without launching that
        // screen.
        assertEquals(PartyLinkModityPhoneActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Left as it was (no spare or fixed number), it closes on the title bar's back without asking to discard.
        Finger.tap(((LJTitleBar) detail.findViewById(R.id.title_bar)).getLeftView());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void businessCityAndAccount() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalInitializer.init(app);
        GlobalInitializer.initConfig(app);
        HttpClient.getInstance().init(app, false, 15000, 15000, false, AppUtil.Role.DRIVER);
        TFPartyClient.init(TFPartyClient.Product.TRADEDRIVER, app);
        TFPartyClient.getInstance().configure(TFPartyClient.Product.TRADEDRIVER, false);
        login();

        final PartyMainActivity profile = Robolectric.buildActivity(PartyMainActivity.class).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                // Polls until the city row's right-hand text shows the province and city joined by
                // a hyphen.
                return "浙江省-杭州市".equals(profile.cityTable.getRightTextView().getText().toString());
            }
        });

        final AccountManageActivity account = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        // Taken right after setup, the latest dialog is the one setup showed; the loadingMessage
        // view identifies it as the loading dialog.
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading.findViewById(com.bradeno.view.ViewResources.IdRes.loadingMessage) != null);
        waitFor(new Condition() {
            public boolean holds() {
                return "13800000001".equals(account.phoneNumber);
            }
        });
        // Once phoneNumber holds the account's number, the same dialog must be closed.
        assertFalse(loading.isShowing());
    }

    /** Logs in as zhangsan on the library's own login screen. */
    private void login() {
        final PartyLoginActivity login = Robolectric.buildActivity(PartyLoginActivity.class).setup().get();
        ((EditText) login.findViewById(AppResources.IdRes.bb)).setText("zhangsan");
        ((EditText) login.findViewById(AppResources.IdRes.ba)).setText("Driver123");
        // The same real and simulated pause as on the add screen comes before the click on fk.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        login.findViewById(AppResources.IdRes.fk).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                // Login counts as done when the screen finishes itself.
                return login.isFinishing();
            }
        });
    }

    /** The requests run on the HTTP client's threads and answer on the main looper. */
    private void waitFor(Condition condition) {
        // The condition is checked before any idling, so one that already holds returns at once.
        for (int round = 0; !condition.holds(); round++) {
            // 600 rounds of 50 ms sleep give the 30 s in the message, plus matching simulated
            // looper time.
            if (round == 600) {
                throw new AssertionError("no answer within 30 s");
            }
            // Idling runs what is already queued on the main looper; the sleep then gives other
            // threads real time to post more.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
