/*
 * Copies the certificate number field into the form parameters on each text change. It stores the
 * holder's number when insuredType is holder, and the insured's number otherwise.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.baselib.utils.TextChangeWatcher;

/**
 * 投保/被投保人证件号码输入框变化监听器
 */
class PolicyHolderCertNumInputListener implements TextChangeWatcher.TextChangeListener {
    final GoodsInsurancePolicyHolderActivity activity;

    PolicyHolderCertNumInputListener(GoodsInsurancePolicyHolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String oldContent, String newContent) {
        // The value is read back from certNumEdit and trimmed rather than taken from newContent.
        if ("holder".equals(activity.insuredType))
            activity.goodsPara.setHolderCertificateNum(activity.certNumEdit.getText().toString().trim());
        else
            activity.goodsPara.setInsurantCertificateNum(activity.certNumEdit.getText().toString().trim());
    }
}
