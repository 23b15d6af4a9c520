/*
 * Orders shipping addresses for ShippingAddressListCallback by their selected value, without
 * regard to case, in descending order. For example, "1" against "0" gives -1, so "1" entries come
 * first. Two "1" entries give 0, and Collections.sort keeps their order, since it is stable.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.bean.ShippingAddressEntity;

import java.util.Comparator;

class ShippingAddressSortComparator implements Comparator {
    final ShippingAddressListCallback owner;

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        return compareSelected((ShippingAddressEntity) obj, (ShippingAddressEntity) obj2);
    }

    ShippingAddressSortComparator(ShippingAddressListCallback shippingAddressListCallback) {
        this.owner = shippingAddressListCallback;
    }

    /**
     * Each entity must have a non-null selected value, because compareToIgnoreCase is called on
     * it.
     */
    public int compareSelected(ShippingAddressEntity shippingAddressEntity, ShippingAddressEntity shippingAddressEntity2) {
        return shippingAddressEntity.getSelected().compareToIgnoreCase(shippingAddressEntity2.getSelected()) < 0 ? 1
                : shippingAddressEntity.getSelected().compareToIgnoreCase(shippingAddressEntity2.getSelected()) == 0 ? 0 : -1;
    }
}
