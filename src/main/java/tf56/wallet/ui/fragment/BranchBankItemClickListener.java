/*
 * Row tap handler for the branch bank list: it returns the tapped row's label as the
 * branchBankName extra with RESULT_OK and finishes the host activity.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.adapter.LabelAdapter;

@NBSInstrumented
class BranchBankItemClickListener implements AdapterView.OnItemClickListener {

    final BranchBankSelectFragment fragment;

    BranchBankItemClickListener(final BranchBankSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Intent intent = new Intent();
        // A null list or an out-of-range position still returns RESULT_OK, only without the
        // branchBankName extra.
        if (fragment.branchBankList != null && fragment.branchBankList.size() > position) {

            intent.putExtra("branchBankName", ((LabelAdapter.LabelProvider) fragment.branchBankList.get(position)).getLabel());
        }
        // No result is set when the fragment is detached or its activity is already finishing.
        if (fragment.getActivity() != null && (!fragment.getActivity().isFinishing())) {
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
