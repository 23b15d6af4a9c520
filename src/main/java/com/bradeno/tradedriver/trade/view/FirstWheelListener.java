/*
 * Keeps the second wheel of an OptionsPicker in step with the first when the first wheel's
 * selection changes, and passes the change on to the third wheel when there is one.
 */
package com.bradeno.tradedriver.trade.view;

import java.util.List;

import com.bradeno.tradedriver.trade.callback.IndexCallback;

class FirstWheelListener implements IndexCallback {
    final OptionsPicker picker;

    FirstWheelListener(OptionsPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSelected(int index) {
        int secondIndex = 0;
        if (picker.secondItems != null) {
            secondIndex = picker.secondWheel.getCurrentItem();
            // Clamps the kept second-wheel position to the last entry of the new sublist. For
            // example, with 3 entries and position 5 it becomes 2; position 1 stays 1. An empty
            // sublist gives -1.
            if (secondIndex >= ((List) picker.secondItems.get(index)).size() - 1) {
                secondIndex = ((List) picker.secondItems.get(index)).size() - 1;
            }
            picker.secondWheel.setAdapter(new WheelAdapter((List) picker.secondItems.get(index)));
            picker.secondWheel.setCurrentItem(secondIndex);
        }

        // Reuses the second wheel's listener so the third wheel is rebuilt from the clamped second
        // position.
        if (picker.thirdItems != null) {
            picker.secondChangeListener.onSelected(secondIndex);
        }
    }
}
