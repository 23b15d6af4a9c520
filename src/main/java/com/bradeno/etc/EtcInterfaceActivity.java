package com.bradeno.etc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.garvimex.mobile.etcsdk.activity.AppState;
import com.garvimex.mobile.etcsdk.activity.EtcOrderDetailsActivity;
import com.garvimex.mobile.etcsdk.activity.EtcTranferInfoActivity;
import com.garvimex.mobile.etcsdk.activity.InvoicePlug;
import com.garvimex.mobile.etcsdk.activity.RechargeEtcActivity;
import com.garvimex.mobile.etcsdk.activity.ReadEtcNFC;
import com.garvimex.mobile.etcsdk.activity.RecordDetailActivity;
import com.garvimex.mobile.etcsdk.api.EtcApi;
import com.garvimex.mobile.etcsdk.entity.EtcOrder;
import com.garvimex.mobile.etcsdk.entity.RechargeEtcReq;
import com.garvimex.mobile.util.PrefsUtil;
import com.bradeno.pratylibrary.utils.PartyPrefs;

/**
 * Entry of the ETC card functions for the host app: each start method opens this activity with
 * an action, which opens the ETC screen for it and hands that screen's result back to the caller.
 * The home action reads the card (its balance to load, or the card for a recharge); with a typed
 * card number ("text") it asks the card service for that card (CardNumberQuery). The card apply
 * sends its bundle to the card service (CardApply). The generic start opens the invoice form of a
 * recharge (InvoicePlug). Other actions without an ETC screen in this build end at once with
 * RESULT_CANCELED.
 */
public class EtcInterfaceActivity extends Activity {

    static final String EXTRA_ACTION = "etcAction";
    static final String EXTRA_ARGS = "etcArgs";
    private static final int REQUEST_ETC = 1;

    static final String ACTION_HOME = "home";
    static final String ACTION_RECHARGE = "recharge";
    static final String ACTION_ORDER_PAY = "orderPay";
    static final String ACTION_OPEN_CARD = "openCard";
    static final String ACTION_CARD_APPLY = "cardApply";
    static final String ACTION_TRANSFER = "transfer";
    static final String ACTION_CARD_INFO = "cardInfo";
    static final String ACTION_READ_CARD = "readCard";
    static final String ACTION_MY_ORDER = "myOrder";
    static final String ACTION_CONSUMED_DETAIL = "consumedDetail";
    static final String ACTION_CARD_RECORD = "cardRecord";
    static final String ACTION_INVOICE = "invoice";

    private static Context appContext;

    /**
     * Keeps the app's context and signs the ETC SDK in with the host's session: it stores token,
     * user and phone in the SDK's settings and restores them at once (AppState, as the SDK's own
     * screens do), so the SDK's first request, whatever screen makes it, carries the user.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        PrefsUtil prefs = PrefsUtil.getInstance(appContext);
        prefs.putString("token", PartyPrefs.getToken());
        prefs.putString("userId", PartyPrefs.getPartyId());
        prefs.putString("sharePhone", PartyPrefs.getMobileNumber());
        AppState.getInstance(appContext);
    }

    /** Signs the ETC SDK in for a screen that uses it; the card is read only when a screen asks for it. */
    public static void open(Activity activity) {
        init(activity);
    }

    public static void openWithText(Activity activity, int requestCode, String text) {
        Bundle args = new Bundle();
        args.putString("text", text);
        launch(activity, ACTION_HOME, requestCode, args);
    }

    public static void openDefault(Activity activity, int requestCode, Bundle args) {
        launch(activity, ACTION_HOME, requestCode, args);
    }

    public static void openWithFlag(Activity activity, boolean isTop, int requestCode) {
        Bundle args = new Bundle();
        args.putBoolean("isTop", isTop);
        launch(activity, ACTION_HOME, requestCode, args);
    }

    public static void openAlt(Activity activity, int requestCode) {
        launch(activity, ACTION_HOME, requestCode, new Bundle());
    }

    public static void start(Activity activity, int requestCode, Bundle args) {
        launch(activity, ACTION_INVOICE, requestCode, args);
    }

    public static void startRecharge(Activity activity, int requestCode, Bundle args) {
        launch(activity, ACTION_RECHARGE, requestCode, args);
    }

    public static void startOrderPay(Activity activity, int requestCode, Bundle args) {
        launch(activity, ACTION_ORDER_PAY, requestCode, args);
    }

