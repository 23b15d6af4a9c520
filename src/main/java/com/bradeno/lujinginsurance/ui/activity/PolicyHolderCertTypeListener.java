/*
 * Applies a picked certificate type. It looks up the label in the personal or the enterprise
 * option list, shows it, clears the number field, and sets the input filters and certificate info
 * for the four known labels.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.lujinginsurance.ui.view.addressview.OptionsPickerView;
import com.bradeno.lujinginsurance.utils.InputUtils;

/**
 * 证件类型点击选择事件
 */
class PolicyHolderCertTypeListener implements OptionsPickerView.OnOptionsSelectListener {
    final GoodsInsurancePolicyHolderActivity activity;

    PolicyHolderCertTypeListener(GoodsInsurancePolicyHolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        // The list depends on whose form this is and that party's type: type "1" uses
        // personCertTypeOptions and any other uses enterpriseCertTypeOptions, e.g. a holder of
        // type "1" picking index 0 gets personCertTypeOptions.get(0).
        String tx = null;
        if ("holder".equals(activity.insuredType)) {
            if ("1".equals(activity.goodsPara.getHolderType())) {
                tx = (String) activity.personCertTypeOptions.get(options1);
            } else {
                tx = (String) activity.enterpriseCertTypeOptions.get(options1);
            }
        } else {
            if ("1".equals(activity.goodsPara.getInsurantType())) {
                tx = (String) activity.personCertTypeOptions.get(options1);
            } else {
                tx = (String) activity.enterpriseCertTypeOptions.get(options1);
            }
        }

        activity.certTypeTable.getValueView().setText(tx);
        // Cleared because input filters act only on new input and would leave an old number
        // untouched.
        activity.certNumEdit.setText("");

        // Each label pairs a code with its own filter; a label outside these four keeps the old
        // filters and skips setCertInfo.
        if ("身份证".equals(tx)) {
            activity.certNumEdit.setFilters(InputUtils.idCardFilters);
            activity.setCertInfo("01", tx, "", true);
        } else if ("护照".equals(tx)) {
            activity.certNumEdit.setFilters(InputUtils.shortCodeFilters);
            activity.setCertInfo("02", tx, "", true);
        } else if ("组织机构代码".equals(tx)) {
            activity.certNumEdit.setFilters(InputUtils.dashedCodeFilters10);
            activity.setCertInfo("04", tx, "", false);
        } else if ("营业执照".equals(tx)) {
            activity.certNumEdit.setFilters(InputUtils.dashedCodeFilters20);
            activity.setCertInfo("06", tx, "", false);
        }
    }
}
