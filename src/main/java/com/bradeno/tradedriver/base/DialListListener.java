/*
 * Used as a ListPickerDialog listener: picking an item dials that item's value through
 * AppSessionUtils, and closing or cancelling the dialog does nothing.
 */
package com.bradeno.tradedriver.base;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.view.ListItem;
import com.bradeno.view.ListPickerDialog;

class DialListListener implements ListPickerDialog.ListPickerListener{
    final BaseActivity activity;
    DialListListener(BaseActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemSelected(int position, ListItem selectedItem) {
        AppSessionUtils.dialPhone(activity, selectedItem.getValue());
    }


    @Override
    public void onDismissed() {

    }

    @Override
    public void onCancelled() {

    }
}
