/*
 * Posted by AgreementClickableSpan 1.5 seconds after a tap; it puts LinkMovementMethod back on the
 * agreement text so its spans respond to taps again.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.method.LinkMovementMethod;

class EnableLinkMovementRunnable implements Runnable {
    final AgreementClickableSpan span;

    EnableLinkMovementRunnable(final AgreementClickableSpan agreementClickableSpan) {
        span = agreementClickableSpan;
    }

    @Override
    public void run() {
        span.activity.agreementText
                .setMovementMethod(LinkMovementMethod.getInstance());
    }
}
