/*
 * Converts a PlugManager catalogue reply into PlugInterface.TfPlugInfo objects for the callback
 * held by QueryPluginsTask. A null callback skips the conversion on success, and on failure
 * nothing is reported beyond a log line.
 */
package com.bradeno.tradedriver.common.bridge;

import com.apkplug.trust.data.PlugInfo;
import com.apkplug.trust.net.listeners.OnGetPlugInfoListener;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.interf.PlugInterface;
import com.bradeno.tradedriver.common.bridge.PlugHost.PlugHostImpl;

import java.util.ArrayList;
import java.util.List;

class QueryResultListener implements OnGetPlugInfoListener {
    final QueryPluginsTask task;

    QueryResultListener(QueryPluginsTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(List<PlugInfo> data) {
        if (task.callback != null) {
            List<PlugInterface.TfPlugInfo> tfPlugInfos = new ArrayList<>();
            // One TfPlugInfo is built per catalogue entry, in reply order. An empty reply gives an
            // empty list, which still reaches onSuccess.
            for (PlugInfo pi : data) {
                PlugInterface.TfPlugInfo info = new PlugInterface.TfPlugInfo();
                info.plug_name = pi.getPlug_name();
                info.keywords = pi.getKeywords();
                info.app_id = pi.getApp_id();
                info.container_id = pi.getContainer_id();
                // The weight is turned into a String with String.valueOf; for example, 3 becomes
                // "3".
                info.weight = String.valueOf(pi.getWeight());
                info.plug_id = pi.getPlug_id();
                info.version = pi.getVersion();
                info.info = pi.getInfo();
                info.icon = pi.getIcon();
                info.para = pi.getPara();
                info.identification = pi.getIdentification();
                // Every entry is marked STATE_RESOLVED, whatever its installed state.
                info.plugState = PlugInterface.PlugState.STATE_RESOLVED;
                tfPlugInfos.add(info);
            }
            task.callback.onSuccess(tfPlugInfos);
        }
    }

    @Override
    public void onFailure(String error) {
        LogUtil.log(PlugHostImpl.logTag, "查询插件失败" + error);
        if (task.callback != null) {
            // The failure is passed on directly, not posted through mainHandler as
            // CloudInstallListener does.
            task.callback.onFailed(error);
        }
    }
}
