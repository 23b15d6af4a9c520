/*
 * Caches a list item's child views in a SparseArray stored as the item view's tag, so findViewById
 * runs once per id for each recycled item view.
 */
package com.bradeno.baselib.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的子视图缓存：在 convertView 的 tag 中保存按 id 找到的子视图。
 */
public class ViewHolderUtil {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View convertView, int id) {
		// The tag must be unset or set only by this method; any other tag object fails this cast.
		SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
		if (holder == null) {
			holder = new SparseArray<View>();
			convertView.setTag(holder);
		}
		View child = holder.get(id);
		if (child == null) {
			child = convertView.findViewById(id);
			holder.put(id, child);
		}
		return (T) child;
	}
}
