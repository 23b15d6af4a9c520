/*
 * Records a view hierarchy into an EventPath. recordView stamps the path with the page key and the
 * root's hash. fillViewTree then walks the tree depth first and stores one node per view, keyed by
 * hashCode, holding the id, resource name, index among like siblings, class chain and child
 * hashes. The path recorded last time for the same root serves as the reference. The walk succeeds
 * only if every node either has index -1 or already existed there. Static helpers locate an
 * activity's content parent and unwrap popup roots for TrackState and the focus listeners.
 */
package com.bradeno.track;

import android.app.Activity;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bradeno.track.data.ResourceLookup;
import com.bradeno.track.data.SnapUtils;
import com.bradeno.track.data.ViewMatcher;
import com.bradeno.track.entity.EventPath;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ViewSnapshot {

	private static final String TAG="track.ViewSnapshot";
	/**
	 * Upper bound on cached class names; past it the LruCache evicts the least recently used
	 * entry.
	 */
	private static final int MAX_CACHE_SIZE = 255;
	private ResourceLookup resolver;
	private final ClassNameCache classNameCache;
	/**
	 * Roots recorded so far, and per root hash the path recorded for it last; recordView prunes
	 * both on every call.
	 */
	private List<WeakReference<View>> viewRefs=new ArrayList<>();
	private List<Pair<Integer,EventPath>> viewPairs=new ArrayList<>();

	/**
	 * Looked up by name so the support RecyclerView is recognised when present; it stays null
	 * otherwise.
	 */
	private static Class recyclerViewClass=null;
	static{
		try{
			recyclerViewClass=Class.forName("android.support.v7.widget.RecyclerView");
		}catch(Throwable e){}
	}

	private static class SnapshotHolder {
		static ViewSnapshot instance = new ViewSnapshot();
	}

	public static ViewSnapshot getInstance() {
		return SnapshotHolder.instance;
	}


	private static class ClassNameCache extends LruCache<Class<?>,String> {

		@Override
		protected String create(Class<?> key) {
			return getClassName(key);
		}

		public ClassNameCache(int maxSize) {
			super(maxSize);
		}

		protected String getClassName(Class<?> klass) {
			return klass.getName();
		}
	}

	private ViewSnapshot() {
		classNameCache = new ClassNameCache(MAX_CACHE_SIZE);
	}

	public void setResolver(ResourceLookup resourceLookup) {
		resolver = resourceLookup;
	}

	/**
	 * Null input returns true and records nothing, as does any exception. Example: the first call
	 * for a root finds no earlier path, so fillViewTree returns false. A second call with the same
	 * unchanged tree uses the first path as its source and can return true.
	 */
	public boolean recordView(Activity rootActivity, View rootView, EventPath aPath) {
		if (aPath == null || rootActivity == null || rootView == null) {
			return true;
		}
		try {
			List<Integer> viewIds=new ArrayList<>();
			// The hashes of all live roots are collected before the current root's own reference
			// is removed, so its earlier pair is still found below; the reference is then re-added
			// once at the end.
			for (Iterator<WeakReference<View>> iterator =  viewRefs.iterator(); iterator.hasNext();) {
				WeakReference<View> viewRef =iterator.next();
				if(viewRef.get()!=null){
					viewIds.add(viewRef.get().hashCode());
					if(viewRef.get()==rootView) {
						iterator.remove();
					}
				}else{
					iterator.remove();
				}
			}
			aPath.setActivityName(rootActivity.getClass().getName()+SnapUtils.getPageDescription(rootActivity));
			aPath.addViewId(rootView.hashCode());
			EventPath source=null;
			for (Iterator<Pair<Integer,EventPath>> iterator = viewPairs.iterator(); iterator.hasNext();) {
				Pair<Integer, EventPath> pair = iterator.next();
				if(!viewIds.contains(pair.first)){
					iterator.remove();
				}else if(pair.first==rootView.hashCode()){
					source=pair.second;
					iterator.remove();
				}
			}
			boolean suc=fillViewTree(aPath, rootView,source);
			viewPairs.add(new Pair<Integer, EventPath>(rootView.hashCode(),aPath));
			viewRefs.add(new WeakReference<View>(rootView));
			return suc;
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Throwable t){
			t.printStackTrace();
		}
		return true;
	}

	private boolean fillViewTree(EventPath aPath, View rootView, EventPath source) throws IOException {
		boolean result=false;
		boolean allRootChild=true;
		EventPath.PathNode itemView=new EventPath.PathNode();
		itemView.setViewId(rootView.getId());
		itemView.setIndex(indexInParent(rootView.getParent(), rootView));
		itemView.setViewName(getResourceName(rootView));
		// The class chain runs from the view's own class up to, but excluding, Object.
		for (Class<?> klass = rootView.getClass(); Object.class != klass && null != klass; klass = klass.getSuperclass()) {
			itemView.getClassNames().add(classNameCache.get(klass));
		}
		if(rootView instanceof ViewGroup){
			ViewGroup group=((ViewGroup)rootView);
			int childCount=group.getChildCount();
			for(int i=0;i<childCount;i++){
				View child=group.getChildAt(i);
				if(child!=null){
					itemView.getChildIds().add(child.hashCode());
				}
			}
		}
		aPath.getNodes().put(rootView.hashCode(), itemView);					//把视图存入路径

		// Success is computed bottom up: one failing descendant fails every ancestor, and without
		// a source every node fails.
		if (rootView instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) rootView;
			final int childCount = group.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View childView = group.getChildAt(i);
				if (null != childView && !fillViewTree(aPath, childView,source)) {
					allRootChild=false;
				}
			}
		}
		// 所有子节点都成功，且上次的路径中该节点索引为-1或已存在时才算成功
		if (allRootChild && null != source
				&& (itemView.getIndex().intValue()==-1||source.getNodes().containsKey(rootView.hashCode()))) {
			result = true;
		}
		return result;
	}

	/**
	 * 从上到下，找到baseView
     */
	private int indexInParent(ViewParent parent, View baseView) {
		// The index counts earlier siblings that ViewMatcher matches to this view's class name and
		// that share its resource name; a view without a resource name accepts any name. Example:
		// after two such siblings the view gets 2. Children of adapter views and RecyclerView get
		// -1, as does a view never found.
		int index = -1;
		if ((null != parent) && (parent instanceof ViewGroup)) {
			ViewGroup vGroup = (ViewGroup) parent;
			int count = 0;
			String baseViewRName = getResourceName(baseView);
			String baseViewClassName = classNameCache.get(baseView.getClass());
			for (int i = 0, len = vGroup.getChildCount(); i < len; ++i) {
				View child = vGroup.getChildAt(i);
				if (ViewMatcher.matches(child,baseViewClassName)) {

					String rName = getResourceName(child);
					if (null == baseViewRName || baseViewRName.equals(rName)) {
						if (child == baseView) {
							if(parent instanceof ListView) {
								// Example: with 1 header, 1 footer and 5 children, counts 1 to 3
								// give -1, while count 0 or 4 keeps its count.
								if(count>=((ListView)parent).getHeaderViewsCount()&&count<vGroup.getChildCount()-((ListView)parent).getFooterViewsCount()){
									index=-1;
								}else{
									index=count;
								}
							}else if(parent instanceof AdapterView){
								index=-1;
							}else if(null!=recyclerViewClass&&recyclerViewClass.isAssignableFrom(parent.getClass())) {
								index=-1;
							}else {
								index = count;
							}
							break;
						} else {
							++count;
						}
					}
				}
			}
		}
		return index;
	}

	/**
	 * 获取view的resourceid对应的name
     */
	private String getResourceName(View itemView) {
		String viewId;
		int id = itemView.getId();
		// -1 is View.NO_ID, so a view without an id yields null.
		if (-1 == id) {
			viewId = null;
		} else {
			// setResolver must have run before any view with an id is recorded. An id the resolver
			// cannot name falls back to its decimal string.
			viewId = resolver.getResourceName(id);
			if (TextUtils.isEmpty(viewId)) {
				viewId = String.valueOf(id);
			}
		}
		return viewId;
	}

	/**
	 * Returns the parent of android.R.id.content, or null for a null or finishing activity or when
	 * that view is missing.
	 */
	public static View getContentView(Activity activity) {
		View view=null;
		if(null!=activity&&!activity.isFinishing()){
			View rootView=activity.findViewById(android.R.id.content);
			if(null!=rootView){
				view= (View) rootView.getParent();
			}
		}
		return view;
	}

	/**
	 * A root with a content view yields that view's parent. A PopupWindow inner-class root is
	 * first unwrapped through single-child frames, and the parent of the result is returned. Any
	 * other root, or null, gives null.
	 */
	public static View getContentViewOf(View message){
		View view=null;
		if(null!=message){
			View root=message.findViewById(android.R.id.content);
			if(root==null){
				if(message.getClass().getName().startsWith("android.widget.PopupWindow$")){
					view=(View)unwrapPopup(message) .getParent();
				}
			}else{
				view=(View)root.getParent();
			}
		}
		return view;
	}

	/**
	 * Descends while the view is a PopupWindow inner class with exactly one child, and returns the
	 * first view where that stops.
	 */
	private static View unwrapPopup(View popupContent) {
		if (popupContent.getClass().getName().startsWith("android.widget.PopupWindow$")) {
			if (popupContent instanceof ViewGroup) {
				ViewGroup frame = (ViewGroup) popupContent;
				if (1 == frame.getChildCount()) {
					return unwrapPopup(frame.getChildAt(0));
				}
			}
		}
		return popupContent;
	}
}
