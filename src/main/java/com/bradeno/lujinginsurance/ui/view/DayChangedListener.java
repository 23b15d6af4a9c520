/*
 * Reacts to a day wheel change by enlarging the newly selected day label. It then has the owning
 * dialog rebuild the hour and minute wheels for that day.
 */
package com.bradeno.lujinginsurance.ui.view;

class DayChangedListener
  implements OnWheelValueChangedListener
{
  final DateTimeWheelDialog owner;

  DayChangedListener(DateTimeWheelDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public void onValueChanged(InsuranceWheelView wheel, int oldValue, int newValue)
  {
    String text = (String)this.owner.dayAdapter.getItemText(wheel.getCurrentItem());
    this.owner.updateTextSizes(text, this.owner.dayAdapter);

    this.owner.updateHoursAndMinutes(wheel.getCurrentItem());
  }
}
