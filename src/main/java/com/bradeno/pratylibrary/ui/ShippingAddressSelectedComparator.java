/*
 * Orders addresses by their selected string in descending, case-insensitive order.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.bean.ShippingAddressEntity;

import java.util.Comparator;

class ShippingAddressSelectedComparator implements Comparator<ShippingAddressEntity> {

    final ShippingAddressActivity.ShippingAddressAdapter adapter;

    ShippingAddressSelectedComparator(ShippingAddressActivity.ShippingAddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(ShippingAddressEntity lhs, ShippingAddressEntity rhs) {
        // This is the reverse of compareToIgnoreCase. For lhs "0" and rhs "1", the comparison is
        // negative, so 1 is returned and the "1" entry sorts first.
        if (lhs.getSelected().compareToIgnoreCase(rhs.getSelected()) < 0) {
            return 1;
        } else if (lhs.getSelected().compareToIgnoreCase(rhs.getSelected()) == 0) {
            return 0;
        } else {
            return -1;
        }
    }

}
