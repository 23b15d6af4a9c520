/*
 * Generic indexed access: get an item by index, find an item's index, and report the count.
 */
package com.bradeno.tradedriver.trade.callback;

public interface ItemSource<T> {
    T getItemAt(int index);

    int indexOf(T item);

    int size();
}
