/*
 * Advances the advertisement pager one page when autoScroll is on. It then reposts autoScrollTask
 * on the handler after scrollDelay, whether or not the page moved.
 */
package tf56.tradedriver.ui;

class AdvertisementSlideRunnable implements Runnable {
    final AdvertisementActivity activity;

    AdvertisementSlideRunnable(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.autoScroll) {
            this.activity.viewPager.setCurrentItem(this.activity.currentPage + 1);
        }
        this.activity.handler.postDelayed(this.activity.autoScrollTask, this.activity.scrollDelay);
    }
}
