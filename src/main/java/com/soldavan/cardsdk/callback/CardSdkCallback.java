package com.soldavan.cardsdk.callback;

import com.garvimex.mobile.lib.exception.HttpException;

import org.json.JSONObject;

/**
 * Answer of a card SDK request sent over the app's HTTP client.
 */
public interface CardSdkCallback {

    void onSuccess(String response);

    void onFailure(HttpException exception, String message);

    void handleErrorResponse(JSONObject error);
}
