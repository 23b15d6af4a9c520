package tf56.tradedriver.ui;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.bradeno.tradedriver.contact.entity.ContactEntity;
import com.bradeno.tradedriver.contact.ui.activity.ContactActivity;

import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.util.JsonUtils;

/**
 * Parses the friends response, marks the matching contacts followed and shows them.
 */
class ContactFriendsCallback implements RequestTask.Callback {

    final ContactActivity activity;

    ContactFriendsCallback(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String response, int requestCode) {
        // 去掉括号和JSONP
        JSONObject jsonObject = null;
        // Drops the first five characters and the last one. For example, "abcd({...})" gives
        // "{...}". Responses of six characters or fewer are parsed as they are.
        if (!TextUtils.isEmpty(response) && response.length() > 6) {
            response = response.substring(5, response.length() - 1);
            jsonObject = JsonUtils.parseJson(response);
        } else {
            jsonObject = JsonUtils.parseJson(response);
        }
        // Only request code 1 is handled; any other code is ignored.
        if (requestCode == 1) {
            if ("200".equals(JsonUtils.getString(jsonObject, "status"))) {
                JSONObject guanzhuObject = JsonUtils.getJSONObject(jsonObject, "result");
                // Each key is a contact's number, and its value the party id of the friend using it.
                Iterator iterator = guanzhuObject.keys();
                String key = "";
                String value = "";
                while (iterator.hasNext()) {
                    key = iterator.next().toString();
                    // If a value cannot be read, the key takes the previous key's value, or ""
                    // for the first key.
                    try {
                        value = guanzhuObject.getString(key);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A contact whose number matches becomes followed and takes the friend's
                    // party id.
                    for (ContactEntity contact : activity.localContacts) {
                        if (key.equals(contact.getMobilenumber())) {
                            contact.setIsfoucs(true);
                            contact.setPartyid(value);
                        }
                    }
                }

                // Appends without clearing, so each handled response adds the contacts again.
                activity.contactList.addAll(activity.localContacts);
                activity.adapter.setContacts(activity.contactList);
            } else {
                // Any status other than "200" shows the error and closes the screen.
                activity.runOnUiThread(new ContactNetworkErrorRunnable(this));
            }

        }
    }
}
