/*
 * Starts the image upload activity for a certification picture, first recording on the car-info
 * fragment which image slot the result belongs to and then disabling its confirm button.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.etc.EtcApplyImgUploadActivity;

@NBSInstrumented
class CertificationImgClickListener implements View.OnClickListener {

  final EtcApplyCompanyCarInfoImproveFragment fragment;

  CertificationImgClickListener(EtcApplyCompanyCarInfoImproveFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // Set before the activity starts, so the slot is already chosen when the result comes back
    // under REQUEST_CODE_CERTIFICATION.
    fragment.selectedImgType = EtcApplyCompanyCarInfoImproveFragment.SelectImgType.TypeCertification;
    fragment.startActivityForResult(new Intent(fragment.getActivity(), EtcApplyImgUploadActivity.class),
        fragment.REQUEST_CODE_CERTIFICATION);

    fragment.confirmButton.setEnabled(false);
    NBSEventTraceEngine.onClickEventExit();
  }

}
