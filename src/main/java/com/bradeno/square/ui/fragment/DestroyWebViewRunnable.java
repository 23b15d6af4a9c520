/*
 * When run, destroys the fragment's htmlView; DestroyWebViewTask posts it to the fragment's
 * handler.
 */
package com.bradeno.square.ui.fragment;

class DestroyWebViewRunnable implements Runnable {

    final DestroyWebViewTask task;

    DestroyWebViewRunnable(DestroyWebViewTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // 销毁WebView，释放资源
        task.fragment.htmlView.destroy();
    }
}
