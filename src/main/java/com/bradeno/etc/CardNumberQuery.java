package com.bradeno.etc;

import android.app.Activity;
import android.content.Intent;

import com.garvimex.mobile.callback.EtcCallback;
import com.soldavan.cardsdk.CardReaderManager;
import com.soldavan.cardsdk.service.CardService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home action with a typed card number: the SDK's base information sets up the card service
 * (server, user, terminal), whose online query for the number is handed back as the "result"
 * extra ({"result": "0" when found, "desc", "data": vlp, username, storemoney, adjustmoney}).
 */
class CardNumberQuery implements EtcCallback, Runnable {

    private final Activity activity;
    private final String cardNo;

    CardNumberQuery(Activity activity, String cardNo) {
        this.activity = activity;
        this.cardNo = cardNo;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONObject body = new JSONObject((String) response).optJSONObject("body");
            if (body != null) {
                CardReaderManager.getInstance().setBaseInfo(body.optString("serverUrl"), body.optString("userName"),
                        body.optString("posId"), body.optString("cardReaderNo"));
            }
        } catch (JSONException e) {
            onFailure(e.toString());
            return;
        }
        new Thread(this).start();
    }

    @Override
    public void onFailure(String message) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Override
    public void run() {
        final String result = CardService.getInstance().queryOnlineBalance(cardNo);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("result", result));
                activity.finish();
            }
        });
    }
}
