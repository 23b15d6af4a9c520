package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

/**
 * 车型选型（车辆结构）
 */
class TagConfirmListener implements View.OnClickListener {

    private VehicleCertFragment page;

    TagConfirmListener(VehicleCertFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a String. It is shown, stored as the car structure, and then the submit
        // button is refreshed.
        String type = (String) v.getTag();
        page.carStructView.setText(type);
        page.carStruct = type;
        page.updateSubmitButton();
        // This runs after carStruct is assigned, so the trailer row follows the newly chosen
        // structure.
        page.updateTrailerVisibility();
    }
}
