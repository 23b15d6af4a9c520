/*
 * Fills the policy holder form from a saved party picked in the list, then returns it. In holder
 * mode the picked applicant's name, type and certificate fields go into goodsPara; otherwise the
 * picked insured's name, type, certificate and address fields do. insuredType decides which list
 * is read, and returnPara receives the updated goodsPara.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.business.entity.CommonHolder;
import com.bradeno.lujinginsurance.business.entity.CommonInsurant;

@NBSInstrumented
/**
 * listView点击选择
 */
class PolicyHolderItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsInsurancePolicyHolderActivity activity;

    PolicyHolderItemClickListener(GoodsInsurancePolicyHolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Without loaded info or the matching list the click is ignored, and the trace exit is
        // still called before returning.
        if ("holder".equals(activity.insuredType)) {
            if (activity.insuredInfo == null || activity.insuredInfo.getApplicants() == null) {
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            // position indexes the applicants list directly, so the shown list must hold the same
            // entries in the same order.
            CommonHolder holder = (CommonHolder) activity.insuredInfo.getApplicants().get(position);

            activity.goodsPara.setHolderName(holder.getUsername());
            activity.goodsPara.setHolderType(holder.getUsertype());
            activity.goodsPara.setHolderCertificateNum(holder.getIdnumber());
            activity.goodsPara.setHolderCertificateType(holder.getIdtype());
            activity.returnPara(activity.goodsPara);
        } else {
            if (activity.insuredInfo == null || activity.insuredInfo.getInsureds() == null) {
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            // Insured entries also carry an address, address code, detail address and zip code,
            // all copied before returning.
            CommonInsurant insurant = (CommonInsurant) activity.insuredInfo.getInsureds().get(position);

            activity.goodsPara.setInsurantName(insurant.getUsername());
            activity.goodsPara.setInsurantType(insurant.getUsertype());
            activity.goodsPara.setInsurantCertificateNum(insurant.getIdnumber());
            activity.goodsPara.setInsurantCertificateType(insurant.getIdtype());
            activity.goodsPara.setInsurantAddress(insurant.getInsuredbasicaddress());
            activity.goodsPara.setInsurantAddcode(insurant.getInsuredbasicaddresscode());
            activity.goodsPara.setInsurantDetailAddress(insurant.getInsureddetailaddress());
            activity.goodsPara.setInsurantZipCode(insurant.getInsuredzipcode());
            activity.returnPara(activity.goodsPara);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
