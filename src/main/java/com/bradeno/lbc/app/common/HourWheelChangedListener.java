/*
 * Keeps the hour wheel's enlarged label in step with its current item on every change. It reads
 * activity.hourAdapter each time, so it still works after updateHours swaps in a new adapter.
 */
package com.bradeno.lbc.app.common;

import com.bradeno.lbc.component.calendar.view.OnWheelChangedListener;
import com.bradeno.lbc.component.calendar.view.WheelView;

class HourWheelChangedListener implements OnWheelChangedListener {
    final ChooseDateActivity activity;

    HourWheelChangedListener(ChooseDateActivity chooseDateActivity) {
        this.activity = chooseDateActivity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText = (String) activity.hourAdapter.getItemText(wheel.getCurrentItem());
        activity.updateTextSizes(currentText, activity.hourAdapter);
    }
}
