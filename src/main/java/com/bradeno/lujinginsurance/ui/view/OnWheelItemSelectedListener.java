/*
 * Callback receiving the wheel view and the position of its selected item.
 */
package com.bradeno.lujinginsurance.ui.view;

public interface OnWheelItemSelectedListener {
    void onItemSelected(InsuranceWheelView parent, int position);
}
