package com.bradeno.tradedriver.trade.ui;

import android.text.TextUtils;

import org.json.JSONObject;

import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.util.JsonUtils;

/**
 * Answers of FindGoodsActivity's requests. The error report closes its progress dialog and shows
 * the server's message; the goods query's answer is not read.
 */
class AsyncResponseHandler implements RequestTask.Callback {

    final FindGoodsActivity activity;

    AsyncResponseHandler(FindGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result, int requestCode) {
        if (requestCode != 3) {
            return;
        }
        activity.loadingDialog.dismiss();
        // The answer is JSONP: "jsonp(" and ")" are cut off before parsing.
        if (!TextUtils.isEmpty(result) && result.length() > 6) {
            result = result.substring(6, result.length() - 1);
        }
        JSONObject json = JsonUtils.toJSONObject(result);
        if ("200".equals(JsonUtils.getString(json, "status"))) {
            activity.showToastAndRefresh("错误信息上报成功");
        } else {
            activity.showToastAndRefresh("错误信息上报失败");
        }
    }
}
