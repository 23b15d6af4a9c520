package com.garvimex.mobile.etcsdk.activity;

/**
 * Reports the end of a reader connection (mode 0: connected, else failed) to the screen.
 */
class ReadControllerHolder {

    final ReadETCBlueTooth.ConnectTask parent;

    ReadControllerHolder(ReadETCBlueTooth.ConnectTask parent) {
        this.parent = parent;
    }

    void report(int mode) {
        parent.owner.activity.runOnUiThread(new ConnectStepRunnable(this, mode));
    }
}
