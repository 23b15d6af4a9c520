package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

/**
 * 挂车车牌省份选择
 */
class TypeTagListener implements View.OnClickListener {

    private VehicleCertFragment page;

    /**
     * Keeps the page so the picked tag can be written into it.
     */
    TypeTagListener(VehicleCertFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be a String. It is both stored as the trailer province and
        // shown as the label text.
        String tag = (String) v.getTag();
        page.trailerProvince = tag;
        page.trailerProvinceView.setText(tag);
        page.updateSubmitButton();
    }
}
