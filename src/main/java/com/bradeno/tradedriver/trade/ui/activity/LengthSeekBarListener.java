package com.bradeno.tradedriver.trade.ui.activity;

import android.widget.SeekBar;

/**
 * The length seek bar of the car type/length screen: shows the length above the thumb and, when
 * the thumb is let go on a length above 0, makes that length the only chosen one.
 */
class LengthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SelectTypeandLengthActivity activity;

    LengthSeekBarListener(SelectTypeandLengthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.seekBarView.updateProgressText(String.valueOf(progress), false);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (progress <= 0) {
            return;
        }
        String length = String.valueOf(progress);
        activity.selectedLengths.clear();
        activity.selectedLengths.add(length);
        activity.selectedLengthText = length;
        activity.lengthDetail = length;
        activity.highlightLengths(activity.selectedLengths);
    }
}
