package com.bradeno.tradedriver.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.addresslib.Address;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.global.GlobalInitializer;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.ljspeech.AreaInfo;
import com.bradeno.ljspeech.VoiceHelper;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.presenter.PartyLoginManager;
import com.bradeno.tradedriver.DeviceApplication;
import com.bradeno.tradedriver.common.entity.AddressConfig;
import com.bradeno.tradedriver.common.entity.HistoryAddress;
import com.bradeno.tradedriver.common.receiver.TransCommReceiver;
import com.bradeno.tradedriver.common.ui.AddressEndActivity;
import com.bradeno.tradedriver.common.ui.MainActivity;
import com.bradeno.tradedriver.trade.model.entity.AttentionActivityInfo;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;
import com.bradeno.tradedriver.trade.model.entity.FirstPageGoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.GoodsAttentionLineInfo;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfoList;
import com.bradeno.tradedriver.trade.service2.AccountManager;
import com.bradeno.tradedriver.trade.service2.DriverStatusManager;
import com.bradeno.tradedriver.trade.service2.GoodsInfoActions;
import com.bradeno.tradedriver.trade.service2.RouteProofService;
import com.bradeno.tradedriver.trade.service2.TradeActions;
import com.bradeno.tradedriver.trade.ui.activity.LengthCountActivity;
import com.bradeno.tradedriver.trade.ui.activity.TradeNearByGoodsActivity;
import com.bradeno.tradedriver.trade.ui.waybill.AttentionFragment;
import com.bradeno.tradedriver.trade.ui.waybill.HomeHallFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import bradeno.com.database.CacheManager;
import server.StandInServer;
import tf56.tradedriver.test.R;

