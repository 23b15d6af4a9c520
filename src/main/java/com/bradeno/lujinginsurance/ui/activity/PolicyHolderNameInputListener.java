/*
 * Copies the name field into the form parameters on each text change: the holder name when
 * insuredType is holder, otherwise the insured's name, trimmed and read back from nameEdit.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.baselib.utils.TextChangeWatcher;

/**
 * 投保/被投保人姓名/单位名称输入框监听器
 */
class PolicyHolderNameInputListener implements TextChangeWatcher.TextChangeListener {
    final GoodsInsurancePolicyHolderActivity activity;

    PolicyHolderNameInputListener(GoodsInsurancePolicyHolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String oldContent, String newContent) {
        if ("holder".equals(activity.insuredType))
            activity.goodsPara.setHolderName(activity.nameEdit.getText().toString().trim());
        else
            activity.goodsPara.setInsurantName(activity.nameEdit.getText().toString().trim());
    }
}
