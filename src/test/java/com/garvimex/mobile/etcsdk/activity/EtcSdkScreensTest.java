/*
 * Drives the ETC SDK's activities under Robolectric against the StandInServer started once for the
 * class and shared by every test. Before each test, storeSession opens a session for party 10001
 * and stores it in both the host's and the SDK's settings. After each test, removeCard clears the
 * etc.card property that the card tests set. Each screen does network work off the main thread, so
 * every test polls a Condition through waitFor, which advances the main looper and sleeps until
 * the screen reaches the expected state. Tests that change shared state restore it: the server's
 * consumption list and ApiConfig.baseUrl.
 */
package com.garvimex.mobile.etcsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.global.GlobalInitializer;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.etc.EtcInterfaceActivity;
import com.bradeno.lbc.biz.etc.response.EtcCardInfoResponse;
import com.bradeno.lbc.http.ResponseParser;
import com.bradeno.tradedriver.Finger;
import com.garvimex.mobile.cache.DbCacheManager;
import com.garvimex.mobile.etcsdk.entity.EtcOrder;
import com.garvimex.mobile.etcsdk.entity.InvoiceHead;
import com.garvimex.mobile.etcsdk.entity.RechargeEtcReq;
import com.garvimex.mobile.net.ApiConfig;
import com.garvimex.mobile.resources.ResourceIds;
import com.garvimex.mobile.util.PrefsUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soldavan.cardsdk.CardReaderManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

import server.StandInServer;

