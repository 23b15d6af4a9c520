/*
 * Turns a choice in the car-type spinner into a CarStructType name, stores it on openCardEntity,
 * and then refreshes the submit button state.
 */
package com.bradeno.lbc.app.etc.fragment;

import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.component.view.SpinerTextView;

class CarModeSelectListener implements SpinerTextView.OnItemSelectListener<String> {
    final EtcOpenCardFragment fragment;

    CarModeSelectListener(EtcOpenCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String data, int position) {
        fragment.openCardEntity.setCarMode(EtcUtils.CarStructType.values()[position].getTypeName());
        // An empty tag matches no field tag, so this call only re-checks whether the button may be
        // enabled.
        fragment.onTextChanged("", "");
    }
}
