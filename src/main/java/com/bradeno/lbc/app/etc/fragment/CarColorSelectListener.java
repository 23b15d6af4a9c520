/*
 * Turns a choice in the car-colour spinner into an EtcUtils.CarColorType and stores it on the
 * fragment's openCardEntity.
 */
package com.bradeno.lbc.app.etc.fragment;

import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.component.view.SpinerTextView;

class CarColorSelectListener implements SpinerTextView.OnItemSelectListener<String> {
    final EtcOpenCardFragment fragment;

    CarColorSelectListener(EtcOpenCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String data, int position) {
        // The spinner position indexes values() directly, so the list must follow the enum's
        // order.
        fragment.openCardEntity.setCarColorType(EtcUtils.CarColorType.values()[position]);
    }
}
