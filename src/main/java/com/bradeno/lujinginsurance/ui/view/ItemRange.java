package com.bradeno.lujinginsurance.ui.view;

/**
 * A run of consecutive wheel item indexes: count items starting at first.
 */
public class ItemRange {

    private final int first;
    private final int count;

    public ItemRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return first + count - 1;
    }

    public int getCount() {
        return count;
    }

    public boolean contains(int index) {
        return index >= first && index <= getLast();
    }
}
