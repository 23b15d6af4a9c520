/*
 * When the hour wheel stops scrolling, this saves its current index into selectedHourIndex and
 * reapplies the selected and normal text sizes through updateTextSizes. The start of a scroll
 * needs no action.
 */
package com.bradeno.lbc.app.common;

import com.bradeno.lbc.component.calendar.view.OnWheelScrollListener;
import com.bradeno.lbc.component.calendar.view.WheelView;

class HourWheelScrollListener implements OnWheelScrollListener {
    final ChooseDateActivity activity;

    HourWheelScrollListener(ChooseDateActivity chooseDateActivity) {
        this.activity = chooseDateActivity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        activity.selectedHourIndex = activity.hourWheel.getCurrentItem();
        String currentText = (String) activity.hourAdapter.getItemText(wheel.getCurrentItem());
        activity.updateTextSizes(currentText, activity.hourAdapter);
    }
}
