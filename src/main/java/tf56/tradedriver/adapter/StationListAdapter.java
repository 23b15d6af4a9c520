/*
 * Backs a station list with PlaceInfo rows bound into map_station_item. getName fills the name,
 * getCode the address, and getAddress serves as the phone number. The call area is tagged with
 * that phone for PhoneDialClickListener, and the route area with the PlaceInfo for
 * RoutePlanClickListener. Both listeners read this adapter's package-private context and listener
 * fields.
 */
package tf56.tradedriver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.route.PlanNode;
import com.cyvedex.project.uc.R;

import java.util.List;

import tf56.tradedriver.model.PlaceInfo;

public class StationListAdapter extends BaseAdapter {

    private List<PlaceInfo> stations = null;
    Context context = null;

    /**
     * Receives the route start and end nodes; either node may be null when the position data is
     * missing.
     */
    public interface RoutePlanListener {
        void onRoutePlan(PlanNode start, PlanNode end);
    }

    /**
     * Package-private so RoutePlanClickListener can call it from the route button.
     */
    RoutePlanListener listener = null;

    public StationListAdapter(Context context, List<PlaceInfo> stationList, RoutePlanListener listener) {
        this.stations = stationList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	StationHolder holder;
        if (convertView == null) {
            // Inflating with a null parent skips the layout root's own params; the list applies
            // its default row params instead.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.map_station_item, null);
            holder = new StationHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_station_name);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_station_address);
			holder.routeLayout = (LinearLayout) convertView.findViewById(R.id.lay_routeplan);
			holder.callLayout = (LinearLayout) convertView.findViewById(R.id.lay_call_phone);
			holder.callIcon = (ImageView) convertView.findViewById(R.id.iv_callphone);
			holder.callText = (TextView) convertView.findViewById(R.id.tv_callphone);
            convertView.setTag(holder);
        } else {
            holder = (StationHolder) convertView.getTag();
        }

        PlaceInfo place = stations.get(position);
        if (place != null) {
            // A null name or code keeps the text left over from the recycled view's earlier row.
            if (place.getName() != null) {
            	holder.nameView.setText(place.getName());
            }

            if (place.getCode() != null) {
            	holder.addressView.setText(place.getCode());
            }
            
            // With no phone, the tag is cleared so PhoneDialClickListener ignores taps, and the
            // grey icon, text colour and white background mark the call area as unavailable.
            if (TextUtils.isEmpty(place.getAddress())) {
            	holder.callLayout.setTag(null);
            	holder.callIcon.setImageResource(R.drawable.ic_call_phone_none);
            	holder.callText.setTextColor(context.getResources().getColor(R.color.station_call_phone_none));
            	holder.callLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                String phone = place.getAddress();
                // PhoneDialClickListener reads this tag and passes it to
                // TradeDriverHelper.callPhone.
                holder.callLayout.setTag(phone);
                holder.callIcon.setImageResource(R.drawable.ic_call_phone);
                holder.callText.setTextColor(context.getResources().getColor(R.color.station_call_phone));
                holder.callLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_station_select));
            }
            
            // RoutePlanClickListener reads this PlaceInfo's latitude and longitude to build the
            // end node.
            holder.routeLayout.setTag(place);
        }
        
        // Listeners are recreated on each bind. They keep only the adapter, so every per-row value
        // reaches them through the view tags set above.
        holder.routeLayout.setOnClickListener(new RoutePlanClickListener(this));
        holder.callLayout.setOnClickListener(new PhoneDialClickListener(this));
        return convertView;
    }
    
    /**
     * Caches child views of the row layout so recycled rows skip repeated findViewById calls.
     */
    private static class StationHolder {
		TextView nameView;
		TextView addressView;
		LinearLayout routeLayout;
		LinearLayout callLayout;
		ImageView callIcon;
		TextView callText;
    }

	/**
	 * A single Toast is reused, so rapid calls update one toast instead of queuing several.
	 */
	protected Toast toast;
	protected void showToast(String str) {
		if (toast == null) {
			toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
		} else {
			toast.setText(str);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}
}
