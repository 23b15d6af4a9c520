/*
 * Drives the common module's screens, services and receivers under Robolectric against the HTTP
 * server that StandInServer starts once for the whole class, with every test logged in first by
 * login(). Each test builds activities or services with Robolectric, acts on their views or calls
 * their entry points, then polls with waitFor until the outcome shows up in started intents,
 * dialogs, toasts, SharedPrefs or the server's store. The store outlives single tests, so tests
 * that count its lists take the size before acting and read only the entries added after it.
 */
package com.bradeno.tradedriver.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.content.ClipboardManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.etc.EtcInterfaceActivity;
import com.bradeno.interf.ContextWrapper;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.presenter.PartyLoginManager;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.DeviceApplication;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.common.bridge.GarvimexSdkService;
import com.bradeno.tradedriver.common.receiver.PhoneBroadcastListener;
import com.bradeno.tradedriver.common.service.GPSService;
import com.bradeno.tradedriver.common.ui.BannerInfoActivity;
import com.bradeno.tradedriver.common.ui.BaiduMapActivity;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.bradeno.tradedriver.common.ui.MainActivity;
import com.bradeno.tradedriver.common.ui.MyQrCodeActivity;
import com.bradeno.tradedriver.common.ui.OnlineHtmlActivity;
import com.bradeno.tradedriver.common.ui.SeeRouterActivity;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialogHelper;
import com.bradeno.manager.ManagerActivity;
import com.bradeno.networklib.storage.NetworkRecord;
import com.bradeno.networklib.storage.NetworkStore;
import com.bradeno.tradedriver.contact.ui.activity.MySelfInfoActivity;
import com.bradeno.tradedriver.mine.ui.SettingActivity;
import com.bradeno.tradedriver.trade.service.PhoneCallTimeService;
import com.bradeno.tradedriver.trade.ui.activity.WebViewPureActivitu;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;
import com.garvimex.mobile.etcsdk.activity.RechargeEtcActivity;
import com.garvimex.mobile.resources.ResourceIds;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import tf56.tradedriver.test.R;
import tf56.tradedriver.ui.CaptureActivity;
import tf56.tradedriver.ui.Register_PW;
import tf56.tradedriver.util.TradeDriverHelper;

