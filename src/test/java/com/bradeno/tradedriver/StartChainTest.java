package com.bradeno.tradedriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.ui.PartyLoginActivity;
import com.bradeno.security.DeviceFingerprint;
import com.bradeno.share.config.ShareParams;
import com.bradeno.tradedriver.common.config.AppConfig;
import com.bradeno.tradedriver.common.ui.BaiduMapActivity;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.bradeno.tradedriver.common.ui.GuideViewActivity;
import com.bradeno.tradedriver.common.ui.MainActivity;
import com.bradeno.tradedriver.common.ui.PayOnlineActivity;
import com.bradeno.tradedriver.common.ui.StartupActivity;
import com.bradeno.tradedriver.mine.ui.SettingActivity;
import com.bradeno.tradedriver.trade.ui.activity.WayBillListActivity;
import com.bradeno.tradedriver.trade.ui.fragment.TradeFragment;
import com.bradeno.tradedriver.trade.ui.waybill.HomeHallFragment;
import com.bradeno.tradedriver.base.webapp.WebAppBridge;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialogHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import bradeno.com.database.CacheManager;
import server.StandInServer;
import tf56.tradedriver.test.R;

/**
 * The start chain as a user meets it, on the Robolectric device against the stand-in server: the
 * launcher's start (guide, login, main tabs), the update check at start, the lujing:// router,
 * the ?goto= links MainActivity opens, and the device fingerprint upload of TfApplication.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class StartChainTest {

    private interface Condition {
        boolean holds();
    }

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /**
     * First run of the version: the guide. Next run without a session: the login screen. After
     * login, and on every later run with the session: the main tabs. (The stand-in offers no newer
     * version here, so no update offer stops the start.)
     */
    @Test
    public void start() throws Exception {
        JsonObject version = server.getStore().object("version");
        String newest = version.get("code").getAsString();
        version.addProperty("code", AppConfig.buildTimeValue);
        try {
            Activity screen = StartApp.launch();
            assertTrue(screen instanceof GuideViewActivity);
            screen.finish();

            screen = StartApp.launch();
            assertTrue(screen instanceof PartyLoginActivity);

            Activity main = logIn(screen);
            assertMainTabs(main);
            // The login has logged the push client in: what the stand-in pushes (again each 2 s,
            // while the client connects) is stored.
            final String owner = AppSessionUtils.getOperatorId();
            waitFor(new Condition() {
                int round;

                public boolean holds() {
                    if (round++ % 40 == 0) {
                        server.pushMessage("ljdriver_android-p", 5000, "10000", owner, "", "{\"messageType\":\"broadcastMessage\","
                                + "\"notifyContent\":\"登录后的通知\",\"broadcastid\":\"78\",\"dateTime\":\"" + System.currentTimeMillis() + "\"}");
                    }
                    return !CacheManager.getInstance().queryMessages(owner, 0, 10, new String[]{"broadcastMessage"}).isEmpty();
                }
            });
            // The find-goods tab lists the stand-in's open goods, each row with its route.
            for (JsonElement goods : server.getStore().list("goods")) {
                JsonObject item = goods.getAsJsonObject();
                String from = item.get("fromcity").getAsString() + item.get("fromregion").getAsString();
                assertEquals("待成交".equals(item.get("status").getAsString()), StartApp.visibleTexts(main).contains(from));
            }
            // The mine tab lists its rows by name.
            main.findViewById(R.id.linear4).performClick();
            StartApp.settle(1);
            assertTrue(StartApp.visibleTexts(main).containsAll(Arrays.asList("我的运单", "待装货", "消息中心", "设置")));
            Activity later = StartApp.launch();
            assertMainTabs(later);
            // The first start with a session posts the secretary's welcome notice; tapping it opens its screen.
            final NotificationManager notices = (NotificationManager) later.getSystemService(Context.NOTIFICATION_SERVICE);
            final Notification[] welcome = new Notification[1];
            waitFor(new Condition() {
                public boolean holds() {
                    for (Notification notice : shadowOf(notices).getAllNotifications()) {
                        if ("星途小秘书".equals(String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                            welcome[0] = notice;
                        }
                    }
                    return welcome[0] != null;
                }
            });
            assertTrue(shadowOf(welcome[0].contentIntent).isActivityIntent());
        } finally {
            version.addProperty("code", newest);
        }
    }

    /**
     * MainActivity asks the stand-in for a newer version and keeps the answer; the next start
     * offers it. An optional update can be cancelled and the start goes on; a forced one only
     * offers to quit, which closes the app.
     */
    @Test
    public void updateCheck() throws Exception {
        JsonObject version = server.getStore().object("version");
        String forced = version.get("isforceupdate").getAsString();
        version.addProperty("isforceupdate", "0");
        try {
            StartApp.launch().finish();
            StartApp.launch();
            waitForCachedUpdate("0");

            Activity start = launchToUpdateOffer();
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("取消", ((TextView) offer.findViewById(R.id.tv_cancel)).getText().toString());
            // The start goes on to MainActivity, which asks again: now the update is forced.
            version.addProperty("isforceupdate", "1");
            offer.findViewById(R.id.tv_cancel).performClick();
            assertFalse(offer.isShowing());
            Activity screen = StartApp.follow(start);
            assertTrue(screen instanceof PartyLoginActivity);
            waitForCachedUpdate("1");

            start = launchToUpdateOffer();
            offer = ShadowDialog.getLatestDialog();
            assertEquals("退出", ((TextView) offer.findViewById(R.id.tv_cancel)).getText().toString());
            offer.findViewById(R.id.tv_cancel).performClick();
            StartApp.settle(1);
            assertTrue(start.isFinishing());
            assertTrue(screen.isFinishing());
        } finally {
            version.addProperty("isforceupdate", forced);
        }
    }

    /**
     * Accepting the offered update downloads the APK the version answer names and hands the file
     * to the installer.
     */
    @Test
    public void updateDownload() throws Exception {
        JsonObject version = server.getStore().object("version");
        String forced = version.get("isforceupdate").getAsString();
        version.addProperty("isforceupdate", "0");
        try {
            StartApp.launch().finish();
            StartApp.launch();
            waitForCachedUpdate("0");
            launchToUpdateOffer();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_downld).performClick();
            final Application app = RuntimeEnvironment.getApplication();
            final Intent[] install = new Intent[1];
            waitFor(new Condition() {
                public boolean holds() {
                    Intent next = shadowOf(app).getNextStartedActivity();
                    if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                        install[0] = next;
                    }
                    return install[0] != null;
                }
            });
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            java.util.zip.ZipFile apk = new java.util.zip.ZipFile(install[0].getData().getPath());
            assertNotNull(apk.getEntry("META-INF/version.properties"));
            apk.close();
        } finally {
            version.addProperty("isforceupdate", forced);
        }
    }

    /**
     * The user agreement page (the register page's link) loads the agreement the app hands the
     * account library.
     */
    @Test
    public void registerAgreement() {
        com.bradeno.pratylibrary.ui.UserProtocolActivity page =
                Robolectric.buildActivity(com.bradeno.pratylibrary.ui.UserProtocolActivity.class).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) page.findViewById(AppResources.IdRes.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(AppConfig.burryPointBaseUrl + "h5/view/p_userprotocol.html"));
    }

    /**
     * After login the goods hall asks whether the driver's phone has authorised GPS location by
     * SMS; for one that has not, it offers to open it with the server's prompt.
     */
    @Test
    public void locationPromptInGoodsHall() throws Exception {
        JsonObject offers = server.getStore().object("locationOffers");
        JsonElement authorised = offers.remove("authorised");
        final String prompt = offers.get("extensiontext").getAsString();
        try {
            StartApp.launch().finish();
            logIn(StartApp.launch());
            waitFor(new Condition() {
                public boolean holds() {
                    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                        if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(prompt)) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        } finally {
            offers.add("authorised", authorised);
        }
    }

    private static java.util.List<String> texts(android.view.View view) {
        java.util.List<String> texts = new java.util.ArrayList<String>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Settings asks whether the driver's phone has authorised GPS location by SMS; when it has
     * not, the authorisation SMS is sent.
     */
    @Test
    public void settingsGpsAuthorisation() throws Exception {
        StartApp.launch().finish();
        logIn(StartApp.launch());
        JsonObject offers = server.getStore().object("locationOffers");
        JsonElement authorised = offers.remove("authorised");
        try {
            Robolectric.buildActivity(SettingActivity.class).setup();
            waitFor(new Condition() {
                public boolean holds() {
                    return server.getStore().list("locationOfferSms").contains(new com.google.gson.JsonPrimitive("13800000001"));
                }
            });
            assertFalse("当前正值服务高峰期，请再点击一次！".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            offers.add("authorised", authorised);
        }
    }

    /**
     * A lujing:// url opens its screen with the url's query as extras; an unknown page of a known
     * host asks the user to upgrade. The router closes itself either way.
     */
    @Test
    public void lujingRouter() {
        DispatchActivity router = route("lujing://map/viewPath?tradeid=T100&tradenumber=N200");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaiduMapActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("T100", started.getStringExtra("tradeid"));
        assertEquals("N200", started.getStringExtra("tradenumber"));
        assertTrue(router.isFinishing());

        // The plug-ins' payments: the cashier page of the url parameter (its own query kept);
        // leaving it is confirmed, and its result goes back through the router to the caller.
        router = route("lujing://common/pay30?url=" + server.getBaseUrl() + "cashier?orderNo=7&sign=x");
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(server.getBaseUrl() + "cashier?orderNo=7&sign=x", started.getStringExtra("url"));
        PayOnlineActivity pay = Robolectric.buildActivity(PayOnlineActivity.class, started).setup().get();
        ((View) ((LJTitleBar) pay.findViewById(R.id.title_bar)).getLeftView().getParent()).performClick();
        assertFalse(pay.isFinishing());
        ArrayList<View> confirm = new ArrayList<View>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(confirm.size() - 1).performClick();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        shadowOf(router).receiveResult(started, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(router).getResultCode());
        assertNotNull(shadowOf(router).getResultIntent().getStringExtra("result"));
        assertTrue(router.isFinishing());

        router = route("lujing://map/noSuchPage");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("请升级到最新版本", ShadowToast.getTextOfLatestToast());
        assertTrue(router.isFinishing());
    }

    /**
     * A shared link opens MainActivity; with a session its goto= names the screen to open, and an
     * unknown goto whose page is no screen of the app asks the user to upgrade.
     */
    @Test
    public void gotoLinks() throws Exception {
        StartApp.launch().finish();
        logIn(StartApp.launch());

        openLink("https://share.example/epeihuo/mobile.html?source=lujingopen&goto=wodeyundan");
        final Application app = RuntimeEnvironment.getApplication();
        waitFor(new Condition() {
            public boolean holds() {
                Intent next = shadowOf(app).getNextStartedActivity();
                return next != null && WayBillListActivity.class.getName().equals(next.getComponent().getClassName())
                        && "true".equals(next.getStringExtra("isindex"));
            }
        });

        openLink("https://share.example/epeihuo/mobile.html?source=lujingopen&goto=noSuchAction&page=NoSuchPageActivity");
        waitFor(new Condition() {
            public boolean holds() {
                return "该版本无此功能，请升级app".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * A web page's checkUpdateVersion asks the stand-in for the newest version and offers it.
     */
    @Test
    public void webPageChecksForAnUpdate() throws Exception {
        PayOnlineActivity page = Robolectric.buildActivity(PayOnlineActivity.class).setup().get();
        new WebAppBridge(page, new Handler(Looper.getMainLooper()), page.webView, new LoadingDialogHelper(), "")
                .checkUpdateVersion();
        final String description = server.getStore().object("version").get("description").getAsString();
        waitFor(new Condition() {
            public boolean holds() {
                Dialog offer = ShadowDialog.getLatestDialog();
                return offer != null && offer.isShowing() && offer.findViewById(R.id.tv_details) != null
                        && description.equals(((TextView) offer.findViewById(R.id.tv_details)).getText().toString());
            }
        });
    }

    /**
     * A web page's shareQQandWeixin hands over its image, link, source, title and text; the share
     * screen gets each in its place.
     */
    @Test
    public void webPageSharesItsLinkTitleAndImage() throws Exception {
        PayOnlineActivity page = Robolectric.buildActivity(PayOnlineActivity.class).setup().get();
        new WebAppBridge(page, new Handler(Looper.getMainLooper()), page.webView, new LoadingDialogHelper(), "")
                .shareQQandWeixin("http://img.example/share.png", "http://share.example/page.html", "fromActivities", "春运好货", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("春运好货", ShareParams.title);
        assertEquals("http://share.example/page.html", ShareParams.url);
        assertEquals("http://img.example/share.png", ShareParams.imageUrl);
    }

    /**
     * TfApplication submits the device's data to the fingerprint server; the start screen keeps
     * the fingerprint the server answered under SAFE_CLIENT_DFP, where tracking reads it.
     */
    @Test
    public void deviceFingerprintUpload() throws Exception {
        waitFor(new Condition() {
            public boolean holds() {
                return DeviceFingerprint.getDeviceFingerprint().length() > 0;
            }
        });
        StartApp.launch();
        String fingerprint = SharedPrefs.getString("SAFE_CLIENT_DFP", "");
        assertEquals(DeviceFingerprint.getDeviceFingerprint(), fingerprint);
        assertNotNull(server.getStore().find("devices", "fingerprint", fingerprint));
    }

    private static Activity logIn(Activity login) throws Exception {
        ((EditText) login.findViewById(AppResources.IdRes.bb)).setText("zhangsan");
        ((EditText) login.findViewById(AppResources.IdRes.ba)).setText("Driver123");
        Thread.sleep(1000);
        StartApp.settle(2);
        login.findViewById(AppResources.IdRes.fk).performClick();
        return StartApp.follow(login);
    }

    private static void assertMainTabs(Activity screen) {
        assertTrue(screen instanceof MainActivity);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.main_pager);
        assertEquals(3, pager.getAdapter().getCount());
        Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertTrue(tab instanceof TradeFragment && tab.isAdded());
        assertTrue(tab.getChildFragmentManager().getFragments().get(0) instanceof HomeHallFragment);
        assertTrue(StartApp.visibleTexts(screen).containsAll(Arrays.asList("找货", "货运圈", "生活圈", "我的")));
    }

    /**
     * Starts the app, which stops at the start screen's offer of the stand-in's newer version.
     */
    private static Activity launchToUpdateOffer() throws Exception {
        Activity screen = StartApp.launch();
        assertTrue(screen instanceof StartupActivity);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals(server.getStore().object("version").get("description").getAsString(),
                ((TextView) offer.findViewById(R.id.tv_details)).getText().toString());
        return screen;
    }

    private static void waitForCachedUpdate(final String forced) {
        waitFor(new Condition() {
            public boolean holds() {
                String cached = SharedPrefs.getString("update_json_obj", null);
                return cached != null && cached.contains("\"isforceupdate\":\"" + forced + "\"");
            }
        });
    }

    private static DispatchActivity route(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DispatchActivity.class);
        intent.putExtra("url", url);
        return Robolectric.buildActivity(DispatchActivity.class, intent).setup().get();
    }

    private static void openLink(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.setData(Uri.parse(link));
        Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * Answers come on the HTTP clients' threads and are handed to the main looper.
     */
    private static void waitFor(Condition condition) {
        for (int round = 0; !condition.holds(); round++) {
            if (round == 600) {
                throw new AssertionError("not within 30 s");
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
