package com.bradeno.etc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garvimex.mobile.callback.LoadingHttpCallback;
import com.garvimex.mobile.lib.exception.HttpException;
import com.garvimex.mobile.net.ApiClient;
import com.garvimex.mobile.net.ApiConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The card apply action: the host's bundle goes, as JSON, to the ETC card service
 * ("/app/etccard/apply"), whose answer is handed back as the "result" extra: "success" when it
 * keeps the apply, else its message (such as "Invalid identity"). Without an answer the action
 * ends with RESULT_CANCELED.
 */
class CardApply extends LoadingHttpCallback {

    CardApply(Activity activity) {
        super(activity, null);
    }

    void send(Bundle args) {
        Map<String, Object> fields = new HashMap<String, Object>();
        for (String key : args.keySet()) {
            fields.put(key, args.get(key));
        }
        try {
            ApiClient.postJson(activity, new JSONObject(fields).toString(), ApiConfig.baseUrl + "/app/etccard/apply", this);
        } catch (IOException e) {
            onFailure(new HttpException(e), e.toString());
        }
    }

    @Override
    public void onSuccess(String response) {
        answer("success");
    }

    @Override
    public void handleErrorResponse(JSONObject error) {
        answer(error.optString("errMsg"));
    }

    @Override
    public void onFailure(HttpException exception, String message) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    private void answer(String result) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("result", result));
        activity.finish();
    }
}
