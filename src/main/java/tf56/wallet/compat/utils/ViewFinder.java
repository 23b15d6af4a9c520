/*
 * Finds child views by id and keeps them in a SparseArray stored as the root view's tag, so repeat
 * lookups skip the view-tree search.
 */
package tf56.wallet.compat.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
	// Caches looked-up child views in the root view's tag
	public static <T extends View> T findViewCached(View root, int id){
		@SuppressWarnings("unchecked")
		SparseArray<View> tag = (SparseArray<View>) root.getTag();
		if(tag == null){
			tag = new SparseArray<View>();
			root.setTag(tag);
		}
		
		View child = tag.get(id);
		if(child == null){
			child = root.findViewById(id);
			// Ids that are not found are not cached, so each later call searches the tree again.
			if(child != null){
				tag.put(id, child);
			}
		}
		return (T) child;
	}
}