    public static void startOpenCard(Activity activity, int requestCode, Bundle args) {
        launch(activity, ACTION_OPEN_CARD, requestCode, args);
    }

    public static void startCardApply(Activity activity, int requestCode, Bundle args) {
        launch(activity, ACTION_CARD_APPLY, requestCode, args);
    }

    public static void startEtcTransfer(Activity activity, int requestCode, Bundle args) {
        launch(activity, ACTION_TRANSFER, requestCode, args);
    }

    public static void startCardInfo(Activity activity, int requestCode, String cardNo) {
        Bundle args = new Bundle();
        args.putString("cardNo", cardNo);
        launch(activity, ACTION_CARD_INFO, requestCode, args);
    }

    public static void startReadCard(Activity activity, int requestCode) {
        launch(activity, ACTION_READ_CARD, requestCode, new Bundle());
    }

    public static void startMyOrder(Activity activity, int requestCode) {
        launch(activity, ACTION_MY_ORDER, requestCode, new Bundle());
    }

    public static void startConsumedDetail(Activity activity, int requestCode, String carPlate, String etcCardNo) {
        Bundle args = new Bundle();
        args.putString("plantname", carPlate);
        args.putString("etcCardNo", etcCardNo);
        launch(activity, ACTION_CONSUMED_DETAIL, requestCode, args);
    }

    public static void openCardRecord(Activity activity, int requestCode, String carPlate, String etcCardNo) {
        Bundle args = new Bundle();
        args.putString("plantname", carPlate);
        args.putString("etcCardNo", etcCardNo);
        launch(activity, ACTION_CARD_RECORD, requestCode, args);
    }

    private static void launch(Activity activity, String action, int requestCode, Bundle args) {
        init(activity);
        Intent intent = new Intent(activity, EtcInterfaceActivity.class);
        intent.putExtra(EXTRA_ACTION, action);
        intent.putExtra(EXTRA_ARGS, args == null ? new Bundle() : args);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Class<?> screen = screenFor(getIntent().getStringExtra(EXTRA_ACTION));
        Bundle args = getIntent().getBundleExtra(EXTRA_ARGS);
        String text = args == null ? null : args.getString("text");
        if (screen == ReadEtcNFC.class && text != null && text.length() > 0) {
            EtcApi.getInstance().requestBaseInfo(this, new LinearLayout(this), new CardNumberQuery(this, text));
            return;
        }
        if (ACTION_CARD_APPLY.equals(getIntent().getStringExtra(EXTRA_ACTION))) {
            new CardApply(this).send(args);
            return;
        }
        if (screen == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent intent = new Intent(this, screen);
        if (args != null) {
            intent.putExtras(args);
        }
        if (screen == ReadEtcNFC.class) {
            intent.putExtra("isRead", ACTION_READ_CARD.equals(getIntent().getStringExtra(EXTRA_ACTION)));
        }
        if (screen == RechargeEtcActivity.class && args != null) {
            intent.putExtra("rechargeEtcReq", new RechargeEtcReq(null, new EtcOrder(args.getString("etcOrderNo"),
                    args.getString("etcOrderAmount"), args.getString("etcCardNo"), args.getString("etcCarPlateNumber"),
                    args.getString("etcOrderSign"), args.getString("etcOrderCallbackUrl"))));
        }
        startActivityForResult(intent, REQUEST_ETC);
    }

    private static Class<?> screenFor(String action) {
        if (ACTION_RECHARGE.equals(action) || ACTION_ORDER_PAY.equals(action)) {
            return RechargeEtcActivity.class;
        }
        if (ACTION_HOME.equals(action) || ACTION_READ_CARD.equals(action) || ACTION_CARD_INFO.equals(action)) {
            return ReadEtcNFC.class;
        }
        if (ACTION_CONSUMED_DETAIL.equals(action) || ACTION_CARD_RECORD.equals(action)) {
            return RecordDetailActivity.class;
        }
        if (ACTION_TRANSFER.equals(action)) {
            return EtcTranferInfoActivity.class;
        }
        if (ACTION_MY_ORDER.equals(action)) {
            return EtcOrderDetailsActivity.class;
        }
        if (ACTION_INVOICE.equals(action)) {
            return InvoicePlug.class;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ETC) {
            setResult(resultCode, data);
            finish();
        }
    }
}
