package com.bradeno.view.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items. A row is inflated from getItemLayout(position) (by
 * default getLayoutId(), or getLayoutResId()) and keeps a ViewHolder that caches its child
 * views; the subclass fills the row in bindView / convert / getItemView /
 * getView(int, View, ViewHolder), whichever it overrides. Rows of different layouts are reused
 * only for their own layout. The list given is kept, not copied.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;
    public Context adapterContext;
    public List<T> dataList;

    public BaseListAdapter(Context context, List<T> data) {
        this.context = context;
        this.adapterContext = context;
        this.dataList = data == null ? new ArrayList<T>() : data;
    }

    /**
     * holder of one row: finds a child view by id once and keeps it
     */
    public class ViewHolder {
        private final SparseArray<View> views = new SparseArray<View>();
        private final View convertView;
        final int layoutId;

        public ViewHolder(View convertView, int layoutId) {
            this.convertView = convertView;
            this.layoutId = layoutId;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public <V extends View> V findView(int id) {
            return getView(id);
        }

        public View getConvertView() {
            return convertView;
        }
    }

    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    /** the row layout of the item at position (by default getLayoutId()) */
    public int getItemLayout(int position) {
        return getLayoutId();
    }

    /** the holder of a new row */
    ViewHolder createHolder(View convertView, int layoutId) {
        return new ViewHolder(convertView, layoutId);
    }

    public View bindView(int position, View convertView, ViewHolder holder) {
        return convert(position, convertView, holder);
    }

    public View convert(int position, View convertView, ViewHolder holder) {
        return getItemView(position, convertView, holder);
    }

    public View getItemView(int position, View convertView, ViewHolder holder) {
        return getView(position, convertView, holder);
    }

    public View getView(int position, View convertView, ViewHolder holder) {
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = getItemLayout(position);
        ViewHolder holder = null;
        if (convertView != null && convertView.getTag() instanceof BaseListAdapter.ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
            // a row of another layout (view type) is not reused
            if (holder.layoutId != layoutId) {
                holder = null;
            }
        }
        if (holder == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = createHolder(convertView, layoutId);
            convertView.setTag(holder);
        } else {
            convertView = holder.getConvertView();
        }
        return bindView(position, convertView, holder);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        // a list's footer row (position getCount()) has no item
        return position >= 0 && position < getCount() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** replaces the items (the list itself is kept, not copied) */
    public void setData(List<T> data) {
        this.dataList = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void replaceData(List<T> data) {
        setData(data);
    }

    public void setItems(List<T> data) {
        setData(data);
    }

    /** appends the items */
    public void addData(List<T> data) {
        if (data != null) {
            if (dataList == null) {
                dataList = new ArrayList<T>();
            }
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<T> data) {
        addData(data);
    }

    public void clearItems() {
        if (dataList != null) {
            dataList.clear();
        }
        notifyDataSetChanged();
    }
}
