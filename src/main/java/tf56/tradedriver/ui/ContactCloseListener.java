/*
 * Closes the contact screen on click by finishing the ContactActivity it was built with.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.contact.ui.activity.ContactActivity;
import android.view.View;

class ContactCloseListener implements View.OnClickListener {

    private final ContactActivity activity;

    ContactCloseListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
