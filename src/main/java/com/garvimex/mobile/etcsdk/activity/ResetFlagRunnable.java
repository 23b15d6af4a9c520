package com.garvimex.mobile.etcsdk.activity;

class ResetFlagRunnable implements Runnable {

    final MyListView listView;

    ResetFlagRunnable(MyListView myListView) {
        this.listView = myListView;
    }

    @Override
    public void run() {
        listView.busy = false;
    }
}
