/*
 * Runnable form of ReloadClickListener: running it calls the fragment's dismissGuide.
 */
package com.bradeno.square.ui.fragment;

class ReloadRunnable2 implements Runnable{
    final SquareDetailFragment fragment;

    ReloadRunnable2(SquareDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismissGuide();
    }
}
