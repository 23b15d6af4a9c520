/*
 * Receives the reply to the plugin list query made by PlugStartTask and posts each outcome to the
 * starting activity's UI thread. A list goes to PlugVersionCheckTask. An extra-info reply goes to
 * PlugStartFailTask and a query failure to PlugQueryFailTask, and both of those end the start as a
 * failure.
 */
package com.bradeno.tradedriver.lbc.plugin;

import com.bradeno.interf.PlugInterface;

import java.util.List;
import java.util.Map;

class PlugQueryListener implements PlugInterface.PlugQueryCallback {
    final PlugStartTask startTask;

    PlugQueryListener(PlugStartTask startTask) {
        this.startTask = startTask;
    }

    @Override
    public void onSuccess(List<PlugInterface.TfPlugInfo> plugInfos) {
        startTask.activity.runOnUiThread(new PlugVersionCheckTask(this, plugInfos));
    }

    @Override
    public void onPlugExtra(String s, Map<String, String> map) {
        startTask.activity.runOnUiThread(new PlugStartFailTask(this));
    }

    @Override
    public void onFailed(String s) {
        startTask.activity.runOnUiThread(new PlugQueryFailTask(this));
    }
}
