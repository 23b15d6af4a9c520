/*
 * Stores the CarPlateColorType at the selected spinner position on the fragment's openCardEntity.
 */
package com.bradeno.lbc.app.etc.fragment;

import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.component.view.SpinerTextView;

class PlateColorSelectListener2 implements SpinerTextView.OnItemSelectListener<String> {

  final EtcApplyCompanyCarInfoImproveFragment fragment;

  PlateColorSelectListener2(EtcApplyCompanyCarInfoImproveFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemSelected(String s, int index) {
    // Spinner positions must follow CarPlateColorType declaration order; the label s is unused.
    fragment.openCardEntity.setPlateColorType(EtcUtils.CarPlateColorType.values()[index]);
  }

}
