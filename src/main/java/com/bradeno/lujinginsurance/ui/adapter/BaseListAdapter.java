/*
 * Generic list adapter that keeps its rows in its own ArrayList and leaves row building to
 * subclasses through getItemView. Each mutator changes the list and then calls
 * notifyDataSetChanged so the attached list view redraws. The constructor copies a non-null
 * initial list through replaceAll, and a null list leaves the adapter empty.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bradeno.imagefetcher.ImageFetcher;
import com.bradeno.imagefetcher.ImageFetcherManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;

	protected ImageFetcher imageFetcher;

	protected List<T> items = new ArrayList<T>();

	public BaseListAdapter(Context context, List<T> items) {
		this.context = context;
		this.imageFetcher = ImageFetcherManager.getInstance().getImageFetcher(context.getApplicationContext());
		if (null != items) {
			replaceAll(items);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when rows are added or removed before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView);
	}

	public abstract View getItemView(int position, View convertView);

	public void add(T object) {
		items.add(object);
		notifyDataSetChanged();
	}

	public void addAll(List<T> collection) {
		items.addAll(collection);
		notifyDataSetChanged();
	}

	public void remove(T object) {
		items.remove(object);
		notifyDataSetChanged();
	}

	public void removeAt(int position) {
		items.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * Clears before copying, so afterwards the list holds exactly the given elements in their
	 * order.
	 */
	public void replaceAll(List<T> items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

}
