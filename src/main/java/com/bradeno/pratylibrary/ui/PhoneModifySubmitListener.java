/*
 * Submit button of the phone editing screen, with two paths chosen by the activity's actionType.
 * In "modify_fix" mode it validates a fixed-line number locally and returns it to the caller.
 * Otherwise it runs the activity's checkInput and then submitPhone.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.AppResources;

@NBSInstrumented
class PhoneModifySubmitListener implements View.OnClickListener {

    final PartyLinkModityPhoneActivity activity;

    PhoneModifySubmitListener(PartyLinkModityPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if ("modify_fix".equals(activity.actionType)) {
            // Whitespace is trimmed before the check, so "  " counts as empty and a padded number
            // comes back without its spaces.
            String txt = activity.fixPhoneEditor.getText().toString().trim();
            if (TextUtils.isEmpty(txt) || !AppUtil.isFixedPhone(txt)) {
                activity.showToast(activity.getString(AppResources.proofEffectedImage.fix_phone_invalid));
                // Each early return calls the exit trace first, because the one at the end is
                // skipped.
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The fixed-line path sends no request; the caller receives the trimmed number under
            // "fix_num".
            Intent intent = new Intent();
            intent.putExtra("fix_num", txt);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            // checkInput(true) must pass before anything is submitted.
            if (!activity.checkInput(true)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            activity.submitPhone();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
