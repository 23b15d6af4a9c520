/*
 * Hides the assistant's bottom panel when any list item is tapped, without doing anything else
 * with the item.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HideOnItemClickListener implements AdapterView.OnItemClickListener {

    final YIAssitantActivity activity;

    HideOnItemClickListener(YIAssitantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The panel is set to GONE every time, so a tap while it is already hidden has no further
        // effect.
        activity.bottomPanel.setVisibility(View.GONE);
        NBSEventTraceEngine.onItemClickExit();
    }
}
