/*
 * Listener for a ListPickerDialog that ignores dismiss and cancel events and, when an item is
 * picked, hands that item's text together with the owning activity to AppUtils.handleSelectedItem.
 */
package com.bradeno.lbc.common.base;

import com.bradeno.lbc.util.AppUtils;
import com.bradeno.view.ListPickerDialog;
import com.bradeno.view.ListItem;

class ActionSheetCallback implements ListPickerDialog.ListPickerListener {
    final BaseActivity activity;

    ActionSheetCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onItemSelected(int pos, ListItem item) {
        AppUtils.handleSelectedItem(activity, item.getText());
    }
}
