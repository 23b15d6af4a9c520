package tf56.tradedriver.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the contact list as the search text changes.
 */
class ContactSearchWatcher implements TextWatcher {

    private final ContactActivity activity;

    ContactSearchWatcher(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s and trims it, so whitespace alone restores the full list.
        String searchString = activity.edit.getText().toString().trim();
        if (!searchString.isEmpty()) {
            // The display list is cleared and refilled in place before the adapter is notified.
            activity.displayContacts.clear();
            activity.displayContacts.addAll(activity.filterContacts(searchString));
            activity.contactAdapter.notifyDataSetChanged();
        } else {
            activity.displayContacts.clear();
            activity.displayContacts.addAll(activity.allContacts);
            activity.contactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
