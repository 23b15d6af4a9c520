package com.bradeno.tradedriver.trade.view;

/**
 * Posted by LJSeekBarView when the label is set before the seek bar is laid out: places and sets
 * the label once the layout has run.
 */
class ProgressTextUpdater implements Runnable {
    private final LJSeekBarView seekBarView;
    private final String text;

    ProgressTextUpdater(LJSeekBarView seekBarView, String text) {
        this.seekBarView = seekBarView;
        this.text = text;
    }

    @Override
    public void run() {
        seekBarView.updateProgressText(text, false);
    }
}
