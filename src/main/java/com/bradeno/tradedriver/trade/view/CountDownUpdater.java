package com.bradeno.tradedriver.trade.view;

/**
 * One tick of CountDownCounter on the UI thread: shows the time left and stops the timer once the
 * count has run out.
 */
class CountDownUpdater implements Runnable {
    private final CountDownCounter.CountDownTask task;

    CountDownUpdater(CountDownCounter.CountDownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        CountDownCounter counter = task.counter();
        counter.updateText();
        if (counter.isFinished()) {
            counter.stop();
        }
    }
}
