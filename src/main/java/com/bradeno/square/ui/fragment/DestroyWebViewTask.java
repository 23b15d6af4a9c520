/*
 * Timer task that does not touch the WebView on the timer thread. Instead it posts a
 * DestroyWebViewRunnable to the fragment's handler, which destroys the WebView.
 */
package com.bradeno.square.ui.fragment;

import java.util.TimerTask;

class DestroyWebViewTask extends TimerTask {

    final SquareDetailFragment fragment;

    DestroyWebViewTask(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Runnable updateUI = new DestroyWebViewRunnable(this);
            fragment.handler.post(updateUI);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
