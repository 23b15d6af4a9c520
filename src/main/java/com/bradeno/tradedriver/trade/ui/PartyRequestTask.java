/*
 * Request callback for the driver's party information: on success the answer's data object goes to
 * activity.applyPermission, and on failure the text is toasted. Both go through runOnUiThread
 * because answers arrive on the network's thread.
 */
package com.bradeno.tradedriver.trade.ui;

import com.bradeno.tradedriver.http.task.GoodsRequestTask;

import org.json.JSONObject;

/**
 * The driver's party information: its "data" decides, on the main thread, whether the goods list
 * may call shippers.
 */
class PartyRequestTask extends GoodsRequestTask {

    final GoodsAttentionListActivity activity;

    PartyRequestTask(GoodsAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestType, JSONObject result) {
        final JSONObject data = result.optJSONObject("data");
        // An answer with no data object is dropped without a word: the permissions do not change
        // and no message appears.
        if (data != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.applyPermission(data);
                }
            });
        }
    }

    @Override
    public void onFailed(int requestType, final String desc) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showToast(desc);
            }
        });
    }
}
