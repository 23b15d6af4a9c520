package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.lujinginsurance.ui.view.addressview.OptionsPickerView;

class ToInsuranceSecondOptionListener implements OptionsPickerView.OnOptionsSelectListener {
    final ToInsuranceActivity activity;

    ToInsuranceSecondOptionListener(ToInsuranceActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as the plate picker, but it reads trailerProvinceList and fills the trailer province
     * field.
     */
    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        String province = activity.trailerProvinceList.get(options1);
        activity.trailerProvinceView.setText(province);
    }
}
