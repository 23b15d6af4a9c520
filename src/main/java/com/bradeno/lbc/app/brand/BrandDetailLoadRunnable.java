/*
 * Defers a call to the detail activity's loadDescription with a keyword captured at construction,
 * so the load can be scheduled as a Runnable.
 */
package com.bradeno.lbc.app.brand;

class BrandDetailLoadRunnable implements Runnable {
    final BrandDetailActivity activity;
    final String keyword;

    BrandDetailLoadRunnable(BrandDetailActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        this.activity.loadDescription(this.keyword);
    }
}
