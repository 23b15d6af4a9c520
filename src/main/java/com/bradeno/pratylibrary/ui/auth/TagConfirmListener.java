package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

/**
 * 车型选型
 */
class TagConfirmListener implements View.OnClickListener {

    private VehicleCertFragment page;

    TagConfirmListener(VehicleCertFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a String. It is shown, stored as the vehicle type, and then the derived
        // views are refreshed.
        String type = (String) v.getTag();
        page.carSpecificView.setText(type);
        page.carSpecific = type;
        page.updateShowView();
        // This runs after carSpecific is assigned, so the type tags are rebuilt for the newly
        // chosen vehicle type.
        page.updateTypeTag();
    }
}
