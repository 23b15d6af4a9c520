/*
 * Writes the picked province into the plate province field. Only the first wheel index is read.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.lujinginsurance.ui.view.addressview.OptionsPickerView;

/**
 * 选项选择完毕回调
 */
class FollowCarConfirmOptionsSelectListener implements OptionsPickerView.OnOptionsSelectListener {

    final FollowCarConfirmActivity activity;

    FollowCarConfirmOptionsSelectListener(FollowCarConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        // options1 indexes provinces directly, so it must be within that list's size, and the
        // entry must be a String for the cast to succeed.
        String text = (String) activity.provinces.get(options1);
        activity.plateProvinceText.setText(text);
    }
}
