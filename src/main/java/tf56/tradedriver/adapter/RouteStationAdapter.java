/*
 * Backs a station list with AccountInfo rows bound into map_station_item. getCity fills the name,
 * getEmail the address, and getAvatar serves as the phone. The call area and route area carry tags
 * that RouteStationDialClickListener and RouteStationPlanClickListener read on click. Those
 * listeners reach back into this adapter's package-private context and listener fields, so those
 * fields must stay visible within the package.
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

import tf56.tradedriver.model.AccountInfo;

public class RouteStationAdapter extends BaseAdapter {

    private List<AccountInfo> stations = null;
    Context context = null;

    /**
     * Receives the start and end nodes of a requested route; either node may be null.
     */
    public interface StationRoutePlanListener {
        void onRoutePlan(PlanNode start, PlanNode end);
    }

    /**
     * Package-private so RouteStationPlanClickListener can invoke it on route clicks.
     */
    StationRoutePlanListener listener = null;

    public RouteStationAdapter(Context context, List<AccountInfo> stationList, StationRoutePlanListener listener) {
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
    	RouteStationAdapter.StationHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout params are not
            // applied; the list supplies defaults.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.map_station_item, null);
            holder = new RouteStationAdapter.StationHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_station_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_station_address);
            holder.routeLayout = (LinearLayout) convertView.findViewById(R.id.lay_routeplan);
            holder.callLayout = (LinearLayout) convertView.findViewById(R.id.lay_call_phone);
            holder.callIcon = (ImageView) convertView.findViewById(R.id.iv_callphone);
            holder.callText = (TextView) convertView.findViewById(R.id.tv_callphone);
            convertView.setTag(holder);
        } else {
            holder = (RouteStationAdapter.StationHolder) convertView.getTag();
        }

        AccountInfo account = stations.get(position);
        if (account != null) {
            // A null city or email leaves the text from whatever row this recycled view showed
            // before.
            if (account.getCity() != null) {
                holder.nameView.setText(account.getCity());
            }

            if (account.getEmail() != null) {
                holder.addressView.setText(account.getEmail());
            }

            // With no phone, the tag is cleared so the dial listener ignores clicks, and the icon,
            // text colour and white background show the disabled look.
            if (TextUtils.isEmpty(account.getAvatar())) {
                holder.callLayout.setTag(null);
                holder.callIcon.setImageResource(R.drawable.ic_call_phone_none);
                holder.callText.setTextColor(context.getResources().getColor(R.color.station_call_phone_none));
                holder.callLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                String phone = account.getAvatar();
                // The phone string becomes the tag that RouteStationDialClickListener passes to
                // callPhone.
                holder.callLayout.setTag(phone);
                holder.callIcon.setImageResource(R.drawable.ic_call_phone);
                holder.callText.setTextColor(context.getResources().getColor(R.color.station_call_phone));
                // The selectable background drawable gives an enabled call area touch feedback.
                holder.callLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_station_select));
            }

            // The whole AccountInfo is tagged so the plan listener can parse its getUserName and
            // getUserId as coordinates.
            holder.routeLayout.setTag(account);
        }

        // New listeners are attached on every bind. They hold only the adapter, so all per-row
        // data reaches them through the view tags set above.
        holder.routeLayout.setOnClickListener(new RouteStationPlanClickListener(this));
        holder.callLayout.setOnClickListener(new RouteStationDialClickListener(this));
        return convertView;
    }

    /**
     * Caches child views of map_station_item so recycled rows skip findViewById.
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
     * One Toast is reused, so repeated calls replace the shown text rather than stacking several
     * toasts.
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
