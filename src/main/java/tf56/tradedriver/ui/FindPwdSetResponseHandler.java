/*
 * Handles the reply to the password update request. On status "200" it shows a success toast and,
 * 300 ms later, calls submitPassword on the activity through FindPwdSetFinishRunnable. Otherwise
 * errorToast reports the parsed JSON.
 */
package tf56.tradedriver.ui;

import android.os.Handler;
import android.text.TextUtils;

import org.json.JSONObject;

import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.util.AppUtil;
import tf56.tradedriver.util.JsonUtils;

class FindPwdSetResponseHandler implements RequestTask.Callback {
    final FindPwd_Set activity;

    FindPwdSetResponseHandler(FindPwd_Set activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result, int requestCode) {
        // Strip the wrapper around the JSON body of the response.
        String strJson;
        if (!TextUtils.isEmpty(result) && result.length() > 6) {
            strJson = result.substring(5, result.length() - 1);
        } else {
            strJson = result;
        }
        JSONObject json = JsonUtils.toJSONObject(strJson);
        // Only requestUpdatePassword is handled. Other codes are parsed and ignored.
        if (requestCode == FindPwd_Set.requestUpdatePassword) {
            // Checked for null, so a response with no progress dialog still goes through.
            if (this.activity.processDlgAction != null) {
                this.activity.processDlgAction.dismiss();
            }
            String status = JsonUtils.getString(json, "status");
            if ("200".equals(status)) {
                JsonUtils.getJSONObject(json, "result");
                AppUtil.showToast(this.activity, "找回密码成功!");
                // A Handler created without arguments binds to the calling thread's looper, so
                // this callback must run on a looper thread such as the UI thread.
                new Handler().postDelayed(new FindPwdSetFinishRunnable(this), 300);
                // Returning here keeps errorToast from running on success.
                return;
            }
            this.activity.errorToast(json);
        }
    }
}
