package com.soldavan.cardsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the card SDK's reader manager (an NFC / USB / Bluetooth card reader, a device).
 * It reads no card: when an NFC intent arrives, the card is the one the system property
 * "etc.card" describes (JSON with vlp, balance, cardno, cardfullno); without it the read fails
 * with "no card". It keeps the card service's settings (server, user, POS and reader numbers).
 */
public class CardReaderManager {

    private static final CardReaderManager INSTANCE = new CardReaderManager();

    private Context context;
    private Activity activity;
    private CardReadListener listener;
    private int actionId;
    private int errorCode;
    private String serverUrl = "";
    private String userName = "";
    private String posId = "";
    private String cardReaderNo = "";

    public static CardReaderManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Intent intent) {
        this.context = context.getApplicationContext();
        actionId = intent == null ? 0 : intent.getIntExtra("ACTION_ID", 0);
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(CardReadListener listener) {
        this.listener = listener;
    }

    /** a card touched the phone: the intent is NfcAdapter's tag intent */
    public void handleIntent(Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (!NfcAdapter.ACTION_TECH_DISCOVERED.equals(action) && !NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)
                && !NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            return;
        }
        int id = intent.getIntExtra("ACTION_ID", actionId);
        String result = readCard();
        if (listener != null) {
            listener.onReadResult(id, result);
        }
    }

    /** reads the card in the reader: {"result": "0" or "-1", "desc", "data"} as text */
    public String readCard() {
        JSONObject result = new JSONObject();
        try {
            String card = System.getProperty("etc.card");
            if (card == null || card.length() == 0) {
                errorCode = -1;
                result.put("result", "-1");
                result.put("desc", "未读到ETC卡");
            } else {
                errorCode = 0;
                result.put("result", "0");
                result.put("desc", "");
                result.put("data", new JSONObject(card));
            }
        } catch (JSONException e) {
            errorCode = -1;
        }
        return result.toString();
    }

    /** reads the card in the reader and reports to the callback: a(), then a(data) or b(failure) */
    public void readCard(e_2 callback) {
        callback.a();
        String result = readCard();
        if (errorCode == 0) {
            callback.a(result);
        } else {
            callback.b(result);
        }
    }

    public void stop() {
        listener = null;
        activity = null;
    }

    /** settings of the card service, from the SDK's base information */
    public void setBaseInfo(String serverUrl, String userName, String posId, String cardReaderNo) {
        this.serverUrl = serverUrl == null ? "" : serverUrl;
        this.userName = userName == null ? "" : userName;
        this.posId = posId == null ? "" : posId;
        this.cardReaderNo = cardReaderNo == null ? "" : cardReaderNo;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getPosId() {
        return posId;
    }

    public String getCardReaderNo() {
        return cardReaderNo;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
