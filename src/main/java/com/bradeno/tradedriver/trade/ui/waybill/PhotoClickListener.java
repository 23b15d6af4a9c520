/*
 * Opens the detail page for the tapped photo, passing the full path list.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PhotoClickListener implements View.OnClickListener {
    final ComplaintFragment fragment;
    final String path;

    PhotoClickListener(ComplaintFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The index is looked up at tap time rather than stored, so it reflects the current list
        // after earlier removals.
        fragment.openPhotoDetail(fragment.photoPaths.indexOf(path), fragment.photoPaths);
        NBSEventTraceEngine.onClickEventExit();
    }
}
