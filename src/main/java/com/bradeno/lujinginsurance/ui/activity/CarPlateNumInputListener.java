/*
 * Copies the plate-number field's current text into goodsInsurancePara on every change, reading
 * the edit view itself rather than either callback argument.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.baselib.utils.TextChangeWatcher;

class CarPlateNumInputListener implements TextChangeWatcher.TextChangeListener {
    final GoodsInsuranceVehicleInformationActivity activity;
    CarPlateNumInputListener(GoodsInsuranceVehicleInformationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextChanged(String text, String type) {
        activity.goodsInsurancePara.setCarPlateNum(activity.carPlateNumEdit.getText().toString());
    }
}