/**
 * The trade module's jobs through its own service layer against the stand-in server: the goods
 * hall filtered by route and car length, following a route and the waybills to
 * load, and the destination picker those filters use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradeJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** What TfApplication sets up for these calls on start. */
    @Before
    public void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalInitializer.init(app);
        GlobalInitializer.initConfig(app);
        HttpClient.getInstance().init(app, false, 15000, 15000, false, AppUtil.Role.DRIVER);
        com.bradeno.imageloader.main.ImageLoader.getInstance().init(app, com.bradeno.imageloader.main.LoaderConfigBuilder
                .newBuilder().setDiskCacheName("driverDefault").setSmallDiskCacheName("driverSmall").build());
        TFPartyClient.init(TFPartyClient.Product.TRADEDRIVER, app);
        TFPartyClient.getInstance().configure(TFPartyClient.Product.TRADEDRIVER, false);
        CacheManager.getInstance().init(app);
    }

    @Test
    public void goodsHallFiltersByRouteAndLength() {
        login("zhangsan", "Driver123");
        GoodsInfoActions goods = GoodsInfoActions.getInstance();
        goods.setFilterFrom("浙江省", "杭州市", "");
        goods.setFilterTo("", "", "");
        goods.setFilterToAddresses("");

        FirstPageGoodsInfo all = (FirstPageGoodsInfo) call(new Call() {
            public void start(ResultHandler handler) {
                GoodsInfoActions.getInstance().searchGoods(0, device(), "", "", handler);
            }
        });
        assertEquals("2", all.getCount());
        assertEquals("50001", all.getData().get(0).getGoodssourceid());
        assertEquals("50002", all.getData().get(1).getGoodssourceid());

        FirstPageGoodsInfo long13 = (FirstPageGoodsInfo) call(new Call() {
            public void start(ResultHandler handler) {
                GoodsInfoActions.getInstance().searchGoods(0, device(), "13", "", handler);
            }
        });
        assertEquals(1, long13.getData().size());
        assertEquals("南京市", long13.getData().get(0).getTocity());

        // Two destinations picked (GoodsHomeFragment sends them as toaddresses): either matches.
        goods.setFilterToAddresses("北京市-北京市*江苏省-南京市");
        FirstPageGoodsInfo twoDestinations = (FirstPageGoodsInfo) call(new Call() {
            public void start(ResultHandler handler) {
                GoodsInfoActions.getInstance().searchGoods(0, device(), "", "", handler);
            }
        });
        goods.setFilterToAddresses("");
        assertEquals(1, twoDestinations.getData().size());
        assertEquals("50002", twoDestinations.getData().get(0).getGoodssourceid());

        // The nearby goods' 车型车长 takes a finger and opens the car type and length picker.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                new com.bradeno.tradedriver.trade.ui.waybill.NearbyGoodsFragment()).commitNow();
        com.bradeno.tradedriver.Finger.tap(host.getWindow().getDecorView(), "车型车长");
        assertEquals("com.bradeno.tradedriver.trade.ui.activity.SelectTypeandLengthActivity",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The goods hall's destination picker answers (passed on as MainActivity does) with two
        // destinations, then with none: all goods show again.
        FragmentActivity hallHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeHallFragment hall = new HomeHallFragment();
        hallHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hall).commitNow();
        hall.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idle();
        ListView hallList = (ListView) hallHost.findViewById(R.id.lv_goods_list);
        int allRows = waitForRows(hallList, 0);
        ArrayList<HistoryAddress> picked = new ArrayList<HistoryAddress>();
        for (String[] place : new String[][]{{"北京市", "北京市"}, {"江苏省", "南京市"}}) {
            HistoryAddress address = new HistoryAddress();
            address.province = place[0];
            address.city = place[1];
            picked.add(address);
        }
        hall.onActivityResult(5002, 1, new Intent().putParcelableArrayListExtra("check_address_list", picked));
        int pickedRows = waitForRows(hallList, allRows);
        assertTrue(pickedRows < allRows);
        hall.onActivityResult(5002, 1, new Intent().putParcelableArrayListExtra("check_address_list", new ArrayList<HistoryAddress>()));
        assertEquals(allRows, waitForRows(hallList, pickedRows));
    }

    /** Voice search: "杭州到合肥" is heard and read as a route between two cities (no district). */
    @Test
    public void findGoodsByVoice() {
        System.setProperty("tradedriver.speech", "杭州到合肥");
        final List<Object> answers = new ArrayList<Object>();
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            VoiceHelper.getInstance().startVoiceFindGoods(host, null, new VoiceHelper.VoiceFindGoodsCallback() {
                public void onGoodsSearch(AreaInfo from, AreaInfo to) {
                    answers.add(from + ">" + to);
                }

                public void onError(String message) {
                    answers.add(message);
                }
            });
            // Listening, the dialog shows its listening state alone.
            shadowOf(Looper.getMainLooper()).idle();
            View listening = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(listening.findViewById(com.bradeno.ljspeech.R.id.ivVoiceImg).isShown());
            assertFalse(listening.findViewById(com.bradeno.ljspeech.R.id.tvMessage).isShown());
            // The recognizer answers after its listening time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        } finally {
            System.clearProperty("tradedriver.speech");
        }
        assertEquals("浙江-杭州市>安徽-合肥市", answers.get(0));

        // Nothing heard: the dialog says so and the search (kept by the helper) is told.
        VoiceHelper.getInstance().startVoiceFindGoods(Robolectric.buildActivity(Activity.class).setup().get(), null, null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("no speech heard", answers.get(1));
    }

    /** The destination picker of the goods hall: province, city, county, then 完成. */
    @Test
    public void pickADestination() {
        // The goods hall's picker config (GoodsHomeFragment.prepareAddressConfig, openEndAddressPicker).
        AddressConfig config = new AddressConfig();
        config.isItemShowCountry = true;
        config.isItemShowFullProvince = true;
        config.isItemShowFullCity = true;
        config.isShowHistroyAddress = true;
        config.address_type = "1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressEndActivity.class);
        intent.putExtra("address_cfg", config);
        AddressEndActivity picker = Robolectric.buildActivity(AddressEndActivity.class, intent).setup().get();
        ViewGroup content = (ViewGroup) picker.findViewById(R.id.content_ll);
        for (String name : new String[]{"浙江", "杭州", "西湖"}) {
            GridView grid = (GridView) content.getChildAt(0);
            int position = 0;
            while (!((Address) grid.getAdapter().getItem(position)).getAddressName().startsWith(name)) {
                position++;
            }
            grid.performItemClick(null, position, position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        GridView checked = (GridView) picker.findViewById(R.id.checkAddressGrid);
        assertEquals(1, checked.getAdapter().getCount());
        TextView row = (TextView) checked.getAdapter().getView(0, null, checked).findViewById(R.id.check_address_tv);
        assertTrue(row.getText().length() > 0);
        picker.findViewById(R.id.finish_btn).performClick();
        assertEquals(1, shadowOf(picker).getResultCode());
        assertEquals("浙江省-杭州市-西湖区", shadowOf(picker).getResultIntent().getStringExtra("value"));
        // Tapping a checked address takes it off again.
        row.performClick();
        assertEquals(0, checked.getAdapter().getCount());
    }

    @Test
    public void followAndUnfollowARoute() {
        login("zhangsan", "Driver123");
        // Followed on the add screen by a finger: each place opens its picker, then 添加.
        com.bradeno.tradedriver.trade.ui.activity.AddFocusGoodsLineActivity add = Robolectric.buildActivity(
                com.bradeno.tradedriver.trade.ui.activity.AddFocusGoodsLineActivity.class).setup().get();
        sleep(1100);
        com.bradeno.tradedriver.Finger.tap(add.findViewById(R.id.start_site_tv));
        Intent from = shadowOf(add).getNextStartedActivity();
        assertEquals("选择始发地", ((AddressConfig) from.getSerializableExtra("address_cfg")).head_title);
        shadowOf(add).receiveResult(from, 1, new Intent().putExtra("value", "安徽"));
        com.bradeno.tradedriver.Finger.tap(add.findViewById(R.id.end_site_tv));
        Intent to = shadowOf(add).getNextStartedActivity();
        assertEquals("选择目的地", ((AddressConfig) to.getSerializableExtra("address_cfg")).head_title);
        shadowOf(add).receiveResult(to, 1, new Intent().putExtra("value", "江苏-苏州市"));
        // The swap icon turns the route round: 江苏-苏州市 to 安徽.
        com.bradeno.tradedriver.Finger.tap(add.findViewById(R.id.change_address));
        assertEquals("江苏-苏州市", ((TextView) add.findViewById(R.id.start_site_tv)).getText().toString());
        sleep(1100);
        com.bradeno.tradedriver.Finger.tap(add.findViewById(R.id.add_line_btn));
        for (int round = 0; round < 200 && !add.isFinishing(); round++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(50);
        }
        assertTrue(add.isFinishing());

        AttentionActivityInfo lines = (AttentionActivityInfo) call(new Call() {
            public void start(ResultHandler handler) {
                TradeActions.getInstance().fetchMessage(handler);
            }
        });
        assertEquals(2, lines.getData().size());
        final GoodsAttentionLineInfo suzhou = lines.getData().get(1);
        assertEquals("苏州市", suzhou.getFromcity());

        // Unfollowed on the followed lines by a finger: the list's 删除关注路线, then the row's 删除.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AttentionFragment()).commitNow();
        ListView routes = (ListView) host.findViewById(R.id.homehall_lv_goods_list);
        assertEquals(2, waitForRows(routes, -1));
        routes.setSelection(routes.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        com.bradeno.tradedriver.Finger.tap(host.getWindow().getDecorView(), "删除关注路线");
        int suzhouAt = routes.getHeaderViewsCount() + 1;
        assertEquals(suzhou.getAttentionlineid(), ((GoodsAttentionLineInfo) routes.getItemAtPosition(suzhouAt)).getAttentionlineid());
        routes.setSelection(suzhouAt);
        shadowOf(Looper.getMainLooper()).idle();
        View row = routes.getChildAt(suzhouAt - routes.getFirstVisiblePosition());
        com.bradeno.tradedriver.Finger.tap(row.findViewById(R.id.attention_delete));
        assertEquals(1, waitForRows(routes, 2));
        // A finger on the footer's 完成 leaves delete mode: the footer offers 删除关注路线 again.
        routes.setSelection(routes.getCount() - 1);
        com.bradeno.tradedriver.Finger.tap(host.getWindow().getDecorView(), "完成");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        routes.setSelection(routes.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<View> footer = new java.util.ArrayList<View>();
        host.getWindow().getDecorView().findViewsWithText(footer, "删除关注路线", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(!footer.isEmpty() && footer.get(0).isShown());
        AttentionActivityInfo left = (AttentionActivityInfo) call(new Call() {
            public void start(ResultHandler handler) {
                TradeActions.getInstance().fetchMessage(handler);
            }
        });
        assertEquals(1, left.getData().size());
    }

    /** A goods push on a followed route (the push handler's local broadcast) reloads the followed routes. */
    @Test
    public void followedRoutesReloadOnAGoodsPush() {
        login("zhangsan", "Driver123");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AttentionFragment()).commitNow();
        final ListView routes = (ListView) host.findViewById(R.id.homehall_lv_goods_list);
        final int shown = waitForRows(routes, -1);
        Object added = call(new Call() {
            public void start(ResultHandler handler) {
                TradeActions.getInstance().fetchByParams("江苏", "无锡市", "", "安徽", "", "", handler);
            }
        });
        assertEquals("关注成功", added);
        LocalBroadcastManager.getInstance(host).sendBroadcast(new Intent("com.bradeno.tradedriver.trade.ui.goodsfrommqtt"));
        assertEquals(shown + 1, waitForRows(routes, shown));

        final GoodsAttentionLineInfo wuxi = (GoodsAttentionLineInfo) routes.getItemAtPosition(shown);
        call(new Call() {
            public void start(ResultHandler handler) {
                TradeActions.getInstance().fetchByKey(wuxi.getAttentionlineid(), handler);
            }
        });
    }

    /** The followed-routes notification's switch (its broadcast) turns the goods alerts on and off. */
    @Test
    public void theAlertSwitchTurnsGoodsAlerts() {
        Robolectric.buildActivity(LengthCountActivity.class).setup();
        SharedPrefs.putString("NUMBER_ATTENTION_LINE", "1");
        SharedPrefs.putString("GOODS_VOICE", "false");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.bradeno.message.attentionReceiver"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("true", SharedPrefs.getString("GOODS_VOICE", ""));
    }

    /**
     * Tapping the followed-route alert while the app runs brings its main screen to the followed
     * lines; Android hands the alert's intent to the running main screen as its launch mode says.
     */
    @Test
    @Config(application = DeviceApplication.class)
    public void theFollowedRouteAlertOpensTheFollowedLines() throws Exception {
        login("zhangsan", "Driver123");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        new TransCommReceiver().onReceive(app, new Intent().putExtra("goto", 0x4015));
        Intent opened = shadowOf(app).getNextStartedActivity();
        if (app.getPackageManager().getActivityInfo(opened.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_MULTIPLE) {
            Robolectric.buildActivity(MainActivity.class, opened).setup();
        } else {
            main.newIntent(opened);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View lines = main.get().findViewById(R.id.publish_emptycar);
        assertTrue(lines != null && lines.isShown());
    }

    /** A pause between taps, as a user makes (AppUtil's double-click guard takes taps closer than 800 ms for one). */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The rows of the followed-routes list once it differs from the given count. */
    private static int waitForRows(ListView list, int other) {
        for (int round = 0; round < 200; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (list.getAdapter() != null) {
                int rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
                if (rows > 0 && rows != other) {
                    return rows;
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return other;
    }

    /** Nearby goods: the list pulled down loads the first page again in place of the goods shown. */
    @Test
    public void nearbyGoodsPulledDownShowEachGoodsOnce() {
        login("zhangsan", "Driver123");
        SharedPrefs.putString("gpsLocationAddress", "浙江省-杭州市");
        TradeNearByGoodsActivity nearby = Robolectric.buildActivity(TradeNearByGoodsActivity.class).setup().get();
        ListView list = (ListView) nearby.findViewById(R.id.lv_goods_list);
        com.bradeno.view.LJRefreshLayout layout = (com.bradeno.view.LJRefreshLayout) nearby.findViewById(R.id.lj_swipe_refresh_layout);
        for (int pull = 0; pull < 2; pull++) {
            if (pull == 1) {
                // What the layout does once a pull's spinner has settled.
                layout.autoRefresh();
            }
            waitForRows(list, 0);
            sleep(1000);
            assertEquals(2, waitForRows(list, 0));
            assertFalse(layout.isRefreshing());
        }
    }

    /** Nearby goods: the call button tapped once the session's token is gone loads the goods again in place of those shown. */
    @Test
    public void nearbyGoodsCallWithoutTokenShowEachGoodsOnce() {
        login("zhangsan", "Driver123");
        SharedPrefs.putString("gpsLocationAddress", "浙江省-杭州市");
        TradeNearByGoodsActivity nearby = Robolectric.buildActivity(TradeNearByGoodsActivity.class).setup().get();
        ListView list = (ListView) nearby.findViewById(R.id.lv_goods_list);
        assertEquals(2, waitForRows(list, 0));
        SharedPrefs.putString("token", "");
        com.bradeno.tradedriver.Finger.tap(list.getChildAt(0).findViewById(R.id.iv_call));
        waitForRows(list, 2);
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void waybillsToLoad() {
        login("zhangsan", "Driver123");
        WayBillInfoList toLoad = (WayBillInfoList) call(new Call() {
            public void start(ResultHandler handler) {
                RouteProofService.getInstance().loadWaybillList(0, "drivertradelistwaitload", handler);
            }
        });
        assertEquals(1, toLoad.getData().size());
        assertEquals("T2026121200003", toLoad.getData().get(0).getTradenumber());
    }

    /** Sending an event's content answers the caller once it is sent. */
    @Test
    public void sendingAnEventsContentAnswers() {
        login("zhangsan", "Driver123");
        assertNull(call(new Call() {
            public void start(ResultHandler handler) {
                AccountManager.getInstance().submitPrize("1", handler);
            }
        }));
    }

    /** Starting the driver service answers with the remaining call count. */
    @Test
    public void startingTheDriverServiceAnswersTheCallCount() {
        SharedPrefs.putString("REMAIN_CALL_TIME", "5");
        assertEquals(5, call(new Call() {
            public void start(ResultHandler handler) {
                DriverStatusManager.getInstance().startService(handler);
            }
        }));
    }

    private static DeviceInfo device() {
        DeviceInfo device = new DeviceInfo();
        device.setDeviceId("860000000000001");
        device.setVersionName("5.0.0");
        device.setChannel("test");
        return device;
    }

    private interface Call {
        void start(ResultHandler handler);
    }

    /** Logs in through the account library and stores the session as the login screen does. */
    private void login(String name, String password) {
        final List<Object> answers = new ArrayList<Object>();
        PartyLoginManager.getInstance().loginWithoutMd5(RuntimeEnvironment.getApplication(), name, password, null,
                new ResponseCallback() {
                    public void onSuccess(BaseResponse response) {
                        PartyLoginManager.getInstance().saveLoginState((LoginResponse) response);
                        answers.add(response);
                    }

                    public void onFailure(int code, String message) {
                        answers.add(message);
                    }
                });
        waitFor(answers);
        assertTrue("login failed: " + answers.get(0), answers.get(0) instanceof LoginResponse);
    }

    /** Runs a service call; the answer, or the failure's text, once it is back on the main looper. */
    private Object call(Call call) {
        final List<Object> answers = new ArrayList<Object>();
        call.start(new ResultHandler(this) {
            @Override
            public void onSuccess(Object obj) {
                answers.add(obj);
            }

            @Override
            public void onFailure(int errCode, String errStr) {
                answers.add(errStr);
            }
        });
        waitFor(answers);
        return answers.get(0);
    }

    private static void waitFor(List<?> answers) {
        for (int round = 0; answers.isEmpty(); round++) {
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
