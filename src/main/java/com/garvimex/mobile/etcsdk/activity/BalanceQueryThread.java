package com.garvimex.mobile.etcsdk.activity;

import com.soldavan.cardsdk.service.CardService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the card service for the money waiting to be loaded onto the card just read and hands the
 * answer to the read screen's onBalanceResult.
 */
class BalanceQueryThread extends Thread {

    private final BaseReadEtc activity;
    private final String cardNo;
    private final String fullCardNo;

    BalanceQueryThread(BaseReadEtc activity, String cardNo, String fullCardNo) {
        this.activity = activity;
        this.cardNo = cardNo;
        this.fullCardNo = fullCardNo;
    }

    @Override
    public void run() {
        final String result = CardService.getInstance().queryOnlineBalance(fullCardNo == null || fullCardNo.length() == 0 ? cardNo : fullCardNo);
        int code;
        try {
            code = Integer.parseInt(new JSONObject(result).optString("result", "-1"));
        } catch (JSONException e) {
            code = -1;
        } catch (NumberFormatException e) {
            code = -1;
        }
        final int resultCode = code;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onBalanceResult(resultCode, result);
            }
        });
    }
}
