/*
 * Ends a start as failed on the UI thread after the plugin query answered with extra info instead
 * of a list: it hides the progress dialog, shows a toast and passes a failure to the original
 * callback, if there is one.
 */
package com.bradeno.tradedriver.lbc.plugin;

import com.bradeno.baselib.utils.AppUtil;

class PlugStartFailTask implements Runnable {
    final PlugQueryListener queryListener;

    PlugStartFailTask(PlugQueryListener queryListener) {
        this.queryListener = queryListener;
    }

    @Override
    public void run() {
        PlugManager2.dismissProgress(queryListener.startTask.activity);
        AppUtil.showToast(queryListener.startTask.activity, "\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        if (queryListener.startTask.callback != null) {
            queryListener.startTask.callback.onFail(null, new Throwable("\u63d2\u4ef6\u542f\u52a8\u5931\u8d25"));
        }
    }
}
