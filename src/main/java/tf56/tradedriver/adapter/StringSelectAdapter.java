/*
 * Adapter for a list of strings where at most one value is highlighted. getView binds each string
 * into select_goods_item and compares it with selectedItem to choose the row background.
 * setSelectedItem only stores the value; rows change only when they are next bound.
 */
package tf56.tradedriver.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvedex.project.uc.R;

import java.util.List;

public class StringSelectAdapter extends BaseAdapter {

    private List<String> items = null;
    private Activity activity = null;
    /**
     * Compared by equals, so duplicate strings in the list are all highlighted together.
     */
    private String selectedItem = null;

    public StringSelectAdapter(Activity activity, List<String> aList) {
        this.items = aList;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_goods_item, null);
            holder = new ItemHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        holder.title.setText(items.get(position));
        // Looked up on every bind rather than cached in the holder.
        View layView = convertView.findViewById(R.id.lay_view);
        // With no selection, the background is left untouched, so a recycled row keeps the
        // background it already had.
        if (!TextUtils.isEmpty(selectedItem)) {
            // For example, with "A" selected, row "A" gets the station_item_select colour and
            // every other row gets the btn_station_select drawable.
            if (selectedItem.equals(items.get(position))) {
                layView.setBackgroundResource(R.color.station_item_select);
            } else {
                layView.setBackgroundResource(R.drawable.btn_station_select);
            }
        }
        return convertView;
    }
    
    /**
     * A null or empty value turns highlighting off for newly bound rows; views already on screen
     * keep their background until they are bound again.
     */
    public void setSelectedItem(String selectItem) {
        this.selectedItem = selectItem;
    }

    /**
     * Holds the title view so recycled rows skip findViewById.
     */
    private static class ItemHolder {
    	TextView title;
    }

	/**
	 * One Toast is reused, built with the Activity, so repeated calls swap its text rather than
	 * stacking toasts.
	 */
	protected Toast toast;
	protected void showToast(String str) {
		if (toast == null) {
			toast = Toast.makeText(activity, str, Toast.LENGTH_SHORT);
		} else {
			toast.setText(str);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}
}
