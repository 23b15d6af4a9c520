package tf56.wallet.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.global.GlobalInitializer;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.interf.IWalletService;
import com.bradeno.tradedriver.trade.model.impl.TradeRemoteImpl;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.presenter.PartyLoginManager;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import android.support.v4.content.LocalBroadcastManager;

import com.bradeno.tradedriver.Finger;
import com.bradeno.tradedriver.base.JumpWalletActivity;
import com.bradeno.tradedriver.common.bridge.WalletHelper;
import com.bradeno.tradedriver.common.receiver.WalletReceiver;
import com.google.gson.JsonObject;
import com.unionpay.uppay.PayActivity;

import org.apkplug.app.FrameworkFactory;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.BundleContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer;
import tf56.wallet.AppResources;
import tf56.wallet.adapter.PacketAdapter;
import tf56.wallet.broadcast.AlarmBroadcast;
import tf56.wallet.config.RequestCodes;
import tf56.wallet.compat.WalletCompat;
import tf56.wallet.component.wallet_grid.GridItem;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.BillEntity;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.fragment.AmountSettingFragment;
import tf56.wallet.ui.fragment.Deposite1Fragment;
import tf56.wallet.ui.fragment.PacketListFragment;
import tf56.wallet.ui.fragment.PayResultFragment;
import tf56.wallet.ui.fragment.TradPwdFragment;
import tf56.wallet.ui.fragment.WithdrawFragment;
import tf56.wallet.ui.fragment.WalletMainFragment;

