/*
 * When a scroll of the date wheel ends, this records the date index and sets the saved hour index
 * to 0, matching the hour wheel's reset. It then repeats the label highlight and the hour-list
 * rebuild for the final day; the start of a scroll is ignored.
 */
package com.bradeno.lbc.app.common;

import com.bradeno.lbc.component.calendar.view.OnWheelScrollListener;
import com.bradeno.lbc.component.calendar.view.WheelView;

class DateWheelScrollListener implements OnWheelScrollListener {
    final ChooseDateActivity activity;

    DateWheelScrollListener(ChooseDateActivity chooseDateActivity) {
        this.activity = chooseDateActivity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        activity.selectedDateIndex = activity.dateWheel.getCurrentItem();
        activity.selectedHourIndex = 0;
        String currentText = (String) activity.dateAdapter.getItemText(wheel.getCurrentItem());
        activity.updateTextSizes(currentText, activity.dateAdapter);
        activity.updateHours(wheel.getCurrentItem());
    }
}
