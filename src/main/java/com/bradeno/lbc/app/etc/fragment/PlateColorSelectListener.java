/*
 * Turns a choice in the plate-colour spinner into an EtcUtils.CarPlateColorType and stores it on
 * the fragment's openCardEntity.
 */
package com.bradeno.lbc.app.etc.fragment;

import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.component.view.SpinerTextView;

class PlateColorSelectListener implements SpinerTextView.OnItemSelectListener<String> {
    final EtcOpenCardFragment fragment;

    PlateColorSelectListener(EtcOpenCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String data, int position) {
        // Position indexes values() directly, matching the ordinal that initViews preselects.
        fragment.openCardEntity.setPlateColorType(EtcUtils.CarPlateColorType.values()[position]);
    }
}
