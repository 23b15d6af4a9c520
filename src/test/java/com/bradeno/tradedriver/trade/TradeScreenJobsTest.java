package com.bradeno.tradedriver.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.tradedriver.Finger;
import com.bradeno.tradedriver.common.ui.OnlineHtmlActivity;
import com.bradeno.tradedriver.tfmessage.ui.ChatActivity;
import com.bradeno.tradedriver.trade.ui.activity.EvaluateDetailsActivity;
import com.bradeno.tradedriver.common.ui.SeeRouterActivity;
import com.bradeno.tradedriver.trade.model.entity.AttentionInfo;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.ReportGoodInfo;
import com.bradeno.tradedriver.trade.ui.activity.FeedBackActivity;
import com.bradeno.tradedriver.trade.ui.activity.GoodsDetailActivity;
import com.bradeno.tradedriver.trade.ui.activity.LengthCountActivity;
import com.bradeno.tradedriver.trade.ui.activity.PartyInfoDetailActivity;
import com.bradeno.tradedriver.trade.ui.activity.PayConfirmActivity;
import com.bradeno.tradedriver.trade.ui.activity.TradePayActivity;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.baselib.global.GlobalInitializer;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.imageloader.main.LoaderConfigBuilder;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.presenter.PartyLoginManager;
import com.bradeno.tradedriver.DeviceApplication;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.mine.account.SessionManager;
import com.bradeno.tradedriver.trade.model.entity.HongBaoPurchase;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;
import com.bradeno.tradedriver.trade.ui.activity.BillPayDialogActivity;
import com.bradeno.tradedriver.trade.ui.activity.CallHistoryListActivity;
import com.bradeno.tradedriver.trade.ui.activity.ComplaintActivity;
import com.bradeno.tradedriver.trade.ui.activity.ConsumeBillList;
import com.bradeno.tradedriver.trade.ui.activity.ElectronicProofActivity;
import com.bradeno.tradedriver.trade.ui.activity.EmptyCar;
import com.bradeno.tradedriver.trade.ui.activity.EvaluateActivity;
import com.bradeno.tradedriver.trade.ui.activity.FinishGoodsActivity;
import com.bradeno.tradedriver.trade.ui.activity.FirstPagePrizeActivity;
import com.bradeno.tradedriver.trade.ui.activity.KeyboardActivity;
import com.bradeno.tradedriver.trade.ui.activity.SelectTypeandLengthActivity;
import com.bradeno.tradedriver.trade.ui.activity.TradeAttentionConcreteListActivity;
import com.bradeno.tradedriver.trade.ui.activity.SettingRemarkActivity;
import com.bradeno.tradedriver.trade.ui.activity.WayBillDetailActivity;
import com.bradeno.tradedriver.trade.ui.activity.WayBillListActivity;
import com.bradeno.tradedriver.trade.service2.TradeService;
import com.bradeno.tradedriver.trade.ui.waybill.AttentionFragment;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity.TradeSignedAllListActivity;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity.TradeSignedHistoryListActivity;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity.TradeSignedPayActivity;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity.TradeSignedPayConfirmActivity;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity.TradeSignedSelectActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import bradeno.com.database.CacheManager;
import server.StandInServer;
import tf56.tradedriver.test.R;

