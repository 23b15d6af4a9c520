/*
 * Drives the merchant coupon screens end to end under Robolectric. It logs in through the account
 * library, opens CouponDetailActivity for one coupon and merchant, and claims the coupon. It then
 * follows the intent the detail screen starts into CouponPayActivity, and builds a second pay
 * screen from a wallet-style JSON extra. Each asynchronous step is awaited with waitFor, which
 * pumps the main looper between polls. The server's store is read directly to confirm that the
 * claim and the order were persisted. startApp must run before every test, because login and the
 * screens call into the HTTP client, account library, auth and image loader that it initialises.
 */
package com.bradeno.lbc.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bradeno.authlib.AuthClient;
import com.bradeno.baselib.global.GlobalInitializer;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.imageloader.main.LoaderConfigBuilder;
import com.bradeno.lbc.R;
import com.bradeno.lbc.app.order.CouponPayActivity;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.presenter.PartyLoginManager;
import com.bradeno.tradedriver.Finger;
import com.google.gson.JsonElement;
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
 * Getting a merchant coupon on the life circle's coupon screen against the stand-in
 * server: a logged-in driver claims the coupon, the screen switches to "立即使用" and the claim
 * is kept for the driver; on the coupon's pay screen a finger on the 券码 tab hides the coupon
 * rows and one on the 优惠券 tab shows them; handed on by the wallet, the coupon pays at its
 * merchant.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifeCircleCouponTest {

    /**
     * Poll predicate for waitFor; anonymous implementations read final locals and activity fields
     * that change when answers arrive.
     */
    private interface Condition {
        boolean holds();
    }

    /**
     * Static so that the test body can read the server's store (userCoupons, lbcOrders) after the
     * UI acts; assigned once for the whole class.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test of the class and never stopped here.
        server = StandInServer.start();
    }

    /** What TfApplication sets up for the HTTP layer, the account library, rights and images. */
    @Before
    public void startApp() {
        // Repeated before every test because Robolectric hands each test a fresh Application, so
        // every library must be initialised against it again.
        Application app = RuntimeEnvironment.getApplication();
        GlobalInitializer.init(app);
        GlobalInitializer.initConfig(app);
        HttpClient.getInstance().init(app, false, 15000, 15000, false, AppUtil.Role.DRIVER);
        // The account library is set up for the driver product before login() below uses
        // PartyLoginManager from that same library.
        TFPartyClient.init(TFPartyClient.Product.TRADEDRIVER, app);
        TFPartyClient.getInstance().configure(TFPartyClient.Product.TRADEDRIVER, false);
        AuthClient.init(app, false, true);
        ImageLoader.getInstance().init(app, LoaderConfigBuilder.newBuilder().setDiskCacheName("driverDefault")
                .setSmallDiskCacheName("driverSmall").build());
    }

    @Test
    public void claimCoupon() {
        // Logs in first so the claim is made for a known account; the store check below expects
        // the claim under party id 10001.
        login("zhangsan", "Driver123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDetailActivity.class);
        intent.putExtra("merchantCouponId", "81002");
        intent.putExtra("merchantCode", "80002");
        // setup() runs create, start, resume and makes the activity visible, so its first requests
        // are already sent when this returns.
        final CouponDetailActivity activity =
                Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().get();
        // Waits for the action button to turn enabled, taken as the sign that the detail has
        // loaded, before reading its label.
        waitFor(new Condition() {
            public boolean holds() {
                return activity.topWidget.getActionButton().isEnabled();
            }
        });
        assertEquals("立即领取", activity.topWidget.getActionButton().getText().toString());

        // The click sends the claim; hasCoupon is polled because the answer comes back
        // asynchronously.
        activity.topWidget.getActionButton().performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return activity.hasCoupon;
            }
        });
        assertEquals("立即使用", activity.topWidget.getActionButton().getText().toString());
        // Counts stored claims that match both coupon 81002 and party 10001. At least one is
        // required rather than exactly one, so a store that already holds such a claim still
        // passes.
        int claims = 0;
        for (JsonElement claim : server.getStore().list("userCoupons")) {
            if ("81002".equals(claim.getAsJsonObject().get("couponid").getAsString())
                    && "10001".equals(claim.getAsJsonObject().get("partyid").getAsString())) {
                claims++;
            }
        }
        assertTrue(claims >= 1);

        // 立即使用 opens the coupon's pay screen, with the coupon and its merchant, after a rights check
        waitFor(new Condition() {
            // Tapping before both loads land would race the requests the pay intent is built from.
            public boolean holds() {
                return activity.merchant != null && activity.couponDetail != null;
            }
        });
        // By now the action button carries the label 立即使用, so the tap is found by that text in the
        // window.
        Finger.tap(activity.getWindow().getDecorView(), "立即使用");
        waitFor(new Condition() {
            public boolean holds() {
                // peek leaves the intent queued, so getNextStartedActivity below can take it.
                // Polling is needed because the rights check can start the activity only after its
                // own answer.
                Intent started = shadowOf(activity).peekNextStartedActivity();
                return started != null && CouponPayActivity.class.getName().equals(started.getComponent().getClassName());
            }
        });
        Intent toPay = shadowOf(activity).getNextStartedActivity();
        // Built from the exact intent the detail started, so the pay screen gets the extras the
        // detail put in.
        CouponPayActivity pay = Robolectric.buildActivity(CouponPayActivity.class, toPay).setup().get();
        Finger.tap(pay.getWindow().getDecorView(), "券码");
        // isShown is false when the view or any ancestor is not VISIBLE, so this checks that the
        // whole coupon row is hidden under the 券码 tab.
        assertFalse(pay.findViewById(R.id.coupon_item).isShown());
        Finger.tap(pay.getWindow().getDecorView(), "优惠券");
        assertTrue(pay.findViewById(R.id.coupon_item).isShown());

        // the wallet hands the claimed coupon to a pay screen with its merchant's code and name
        // (no id, as CouponPayAuthCallback does); paying 100 there keeps an order at the merchant
        JsonObject fromWallet = new JsonObject();
        // The wallet path passes one JSON string under "jsonObj" instead of separate extras. The
        // coupon code is read from the claim the store saved, so it matches the code the server
        // issued.
        fromWallet.addProperty("inonline", "1");
        fromWallet.addProperty("couponcode", server.getStore().find("userCoupons", "couponid", "81002").get("couponcode").getAsString());
        fromWallet.addProperty("merchantcode", "80002");
        fromWallet.addProperty("merchantname", "顺达汽修");
        final CouponPayActivity walletPay = Robolectric.buildActivity(CouponPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponPayActivity.class).putExtra("jsonObj", fromWallet.toString())).setup().get();
        ((EditText) walletPay.findViewById(R.id.amount_edit_text)).setText("100");
        // Enabling can wait on work after the amount is set, so the button is polled rather than
        // checked at once.
        waitFor(new Condition() {
            public boolean holds() {
                return walletPay.findViewById(R.id.pay_button).isEnabled();
            }
        });
        Finger.tap(walletPay.findViewById(R.id.pay_button));
        waitFor(new Condition() {
            public boolean holds() {
                // No assertion follows: if no order for merchant 80002 ever appears in the store,
                // waitFor throws and the test fails.
                return server.getStore().find("lbcOrders", "merchantid", "80002") != null;
            }
        });
    }

    /**
     * Collects the single callback answer in a list. On success the login state is saved as well,
     * which the later authenticated requests rely on.
     */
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
        waitFor(new Condition() {
            public boolean holds() {
                return !answers.isEmpty();
            }
        });
        // A failure stores the message String, so instanceof separates the outcomes and the
        // message shows in the assertion text.
        assertTrue("login failed: " + answers.get(0), answers.get(0) instanceof LoginResponse);
    }

    /** The requests run on the HTTP client's threads and answer on the main looper. */
    private void waitFor(Condition condition) {
        // The condition is checked before each round, so an already true condition returns without
        // idling. 600 rounds of 50 ms give the 30 s limit, plus the time spent idling.
        for (int round = 0; !condition.holds(); round++) {
            if (round == 600) {
                throw new AssertionError("no answer within 30 s");
            }
            // Runs the tasks queued on the paused main looper, which is where the callbacks from
            // background threads are delivered; without it they would never run.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interruption ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
