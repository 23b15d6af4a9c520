/*
 * Opens a friend's detail page when a selected entry in the contact list is tapped, then finishes
 * the contact screen.
 */
package tf56.tradedriver.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import tf56.tradedriver.model.ImageItem;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

    private final ContactActivity activity;

    ContactItemClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.displayContacts.get(position) != null) {
            // Each entry is cast to ImageItem, and its url field supplies the party id placed in
            // the page query; unselected and null entries ignore the tap.
            ImageItem item = (ImageItem) activity.displayContacts.get(position);
            String partyId = item.getUrl();
            if (item.isSelected()) {
                Intent intent = new Intent(activity, FriendDetail.class);
                intent.putExtra("url", "view/tf_userInfo.html?partyid=" + partyId + "&finishpage=1&friendchat=ok");
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
