package com.bradeno.tradedriver.contact.ui.activity;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.square.entity.BaseResult;

/**
 * Answers of the stranger page's requests (1 user info, 3 follow, 4 cancel follow): a server
 * answer (JSON or JSONP) goes to the page's handler under its request code; a failed request
 * closes the loading dialog and shows the reason.
 */
class StrangerInfoHttpCallback extends OkHttpAsyncCallback {
    private final StrangerInfoActivity activity;

    StrangerInfoHttpCallback(StrangerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMainThread(boolean isSuccess, String response, int requestCode) {
        if (isSuccess) {
            activity.sendResult(new BaseResult(unwrap(response)), requestCode);
        } else {
            activity.processDlgAction.dismiss();
            AppUtil.showToast(activity, response);
        }
    }

    /**
     * The JSON inside a JSONP answer "callback(...)" (the cancel request asks for one), or the
     * answer itself.
     */
    private static String unwrap(String response) {
        if (response == null) {
            return null;
        }
        String text = response.trim();
        int start = text.indexOf('(');
        if (!text.startsWith("{") && start >= 0 && text.endsWith(")")) {
            return text.substring(start + 1, text.length() - 1);
        }
        return text;
    }
}
