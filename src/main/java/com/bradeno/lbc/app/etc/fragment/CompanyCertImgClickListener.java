/*
 * Launches the image upload activity for the company certification image, after marking that slot
 * in the company-info fragment's selectImgType.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.etc.EtcApplyImgUploadActivity;

@NBSInstrumented
class CompanyCertImgClickListener implements View.OnClickListener {

  final EtcApplyCompanyInfoImproveFragment fragment;

  CompanyCertImgClickListener(EtcApplyCompanyInfoImproveFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The same imageRequestCode is used by both ID card listeners, so selectImgType, not the
    // request code, tells these picks apart.
    fragment.selectImgType = EtcApplyCompanyInfoImproveFragment.SelectImgType.TypeCertification;
    fragment.startActivityForResult(new Intent(fragment.getActivity(), EtcApplyImgUploadActivity.class),
        fragment.imageRequestCode);

    fragment.submitButton.setEnabled(false);
    NBSEventTraceEngine.onClickEventExit();
  }

}
