/*
 * Handles a tap on a station marker. It swaps icons so the tapped marker shows the selected icon
 * and a different, previously selected marker goes back to the plain one. It fills the activity's
 * station panel from the AccountInfo stored in the marker. It records the marker as the activity's
 * selectedMarker, which the next tap compares against. The phone and route buttons get their data
 * through view tags set here, which BaiduMapPhoneClickListener and BaiduMapRouteClickListener read
 * on click.
 */
package tf56.tradedriver.ui;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.cyvedex.project.uc.R;

import com.bradeno.baselib.config.AppDirs;
import tf56.tradedriver.task.ImageLoader;
import tf56.tradedriver.model.AccountInfo;

class BaiduMapMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final BaiduMapActivity activity;
	BaiduMapMarkerClickListener(BaiduMapActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onMarkerClick(Marker marker) {
		 marker.setIcon(activity.selectedStationIcon);
         // Only a different marker is reset; tapping the already selected marker twice leaves it
         // with the selected icon set just above.
         if(activity.selectedMarker != null && !activity.selectedMarker .equals(marker)) {
        	 activity.selectedMarker.setIcon(activity.stationIcon);
         }
         // Precondition: each station marker carries its AccountInfo under "key" in its extra info
         // bundle.
         AccountInfo stationInfo = (AccountInfo)marker.getExtraInfo().get("key");
         // The avatar field holds the number that the phone click listener casts to String and
         // dials.
         activity.callPhoneLayout.setTag(stationInfo.getAvatar());
         // The route click listener reads this tag for the destination coordinates.
         activity.routePlanLayout.setTag(stationInfo);
         //若没有联系电话，则背景设为白色
         if(TextUtils.isEmpty(stationInfo.getAvatar())) {
         	// With no number the button is restyled as inactive; the phone listener also ignores
         	// the empty tag.
         	activity.callPhoneIcon.setImageResource(R.drawable.ic_call_phone_none);
         	activity.callPhoneText.setTextColor(activity.getResources().getColor(R.color.station_call_phone_none));
         	activity.callPhoneLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
         } else {
         	activity.callPhoneIcon.setImageResource(R.drawable.ic_call_phone);
         	activity.callPhoneText.setTextColor(activity.getResources().getColor(R.color.station_call_phone));
         	activity.callPhoneLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_station_select));
         }
         activity.stationInfoLayout.setVisibility(View.VISIBLE);
         activity.stationNameView.setText(stationInfo.getCity());
         activity.stationAddressView.setText(stationInfo.getEmail());
         //得到站部距离
         if(!TextUtils.isEmpty(stationInfo.getPhone())) {
        	 // Shown in meters, e.g. "350" becomes "350米"; the else branch blanks it so a previous
        	 // station's distance does not linger.
        	 activity.stationDistanceView.setText(stationInfo.getPhone() + "米");
         } else {
        	 activity.stationDistanceView.setText("");
         }
         // Reset to the placeholder first so the previous station's picture is not shown while the
         // new one loads or when there is none.
         activity.stationImage.setImageResource(R.drawable.ic_map_image);
         //加载站部图片
         if(!TextUtils.isEmpty(stationInfo.getToken())) {
        	 ImageLoader.loadWithCallback(null,
        			 activity.stationImage,
        			 AppDirs.getTempDownloadDir(),
        			 activity.imageUrlBase + stationInfo.getToken() + "&lbsdatasource=%E7%99%BE%E5%BA%A6");
         }
         
         final LatLng position = marker.getPosition();
         //Screen pixel location of the marker
         Point Marker_Point = activity.baiduMap.getProjection().toScreenLocation(position);
         Marker_Point.y -= 47;
         
         activity.selectedMarker = marker;
		// Returning true consumes the marker click.
		return true;
	}
}
