/*
 * Feeds GridItem entries into a grid. setItems fills the adapter's own list, and getCount and
 * getGridItem read that list by position. getView inflates a new cell or reuses a recycled one,
 * looks up its title and icon through ViewHolders.get, and fills them from the item at that
 * position. When an item has no title, its cell is shown blank and disabled, so it can serve as a
 * filler slot.
 */
package tf56.wallet.component.wallet_grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tf56.wallet.AppResources;

public class GridAdapter extends BaseAdapter
{
	private Context context;

	private List<GridItem> items = new ArrayList<GridItem>();

	public GridAdapter(Context context)
	{
		this.context = context;
	}

	public void setItems(List<GridItem> items)
	{
		// The list is cleared and refilled rather than replaced, so later changes to the caller's
		// list do not reach the adapter.
		this.items.clear();
		this.items.addAll(items);
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int arg0)
	{
		return getGridItem(arg0);
	}

	public GridItem getGridItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int arg0)
	{
		// The position doubles as the id, so ids are stable only while setItems is not called
		// again.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v = convertView;
		if (v == null)
		{
			v = LayoutInflater.from(context).inflate(AppResources.LayoutResources.gridItem, parent, false);
		}
		TextView txt = (TextView) ViewHolders.get(v, AppResources.IdResources.gridItemTitle);
		ImageView imgv = (ImageView) ViewHolders.get(v, AppResources.IdResources.gridItemIcon);
		if (getGridItem(position).icon != null)
		{
			imgv.setImageDrawable(getGridItem(position).icon);
		}else{
			// A recycled cell keeps its last image, so when an item has no icon the image is
			// cleared with resource 0.
			imgv.setImageResource(0);
		}
		if (getGridItem(position).title != null)
		{
			txt.setText(getGridItem(position).title);
			v.setEnabled(true);
		}else{
			txt.setText("");
			v.setEnabled(false);
		}
		return v;
	}
}
