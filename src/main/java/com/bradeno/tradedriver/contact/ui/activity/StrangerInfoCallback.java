/*
 * Routes replies to requests made from the stranger page. For action codes 1, 3 and 4, successful
 * bodies are parsed into a BaseResult and passed to sendResult with that code. Errors and failures
 * close the progress dialog on the UI thread through small Runnables.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.square.entity.BaseResult;

import okhttp3.Headers;

class StrangerInfoCallback implements SimpleResponseListener<String> {

    final StrangerInfoActivity activity;

    StrangerInfoCallback(StrangerInfoActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(int actionCode, int statusCode, String body, Headers headers) {
        BaseResult result = new BaseResult(body);
        // Any other action code parses the body but sends nothing, so this callback takes no
        // further step for it.
        if (actionCode == 1) {
            this.activity.sendResult(result, 1);
        } else if (actionCode == 3) {
            this.activity.sendResult(result, 3);
        } else if (actionCode == 4) {
            this.activity.sendResult(result, 4);
        }
    }

    @Override
    public void onError(int actionCode, int statusCode, String body) {
        this.activity.runOnUiThread(new StrangerInfoDismissRunnable(this));
    }

    @Override
    public void onFailure(int actionCode, Exception e) {
        this.activity.runOnUiThread(new StrangerInfoErrorRunnable(this));
    }
}
