package com.bradeno.imageselectorlib.component;

/**
 * Told when a further image is checked while the selection is already full.
 */
public interface OnSelectListener {
    void onOverSelected();
}
