/*
 * One listener serves two option dialogs of GoodsLandInsuredActivity, and showInsuranceType picks
 * the mode. In insurance-type mode, row 0 sets type "2" and any other row sets "1", then the
 * product for that type is applied. Otherwise row 0 turns loot cover on ("1") and any other row
 * turns it off ("0"), and the premium is recalculated only when the tapped row was not already
 * selected. The category dialog is dismissed in both modes.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.business.entity.LandSelectCategoryInfo;

import java.util.List;

@NBSInstrumented
class LandOptionItemClickListener implements AdapterView.OnItemClickListener {
    final List categories;
    final boolean showInsuranceType;
    final GoodsLandInsuredActivity activity;

    LandOptionItemClickListener(GoodsLandInsuredActivity activity, boolean z, List list) {
        this.activity = activity;
        this.showInsuranceType = z;
        this.categories = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (this.showInsuranceType) {
            if (position == 0) {
                this.activity.insurancePara.setInsuranceType("2");
                this.activity.insuranceTypeView.getValueView().setText("综合险");
                this.activity.applyProductForType(this.activity.insurancePara.getInsuranceType());
            } else {
                this.activity.insurancePara.setInsuranceType("1");
                this.activity.insuranceTypeView.getValueView().setText("基本险");
                this.activity.applyProductForType(this.activity.insurancePara.getInsuranceType());
            }
        } else if (position == 0) {
            this.activity.insurancePara.setLootInsurance("1");
            this.activity.insuredAmountView.getValueView().setText("10万元");
            // Nothing here changes categories, so isselect reports the flag as passed in; tapping
            // the row already marked selected just resets the label without a new premium
            // calculation.
            if (!((LandSelectCategoryInfo) this.categories.get(0)).isselect()) {
                this.activity.recalculatePremium(this.activity.insurancePara.getPremium());
            }
        } else {
            this.activity.insurancePara.setLootInsurance("0");
            this.activity.insuredAmountView.getValueView().setText("未投保");
            if (!((LandSelectCategoryInfo) this.categories.get(1)).isselect()) {
                this.activity.recalculatePremium(this.activity.insurancePara.getPremium());
            }
        }
        this.activity.categoryDialog.dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }
}