/**
 * The trade screens against the stand-in server: the waybill detail loads one of the driver's
 * waybills and the driver cancels it while the information fee is open; the driver
 * confirms the electronic deal voucher of a waybill; the driver confirms unloading;
 * the membership packages on sale; publishing an empty truck; rating
 * the shipper of a dealt waybill.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradeScreenJobsTest {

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
        ImageLoader.getInstance().init(app, LoaderConfigBuilder.newBuilder().setDiskCacheName("driverDefault")
                .setSmallDiskCacheName("driverSmall").build());
        TFPartyClient.init(TFPartyClient.Product.TRADEDRIVER, app);
        TFPartyClient.getInstance().configure(TFPartyClient.Product.TRADEDRIVER, false);
        CacheManager.getInstance().init(app);
    }

    @Test
    @Config(application = DeviceApplication.class)
    public void showAndCancelAnOpenWaybill() throws Exception {
        login("zhangsan", "Driver123");
        ActivityController<WayBillDetailActivity> controller = open("60001", "T2026121400001");
        final WayBillDetailActivity detail = controller.get();
        final TextView status = (TextView) detail.findViewById(R.id.tv_status);
        waitUntil(new Condition() {
            public boolean met() {
                return "等待司机付信息费".equals(status.getText().toString());
            }
        });
        // Unpaid, it offers the pay action, no loading and no departure time; the shipper's row opens his profile.
        assertTrue(detail.findViewById(R.id.btn_pay).isShown());
        assertFalse(detail.findViewById(R.id.btn_load).isShown());
        assertFalse(detail.findViewById(R.id.waybill_departtime).isShown());
        Finger.pauseLikeAUser();
        Finger.tap(inSight(detail.findViewById(R.id.waybill_partyname)));
        started(detail, PartyInfoDetailActivity.class);
        // Calling the shipper records (and syncs) the call and dials the shipper's number.
        installDialer();
        final StandInServer server = StandInServer.start();
        Finger.pauseLikeAUser();
        Finger.tap(inSight(detail.findViewById(R.id.waybill_iv_call)));
        final List<Intent> dialled = new ArrayList<Intent>();
        waitUntil(new Condition() {
            public boolean met() {
                Intent next = shadowOf(detail).getNextStartedActivity();
                if (next != null && Intent.ACTION_DIAL.equals(next.getAction())) {
                    dialled.add(next);
                }
                return !dialled.isEmpty() && server.getStore().find("callRecords", "tradeid", "60001") != null;
            }
        });
        assertEquals("tel:13900000003", dialled.get(0).getDataString());

        detail.cancelTrade();
        waitUntil(new Condition() {
            public boolean met() {
                return detail.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        WayBillDetailActivity again = open("60001", "T2026121400001").get();
        final TextView statusAgain = (TextView) again.findViewById(R.id.tv_status);
        waitUntil(new Condition() {
            public boolean met() {
                return "运单已取消".equals(statusAgain.getText().toString());
            }
        });
    }

    @Test
    @Config(application = DeviceApplication.class)
    public void confirmTheElectronicVoucher() {
        login("zhangsan", "Driver123");
        ElectronicProofActivity proof = openProof("T2026121300002", "确认运单");
        final Button confirm = (Button) proof.findViewById(R.id.btn_confirm);
        waitUntil(new Condition() {
            public boolean met() {
                return confirm.getVisibility() == View.VISIBLE && "确认".equals(confirm.getText().toString());
            }
        });
        assertEquals("信息费 ￥80.00", text(proof, R.id.ljtableview_message));
        // The driver is named, and the driver's and the shipper's portraits come from their addresses.
        String server = System.getProperty("tradedriver.server");
        waitForPicture(server + "driverTradeApi/images?name=90031.png");
        waitForPicture(server + "driverTradeApi/partyimages?name=32001");
        assertEquals("张三", ((TextView) proof.findViewById(R.id.txt_driver_name)).getText().toString());
        // 重量, 体积 and 运费 open the number pad on the row's number; the edited number is shown.
        KeyboardActivity pad = openPad(proof, R.id.ljtableview_weight);
        press(pad, 9, 4);
        assertEquals("12.5吨", handBack(proof, pad, R.id.btn_keybord, R.id.ljtableview_weight));
        pad = openPad(proof, R.id.ljtableview_volume);
        pad.findViewById(R.id.edit_second_square).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        press(pad, 4, 10);
        assertEquals("45-50方", handBack(proof, pad, R.id.btn_keybord, R.id.ljtableview_volume));
        pad = openPad(proof, R.id.ljtableview_freight);
        pad.findViewById(R.id.chatting_content_text).performLongClick();
        press(pad, 2, 9, 4, 10, 10);
        assertEquals("不可以输入小数点哦", ShadowToast.getTextOfLatestToast());
        assertEquals("￥3500.00", handBack(proof, pad, R.id.btn_keybord, R.id.ljtableview_freight));
        // Leaving the pad by the blank above it keeps the row's number.
        pad = openPad(proof, R.id.ljtableview_weight);
        assertEquals("12.5吨", handBack(proof, pad, R.id.blank, R.id.ljtableview_weight));
        final ElectronicProofActivity first = proof;
        Finger.pauseLikeAUser();
        confirm.performClick();
        waitUntil(new Condition() {
            public boolean met() {
                return first.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());

        ElectronicProofActivity again = openProof("T2026121300002", "确认运单");
        final Button confirmAgain = (Button) again.findViewById(R.id.btn_confirm);
        final View effected = again.findViewById(R.id.img_proof_effected);
        waitUntil(new Condition() {
            public boolean met() {
                return effected.getVisibility() == View.VISIBLE && confirmAgain.getVisibility() == View.GONE;
            }
        });

        // 继续支付 reopens the voucher the driver started, which waits for its fee; once updated it
        // waits for the shipper, and 确认运单 shows it back with the new weight. The list's row
        // brings the shipper's portrait along (fetched anew, not the one shown above).
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().clearMemoryCaches();
        final ElectronicProofActivity started = openProof("T2026121500008", "继续支付");
        waitForPicture(server + "driverTradeApi/partyimages?name=32001");
        assertEquals("家电", goodsType(started));
        pad = openPad(started, R.id.ljtableview_weight);
        press(pad, 9, 4);
        assertEquals("12.5吨", handBack(started, pad, R.id.btn_keybord, R.id.ljtableview_weight));
        Finger.pauseLikeAUser();
        started.findViewById(R.id.btn_confirm).performClick();
        waitUntil(new Condition() {
            public boolean met() {
                return started.isFinishing();
            }
        });
        final ElectronicProofActivity updated = openProof("T2026121500008", "确认运单");
        waitUntil(new Condition() {
            public boolean met() {
                return "重量 12.5吨".equals(text(updated, R.id.ljtableview_weight));
            }
        });
        assertEquals("家电", goodsType(updated));
    }

    private static String goodsType(Activity voucher) {
        return ((LJTableView) voucher.findViewById(R.id.ljtableview_goods_type)).getValueView().getText().toString();
    }

    /** A voucher row's title and number. */
    private static String text(Activity screen, int row) {
        LJTableView table = (LJTableView) screen.findViewById(row);
        return table.getTitleView().getText() + " " + table.getValueView().getText();
    }

    @Test
    public void finishUnloading() {
        login("zhangsan", "Driver123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishGoodsActivity.class);
        intent.putExtra("tradeid", "60004");
        intent.putExtra("tradenumber", "T2026121100004");
        final FinishGoodsActivity unload = Robolectric.buildActivity(FinishGoodsActivity.class, intent).setup().get();
        final TextView toCity = (TextView) unload.findViewById(R.id.tv_to_city);
        // The trip since the deal is loaded under 「加载数据中」, which closes once it is answered.
        waitUntil(new Condition() {
            public boolean met() {
                Dialog progress = ShadowDialog.getLatestDialog();
                return toCity.getText().length() > 0 && progress instanceof ProgressDialog && !progress.isShowing()
                        && "加载数据中".equals(shadowOf((ProgressDialog) progress).getMessage().toString());
            }
        });
        // The shipper shows by name beside his portrait (真实头像), fetched from the address the answer names.
        TextView name = (TextView) unload.findViewById(R.id.tv_realname);
        assertTrue("the shipper's name does not show", name.isShown() && "王五".equals(name.getText().toString()));
        waitForPicture(System.getProperty("tradedriver.server") + "driverTradeApi/partyimages?name=32001");
        unload.findViewById(R.id.btn_submit).performClick();
        waitUntil(new Condition() {
            public boolean met() {
                return unload.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(unload).getResultCode());
    }

    @Test
    public void membershipPackagesOnSale() {
        login("zhangsan", "Driver123");
        TradeSignedSelectActivity select = Robolectric.buildActivity(TradeSignedSelectActivity.class).setup().get();
        final GridView packages = (GridView) select.findViewById(R.id.trade_signedgoodslist_gridview);
        final TextView introTitle = (TextView) select.findViewById(R.id.trade_signedgoodslist_disp1);
        waitUntil(new Condition() {
            public boolean met() {
                return packages.getAdapter() != null && packages.getAdapter().getCount() == 2;
            }
        });
        assertEquals("7天套餐", ((HongBaoPurchase) packages.getAdapter().getItem(0)).getConfigname());
        assertEquals("认证货源套餐说明", introTitle.getText().toString());

        // The driver's unpaid and paid packages, and the purchase history.
        TradeSignedAllListActivity orders = Robolectric.buildActivity(TradeSignedAllListActivity.class).setup().visible().get();
        final ViewGroup frame = (ViewGroup) orders.findViewById(R.id.layframe_sign);
        waitUntil(new Condition() {
            public boolean met() {
                return rows((ListView) frame.findViewById(R.id.lj_refresh_view)) == 1;
            }
        });
        // 立即支付 on the unpaid order: the cashier takes the trade password, and the order stays unpaid.
        Finger.pauseLikeAUser();
        Finger.tap(frame, "立即支付");
        payAtTheCashier(Robolectric.buildActivity(TradeSignedPayConfirmActivity.class,
                started(orders, TradeSignedPayConfirmActivity.class)).setup().get());
        waitUntil(new Condition() {
            public boolean met() {
                return "支付未完成，订单仍为待支付".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        Finger.pauseLikeAUser();
        Finger.tap(orders.getWindow().getDecorView(), "已支付");
        waitUntil(new Condition() {
            public boolean met() {
                return rows((ListView) frame.findViewById(R.id.lj_refresh_view)) == 1;
            }
        });
        // 再次订购 checks the package, confirms the order and pays at the cashier: it stays unpaid.
        Finger.pauseLikeAUser();
        Finger.tap(frame, "再次订购");
        TradeSignedPayActivity confirm = Robolectric.buildActivity(TradeSignedPayActivity.class,
                started(orders, TradeSignedPayActivity.class)).setup().get();
        Finger.pauseLikeAUser();
        Finger.tap(confirm.findViewById(R.id.submit));
        payAtTheCashier(Robolectric.buildActivity(TradeSignedPayConfirmActivity.class,
                started(confirm, TradeSignedPayConfirmActivity.class)).setup().get());
        waitUntil(new Condition() {
            public boolean met() {
                Dialog answer = ShadowDialog.getLatestDialog();
                return answer != null && shown(answer.getWindow().getDecorView(), "支付未完成，订单仍为待支付");
            }
        });
        final TradeSignedHistoryListActivity history = Robolectric.buildActivity(TradeSignedHistoryListActivity.class)
                .setup().visible().get();
        waitUntil(new Condition() {
            public boolean met() {
                return rows((ListView) history.findViewById(R.id.lj_refresh_view)) == 1;
            }
        });
        // Made again, as on turning the phone, the orders screen still shows one tab's page.
        ActivityController<TradeSignedAllListActivity> turned = Robolectric.buildActivity(TradeSignedAllListActivity.class).setup();
        turned.recreate();
        assertEquals(1, ((ViewGroup) turned.get().findViewById(R.id.layframe_sign)).getChildCount());
    }

    @Test
    public void publishAnEmptyTruck() throws Exception {
        login("zhangsan", "Driver123");
        // The start and the destinations the driver chose last time, as the screen stores them.
        TradeService.getInstance().storeSetting(PrefKeys.START_SITE, "浙江-杭州");
        TradeService.getInstance().storeSetting(PrefKeys.END_PLACE_HISTORY, "上海-上海,江苏-南京");
        // The 空车 icon of the followed lines, shown as its tab is: with no truck on offer it opens the screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AttentionFragment followedLines = new AttentionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, followedLines).commitNow();
        followedLines.setUserVisibleHint(true);
        final ImageView icon = (ImageView) host.findViewById(R.id.publish_emptycar);
        waitUntil(new Condition() {
            public boolean met() {
                return icon.getDrawable() != null
                        && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.tf_afterreview_button_0x;
            }
        });
        Finger.pauseLikeAUser();
        icon.performClick();
        final ShadowActivity shadowHost = shadowOf(host);
        final Intent[] opened = new Intent[1];
        waitUntil(new Condition() {
            public boolean met() {
                return (opened[0] = shadowHost.getNextStartedActivity()) != null;
            }
        });
        final EmptyCar emptyCar = Robolectric.buildActivity(EmptyCar.class, opened[0]).setup().get();
        // A finger on the start place opens the place picker; one on a destination's delete icon
        // takes that destination off.
        Finger.pauseLikeAUser();
        com.bradeno.tradedriver.Finger.tap(emptyCar.findViewById(R.id.start_site_tv));
        assertEquals("选择始发地", ((com.bradeno.tradedriver.common.entity.AddressConfig) shadowOf(emptyCar)
                .getNextStartedActivity().getSerializableExtra("address_cfg")).head_title);
        ListView destinations = (ListView) emptyCar.findViewById(R.id.empty_history);
        com.bradeno.tradedriver.Finger.tap(destinations.getChildAt(1).findViewById(R.id.delete_endplace));
        assertEquals(1, destinations.getAdapter().getCount());
        // The car type and length picked show on the screen.
        com.bradeno.tradedriver.Finger.tap(emptyCar.getWindow().getDecorView(), "车辆属性");
        Intent pick = shadowOf(emptyCar).getNextStartedActivity();
        SelectTypeandLengthActivity picker = Robolectric.buildActivity(SelectTypeandLengthActivity.class, pick).setup().get();
        ((GridView) picker.findViewById(R.id.lv_type_list)).performItemClick(null, 1, 1);
        ((GridView) picker.findViewById(R.id.lv_length_list)).performItemClick(null, 9, 9);
        picker.findViewById(R.id.btn_confirm).performClick();
        shadowOf(emptyCar).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("高栏车", ((TextView) emptyCar.findViewById(R.id.car_type)).getText().toString());
        assertEquals("9.6", ((TextView) emptyCar.findViewById(R.id.car_lengths)).getText().toString());
        // The session has run out, so the first publish is refused and the screen stays; logged
        // in again, the driver publishes the same truck once more.
        final StandInServer server = StandInServer.start();
        server.getStore().closeSession(com.bradeno.pratylibrary.utils.PartyPrefs.getToken());
        Finger.pauseLikeAUser();
        emptyCar.findViewById(R.id.count_btn).performClick();
        waitUntil(new Condition() {
            public boolean met() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertFalse(emptyCar.isFinishing());
        login("zhangsan", "Driver123");
        Finger.pauseLikeAUser();
        emptyCar.findViewById(R.id.count_btn).performClick();
        waitUntil(new Condition() {
            public boolean met() {
                return emptyCar.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(emptyCar).getResultCode());
        com.google.gson.JsonObject truck = server.getStore().find("emptyCars", "partyid", "10001");
        assertEquals("上海-上海", truck.get("toaddress").getAsString());
        assertEquals("9600.0", truck.get("carlong").getAsString());
    }

    /** The mine tab's 我的运单 opens the list of the driver's waybills, shown under its state tabs. */
    @Test
    @Config(application = DeviceApplication.class)
    public void myWaybillsUnderTheStateTabs() {
        login("zhangsan", "Driver123");
        WayBillListActivity list = Robolectric.buildActivity(WayBillListActivity.class).setup().visible().get();
        Finger.pauseLikeAUser();
        assertTrue(list.findViewById(R.id.waybill_content).getHeight() > 0);
        assertTrue(list.findViewById(R.id.lj_tab_view).getHeight() < list.findViewById(R.id.waybill_content).getHeight());
        // The 全部 tab opens with the driver's waybills (six seeded, more once an offer is taken);
        // 待装货 lists the one to load.
        final ViewGroup content = (ViewGroup) list.findViewById(R.id.waybill_content);
        waitUntil(new Condition() {
            public boolean met() {
                return rows((ListView) content.findViewById(R.id.lv_waybill_list)) >= 6;
            }
        });
        // Each row shows its state and fee; the finished one offers no loading.
        ListView all = (ListView) content.findViewById(R.id.lv_waybill_list);
        View open = row(all, "T2026121400001");
        assertEquals("待确认 信息费 ￥50.00", text(open, R.id.txt_bill_status) + " " + text(open, R.id.txt_message_fee));
        assertEquals("运输中 完成卸货", text(row(all, "T2026121100004"), R.id.txt_bill_status) + " "
                + text(row(all, "T2026121100004"), R.id.txt_comment));
        assertEquals("交易完成", text(row(all, "T2026120900006"), R.id.txt_bill_status));
        // The first row on screen shows the shipper's picture at 48dp, as other shipper pictures are.
        Finger.pauseLikeAUser();
        View icon = all.getChildAt(all.getHeaderViewsCount()).findViewById(R.id.civ_dirver_icon);
        int side = Math.round(48 * icon.getResources().getDisplayMetrics().density);
        assertEquals(side + "x" + side, icon.getWidth() + "x" + icon.getHeight());
        // 确认运单 opens the cashier with the waybill's fee.
        Finger.pauseLikeAUser();
        open.findViewById(R.id.txt_comment).performClick();
        TradePayActivity pay = Robolectric.buildActivity(TradePayActivity.class, started(list, TradePayActivity.class))
                .setup().get();
        final TextView real = (TextView) pay.findViewById(R.id.tv_realamount);
        waitUntil(new Condition() {
            public boolean met() {
                return "40.00".equals(real.getText().toString());
            }
        });
        assertEquals("50.00", ((EditText) pay.findViewById(R.id.ev_paymoney)).getText().toString());
        ((ViewGroup) list.findViewById(R.id.lj_tab_view)).getChildAt(2).performClick();
        waitUntil(new Condition() {
            public boolean met() {
                return rows((ListView) content.findViewById(R.id.lv_waybill_list)) == 1;
            }
        });
    }

    /**
     * A followed route's goods, each offer once, filtered by the car type and length
     * picker as the empty truck's are.
     */
    @Test
    @Config(application = DeviceApplication.class)
    public void pickCarTypeAndLength() {
        login("zhangsan", "Driver123");
        AttentionInfo route = new AttentionInfo();
        route.setFromprovince("浙江");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TradeAttentionConcreteListActivity.class);
        TradeAttentionConcreteListActivity list = Robolectric.buildActivity(TradeAttentionConcreteListActivity.class,
                open.putExtra("attentionobject", route)).setup().get();
        ListView goods = (ListView) list.findViewById(R.id.lv_goods_list);
        assertEquals("[50001, 50002]", loadedOffers(goods));
        TextView filter = (TextView) list.findViewById(R.id.txt_concretelist_lengthstruct);
        assertEquals("车型车长", filter.getText().toString());
        filter.performClick();
        Intent pick = shadowOf(list).getNextStartedActivity();
        SelectTypeandLengthActivity picker = Robolectric.buildActivity(SelectTypeandLengthActivity.class, pick).setup().get();
        ((GridView) picker.findViewById(R.id.lv_type_list)).performItemClick(null, 4, 4);
        ((GridView) picker.findViewById(R.id.lv_length_list)).performItemClick(null, 9, 9);
        picker.findViewById(R.id.btn_confirm).performClick();
        shadowOf(list).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("厢车,9.6米", filter.getText().toString());
        assertEquals("[50001]", loadedOffers(goods));
        // A finger on the offer's phone: the waiting dialog goes once the shipper's phone is fetched.
        Finger.pauseLikeAUser();
        Finger.tap(goods.getChildAt(goods.getHeaderViewsCount()).findViewById(R.id.iv_call));
        final Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        waitUntil(new Condition() {
            public boolean met() {
                return !waiting.isShowing();
            }
        });
        assertFalse("授权失败，请重新点击拨打电话".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The offers a goods list shows once the answers due have come. */
    private static String loadedOffers(final ListView goods) {
        final long settled = System.currentTimeMillis() + 1500;
        waitUntil(new Condition() {
            public boolean met() {
                return rows(goods) > 0 && System.currentTimeMillis() > settled;
            }
        });
        List<String> offers = new ArrayList<String>();
        for (int i = 0; i < rows(goods); i++) {
            offers.add(((GoodsInfo) goods.getItemAtPosition(i)).getGoodssourceid());
        }
        return offers.toString();
    }

    /** An offer's detail shows its times, works out the distance (里程计算) and takes one report. */
    @Test
    @Config(application = DeviceApplication.class)
    public void openAnOfferMeasureAndReportIt() {
        login("zhangsan", "Driver123");
        SharedPrefs.putString("baidu_latlng", "30.27-120.15");
        GoodsDetailActivity detail = openOffer("50001");
        final TextView published = (TextView) detail.findViewById(R.id.tv_inpute_time);
        waitUntil(new Condition() {
            public boolean met() {
                return "12-14 09:30".equals(published.getText().toString());
            }
        });
        final TextView distance = (TextView) detail.findViewById(R.id.tv_distance);
        Finger.pauseLikeAUser();
        distance.performClick();
        waitUntil(new Condition() {
            public boolean met() {
                return distance.getText().toString().startsWith("约");
            }
        });
        // The offer names no town, so no goods location shows; the shipper's row opens his
        // profile, and 放心付保障 its page.
        assertFalse(detail.findViewById(R.id.goods_location_details).isShown());
        Finger.pauseLikeAUser();
        Finger.tap(inSight(detail.findViewById(R.id.rl_driver_message)));
        started(detail, PartyInfoDetailActivity.class);
        Finger.tap(inSight(detail.getWindow().getDecorView(), "放心付保障"), "放心付保障");
        started(detail, OnlineHtmlActivity.class);
        // The 客服 tip's 拨打 dials the number the tip shows.
        installDialer();
        Finger.pauseLikeAUser();
        Finger.tap(inSight(detail.findViewById(R.id.ll_customer_tip)));
        Finger.tap(word(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打"));
        final ShadowActivity offer = shadowOf(detail);
        final List<String> dialled = new ArrayList<String>();
        waitUntil(new Condition() {
            public boolean met() {
                Intent next = offer.getNextStartedActivity();
                if (next != null && Intent.ACTION_DIAL.equals(next.getAction())) {
                    dialled.add(next.getData().getSchemeSpecificPart());
                }
                return !dialled.isEmpty();
            }
        });
        String tip = ((TextView) detail.findViewById(R.id.tv_customer_call)).getText().toString();
        assertTrue(tip + " dials " + dialled.get(0), tip.endsWith(" " + dialled.get(0)));
        // An offer that names its town and the shipper's address shows both.
        GoodsDetailActivity located = openOffer("50002");
        final TextView town = (TextView) located.findViewById(R.id.goods_location_details);
        waitUntil(new Condition() {
            public boolean met() {
                return "仓前街道".equals(town.getText().toString());
            }
        });
        assertTrue(town.isShown());
        TextView address = (TextView) located.findViewById(R.id.marketing_location_details);
        assertEquals("杭州市余杭区文一西路998号", address.getText().toString());
        assertTrue(address.isShown());

        // After a call the title offers 反馈, and a finger on it opens the report.
        Finger.pauseLikeAUser();
        Finger.tap(inSight(detail.findViewById(R.id.iv_call)));
        Finger.pauseLikeAUser();
        Finger.tap(detail.getWindow().getDecorView(), "反馈");
        Intent intent = started(detail, FeedBackActivity.class);
        assertEquals("50001", ((ReportGoodInfo) intent.getSerializableExtra("report")).getGoodssourceid());
        final FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        ((ListView) feedback.findViewById(R.id.accusation_list)).performItemClick(null, 2, 2);
        ((LJTitleBar) feedback.findViewById(R.id.view_title)).getRightLayout().performClick();
        waitUntil(new Condition() {
            public boolean met() {
                return feedback.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(feedback).getResultCode());
        final TextView reported = ((LJTitleBar) openOffer("50001").findViewById(R.id.detail_title)).getRightView();
        waitUntil(new Condition() {
            public boolean met() {
                return "已反馈".equals(reported.getText().toString());
            }
        });
    }

    /** A finger on the shipper's 完全认证 tip closes it, and the screen's other pending work still runs. */
    @Test
    @Config(application = DeviceApplication.class)
    public void theAuthTipClosesAndLeavesTheScreenRunning() {
        login("zhangsan", "Driver123");
        GoodsDetailActivity detail = openOffer("50001");
        final TextView badge = (TextView) detail.findViewById(R.id.tv_identify);
        waitUntil(new Condition() {
            public boolean met() {
                return "完全认证".equals(badge.getText().toString());
            }
        });
        final List<String> ran = new ArrayList<String>();
        detail.findViewById(R.id.tv_distance).postDelayed(new Runnable() {
            public void run() {
                ran.add("ran");
            }
        }, 1000);
        Finger.tap(inSight(badge));
        android.widget.PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        Finger.tap(tip.getContentView().findViewById(R.id.tv_common_auth));
        assertFalse(tip.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(1, ran.size());
    }

    private static GoodsDetailActivity openOffer(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.EXTRA_GOODS_SOURCE_ID, goodsId);
        intent.putExtra(GoodsDetailActivity.EXTRA_ONLY_CODE, goodsId);
        intent.putExtra(GoodsDetailActivity.EXTRA_FROM_PARTY_ID, "30001");
        return Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
    }

    /** The shipper's profile from an offer: name, contact address and trade counts. */
    @Test
    public void openTheShippersProfile() throws Exception {
        login("zhangsan", "Driver123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartyInfoDetailActivity.class);
        intent.putExtra("partyid", "30001");
        intent.putExtra("goodssourceid", "50001");
        final PartyInfoDetailActivity profile = Robolectric.buildActivity(PartyInfoDetailActivity.class, intent)
                .setup().visible().get();
        waitUntil(new Condition() {
            public boolean met() {
                TextView name = (TextView) profile.findViewById(R.id.tv_owner_name);
                return name != null && name.getText().length() > 0;
            }
        });
        assertEquals("4", ((TextView) profile.findViewById(R.id.tv_deliver_goods_num)).getText().toString());
        // 聊天 opens the chat with him; 电话 records the call to him (and syncs it).
        Finger.pauseLikeAUser();
        Finger.tap(profile.getWindow().getDecorView(), "聊天");
        started(profile, ChatActivity.class);
        Finger.pauseLikeAUser();
        Finger.tap(profile.getWindow().getDecorView(), "电话");
        final StandInServer server = StandInServer.start();
        waitUntil(new Condition() {
            public boolean met() {
                return server.getStore().find("callRecords", "functioncode", "06") != null;
            }
        });
        // Not followed, the shipper has no remark icon, and a remark saved for him is refused
        // with no dialog left up.
        LJTitleBar title = (LJTitleBar) profile.findViewById(R.id.partyInfo_title);
        assertFalse(title.getRightImageView().isShown());
        Intent refused = new Intent(RuntimeEnvironment.getApplication(), SettingRemarkActivity.class);
        SettingRemarkActivity unsaved = Robolectric.buildActivity(SettingRemarkActivity.class, refused).setup().get();
        ((EditText) unsaved.findViewById(R.id.et_remark)).setText("老客户");
        unsaved.findViewById(R.id.btn_submit_remark).performClick();
        waitUntil(new Condition() {
            public boolean met() {
                return "未关注此人".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Followed, the shipper gets a remark: the title bar's right opens the remark screen,
        // and the profile shows the saved remark.
        final TextView follow = (TextView) profile.findViewById(R.id.tv_attention);
        follow.performClick();
        waitUntil(new Condition() {
            public boolean met() {
                return "已关注".equals(follow.getText().toString());
            }
        });
        assertTrue(title.getRightImageView().isShown());
        Finger.pauseLikeAUser();
        title.getRightLayout().performClick();
        Intent remark = shadowOf(profile).getNextStartedActivity();
        final SettingRemarkActivity remarkScreen = Robolectric.buildActivity(SettingRemarkActivity.class, remark).setup().get();
        ((EditText) remarkScreen.findViewById(R.id.et_remark)).setText("老客户");
        remarkScreen.findViewById(R.id.btn_submit_remark).performClick();
        waitUntil(new Condition() {
            public boolean met() {
                return remarkScreen.isFinishing();
            }
        });
        shadowOf(profile).receiveResult(remark, shadowOf(remarkScreen).getResultCode(), null);
        waitUntil(new Condition() {
            public boolean met() {
                return "老客户".equals(((TextView) profile.findViewById(R.id.tv_remark)).getText().toString());
            }
        });
    }

    /** Distance and route: the destination is found and the route map opens. */
    @Test
    public void measureTheDistanceToADestination() {
        SharedPrefs.putString("baidu_latlng", "30.27-120.15");
        LengthCountActivity measure = Robolectric.buildActivity(LengthCountActivity.class).setup().get();
        // The places picked the other way round: a finger on the swap icon turns them.
        ((TextView) measure.findViewById(R.id.start_site_tv)).setText("上海市-上海市");
        ((TextView) measure.findViewById(R.id.end_site_tv)).setText("浙江-杭州市");
        com.bradeno.tradedriver.Finger.tap(measure.findViewById(R.id.change_address));
        assertEquals("浙江-杭州市", ((TextView) measure.findViewById(R.id.start_site_tv)).getText().toString());
        // A finger on the destination's words opens the place picker for it.
        Finger.pauseLikeAUser();
        com.bradeno.tradedriver.Finger.tap(measure.getWindow().getDecorView(), "上海市-上海市");
        assertEquals("选择目的地", ((com.bradeno.tradedriver.common.entity.AddressConfig) shadowOf(measure)
                .getNextStartedActivity().getSerializableExtra("address_cfg")).head_title);
        Finger.pauseLikeAUser();
        measure.findViewById(R.id.count_btn).performClick();
        final ShadowActivity shadow = shadowOf(measure);
        final List<Intent> started = new ArrayList<Intent>();
        waitUntil(new Condition() {
            public boolean met() {
                Intent next = shadow.getNextStartedActivity();
                if (next != null) {
                    started.add(next);
                }
                return !started.isEmpty();
            }
        });
        assertEquals(SeeRouterActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertTrue(started.get(0).getStringExtra("endweidu").startsWith("31."));
        // The route's options take a finger on their words: 距离最短 is then the one chosen.
        SeeRouterActivity route = Robolectric.buildActivity(SeeRouterActivity.class, started.get(0)).setup().get();
        com.bradeno.tradedriver.Finger.tap(route.getWindow().getDecorView(), "距离最短");
        assertEquals(route.getResources().getColor(R.color.route_tab_text_selected),
                ((TextView) route.findViewById(R.id.tv_distance_least)).getCurrentTextColor());
    }

    /** The row the list's own adapter makes for one waybill. */
    private static View row(ListView list, String tradeNumber) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof WayBillInfo && tradeNumber.equals(((WayBillInfo) item).getTradenumber())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no row " + tradeNumber);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int rows(ListView list) {
        if (list == null || list.getAdapter() == null) {
            return -1;
        }
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : list.getAdapter().getCount();
    }

    @Test
    public void rateTheShipperOfADealtWaybill() {
        login("zhangsan", "Driver123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class);
        intent.putExtra("tradeid", "60006");
        intent.putExtra("frompartyid", "30001");
        intent.putExtra("topartyname", "王五");
        final EvaluateActivity rate = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The shipper's portrait (真实头像) is asked for and fetched from the address the answer names.
        waitForPicture(System.getProperty("tradedriver.server") + "driverTradeApi/partyimages?name=32001");
        View fifth = rate.findViewById(R.id.fifth);
        assertTrue("the stars show", fifth.getWidth() > 0 && fifth.getHeight() > 0);
        Finger.tap(fifth);
        assertEquals("绝世好货主，极力推荐", ((EditText) rate.findViewById(R.id.regards)).getText().toString());
        ((EditText) rate.findViewById(R.id.regards)).setText("装货及时");
        Finger.pauseLikeAUser();
        Finger.tap(rate.getWindow().getDecorView(), "提交");
        waitUntil(new Condition() {
            public boolean met() {
                return rate.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(rate).getResultCode());
        // The detail shows the rating and no longer offers 评价货主.
        final WayBillDetailActivity detail = open("60006", "T2026120900006").get();
        final TextView status = (TextView) detail.findViewById(R.id.tv_status);
        waitUntil(new Condition() {
            public boolean met() {
                return status.getText().length() > 0;
            }
        });
        assertEquals(View.VISIBLE, detail.findViewById(R.id.waybill_pingfendetail).getVisibility());
        assertTrue(detail.findViewById(R.id.btn_load).getVisibility() != View.VISIBLE);
        // Finished, it offers no pay action, and its rating opens the ratings' detail.
        assertFalse(detail.findViewById(R.id.btn_pay).isShown());
        Finger.pauseLikeAUser();
        Finger.tap(inSight(detail.getWindow().getDecorView(), "评价详情"), "评价详情");
        started(detail, EvaluateDetailsActivity.class);
    }

    /**
     * 投诉 on a dealt waybill opens the complaint form (我要投诉); the complaint with its photo is
     * filed, and 查看投诉 then follows it, showing the photo.
     */
    @Test
    public void complainAboutAWaybill() throws Exception {
        login("zhangsan", "Driver123");
        WayBillDetailActivity detail = open("60006", "T2026120900006").get();
        final LJTitleBar title = (LJTitleBar) detail.findViewById(R.id.waybill_detail_title);
        waitUntil(new Condition() {
            public boolean met() {
                return "投诉".equals(title.getRightView().getText().toString());
            }
        });
        Finger.pauseLikeAUser();
        title.getRightLayout().performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), next.getComponent().getClassName());
        final ComplaintActivity form = Robolectric.buildActivity(ComplaintActivity.class, next).setup().get();
        assertEquals("我要投诉", ((LJTitleBar) form.findViewById(R.id.complaint_title)).getTitleView().getText().toString());
        Finger.tap(form.getWindow().getDecorView(), "投诉类型");
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_refresh_list)).performItemClick(null, 0, 0);
        ((EditText) form.findViewById(R.id.waybill_txtcontent)).setText("货主迟迟不付运费");
        // A finger on the add tile opens the picker, which answers with one photo.
        Finger.tap(((ViewGroup) form.findViewById(R.id.waybill_xflowlayout)).getChildAt(0));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(photo.getPath());
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("list", picked));
        final View submit = form.findViewById(R.id.waybil_btncomplaint);
        waitUntil(new Condition() {
            public boolean met() {
                return submit.isEnabled();
            }
        });
        Finger.pauseLikeAUser();
        submit.performClick();
        waitUntil(new Condition() {
            public boolean met() {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                return form.isFinishing();
            }
        });
        // 查看投诉 follows the filed complaint.
        WayBillDetailActivity again = open("60006", "T2026120900006").get();
        final LJTitleBar againTitle = (LJTitleBar) again.findViewById(R.id.waybill_detail_title);
        waitUntil(new Condition() {
            public boolean met() {
                return "查看投诉".equals(againTitle.getRightView().getText().toString());
            }
        });
        Finger.pauseLikeAUser();
        againTitle.getRightLayout().performClick();
        final ComplaintActivity filed = Robolectric.buildActivity(ComplaintActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        waitUntil(new Condition() {
            public boolean met() {
                TextView content = (TextView) filed.findViewById(R.id.waybill_txtcontent);
                return content != null && "货主迟迟不付运费".equals(content.getText().toString());
            }
        });
        assertEquals(1, ((ViewGroup) filed.findViewById(R.id.waybill_llimg)).getChildCount());
        // The photo is fetched back from its address and shown.
        waitForPicture((String) ((ViewGroup) filed.findViewById(R.id.waybill_llimg)).getChildAt(0).getTag());
        // 取消投诉 with a reason withdraws it: the result line greets the driver by name, and the
        // waybill offers 投诉 again.
        Finger.pauseLikeAUser();
        filed.findViewById(R.id.bt_cancel_complaint).performClick();
        waitUntil(new Condition() {
            public boolean met() {
                return ShadowDialog.getLatestDialog().findViewById(R.id.listview_complaint) != null;
            }
        });
        Dialog reasons = ShadowDialog.getLatestDialog();
        ((ListView) reasons.findViewById(R.id.listview_complaint)).performItemClick(null, 0, 0);
        Finger.tap(reasons.getWindow().getDecorView(), "确定");
        final TextView result = (TextView) filed.findViewById(R.id.waybill_complaintresult);
        waitUntil(new Condition() {
            public boolean met() {
                return result.getText().toString().startsWith("尊敬的张三会员,该笔投诉已处理完毕，结果为已撤销投诉");
            }
        });
        final LJTitleBar withdrawn = (LJTitleBar) open("60006", "T2026120900006").get().findViewById(R.id.waybill_detail_title);
        waitUntil(new Condition() {
            public boolean met() {
                return "投诉".equals(withdrawn.getRightView().getText().toString());
            }
        });
        // Made again, as on turning the phone, the complaint screen still shows its page once.
        ActivityController<ComplaintActivity> turned = Robolectric.buildActivity(ComplaintActivity.class, filed.getIntent()).setup();
        turned.recreate();
        assertEquals(1, ((ViewGroup) turned.get().findViewById(R.id.waybill_fframe)).getChildCount());
    }

    /** Call history: the driver's calls to shippers, with the called goods. */
    @Test
    public void seeTheCallHistory() {
        login("zhangsan", "Driver123");
        CallHistoryListActivity history = Robolectric.buildActivity(CallHistoryListActivity.class).setup().visible().get();
        final ListView calls = (ListView) history.findViewById(R.id.lj_refresh_view);
        waitUntil(new Condition() {
            public boolean met() {
                return rows(calls) >= 1;
            }
        });
        assertEquals("清空", ((LJTitleBar) history.findViewById(R.id.lj_title)).getRightTextView().getText().toString());
    }

    /** Events (精彩活动): the driver's events are listed, each row showing its picture; a tapped one is logged. */
    @Test
    public void browseTheEvents() throws Exception {
        final StandInServer server = StandInServer.start();
        login("zhangsan", "Driver123");
        FirstPagePrizeActivity events = Robolectric.buildActivity(FirstPagePrizeActivity.class).setup().visible().get();
        final ListView list = (ListView) events.findViewById(R.id.activity_list);
        waitUntil(new Condition() {
            public boolean met() {
                return rows(list) == 2;
            }
        });
        // The row is as high as its picture once the picture is shown.
        waitUntil(new Condition() {
            public boolean met() {
                return ((SimpleDraweeView) list.getChildAt(0).findViewById(R.id.activity_prize)).getAspectRatio() > 0;
            }
        });
        Finger.pauseLikeAUser();
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitUntil(new Condition() {
            public boolean met() {
                return server.getStore().list("activitiesLogs").size() == 1;
            }
        });
    }

    /**
     * Pay the fee of an offer (付信息费): 80 typed, the voucher takes 10 off, the order is placed
     * and the pay confirmation opens with what is left to pay.
     */
    @Test
    @Config(application = DeviceApplication.class)
    public void payTheFeeOfAnOffer() {
        login("zhangsan", "Driver123");
        GoodsDetailActivity detail = openOffer("50003");
        Finger.pauseLikeAUser();
        detail.findViewById(R.id.btn_pay).performClick();
        Intent next = started(detail, TradePayActivity.class);
        final TradePayActivity pay = Robolectric.buildActivity(TradePayActivity.class, next).setup().get();
        // A second dot typed with a digit after it is taken off again.
        EditText fee = (EditText) pay.findViewById(R.id.ev_paymoney);
        for (String key : new String[]{"8", ".", "0", ".", "1"}) {
            fee.append(key);
        }
        assertEquals("8.0", fee.getText().toString());
        ((EditText) pay.findViewById(R.id.ev_paymoney)).setText("80");
        final TextView real = (TextView) pay.findViewById(R.id.tv_realamount);
        waitUntil(new Condition() {
            public boolean met() {
                return "70.00".equals(real.getText().toString());
            }
        });
        // The coupon's row lists the voucher with its amount and name.
        Finger.pauseLikeAUser();
        Finger.tap(inSight(pay.findViewById(R.id.table_view_redpacket)));
        final View coupons = Robolectric.buildActivity(ConsumeBillList.class, started(pay, ConsumeBillList.class))
                .setup().get().getWindow().getDecorView();
        waitUntil(new Condition() {
            public boolean met() {
                return coupons.findViewById(R.id.conpoun_amount) != null && "10".equals(text(coupons, R.id.conpoun_amount));
            }
        });
        assertEquals("元", text(coupons, R.id.conpoun_amount_indicator));
        assertTrue(shown(coupons, "配货消费券"));
        // The package given with the fee names itself.
        final View payView = pay.getWindow().getDecorView();
        waitUntil(new Condition() {
            public boolean met() {
                return "赠送".equals(text(payView, R.id.txt_donate_icon));
            }
        });
        assertEquals("【基础保障】", text(payView, R.id.txt_donate_msg));
        Finger.pauseLikeAUser();
        pay.findViewById(R.id.submit).performClick();
        Intent confirm = started(pay, PayConfirmActivity.class);
        assertEquals("70.00", confirm.getStringExtra("payamount"));
        // The pay screen's rows of the offered guarantee and of the voucher's discount show with their words.
        assertTrue(confirm.getBooleanExtra("isgrandteeshow", false));
        View payment = Robolectric.buildActivity(PayConfirmActivity.class, confirm).setup().get().getWindow().getDecorView();
        assertTrue(shown(payment, "担保费") && shown(payment, "优惠券"));
        assertTrue(confirm.getStringExtra("tradeid").length() > 0);
    }

    /** A shipper's pay request pushed after login opens the dialog with the waybill's shipper and fee. */
    @Test
    @Config(application = DeviceApplication.class)
    public void answerAPayRequest() throws Exception {
        login("zhangsan", "Driver123");
        // The push client logs in (as after login); once it has subscribed, the shipper's request arrives as a push.
        SessionManager.loginPushClient();
        final StandInServer server = StandInServer.start();
        waitUntil(new Condition() {
            public boolean met() {
                return server.subscribed("20001", "ljdriver_android-p");
            }
        });
        server.pushMessage("ljdriver_android-p", 3000, "10000", "20001", "", "{\"messageType\":\"tradeMessage\","
                + "\"appType\":\"tradeOwner\",\"subMessageType\":\"tradeDriver\",\"tradeId\":\"60002\","
                + "\"tradeNumber\":\"T2026121300002\",\"notifyContent\":\"货主请您支付信息费\",\"dateTime\":\""
                + System.currentTimeMillis() + "\"}");
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        final List<Intent> pushed = new ArrayList<Intent>();
        waitUntil(new Condition() {
            public boolean met() {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                Intent next = app.getNextStartedActivity();
                if (next != null && BillPayDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
                    pushed.add(next);
                }
                return !pushed.isEmpty();
            }
        });
        Robolectric.buildActivity(BillPayDialogActivity.class, pushed.get(0)).setup();
        waitUntil(new Condition() {
            public boolean met() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.prize) != null;
            }
        });
        Dialog request = ShadowDialog.getLatestDialog();
        assertEquals("80", ((TextView) request.findViewById(R.id.prize)).getText().toString());
        assertEquals("王五", ((TextView) request.findViewById(R.id.name)).getText().toString());
        assertEquals("查看运单", ((TextView) request.findViewById(R.id.details)).getText().toString());
    }

    /** The screen of the given class that the activity starts, once it has started it. */
    private static Intent started(Activity activity, final Class<?> screen) {
        final ShadowActivity shadow = shadowOf(activity);
        final List<Intent> found = new ArrayList<Intent>();
        waitUntil(new Condition() {
            public boolean met() {
                Intent next = shadow.getNextStartedActivity();
                if (next != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found.add(next);
                }
                return !found.isEmpty();
            }
        });
        return found.get(0);
    }

    /** 确认支付 at the membership cashier, once the balance is in; the wallet hands the trade password back. */
    private static void payAtTheCashier(TradeSignedPayConfirmActivity cashier) {
        final View commit = cashier.findViewById(R.id.btn_commit);
        waitUntil(new Condition() {
            public boolean met() {
                return commit.isEnabled();
            }
        });
        Finger.pauseLikeAUser();
        Finger.tap(commit);
        Intent password = shadowOf(cashier).getNextStartedActivity();
        shadowOf(cashier).receiveResult(password, 0x9001, new Intent().putExtra("value", "135790"));
    }

    /** The view that shows just this word (a button), not a longer text that holds it. */
    private static View word(View root, String word) {
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (word.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no view shows just " + word);
    }

    /** A dialer on the device, which takes the tel: numbers a call dials. */
    private static void installDialer() {
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        ShadowPackageManager device = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        device.addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        device.addIntentFilterForActivity(dialer, dial);
    }

    /** Whether a view that shows the text is on the screen. */
    private static boolean shown(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0).isShown();
    }

    /** Scrolls the screen as a user does until the view is in sight. */
    private static View inSight(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    /** Scrolls the screen until the view that shows the text is in sight; gives the screen's root. */
    private static View inSight(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no view shows " + text, found.isEmpty());
        inSight(found.get(0));
        return root;
    }

    /** Taps the number of the voucher's row and opens the number pad it starts. */
    private static KeyboardActivity openPad(ElectronicProofActivity proof, int row) {
        Finger.pauseLikeAUser();
        LJTableView table = (LJTableView) proof.findViewById(row);
        int[] number = new int[2];
        int[] at = new int[2];
        table.getValueView().getLocationInWindow(number);
        table.getLocationInWindow(at);
        float x = number[0] - at[0] + table.getValueView().getWidth() / 2f;
        float y = number[1] - at[1] + table.getValueView().getHeight() / 2f;
        table.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        table.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        return Robolectric.buildActivity(KeyboardActivity.class, started(proof, KeyboardActivity.class)).setup().get();
    }

    /** Presses the pad's keys at these positions. */
    private static void press(KeyboardActivity pad, int... keys) {
        for (int key : keys) {
            ((GridView) pad.findViewById(R.id.gridview)).performItemClick(null, key, key);
        }
    }

    /** Leaves the pad by the given button, hands its answer to the voucher and gives what the row shows. */
    private static String handBack(ElectronicProofActivity proof, KeyboardActivity pad, int button, int row) {
        pad.findViewById(button).performClick();
        shadowOf(proof).receiveResult(pad.getIntent(), shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        return ((LJTableView) proof.findViewById(row)).getValueView().getText().toString();
    }

    /** The action (确认运单, 继续支付) on the row of the waybill whose voucher waits opens the voucher. */
    private static ElectronicProofActivity openProof(final String tradeNumber, String action) {
        final WayBillListActivity list = Robolectric.buildActivity(WayBillListActivity.class).setup().visible().get();
        final List<View> found = new ArrayList<View>();
        waitUntil(new Condition() {
            public boolean met() {
                ListView rows = (ListView) list.findViewById(R.id.lv_waybill_list);
                if (rows(rows) > 0) {
                    found.add(row(rows, tradeNumber));
                }
                return !found.isEmpty();
            }
        });
        assertEquals(action, text(found.get(0), R.id.txt_comment));
        Finger.pauseLikeAUser();
        found.get(0).findViewById(R.id.txt_comment).performClick();
        return Robolectric.buildActivity(ElectronicProofActivity.class, started(list, ElectronicProofActivity.class))
                .setup().get();
    }

    private static ActivityController<WayBillDetailActivity> open(String tradeId, String tradeNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WayBillDetailActivity.class);
        intent.putExtra("tradeid", tradeId);
        intent.putExtra("tradenumber", tradeNumber);
        return Robolectric.buildActivity(WayBillDetailActivity.class, intent).setup();
    }

    private interface Condition {
        boolean met();
    }

    /** Logs in through the account library and stores the session as the login screen does. */
    private static void login(String name, String password) {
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
        waitUntil(new Condition() {
            public boolean met() {
                return !answers.isEmpty();
            }
        });
        assertTrue("login failed: " + answers.get(0), answers.get(0) instanceof LoginResponse);
    }

    /** Waits until the picture at this address has been fetched and decoded for a view. */
    private static void waitForPicture(final String address) {
        waitUntil(new Condition() {
            public boolean met() {
                return com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().isInBitmapMemoryCache(android.net.Uri.parse(address));
            }
        });
    }

    private static void waitUntil(Condition condition) {
        for (int round = 0; !condition.met(); round++) {
            if (round == 600) {
                throw new AssertionError("not reached within 30 s");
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
