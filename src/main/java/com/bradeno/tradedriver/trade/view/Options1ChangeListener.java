package com.bradeno.tradedriver.trade.view;

import com.bradeno.tradedriver.trade.callback.IndexCallback;

/**
 * The day wheel of the time picker: remembers the chosen day in pickerMode, and on today (index 1)
 * moves an hour earlier than the current one up to the current hour.
 */
class Options1ChangeListener implements IndexCallback {
    final OptionsPickerView picker;

    Options1ChangeListener(OptionsPickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onSelected(int index) {
        picker.pickerMode = index;
        if (index == 1 && picker.pickerController.secondWheel.getCurrentItem() < picker.currentHour) {
            picker.pickerController.setSecondIndex(picker.currentHour);
        }
    }
}
