package com.bradeno.lbc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.bradeno.authlib.AuthClient;
import com.bradeno.baselib.global.GlobalInitializer;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.imageloader.main.LoaderConfigBuilder;
import com.bradeno.lbc.R;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.brand.BrandActivity;
import com.bradeno.lbc.app.etc.EtcHomeActivity;
import com.bradeno.lbc.app.etc.InvoiceManageHeadActivity;
import com.bradeno.lbc.app.goods.GoodsListByClassActivity;
import com.bradeno.lbc.app.order.OrderListActivity;
import com.bradeno.lbc.app.order.PayConfirmActivity;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;
import com.bradeno.lbc.biz.lbcApi.brandzonecs.entity.BrandZoneListItemEntity;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsClassEntity;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsDetailEntity;
import com.bradeno.lbc.biz.lbcApi.lbcinvoiceheadercs.entity.InvoiceHeadsEntity;
import com.bradeno.lbc.http.entity.OnlinePaymentOrderEntity;
import com.bradeno.lbc.util.AppPrefs;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.presenter.PartyLoginManager;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.bradeno.tradedriver.common.ui.PayOnlineActivity;
import com.bradeno.view.adapter.BaseListAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The life circle's jobs after the first screen, against the stand-in server, logged in as
 * zhangsan: brand zones (55), goods of a sort in the city (56), my orders (58), paying an order
 * (its cashier through the host's pay30 route), the ETC home's cards (59) and the invoice heads (61).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifeCircleJobsTest {

    private interface Condition {
        boolean holds();
    }

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /** What TfApplication sets up for the HTTP layer, the account library, rights and images; then the login. */
    @Before
    public void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalInitializer.init(app);
        GlobalInitializer.initConfig(app);
        HttpClient.getInstance().init(app, false, 15000, 15000, false, AppUtil.Role.DRIVER);
        TFPartyClient.init(TFPartyClient.Product.TRADEDRIVER, app);
        TFPartyClient.getInstance().configure(TFPartyClient.Product.TRADEDRIVER, false);
        AuthClient.init(app, false, true);
        ImageLoader.getInstance().init(app, LoaderConfigBuilder.newBuilder().setDiskCacheName("driverDefault")
                .setSmallDiskCacheName("driverSmall").build());
        AppPrefs.putString("gps_lat_lng", "30.25-120.16");
        final List<Object> answers = new ArrayList<Object>();
        PartyLoginManager.getInstance().loginWithoutMd5(app, "zhangsan", "Driver123", null, new ResponseCallback() {
            public void onSuccess(BaseResponse response) {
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
        assertTrue("login failed: " + answers.get(0), answers.get(0) instanceof LoginResponse);
    }

    @Test
    public void brandZones() {
        List<BrandZoneListItemEntity> zones = rowsOf(Robolectric.buildActivity(BrandActivity.class).setup().get(),
                Resources2.ColorRes.list_view);
        assertEquals(2, zones.size());
        assertEquals("中石化加油专区", zones.get(0).getZoneName());
    }

    /** The tyre sort holds the truck tyres sub-sort, whose goods a Shanghai merchant sells. */
    @Test
    public void goodsOfASortInTheCity() {
        GoodsClassEntity sort = new GoodsClassEntity();
        sort.setGoodsSortId("86001");
        sort.setSortName("轮胎");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListByClassActivity.class)
                .putExtra(GoodsListByClassActivity.CLASS_ENTITY_EXTRA, sort)
                .putExtra(GoodsListByClassActivity.CITY_NAME_EXTRA, "上海市");
        List<GoodsDetailEntity> goods = rowsOf(Robolectric.buildActivity(GoodsListByClassActivity.class, intent).setup().get(),
                Resources2.Id.goods_list_view);
        assertEquals(1, goods.size());
        assertEquals("12R22.5全钢卡车轮胎", goods.get(0).getGoodsName());
    }

    /** The 全部 tab lists the user's orders as soon as the list opens. */
    @Test
    public void myOrdersLoadWhenTheListOpens() {
        JsonObject order = new JsonObject();
        order.addProperty("orderno", "LbcOrder-T58");
        order.addProperty("partyid", "10001");
        order.addProperty("merchantid", "80001");
        order.addProperty("merchantname", "萧山加油站");
        order.addProperty("ordertype", "0");
        order.addProperty("ordermoney", "300.00");
        order.addProperty("paymoney", "300.00");
        order.addProperty("status", "1");
        order.addProperty("statusname", "待付款");
        server.getStore().list("lbcOrders").add(order);
        List<OnlinePaymentOrderEntity> orders = rowsOf(Robolectric.buildActivity(OrderListActivity.class).setup().get(),
                R.id.list_view);
        assertEquals("LbcOrder-T58", orders.get(0).getOrderno());
    }

    /** Paying an order (54, 56, 58, 60) opens its cashier page through the host's pay30 route. */
    @Test
    public void payingAnOrderOpensItsCashier() {
        JsonObject order = new JsonObject();
        order.addProperty("orderno", "LbcOrder-T54");
        order.addProperty("partyid", "10001");
        order.addProperty("merchantname", "萧山加油站");
        order.addProperty("paymoney", "280.00");
        order.addProperty("status", "1");
        server.getStore().list("lbcOrders").add(order);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayConfirmActivity.class).putExtra("orderNo", "LbcOrder-T54");
        final PayConfirmActivity confirm = Robolectric.buildActivity(PayConfirmActivity.class, intent).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return shadowOf(confirm).peekNextStartedActivity() != null;
            }
        });
        Intent route = shadowOf(confirm).getNextStartedActivity();
        assertEquals(DispatchActivity.class.getName(), route.getComponent().getClassName());
        String cashier = server.getBaseUrl() + "cashBillSite/view/h5cashier/pay_order.html?orderno=LbcOrder-T54";
        assertEquals("lujing://common/pay30?url=" + cashier, route.getStringExtra("url"));
        DispatchActivity router = Robolectric.buildActivity(DispatchActivity.class, route).setup().get();
        Intent pay = shadowOf(router).getNextStartedActivity();
        assertEquals(PayOnlineActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(cashier, pay.getStringExtra("url"));
    }

    @Test
    public void etcHomeListsMyCards() {
        List<EtcCardRecordEntity> cards = rowsOf(Robolectric.buildActivity(EtcHomeActivity.class).setup().get(), R.id.lv_etc_cards);
        assertEquals(1, cards.size());
        assertEquals("3701161200012345", cards.get(0).getEtcCardNo());
    }

    @Test
    public void invoiceHeads() {
        List<InvoiceHeadsEntity> heads = rowsOf(Robolectric.buildActivity(InvoiceManageHeadActivity.class).setup().get(),
                Resources2.ColorRes.list_view);
        assertEquals(1, heads.size());
        assertEquals("张三", heads.get(0).getHeaderName());
    }

    /** The rows of the screen's list once its first page has arrived. */
    @SuppressWarnings("unchecked")
    private <T> List<T> rowsOf(Activity activity, int listId) {
        final ListView list = (ListView) activity.findViewById(listId);
        waitFor(new Condition() {
            public boolean holds() {
                return list.getAdapter() != null && !adapterOf(list).isEmpty();
            }
        });
        return (List<T>) adapterOf(list).dataList;
    }

    private static BaseListAdapter<?> adapterOf(ListView list) {
        return (BaseListAdapter<?>) (list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter());
    }

    /** The requests run on the HTTP client's threads and answer on the main looper. */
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
