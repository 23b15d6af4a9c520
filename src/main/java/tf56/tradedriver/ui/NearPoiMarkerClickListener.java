/*
 * Responds to taps on station markers in the NearPoiActivity map. It highlights the tapped marker,
 * restores the previous one's plain icon, and fills the station info panel. The call and route
 * buttons get the place data as tags for their own handlers. markerTemp keeps the last tapped
 * marker for the next tap. Markers whose extra info lacks a PlaceInfo under key are ignored.
 */
package tf56.tradedriver.ui;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.cyvedex.project.uc.R;

import tf56.tradedriver.model.PlaceInfo;
import tf56.tradedriver.util.AppLog;

class NearPoiMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final NearPoiActivity activity;

    NearPoiMarkerClickListener(NearPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Each marker is expected to carry a bundle with its PlaceInfo stored under key.
        PlaceInfo info = (PlaceInfo) marker.getExtraInfo().get("key");
        if (info != null) {
            AppLog.info("onMark is not null");
            marker.setIcon(this.activity.stationIconSelected);
            // Only one marker shows the selected icon. The previous one reverts to the plain icon unless it
            // is the same marker.
            if (!(this.activity.markerTemp == null || this.activity.markerTemp.equals(marker))) {
                this.activity.markerTemp.setIcon(this.activity.stationIcon);
            }
            // getAddress becomes the call button's tag, and whether it is empty decides between
            // the disabled and the enabled call style below.
            this.activity.layCallPhone.setTag(info.getAddress());
            this.activity.layRouteplan.setTag(info);
            if (TextUtils.isEmpty(info.getAddress())) {
                this.activity.ivCallphone.setImageResource(R.drawable.ic_call_phone_none);
                this.activity.tvCallphone.setTextColor(this.activity.getResources().getColor(R.color.station_call_phone_none));
                this.activity.layCallPhone.setBackgroundColor(this.activity.getResources().getColor(R.color.white));
            } else {
                this.activity.ivCallphone.setImageResource(R.drawable.ic_call_phone);
                this.activity.tvCallphone.setTextColor(this.activity.getResources().getColor(R.color.station_call_phone));
                this.activity.layCallPhone.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.btn_station_select));
            }
            this.activity.layStationInfo.setVisibility(View.VISIBLE);
            this.activity.tvStationName.setText(info.getName());
            // The address line shows getCode, not getAddress.
            this.activity.tvStationAddress.setText(info.getCode());
            LatLng latlngx = marker.getPosition();
            Point screenPoint = this.activity.mBaiduMap.getProjection().toScreenLocation(latlngx);
            screenPoint.y -= 47;
            // Stored last so the next tap can compare against this marker and revert it.
            this.activity.markerTemp = marker;
        }
        // Returns true for every marker, whether or not it carries info.
        return true;
    }
}
