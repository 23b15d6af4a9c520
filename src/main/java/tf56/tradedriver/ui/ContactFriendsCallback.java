package tf56.tradedriver.ui;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.model.ImageItem;
import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.util.JsonUtils;

/**
 * Parses the friends response, marks the matching contacts selected and shows them.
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
                // Each key becomes a contact's subtitle, and its value becomes the url, which
                // holds the party id.
                Iterator iterator = guanzhuObject.keys();
                ImageItem imageItem = null;
                String key = "";
                String value = "";
                while (iterator.hasNext()) {
                    imageItem = new ImageItem();
                    key = iterator.next().toString();
                    // If a value cannot be read, the item keeps the previous key's value, or ""
                    // for the first key.
                    try {
                        JSONObject guanzhuChildObject = guanzhuObject;
                        value = guanzhuChildObject.getString(key);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    imageItem.setSelected(true);
                    imageItem.setSubtitle(key);
                    imageItem.setUrl(value);
                    activity.tempContacts.add(imageItem);
                }
                if (activity.tempContacts.size() > 0) {
                    for (int k = 0; k < activity.tempContacts.size(); k++) {
                        String aa = ((ImageItem) activity.tempContacts.get(k)).getSubtitle();
                        String bb = ((ImageItem) activity.tempContacts.get(k)).getUrl();
                        // Compares every friend with every contact. A contact whose subtitle
                        // matches becomes selected and takes the friend's url.
                        for (int j = 0; j < activity.allContacts.size(); j++) {
                            if (((ImageItem) activity.allContacts.get(j)).getSubtitle().equals(aa)) {
                                ((ImageItem) activity.allContacts.get(j)).setSelected(true);
                                ((ImageItem) activity.allContacts.get(j)).setUrl(bb);
                            }
                        }
                    }
                }

                // Appends without clearing, so each handled response adds the contacts again.
                activity.displayContacts.addAll(activity.allContacts);
                activity.contactAdapter.notifyDataSetChanged();
            } else {
                // Any status other than "200" shows the error and closes the screen.
                activity.runOnUiThread(new ContactNetworkErrorRunnable(this));
            }

        }
    }
}
