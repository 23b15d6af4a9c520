package com.bradeno.view.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * List adapter (see BaseListAdapter) whose rows may also be filled through
 * getView(int, View, ItemHolder).
 */
public abstract class CommonAdapter<T> extends BaseListAdapter<T> {

    public Context mContext;
    public List<T> datas;

    public CommonAdapter(Context context, List<T> data) {
        super(context, data);
        this.mContext = context;
        this.datas = this.dataList;
    }

    /**
     * the holder the rows get (the same holder under the name some subclasses use)
     */
    public class ItemHolder extends ViewHolder {
        public ItemHolder(View convertView, int layoutId) {
            super(convertView, layoutId);
        }
    }

    @Override
    ViewHolder createHolder(View convertView, int layoutId) {
        return new ItemHolder(convertView, layoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        return getView(position, convertView, (ItemHolder) holder);
    }

    public View getView(int position, View convertView, ItemHolder holder) {
        return convertView;
    }

    /** adds one item */
    public void add(T item) {
        dataList.add(item);
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<T> data) {
        super.setData(data);
        this.datas = this.dataList;
    }

    public void clearData() {
        clearItems();
    }
}
