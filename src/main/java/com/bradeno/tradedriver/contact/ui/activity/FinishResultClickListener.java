/*
 * Returns the assistant's last content to the caller: it puts the content in a bundle under the
 * message key, sets RESULT_OK and finishes the activity.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishResultClickListener implements View.OnClickListener {

    final YIAssitantActivity activity;

    FinishResultClickListener(YIAssitantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("message", activity.lastContent);
        intent.putExtras(bundle);
        // setResult has to come before finish, because the result is delivered when the activity
        // finishes.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
