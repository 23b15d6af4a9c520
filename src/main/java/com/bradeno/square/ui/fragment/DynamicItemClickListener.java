/*
 * Opens the detail of a tapped row in SquareDynamicFragment's list and ignores quick repeated
 * taps. The row position, less the header count, becomes the fragment's selectedTopic, which the
 * event listeners check before they apply any update.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.square.entity.SquareMessageEntity;

@NBSInstrumented
class DynamicItemClickListener implements AdapterView.OnItemClickListener {
    final SquareDynamicFragment fragment;

    DynamicItemClickListener(
            SquareDynamicFragment squareDynamicFragment) {
        fragment = squareDynamicFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // 减去ListView的header数量
        int index = position - fragment.listView.getHeaderViewsCount();
        // selectedTopic is set even when it is negative. For example, a tap on the single header
        // gives 0 - 1 = -1, and the event listeners then ignore later updates.
        fragment.selectedTopic = index;
        if (fragment.selectedTopic < 0) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // Through message 12290, the handler installs a DynamicEventListener as the global
        // apiClient before the detail opens.
        fragment.handler.sendEmptyMessage(12290);
        SquareMessageEntity entity = (SquareMessageEntity) fragment.messageAdapter
                .getItem(fragment.selectedTopic);
        fragment.openMessageDetail(entity);
        NBSEventTraceEngine.onItemClickExit();
    }
}
