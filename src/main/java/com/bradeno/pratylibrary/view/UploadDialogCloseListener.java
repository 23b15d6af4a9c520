/*
 * Close-icon handler for UploadPhotoDialog. It dismisses the dialog on each click, between
 * click-trace enter and exit calls, without calling the confirm listener.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UploadDialogCloseListener implements View.OnClickListener {
  private final UploadPhotoDialog dialog;

  UploadDialogCloseListener(UploadPhotoDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    dialog.dismiss();
    NBSEventTraceEngine.onClickEventExit();
  }
}
