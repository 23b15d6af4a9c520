/*
 * Handles LoginForSecurity responses by request id. Id 8 completes the login, while ids 64 and 32
 * act only on failure. The progress dialog, if one exists, is dismissed for every response
 * whatever the id. A 200 login saves realname and calls setUserInfoData; other statuses go to
 * errorToast.
 */
package tf56.tradedriver.ui;

import android.text.TextUtils;

import org.json.JSONObject;

import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.util.JsonUtils;

class SecurityResponseListener implements RequestTask.Callback {
    final LoginForSecurity activity;

    SecurityResponseListener(LoginForSecurity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result, int requestId) {
        // The payload is wrapped: drop the 5-character prefix and the trailing character
        JSONObject json = JsonUtils.parse(!TextUtils.isEmpty(result) && result.length() > 6 ? result.substring(5, result.length() - 1) : result);
        if (this.activity.processDlgAction != null) {
            this.activity.processDlgAction.dismiss();
        }
        if (requestId == 8) {
            if ("200".equals(JsonUtils.getString(json, "status"))) {
                JSONObject obj = JsonUtils.getJSONObject(json, "result");
                String operatorId = JsonUtils.getString(obj, "operatorid");
                String partyId = JsonUtils.getString(obj, "partyid");
                String partyType = JsonUtils.getString(obj, "partytype");
                String mobileNumber = JsonUtils.getString(obj, "mobilenumber");
                String token = JsonUtils.getString(json, "token");
                String realname = JsonUtils.getString(json, "realname");
                if (realname != null) {
                    SharedPrefs.putString("realname", realname);
                }
                // The first argument is the activity's mobileNumber field, while the response's
                // mobilenumber is passed separately.
                this.activity.setUserInfoData(this.activity.mobileNumber, this.activity.password, operatorId, partyId, partyType, mobileNumber, token);
            } else {
                this.activity.errorToast(json);
            }
        } else if (requestId == 64) {
            // For ids 64 and 32, a 200 response leads to no further action here; only a failure
            // status calls errorToast.
            if ("200".equals(JsonUtils.getString(json, "status"))) {
                JsonUtils.getJSONObject(json, "result");
            } else {
                this.activity.errorToast(json);
            }
        } else if (requestId == 32) {
            if ("200".equals(JsonUtils.getString(json, "status"))) {
                JsonUtils.getJSONObject(json, "result");
            } else {
                this.activity.errorToast(json);
            }
        }
    }
}
