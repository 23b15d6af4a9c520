/*
 * Applies a province chosen in the options picker to either the truck plate or the trailer plate,
 * depending on the trailer flag fixed at construction. Only the first picker column is used; it
 * indexes carProvinceList.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.lujinginsurance.ui.view.addressview.OptionsPickerView;

class PlatePickListener implements OptionsPickerView.OnOptionsSelectListener {
    PlatePickListener(GoodsInsuranceVehicleInformationActivity activity, boolean trailer) {
        this.activity = activity;
        this.trailer = trailer;
    }
    final GoodsInsuranceVehicleInformationActivity activity;
    final boolean trailer;
    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        String car = activity.carProvinceList.get(options1);
        // Each branch stores the value in goodsInsurancePara and shows it in the matching text
        // view.
        if (trailer) {
            activity.goodsInsurancePara.setTrailerPlate(car);
            activity.trailerPlateText.setText(car);
        } else {
            activity.goodsInsurancePara.setCarPlate(car);
            activity.carPlateText.setText(car);
        }
    }
}
