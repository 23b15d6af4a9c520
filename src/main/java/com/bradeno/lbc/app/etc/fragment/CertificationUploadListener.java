/*
 * Handles the click that starts picking the certification image. It records TypeCertification in
 * the fragment's imgType, opens EtcApplyImgUploadActivity for a result under pickImageRequestCode,
 * and disables the submit button while the pick is open.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.etc.EtcApplyImgUploadActivity;

@NBSInstrumented
class CertificationUploadListener implements View.OnClickListener {
    final EtcApplyPersonInfoImproveFragment fragment;

    CertificationUploadListener(EtcApplyPersonInfoImproveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls wrap the whole handler.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.imgType = EtcApplyPersonInfoImproveFragment.SelectImgType.TypeCertification;
        fragment.startActivityForResult(new Intent(fragment.getActivity(), EtcApplyImgUploadActivity.class),fragment.pickImageRequestCode);
        fragment.submitButton.setEnabled(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
