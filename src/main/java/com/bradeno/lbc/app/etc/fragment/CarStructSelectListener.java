/*
 * Stores the type name of the CarStructType at the selected spinner position on openCardEntity,
 * then notifies the fragment through onFieldChanged.
 */
package com.bradeno.lbc.app.etc.fragment;

import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.component.view.SpinerTextView;

class CarStructSelectListener implements SpinerTextView.OnItemSelectListener<String> {

  final EtcApplyCompanyCarInfoImproveFragment fragment;

  CarStructSelectListener(EtcApplyCompanyCarInfoImproveFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemSelected(String s, int index) {

    fragment.openCardEntity.setCarMode(EtcUtils.CarStructType.values()[index].getTypeName());
    // The two empty strings carry no data; the selection itself is already on openCardEntity.
    fragment.onFieldChanged("", "");

  }

}
