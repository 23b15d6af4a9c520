/*
 * Stores the trailer option chosen in the first picker column, taken from trailerProvinceList, in
 * goodsInsurancePara and passes it to the activity's setTrailer.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.lujinginsurance.ui.view.addressview.OptionsPickerView;

class TrailerPickListener implements OptionsPickerView.OnOptionsSelectListener {
    final GoodsInsuranceVehicleInformationActivity activity;
    TrailerPickListener(GoodsInsuranceVehicleInformationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        String trailer = activity.trailerProvinceList.get(options1);
        activity.goodsInsurancePara.setTrailer(trailer);
        activity.setTrailer(trailer);
    }
}
