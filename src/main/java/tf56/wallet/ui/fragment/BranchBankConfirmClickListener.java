/*
 * Confirm button handler for the branch bank selection screen: it returns the fragment's
 * resultText to the calling activity as the "text" extra with RESULT_OK, then finishes that
 * activity.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.AppResources;

@NBSInstrumented
class BranchBankConfirmClickListener implements View.OnClickListener {

    final BranchBankSelectFragment fragment;

    BranchBankConfirmClickListener(final BranchBankSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clicks from views with any other id fall through and do nothing.
        if(v.getId() == AppResources.IdResources.confirmButton) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("text", fragment.resultText);
            intent.putExtras(bundle);
            // The result is set before finish so that the caller receives it in onActivityResult.
            fragment.getActivity().setResult(Activity.RESULT_OK,intent);
            fragment.getActivity().finish();//关闭当前activity
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
