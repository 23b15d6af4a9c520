package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.lujinginsurance.ui.view.addressview.OptionsPickerView;

class ToInsuranceOptionSelectListener implements OptionsPickerView.OnOptionsSelectListener {

    final ToInsuranceActivity activity;

    ToInsuranceOptionSelectListener(ToInsuranceActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the first column is used. options1 indexes provinceList, so that list must be in the
     * picker's item order.
     */
    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        String province = activity.provinceList.get(options1);
        activity.plateProvinceView.setText(province);
    }
}