/**
 * The wallet's jobs through the wallet's own client (TFWallet, TFWalletAction, its entities)
 * against the stand-in server: open the wallet and see the balance (also through its
 * lujing route), the bills, bind a bank card and withdraw to it (with the withdraw
 * screen's checks), pay an order, a recharge the UnionPay control answers "cancel" stays unpaid, the
 * pay code images, the coupons, the trade password and the level limits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletJobsTest {

    /**
     * A plain activity, built fresh before each test, that starts the wallet and receives the
     * intents it launches.
     */
    private Activity host;

    @BeforeClass
    public static void startServer() throws Exception {
        // Tests call start() again to reach the same server's store and base URL, so they rely on
        // it returning the running server.
        StandInServer.start();
    }

    /** Logs the party in on the stand-in and starts the wallet with that login, as WalletHelper does. */
    private TFWallet.TFWalletSetting login(String partyId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefs.open(app);
        // The party's fields come from the server's own store, and openSession gives a token that
        // the server accepts on later wallet requests.
        JsonObject party = StandInServer.start().getStore().partyById(partyId);
        String token = StandInServer.start().getStore().openSession(party);
        TFWallet.LoginResult login = new TFWallet.LoginResult(partyId, party.get("mobilenumber").getAsString(), token,
                party.get("realname").getAsString(), party.get("accountNumber").getAsString(),
                party.get("partytype").getAsString(), party.get("partyname").getAsString());
        TFWallet.TFWalletSetting setting = new TFWallet.TFWalletSetting("tradedriver", "driverapp", "1001002", login, false);
        // done[0] records that the callback ran and done[1] whether init succeeded; the arrays let
        // the anonymous class write them.
        final boolean[] done = new boolean[2];
        TFWallet.init(host, setting, new TFWallet.InitCallback() {
            @Override
            public void onInitResult(boolean success, String code, String message) {
                done[0] = true;
                done[1] = success;
            }
        });
        // waitFor fails the test if init gives no answer within 3000 rounds of looper idling and
        // 10 ms sleeps.
        waitFor(done);
        assertTrue("account check", done[1]);
        return setting;
    }

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so every test starts from a resumed host.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The wallet's pages may still be asking; their answers must not reach the next test. */
    @After
    public void settle() throws InterruptedException {
        // Up to 500 rounds of idling plus 10 ms sleep, about five seconds; if requests are still
        // pending after that it returns without failing.
        for (int i = 0; i < 500 && !TFWalletAction.pendingRequests.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void openWalletSeesBalance() throws Exception {
        login("10001");
        final String[] balance = new String[1];
        final boolean[] done = new boolean[1];
        // The ResultCallback form of init is called this time. Its result JSON holds "data" as a
        // string that is itself JSON, so usableamount is read in two parses. Any parse failure
        // leaves balance null, and the assertNotNull below then fails.
        TFWallet.init(host, TFWallet.getInstance().getSetting(), new TFWallet.ResultCallback() {
            @Override
            public void onResult(boolean success, String code, String result) {
                try {
                    balance[0] = new JSONObject(new JSONObject(result).optString("data")).optString("usableamount");
                } catch (Exception e) {
                    balance[0] = null;
                }
                done[0] = true;
            }
        });
        waitFor(done);
        String expected = balance[0];
        assertNotNull(expected);

        TFWallet.open(host);
        // The started intent is only recorded by the shadow; the test builds the screen from it
        // itself.
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(WalletMainFragment.class.getName(), open.getStringExtra(WalletMainActivity.EXTRA_FRAGMENT_CLASS));
        WalletMainActivity wallet = Robolectric.buildActivity(WalletMainActivity.class, open).setup().get();
        TextView balanceText = (TextView) wallet.findViewById(AppResources.IdResources.balanceText);
        // The screen fetches the balance itself, so the text is polled until it reads the amount
        // plus the 元 suffix, for example "100.00元".
        for (int i = 0; i < 200 && !(expected + "元").contentEquals(balanceText.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(expected + "元", balanceText.getText().toString());
        // The bound-phone flag arrives separately from the balance, so it gets its own poll.
        for (int i = 0; i < 300 && !WalletEntity.getInstance().isBindMobileNum(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("phone bound", WalletEntity.getInstance().isBindMobileNum());
    }

    /** lujing://wallet/walletMain: JumpWalletActivity logs the wallet in with the party's own session. */
    @Test
    public void walletRouteLogsInWithTheParty() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        loginParty();
        String token = PartyPrefs.getToken();
        // With the session cleared, the non-null check below proves that the route logged the
        // wallet in by itself.
        TFWallet.session = null;
        final JumpWalletActivity jump = Robolectric.buildActivity(JumpWalletActivity.class,
                new Intent(app, JumpWalletActivity.class).putExtra("type", 4097)).setup().get();
        // peek leaves the intent queued, so the assertion below can still take it.
        for (int i = 0; i < 300 && shadowOf(jump).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(WalletMainActivity.class.getName(), shadowOf(jump).getNextStartedActivity().getComponent().getClassName());
        assertNotNull("account check passed", TFWallet.session);
        assertEquals("10001", TFWallet.session.getPartyId());
        // The wallet session must reuse the token of the party's own login.
        assertEquals(token, TFWallet.session.getApp_token());
    }

    @Test
    public void billsComeByMonth() throws Exception {
        login("10001");
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageSize", "20");
        params.put("skipCount", "0");
        params.put("transactiontype", "");
        params.put("status", "");
        // A date range wide enough to cover every stored bill, with empty type and status filters.
        params.put("fromdate", "1970-01-01 00:00:00");
        params.put("todate", "2099-01-01 00:00:00");
        BaseResult result = send(TFWalletAction.ActionType.ACTION_BillList, params);
        assertTrue(result.getResult());
        List bills = (List) new BillEntity().parseJsonArray(result.getData());
        // The last entry of the page must carry the month summary.
        BillEntity last = (BillEntity) bills.get(bills.size() - 1);
        assertNotNull("month summary", last.getMonthcount());
        // Dates are compared as strings, which orders this zero-padded "yyyy-MM-dd HH:mm:ss" form
        // correctly, so the first bill must be no older than the second. The list needs at least
        // two bills for this line.
        assertTrue(((BillEntity) bills.get(0)).getTransactiondate().compareTo(((BillEntity) bills.get(1)).getTransactiondate()) >= 0);
    }

    /** The wallet's 账单明细 entry opens the bills, whose list draws its month header and bill rows. */
    @Test
    public void billsListShowsItsRows() throws Exception {
        login("10001");
        TFWallet.open(host);
        WalletMainActivity wallet = Robolectric.buildActivity(WalletMainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The action grid is found among the siblings of the balance text; if there were several
        // GridViews, the last one would be kept.
        ViewGroup page = (ViewGroup) wallet.findViewById(AppResources.IdResources.balanceText).getParent();
        GridView actions = null;
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof GridView) {
                actions = (GridView) page.getChildAt(i);
            }
        }
        // One second of looper time lets the grid's items arrive before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        for (int i = 0; i < actions.getCount(); i++) {
            if ("账单明细".equals(((GridItem) actions.getItemAtPosition(i)).title)) {
                // Any item with that title is clicked, and a null view is enough for the item
                // click listener.
                actions.performItemClick(null, i, i);
            }
        }
        WalletMainActivity bills = Robolectric.buildActivity(WalletMainActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        ListView list = (ListView) bills.findViewById(tf56.wallet.R.id.pinned_bill_list);
        // At least two drawn children are awaited: the month header and one bill row.
        for (int i = 0; i < 300 && list.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(list.getAdapter().getCount() >= 2);
        // A positive height shows that the row was laid out, not just created.
        assertTrue("rows drawn", list.getChildCount() >= 2 && list.getChildAt(1).getHeight() > 0);
    }

    /**
     * Binding a bank card and withdrawing to it by finger, as zhangsan, a person, whom the card
     * list sends to the cashier's add-card page: 银行卡, 添加银行卡; the page's loading dialog
     * closes once the page is in, and
     * its button hands over to the app's bind screens (the card number, 下一步, the province and
     * city, the branch, 绑定). Back on the list the card shows; its branch can be changed. 提现
     * refuses an amount above the balance and takes one within it, with the trade password, to
     * 提现申请提交成功.
     */
    @Test
    public void bindCardThenWithdraw() throws Exception {
        login("10001");
        TFWallet.open(host);
        // -1 because TFWallet.open started this screen without a request code, so closing it
        // passes no result back.
        Screen wallet = new Screen(Robolectric.buildActivity(WalletMainActivity.class, shadowOf(host).getNextStartedActivity()).setup(), -1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the wallet's page comes in
        Finger.tap(wallet.decor(), "银行卡");
        // Each opened() call takes the started intent, stops the opener and builds the next
        // screen, so the screens stack as they would on a device.
        Screen cards = opened(wallet);
        Finger.tap(cards.decor(), "添加银行卡");
        Screen page = opened(cards);
        WebView web = (WebView) page.get().findViewById(AppResources.IdResources.web_view);
        // Both the load and the closed dialog are awaited together, so the check does not race the
        // dialog being dismissed.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse("the page is in, its loading dialog closed", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(StandInServer.start().getBaseUrl() + "cashBillSite/view/h5cashier/pay_addCardNew.html?hastxcard=y",
                shadowOf(web).getLastLoadedUrl());
        // The shadow WebView runs no script, so the button's onclick is read from the HTML and its
        // bridge method called directly.
        pressPageButton(web, "添加银行卡");
        Screen bind = opened(page);
        ((TextView) findByHint(bind.decor(), "请输入本人的银行卡号")).setText("6222021234567890999");
        // The card number typed above ends in 0999, the tail that the card list shows later; 下一步
        // leads to the details screen, which must name the bank.
        Finger.tap(bind.decor(), "下一步");
        Screen details = opened(bind);
        assertTrue(shows(details.decor(), "工商银行"));
        Finger.tap(findByHint(details.decor(), "选择开户省市"));
        Screen address = opened(details);
        Finger.tap(address.decor(), "浙江省");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // a grid takes the tap once its cell was pressed
        Finger.tap(address.decor(), "杭州市");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // The picker is destroyed and its result is handed back under its request code; after
        // details resumes, it must show the province and city joined by a dash.
        address.closesTo(details);
        assertTrue(shows(details.decor(), "浙江省-杭州市"));
        Finger.tap(findByHint(details.decor(), "选择开户支行"));
        Screen branches = opened(details);
        waitUntil(() -> shows(branches.decor(), "工商银行杭州营业部"));
        Finger.tap(branches.decor(), "工商银行杭州营业部");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        branches.closesTo(details);
        Finger.tap(details.decor(), "绑定");
        // Binding answers asynchronously, so the details screen finishing marks its end, and only
        // then is the toast checked.
        waitUntil(() -> details.get().isFinishing());
        assertEquals("绑卡成功", ShadowToast.getTextOfLatestToast());
        // The screens close in stack order, from the bind screens back to the web page.
        details.closesTo(bind);
        bind.closesTo(page);
        // The web page is left with the back key, as a user would leave it.
        page.get().onBackPressed();
        page.closesTo(cards);
        // The list is polled until it shows the bound card by its last four digits.
        waitUntil(() -> shows(cards.decor(), "尾号0999"));
        assertTrue("the card list shows the bound card", shows(cards.decor(), "尾号0999"));

        // The first card in WalletEntity's list is taken as the one just bound; its uuid addresses
        // the branch update.
        tf56.wallet.entity.BankCardEntity bound = (tf56.wallet.entity.BankCardEntity) WalletEntity.getInstance().getBankCards().get(0);
        Map<String, String> branch = new HashMap<String, String>();
        branch.put("bankname", "工商银行");
        branch.put("province", "浙江省");
        branch.put("city", "宁波市");
        branch.put("branchbankname", "工商银行宁波分行");
        branch.put("uuid", bound.getBankcarduuid());
        assertTrue(send(TFWalletAction.ActionType.ACTION_BankCardInfoUpdate, branch).getResult());
        // The list is fetched again so WalletEntity holds the updated card; this answer itself is
        // not checked.
        send(TFWalletAction.ActionType.ACTION_BankCardListNew, new HashMap<String, String>());
        assertEquals("宁波市", ((tf56.wallet.entity.BankCardEntity) WalletEntity.getInstance().getBankCards().get(0)).getCity());
        send(TFWalletAction.ActionType.Action_Balance, new HashMap<String, String>());
        // The balance is refreshed into WalletEntity and kept as a double for the arithmetic check
        // at the end.
        double before = Double.parseDouble(WalletEntity.getInstance().getUseAbleAmount());

        cards.get().onBackPressed();
        cards.closesTo(wallet);
        Finger.tap(wallet.decor(), "提现");
        Screen withdraw = opened(wallet);
        TextView limit = (TextView) withdraw.get().findViewById(AppResources.IdResources.tv_withdraw_limit);
        waitUntil(() -> limit.getText().length() > 0);
        TextView amount = (TextView) withdraw.get().findViewById(AppResources.IdResources.et_withdraw_amount);
        View submit = withdraw.get().findViewById(AppResources.IdResources.btn_withdraw_submit);
        // The balance truncated, plus 1000: with 523.40 available, this types 1523, which the
        // screen must refuse.
        amount.setText(String.valueOf((int) before + 1000));
        Finger.tap(submit);
        assertEquals("可用余额不足", ShadowToast.getTextOfLatestToast());
        amount.setText("100");
        Finger.tap(submit);
        // A valid amount of 100 leads on to the trade password screen.
        Screen password = opened(withdraw);
        ((TextView) password.get().findViewById(AppResources.IdResources.et_input)).setText("135790");
        // Earlier requests are drained first, since answers are keyed by request content and one
        // could be taken for the confirm's answer.
        settle();
        Finger.tap(password.get().findViewById(AppResources.IdResources.btn_confirm));
        waitUntil(() -> password.get().isFinishing());
        password.closesTo(withdraw);
        // The success dialog is awaited only after the password screen has closed back to the
        // withdraw screen.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提现申请提交成功!"));
        Finger.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Tapping 确定 on the dialog must finish the withdraw screen with RESULT_OK.
        assertTrue("the result closes the withdrawal", withdraw.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw.get()).getResultCode());
        send(TFWalletAction.ActionType.Action_Balance, new HashMap<String, String>());
        // With 523.40 before, the balance must read 423.40 afterwards, within 0.001.
        assertEquals(before - 100, Double.parseDouble(WalletEntity.getInstance().getUseAbleAmount()), 0.001);
    }

    /**
     * The withdraw screen takes its limits (at least 100, at most 20000 a time) and the bound
     * card; a valid amount goes on to the trade password.
     */
    @Test
    public void withdrawScreenChecksTheAmountThenAsksThePassword() throws Exception {
        // Party 10002 gets a card bound straight through the action, bypassing the bind screens.
        login("10002");
        Map<String, String> card = new HashMap<String, String>();
        card.put("bankname", "工商银行");
        card.put("bankcardnumber", "6222021234567890777");
        card.put("province", "上海市");
        card.put("city", "上海市");
        card.put("branchbankname", "工商银行上海分行");
        assertTrue(send(TFWalletAction.ActionType.ACTION_BankCardBindNew, card).getResult());
        // The card list and balance are fetched so WalletEntity holds what the withdraw screen
        // reads.
        send(TFWalletAction.ActionType.ACTION_BankCardListNew, new HashMap<String, String>());
        send(TFWalletAction.ActionType.Action_Balance, new HashMap<String, String>());
        // The screen is built directly from an intent naming the fragment, with no opener.
        WalletMainActivity wallet = Robolectric.buildActivity(WalletMainActivity.class,
                new Intent().putExtra(WalletMainActivity.EXTRA_FRAGMENT_CLASS, WithdrawFragment.class.getName())).setup().get();
        TextView limit = (TextView) wallet.findViewById(AppResources.IdResources.tv_withdraw_limit);
        // The limit text fills in once the screen's own limit request answers.
        for (int i = 0; i < 300 && limit.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        TextView amount = (TextView) wallet.findViewById(AppResources.IdResources.et_withdraw_amount);
        View submit = wallet.findViewById(AppResources.IdResources.btn_withdraw_submit);
        // 50 is below the minimum and is refused with a toast; 100, the boundary itself, must be
        // accepted.
        amount.setText("50");
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提现金额不能小于100元", ShadowToast.getTextOfLatestToast());
        amount.setText("100");
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the next screen's fragment extra is checked; the password screen is not built.
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(TradPwdFragment.class.getName(), next.getStringExtra(WalletMainActivity.EXTRA_FRAGMENT_CLASS));
    }

    /** The coupons list shows the coupons the user claimed at life-circle merchants. */
    @Test
    public void couponsListShowsClaimedCoupons() throws Exception {
        login("10001");
        // A claimed coupon for party 10001 is put straight into the server's userCoupons list,
        // with its fields stored as given.
        JsonObject claim = new JsonObject();
        claim.addProperty("couponcode", "C-T50");
        claim.addProperty("couponid", "81001");
        claim.addProperty("partyid", "10001");
        claim.addProperty("status", "0");
        StandInServer.start().getStore().list("userCoupons").add(claim);
        Bundle args = new Bundle();
        // The list fragment takes its kind from the bundle under packetTypeKey; here it is
        // coupons.
        args.putSerializable(PacketListFragment.packetTypeKey, PacketAdapter.CouponType.TypeCoupon);
        WalletMainActivity wallet = Robolectric.buildActivity(WalletMainActivity.class,
                new Intent().putExtra(WalletMainActivity.EXTRA_FRAGMENT_CLASS, PacketListFragment.class.getName())
                        .putExtra(WalletMainActivity.EXTRA_ARGUMENT, args)).setup().get();
        ListView list = (ListView) wallet.findViewById(AppResources.id.packet_list_view);
        for (int i = 0; i < 300 && list.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Exactly one row is expected, the claim added above, so the store must hold no other
        // coupon for this party.
        assertEquals(1, list.getAdapter().getCount());
        // getView is called directly, which proves the row inflates without waiting for a layout
        // pass.
        assertNotNull(list.getAdapter().getView(0, null, list));
    }

    /** The account's level limits: the year's amount, what is used and what is left. */
    @Test
    public void levelLimitsShowTheYear() throws Exception {
        login("10001");
        WalletMainActivity wallet = Robolectric.buildActivity(WalletMainActivity.class,
                new Intent().putExtra(WalletMainActivity.EXTRA_FRAGMENT_CLASS, AmountSettingFragment.class.getName())).setup().get();
        // Polls for the year amount label; the remaining-amount label must then be shown as well.
        for (int i = 0; i < 300 && !shows(wallet.getWindow().getDecorView(), "年度额度"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(shows(wallet.getWindow().getDecorView(), "年度额度"));
        assertTrue(shows(wallet.getWindow().getDecorView(), "剩余额度"));
    }

    /** A wallet screen and the request code it was opened under (-1: opened without one). */
    private static final class Screen {
        /**
         * Kept so the screen's lifecycle can be driven later through stop, restart and destroy.
         */
        final ActivityController<WalletMainActivity> controller;
        final int requestCode;

        Screen(ActivityController<WalletMainActivity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        WalletMainActivity get() {
            return controller.get();
        }

        View decor() {
            return get().getWindow().getDecorView();
        }

        /** It has closed: Android hands its result to the screen that opened it, which comes back. */
        void closesTo(Screen opener) {
            assertTrue(get().getClass().getSimpleName() + " closed", get().isFinishing());
            // The closed screen is taken through pause, stop and destroy before its result is
            // delivered.
            controller.pause().stop().destroy();
            if (requestCode != -1) {
                // The result is delivered by calling the opener's onActivityResult directly with
                // the closed screen's shadow result code and intent.
                opener.get().onActivityResult(requestCode, shadowOf(get()).getResultCode(), shadowOf(get()).getResultIntent());
            }
            // restart then resume brings the opener back from the stopped state that opened() left
            // it in.
            opener.controller.restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The screen this one opens, started as Android starts it (the opener stops). */
    private static Screen opened(Screen from) throws InterruptedException {
        // Up to 300 rounds; idleFor moves the looper clock 10 ms each round, so delayed posts run
        // too.
        for (int i = 0; i < 300 && shadowOf(from.get()).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        assertNotNull("a screen opens", intent);
        // A start for result also appears in the plain started list, so the two are matched by
        // identity, and a request code is taken only when this same intent was started for result.
        ShadowActivity.IntentForResult forResult = shadowOf(from.get()).peekNextStartedActivityForResult();
        int requestCode = -1;
        if (forResult != null && forResult.intent == intent) {
            // The for-result entry is consumed too, so it cannot match a later start.
            requestCode = shadowOf(from.get()).getNextStartedActivityForResult().requestCode;
        }
        // The opener is paused and stopped before the next screen is built, the order Android
        // uses.
        from.controller.pause().stop();
        return new Screen(Robolectric.buildActivity(WalletMainActivity.class, intent).setup(), requestCode);
    }

    /**
     * What a button of the web page does (the WebView here runs no script): the page the WebView
     * loaded, fetched, shows the button, whose onclick calls a method of the app's "tf56" interface.
     */
    private static void pressPageButton(WebView web, String words) throws Exception {
        java.io.InputStream in = new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream();
        String html = new String(in.readAllBytes(), "UTF-8");
        in.close();
        // Matches a button whose onclick is tf56.name() and whose text is the given words. The
        // words go into the pattern unquoted, so they must hold no regex metacharacters.
        java.util.regex.Matcher button = java.util.regex.Pattern.compile("<button onclick=\"tf56\\.(\\w+)\\(\\)\">" + words + "</button>").matcher(html);
        assertTrue("the page shows " + words, button.find());
        Object bridge = shadowOf(web).getJavascriptInterface("tf56");
        // The named method is looked up with no parameters on the bridge object registered under
        // "tf56".
        java.lang.reflect.Method call = bridge.getClass().getMethod(button.group(1));
        // Only @JavascriptInterface methods can be reached from a page, so an unannotated method
        // fails here.
        assertNotNull("a method the page may call", call.getAnnotation(JavascriptInterface.class));
        call.invoke(bridge);
    }

    /**
     * Depth-first search that returns the first TextView whose hint equals the text, or null if
     * none does; String.valueOf turns a missing hint into "null".
     */
    private static View findByHint(View view, String hint) {
        if (view instanceof TextView && hint.equals(String.valueOf(((TextView) view).getHint()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search that is true on the first TextView whose whole text equals the words, so
     * partial text never matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The pay code's pieces: the host draws the pay code the wallet broadcasts and hands both images
     * back to the pay code page; the code alarm asks nothing while the wallet is not open.
     */
    @Test
    public void payCodeImagesGoBackToTheWallet() throws Exception {
        login("10001");
        Application app = RuntimeEnvironment.getApplication();
        // The app's folders, as TfApplication sets them up.
        GlobalInitializer.init(app);
        GlobalInitializer.setup();
        final Intent[] images = new Intent[1];
        // Registered with the local broadcast manager, where the host's answer carries the two
        // image paths as url and url2.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                images[0] = intent;
            }
        }, new IntentFilter("com.etransfar.ACTION_QR_BITMAP"));
        // The receiver is called directly with the pay code string under the QRSTring extra.
        new WalletReceiver().onReceive(app, new Intent("com.etransfar.ACTION_QR_STRING").putExtra("QRSTring", "28071234567890123456"));
        for (int i = 0; i < 300 && images[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Both extras must name files that now exist on disk.
        assertTrue(new java.io.File(images[0].getStringExtra("url")).isFile());
        assertTrue(new java.io.File(images[0].getStringExtra("url2")).isFile());

        // With no session, the alarm must queue no wallet request; this is checked right after
        // onReceive returns.
        TFWallet.session = null;
        new AlarmBroadcast().onReceive(app, new Intent());
        assertTrue(TFWalletAction.pendingRequests.isEmpty());
    }

    /**
     * The fee of a deal placed on an offer (driverPreDeal) opens on the wallet's pay page
     * under its trade id and number; paying asks for the trade password, and the payment answers
     * unpaid.
     */
    @Test
    public void payTheFeeOfADealAsksTheTradePassword() throws Exception {
        loginParty();
        // The deal is placed through the trade client while the party is logged in, then the
        // wallet logs in as 10001; the deal's tradeid and tradenumber open the pay page.
        JSONObject deal = new JSONObject(new TradeRemoteImpl().driverPreDeal("50", "50", "0", "", "50003", "", "", ""));
        login("10001");
        send(TFWalletAction.ActionType.Action_Balance, new HashMap<String, String>());
        TFWallet.payOrderForResult(host, deal.getString("tradeid"), deal.getString("tradenumber"), 7);
        WalletMainActivity wallet = Robolectric.buildActivity(WalletMainActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View pay = wallet.findViewById(AppResources.IdResources.pay_button);
        // the answer's thread posts the button's enabling and the order's words one after the other
        for (int i = 0; i < 300 && !(pay.isEnabled() && shows(wallet.getWindow().getDecorView(), "信息费")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(shows(wallet.getWindow().getDecorView(), "信息费"));
        // Paying must open the trade password screen, which is checked by its fragment extra.
        pay.performClick();
        for (int i = 0; i < 300 && shadowOf(wallet).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(TradPwdFragment.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getStringExtra(WalletMainActivity.EXTRA_FRAGMENT_CLASS));
        Map<String, String> payment = new HashMap<String, String>();
        payment.put("businessnumber", deal.getString("tradeid"));
        // The password is sent as its MD5 hex string, and the server's message must say that the
        // order stays unpaid.
        payment.put("paramtradepwd", WalletCompat.getInstance().md5Hex("135790"));
        assertEquals("支付未完成，订单仍为未支付", send(TFWalletAction.ActionType.ACTION_OrderBillPay, payment).getMsg());
    }

    /** On the trade password screen a typed sign that is no letter or digit is taken out again. */
    @Test
    public void tradePasswordDropsATypedSign() throws Exception {
        login("10001");
        WalletMainActivity wallet = Robolectric.buildActivity(WalletMainActivity.class,
                new Intent().putExtra(WalletMainActivity.EXTRA_FRAGMENT_CLASS, TradPwdFragment.class.getName())).setup().get();
        TextView input = (TextView) wallet.findViewById(AppResources.IdResources.et_input);
        // The dot is filtered out as soon as the text is set, leaving 13579.
        input.setText("1357.9");
        assertEquals("13579", input.getText().toString());
    }

    /** The pay result page opened without its result (a consume broadcast without one) still shows. */
    @Test
    public void payResultWithoutItsResultStillShows() throws Exception {
        // The intent carries no result, yet the page must still show its title 付款结果.
        WalletMainActivity wallet = Robolectric.buildActivity(WalletMainActivity.class,
                new Intent().putExtra(WalletMainActivity.EXTRA_FRAGMENT_CLASS, PayResultFragment.class.getName())).setup().get();
        assertTrue(shows(wallet.getWindow().getDecorView(), "付款结果"));
    }

    @Test
    public void rechargeStaysUnpaid() throws Exception {
        login("10002");
        // The balance is kept as the server's string, so the check at the end needs an exact
        // match.
        String before = new JSONObject(send(TFWalletAction.ActionType.Action_Balance, new HashMap<String, String>()).getData())
                .optString("usableamount");
        Map<String, String> params = new HashMap<String, String>();
        params.put("amount", "50.0");
        BaseResult order = send(TFWalletAction.ActionType.ACTION_Deposit, params);
        assertTrue(order.getResult());
        // tn is the order number the deposit returns; it is handed to the pay control.
        String tn = new JSONObject(order.getData()).getString("tn");

        // The wallet hands the order to the UnionPay control, whose answer comes back on RequestCodes.PAY.
        WalletMainActivity wallet = Robolectric.buildActivity(WalletMainActivity.class,
                new Intent().putExtra(WalletMainActivity.EXTRA_FRAGMENT_CLASS, PacketListFragment.class.getName())).setup().get();
        final int[] answered = new int[1];
        // The callback records the request code the answer comes back under.
        wallet.startUnionPay(tn, "", new WalletMainActivity.ActivityResultCallback() {
            @Override
            public void onResult(int requestCode, int resultCode, Intent data) {
                answered[0] = requestCode;
            }
        });
        // Idling lets the start reach the shadow's list of activities started for result.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pay = shadowOf(wallet).getNextStartedActivityForResult();
        assertEquals(tn, pay.intent.getStringExtra("tn"));
        assertEquals(PayActivity.class.getName(), pay.intent.getComponent().getClassName());
        // The pay control activity is actually built, and whatever result code and intent it set
        // are fed back through receiveResult, which calls the wallet's onActivityResult.
        Activity control = Robolectric.buildActivity(PayActivity.class, pay.intent).setup().get();
        shadowOf(wallet).receiveResult(pay.intent, shadowOf(control).getResultCode(), shadowOf(control).getResultIntent());
        assertEquals(RequestCodes.PAY, answered[0]);
        // That answer must be a cancel, reported in a toast.
        assertEquals("您已取消了充值", ShadowToast.getTextOfLatestToast());
        // The balance string must be unchanged, so none of the 50.0 was credited.
        assertEquals(before, new JSONObject(send(TFWalletAction.ActionType.Action_Balance, new HashMap<String, String>()).getData())
                .optString("usableamount"));
    }

    /** The wallet service's card binding, cancelled on its loading dialog while the wallet starts, opens nothing. */
    @Test
    public void cancelledServiceStartOpensNothing() throws Exception {
        loginParty();
        // An OSGi framework is started with the host to get the system bundle context, where the
        // wallet service is found under serviceName=wallet_service.
        BundleContext plugins = FrameworkFactory.getInstance().start(null, host).getSystemBundleContext();
        WalletHelper.registerWalletService();
        IWalletService service = (IWalletService) plugins.getService(
                plugins.getServiceReferences(IWalletService.class.getName(), "(serviceName=wallet_service)")[0]);
        service.showDepositeForResult(host, 7);
        // The loading dialog is cancelled right away, before the looper runs any answer.
        ShadowDialog.getLatestDialog().cancel();
        // The wait runs its full bound unless something opens, so a passing run spends at least
        // six seconds here (300 rounds of 20 ms).
        for (int i = 0; i < 300 && shadowOf(host).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** The recharge screen closes on the back key when its cashier page can't load (the session has ended). */
    @Test
    public void rechargeScreenClosesWhenItsPageCannotLoad() throws Exception {
        login("10001");
        // The session is closed on the server, so the cashier page's request is refused.
        StandInServer.start().getStore().closeSession(WalletEntity.getInstance().getLoginResult().getApp_token());
        WalletMainActivity wallet = Robolectric.buildActivity(WalletMainActivity.class,
                new Intent().putExtra(WalletMainActivity.EXTRA_FRAGMENT_CLASS, Deposite1Fragment.class.getName())).setup().get();
        // The screen's requests are allowed to answer before back is pressed.
        settle();
        wallet.onBackPressed();
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void tradePasswordCheckCountsTries() throws Exception {
        login("10002");
        Map<String, String> wrong = new HashMap<String, String>();
        // A wrong password for 10002 must be refused, and the refusal's data must be "2".
        wrong.put("tradepwd", WalletCompat.getInstance().md5Hex("000000"));
        BaseResult refused = send(TFWalletAction.ActionType.ACTION_CheckTradPwd, wrong);
        assertFalse(refused.getResult());
        assertEquals("2", refused.getData());
        Map<String, String> right = new HashMap<String, String>();
        right.put("tradepwd", WalletCompat.getInstance().md5Hex("246800"));
        // The right password must be accepted; after that, the is-set query must answer the string
        // "true", with its message shown if it does not.
        assertTrue(send(TFWalletAction.ActionType.ACTION_CheckTradPwd, right).getResult());
        BaseResult isSet = send(TFWalletAction.ActionType.ACTION_SelectIsSetTradPwd, new HashMap<String, String>());
        assertTrue(isSet.getMsg(), isSet.getResult());
        assertEquals("true", isSet.getData());
    }

    /** Two code pages wait on the one resend countdown; each sees every second, as each page registers again per tick. */
    @Test
    public void resendCountdownReachesEveryPage() throws Exception {
        // The wait below never idles the main looper, so ticks come from another thread; the lists
        // are synchronized for that reason.
        final List<Integer> first = java.util.Collections.synchronizedList(new ArrayList<Integer>());
        final List<Integer> second = java.util.Collections.synchronizedList(new ArrayList<Integer>());
        WalletEntity.setCountdownListener(codePage(first), false);
        WalletEntity.setCountdownListener(codePage(second), true);
        for (int i = 0; i < 500 && (first.size() < 3 || second.size() < 3); i++) {
            Thread.sleep(10);
        }
        // Both pages must see the same three values in order, none missing or repeated.
        assertEquals(java.util.Arrays.asList(59, 58, 57), first);
        assertEquals(java.util.Arrays.asList(59, 58, 57), second);
    }

    private static WalletEntity.CountdownCallback codePage(final List<Integer> seen) {
        return new WalletEntity.CountdownCallback() {
            @Override
            public void onTick(int seconds) {
                seen.add(seconds);
                // The listener registers itself again after each of its first two ticks, so it
                // receives exactly three.
                if (seen.size() < 3) {
                    WalletEntity.setCountdownListener(this, true);
                }
            }
        };
    }

    /** zhangsan logs in through the account library, as on the login screen. */
    private void loginParty() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlobalInitializer.init(app);
        GlobalInitializer.initConfig(app);
        // The HTTP client is set up with two 15000 ms timeouts for the driver role.
        HttpClient.getInstance().init(app, false, 15000, 15000, false, AppUtil.Role.DRIVER);
        TFPartyClient.init(TFPartyClient.Product.TRADEDRIVER, app);
        TFPartyClient.getInstance().configure(TFPartyClient.Product.TRADEDRIVER, false);
        final List<Object> answers = new ArrayList<Object>();
        // The plain password is sent, and onSuccess saves the login state that PartyPrefs.getToken
        // reads afterwards.
        PartyLoginManager.getInstance().loginWithoutMd5(app, "zhangsan", "Driver123", null, new ResponseCallback() {
            public void onSuccess(BaseResponse response) {
                PartyLoginManager.getInstance().saveLoginState((LoginResponse) response);
                answers.add(response);
            }

            public void onFailure(int code, String message) {
                answers.add(message);
            }
        });
        for (int i = 0; i < 300 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The answers list goes into the failure message, so a server message shows why the login
        // failed.
        assertTrue("login: " + answers, answers.get(0) instanceof LoginResponse);
    }

    private BaseResult send(TFWalletAction.ActionType type, Map<String, String> params) throws Exception {
        // The wallet keys answers by the request's content: wait until its own requests are answered.
        settle();
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(type);
        request.setParams(params);
        final String[] body = new String[1];
        final boolean[] done = new boolean[1];
        TFWalletAction.getInstance().sendRequest(request, new TFWalletAction.ResponseCallback() {
            @Override
            public void onResponse(TFWalletAction.ActionResponse resp) {
                body[0] = resp.getBody();
                done[0] = true;
            }
        });
        waitFor(done);
        // The raw body is wrapped in BaseResult, which the callers read for result, msg and data.
        return new BaseResult(body[0]);
    }

    /** Waits, with a bound, for what a user waits for. */
    private static void waitUntil(java.util.function.BooleanSupplier shown) throws InterruptedException {
        // 300 rounds of idling plus 10 ms sleep, about three seconds, and then the assert makes a
        // timeout fail with "in time".
        for (int i = 0; i < 300 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("in time", shown.getAsBoolean());
    }

    private static void waitFor(boolean[] done) throws InterruptedException {
        // Ten times waitUntil's bound, about 30 seconds, for answers that come over the network.
        for (int i = 0; i < 3000 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("answer in time", done[0]);
    }
}
