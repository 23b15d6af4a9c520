/*
 * Reacts to a minute wheel change only by enlarging the matching minute label; no wheel is
 * rebuilt.
 */
package com.bradeno.lujinginsurance.ui.view;

class MinuteChangedListener
  implements OnWheelValueChangedListener
{
  final DateTimeWheelDialog owner;

  MinuteChangedListener(DateTimeWheelDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public void onValueChanged(InsuranceWheelView wheel, int oldValue, int newValue)
  {
    String text = (String)this.owner.minuteAdapter.getItemText(wheel.getCurrentItem());
    this.owner.updateTextSizes(text, this.owner.minuteAdapter);
  }
}
