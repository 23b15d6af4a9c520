/*
 * Dismisses the dialog of the SquareActivity held by its SquareRefreshCallback, which posts this
 * runnable to the UI thread.
 */
package com.bradeno.square.ui.activity;

class SquareRefreshRunnable implements Runnable {
    final SquareRefreshCallback owner;

    SquareRefreshRunnable(SquareRefreshCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity2.dismissDialog();
    }
}
