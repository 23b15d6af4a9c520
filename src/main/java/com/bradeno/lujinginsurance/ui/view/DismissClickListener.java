/*
 * Closes the date-time dialog on a cancel tap without calling the selection listener. The
 * dismissal is wrapped in the trace engine's click enter and exit calls. It stores the owning
 * dialog object but uses only the Android dialog.
 */
package com.bradeno.lujinginsurance.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener
  implements View.OnClickListener
{
  final DateTimeWheelDialog owner;
  final Dialog dialog;

  DismissClickListener(DateTimeWheelDialog owner, Dialog dialog)
  {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
	  NBSEventTraceEngine.onClickEventEnter(view, this);
    this.dialog.dismiss();
    NBSEventTraceEngine.onClickEventExit();
  }
}