/**
 * The common module's jobs against the stand-in server, logged in as zhangsan: the map's station
 * card, the location upload, scanning a user's QR code, the Wi-Fi portal link,
 * the function management of the plug-in manager, the ETC recharge through the SDK service, the phone-call hooks and the usage
 * statistics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class CommonJobsTest {

    /**
     * A check that waitFor polls again after each step of the main looper, until it holds or the
     * time limit runs out.
     */
    private interface Condition {
        boolean holds();
    }

    /**
     * Static so that a single server serves every test of the class; its store keeps what earlier
     * tests wrote.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Before
    public void login() {
        // Receives either the LoginResponse on success or the failure message, so the wait below
        // ends on either outcome.
        final List<Object> answers = new ArrayList<Object>();
        PartyLoginManager.getInstance().loginWithoutMd5(RuntimeEnvironment.getApplication(), "zhangsan", "Driver123",
                null, new ResponseCallback() {
                    public void onSuccess(BaseResponse response) {
                        // Stores the session from the answer so that later requests in the test
                        // carry the logged-in account.
                        PartyLoginManager.getInstance().saveLoginState((LoginResponse) response);
                        answers.add(response);
                    }

                    public void onFailure(int code, String message) {
                        answers.add(message);
                    }
                });
        waitFor(new Condition() {
            public boolean holds() {
                return !answers.isEmpty();
            }
        });
        // On failure the assertion message carries the server's message, which answers.get(0)
        // holds in that case.
        assertTrue("login failed: " + answers.get(0), answers.get(0) instanceof LoginResponse);
    }

    /**
     * A tapped station shows its card; the card dials the station and plans the route to it. The
     * route-only map (a destination, no station) shows no card.
     */
    @Test
    public void mapStationCard() {
        // The map's centre comes from latitude and longitude (30.27, 120.15); data holds a single
        // station at (30.18, 120.26) with its telephone, which the tap and dial below use.
        String stations = "{\"tit\":\"杭州\",\"latitude\":\"30.27\",\"longitude\":\"120.15\",\"data\":[{\"name\":\"萧山配货站\","
                + "\"latitude\":\"30.18\",\"longitude\":\"120.26\",\"telephone\":\"057188880000\"}]}";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BaiduMapActivity.class)
                .putExtra("latLng", stations).putExtra("mapScale", "12");
        BaiduMapActivity map = Robolectric.buildActivity(BaiduMapActivity.class, open).setup().get();
        MapView view = (MapView) map.findViewById(R.id.map);
        // Projects the station's coordinates to screen pixels so the touch below lands on its
        // marker.
        Point at = view.getMap().getProjection().toScreenLocation(new LatLng(30.18, 120.26));
        // A single ACTION_UP at that point, with down time and event time both 0, is enough for
        // the map to treat it as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y, 0));
        assertEquals(View.VISIBLE, map.findViewById(R.id.lay_station_info).getVisibility());

        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:057188880000"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "Dialer";
        // Registers a resolver for exactly this ACTION_DIAL intent, so the dial intent has an
        // activity to resolve to in the shadow package manager.
        shadowOf(map.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        com.bradeno.tradedriver.Finger.tap(map.getWindow().getDecorView(), "拨打电话");
        assertEquals("tel:057188880000", shadowOf(map).getNextStartedActivity().getDataString());

        // Stores the start location as latitude and longitude joined by a dash; route planning
        // needs it, and the last part of this test clears it.
        SharedPrefs.put("baidu_latlng", "30.27-120.15");
        // Counts overlays before planning, so the wait passes only once the route adds at least
        // one more.
        final int before = view.getMap().getOverlays().size();
        final MapView shown = view;
        com.bradeno.tradedriver.Finger.tap(map.getWindow().getDecorView(), "路线规划");
        waitFor(new Condition() {
            public boolean holds() {
                return shown.getMap().getOverlays().size() > before;
            }
        });
        // A second plan draws its route line in place of the first.
        final TextView distance = (TextView) map.findViewById(R.id.route_distance);
        // Clears the distance text so the wait below is satisfied only by the second plan's answer
        // and not by text left from the first.
        distance.setText("");
        map.findViewById(R.id.lay_routeplan).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return distance.length() > 0;
            }
        });
        // Counts Polyline overlays; exactly one means the second route replaced the first line
        // instead of adding another.
        int lines = 0;
        for (com.baidu.mapapi.map.Overlay overlay : shown.getMap().getOverlays()) {
            lines += overlay instanceof com.baidu.mapapi.map.Polyline ? 1 : 0;
        }
        assertEquals(1, lines);

        // Only goLat and goLng are given, with no latLng stations, so there is no station for the
        // card to show.
        BaiduMapActivity routeOnly = Robolectric.buildActivity(BaiduMapActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BaiduMapActivity.class).putExtra("goLat", "30.18").putExtra("goLng", "120.26")).setup().get();
        assertEquals(View.GONE, routeOnly.findViewById(R.id.lay_station_info).getVisibility());

        // With no stored location no route is planned, and the map is not left loading.
        SharedPrefs.put("baidu_latlng", "");
        Robolectric.buildActivity(BaiduMapActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BaiduMapActivity.class).putExtra("goLat", "30.18").putExtra("goLng", "120.26")).setup();
        // With baidu_latlng empty, the latest dialog must not stay showing after setup.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The route screen opened with no start searches nothing and is not left loading. */
    @Test
    public void routeWithoutStart() {
        SeeRouterActivity route = Robolectric.buildActivity(SeeRouterActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SeeRouterActivity.class).putExtra("end", "浙江-杭州市")).setup().get();
        // Runs queued main-looper tasks so any loading dialog the screen posts would already be
        // shown before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(route.processDlgAction.isShowing());
    }

    /** The location service reports the driver's fix to the server. */
    @Test
    public void locationUpload() {
        // Takes the size first because the locations list also holds fixes from earlier tests.
        final int before = server.getStore().list("locations").size();
        // Flags 0 and start id 1, as a first start of the service would be.
        Robolectric.buildService(GPSService.class).create().startCommand(0, 1);
        waitFor(new Condition() {
            public boolean holds() {
                return server.getStore().list("locations").size() > before;
            }
        });
        // The entry at index before is the first fix this start added.
        JsonObject fix = server.getStore().list("locations").get(before).getAsJsonObject();
        // 10001 is also the party id the QR test expects to find in the scanned code.
        assertEquals("10001", fix.get("partyid").getAsString());
    }

    /** A location service that was destroyed reports no fix of the next one: one start, one upload. */
    @Test
    public void destroyedLocationServiceUploadsNoMore() throws Exception {
        // A first service goes through create and destroy only; the test then checks that it adds
        // no upload of its own.
        Robolectric.buildService(GPSService.class).create().destroy();
        final int before = server.getStore().list("locations").size();
        Robolectric.buildService(GPSService.class).create().startCommand(0, 1);
        waitFor(new Condition() {
            public boolean holds() {
                return server.getStore().list("locations").size() > before;
            }
        });
        // Waits a further second after the first upload so that a second one would have time to
        // arrive before the count is checked.
        Thread.sleep(1000);
        // Exactly one new entry: the one from the live service.
        assertEquals(before + 1, server.getStore().list("locations").size());
    }

    /** A start after the wake lock's 30 s have lapsed holds the lock again while it takes its fix. */
    @Test
    public void laterLocationStartHoldsWakeLock() {
        // The first start takes the wake lock.
        org.robolectric.android.controller.ServiceController<GPSService> gps = Robolectric.buildService(GPSService.class)
                .create().startCommand(0, 1);
        // Moves the main looper's clock 31 s forward, past the 30 s the wake lock lasts, so the
        // second start below finds it lapsed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
        gps.startCommand(0, 2);
        // wakeLock is static on GPSService, so the test reads it without a handle on the instance.
        assertTrue(GPSService.wakeLock.isHeld());
        gps.destroy();
    }

    /** Scanning the code of my QR screen through the router opens my profile. */
    @Test
    public void scanUserQrCode() throws Exception {
        MyQrCodeActivity mine = Robolectric.buildActivity(MyQrCodeActivity.class).setup().get();
        // Takes the bitmap of the QR image the screen draws for the logged-in user.
        Bitmap code = ((BitmapDrawable) ((ImageView) mine.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // Copies the bitmap into one ARGB int per pixel, row by row, which is the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // Binarises the luminance and decodes the QR code back to the text the screen encoded.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();

        // This router url opens the scanner, CaptureActivity, instead of a page.
        DispatchActivity router = route("lujing://driver/qrCodeScan");
        Intent scanner = shadowOf(router).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // Hands the decoded text back under result with RESULT_OK, as the capture screen would on
        // a successful scan.
        shadowOf(router).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", text));
        final Intent[] profile = new Intent[1];
        final DispatchActivity scanned = router;
        waitFor(new Condition() {
            public boolean holds() {
                // The router may start the profile only after a server answer, so this polls for
                // the next started activity.
                profile[0] = shadowOf(scanned).getNextStartedActivity();
                return profile[0] != null;
            }
        });
        assertEquals(MySelfInfoActivity.class.getName(), profile[0].getComponent().getClassName());
        assertEquals("10001", profile[0].getStringExtra("partyid"));
        assertTrue(router.isFinishing());
    }

    /** After the older screens' registration, their session readers find the new account's ids. */
    @Test
    public void olderRegistrationKeepsSession() {
        Register_PW screen = Robolectric.buildActivity(Register_PW.class).get();
        // Arguments in order: phone, password, two ids, type, a further value and token; the
        // session reads its party id from the fourth, 10009, not from the third, 20009.
        screen.updateUserInfoData("13800000009", "Driver123", "20009", "10009", "个人", "other", "tok");
        assertEquals("10009", TradeDriverHelper.getPartyId());
    }

    /** A certified member's Wi-Fi link opens the portal page with the member's signed address. */
    @Test
    public void wifiPortal() {
        // goto=chengduwifi names the Wi-Fi action; key and value carry the portal address, whose
        // tail 12 reappears as id=12 in the expected url below.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setData(Uri.parse("https://share.example/m.html?goto=chengduwifi&key=url-type-id"
                        + "&value=http://wifi.example/portal-in-12"));
        // Built without a session check of its own; the login in login() has already given
        // MainActivity a session.
        Robolectric.buildActivity(MainActivity.class, link).setup();
        final Application app = RuntimeEnvironment.getApplication();
        final Intent[] portal = new Intent[1];
        waitFor(new Condition() {
            public boolean holds() {
                Intent next = shadowOf(app).getNextStartedActivity();
                // Skips other started activities and keeps only the one for BannerInfoActivity.
                if (next != null && BannerInfoActivity.class.getName().equals(next.getComponent().getClassName())) {
                    portal[0] = next;
                }
                return portal[0] != null;
            }
        });
        assertEquals("wifi认证", portal[0].getStringExtra("title"));
        // The expected address keeps the portal host and path, adds href as a lowercase hex string
        // and ends with id=12; the url itself is the failure message.
        assertTrue(portal[0].getStringExtra("url"), portal[0].getStringExtra("url").matches(
                "http://wifi\\.example/portal\\?href=[0-9a-f]+&id=12"));
    }

    /** A page opened from a link shares its address: the share panel's copy puts the page's link on the clipboard. */
    @Test
    public void sharePage() {
        // A plain https url given to the router opens OnlineHtmlActivity, whose intent is taken
        // from the router's started activities.
        DispatchActivity router = route("https://share.example/invite.html?share=1&title=invite");
        OnlineHtmlActivity page = Robolectric.buildActivity(OnlineHtmlActivity.class,
                shadowOf(router).getNextStartedActivity()).setup().get();
        ((LJTitleBar) page.findViewById(R.id.title_bar)).getRightLayout().performClick();
        // The title bar's right view starts the share panel; the panel is built from that intent.
        ShareActivity panel = Robolectric.buildActivity(ShareActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // The panel's first content child holds the buttons; the loop clicks only the one labelled
        // 复制链接.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            if ("复制链接".equals(button.getText().toString())) {
                button.performClick();
            }
        }
        ClipboardManager clipboard = (ClipboardManager) panel.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the page url with its query unchanged.
        assertEquals("http://share.example/invite.html?share=1&title=invite",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The mine tab's invite page loads in its web view as well.
        Intent invite = new Intent(RuntimeEnvironment.getApplication(), WebViewPureActivitu.class)
                .putExtra("title", "邀请好友").putExtra("url", "https://share.example/invite.html");
        WebViewPureActivitu invitePage = Robolectric.buildActivity(WebViewPureActivitu.class, invite).setup().get();
        // contains is used because the loaded url may carry more than the given address.
        assertTrue(shadowOf((WebView) invitePage.findViewById(R.id.webview)).getLastLoadedUrl().contains("invite.html"));
    }

    /**
     * 设置 (whose GPS row is labelled) > 功能管理 starts the manager plug-in, whose screen lists the
     * plug-ins, its loading dialog closed; switching one off keeps the flag the app reads before it
     * starts that plug-in, and a link to it shows the notice.
     */
    @Test
    public void functionManagement() {
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The first child of the GPS row is its label.
        assertEquals("开通定位", ((TextView) ((ViewGroup) settings.findViewById(R.id.mOpenGpsRl)).getChildAt(0)).getText());
        settings.findViewById(R.id.mFunctionManageView).performClick();
        final Intent[] manager = new Intent[1];
        waitFor(new Condition() {
            public boolean holds() {
                // The manager is started once the settings screen has finished its work, so the
                // test polls for it.
                manager[0] = shadowOf(settings).getNextStartedActivity();
                return manager[0] != null;
            }
        });
        assertEquals(ManagerActivity.class.getName(), manager[0].getComponent().getClassName());
        // The latest dialog is the settings screen's loading dialog, which must be closed before
        // the manager is shown.
        assertFalse("the settings' loading dialog stays behind the manager", ShadowDialog.getLatestDialog().isShowing());
        final ManagerActivity screen = Robolectric.buildActivity(ManagerActivity.class, manager[0]).setup().get();
        final List<CheckBox> switches = new ArrayList<CheckBox>();
        waitFor(new Condition() {
            public boolean holds() {
                switches.clear();
                // Touchable views include the row switches; they are gathered afresh on each poll
                // because the list fills in asynchronously.
                for (View row : screen.getWindow().getDecorView().getTouchables()) {
                    if (row instanceof CheckBox) {
                        switches.add((CheckBox) row);
                    }
                }
                // Three switches means the plug-in list has loaded; switch 0 is then the life
                // plug-in.
                return switches.size() == 3;
            }
        });
        CheckBox life = switches.get(0);
        assertEquals("生活插件", life.getText().toString());
        assertTrue(life.isChecked());
        life.performClick();
        // The flag is stored under the plug-in's label; the default true means only an explicitly
        // stored false passes.
        assertFalse(SharedPrefs.getBoolean("生活插件", true));
        // The 生活圈 tab shows the notice and closes its loading dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Tapping the tab labelled 生活圈 must lead to the notice that starts with 此功能已经被停用.
        com.bradeno.tradedriver.Finger.tap(main.getWindow().getDecorView(), "生活圈");
        waitFor(new Condition() {
            public boolean holds() {
                return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("此功能已经被停用");
            }
        });
        // Fails if any dialog showing the loading indicator is still up over the tabs.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("the loading dialog stays over the tabs",
                    shown.isShowing() && shown.findViewById(com.bradeno.view.ViewResources.IdRes.loadingIndicator) != null);
        }
        // Clears the tab's toast so the next wait sees only the toast the router shows.
        ShadowToast.reset();
        route("lujing://lifeCircle/brandList");
        waitFor(new Condition() {
            public boolean holds() {
                return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("此功能已经被停用");
            }
        });
        // Switches the plug-in back on, undoing the flag this test stored.
        life.performClick();
    }

    /** A loading dialog the user cancelled with back is not shown again on the screen it came from. */
    @Test
    public void cancelledLoadingDialogIsBuiltAgainForTheNextScreen() {
        LoadingDialogHelper loading = new LoadingDialogHelper();
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        // A dialog that back can cancel; a null listener is passed.
        loading.showCancellable(first, "加载中", null);
        // Back on the dialog cancels it, as the user would.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        first.finish();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        loading.show(second, "加载中");
        // The dialog's context wraps the second activity, which shows the helper built a new
        // dialog instead of reusing the one tied to the finished first screen.
        assertSame(second, ((android.content.ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    /** A plug-in's recharge through the SDK service opens the ETC recharge page, signed in. */
    @Test
    public void etcRecharge() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        // The order number, amount, card number and plate the recharge needs; the sign and
        // callback url are given as empty strings.
        for (String[] pair : new String[][] {{"etcOrderNo", "E100"}, {"etcOrderAmount", "100"},
                {"etcCardNo", "3301010000000001"}, {"etcCarPlateNumber", "浙A12345"}, {"etcOrderSign", ""},
                {"etcOrderCallbackUrl", ""}}) {
            args.putString(pair[0], pair[1]);
        }
        // Request code 7 with the host wrapped in the plug-in ContextWrapper; the service starts
        // its entry screen from that host.
        new GarvimexSdkService().doAction("GarvimexSdk", "recharge", new ContextWrapper(host), 7, args);
        Intent entry = shadowOf(host).getNextStartedActivity();
        EtcInterfaceActivity etc = Robolectric.buildActivity(EtcInterfaceActivity.class, entry).setup().get();
        // The entry screen goes straight on to RechargeEtcActivity, built here from the intent it
        // started.
        final RechargeEtcActivity recharge = Robolectric.buildActivity(RechargeEtcActivity.class,
                shadowOf(etc).getNextStartedActivity()).setup().get();
        final WebView page = (WebView) recharge.findViewById(ResourceIds.id.web_view);
        waitFor(new Condition() {
            public boolean holds() {
                // Stops waiting as soon as the page either finishes or loads a url, so a failed
                // start ends the wait early and is reported by the assertion below.
                return recharge.isFinishing() || shadowOf(page).getLastLoadedUrl() != null;
            }
        });
        assertFalse(recharge.isFinishing());
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("etcRecharge.html"));
    }

    /**
     * A call to a goods owner is reported when it starts; its hang-up starts the call-time
     * service once however many phone-state broadcasts came.
     */
    @Test
    public void phoneCallHooks() throws Exception {
        // The call target must be set before the upload, whose record the server keeps under the
        // id written back into the call record.
        TfApplication.getInstance().getCallRecord().setToPartyid("30001");
        TfApplication.getInstance().getCallRecord().setToMobilenumber("13900000003");
        // The argument false is passed as is; the record id the server assigns is then written
        // back into the call record.
        CallRecordManager.getInstance().uploadCallRecord(false);
        waitFor(new Condition() {
            public boolean holds() {
                String id = TfApplication.getInstance().getCallRecord().getCallRecordid();
                return id != null && id.length() > 0;
            }
        });
        // Looks up the server's record by that id to check the number it stored.
        JsonObject record = server.getStore().find("callRecords", "callrecordid",
                TfApplication.getInstance().getCallRecord().getCallRecordid());
        assertEquals("13900000003", record.get("tomobilenumber").getAsString());

        Application app = RuntimeEnvironment.getApplication();
        final int[] hangUps = new int[1];
        // Counts the local hang-up broadcasts; the test expects exactly one.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                hangUps[0]++;
            }
        }, new IntentFilter("com.bradeno.tradedriver.trade.ui.callkeeptime"));
        PhoneBroadcastListener receiver = new PhoneBroadcastListener();
        // Two phone-state broadcasts in a row; the counts below must still be one.
        receiver.onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        receiver.onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Off-hook, then idle after 1.1 s, makes the call last more than one second, which the
        // calltime check of at least 1 relies on.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "13900000003");
        Thread.sleep(1100);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "13900000003");
        // Moves the looper's clock 4 s on so work the hang-up posts with a delay has run before
        // counting.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(1, hangUps[0]);
        List<Intent> callTimes = new ArrayList<Intent>();
        // Drains every started service and keeps only the PhoneCallTimeService starts.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (PhoneCallTimeService.class.getName().equals(started.getComponent().getClassName())) {
                callTimes.add(started);
            }
        }
        assertEquals(1, callTimes.size());
        assertTrue(callTimes.get(0).getLongExtra("calltime", 0) >= 1);
    }

    /** A usage event sent at once reaches the statistics server with its id. */
    @Test
    public void usageStatistics() throws Exception {
        final int before = server.getStore().list("statistics").size();
        // Event id 4711 with a page field; true sends it at once instead of batching.
        StatisticsApi.uploadStatistic(RuntimeEnvironment.getApplication(), 4711, new JSONObject().put("page", "map"), true);
        waitFor(new Condition() {
            public boolean holds() {
                return server.getStore().list("statistics").size() > before;
            }
        });
        JsonElement event = server.getStore().list("statistics").get(before);
        // The server stores the event JSON as a string under data, so the id is matched as text;
        // the whole event is the failure message.
        assertTrue(event.toString(), event.getAsJsonObject().get("data").getAsString().contains("\"eventid\":4711"));
    }

    /** The request log's database is kept in the app's own files, not on shared storage. */
    @Test
    public void requestLogStaysInAppStorage() {
        // Marks shared storage as mounted, so the check that the file is absent there means it was
        // placed in app storage and not skipped because storage was missing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        NetworkStore.getInstance().init(app);
        // A positive row id means the insert reached the database.
        assertTrue(NetworkStore.getInstance().insertRecord(new NetworkRecord()) > 0);
        assertTrue(new File(app.getFilesDir(), "ljnetwork/network.db").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "ljnetwork/network.db").exists());
    }

    /**
     * Hands the url to DispatchActivity in the url extra and runs it through setup, the way the
     * app's router is opened.
     */
    private static DispatchActivity route(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DispatchActivity.class);
        intent.putExtra("url", url);
        return Robolectric.buildActivity(DispatchActivity.class, intent).setup().get();
    }

    /** Answers come on the HTTP clients' threads; the main looper's clock moves on with the wait. */
    private static void waitFor(Condition condition) {
        // 600 rounds of about 50 ms give the 30 s limit.
        for (int round = 0; !condition.holds(); round++) {
            if (round == 600) {
                throw new AssertionError("not within 30 s");
            }
            // idleFor advances the main looper's clock as well as running ready tasks, so work
            // posted with a delay becomes due while the test waits.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                // Sleeping yields to the HTTP client threads, whose answers are posted to the main
                // looper.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
