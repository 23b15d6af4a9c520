/*
 * Receives responses to the find-password code screen's requests, strips the wrapper, closes any
 * progress dialog and branches on requestCode. A "200" status on the verify request opens
 * FindPwd_Set with the party id. On the voice request it stores the returned mobile number and
 * shows the voice confirmation dialog. Any other status on one of the four handled codes goes to
 * errorToast with the parsed JSON.
 */
package tf56.tradedriver.ui;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.util.JsonUtils;

/**
 * Handles the send, verify, voice and voice check requests. Any other code is parsed and then ignored.
 */
class FindPwdCodeResponseHandler implements RequestTask.Callback {
    final FindPwd_Code activity;

    FindPwdCodeResponseHandler(FindPwd_Code activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result, int requestCode) {
        // Strip the wrapper around the JSON body of the response.
        if (!TextUtils.isEmpty(result) && result.length() > 6) {
            // Drops the first 5 characters and the last one, so a 12-character reply keeps the 6
            // characters at indices 5 through 10. Null or empty replies, and replies of 6
            // characters or fewer, pass through unchanged.
            result = result.substring(5, result.length() - 1);
        }
        // Dismissed before any branch runs, so the progress dialog closes even for request codes
        // that are otherwise ignored.
        if (this.activity.processDlgAction != null) {
            this.activity.processDlgAction.dismiss();
        }
        JSONObject json = JsonUtils.toJSONObject(result);
        String status;
        // The send and voice check requests only report failures. On success nothing more happens.
        if (requestCode == FindPwd_Code.requestSendCode) {
            status = JsonUtils.getString(json, "status");
            if (!"200".equals(status)) {
                this.activity.errorToast(json);
            }
        } else if (requestCode == FindPwd_Code.requestVerifyCode) {
            status = JsonUtils.getString(json, "status");
            if ("200".equals(status)) {
                Intent intent = new Intent(this.activity, FindPwd_Set.class);
                intent.putExtra("partyid", this.activity.partyId);
                this.activity.startActivity(intent);
            } else {
                this.activity.errorToast(json);
            }
        } else if (requestCode == FindPwd_Code.requestVoiceCode) {
            status = JsonUtils.getString(json, "status");
            if ("200".equals(status)) {
                JSONObject jsonResult = JsonUtils.getJSONObject(json, "result");
                // A missing result object leaves voiceMobileNumber at its previous value, but the
                // confirm dialog is still shown.
                if (jsonResult != null) {
                    this.activity.voiceMobileNumber = JsonUtils.getString(jsonResult, "mobilenumber");
                }
                this.activity.showVoiceConfirmDialog(this.activity);
            } else {
                this.activity.errorToast(json);
            }
        } else if (requestCode == FindPwd_Code.requestVoiceCheckCode) {
            status = JsonUtils.getString(json, "status");
            if (!"200".equals(status)) {
                this.activity.errorToast(json);
            }
        }
    }
}
