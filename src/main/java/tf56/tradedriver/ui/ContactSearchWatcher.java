/*
 * Filters the contact screen's list as the search box changes. A non-blank query keeps the local
 * contacts whose name or number contains it, and a blank one restores every local contact. Each
 * change rebuilds the shared contactList in place and hands it to the adapter.
 */
package tf56.tradedriver.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.bradeno.tradedriver.contact.entity.ContactEntity;
import com.bradeno.tradedriver.contact.ui.activity.ContactActivity;

import java.util.ArrayList;
import java.util.List;

class ContactSearchWatcher implements TextWatcher {

    private final ContactActivity activity;
    private final EditText edit;

    ContactSearchWatcher(ContactActivity activity, EditText edit) {
        this.activity = activity;
        this.edit = edit;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is read from the field itself and trimmed, so a query of only spaces counts as
        // blank; matching is case-sensitive.
        String searchString = edit.getText().toString().trim();
        if (!searchString.isEmpty()) {
            activity.contactList.clear();
            activity.contactList.addAll(filterContacts(searchString));
        } else {
            activity.contactList.clear();
            activity.contactList.addAll(activity.localContacts);
        }
        activity.adapter.setContacts(activity.contactList);
    }

    /** The contacts whose name or number contains the text. */
    private List<ContactEntity> filterContacts(String text) {
        // Example: the query "12" keeps a contact numbered 0123 and drops one whose name and
        // number both lack "12"; a null name or number never matches.
        List<ContactEntity> found = new ArrayList<ContactEntity>();
        for (ContactEntity contact : activity.localContacts) {
            String name = contact.getName();
            String number = contact.getMobilenumber();
            if ((name != null && name.contains(text)) || (number != null && number.contains(text))) {
                found.add(contact);
            }
        }
        return found;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
