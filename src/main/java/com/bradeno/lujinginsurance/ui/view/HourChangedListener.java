/*
 * Reacts to an hour wheel change by enlarging the selected hour label. It then has the owning
 * dialog rebuild the minute wheel, passing the hour wheel's current index.
 */
package com.bradeno.lujinginsurance.ui.view;

class HourChangedListener
  implements OnWheelValueChangedListener
{
  final DateTimeWheelDialog owner;

  HourChangedListener(DateTimeWheelDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public void onValueChanged(InsuranceWheelView wheel, int oldValue, int newValue)
  {
    String text = (String)this.owner.hourAdapter.getItemText(wheel.getCurrentItem());
    this.owner.updateTextSizes(text, this.owner.hourAdapter);
    this.owner.updateMinutes(wheel.getCurrentItem());
  }
}
