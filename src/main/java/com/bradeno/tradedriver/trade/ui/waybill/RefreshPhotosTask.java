/*
 * Decodes thumbnails for the current photoPaths on the thread pool that onActivityResult submits
 * it to.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

class RefreshPhotosTask implements Runnable {
    final ComplaintFragment fragment;

    RefreshPhotosTask(ComplaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadPhotoBitmaps(fragment.photoPaths);
    }
}
