package com.bradeno.tradedriver.trade.view;

import java.util.List;

/**
 * The items of one WheelView; each is shown as its toString().
 */
public class WheelAdapter<T> {
    private final List<T> items;

    public WheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int index) {
        return items.get(index);
    }
}
