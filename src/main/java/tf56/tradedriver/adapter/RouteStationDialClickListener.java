/*
 * Click handler for a RouteStationAdapter call area. It reads the phone string tagged on the view
 * and dials it with the adapter's context through TradeDriverHelper.callPhone. An empty or null
 * tag, set for stations without a phone, does nothing.
 */
package tf56.tradedriver.adapter;

import android.text.TextUtils;
import android.view.View;

import tf56.tradedriver.util.TradeDriverHelper;

class RouteStationDialClickListener implements android.view.View.OnClickListener {
    final RouteStationAdapter host;

    RouteStationDialClickListener(RouteStationAdapter adapter) {
        this.host = adapter;
    }

    @Override
    public void onClick(View v) {
        // 拨打电话
        String tag = (String) v.getTag();
        if (!TextUtils.isEmpty(tag)) {
            TradeDriverHelper.callPhone(host.context, tag);
        }
    }
}
