/*
 * Handles the confirm tap of the date-time wheel dialog. It reads the day, hour and minute wheel
 * positions from the owning dialog and joins them into one "yyyy-MM-dd HH:mm:ss" string. That
 * string goes to the dialog's listener, and then the dialog closes. With no listener set, the tap
 * returns early and the dialog stays open.
 */
package com.bradeno.lujinginsurance.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.TimeFormatter;

import java.text.DecimalFormat;

@NBSInstrumented
class ConfirmClickListener
  implements View.OnClickListener
{
  final DateTimeWheelDialog owner;
  final Dialog dialog;

  ConfirmClickListener(DateTimeWheelDialog owner, Dialog dialog)
  {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
	  NBSEventTraceEngine.onClickEventEnter(view, this);
    if (this.owner.listener == null) {
    	 NBSEventTraceEngine.onClickEventExit();
      return;
    }

    // dayTimes holds one timestamp per day-wheel item, so the wheel index picks that day's
    // timestamp directly.
    long time = ((Long)this.owner.dayTimes.get(this.owner.dayWheel.getCurrentItem())).longValue();
    String hourText = this.owner.hourAdapter.getItemText(this.owner.hourWheel.getCurrentItem()).toString();
    String minuteText = this.owner.minuteAdapter.getItemText(this.owner.minuteWheel.getCurrentItem()).toString();
    // Stripping the unit suffix leaves a bare number that parseInt can read.
    hourText = hourText.replace("时", "");
    minuteText = minuteText.replace("分", "");

    // Labels hold unpadded numbers, so this pads them: hour label "9" becomes "09" and minute "5"
    // becomes "05".
    DecimalFormat twoDigits = new DecimalFormat("00");
    hourText = twoDigits.format(Integer.parseInt(hourText));
    minuteText = twoDigits.format(Integer.parseInt(minuteText));

    String date = TimeFormatter.format(time, "yyyy-MM-dd");
    // The seconds come from the day timestamp, not from a wheel, so the result ends with the
    // seconds of the moment the wheel data was built.
    this.owner.listener.onSelected(date + " " + hourText + ":" + minuteText + ":" + TimeFormatter.format(time, "ss"));

    this.dialog.dismiss();
    NBSEventTraceEngine.onClickEventExit();
  }
}
