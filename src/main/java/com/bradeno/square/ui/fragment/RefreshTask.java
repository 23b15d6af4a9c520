/*
 * SquareActivityRefreshListener runs this through postToUi. It resets SquareMessageFragment2 to
 * page 0 and requests messages again with its MessageLoadCallback.
 */
package com.bradeno.square.ui.fragment;

class RefreshTask implements Runnable {

    final SquareActivityRefreshListener listener;

    RefreshTask(SquareActivityRefreshListener squareActivityRefreshListener) {
        listener = squareActivityRefreshListener;
    }

    @Override
    public void run() {
        listener.fragment.pageNo = 0;
        // 刷新数据
        listener.fragment.requestMessages(listener.fragment.loadCallback);
    }
}
