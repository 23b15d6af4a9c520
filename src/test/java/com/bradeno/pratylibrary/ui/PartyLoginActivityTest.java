/*
 * Drives the library's login, new-device check, password-reset and registration screens under
 * Robolectric against a StandInServer, reading SMS codes and stored parties straight from the
 * server's store. Each test gets a freshly set-up app and a resumed PartyLoginActivity from
 * startApp, then acts through typeAndLogin, click and tap, which pause before every click.
 * Requests answer on the HTTP client's threads, so every check after an action goes through
 * waitFor. waitFor keeps running the main looper until a Condition holds or about 30 seconds pass,
 * and a timeout there is the test's failure.
 */
package com.bradeno.pratylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.bradeno.baselib.global.GlobalInitializer;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.Finger;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StandInServer;

import com.google.gson.JsonObject;

/**
 * Login on the account library's own screen against the stand-in server: a wrong password shows
 * the server's error and stores nothing; the right password, or an SMS code the server sent,
 * stores the session and closes the login screen. An admin account logging in where another
 * member was logged in passes the SMS check of the new-device screen first. A forgotten password
 * is reset by SMS code, and a new driver registers by SMS code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartyLoginActivityTest {

    /**
     * A check polled by waitFor; tests write it as an anonymous class, so anything it must hand
     * back goes through a final array, as in newDeviceCheck.
     */
    private interface Condition {
        boolean holds();
    }

    /**
     * Started once in startServer and shared by every test of the class; tests read SMS codes and
     * stored parties from its store.
     */
    private static StandInServer server;
    /**
     * The login screen built by startApp; newDeviceCheck replaces it, and typeAndLogin and click
     * always act on the current value.
     */
    private PartyLoginActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /**
     * What TfApplication sets up for the account library, on a fresh install.
     */
    @Before
    public void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalInitializer.init(app);
        GlobalInitializer.initConfig(app);
        HttpClient.getInstance().init(app, false, 15000, 15000, false, AppUtil.Role.DRIVER);
        TFPartyClient.init(TFPartyClient.Product.TRADEDRIVER, app);
        TFPartyClient.getInstance().configure(TFPartyClient.Product.TRADEDRIVER, false);
        // setup() takes the screen through create, start and resume, so its views exist and take
        // clicks.
        activity = Robolectric.buildActivity(PartyLoginActivity.class).setup().get();
    }

    @Test
    public void passwordLogin() {
        // The wrong password comes first, so the null token below shows that the refused login
        // stored nothing, given the test starts logged out.
        typeAndLogin("zhangsan", "wrong-password");
        waitFor(new Condition() {
            public boolean holds() {
                return "会员名或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(PartyPrefs.getToken());

        // The same screen is used again after the refusal; it finishing is the sign of success,
        // and the stored session is checked after that.
        typeAndLogin("zhangsan", "Driver123");
        waitFor(new Condition() {
            public boolean holds() {
                return activity.isFinishing();
            }
        });
        assertEquals("10001", PartyPrefs.getPartyId());
        assertEquals("zhangsan", PartyPrefs.getUserName());
        assertTrue(PartyPrefs.getToken().length() > 0);
    }

    @Test
    public void smsCodeLogin() {
        // The test types into smsSendView only after the click on hu, not into bb and ba.
        click(AppResources.IdRes.hu);
        activity.smsSendView.getPhoneInput().setText("13800000002");
        click(activity.smsSendView.getSendCodeButton().getId());
        waitFor(new Condition() {
            public boolean holds() {
                // Both halves are needed: the server's record shows the code was sent, and the
                // disabled send button shows the screen has handled the answer.
                return server.getStore().lastSmsCode("13800000002") != null
                        && !activity.smsSendView.getSendCodeButton().isEnabled();
            }
        });
        // The code is whatever the server recorded for this phone, so no fixed code is assumed.
        activity.smsSendView.getCodeInput().setText(server.getStore().lastSmsCode("13800000002"));
        click(AppResources.IdRes.fk);
        waitFor(new Condition() {
            public boolean holds() {
                // Polls the stored party id instead of isFinishing; the asserts below then check
                // the phone and token stored with it.
                return "10002".equals(PartyPrefs.getPartyId());
            }
        });
        assertEquals("10002", PartyPrefs.getPartyId());
        assertEquals("13800000002", PartyPrefs.getMobileNumber());
        assertTrue(PartyPrefs.getToken().length() > 0);
    }

    @Test
    public void newDeviceCheck() {
        // zhangsan (10001) logs in first, so another member is on record when zhaoliu logs in.
        typeAndLogin("zhangsan", "Driver123");
        waitFor(new Condition() {
            public boolean holds() {
                return activity.isFinishing();
            }
        });
        // The first screen has finished, so a new one is built for the second login; the field
        // points at it from here on.
        activity = Robolectric.buildActivity(PartyLoginActivity.class).setup().get();
        typeAndLogin("zhaoliu", "Driver789");
        // One-element array: the anonymous Condition can't assign a local, and
        // getNextStartedActivity hands each started intent out once, so the one found must be
        // kept.
        final Intent[] opened = new Intent[1];
        waitFor(new Condition() {
            public boolean holds() {
                opened[0] = shadowOf(activity).getNextStartedActivity();
                return opened[0] != null;
            }
        });
        assertEquals(PartyLoginForSecurityActivity.class.getName(), opened[0].getComponent().getClassName());
        // Still 10001: zhaoliu's session is not stored yet; only the security screen's check
        // replaces it.
        assertEquals("10001", PartyPrefs.getPartyId());

        PartyLoginForSecurityActivity check = Robolectric.buildActivity(PartyLoginForSecurityActivity.class, opened[0]).setup().get();
        // No phone is typed here, yet the code is awaited for 13800000003; the security screen
        // sends it without one being entered.
        tap(check.smsSendView.getSendCodeButton());
        waitFor(new Condition() {
            public boolean holds() {
                return server.getStore().lastSmsCode("13800000003") != null;
            }
        });
        check.smsSendView.getCodeInput().setText(server.getStore().lastSmsCode("13800000003"));
        tap(check.findViewById(R.id.tfparty_login));
        waitFor(new Condition() {
            public boolean holds() {
                // Needs both the new party id and the security screen finishing; no assert
                // follows, so a timeout here is the failure.
                return "10003".equals(PartyPrefs.getPartyId()) && check.isFinishing();
            }
        });
    }

    @Test
    public void forgottenPassword() {
        // The reset screen is built on its own, beside the login screen from startApp, which the
        // second half of the test reuses.
        final ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        reset.smsSendView.getPhoneInput().setText("13800000002");
        tap(reset.smsSendView.getSendCodeButton());
        waitFor(new Condition() {
            public boolean holds() {
                return server.getStore().lastSmsCode("13800000002") != null;
            }
        });
        reset.smsSendView.getCodeInput().setText(server.getStore().lastSmsCode("13800000002"));
        ((EditText) reset.findViewById(R.id.login_new_password)).setText("Renewed789");
        ((EditText) reset.findViewById(R.id.login_password_confirm)).setText("Renewed789");
        tap(reset.findViewById(R.id.next_step_button1));
        waitFor(new Condition() {
            public boolean holds() {
                return reset.isFinishing();
            }
        });

        // lisi's old password now gets the same refusal as in passwordLogin, and only the new one
        // logs in as 10002.
        typeAndLogin("lisi", "Driver456");
        waitFor(new Condition() {
            public boolean holds() {
                return "会员名或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        typeAndLogin("lisi", "Renewed789");
        waitFor(new Condition() {
            public boolean holds() {
                return activity.isFinishing();
            }
        });
        assertEquals("10002", PartyPrefs.getPartyId());
    }

    @Test
    public void register() {
        // The type chooser (as a merchant product opens it): a finger on 个人商家 opens the personal form, without a company name.
        RegisterTypeSelectActivity chooser = Robolectric.buildActivity(RegisterTypeSelectActivity.class,
                new Intent().putExtra("product", "merchant")).setup().get();
        // Each type row shows its icon.
        for (int icon : new int[]{R.id.iv_owner_icon, R.id.iv_enterprise_icon, R.id.iv_merchant_icon}) {
            // A height above zero shows each icon was laid out, not merely present in the layout.
            assertTrue(chooser.findViewById(icon).getHeight() > 0);
        }
        // Finger.tap is given the whole window and the row's text, not a view id.
        Finger.tap(chooser.getWindow().getDecorView(), "个人商家");
        Intent chosen = shadowOf(chooser).getNextStartedActivity();
        // The chooser's answer is the intent it started; the form below is built from it, with
        // partytype personal.
        assertEquals("personal", chosen.getStringExtra("partytype"));
        final RegisterNewActivity form = Robolectric.buildActivity(RegisterNewActivity.class, chosen).setup().get();
        assertFalse(form.findViewById(R.id.et_company_name).isShown());
        form.smsSendView.getPhoneInput().setText("13900000009");
        tap(form.smsSendView.getSendCodeButton());
        waitFor(new Condition() {
            public boolean holds() {
                return server.getStore().lastSmsCode("13900000009") != null;
            }
        });
        form.smsSendView.getCodeInput().setText(server.getStore().lastSmsCode("13900000009"));
        ((EditText) form.findViewById(R.id.et_password)).setText("Fresh2468");
        tap(form.findViewById(R.id.btn_register));
        waitFor(new Condition() {
            public boolean holds() {
                // Waits for both, since the server's record can exist before the app has stored
                // the session token.
                return server.getStore().find("parties", "mobilenumber", "13900000009") != null
                        && PartyPrefs.getToken() != null;
            }
        });
        JsonObject party = server.getStore().find("parties", "mobilenumber", "13900000009");
        // The personal choice is stored as 个人, and the party id the server assigned is the one the
        // app stored.
        assertEquals("个人", party.get("partytype").getAsString());
        assertEquals(party.get("partyid").getAsString(), PartyPrefs.getPartyId());
        // The password is checked through the store's checkPassword, not by reading a field of the
        // record.
        assertTrue(server.getStore().checkPassword(party, "Fresh2468"));
    }

    /**
     * Both fields are overwritten on each call, so a second try on the same screen replaces what
     * the first typed.
     */
    private void typeAndLogin(String name, String password) {
        ((EditText) activity.findViewById(AppResources.IdRes.bb)).setText(name);
        ((EditText) activity.findViewById(AppResources.IdRes.ba)).setText(password);
        click(AppResources.IdRes.fk);
    }

    /**
     * Taps after a pause, as a user does, so the screens' double-tap filters (wall clock and
     * system clock) let the tap through.
     */
    private void click(int id) {
        tap(activity.findViewById(id));
    }

    private void tap(View view) {
        try {
            // The real sleep moves the wall clock one second past the previous tap.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // idleFor advances the looper's clock by 2 s and runs what falls due, so the system clock
        // also shows a gap since the last tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // performClick calls the click listener directly; no touch events are sent.
        view.performClick();
    }

    /**
     * The requests run on the HTTP client's threads and answer on the main looper.
     */
    private void waitFor(Condition condition) {
        // The condition is checked before each round, so one already true costs nothing; round 600
        // fails before idling again, after 600 pauses of 50 ms, about 30 s.
        for (int round = 0; !condition.holds(); round++) {
            if (round == 600) {
                throw new AssertionError("no answer within 30 s");
            }
            // Runs the answers the HTTP threads have posted to the main looper so far.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The real sleep gives the HTTP threads time to answer; idling alone would not
                // wait for them.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
