/*
 * Handles a tap on the agreement link in InsuranceConfirmActivity's agreement text. It turns link
 * handling off for 1.5 seconds and opens the URL held in the activity's feeValue, which
 * RiskRateCallback fills from the risk reply. The page opens through the dispatch page when
 * JumpApiLoader finds its class, and otherwise through an explicit intent to an HTML activity.
 * Afterwards the text passed in at construction is set back on the view.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.utils.JumpApiLoader;

@NBSInstrumented
class AgreementClickableSpan extends ClickableSpan {
    final SpannableStringBuilder agreementText;
    final InsuranceConfirmActivity activity;

    AgreementClickableSpan(final InsuranceConfirmActivity insuranceConfirmActivity,
            final SpannableStringBuilder spannableStringBuilder) {
        activity = insuranceConfirmActivity;
        agreementText = spannableStringBuilder;
    }

    @Override
    public void onClick(final View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        // Without a movement method the TextView stops sending taps to its spans until
        // EnableLinkMovementRunnable restores it, so rapid taps open only one page.
        activity.agreementText.setMovementMethod(null);
        activity.agreementText.postDelayed(new EnableLinkMovementRunnable(this),
                1500);
        if (JumpApiLoader.loadJumpApiClass() != null) {
            activity.openDispatchPage(false, 100, activity.feeValue);
        } else {
            try {
                final Intent sendIntent = new Intent();
                sendIntent
                        .setClassName(
                                activity,
                                "com.bradeno.tradeowner.common.ui.OnlineHtmlActivity");
                sendIntent.putExtra("url", activity.feeValue);
                // The intent starts only when feeValue is non-empty; any exception while starting
                // it is printed and the tap ends quietly.
                if (!TextUtils.isEmpty(activity.feeValue)) {
                    activity.startActivity(sendIntent);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        activity.agreementText.setText(agreementText);
        NBSEventTraceEngine.onClickEventExit();
    }
}
