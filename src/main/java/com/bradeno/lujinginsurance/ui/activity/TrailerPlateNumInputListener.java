/*
 * Copies the trailer plate-number field's current text into goodsInsurancePara on every change,
 * reading the edit view instead of the callback arguments.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.baselib.utils.TextChangeWatcher;

class TrailerPlateNumInputListener implements TextChangeWatcher.TextChangeListener {
    final GoodsInsuranceVehicleInformationActivity activity;
    TrailerPlateNumInputListener(GoodsInsuranceVehicleInformationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextChanged(String text, String type) {
        activity.goodsInsurancePara.setTrailerPlateNum(activity.trailerPlateNumEdit.getText().toString());
    }
}
