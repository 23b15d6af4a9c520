package com.bradeno.lbc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.authlib.AuthClient;
import com.bradeno.baselib.global.GlobalInitializer;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.etc.EtcInterfaceActivity;
import com.bradeno.http.HttpClient;
import com.bradeno.imageselectorlib.ImageSelector;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.imageloader.main.LoaderConfigBuilder;
import com.bradeno.lbc.R;
import com.bradeno.lbc.R2;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.brand.BrandActivity;
import com.bradeno.lbc.app.brand.BrandDetailActivity;
import com.bradeno.lbc.app.common.ChooseDateActivity;
import com.bradeno.lbc.app.common.PickGoodsAddressListActivity;
import com.bradeno.lbc.app.etc.EtcApplyActivity;
import com.bradeno.lbc.app.etc.EtcApplyImgUploadActivity;
import com.bradeno.lbc.app.etc.EtcBindActivity;
import com.bradeno.lbc.app.etc.EtcCardDetailActivity;
import com.bradeno.lbc.app.etc.EtcCreateInvoiceActivity;
import com.bradeno.lbc.app.etc.ChooseEtcCardActivity;
import com.bradeno.lbc.app.etc.EtcBalanceDetailActivity;
import com.bradeno.lbc.app.etc.EtcHomeActivity;
import com.bradeno.lbc.app.etc.EtcHomeMoreActivity;
import com.bradeno.lbc.app.etc.EtcPosPayActivity;
import com.bradeno.lbc.app.etc.InvoiceEditAffiliateProveActivity;
import com.bradeno.lbc.app.etc.InvoiceManageActivity;
import com.bradeno.lbc.app.etc.InvoiceManageHeadActivity;
import com.bradeno.lbc.app.etc.InvoiceRecordDetailActivity;
import com.bradeno.lbc.app.etc.InvoiceRecordsActivity;
import com.bradeno.lbc.app.etc.RechargeActivity;
import com.bradeno.lbc.app.etc.RechargeDetailActivity;
import com.bradeno.lbc.app.etc.RechargeRecordsActivity;
import com.bradeno.lbc.app.etc.SelectEtcCardActivity;
import com.bradeno.lbc.app.etc.model.InvoiceInfo;
import com.bradeno.lbc.app.goods.GoodsCommitOrderActivity;
import com.bradeno.lbc.app.goods.GoodsDetailActivity;
import com.bradeno.lbc.app.goods.GoodsListByClassActivity;
import com.bradeno.lbc.app.goods.GoodsSelectPayTypeActivity;
import com.bradeno.lbc.app.goods.RemittanceInformationActivity;
import com.bradeno.lbc.app.home.MerchantDetailActivity;
import com.bradeno.lbc.app.home.ServiceStationListActivity;
import com.bradeno.lbc.app.maintenance.ComboDetailActivity;
import com.bradeno.lbc.app.maintenance.ConfirmOrderActivity;
import com.bradeno.lbc.app.maintenance.adapter.ServiceProjectAdapter;
import com.bradeno.lbc.app.order.GoodsOrderResultActivity;
import com.bradeno.lbc.app.order.OrderListActivity;
import com.bradeno.lbc.app.order.PayConfirmActivity;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;
import com.bradeno.lbc.biz.lbcApi.brandzonecs.entity.BrandZoneListItemEntity;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsClassEntity;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsDetailEntity;
import com.bradeno.lbc.biz.lbcApi.invoicerecordcs.entity.InvoiceRecordEntity;
import com.bradeno.lbc.biz.lbcApi.lbcinvoiceheadercs.entity.InvoiceHeadsEntity;
import com.bradeno.lbc.biz.lbcApi.maintenances.entity.ServiceProjectEntity;
import com.bradeno.lbc.component.view.LabelClearEditText;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.lbc.http.entity.OnlinePaymentOrderEntity;
import com.bradeno.lbc.util.AppPrefs;
import com.bradeno.lbc.util.AppUtils;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.presenter.PartyLoginManager;
import com.bradeno.tradedriver.Finger;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.bradeno.tradedriver.common.ui.PayOnlineActivity;
import com.bradeno.view.LJTableView;
import com.bradeno.view.adapter.BaseListAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.garvimex.mobile.etcsdk.activity.InputAutoEditText;
import com.garvimex.mobile.etcsdk.activity.InvoicePlug;
import com.garvimex.mobile.resources.ResourceIds;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The life circle's jobs after the first screen, against the stand-in server, logged in as
 * zhangsan: brand zones, goods of a sort in the city, booking a combo, my orders,
 * paying an order (its cashier through the host's pay30 route), the ETC home's cards
 * and the invoice heads.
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
        loginAs("zhangsan", "Driver123");
    }

    /** The brand zones show their pictures, and a user's first finger on a zone opens its brand. */
    @Test
    public void brandZones() {
        BrandActivity brands = Robolectric.buildActivity(BrandActivity.class).setup().get();
        final List<BrandZoneListItemEntity> zones = rowsOf(brands, Resources2.ColorRes.list_view);
        assertEquals(2, zones.size());
        assertEquals("中石化加油专区", zones.get(0).getZoneName());
        // a user waits for the zone's picture, then taps it
        waitFor(new Condition() {
            public boolean holds() {
                String picture = zones.get(0).getViewZoneImageUrl();
                return picture != null && Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(picture));
            }
        });
        ListView list = (ListView) brands.findViewById(Resources2.ColorRes.list_view);
        Finger.tap(list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("84001", next(brands, BrandDetailActivity.class).getStringExtra(BrandDetailActivity.EXTRA_BRAND_ID));
    }

    /**
     * The tyre sort holds the truck tyres sub-sort, whose goods a Shanghai merchant sells; the
     * goods' detail offers 立即购买 (and no freight button), and a finger on its shop opens the
     * merchant; of its two models a finger picks one on the 规格 row, which the order keeps; its
     * order shows the merchant's contact, whose words pick another shop, and, as the
     * merchant takes bank transfers, its pay mode row offers 银行汇款, whose order's result shows the
     * merchant's account and no delivery address (an online order's no account); the pay type
     * screen hands back the type picked.
     */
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

        intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", "87001");
        final GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        final TextView buy = (TextView) detail.findViewById(R.id.tv_buy);
        waitFor(new Condition() {
            public boolean holds() {
                return buy.isShown();
            }
        });
        assertEquals("立即购买", buy.getText().toString());
        assertEquals(null, detail.findViewById(tf56.tradedriver.test.R.id.btn_pay));
        // a finger on the shop's name (the 位置 row) opens the merchant
        Finger.tap(inSight(detail.findViewById(R.id.tv_merchant_name)));
        assertEquals(MerchantDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // the goods come in two models: a finger on the 规格 row opens them, and one on 11R22.5 and
        // on 确定 picks it, which 立即购买 buys
        Finger.tap(inSight(detail.findViewById(R.id.ll_sku)));
        View models = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Finger.tap(models, "11R22.5");
        Finger.tap(models, "确定");
        assertEquals("11R22.5", ((TextView) detail.findViewById(R.id.tv_promo_text)).getText().toString());
        buy.performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return shadowOf(detail).peekNextStartedActivity() != null;
            }
        });
        GoodsCommitOrderActivity order = Robolectric.buildActivity(GoodsCommitOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("联系人:王经理", ((TextView) order.findViewById(Resources2.Id.contact_text)).getText().toString());
        // a finger on the pickup shop's words picks another shop; on the pay mode's, the pay type
        Finger.tap(order.getWindow().getDecorView(), "联系人:王经理");
        assertEquals(PickGoodsAddressListActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        Finger.tap(inSight(withText(order.getWindow().getDecorView(), "支付方式：线上支付-全款支付")));
        Intent toPayType = shadowOf(order).getNextStartedActivity();
        GoodsSelectPayTypeActivity offline = Robolectric.buildActivity(GoodsSelectPayTypeActivity.class, toPayType).setup().get();
        assertTrue(offline.findViewById(Resources2.Id.ll_offline).isShown());
        // 银行汇款: the order's result shows the merchant's account; 填写汇款信息 opens the slip, which says what each field takes
        offline.findViewById(Resources2.Id.ll_offline).performClick();
        shadowOf(order).receiveResult(toPayType, Activity.RESULT_OK, shadowOf(offline).getResultIntent());
        order.findViewById(Resources2.Id.submit_order_text).performClick();
        Intent toResult = next(order, GoodsOrderResultActivity.class);
        JsonObject bought = server.getStore().find("lbcOrders", "orderno", toResult.getStringExtra("orderNo"))
                .getAsJsonArray("orderDetailList").get(0).getAsJsonObject();
        assertEquals("8700102", bought.get("lbcGoodsSkuId").getAsString());
        assertEquals("11R22.5", bought.get("model").getAsString());
        final GoodsOrderResultActivity result = Robolectric.buildActivity(GoodsOrderResultActivity.class, toResult).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return result.findViewById(R.id.bank_no).isShown();
            }
        });
        assertTrue(withText(result.findViewById(R.id.ll_bank_info), "6222021001000080003") != null);
        // a pickup order has no delivery address section
        assertFalse(result.findViewById(R.id.address).isShown());
        result.findViewById(R.id.button_pay).performClick();
        RemittanceInformationActivity slip = Robolectric.buildActivity(RemittanceInformationActivity.class,
                next(result, RemittanceInformationActivity.class)).setup().get();
        assertTrue(withText(slip.findViewById(Resources2.Id.title_bar), "汇款信息") != null);
        int[] fields = {Resources2.Id.et_card_number, Resources2.Id.et_payer_name, Resources2.Id.et_amount, Resources2.Id.et_phone};
        String[] hints = {"汇款银行卡号", "汇款人姓名", "汇款金额", "联系电话"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(hints[i], ((EditText) slip.findViewById(fields[i])).getHint().toString());
        }
        // an online order's result shows no bank rows
        JsonObject online = new JsonObject();
        online.addProperty("orderno", "LbcOrder-T56");
        online.addProperty("partyid", "10001");
        online.addProperty("ordertype", "2");
        online.addProperty("payway", "0");
        online.addProperty("status", "1");
        server.getStore().list("lbcOrders").add(online);
        final GoodsOrderResultActivity onlineResult = Robolectric.buildActivity(GoodsOrderResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsOrderResultActivity.class).putExtra("orderNo", "LbcOrder-T56")).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return withText(onlineResult.getWindow().getDecorView(), "T56") != null;
            }
        });
        assertFalse(onlineResult.findViewById(R.id.bank_no).isShown());
        // Their merchant answers may still be on the way; a finishing screen drops them, so none
        // lands in the next test.
        result.finish();
        onlineResult.finish();

        intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSelectPayTypeActivity.class)
                .putExtra(GoodsSelectPayTypeActivity.IS_SUPPORT_DEPOSIT_EXTRA, true);
        GoodsSelectPayTypeActivity payType = Robolectric.buildActivity(GoodsSelectPayTypeActivity.class, intent).setup().get();
        TextView deposit = (TextView) payType.findViewById(Resources2.Id.tv_deposit);
        assertEquals("线上支付-定金预付", deposit.getText().toString());
        assertTrue(deposit.isShown());
        payType.findViewById(Resources2.Id.ll_deposit).performClick();
        assertEquals(GoodsSelectPayTypeActivity.PAY_TYPE_DEPOSIT, shadowOf(payType).getResultIntent()
                .getIntExtra(GoodsSelectPayTypeActivity.IS_ALL_MONEY_EXTRA, -1));
    }

    /**
     * Booking a merchant's combo gives an order waiting for the service, with the combo and
     * the time, a day and an hour picked on the booking time's wheels by finger.
     */
    @Test
    public void bookACombo() {
        MerchantEntity merchant = new MerchantEntity();
        merchant.setMerchantcode("80002");
        merchant.setName("顺达汽修");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComboDetailActivity.class)
                .putExtra(ComboDetailActivity.EXTRA_COMBO_ID, "88001").putExtra("merchantEntity", merchant);
        final ComboDetailActivity detail = Robolectric.buildActivity(ComboDetailActivity.class, intent).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                TextView name = (TextView) detail.findViewById(R.id.combo_name);
                return name != null && "常规保养套餐".equals(name.getText().toString());
            }
        });
        // a good answer leaves the load-failure view (点击刷新) hidden
        assertFalse(detail.findViewById(R.id.empty_view).isShown());
        detail.findViewById(R.id.order_button).performClick();
        final List<Intent> started = new ArrayList<Intent>();
        waitFor(new Condition() {
            public boolean holds() {
                Intent next = shadowOf(detail).getNextStartedActivity();
                if (next != null && ConfirmOrderActivity.class.getName().equals(next.getComponent().getClassName())) {
                    started.add(next);
                }
                return !started.isEmpty();
            }
        });
        final ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, started.get(0)).setup().get();
        // a finger on the booking time opens the day and hour wheels, which show their words; a
        // drag moves each one row on, and 确定 brings the day and the hour back to the booking
        Finger.tap(confirm.findViewById(R.id.time_text));
        Intent toDate = next(confirm, ChooseDateActivity.class);
        ChooseDateActivity chooser = Robolectric.buildActivity(ChooseDateActivity.class, toDate).setup().get();
        ViewGroup dateWheel = (ViewGroup) chooser.findViewById(R.id.wheel_date);
        float row = 40 * chooser.getResources().getDisplayMetrics().density;
        Finger.dragUp(dateWheel, row * 1.5f);
        Finger.dragUp(chooser.findViewById(R.id.wheel_hour), row * 1.5f);
        assertTrue(withText(chooser.findViewById(R.id.wheel_hour), "9:00") != null);
        String day = ((TextView) dateWheel.getChildAt(1).findViewById(R.id.tv_wheel_text)).getText().toString();
        String date = day.substring(day.indexOf(' ') + 1);
        Finger.tap(chooser.getWindow().getDecorView(), "确定");
        shadowOf(confirm).receiveResult(toDate, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertTrue(((TextView) confirm.findViewById(R.id.time_text)).getText().toString().endsWith(date + " 09:00"));
        ((EditText) confirm.findViewById(R.id.phone_edit)).setText("13800000001");
        confirm.findViewById(R.id.confirm_button).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return confirm.isFinishing();
            }
        });
        JsonObject order = server.getStore().find("lbcOrders", "lbccomboid", "88001");
        assertEquals("7", order.get("status").getAsString());
        assertEquals("常规保养套餐", order.get("comboname").getAsString());
        assertEquals("380-520", order.get("combomoney").getAsString());
        assertEquals(date.replace('月', '-').replace("日", "") + " 9:00:00", order.get("reservationtimestr").getAsString().substring(5));
    }

    /** A combo's project row, reused for the next project, opens that project's goods on a finger. */
    @Test
    public void aReusedProjectRowOpensItsOwnGoods() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<ServiceProjectEntity> projects = new Gson().fromJson("[{goodsList:[{goodsId:'87001'}]},{goodsList:[{goodsId:'87002'}]}]",
                new TypeToken<List<ServiceProjectEntity>>() { }.getType());
        ServiceProjectAdapter adapter = new ServiceProjectAdapter(screen, projects, "80002");
        ListView parent = new ListView(screen);
        View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
        ((ListView) row.findViewById(R.id.lv_project_goods)).performItemClick(null, 0, 0);
        assertEquals("87002", shadowOf(screen).getNextStartedActivity().getStringExtra("goodsId"));
    }

    /**
     * The 全部 tab lists the user's orders as soon as the list opens; a finger on a booking's 取消预约
     * and on 确定 cancels it.
     */
    @Test
    public void myOrdersLoadWhenTheListOpens() {
        final JsonObject booking = new JsonObject();
        booking.addProperty("orderno", "LbcOrder-T58B");
        booking.addProperty("partyid", "10001");
        booking.addProperty("merchantid", "80002");
        booking.addProperty("merchantname", "顺达汽修");
        booking.addProperty("ordertype", "1");
        booking.addProperty("status", "7");
        booking.addProperty("statusname", "待服务");
        server.getStore().list("lbcOrders").add(booking);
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
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        List<OnlinePaymentOrderEntity> orders = rowsOf(list, R.id.list_view);
        assertEquals("LbcOrder-T58", orders.get(0).getOrderno());
        assertEquals("LbcOrder-T58B", orders.get(1).getOrderno());
        ListView rows = (ListView) list.findViewById(R.id.list_view);
        // a user's swipe brings the booking's row into sight
        rows.setSelection(rows.getHeaderViewsCount() + 1);
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(rows.getChildAt(rows.getHeaderViewsCount() + 1 - rows.getFirstVisiblePosition()), "取消预约");
        Finger.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(new Condition() {
            public boolean holds() {
                return "5".equals(booking.get("status").getAsString());
            }
        });
    }

    /** Paying an order opens its cashier page through the host's pay30 route; the back key asks whether to wait. */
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
        // the back key asks whether to wait for the pay result, and the screen stays till a choice
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            confirm.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        assertFalse(confirm.isFinishing());
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不想等了") != null);
    }

    /**
     * The ETC home lists my cards; its 更多 rows open what they are labelled, ETC充值设备 the device's
     * goods; 余额查询's card row says 请选择ETC卡 and takes a finger, which opens the card picker.
     */
    @Test
    public void etcHomeListsMyCards() {
        EtcHomeActivity home = Robolectric.buildActivity(EtcHomeActivity.class).setup().get();
        List<EtcCardRecordEntity> cards = rowsOf(home, R.id.lv_etc_cards);
        assertEquals(2, cards.size());
        assertEquals("3701161200012345", cards.get(0).getEtcCardNo());
        home.findViewById(R.id.tv_more).performClick();
        Intent more = null;
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            more = started;
        }
        EtcHomeMoreActivity rows = Robolectric.buildActivity(EtcHomeMoreActivity.class, more).setup().get();
        int[] ids = {Resources2.Id.table_card, Resources2.Id.table_invoice, Resources2.Id.table_head, Resources2.Id.table_address};
        String[] labels = {"余额查询", "发票", "服务网点", "ETC充值设备"};
        Class<?>[] screens = {EtcBalanceDetailActivity.class, InvoiceManageActivity.class, ServiceStationListActivity.class,
                GoodsDetailActivity.class};
        Intent opened = null;
        for (int i = 0; i < ids.length; i++) {
            LJTableView row = (LJTableView) rows.findViewById(ids[i]);
            assertEquals(labels[i], row.getTitleView().getText().toString());
            row.performClick();
            opened = shadowOf(rows).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            if (i == 0) {
                EtcBalanceDetailActivity balance = Robolectric.buildActivity(EtcBalanceDetailActivity.class, opened).setup().get();
                View cardRow = balance.findViewById(R.id.choose_card_layout);
                assertTrue(measure(balance, cardRow) > 0);
                TextView cardNo = (TextView) balance.findViewById(R.id.card_no_text);
                assertEquals("请选择ETC卡", cardNo.getHint().toString());
                Finger.tap(cardNo);
                assertEquals(ChooseEtcCardActivity.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());
            }
        }
        final GoodsDetailActivity device = Robolectric.buildActivity(GoodsDetailActivity.class, opened).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return device.findViewById(R.id.tv_buy).isShown();
            }
        });
        assertEquals("ETC充值设备（蓝牙读卡器）", ((TextView) device.findViewById(R.id.tv_goods_name)).getText().toString());
    }

    /**
     * 充值 on a bound card's detail opens the recharge screen with the card; an amount and
     * an invoice requested through the ETC entry's invoice form turn 充值 on (a finger on the
     * invoice row's 已填写 opens the form again), whose order goes to its unpaid cashier and shows in
     * the records with the card's type.
     */
    @Test
    public void rechargeABoundCardWithAnInvoice() {
        EtcCardRecordEntity card = null;
        List<EtcCardRecordEntity> cards = rowsOf(Robolectric.buildActivity(EtcHomeActivity.class).setup().get(), R.id.lv_etc_cards);
        for (EtcCardRecordEntity row : cards) {
            if ("37011612000000024680".equals(row.getEtcCardNo())) {
                card = row;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EtcCardDetailActivity.class).putExtra("etcCardRecordEntity", card);
        final EtcCardDetailActivity detail = Robolectric.buildActivity(EtcCardDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.plate_table).performClick();
        final RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, next(detail, RechargeActivity.class)).setup().get();
        assertEquals(null, shadowOf(recharge).peekNextStartedActivity());
        final Button pay = (Button) recharge.findViewById(Resources2.ColorRes.btn_pay);
        assertEquals("充值", pay.getText().toString());
        // 充值 is off until a card and an amount are set, as on a recharge opened without a card,
        // whose card is picked by a finger on the arrow at its row's end
        RechargeActivity noCard = Robolectric.buildActivity(RechargeActivity.class).setup().visible().get();
        assertFalse(noCard.findViewById(Resources2.ColorRes.btn_pay).isEnabled());
        View arrow = noCard.findViewById(Resources2.ColorRes.iv_card_select);
        assertTrue(arrow.getHeight() >= 32 * noCard.getResources().getDisplayMetrics().density);
        Finger.tap(arrow);
        next(noCard, ChooseEtcCardActivity.class);
        final View amount500 = recharge.findViewById(Resources2.ColorRes.recharge_money_select).findViewById(Resources2.ColorRes.amountText);
        waitFor(new Condition() {
            public boolean holds() {
                amount500.performClick();
                return pay.isEnabled();
            }
        });

        View toggle = recharge.findViewById(Resources2.ColorRes.iv_expand);
        // tall enough for a finger
        assertTrue(measure(recharge, toggle) >= 32 * recharge.getResources().getDisplayMetrics().density);
        // the pay mode rows take a tap: POS is chosen, then online again
        View pos = recharge.findViewById(Resources2.ColorRes.rl_pos_pay);
        View online = recharge.findViewById(Resources2.ColorRes.rl_online_pay);
        assertTrue(pos.getMeasuredHeight() >= 32 * recharge.getResources().getDisplayMetrics().density);
        pos.performClick();
        assertFalse(pos.isEnabled());
        online.performClick();
        assertTrue(pos.isEnabled());
        // the invoice row shows once a finger has opened it by the expand icon, which asks for the invoice
        assertFalse(recharge.findViewById(Resources2.ColorRes.ll_card_select).isShown());
        Finger.tap(inSight(toggle));
        Intent toCreate = next(recharge, EtcCreateInvoiceActivity.class);
        EtcCreateInvoiceActivity create = Robolectric.buildActivity(EtcCreateInvoiceActivity.class, toCreate).setup().get();
        Intent toBridge = shadowOf(create).getNextStartedActivity();
        EtcInterfaceActivity bridge = Robolectric.buildActivity(EtcInterfaceActivity.class, toBridge).setup().get();
        Intent toForm = shadowOf(bridge).getNextStartedActivity();
        InvoicePlug form = Robolectric.buildActivity(InvoicePlug.class, toForm).setup().get();
        // the head input offers the heads kept under 抬头管理 and the card's own name, which it takes as it is
        ((View) withText(form.getWindow().getDecorView(), "发票抬头：").getParent()).performClick();
        Intent toHead = shadowOf(form).getNextStartedActivity();
        final InputAutoEditText head = Robolectric.buildActivity(InputAutoEditText.class, toHead).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return head.findViewById(ResourceIds.id.hint_text).getVisibility() == View.GONE;
            }
        });
        ((ListView) head.findViewById(ResourceIds.id.invoice_list)).performItemClick(null, 0, 0);
        head.findViewById(ResourceIds.id.title_right_text).performClick();
        assertTrue(head.isFinishing());
        shadowOf(form).receiveResult(toHead, shadowOf(head).getResultCode(), shadowOf(head).getResultIntent());
        ((View) withText(form.getWindow().getDecorView(), "开票人手机号:").getParent()).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("content", "13800000001"));
        withText(form.getWindow().getDecorView(), "确定").performClick();
        shadowOf(bridge).receiveResult(toForm, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shadowOf(create).receiveResult(toBridge, shadowOf(bridge).getResultCode(), shadowOf(bridge).getResultIntent());
        InvoiceInfo invoice = (InvoiceInfo) shadowOf(create).getResultIntent().getSerializableExtra("invoiceInfo");
        assertEquals("张三", invoice.getInvoiceHead());
        assertEquals("13800000001", invoice.getPhone());
        shadowOf(recharge).receiveResult(toCreate, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        assertEquals("已填写", ((TextView) recharge.findViewById(Resources2.ColorRes.tv_invoice_status)).getText().toString());
        // a finger on the invoice row's words opens the invoice again
        // the form's row was scrolled to when it opened: a user waits for the scroll to end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Finger.tap(recharge.getWindow().getDecorView(), "已填写");
        next(recharge, EtcCreateInvoiceActivity.class);

        Finger.tap(inSight(pay));
        Intent toCashier = next(recharge, PayConfirmActivity.class);
        String orderNo = toCashier.getStringExtra("orderNo");
        JsonObject order = server.getStore().find("lbcOrders", "orderno", orderNo);
        assertEquals("1", order.get("status").getAsString());
        assertEquals("500.00", order.get("paymoney").getAsString());
        assertEquals("张三", order.getAsJsonObject("invoiceRecord").get("invoiceHead").getAsString());
        RechargeRecordsActivity recordsScreen = Robolectric.buildActivity(RechargeRecordsActivity.class).setup().get();
        List<OnlinePaymentOrderEntity> records = rowsOf(recordsScreen, R.id.list_view);
        assertEquals(orderNo, records.get(0).getOrderno());
        // the order's detail names the card type; the ETC home lists the card once
        ListView list = (ListView) recordsScreen.findViewById(R.id.list_view);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        final RechargeDetailActivity orderDetail = Robolectric.buildActivity(RechargeDetailActivity.class,
                next(recordsScreen, RechargeDetailActivity.class)).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return withText(orderDetail.findViewById(R.id.card_type_item), "鲁通卡    储值卡") != null;
            }
        });
        // the card rows say what they hold, as the other rows do
        assertTrue(withText(orderDetail.findViewById(R.id.card_type_item), "卡类型") != null);
        assertTrue(withText(orderDetail.findViewById(R.id.card_land_item), "发卡省份") != null);
        assertEquals("1", order.get("isInvoice").getAsString());
        assertEquals("张三", server.getStore().find("invoiceRecords", "lbcOrderNo", orderNo).get("invoiceHead").getAsString());
        assertTrue(orderDetail.findViewById(R.id.invoice_layout).isShown());
        assertTrue(withText(orderDetail.findViewById(R.id.invoice_head_item), "张三") != null);
        int listed = 0;
        cards = rowsOf(Robolectric.buildActivity(EtcHomeActivity.class).setup().get(), R.id.lv_etc_cards);
        for (EtcCardRecordEntity row : cards) {
            listed += card.getEtcCardNo().equals(row.getEtcCardNo()) ? 1 : 0;
        }
        assertEquals(1, listed);
    }

    /**
     * 充值 by POS on a bound card opens the POS pay screen; the back key there asks whether the
     * payment was made, and the screen stays until that is answered.
     */
    @Test
    public void backOnThePosPayScreenAsksFirst() {
        List<EtcCardRecordEntity> cards = rowsOf(Robolectric.buildActivity(EtcHomeActivity.class).setup().get(), R.id.lv_etc_cards);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EtcCardDetailActivity.class).putExtra("etcCardRecordEntity", cards.get(1));
        EtcCardDetailActivity detail = Robolectric.buildActivity(EtcCardDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.plate_table).performClick();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, next(detail, RechargeActivity.class)).setup().get();
        final Button pay = (Button) recharge.findViewById(Resources2.ColorRes.btn_pay);
        final View amount500 = recharge.findViewById(Resources2.ColorRes.recharge_money_select).findViewById(Resources2.ColorRes.amountText);
        waitFor(new Condition() {
            public boolean holds() {
                amount500.performClick();
                return pay.isEnabled();
            }
        });
        recharge.findViewById(Resources2.ColorRes.rl_pos_pay).performClick();
        Finger.tap(inSight(pay));
        EtcPosPayActivity posPay = Robolectric.buildActivity(EtcPosPayActivity.class, next(recharge, EtcPosPayActivity.class)).setup().get();
        posPay.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        posPay.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(posPay.isFinishing());
    }

    /** The view, once the screen is scrolled until it stands in the window, as a user's swipe would. */
    private static View inSight(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    /** The view's height once the screen is laid out on a phone's screen. */
    private static int measure(Activity activity, View view) {
        activity.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        return view.getMeasuredHeight();
    }

    /** The text view under the root that shows the text (not in a hidden page). */
    private static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A button on the ETC home, pressed until the home (once it has loaded) opens a screen; this is that screen's intent. */
    private Intent fromEtcHome(final int button, Class<?> screen) {
        final EtcHomeActivity home = Robolectric.buildActivity(EtcHomeActivity.class).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                home.findViewById(button).performClick();
                return shadowOf(home).peekNextStartedActivity() != null;
            }
        });
        return next(home, screen);
    }

    /** The screen that the activity starts (among the others it started) once it has started it. */
    private Intent next(final Activity activity, final Class<?> screen) {
        final List<Intent> found = new ArrayList<Intent>();
        waitFor(new Condition() {
            public boolean holds() {
                for (Intent started; found.isEmpty() && (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                    if (screen.getName().equals(started.getComponent().getClassName())) {
                        found.add(started);
                    }
                }
                return !found.isEmpty();
            }
        });
        return found.get(0);
    }

    /**
     * 修改挂靠证明 shows the kept proof's two photos, and a finger reaches its card row by dragging the screen up; picking cards for the
     * invoice head lists each card with its number and its plate and owner, and a card picked by finger shows on the card row;
     * the changed cards ask for a new proof, whose photo, picked in the gallery and uploaded, the proof shows and its 提交 saves.
     */
    @Test
    public void selectCardsForAnInvoiceHead() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceEditAffiliateProveActivity.class)
                .putExtra("editType", 2).putExtra("invoiceHead", "张三").putExtra("invoiceHeadId", "89201");
        InvoiceEditAffiliateProveActivity prove = Robolectric.buildActivity(InvoiceEditAffiliateProveActivity.class, intent).setup().get();
        // the kept proof's two photos come from their addresses and show a photo's size
        final String[] photos = {server.getBaseUrl() + "lbcApi/images/licence89301.png", server.getBaseUrl() + "lbcApi/images/proof89301.png"};
        waitFor(new Condition() {
            public boolean holds() {
                return Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(photos[0]))
                        && Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(photos[1]));
            }
        });
        for (int photo : new int[]{Resources2.id.business_license_image, Resources2.id.link_certificate_image}) {
            assertTrue(measure(prove, prove.findViewById(photo)) >= 48 * prove.getResources().getDisplayMetrics().density);
        }
        // the card row, below the photos, is reached by dragging the screen up and takes a finger
        Finger.tap(Finger.inReach(prove.findViewById(Resources2.id.etc_card_layout)));
        Intent toSelect = next(prove, SelectEtcCardActivity.class);
        SelectEtcCardActivity select = Robolectric.buildActivity(SelectEtcCardActivity.class, toSelect).setup().get();
        List<EtcCardRecordEntity> cards = rowsOf(select, R.id.card_list);
        ListView list = (ListView) select.findViewById(R.id.card_list);
        View row = adapterOf(list).getView(0, null, list);
        assertEquals(cards.get(0).getEtcCardNo(), ((TextView) row.findViewById(R.id.card_number)).getText().toString());
        // a finger picks the second card too, and 确定 hands the cards to the proof's card row
        Finger.tap(list.getChildAt(list.getHeaderViewsCount() + 1 - list.getFirstVisiblePosition()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Finger.tap(select.getWindow().getDecorView(), "确定");
        shadowOf(prove).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        String picked = ((TextView) prove.findViewById(Resources2.id.cards_text)).getText().toString();
        assertTrue(picked, picked.contains(cards.get(1).getEtcCardNo()));
        // the changed cards ask for a new proof, and 提交 stays off until it is uploaded
        Button submit = (Button) prove.findViewById(Resources2.id.btn_submit);
        assertFalse(submit.isEnabled());
        // the gallery holds a photo of the new proof; 去上传 picks and uploads it, which the proof then
        // shows; the proof's 提交 saves it
        final File photo = galleryPhoto();
        Finger.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去上传");
        final String url = uploadPicked(prove);
        waitFor(new Condition() {
            public boolean holds() {
                return Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.fromFile(photo));
            }
        });
        assertTrue(submit.isEnabled());
        Finger.pauseLikeAUser();
        Finger.tap(inSight(submit));
        waitFor(new Condition() {
            public boolean holds() {
                JsonObject saved = server.getStore().find("invoiceAffiliates", "etcCode", cards.get(1).getEtcCardNo());
                return saved != null && url.equals(saved.get("linkCertificateUrl").getAsString());
            }
        });
    }

    /**
     * Binding a card as the first ETC step: 绑定ETC卡 on the ETC home; the number field takes
     * the focus, and a typed number is grouped by four; 确定 asks the card service for the card,
     * which 保存 binds.
     */
    @Test
    public void bindCardFormatsTheTypedNumber() {
        EtcBindActivity bind = Robolectric.buildActivity(EtcBindActivity.class, fromEtcHome(R.id.ll_bind_card, EtcBindActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        EditText input = ((LabelClearEditText) bind.findViewById(R.id.card_no_input)).getEditText();
        input.setText("123456789");
        assertEquals("1234 5678 9", input.getText().toString());
        input.setText("37011612000000067890");
        bind.findViewById(R.id.confirm_button).performClick();
        Intent toQuery = next(bind, EtcInterfaceActivity.class);
        EtcInterfaceActivity query = Robolectric.buildActivity(EtcInterfaceActivity.class, toQuery).setup().get();
        handBack(bind, toQuery, query);
        assertEquals("浙A67890", ((TextView) bind.findViewById(R.id.plate_no_text)).getText().toString());
        bind.findViewById(R.id.submit_button).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return server.getStore().find("etcCardRecords", "etcCardNo", "37011612000000067890") != null;
            }
        });
    }

    /**
     * 申请办卡 on the ETC home opens the stored-value card intro with its picture; after its notice
     * (我知道了) its 下一步 learns the plate of lisi, who has applied for no card, and opens the owner
     * step with his certification (he has sent his ID card). A finger reaches each photo row, whose
     * upload screen picks the gallery's photo through the picker and uploads it with 提交; the
     * vehicle step takes the brand, the load and, by finger, the model; the confirm step's 提交
     * sends the apply, which the stand-in keeps, and the card apply, which the card service keeps,
     * so the apply reopens at its choose step (个人, 退出); the apply history lists
     * it and shows it. Opened without arguments, the page closes and its resume still finds the
     * picture's view.
     */
    @Test
    public void applyForACardShowsTheStoredValueCardIntro() throws Exception {
        loginAs("lisi", "Driver456");
        // lisi's ID card waits for review (the certification job), so the party service knows his number
        JsonObject idCard = new JsonObject();
        idCard.addProperty("partyid", "10002");
        idCard.addProperty("kind", "GRSFZ");
        idCard.addProperty("status", "待审核");
        idCard.addProperty("certificatenumber", "310101198808081239");
        server.getStore().list("partyImages").add(idCard);
        final EtcApplyActivity apply = Robolectric.buildActivity(EtcApplyActivity.class,
                fromEtcHome(R.id.tv_apply, EtcApplyActivity.class)).setup().get();
        final View screen = apply.getWindow().getDecorView();
        assertTrue(((ImageView) apply.findViewById(R.id.image)).getDrawable() != null);
        // 下一步 without a known plate first asks the party service for the user's certification.
        AppUtils.setPlateNo("");
        Finger.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        Finger.tap(screen, "下一步");
        waitFor(new Condition() {
            public boolean holds() {
                View idNumber = apply.findViewById(Resources2.ColorRes.gO);
                return "沪B54321".equals(AppUtils.getPlateNo()) && idNumber != null && idNumber.isShown()
                        && withText(idNumber, "310101198808081239") != null;
            }
        });
        assertTrue(withText(apply.findViewById(Resources2.ColorRes.jd), "办卡") != null);
        // the gallery holds a photo, which each photo row picks and uploads, each answered with its link
        galleryPhoto();
        for (String row : new String[]{"上传身份证正面照", "上传身份证背面照", "上传行驶证照片"}) {
            Finger.tap(Finger.inReach(withText(screen, row)));
            assertTrue(row, uploadPicked(apply).startsWith("http"));
        }
        assertTrue(Finger.inReach(withText(screen, "身份证正面照上传成功")).isShown());
        Finger.tap(screen, "下一步");
        ((LabelClearEditText) apply.findViewById(Resources2.ColorRes.et_brand)).getEditText().setText("解放");
        ((LabelClearEditText) apply.findViewById(Resources2.ColorRes.et_car_mode_attr)).getEditText().setText("4500");
        Finger.tap(Finger.inReach(apply.findViewById(Resources2.ColorRes.spinner_car_mode)));
        Finger.tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "货二（3000~5000kg）"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // a list takes the tap once its row was pressed
        Finger.tap(screen, "下一步");
        assertEquals("310101198808081239", ((TextView) apply.findViewById(R2.id.tv_personal_id_card_no)).getText().toString());
        Finger.tap(screen, "提交");
        waitFor(new Condition() {
            public boolean holds() {
                return server.getStore().find("etcApplies", "carPlateNo", "沪B54321") != null;
            }
        });
        JsonObject kept = server.getStore().find("etcApplies", "carPlateNo", "沪B54321");
        assertEquals("10002", kept.get("partyId").getAsString());
        View choose = cardApplied(apply);
        for (String option : new String[]{"个人", "退出"}) {
            assertTrue(option, withText(choose, option).isShown());
        }
        assertEquals("310101198808081239", server.getStore().find("etcCardApplies", "plateNum", "沪B54321").get("identificationCardId").getAsString());
        // 更多's 申请历史 lists the apply; a finger on it shows what it holds
        EtcHomeMoreActivity more = Robolectric.buildActivity(EtcHomeMoreActivity.class).setup().get();
        Finger.tap(more.getWindow().getDecorView(), "申请历史");
        final EtcApplyActivity history = Robolectric.buildActivity(EtcApplyActivity.class, next(more, EtcApplyActivity.class)).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return withText(history.getWindow().getDecorView(), "沪B54321") != null;
            }
        });
        // the row names the card its province issues
        assertTrue(withText((View) withText(history.getWindow().getDecorView(), "沪B54321").getParent().getParent(), "鲁通卡") != null);
        Finger.tap(withText(history.getWindow().getDecorView(), "沪B54321"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View shown = history.findViewById(Resources2.ColorRes.gO);
        assertTrue(shown.isShown());
        assertEquals("310101198808081239", ((TextView) shown).getText().toString());
        assertEquals("个人", ((TextView) history.findViewById(Resources2.ColorRes.aP)).getText().toString());
        assertEquals("解放", ((TextView) history.findViewById(Resources2.ColorRes.Z)).getText().toString());
        for (String label : new String[]{"身份证号", "车牌号", "车辆品牌"}) {
            assertTrue(label, withText(history.getWindow().getDecorView(), label).isShown());
        }
        EtcApplyActivity bare = Robolectric.buildActivity(EtcApplyActivity.class).setup().get();
        assertTrue(bare.isFinishing());
        assertTrue(((ImageView) bare.findViewById(R.id.image)).getDrawable() != null);
    }

    /** The gallery holds a photo: Robolectric's MediaStore names its file, which is written here. */
    private static File galleryPhoto() throws Exception {
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        photo.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver gallery = RuntimeEnvironment.getApplication().getContentResolver();
        Cursor stored = gallery.query(gallery.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        stored.moveToFirst();
        File file = new File(stored.getString(0));
        stored.close();
        file.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /**
     * The upload screen the caller has opened opens the picker through the router; a finger checks
     * the gallery's photo and 完成 hands it back, the router hands it on, and the screen previews it;
     * its 提交 uploads it and hands the photo's link back to the caller, which this returns.
     */
    private String uploadPicked(Activity caller) {
        Intent toUpload = next(caller, EtcApplyImgUploadActivity.class);
        EtcApplyImgUploadActivity upload = Robolectric.buildActivity(EtcApplyImgUploadActivity.class, toUpload).setup().get();
        Intent toRouter = next(upload, DispatchActivity.class);
        DispatchActivity router = Robolectric.buildActivity(DispatchActivity.class, toRouter).setup().get();
        Intent toPicker = next(router, ImageSelector.class);
        ImageSelector picker = Robolectric.buildActivity(ImageSelector.class, toPicker).setup().get();
        // the grid's first cell takes a photo (拍照), the next shows the gallery's photo with its check mark
        ViewGroup grid = (ViewGroup) withText(picker.getWindow().getDecorView(), "拍照").getParent().getParent();
        Finger.tap(((ViewGroup) grid.getChildAt(1)).getChildAt(1));
        Finger.tap(picker.getWindow().getDecorView(), "完成(1/1)");
        shadowOf(router).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(upload).receiveResult(toRouter, shadowOf(router).getResultCode(), shadowOf(router).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        ImageView preview = (ImageView) upload.findViewById(R.id.iv_preview);
        assertTrue("the picked photo does not arrive", preview.getDrawable() != null && preview.getHeight() > 0);
        Finger.tap(upload.getWindow().getDecorView(), "提交");
        handBack(caller, toUpload, upload);
        return shadowOf(upload).getResultIntent().getStringExtra("result");
    }

    /**
     * The apply's 提交 hands the apply to the ETC entry, whose card apply the card service answers;
     * a kept apply reopens the apply at its choose step, whose screen this returns.
     */
    private View cardApplied(EtcApplyActivity apply) {
        Intent toCard = next(apply, EtcInterfaceActivity.class);
        EtcInterfaceActivity card = Robolectric.buildActivity(EtcInterfaceActivity.class, toCard).setup().get();
        handBack(apply, toCard, card);
        return Robolectric.buildActivity(EtcApplyActivity.class, next(apply, EtcApplyActivity.class)).setup().get().getWindow().getDecorView();
    }

    /** Waits until the screen that the intent started finishes, and hands its result to the caller. */
    private void handBack(Activity caller, Intent to, final Activity screen) {
        waitFor(new Condition() {
            public boolean holds() {
                return screen.isFinishing();
            }
        });
        shadowOf(caller).receiveResult(to, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Logs a user in (the set-up logs in zhangsan). */
    private void loginAs(String name, String password) {
        final List<Object> answers = new ArrayList<Object>();
        PartyLoginManager.getInstance().loginWithoutMd5(RuntimeEnvironment.getApplication(), name, password, null, new ResponseCallback() {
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

    /** The invoice heads; an invoice record's detail names its rows (an electronic one's phone row, reached by a finger). */
    @Test
    public void invoiceHeads() {
        List<InvoiceHeadsEntity> heads = rowsOf(Robolectric.buildActivity(InvoiceManageHeadActivity.class).setup().get(),
                Resources2.ColorRes.list_view);
        assertEquals(1, heads.size());
        assertEquals("张三", heads.get(0).getHeaderName());
        InvoiceRecordsActivity recordsScreen = Robolectric.buildActivity(InvoiceRecordsActivity.class).setup().get();
        final ListView records = (ListView) recordsScreen.findViewById(Resources2.ColorRes.list_view);
        final List<Integer> seeded = new ArrayList<Integer>();
        waitFor(new Condition() {
            public boolean holds() {
                for (int i = 0; seeded.isEmpty() && records.getAdapter() != null && i < records.getAdapter().getCount(); i++) {
                    Object row = records.getAdapter().getItem(i);
                    if (row instanceof InvoiceRecordEntity && "89401".equals(((InvoiceRecordEntity) row).getLbcInvoiceRecordId())) {
                        seeded.add(i);
                    }
                }
                return !seeded.isEmpty();
            }
        });
        records.performItemClick(null, seeded.get(0), 0);
        InvoiceRecordDetailActivity detail = Robolectric.buildActivity(InvoiceRecordDetailActivity.class,
                next(recordsScreen, InvoiceRecordDetailActivity.class)).setup().get();
        String[] labels = {"车牌号", "ETC卡号", "发票抬头", "发票类型", "开票金额", "联系电话"};
        for (String label : labels) {
            assertTrue(label, withText(detail.getWindow().getDecorView(), label) != null);
        }
        // the phone row, below the amount, is reached by dragging the screen up
        View phone = Finger.inReach(detail.findViewById(Resources2.ColorRes.widget_consignee_mobile));
        assertTrue(withText(phone, "13800000001") != null);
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
                throw new AssertionError("no answer within 30 s; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A company's apply (huayun, who has none yet): 申请办卡 on the ETC home, after its
     * notice, 下一步 opens 填写企业信息 with the company's rows; the legal person's ID card, both
     * sides, and the business licence are picked from the gallery and uploaded by finger, and 下一步
     * opens 填写车辆信息, whose rows a finger fills, with the driving licence's photo; 下一步 opens
     * 确认信息, whose 提交 the stand-in keeps, and the card service keeps the card apply with the
     * licence number, so the apply reopens at its choose step (个人, 企业, 退出); the apply history
     * shows the company's car.
     */
    @Test
    public void applyForACardAsACompany() throws Exception {
        loginAs("huayun", "Owner789");
        // the device's gallery holds one photo
        galleryPhoto();
        // 申请办卡 on the ETC home; after the notice, 下一步 opens the company's step (an enterprise member)
        final EtcApplyActivity apply = Robolectric.buildActivity(EtcApplyActivity.class,
                fromEtcHome(R.id.tv_apply, EtcApplyActivity.class)).setup().get();
        final View screen = apply.getWindow().getDecorView();
        Finger.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        Finger.tap(screen, "下一步");
        waitFor(new Condition() {
            public boolean holds() {
                return withText(screen, "杭州华运物流有限公司") != null;
            }
        });
        for (String words : new String[]{"填写企业信息", "客户类型", "企业", "单位名称", "营业执照号码", "91330100MA27X5QW8K", "法人代表", "王五",
                "法人身份证号", "330102197803150017", "手机号码", "13900000003"}) {
            assertTrue(words, withText(screen, words) != null);
        }
        for (String photo : new String[]{"上传营业执照", "上传身份证背面照", "上传身份证正面照"}) {
            Finger.tap(Finger.inReach(withText(screen, photo)));
            uploadPicked(apply);
        }
        Finger.tap(Finger.inReach(withText(screen, "下一步")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (String words : new String[]{"鲁", "车牌号", "车牌颜色", "黄色", "车辆品牌", "车辆颜色", "红色", "车型", "核定载质量(kg)"}) {
            assertTrue(words, withText(screen, words) != null);
        }
        ((LabelClearEditText) apply.findViewById(Resources2.ColorRes.et_plate_number)).getEditText().setText("A67890");
        ((LabelClearEditText) apply.findViewById(Resources2.ColorRes.et_brand)).getEditText().setText("解放");
        Finger.tap(Finger.inReach(apply.findViewById(Resources2.ColorRes.spinner_car_struct).findViewById(Resources2.Id.input)));
        Finger.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "货二（3000~5000kg）");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((LabelClearEditText) apply.findViewById(Resources2.ColorRes.et_car_degress)).getEditText().setText("4500");
        Finger.tap(Finger.inReach(withText(screen, "上传行驶证照片")));
        uploadPicked(apply);
        Finger.tap(Finger.inReach(withText(screen, "下一步")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (String words : new String[]{"杭州华运物流有限公司", "鲁A67890", "解放", "货二", "4500Kg"}) {
            assertTrue(words, withText(screen, words) != null);
        }
        Finger.tap(Finger.inReach(withText(screen, "提交")));
        View choose = cardApplied(apply);
        for (String option : new String[]{"个人", "企业", "退出"}) {
            assertTrue(option, withText(choose, option).isShown());
        }
        assertEquals("91330100MA27X5QW8K", server.getStore().find("etcCardApplies", "plateNum", "鲁A67890").get("identificationCardId").getAsString());
        JsonObject kept = server.getStore().find("etcApplies", "carPlateNo", "鲁A67890");
        assertEquals("杭州华运物流有限公司", kept.get("realName").getAsString());
        assertEquals("2", kept.get("customerType").getAsString());
        assertEquals("91330100MA27X5QW8K", kept.get("identificationCardId").getAsString());
        assertEquals("12", kept.get("carModel").getAsString());
        assertEquals("4500", kept.get("modelAttr").getAsString());
        // the apply history, as ETC 更多's row opens it, lists the company's car
        final EtcApplyActivity history = Robolectric.buildActivity(EtcApplyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EtcApplyActivity.class).putExtra("type", "applyHistory")).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return withText(history.getWindow().getDecorView(), "鲁A67890") != null;
            }
        });
        assertTrue(withText(history.getWindow().getDecorView(), "企业车辆") != null);
    }
}
