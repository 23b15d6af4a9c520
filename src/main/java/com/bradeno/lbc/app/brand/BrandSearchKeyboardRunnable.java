/*
 * Shows the soft keyboard for the search bar's edit text when run, so opening the keyboard can be
 * scheduled rather than done at once.
 */
package com.bradeno.lbc.app.brand;

import com.bradeno.lbc.util.KeyboardUtils;

class BrandSearchKeyboardRunnable implements Runnable {
    final BrandMerchantSearchActivity activity;

    BrandSearchKeyboardRunnable(BrandMerchantSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtils.toggleSoftInput(this.activity, this.activity.searchBar.getEditText(), true);
    }
}
