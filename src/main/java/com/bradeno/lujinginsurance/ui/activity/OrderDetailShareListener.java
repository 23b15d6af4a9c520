/*
 * Starts the share screen for the order's electronic policy when clicked. It builds the policy URL
 * from the configured base, the session token and the order id, and passes it along with a title
 * built from the insured name.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.lujinginsurance.config.UrlConfig;

@NBSInstrumented
/**
 * 分享按钮点击监听器
 */
class OrderDetailShareListener implements View.OnClickListener {
    final GoodsInsuranceOrderDetailActivity activity;//宿主
    final String insuredName;

    OrderDetailShareListener(GoodsInsuranceOrderDetailActivity activity, String insuredName) {
        this.activity = activity;
        this.insuredName = insuredName;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // E.g. orderId 123 gives base?token=<token>&freightinsuranceorderid=123; the token is read
        // from the current session at click time.
        String url = UrlConfig.electronicPolicyUrl + "?token=" + AppSessionUtils.getToken()
                + "&freightinsuranceorderid=" + activity.orderId;
        Intent intent = new Intent();
        // The target is named by a class string, so it is resolved at run time within the
        // activity's own package.
        intent.setClassName(activity,
                "com.bradeno.share.ui.ShareActivity");
        intent.putExtra("shareTitle", insuredName + "的货运险投保记录，请勿外传");
        intent.putExtra("shareContent", "买货运险，就来快运宝！");
        intent.putExtra("sharePlugin", "true");
        intent.putExtra("shareUrl", url);
        // Request code 10 identifies this launch when its result comes back to the activity.
        activity.startActivityForResult(intent, 10);
        NBSEventTraceEngine.onClickEventExit();
    }
}
