/*
 * Handles a tap on a park row in OuterCityParkListActivity. It takes the park's latitude,
 * longitude and name and passes a map-path address built from them to the activity's openUrl, with
 * NBS trace calls around the handler.
 */
package com.bradeno.lbc.app.home;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.http.entity.OuterCityParkEntity;

@NBSInstrumented
class ParkItemClickListener implements AdapterView.OnItemClickListener {
    final OuterCityParkListActivity activity;

    ParkItemClickListener(OuterCityParkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Header views are subtracted from the tapped position. With two headers, position 2 maps
        // to index 0, and positions 0 and 1 give negative indexes that are skipped.
        int i = position - activity.parkListView.getHeaderViewsCount();
        // The index must fall between 0 and count - 1, which is the same range check as index <
        // getCount().
        if (i >= 0 && i <= activity.adapter.getCount() - 1) {
            // The same adapter item is cast three times, once for each value. Only the name goes
            // through Uri.encode below; latitude and longitude are inserted as the strings the
            // entity returns.
            String destLat = ((OuterCityParkEntity) activity.adapter.getItem(i)).getLatitude();
            String destLng = ((OuterCityParkEntity) activity.adapter.getItem(i)).getLongitude();
            String destShopName = ((OuterCityParkEntity) activity.adapter.getItem(i)).getName();
            // Builds a map-path URI from the park's latitude, longitude and name, then hands it to
            // openUrl.
            activity.openUrl("lujing://map/viewPath?goLat=" + destLat + "&goLng=" + destLng + "&vendor=" + Uri.encode(destShopName));
            // Both branches end with onItemClickExit so the trace call made on entry is always
            // closed.
            NBSEventTraceEngine.onItemClickExit();
        } else {
            NBSEventTraceEngine.onItemClickExit();
        }
    }
}
