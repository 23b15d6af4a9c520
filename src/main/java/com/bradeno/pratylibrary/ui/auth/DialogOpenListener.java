/*
 * Opens the page's province picker, preselecting the page's current plateProvince value each time
 * it is clicked.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

/**
 * 展示车牌省份选选择
 *
 */
class DialogOpenListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        page.plateProvincePicker.setSelectedItem(page.plateProvince);
        page.plateProvincePicker.show();
    }

    DialogOpenListener(VehicleCertFragment page) {
        this.page = page;
    }

    private VehicleCertFragment page;
}