/**
 * The ETC SDK's screens against the stand-in server, for a user whose SDK session is stored:
 * the consumption records of a card (with no empty-list word while it has some), a card read over NFC whose balance waiting to be loaded
 * comes from the card service (also through the host's home action), and a recharge order
 * submitted, shown and cancelled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EtcSdkScreensTest {

    /**
     * A check that waitFor polls until it returns true.
     */
    private interface Condition {
        boolean holds();
    }

    /**
     * The server is static and started once, so its store is shared by all tests in the class.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        // Two consumptions of 35.5 each are seeded for one card; the records test expects both of
        // them.
        server.getStore().list("etcConsumes").add(consume("2017-04-01", "08:10", "杭州北", "上海西", 35.5));
        server.getStore().list("etcConsumes").add(consume("2017-04-01", "18:40", "上海西", "杭州北", 35.5));
    }

    /**
     * Builds one consumption entry in the JSON shape the store's etcConsumes list holds.
     */
    private static JsonObject consume(String day, String time, String in, String out, double money) {
        JsonObject consume = new JsonObject();
        consume.addProperty("etcCode", "3701161200012345");
        consume.addProperty("exDate", day);
        consume.addProperty("exTime", time);
        consume.addProperty("inputAddr", in);
        consume.addProperty("exitAddr", out);
        consume.addProperty("money", money);
        return consume;
    }

    /**
     * The app's start (TfApplication opens its settings) and the login's session, which the host's
     * ETC entry hands to the SDK; the SDK's screens opened directly find it in the SDK's settings.
     */
    @Before
    public void storeSession() {
        Application app = RuntimeEnvironment.getApplication();
        // The token comes from a session the server really opened, so the screens' requests are
        // accepted.
        String token = server.getStore().openSession(server.getStore().partyById("10001"));
        GlobalInitializer.init(app);
        // The host keeps partyId and token encrypted with the key "tradeDriver", while the SDK's
        // PrefsUtil keeps plain copies under userId and token.
        SharedPrefs.put("partyId", CryptoUtils.encrypt("10001", "tradeDriver"));
        SharedPrefs.put("token", CryptoUtils.encrypt(token, "tradeDriver"));
        PrefsUtil.getInstance(app).putString("userId", "10001");
        PrefsUtil.getInstance(app).putString("token", token);
    }

    @After
    public void removeCard() {
        // Clearing the card property keeps a card set by one test from being read by a later one.
        System.clearProperty("etc.card");
    }

    @Test
    public void consumptionRecordsOfTheCard() {
        // The plate passed as plantname is expected to appear as the screen's title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("plantname", "浙A12345");
        final RecordDetailActivity activity = Robolectric.buildActivity(RecordDetailActivity.class, intent).setup().get();
        // Waits until both seeded consumptions have arrived from the server.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return activity.records.size() == 2;
            }
        });
        assertEquals("浙A12345", activity.titleText.getText().toString());
        assertEquals("上海西", activity.records.get(0).getBankCard());
        assertEquals("35.5", activity.records.get(0).getOwnerName());
        // The expected 71.00 equals the two seeded amounts, 35.5 + 35.5, written with two
        // decimals.
        assertEquals("71.00", activity.records.get(0).getRemark());
        // While records exist, the empty-list text must not be shown.
        assertFalse(activity.findViewById(ResourceIds.id.empty_text).isShown());
    }

    /** A pull to refresh on a card with no consumption stops spinning once the empty list arrives. */
    @Test
    public void refreshOfACardWithNoRecordsStops() {
        JsonArray consumes = server.getStore().list("etcConsumes");
        // The list is emptied in place so the server sees it empty, and a deep copy is kept for
        // restoring.
        JsonArray kept = consumes.deepCopy();
        while (consumes.size() > 0) {
            consumes.remove(0);
        }
        try {
            // This screen is opened with no plate extra.
            final RecordDetailActivity activity = Robolectric.buildActivity(RecordDetailActivity.class).setup().get();
            waitFor(new Condition() {
                @Override
                public boolean holds() {
                    // The empty layout becoming visible shows that the first, empty load has
                    // finished.
                    return activity.findViewById(ResourceIds.id.empty_layout).getVisibility() == View.VISIBLE;
                }
            });
            activity.refreshLayout.setRefreshing(true);
            // The test turns the spinner on and calls the refresh listener directly, as a pull
            // gesture would; the refresh must turn the spinner off again.
            new RecordRefreshListener(activity).onRefresh();
            waitFor(new Condition() {
                @Override
                public boolean holds() {
                    return !activity.refreshLayout.isRefreshing();
                }
            });
        } finally {
            // Restoring in finally keeps the two seeded consumptions for other tests, whatever the
            // order the tests run in.
            consumes.addAll(kept);
        }
    }

    /** 清空历史记录 on the invoice head screen deletes the saved heads, so they are gone when it opens again. */
    @Test
    public void clearedInvoiceHeadHistoryStaysCleared() {
        InvoiceHead saved = new InvoiceHead();
        saved.setName("杭州货运有限公司");
        saved.setUid("10001");
        // One saved head for user 10001 makes the history list visible when the screen opens.
        DbCacheManager.getInstance(RuntimeEnvironment.getApplication()).save(InvoiceHead.class, saved);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputAutoEditText.class).putExtra("type", 103).putExtra("content", "");
        // visible() attaches the window, which Finger.tap needs to find and tap the text.
        InputAutoEditText head = Robolectric.buildActivity(InputAutoEditText.class, intent).setup().visible().get();
        assertEquals(View.VISIBLE, head.findViewById(ResourceIds.id.history_list_view).getVisibility());
        Finger.tap(head.getWindow().getDecorView(), "清空历史记录");
        // A fresh instance reads the saved heads again, so GONE shows that the deletion was stored
        // and not just hidden.
        head = Robolectric.buildActivity(InputAutoEditText.class, intent).setup().get();
        assertEquals(View.GONE, head.findViewById(ResourceIds.id.history_list_view).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void readCardShowsMoneyWaitingToBeLoaded() {
        // The etc.card property supplies the card the reader reports: plate, balance and card
        // numbers.
        System.setProperty("etc.card", "{\"vlp\":\"浙A12345\",\"balance\":\"1200\",\"cardno\":\"00012345\",\"cardfullno\":\"3701161200012345\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadEtcNFC.class).putExtra("isRead", true);
        ActivityController<ReadEtcNFC> controller = Robolectric.buildActivity(ReadEtcNFC.class, intent).setup();
        final ReadEtcNFC activity = controller.get();
        // The NFC intent is sent only after CardReaderManager has a non-empty server URL, which
        // appears only once the screen's setup work has run.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return CardReaderManager.getInstance().getServerUrl().length() > 0;
            }
        });
        // A TECH_DISCOVERED intent delivered through newIntent acts as a card held to the phone.
        controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Reading the card and asking the service end with a started activity, which this
                // waits for.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(EtcTranferInfoActivity.class.getName(), shown.getComponent().getClassName());
        // A direct read opens the transfer screen with type 3, while the home-action path below
        // expects type 2.
        assertEquals(3, shown.getIntExtra("type", 0));
        Map<String, String> data = (Map<String, String>) shown.getSerializableExtra("data");
        assertEquals("12345", data.get("storemoney"));
        assertEquals("张三", data.get("username"));
        assertEquals("浙A12345", data.get("vlp"));
        // The reader finishes itself after handing over to the next screen.
        assertTrue(activity.isFinishing());
    }

    /**
     * 充值 on the ETC home goes through the SDK's home action: it reads the card, whose
     * money waiting to be loaded opens the loading screen; a card with nothing waiting is handed
     * back for the recharge.
     */
    @Test
    public void homeActionReadsTheCard() {
        System.setProperty("etc.card", "{\"vlp\":\"浙A12345\",\"balance\":\"1200\",\"cardno\":\"00012345\",\"cardfullno\":\"3701161200012345\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The host opens the SDK's home action with flag 36; the captured intent is replayed into
        // a real EtcInterfaceActivity.
        EtcInterfaceActivity.openWithFlag(host, false, 36);
        Intent home = shadowOf(host).getNextStartedActivity();
        EtcInterfaceActivity sdk = Robolectric.buildActivity(EtcInterfaceActivity.class, home).setup().get();
        // The SDK screen stays open while it waits for the reader it started.
        assertFalse(sdk.isFinishing());
        Intent read = shadowOf(sdk).getNextStartedActivity();
        assertEquals(ReadEtcNFC.class.getName(), read.getComponent().getClassName());
        ActivityController<ReadEtcNFC> controller = Robolectric.buildActivity(ReadEtcNFC.class, read).setup();
        final ReadEtcNFC reader = controller.get();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return CardReaderManager.getInstance().getServerUrl().length() > 0;
            }
        });
        controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return shadowOf(reader).peekNextStartedActivity() != null;
            }
        });
        Intent shown = shadowOf(reader).getNextStartedActivity();
        assertEquals(EtcTranferInfoActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(2, shown.getIntExtra("type", 0));

        // A second card with a different number is read from the same read intent.
        System.setProperty("etc.card", "{\"vlp\":\"浙A24680\",\"balance\":\"800\",\"cardno\":\"00024680\",\"cardfullno\":\"37011612000000024680\"}");
        // No wait for the server URL here, because the CardReaderManager singleton already has it
        // from the first reader.
        controller = Robolectric.buildActivity(ReadEtcNFC.class, read).setup();
        final ReadEtcNFC nothingWaiting = controller.get();
        controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return nothingWaiting.isFinishing();
            }
        });
        // With nothing waiting, the reader ends with RESULT_OK and a "success" result instead of
        // opening another screen.
        assertEquals(Activity.RESULT_OK, shadowOf(nothingWaiting).getResultCode());
        assertEquals("success", shadowOf(nothingWaiting).getResultIntent().getStringExtra("result"));
    }

    /**
     * A typed card number (the recharge and bind screens' card query) goes through the home action
     * to the card service; its answer reads as the host's card info.
     */
    @Test
    public void typedCardNumberIsQueriedAtTheCardService() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // 0x24 is the same value, 36, passed to openWithFlag above; this time a typed card number
        // goes with it.
        EtcInterfaceActivity.openWithText(host, 0x24, "37011612000000067890");
        final EtcInterfaceActivity sdk = Robolectric.buildActivity(EtcInterfaceActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return sdk.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(sdk).getResultCode());
        EtcCardInfoResponse info = new EtcCardInfoResponse();
        // The SDK's result string must parse as the host's card-info response.
        ResponseParser.parse(info, shadowOf(sdk).getResultIntent().getStringExtra("result"));
        assertTrue(info.isSuccess());
        assertEquals("浙A67890", info.getData().getVlp());
        assertEquals("张三", info.getData().getUsername());
        assertEquals("5000", info.getData().getStoremoney());
    }

    @Test
    public void rechargeOrderIsSubmittedThenCancelledOnItsDetail() {
        EtcOrder order = new EtcOrder("H1001", "100.00", "3301000012345678", "浙A12345", "sign", "http://notify.example/etc");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeEtcActivity.class)
                .putExtra("rechargeEtcReq", new RechargeEtcReq(null, order));
        final RechargeEtcActivity recharge = Robolectric.buildActivity(RechargeEtcActivity.class, intent).setup().get();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return recharge.isFinishing();
            }
        });
        // The recharge ends as "unpaid", and the new order's sequence number is read from the
        // static OrderActivity.seqNo.
        assertEquals("unpaid", shadowOf(recharge).getResultIntent().getStringExtra("result"));
        final String seqNo = OrderActivity.seqNo;

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), EtcOrderDetailsActivity.class).putExtra("seqNo", seqNo);
        // The detail screen loads the order by that sequence number and is expected to hold
        // exactly one item.
        final EtcOrderDetailsActivity activity = Robolectric.buildActivity(EtcOrderDetailsActivity.class, detail).setup().get();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return activity.orderItems.size() == 1;
            }
        });
        assertEquals("3301000012345678", activity.cardNo);
        assertEquals("100.00", activity.paidAmountText.getText().toString());
        // The cancel listener is called directly with a null view, instead of through a tap.
        new CancelOrderClickListener(activity).onClick(null);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "canceled".equals(activity.orderState);
            }
        });
        // The cancel must be stored on the server too, not just shown on the screen.
        assertEquals("canceled", server.getStore().find("etcOrders", "seqNo", seqNo).get("state").getAsString());
    }

    /** The network gone when the new order's state is asked for: the recharge ends as failed. */
    @Test
    public void rechargeWhoseOrderStateCannotBeAskedFails() {
        // seqNo is static and may hold an earlier test's order, so the test waits for a different
        // value to know the new order exists.
        final String before = OrderActivity.seqNo;
        String baseUrl = ApiConfig.baseUrl;
        EtcOrder order = new EtcOrder("H1002", "50.00", "3301000012345678", "浙A12345", "sign", "http://notify.example/etc");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeEtcActivity.class)
                .putExtra("rechargeEtcReq", new RechargeEtcReq(null, order));
        final RechargeEtcActivity recharge = Robolectric.buildActivity(RechargeEtcActivity.class, intent).setup().get();
        try {
            waitFor(new Condition() {
                @Override
                public boolean holds() {
                    return OrderActivity.seqNo != null && !OrderActivity.seqNo.equals(before);
                }
            });
            // Once the order exists, later requests are sent to a loopback port the server does
            // not use, so asking for the order state fails.
            ApiConfig.baseUrl = "http://127.0.0.1:1/baseWeb";
            waitFor(new Condition() {
                @Override
                public boolean holds() {
                    return recharge.isFinishing();
                }
            });
        } finally {
            // The base URL is static and shared, so it is restored even if the wait times out.
            ApiConfig.baseUrl = baseUrl;
        }
        assertEquals("fail", shadowOf(recharge).getResultIntent().getStringExtra("result"));
    }

    /**
     * Polls for up to 10 seconds. Each round advances the main looper's clock by 50 ms and sleeps
     * 20 ms of real time, so posted callbacks run and background requests can finish; that makes
     * at most about 500 rounds.
     */
    private static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                // A timeout fails the test instead of letting it hang.
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
