/*
 * Routes a tap on InsuranceActivity's list to the screen for that insurance type. It drops rapid
 * repeat taps, turns the adapter position into an index into insuranceTypes by subtracting the
 * header rows, and ignores items that lack a display name or business code. The name and code
 * travel as the "type" and "businesscode" extras; the code selects the target, and one code opens
 * a dispatch page instead.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.business.entity.InsuranceTypeInfo;

@NBSInstrumented
class InsuranceItemClickListener implements AdapterView.OnItemClickListener {
    final InsuranceActivity activity;

    InsuranceItemClickListener(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        // A rejected fast tap still ends the trace before returning, like every other exit path
        // here.
        if (AppUtil.isFastClick()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // list positions include the header views
        int position = i - this.activity.listView.getHeaderViewsCount();
        // Example: with one header, i = 0 gives -1 and is ignored, and i = 1 maps to
        // insuranceTypes[0]; taps past the end of the list are ignored too.
        if (position >= 0 && position < this.activity.insuranceTypes.size()) {
            InsuranceTypeInfo insuranceTypeInfo = (InsuranceTypeInfo) this.activity.insuranceTypes.get(position);
            if (TextUtils.isEmpty(insuranceTypeInfo.getDisplayname())) {
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            if (TextUtils.isEmpty(insuranceTypeInfo.getBusinesscode())) {
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("type", insuranceTypeInfo.getDisplayname());
            intent.putExtra("businesscode", insuranceTypeInfo.getBusinesscode());
            // A code other than the four checked here builds the intent but starts nothing.
            if ("IC0002".equals(insuranceTypeInfo.getBusinesscode())) {
                intent.setClass(this.activity, FollowCarAndGoodsInsuranceActivity.class);
                this.activity.startActivity(intent);
            } else if ("IC0001".equals(insuranceTypeInfo.getBusinesscode())) {
                intent.setClass(this.activity, CarInsuranceListActivity.class);
                this.activity.startActivity(intent);
            } else if ("IC0003".equals(insuranceTypeInfo.getBusinesscode())) {
                intent.setClass(this.activity, GoodsInsuranceListActivity.class);
                this.activity.startActivity(intent);
            } else if ("IC0004".equals(insuranceTypeInfo.getBusinesscode())) {
                // This branch does not use the prepared intent; it passes a fixed dispatch URI and
                // request code 100 to openDispatchPage.
                this.activity.openDispatchPage(false, 100, "lujing://lifeCircle/merchantDetail?merchantCode=80012886");
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
