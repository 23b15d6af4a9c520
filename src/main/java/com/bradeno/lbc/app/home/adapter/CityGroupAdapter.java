/*
 * Shows cities in groups under sticky headers, with one group per row. getHeaderView draws the
 * group name as the header, and bindView fills a nested ListView in the row with that group's
 * entries through a DistrictAdapter. A tap on a nested entry reaches the CitySelectListener given
 * to the constructor by way of DistrictClickListener, which reads the listener field directly.
 */
package com.bradeno.lbc.app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.home.ChooseCityActivity;
import com.bradeno.lbc.app.home.addressutil.CityEntry;
import com.bradeno.lbc.component.stickylistheaders.StickyHeadersAdapter;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

public class CityGroupAdapter extends BaseListAdapter<ChooseCityActivity.CityGroup> implements StickyHeadersAdapter {

    /**
     * Package-visible so DistrictClickListener can call it. That class calls it without a null
     * check, so a listener must be supplied before any nested entry can be tapped.
     */
    CitySelectListener listener;

    public CityGroupAdapter(Context context, List<ChooseCityActivity.CityGroup> items, CitySelectListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        GroupHolder holder;
        // The header view is inflated once and its title TextView is cached in the view's tag, so
        // a recycled header only needs its text updated.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(Resources2.Layout.cityGroupHeader, parent, false);
            holder.title = (TextView) convertView.findViewById(Resources2.ColorRes.tvHeaderTitle);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        String city = getItem(position).getCityName();
        holder.title.setText(city);

        return convertView;
    }

    class GroupHolder {

        TextView title;
    }

    @Override
    public long getHeaderId(int position) {

        return position;
    }

    @Override
    public int getLayoutId() {
        return Resources2.Layout.cityGroupItem;
    }

    @Override
    public View bindView(int position, View view, BaseListAdapter<ChooseCityActivity.CityGroup>.ViewHolder holder) {
        ListView districtList = (ListView) holder.getView(Resources2.ColorRes.lvCities);
        List<CityEntry> cities = getItem(position).getCities();
        // The nested adapter is created on a row's first bind. On recycled rows it is reused and
        // given the new group's list through setData.
        if (districtList.getAdapter() == null) {
            districtList.setAdapter(new DistrictAdapter(context, cities));
        } else {
            ((BaseListAdapter) districtList.getAdapter()).setData(cities);
        }
        // A new listener is attached on every bind so that a click indexes the list of the group
        // this recycled row now shows.
        districtList.setOnItemClickListener(new DistrictClickListener(this, cities));
        return view;
    }

    public interface CitySelectListener {

        void onCitySelected(String cityName);
    }
}
