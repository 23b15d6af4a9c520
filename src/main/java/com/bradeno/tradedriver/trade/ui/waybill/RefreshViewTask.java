/*
 * Rebuilds the photo tiles; loadPhotoBitmaps posts it to the UI thread once decoding is done.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

class RefreshViewTask implements Runnable {

    final ComplaintFragment fragment;

    RefreshViewTask(ComplaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshPhotos();
    }
}
