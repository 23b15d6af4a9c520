package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

/**
 * 车身类型选型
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
        // The clicked view's tag must be a String. It is both stored as the body type and shown as
        // the label text.
        String tag = (String) v.getTag();
        page.carSpecificType = tag;
        page.typeTagView.setText(tag);
        page.updateShowView();
    }
}
