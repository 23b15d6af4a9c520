/*
 * Handles the login response, request id 8, for LoginActivity and dismisses its progress dialog
 * first. A 200 status saves realname and passes the account fields and token to setUserInfoData. A
 * failure shows the server's error message, or opens LoginForSecurity when the error code is
 * protected, or shows a network toast when the response has no error object.
 */
package tf56.tradedriver.ui;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.util.JsonUtils;

class LoginResponseListener implements RequestTask.Callback {
    final LoginActivity activity;

    LoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result, int requestId) {
        // The payload is wrapped: drop the 5-character prefix and the trailing character
        JSONObject json = JsonUtils.parse(!TextUtils.isEmpty(result) && result.length() > 6 ? result.substring(5, result.length() - 1) : result);
        if (requestId == 8) {
            this.activity.processDlgAction.dismiss();
            if ("200".equals(JsonUtils.getString(json, "status"))) {
                JSONObject obj = JsonUtils.getJSONObject(json, "result");
                String operatorId = JsonUtils.getString(obj, "operatorid");
                String partyId = JsonUtils.getString(obj, "partyid");
                String partyType = JsonUtils.getString(obj, "partytype");
                String mobileNumber = JsonUtils.getString(obj, "mobilenumber");
                // The token is read from the top level of the response, not from result.
                String token = JsonUtils.getString(json, "token");
                String realname = JsonUtils.getString(obj, "realname");
                // realname is written only when it is present, so a stored value survives a
                // response without it.
                if (realname != null) {
                    SharedPrefs.putString("realname", realname);
                }
                // Username and password come from the activity's own fields, not from the
                // response.
                this.activity.setUserInfoData(this.activity.username, this.activity.password, operatorId, partyId, partyType, mobileNumber, token);
                return;
            }
            JSONObject error = JsonUtils.getJSONObject(json, "error");
            if (error != null) {
                String errorMsg = JsonUtils.getString(error, "errorMsg");
                String errorCode = JsonUtils.getString(error, "errorCode");
                // Any error code other than protected, including a missing one, ends with a toast
                // of errorMsg.
                if (TextUtils.isEmpty(errorCode) || !errorCode.equals("protected")) {
                    this.activity.showToast(errorMsg);
                    return;
                }
                Intent intent = new Intent(this.activity, LoginForSecurity.class);
                // In the protected case, errorMsg carries the mobile number handed to
                // LoginForSecurity, along with the same username and password.
                intent.putExtra("mobilenumber", errorMsg);
                intent.putExtra("partyname", this.activity.username);
                intent.putExtra("password", this.activity.password);
                this.activity.startActivity(intent);
                return;
            }
            // Reached when the status is not 200 and the response carries no error object.
            this.activity.showToast("网络不给力，请检查网络连接是否正常");
        }
    }
}
