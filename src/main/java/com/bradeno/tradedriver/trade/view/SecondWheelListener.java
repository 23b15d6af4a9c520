/*
 * Rebuilds the third wheel of an OptionsPicker when the second wheel's selection changes. It first
 * clamps each index to the sizes of the nested lists.
 */
package com.bradeno.tradedriver.trade.view;

import java.util.List;

import com.bradeno.tradedriver.trade.callback.IndexCallback;

class SecondWheelListener implements IndexCallback {
    final OptionsPicker picker;

    SecondWheelListener(OptionsPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSelected(int index) {
        if (picker.thirdItems != null) {
            int firstIndex = picker.firstWheel.getCurrentItem();
            // Clamps the first wheel's position to the last level-one group of thirdItems. For
            // example, with 4 groups, position 6 becomes 3.
            if (firstIndex >= picker.thirdItems.size() - 1) {
                firstIndex = picker.thirdItems.size() - 1;
            }
            if (index >= ((List) picker.secondItems.get(firstIndex)).size() - 1) {
                index = ((List) picker.secondItems.get(firstIndex)).size() - 1;
            }
            int thirdIndex = picker.thirdWheel.getCurrentItem();
            // Clamps the kept third position to the new sub-sublist. For example, with 2 entries,
            // position 4 becomes 1.
            if (thirdIndex >= ((List) ((List) picker.thirdItems.get(firstIndex)).get(index)).size() - 1) {
                thirdIndex = ((List) ((List) picker.thirdItems.get(firstIndex)).get(index)).size() - 1;
            }

            // The new adapter lists the level-three entries under the first wheel's current
            // position and the clamped second index. The clamped third position is applied
            // afterwards.
            picker.thirdWheel.setAdapter(new WheelAdapter((List) ((List) picker.thirdItems.get(picker.firstWheel.getCurrentItem())).get(index)));
            picker.thirdWheel.setCurrentItem(thirdIndex);
        }
    }
}
