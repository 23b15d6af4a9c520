package com.bradeno.pratylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.bradeno.baselib.global.GlobalInitializer;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.utils.PartyPrefs;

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

/**
 * Login on the account library's own screen against the stand-in server: a wrong password shows
 * the server's error and stores nothing; the right password, or an SMS code the server sent,
 * stores the session and closes the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartyLoginActivityTest {

    private interface Condition {
        boolean holds();
    }

    private static StandInServer server;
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
        activity = Robolectric.buildActivity(PartyLoginActivity.class).setup().get();
    }

    @Test
    public void passwordLogin() {
        typeAndLogin("zhangsan", "wrong-password");
        waitFor(new Condition() {
            public boolean holds() {
                return "会员名或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(PartyPrefs.getToken());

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
        click(AppResources.IdRes.hu);
        activity.smsSendView.getPhoneInput().setText("13800000002");
        click(activity.smsSendView.getSendCodeButton().getId());
        waitFor(new Condition() {
            public boolean holds() {
                return server.getStore().lastSmsCode("13800000002") != null;
            }
        });
        activity.smsSendView.getCodeInput().setText(server.getStore().lastSmsCode("13800000002"));
        click(AppResources.IdRes.fk);
        waitFor(new Condition() {
            public boolean holds() {
                return activity.isFinishing();
            }
        });
        assertEquals("10002", PartyPrefs.getPartyId());
        assertEquals("13800000002", PartyPrefs.getMobileNumber());
        assertTrue(PartyPrefs.getToken().length() > 0);
    }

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
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
    }

    /**
     * The requests run on the HTTP client's threads and answer on the main looper.
     */
    private void waitFor(Condition condition) {
        for (int round = 0; !condition.holds(); round++) {
            if (round == 600) {
                throw new AssertionError("no answer within 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
