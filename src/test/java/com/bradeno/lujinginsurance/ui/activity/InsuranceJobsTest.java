/*
 * Exercises the insurance module's screens and services under Robolectric, logged in as a driver
 * before every test. Screens are built from intents with Robolectric.buildActivity, and the
 * intents they start are read back from their shadows. Service calls go through call(), which
 * wraps a ResultHandler and blocks in waitUntil until the answer arrives on the main looper.
 * Router hops are simulated by building DispatchActivity with a url extra and feeding results back
 * with receiveResult. Values from one step, such as order numbers, waybills and photo urls, drive
 * later steps and are checked against lists fetched back from the server.
 */
package com.bradeno.lujinginsurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bradeno.baselib.global.GlobalInitializer;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.imageloader.main.LoaderConfigBuilder;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.net.impl.UploadFile;
import com.bradeno.lujinginsurance.business.entity.CarInsurance;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceInfo;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceInquiredMsg;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceListInfo;
import com.bradeno.lujinginsurance.business.entity.CarInsurancePhotoInfo;
import com.bradeno.lujinginsurance.business.entity.FollowCarInsureInfo;
import com.bradeno.lujinginsurance.business.entity.GoodsInsuranceInfo;
import com.bradeno.lujinginsurance.business.entity.GoodsInsurancePara;
import com.bradeno.lujinginsurance.business.entity.GoodsInsurancePremium;
import com.bradeno.lujinginsurance.business.entity.GoodsInsuranceSubmit;
import com.bradeno.lujinginsurance.business.entity.GoodsWaybillListInfo;
import com.bradeno.lujinginsurance.business.entity.InintInsuredInfo;
import com.bradeno.lujinginsurance.business.entity.LandProductListInfo;
import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.business.entity.FollowCarListInfo;
import com.bradeno.lujinginsurance.business.entity.FollowCarOrderMsg;
import com.bradeno.lujinginsurance.business.entity.FollowCarSubProduct;
import com.bradeno.lujinginsurance.business.entity.InsuranceTypeInfo;
import com.bradeno.lujinginsurance.business.network.GoodsInsuranceService;
import com.bradeno.lujinginsurance.business.network.InsuranceService;
import com.bradeno.lujinginsurance.business.network.InsuranceService2;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.presenter.PartyLoginManager;
import com.bradeno.tradedriver.Finger;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The insurance plug-in's jobs against the stand-in server: the insurance home with its product
 * categories, insuring a cargo, buying a follow-car (accident) insurance and asking for car
 * insurance quotes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InsuranceJobsTest {

    /**
     * Started once per class; no handle is kept because every check here goes through the services
     * and screens.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** What TfApplication sets up for these calls on start, and a driver's session. */
    @Before
    public void startApp() {
        // Runs before every test because each test gets a fresh Application, so the libraries and
        // the session are set up again.
        Application app = RuntimeEnvironment.getApplication();
        GlobalInitializer.init(app);
        GlobalInitializer.initConfig(app);
        HttpClient.getInstance().init(app, false, 15000, 15000, false, AppUtil.Role.DRIVER);
        TFPartyClient.init(TFPartyClient.Product.TRADEDRIVER, app);
        TFPartyClient.getInstance().configure(TFPartyClient.Product.TRADEDRIVER, false);
        ImageLoader.getInstance().init(app, LoaderConfigBuilder.newBuilder().setDiskCacheName("driverDefault")
                .setSmallDiskCacheName("driverSmall").build());
        // login blocks until its answer arrives, so each test starts with a saved session.
        login("zhangsan", "Driver123");
    }

    @Test
    public void insuranceHomeShowsCategoriesAndOpensFollowCar() {
        // The home loads its categories after setup, so the list is polled until it fills.
        final InsuranceActivity activity = Robolectric.buildActivity(InsuranceActivity.class).setup().get();
        waitUntil(new Condition() {
            public boolean holds() {
                return !activity.insuranceTypes.isEmpty();
            }
        });
        // Codes are collected in the order the screen holds them; the expected string fixes that
        // order.
        List<String> codes = new ArrayList<String>();
        // Elements are iterated as Object and cast to InsuranceTypeInfo one by one.
        for (Object type : activity.insuranceTypes) {
            codes.add(((InsuranceTypeInfo) type).getBusinesscode());
        }
        assertEquals("[IC0003, IC0002, IC0001]", codes.toString());
        assertEquals("司机意外险", activity.insuranceTypes.get(1).getDisplayname());

        // ListView positions count header views first. With h headers, position h + 1 is
        // insuranceTypes.get(1), whose code IC0002 the started intent must carry.
        int row = activity.listView.getHeaderViewsCount() + 1;
        // Lets time pass as between a user's actions before the click is delivered.
        Finger.pauseLikeAUser();
        // The listener is built and called directly with a null view; the id passed equals the
        // position.
        new InsuranceItemClickListener(activity).onItemClick(activity.listView, null, row, row);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FollowCarAndGoodsInsuranceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("IC0002", next.getStringExtra("businesscode"));

        // There a finger on the 货责险 tab marks that tab with its line.
        FollowCarAndGoodsInsuranceActivity lists = Robolectric.buildActivity(FollowCarAndGoodsInsuranceActivity.class, next).setup().get();
        // The tab is found by its label in the window's view tree.
        Finger.tap(lists.getWindow().getDecorView(), "货责险");
        // The indicator's background must be a ColorDrawable for the cast; its colour is compared
        // with the tab_selected resource.
        assertEquals(lists.getResources().getColor(com.bradeno.lujinginsurance.R.color.tab_selected),
                ((ColorDrawable) lists.findViewById(com.bradeno.lujinginsurance.R.id.goodsTabIndicator).getBackground()).getColor());
    }

    @Test
    public void buyFollowCarInsurance() {
        final FollowCarAddActivity activity = Robolectric.buildActivity(FollowCarAddActivity.class).setup().get();
        // Polls the sub-product list, which fills only after the products have loaded.
        waitUntil(new Condition() {
            public boolean holds() {
                return activity.subProductAdapter.getCount() > 0;
            }
        });
        // The default product is read at the adapter's selected position, and the plate arrives
        // already filled without any input here.
        assertEquals("30天", activity.productAdapter.getItem(activity.productAdapter.getSelectedPosition()).getShortname());
        assertEquals("浙A12345", activity.plateNumber);

        // Picks the cover amount and adds one insured person, as the form's taps do.
        new FollowCarAddSubProductItemClickListener(activity).onItemClick(null, null, 0, 0);
        // Position 0 was picked through the listener above, so the cover read here is the first
        // sub-product.
        FollowCarSubProduct cover = activity.subProductAdapter.getItem(0);
        assertEquals("20万元", cover.getProductname());
        Intent person = new Intent().putExtra("name", "张三").putExtra("idcard", "330106199001011234");
        // Imitates the add-person screen's result: request code 1, RESULT_OK, and the name and
        // idcard extras of one insured person.
        activity.onActivityResult(1, android.app.Activity.RESULT_OK, person);
        // goToConfirm starts the confirm screen, carrying the FollowCarInsureInfo serialized under
        // "insureinfo".
        activity.goToConfirm();
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        final FollowCarInsureInfo insureInfo = (FollowCarInsureInfo) confirm.getSerializableExtra("insureinfo");
        // The charge is computed by the screen from the picked cover and the person added.
        assertEquals("20.00", insureInfo.getInsurancecharge());
        // On the confirm screen a finger, the form dragged up, ticks the agreement by its own words.
        FollowCarConfirmActivity confirmScreen = Robolectric.buildActivity(FollowCarConfirmActivity.class, confirm).setup().get();
        // The view returned is the one that gets tapped; its label confirms that the agreement
        // text itself was reached.
        View agreement = Finger.inReach(confirmScreen.findViewById(com.bradeno.lujinginsurance.R.id.agreementCheckBox));
        assertEquals("我已阅读并同意", ((TextView) agreement).getText().toString());
        Finger.tap(agreement);
        // agreementChecked is the confirm screen's own flag, set by the tap.
        assertTrue(confirmScreen.agreementChecked);

        // The confirm screen's submit: holder, start time and insured persons, then the order list.
        insureInfo.setApplicantname("张三");
        // The holder and the insured persons are set on the bean directly, because this submit
        // goes through the service instead of the confirm screen's form.
        insureInfo.setApplicantcode("330106199001011234");
        insureInfo.setApplicanttype("1");
        insureInfo.setValiddate("2026-12-16 00:00:00");
        insureInfo.setInsureinfo("张三-330106199001011234");
        // Submits the filled bean; the answer is a FollowCarOrderMsg whose data carries the new
        // order number.
        Object answer = call(new Call() {
            public void start(ResultHandler handler) {
                InsuranceService2.getInstance().submitFollowCarInsure(insureInfo, handler);
            }
        });
        String ordersn = ((FollowCarOrderMsg) answer).getData().getOrdersn();
        assertTrue(ordersn.startsWith("AI"));

        // Fetches page 1 of the follow-car orders; the assertions expect the new order first,
        // unpaid and with its insured persons.
        Object orders = call(new Call() {
            public void start(ResultHandler handler) {
                InsuranceService2.getInstance().fetchFollowCarList(1, handler);
            }
        });
        FollowCarListInfo first = (FollowCarListInfo) ((List<?>) orders).get(0);
        assertEquals(ordersn, first.getOrdersn());
        assertEquals("待支付", first.getStatus());
        assertFalse(first.getInsurants().isEmpty());

        // Paying (a finger on 付款) asks the wallet's trade password through the router, which hands it back.
        Intent toPay = new Intent().putExtra("billid", ordersn).putExtra("insurefee", "20.00").putExtra("from", "confirm");
        // Gives the pay screen the extras a confirm screen passes: the bill, the fee and where it
        // came from.
        FollowCarPayActivity pay = Robolectric.buildActivity(FollowCarPayActivity.class, toPay).setup().get();
        Finger.tap(pay.getWindow().getDecorView(), "付款");
        // The router is built from the intent the pay screen started, so it sees the same wallet
        // url.
        final DispatchActivity router = Robolectric.buildActivity(DispatchActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        assertEquals("lujing://wallet/walletInsurancePay", router.getIntent().getStringExtra("url"));
        final Intent[] wallet = new Intent[1];
        // The router can start the wallet only after its own work, so the started intent is polled
        // for.
        waitUntil(new Condition() {
            public boolean holds() {
                wallet[0] = shadowOf(router).getNextStartedActivity();
                return wallet[0] != null;
            }
        });
        // Feeds the wallet's answer back. The assertions below check that the router passes that
        // result code and value on as its own result.
        shadowOf(router).receiveResult(wallet[0], 36865, new Intent().putExtra("value", "123456"));
        assertEquals(36865, shadowOf(router).getResultCode());
        assertEquals("123456", shadowOf(router).getResultIntent().getStringExtra("value"));

        // On the confirm screen itself: an enterprise holder (its tab, then its name and code), a start
        // time, and an edited plate, which the order then carries.
        final FollowCarConfirmActivity form = confirmScreen;
        // Pauses as a user would before the first tap on the form.
        Finger.pauseLikeAUser();
        Finger.tap(form.findViewById(com.bradeno.lujinginsurance.R.id.policyholderLayout));
        // The intent the form started is kept, so its request code can be used when the result is
        // fed back below.
        Intent toHolder = shadowOf(form).getNextStartedActivity();
        FollowCarPolicyHolderActivity holder = Robolectric.buildActivity(FollowCarPolicyHolderActivity.class, toHolder).setup().get();
        Finger.tap(holder.getWindow().getDecorView(), "企业");
        // The label switching to 投保企业名称 shows the form now takes enterprise fields.
        assertEquals("投保企业名称", ((TextView) holder.findViewById(com.bradeno.lujinginsurance.R.id.tv_name_google)).getText().toString());
        ((TextView) holder.findViewById(com.bradeno.lujinginsurance.R.id.et_name)).setText("示例物流有限公司");
        ((TextView) holder.findViewById(com.bradeno.lujinginsurance.R.id.et_code)).setText("AB12CD34-5");
        Finger.tap(holder.findViewById(com.bradeno.lujinginsurance.R.id.tv_confirm));
        // The holder screen's result is delivered to the form, as it would be when the holder
        // screen finishes.
        shadowOf(form).receiveResult(toHolder, android.app.Activity.RESULT_OK, shadowOf(holder).getResultIntent());
        Finger.tap(form.findViewById(com.bradeno.lujinginsurance.R.id.effectiveTimeLayout));
        // Confirms the time picker with its preset value.
        Finger.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((TextView) form.findViewById(com.bradeno.lujinginsurance.R.id.plateNumberEdit)).setText("B54321");
        // The plate field holds only the part after the province, so B54321 is stored as 浙B54321,
        // as asserted below.
        Finger.tap(Finger.inReach(form.findViewById(com.bradeno.lujinginsurance.R.id.submitButton)));
        final Intent[] paying = new Intent[1];
        // Submitting works asynchronously and then starts the pay screen, so the started intent is
        // polled for.
        waitUntil(new Condition() {
            public boolean holds() {
                paying[0] = shadowOf(form).getNextStartedActivity();
                return paying[0] != null;
            }
        });
        FollowCarListInfo placed = (FollowCarListInfo) ((List<?>) call(new Call() {
            public void start(ResultHandler handler) {
                InsuranceService2.getInstance().fetchFollowCarList(1, handler);
            }
        })).get(0);
        // The form's order is the newest on page 1, so its number equals the billid handed to the
        // pay screen.
        assertEquals(paying[0].getStringExtra("billid"), placed.getOrdersn());
        assertEquals("浙B54321", placed.getCarplatenumber());
    }

    @Test
    public void insureCargo() {
        // The address picker's pick (here a whole province, 全省) comes back through the router with the province's code.
        DispatchActivity router = route("lujing://address/chooseAddress?showCity=true");
        // The router opens the address picker; the result code 1 and value 浙江省 are fed back to it
        // as the picker's answer.
        Intent picker = shadowOf(router).getNextStartedActivity();
        shadowOf(router).receiveResult(picker, 1, new Intent().putExtra("value", "浙江省"));
        String picked = shadowOf(router).getResultIntent().getStringExtra("result");
        // The JSON is passed as the message so that a failure prints what came back.
        assertTrue(picked, picked.contains("\"provinceCode\":\"330000\""));

        // The land form's data: goods and pack types, and its four product groups (the last: loot cover).
        InintInsuredInfo init = (InintInsuredInfo) call(new Call() {
            public void start(ResultHandler handler) {
                // Asks for the land form's data for insurer "dadi".
                GoodsInsuranceService.getInstance().getInitInsuredInfo("dadi", handler);
            }
        });
        assertEquals("易碎品", init.getProducts().get(1).getProductname());
        assertFalse(init.getPacktypelist().isEmpty());
        // Four product groups come back. The second group has insurance type "2", and its first
        // product's coverage is reused below as the goods value.
        assertEquals(4, init.getDadiproducts().size());
        LandProductListInfo cover = init.getDadiproducts().get(1).getProductlist().get(0);
        assertEquals("2", init.getDadiproducts().get(1).getInsurancetype());
        assertEquals("5", cover.getCoverage());
        // Asks for the premium of product 82001 for the value "10".
        Object premium = call(new Call() {
            public void start(ResultHandler handler) {
                GoodsInsuranceService.getInstance().getPremium("82001", "10", handler);
            }
        });
        assertEquals("30.00", ((GoodsInsurancePremium) premium).getPremium());
        // The land form opened for a waybill whose start is known to the city only takes the goods type from its destination.
        final GoodsLandInsuredActivity land = Robolectric.buildActivity(GoodsLandInsuredActivity.class, new Intent()
                .putExtra("fromProvince", "浙江省").putExtra("fromCity", "杭州市").putExtra("toProvince", "上海市")
                .putExtra("toCity", "上海市").putExtra("toRegion", "浦东新区")).setup().get();
        // The land form loads its product lists itself, so they are polled for before its
        // parameters are read.
        waitUntil(new Condition() {
            public boolean holds() {
                return land.productLists != null;
            }
        });
        // The goods type comes from the destination, since the start is given only down to the
        // city.
        assertEquals("普通货物", land.insurancePara.getStrGoodsType());

        // One of the driver's waybills, insured with the 综合险 and the loot cover.
        final GoodsWaybillListInfo waybill = (GoodsWaybillListInfo) ((List<?>) call(new Call() {
            public void start(ResultHandler handler) {
                GoodsInsuranceService.getInstance().getWaybillList("dadi", 10, 1, handler);
            }
        })).get(0);
        // The parameters are filled by hand as the land form would fill them, then submitted
        // through the service.
        final GoodsInsurancePara para = new GoodsInsurancePara();
        para.setInsuranceCompany("dadi");
        para.setProductId("82001");
        para.setInsuranceType("2");
        para.setLootInsurance("1");
        // The goods value is the coverage "5" of the group picked above.
        para.setGoodsValue(cover.getCoverage());
        para.setPremium("28.00");
        // The trade id and number tie the order to the waybill; the later list fetch checks that
        // the waybill reads as insured.
        para.setTradeId(waybill.getTradeid());
        para.setTradeNumber(waybill.getTradenumber());
        para.setGoodsName("服装");
        para.setStrStartAddress("浙江省-杭州市-萧山区");
        para.setStrToAddress("上海市-上海市-浦东新区");
        para.setStrStartTime("2026-12-16 08:00:00");
        para.setCarPlate("浙");
        para.setCarPlateNum("A12345");
        para.setHolderName("张三");
        para.setInsurantName("张三");
        Object submitted = call(new Call() {
            public void start(ResultHandler handler) {
                GoodsInsuranceService.getInstance().submitInsurance(para, handler);
            }
        });
        // This order id is matched against the list and opens the detail below.
        String orderId = ((GoodsInsuranceSubmit) submitted).getFreightinsuranceorderid();

        // Opens the cargo order list under business code IC0003.
        Intent open = new Intent().putExtra("businesscode", "IC0003").putExtra("type", "货运险");
        final GoodsInsuranceListActivity list =
                Robolectric.buildActivity(GoodsInsuranceListActivity.class, open).setup().get();
        waitUntil(new Condition() {
            public boolean holds() {
                return list.listAdapter.getCount() > 0;
            }
        });
        GoodsInsuranceInfo first = list.listAdapter.getItem(0);
        // The new order is expected first in the list, with status "1", the unpaid state the
        // detail below shows.
        assertEquals(orderId, first.getFreightinsuranceorderid());
        assertEquals("1", first.getOrderstatus());
        // A finger on the bottom bar's 我要投保 starts a new order with the insurer's choice.
        Finger.pauseLikeAUser();
        // The bottom bar button is found by its label; the started intent must carry the same
        // business code.
        Finger.tap(list.getWindow().getDecorView(), "我要投保");
        Intent choose = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsSelectInsuranceTypeActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("IC0003", choose.getStringExtra("businesscode"));

        // The order's detail shows its start time and the insured waybill.
        Intent detail = new Intent().putExtra("freightinsuranceorderid", orderId).putExtra("orderstatus", "1")
                .putExtra("companycode", "dadi");
        final GoodsInsuranceOrderDetailActivity screen =
                Robolectric.buildActivity(GoodsInsuranceOrderDetailActivity.class, detail).setup().get();
        // The start time is filled after the detail loads, so its text is polled until it is
        // non-empty.
        final TextView startTime = (TextView) screen.findViewById(R2.Id.tv_start_time);
        waitUntil(new Condition() {
            public boolean holds() {
                return startTime.getText().length() > 0;
            }
        });
        // The stored start time is shown as month-day and hour-minute, without the year and the
        // seconds.
        assertEquals("12-16 08:00", startTime.getText().toString());
        // Unpaid, it shows the pay row and not the policy number's; a finger on the waybill's number opens the waybill.
        assertTrue(screen.findViewById(R2.Id.tv_pay).isShown());
        // isShown is false when the view or any ancestor is hidden.
        assertFalse(screen.findViewById(R2.Id.tv_policy_no).isShown());
        Finger.pauseLikeAUser();
        Finger.tap(screen.findViewById(R2.Id.tv_trade_number));
        String waybillUrl = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
        // The waybill url must name the insured waybill's trade id.
        assertTrue(waybillUrl, waybillUrl.startsWith("lujing://trade/tradewaybilldetail?tradeid=" + waybill.getTradeid()));
        // Fetching the waybills again, the first one now reports isInsurance() as true.
        assertTrue(((GoodsWaybillListInfo) ((List<?>) call(new Call() {
            public void start(ResultHandler handler) {
                GoodsInsuranceService.getInstance().getWaybillList("dadi", 10, 1, handler);
            }
        })).get(0)).isInsurance());

        // On the waybill list a finger on another waybill's picture turns 确定 on, and one on the insured waybill's turns it off again.
        GoodsInsurancePara company = new GoodsInsurancePara();
        company.setInsuranceCompany("dadi");
        // The list gets a parameter object that carries only the insurer.
        final GoodsInsuranceWaybillListActivity waybills = Robolectric.buildActivity(GoodsInsuranceWaybillListActivity.class,
                new Intent().putExtra("goodsInsurancePara", company)).setup().get();
        // At least two rows must be laid out, as the loop taps rows 1 and 0.
        waitUntil(new Condition() {
            public boolean holds() {
                return waybills.listView.getChildCount() > 1;
            }
        });
        // Row 1 is another waybill and must enable 确定; row 0 is the insured one and must disable
        // it again, hence the row == 1 check.
        for (int row : new int[]{1, 0}) {
            Finger.tap(waybills.listView.getChildAt(row).findViewById(R2.Id.iv_avatar));
            // Advances the main looper's clock by 200 ms so that delayed posts from the tap run
            // before the check.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            assertEquals(row == 1, waybills.confirmButton.isEnabled());
        }
    }

    @Test
    public void askCarInsuranceQuotes() throws Exception {
        // On the inquiry form a finger on the province picks it, and on each photo's caption opens the picker.
        CarInsuranceInquireActivity form = Robolectric.buildActivity(CarInsuranceInquireActivity.class).setup().get();
        View root = form.getWindow().getDecorView();
        // Tapping the 浙 label opens the province picker as a dialog.
        Finger.tap(root, "浙");
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) ((ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).getChildAt(0)).setValue(8);
        Finger.tap(picker, "确定");
        assertEquals("沪", form.provinceText.getText().toString());
        String[] captions = {"上传行驶证", "上传车主身份证"};
        // Caption 0 fills vehiclePhotoPath and caption 1 fills certificationPhotoPath, which the
        // check below follows.
        for (int i = 0; i < captions.length; i++) {
            Finger.pauseLikeAUser();
            Finger.tap(root, captions[i]);
            // The request code taken from the started intent is echoed back, so the form files the
            // photo in the slot that asked for it.
            ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
            assertEquals("lujing://image/selectImage", pick.intent.getStringExtra("url"));
            ArrayList<String> taken = new ArrayList<String>();
            // A new temporary file's path is handed back as the picked photo.
            taken.add(java.io.File.createTempFile("photo", ".png").getPath());
            form.onActivityResult(pick.requestCode, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", taken));
            assertEquals(taken.get(0), i == 0 ? form.vehiclePhotoPath : form.certificationPhotoPath);
        }

        Object info = call(new Call() {
            public void start(ResultHandler handler) {
                InsuranceService.getInstance().getCarInsuranceInfo(handler);
            }
        });
        // Takes the first product and its second item to build the one-element insurances array
        // sent with the inquiry.
        CarInsurance insurance = ((CarInsuranceInfo) info).getProducts().get(0);
        final String insurances = "[{\"insuranceproductid\":\"" + insurance.getInsuranceproductid()
                + "\",\"insuranceitemid\":\"" + insurance.getItems().get(1).getInsuranceitemid() + "\"}]";
        // The licence and the owner's photos are uploaded first; the inquiry carries their addresses.
        final List<UploadFile> files = new ArrayList<UploadFile>();
        for (String slot : new String[]{"vehiclePhotoPath", "certificationPhotoPath"}) {
            UploadFile file = new UploadFile();
            file.setFile(java.io.File.createTempFile(slot, ".png"));
            // Writes a real 8×8 PNG, so each uploaded file holds valid image data.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file.getFile());
            // The parameter names label the files; the answer's first photo is expected to carry
            // the name vehiclePhotoPath.
            file.setParamName(slot);
            files.add(file);
        }
        final List<?> photos = (List<?>) call(new Call() {
            public void start(ResultHandler handler) {
                InsuranceService.getInstance().uploadFiles(1, files, handler);
            }
        });
        assertEquals("vehiclePhotoPath", ((CarInsurancePhotoInfo) photos.get(0)).getName());
        Object inquired = call(new Call() {
            public void start(ResultHandler handler) {
                // The photo urls come from the upload's answer, in the order the files were sent.
                InsuranceService.getInstance().inquireCarInsurance(false, null, "浙A12345", ((CarInsurancePhotoInfo) photos.get(0)).getUrl(),
                        ((CarInsurancePhotoInfo) photos.get(1)).getUrl(), "", "", insurances, handler);
            }
        });
        // This order id is matched in the list, the quote, the delivery form and the detail below.
        String orderId = ((CarInsuranceInquiredMsg) inquired).getData().getCarinsuranceorderid();

        // Opens the commercial car insurance list under business code IC0001.
        Intent open = new Intent().putExtra("businesscode", "IC0001").putExtra("type", "商业车险");
        final CarInsuranceListActivity list =
                Robolectric.buildActivity(CarInsuranceListActivity.class, open).setup().get();
        waitUntil(new Condition() {
            public boolean holds() {
                return list.listAdapter.getCount() > 0;
            }
        });
        CarInsuranceListInfo first = list.listAdapter.getItem(0);
        assertEquals(orderId, first.getCarinsuranceorderid());
        // The insurers have quoted it: 50 (confirm the order), the cover amount times the rate.
        assertEquals("50", first.getOrderstatus());
        // The plate sent with the inquiry is stored on the order.
        assertEquals("浙A12345", first.getPlatenumber());

        // The quote screen, as the inquiry's submit opens it, shows both photos fetched back.
        final CarInsuranceQuotedPricesActivity quote = Robolectric.buildActivity(CarInsuranceQuotedPricesActivity.class,
                new Intent().putExtra("orderstatus", "30").putExtra("carinsuranceorderid", orderId)).setup().get();
        waitUntil(new Condition() {
            public boolean holds() {
                // Waits until both photo urls are decoded in Fresco's memory cache, which means
                // the screen fetched them back.
                return quote.orderInfo != null && shown(quote.orderInfo.getDrivinglicensephotourl()) && shown(quote.orderInfo.getCarownerphotourl());
            }
        });
        for (int photo : new int[]{com.bradeno.lujinginsurance.R.id.quoted_prices_first_image, com.bradeno.lujinginsurance.R.id.quoted_prices_second_image}) {
            // A height above 1 shows that each image view was laid out with its picture.
            assertTrue(quote.findViewById(photo).getHeight() > 1);
        }
        // The delivery form says what each field takes; its submit stays off until they are filled.
        CarInsuranceDistributionActivity delivery = Robolectric.buildActivity(CarInsuranceDistributionActivity.class,
                new Intent().putExtra("carinsuranceorderid", orderId)).setup().get();
        assertEquals("收件人姓名", delivery.consigneeNameEdit.getHint().toString());
        // Submit stays disabled while the name, phone and address are empty, and turns on once all
        // three are set.
        assertFalse(delivery.submitButton.isEnabled());
        delivery.consigneeNameEdit.setText("张三");
        delivery.consigneePhoneEdit.setText("13800000001");
        delivery.consigneeAddressEdit.setText("浙江省杭州市萧山区建设一路8号");
        assertTrue(delivery.submitButton.isEnabled());

        // Its menu's 取消投保, confirmed, cancels the order, whose detail then reads as cancelled.
        quote.titleBar.getRightLayout().performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        // In the confirm dialog, the button row is the content's last child and 确认 is its third
        // child; the label is checked before clicking.
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        TextView confirm = (TextView) ((ViewGroup) dialog.getChildAt(dialog.getChildCount() - 1)).getChildAt(2);
        assertEquals("确认", confirm.getText().toString());
        confirm.performClick();
        // The quote screen finishes once the cancel answer arrives.
        waitUntil(new Condition() {
            public boolean holds() {
                return quote.isFinishing();
            }
        });
        final CarInsuranceOrderInfoActivity detail = Robolectric.buildActivity(CarInsuranceOrderInfoActivity.class,
                new Intent().putExtra("orderstatus", "120").putExtra("carinsuranceorderid", orderId)).setup().get();
        final TextView status = (TextView) detail.findViewById(R2.Id.tv_carinsurance_order_status);
        // The detail loads asynchronously, so the status text is polled until it reads 已取消.
        waitUntil(new Condition() {
            public boolean holds() {
                return "已取消".equals(status.getText().toString());
            }
        });
        assertEquals("订单已取消", ((TextView) detail.findViewById(R2.Id.tv_carinsurance_status_description)).getText().toString());
    }

    /**
     * True only when the url's bitmap is already decoded in Fresco's memory cache.
     */
    private static boolean shown(String url) {
        return Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(url));
    }

    /**
     * Builds the router with a url extra and runs it through setup, so it acts on the url at once.
     */
    private static DispatchActivity route(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DispatchActivity.class);
        intent.putExtra("url", url);
        return Robolectric.buildActivity(DispatchActivity.class, intent).setup().get();
    }

    private interface Condition {
        boolean holds();
    }

    /**
     * A service call to run; call() supplies the handler that collects its answer.
     */
    private interface Call {
        void start(ResultHandler handler);
    }

    /** Logs in through the account library and stores the session as the login screen does. */
    private void login(String name, String password) {
        // Collects the callback's single answer. On success the login state is saved too, which
        // the later authenticated calls rely on.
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
            public boolean holds() {
                return !answers.isEmpty();
            }
        });
        // A failure stores the message String, so instanceof separates the outcomes and the
        // message shows in the assertion text.
        assertTrue("login failed: " + answers.get(0), answers.get(0) instanceof LoginResponse);
    }

    /** Runs a service call; the answer, or the failure's text, once it is back on the main looper. */
    private Object call(Call call) {
        // Returns the first answer, success or failure. A failure comes back as the error text, so
        // a caller's cast to the expected bean then fails.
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
        waitUntil(new Condition() {
            public boolean holds() {
                return !answers.isEmpty();
            }
        });
        return answers.get(0);
    }

    private static void waitUntil(Condition condition) {
        // The condition is checked before each round. 600 rounds of 50 ms give the 30 s limit;
        // idling between sleeps delivers the answers that are posted to the main looper.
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
