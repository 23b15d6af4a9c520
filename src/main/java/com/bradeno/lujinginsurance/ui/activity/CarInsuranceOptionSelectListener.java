package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.lujinginsurance.ui.view.addressview.OptionsPickerView;

class CarInsuranceOptionSelectListener implements OptionsPickerView.OnOptionsSelectListener {

    final CarInsuranceInquireActivity activity;

    CarInsuranceOptionSelectListener(CarInsuranceInquireActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        // Only the first column's index is used, as an index into provinceNames; the second and
        // third indexes are ignored.
        String province = activity.provinceNames.get(options1);
        activity.provinceText.setText(province);
    }
}
