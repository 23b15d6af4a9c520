/*
 * Confirm-button handler for SelectTypeandLengthActivity. It returns the current type and length
 * text with result code 1 and finishes. In selectMode "2" it also passes the describe names and
 * values. In other modes it first copies the texts into typeDetail and lengthDetail. Null or empty
 * texts are sent as empty strings in both modes.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CarTypeConfirmListener implements View.OnClickListener {
    final SelectTypeandLengthActivity activity;

    CarTypeConfirmListener(SelectTypeandLengthActivity selectTypeandLengthActivity) {
        activity = selectTypeandLengthActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onEvent("carConfirmBtn", "carConfirmBtn");
        String typeText = activity.selectedTypeText;
        String lengthText = activity.selectedLengthText;
        // TextUtils.isEmpty is true for null, so a null text is sent as an empty string.
        if (activity.selectMode.equals("2")) {
            if (TextUtils.isEmpty(typeText)) {
                typeText = "";
            }
            if (TextUtils.isEmpty(lengthText)) {
                lengthText = "";
            }
            Intent intent = new Intent();
            intent.putExtra("value1", typeText);
            intent.putExtra("value2", lengthText);
            intent.putExtra("selectedDescribe", activity.getDescribeNames());
            intent.putExtra("selectedDescribeStr", activity.getDescribeValues());
            activity.setResult(1, intent);
            activity.finish();
        } else {
            // Exactly one of this block and the next one runs, because typeText is not changed
            // between the two tests. They differ only in what typeDetail receives.
            if (TextUtils.isEmpty(typeText)) {
                activity.typeDetail = "";
                if (TextUtils.isEmpty(lengthText)) {
                    activity.lengthDetail = "";
                } else if (!TextUtils.isEmpty(lengthText)) {
                    activity.lengthDetail = lengthText;
                }
                Intent intent2 = new Intent();
                intent2.putExtra("value1", activity.typeDetail);
                intent2.putExtra("value2", activity.lengthDetail);
                activity.setResult(1, intent2);
                activity.finish();
            }
            if (!TextUtils.isEmpty(typeText)) {
                activity.typeDetail = typeText;
                if (TextUtils.isEmpty(lengthText)) {
                    activity.lengthDetail = "";
                } else if (!TextUtils.isEmpty(lengthText)) {
                    activity.lengthDetail = lengthText;
                }
                Intent intent3 = new Intent();
                intent3.putExtra("value1", activity.typeDetail);
                intent3.putExtra("value2", activity.lengthDetail);
                activity.setResult(1, intent3);
                activity.finish();
            }
        }
        // Reached on every path, after finish, so the tracing exit matches the enter call.
        NBSEventTraceEngine.onClickEventExit();
    }
}
