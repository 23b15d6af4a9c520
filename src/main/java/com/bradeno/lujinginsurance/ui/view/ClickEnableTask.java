/*
 * Makes an AdClickListener's image clickable again; posted 1500 ms after a tap.
 */
package com.bradeno.lujinginsurance.ui.view;

class ClickEnableTask implements Runnable {
    final AdClickListener listener;

    ClickEnableTask(AdClickListener enclosingInstance){
        listener = enclosingInstance;
    }

    @Override
    public void run() {
        listener.imageView.setClickable(true);
    }
}
