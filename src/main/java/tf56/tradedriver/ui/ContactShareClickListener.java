/*
 * Sends an SMS that invites the recipient to install the app, with a download address, to the
 * number stored as the clicked view's tag.
 */
package tf56.tradedriver.ui;

import android.view.View;

import com.bradeno.baselib.utils.SmsUtil;
import com.bradeno.tradedriver.contact.ui.activity.ContactActivity;

class ContactShareClickListener implements View.OnClickListener {

    private final ContactActivity.ContactListAdapter owner;

    ContactShareClickListener(ContactActivity.ContactListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a String holding the recipient, or the cast fails.
        String sendTo = (String) v.getTag();
        String content = "这个手机配货软件感觉还不错，上面货很多，你装一个试试看。下载网址：http://download.freight.example/driver";
        SmsUtil.sendSms(owner.activity, sendTo, content);
    }
}
