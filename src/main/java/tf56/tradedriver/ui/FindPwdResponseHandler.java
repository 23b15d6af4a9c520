/*
 * Handles the reply to the account lookup on the find-password screen. On status "200" it reads
 * partyid, partyname and mobilenumber from the result object and opens FindPwd_Code with them as
 * extras. Any other status is reported through errorToast with the parsed JSON.
 */
package tf56.tradedriver.ui;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.util.JsonUtils;

class FindPwdResponseHandler implements RequestTask.Callback {
    final FindPwd activity;

    FindPwdResponseHandler(FindPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result, int requestCode) {
        // Strip the wrapper around the JSON body of the response.
        String strJson;
        if (TextUtils.isEmpty(result) || result.length() <= 6) {
            strJson = result;
        } else {
            strJson = result.substring(5, result.length() - 1);
        }
        JSONObject json = JsonUtils.toJSONObject(strJson);
        // Only FindPwd.requestCode is handled. Other codes are parsed and then ignored.
        if (requestCode == FindPwd.requestCode) {
            // Dismissed without a null check, so processDlgAction must be set by the time this
            // request code arrives.
            this.activity.processDlgAction.dismiss();
            if ("200".equals(JsonUtils.getString(json, "status"))) {
                JSONObject jsonResult = JsonUtils.getJSONObject(json, "result");
                String partyid = JsonUtils.getString(jsonResult, "partyid");
                String partyname = JsonUtils.getString(jsonResult, "partyname");
                String mobilenumber = JsonUtils.getString(jsonResult, "mobilenumber");
                Intent intent = new Intent(this.activity, FindPwd_Code.class);
                intent.putExtra("partyid", partyid);
                // The name is sent under the key "partyname2", not "partyname", so the receiving
                // screen must read that key.
                intent.putExtra("partyname2", partyname);
                intent.putExtra("mobilenumber", mobilenumber);
                this.activity.startActivity(intent);
            } else {
                this.activity.errorToast(json);
            }
        }
    }
}
