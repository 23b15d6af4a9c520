/*
 * On every change of the date wheel, this enlarges the label at the wheel's current item. It then
 * rebuilds the hour wheel for that day through ChooseDateActivity.updateHours, which also resets
 * the hour wheel to its first entry.
 */
package com.bradeno.lbc.app.common;

import com.bradeno.lbc.component.calendar.view.OnWheelChangedListener;
import com.bradeno.lbc.component.calendar.view.WheelView;

class DateWheelChangedListener implements OnWheelChangedListener {
    final ChooseDateActivity activity;

    DateWheelChangedListener(ChooseDateActivity chooseDateActivity) {
        this.activity = chooseDateActivity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText = (String) activity.dateAdapter.getItemText(wheel.getCurrentItem());
        activity.updateTextSizes(currentText, activity.dateAdapter);
        activity.updateHours(wheel.getCurrentItem());
    }
}
