package com.bradeno.tradedriver.contact.ui.activity;

/**
 * Shows the stranger page from its top once the scroll view is laid out.
 */
class StrangerScrollRunnable implements Runnable {
    private final StrangerInfoActivity activity;

    StrangerScrollRunnable(StrangerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}
