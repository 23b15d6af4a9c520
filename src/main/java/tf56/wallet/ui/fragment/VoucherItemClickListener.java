/*
 * Item click listener for the voucher list whose only work is the trace engine's enter and exit
 * calls, so taps on list rows change nothing.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 列表项点击监听，不做处理
 */
@NBSInstrumented
class VoucherItemClickListener implements AdapterView.OnItemClickListener {
    final VoucherFragment fragment;

    VoucherItemClickListener(VoucherFragment voucherfragment) {
        fragment = voucherfragment;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        NBSEventTraceEngine.onItemClickExit();
    }
}
