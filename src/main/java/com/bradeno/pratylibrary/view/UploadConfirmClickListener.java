/*
 * Confirm-button handler for UploadPhotoDialog that dismisses the dialog and then passes the click
 * to the caller's optional listener.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UploadConfirmClickListener implements View.OnClickListener {
  private final UploadPhotoDialog dialog;
  private final View.OnClickListener listener;

  UploadConfirmClickListener(UploadPhotoDialog dialog, View.OnClickListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The dialog is dismissed before the listener runs; with a null listener, the click only
    // closes the dialog.
    dialog.dismiss();
    if (listener != null) {
      listener.onClick(v);
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
