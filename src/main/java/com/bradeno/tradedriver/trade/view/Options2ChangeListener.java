package com.bradeno.tradedriver.trade.view;

import com.bradeno.tradedriver.trade.callback.IndexCallback;

/**
 * The hour wheel of the time picker: while today (day index 1) is chosen, an hour earlier than the
 * current one goes back to the current hour (the hour index is the hour itself).
 */
class Options2ChangeListener implements IndexCallback {
    final OptionsPickerView picker;

    Options2ChangeListener(OptionsPickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onSelected(int index) {
        if (picker.pickerMode == 1 && index < picker.currentHour) {
            picker.pickerController.setSecondIndex(picker.currentHour);
        }
    }
}
