/*
 * Callback reporting a value change on a wheel view, passing two values.
 */
package com.bradeno.lujinginsurance.ui.view;

public interface OnWheelValueChangedListener {
    void onValueChanged(InsuranceWheelView wheelView, int realValue, int value);
}
