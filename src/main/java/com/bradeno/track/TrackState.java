/*
 * Holds the tracking rules, which are ViewVisitors grouped by page key, and binds them to the
 * views of registered activities. A bind creates one LayoutWatcher per remembered window root. The
 * watcher visits the views through the main-thread handler and schedules a debounced check after
 * each global layout. addActivity binds an activity immediately, and removeActivity unbinds it.
 * setEdits and updateEdits replace the rules and then schedule refreshAll on the main thread. Each
 * bound activity's window callback is wrapped; focus loss, and from API 18 a focus listener on
 * extra window roots, feeds new roots back into that activity's WindowState.
 */
package com.bradeno.track;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.bradeno.track.config.TrackConfig;
import com.bradeno.track.config.TrackMode;
import com.bradeno.track.data.SnapUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class TrackState {

	private static final String TAG="track.TrackState";
	/**
	 * Registered activities in the order they were added, guarded by locking this list; setEdits
	 * and updateEdits treat the entry at index 0 as the current activity.
	 */
	private List<WeakReference<Activity>> activityRefs=new ArrayList<>();

	/**
	 * Binding state per activity. Weak keys let the entry of a collected activity vanish even
	 * without removeActivity.
	 */
	final WeakHashMap<Activity, WindowState> viewStates;
	/**
	 * Maps a page key (activity class name plus SnapUtils page description) to a map from each
	 * visitor's events description to the visitor, so two visitors with the same description on
	 * one page leave only the last.
	 */
	private final Map<String, Map<String, ViewVisitor>> editsByPage;

	/**
	 * Bound to the main looper; watcher runs, delayed layout checks and posted refreshes all
	 * execute on the UI thread through it.
	 */
	private Handler mainHandler;

	/**
	 * Holder idiom: the singleton is created on the first getInstance call, and class
	 * initialization guarantees that happens once.
	 */
	private static class InstanceHolder {
		static TrackState instance = new TrackState();
	}

	public static TrackState getInstance() {
		return InstanceHolder.instance;
	}

	private TrackState() {
		editsByPage = new HashMap<>();
		viewStates = new WeakHashMap<>();
		mainHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * The reference is stored first, so the immediate bind is already covered by later refreshAll
	 * passes.
	 */
	public void addActivity(WeakReference<Activity> activityRef){
		synchronized (activityRefs) {
			activityRefs.add(activityRef);
		}
		if(activityRef!=null&&activityRef.get()!=null) {
			refreshActivity(activityRef.get());
		}
	}

	/**
	 * One pass removes both cleared references and every entry pointing at the same activity, so
	 * an activity added twice leaves entirely. Unbinding then restores the original window
	 * callback and cancels the watchers; failures there are only printed.
	 */
	public void removeActivity(WeakReference<Activity> activityRef){
		synchronized (activityRefs) {
			List<WeakReference<Activity>> removeActivitys=new ArrayList<>();
			for (WeakReference<Activity> activityRefs_f : activityRefs) {
				if(activityRefs_f.get()==null){
					removeActivitys.add(activityRefs_f);
				}
				if(activityRef!=null&&activityRefs_f.get()==activityRef.get()){
					removeActivitys.add(activityRefs_f);
				}
			}
			activityRefs.removeAll(removeActivitys);
		}
		try {
			if(activityRef!=null&&activityRef.get()!=null){
				unbindActivity(activityRef.get());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces all rules. Every watcher is cancelled and all window state is dropped, except the
	 * current activity's WindowState, which is put back so the extra roots it remembered stay
	 * watched. A refresh is then scheduled.
	 */
	public void setEdits(Map<String, List<ViewVisitor>> newEdits) {
		Log.d(TAG,"setEdits"+newEdits.entrySet().size());
		Activity currentActivity=null;
		synchronized (activityRefs) {
			if(activityRefs.size()>0){
				currentActivity=activityRefs.get(0).get();
			}
		}
		WindowState currentWindowState=null;
		synchronized (viewStates) {
			for (Map.Entry<Activity, WindowState> entry : viewStates.entrySet()) {
				// Keys are unique, so this ends as the current activity's state, or null when that
				// activity has none.
				currentWindowState=currentActivity!=null&&currentActivity==entry.getKey()?entry.getValue():currentWindowState;
				for (Map.Entry<Integer, LayoutWatcher> entry_d : entry.getValue().viewListeners.entrySet()) {
					LayoutWatcher watcher=entry_d.getValue();
					if(watcher!=null)watcher.cancel();
				}
			}
			viewStates.clear();
		}
		synchronized (editsByPage) {
			Map<String, Map<String, ViewVisitor>> newEditWithRefPage = new HashMap<>();
			// Example: in EVENT mode with current page A holding {x, y} and newEdits {A: [z], B:
			// [w]}, the result is A: {x, y, z}, B: {w}; in any other mode it is A: {z}, B: {w}.
			// The carried map is the same object, so z is added into it.
			if(TrackConfig.getInstance().getMode()== TrackMode.EVENT&&currentActivity!=null){
				String pagekey = currentActivity.getClass().getName()+SnapUtils.getPageDescription(currentActivity);
				if(currentActivity!=null&&editsByPage.containsKey(pagekey)){
					newEditWithRefPage.put(pagekey,editsByPage.get(pagekey));//event模式，先把刷新出来的事件清除(但是先把当前页面刷新出来的事件保存一份)
				}
			}

			for (Map.Entry<String, List<ViewVisitor>> pageEdit : newEdits.entrySet()) {
				if (!newEditWithRefPage.containsKey(pageEdit.getKey())) {
					newEditWithRefPage.put(pageEdit.getKey(), new HashMap<String, ViewVisitor>());
				}
				for (ViewVisitor visitor : pageEdit.getValue()) {
					newEditWithRefPage.get(pageEdit.getKey()).put(visitor.getEventsDescription(), visitor);
				}
			}
			editsByPage.clear();
			editsByPage.putAll(newEditWithRefPage);
		}
		// The state's rootId is already set, so the next bindEdits takes its rebuild branch and
		// watches every remembered root, not only the content parent.
		if(currentWindowState!=null&&currentActivity!=null){
			synchronized (viewStates) {
				viewStates.put(currentActivity,currentWindowState);
			}
		}

		scheduleRefresh();
	}

	/**
	 * Same merge as setEdits, but viewStates is kept: watchers are cancelled and left in their
	 * maps, and the next bind of each activity replaces them.
	 */
	public void updateEdits(Map<String, List<ViewVisitor>> currentEdits) {
		synchronized (viewStates) {
			for (Map.Entry<Activity, WindowState> entry : viewStates.entrySet()) {
				for (Map.Entry<Integer, LayoutWatcher> entry_d : entry.getValue().viewListeners.entrySet()) {
					LayoutWatcher watcher=entry_d.getValue();
					if(watcher!=null)watcher.cancel();
				}
			}
		}
		Activity currentActivity=null;
		synchronized (activityRefs) {
			if(activityRefs.size()>0){
				currentActivity=activityRefs.get(0).get();
			}
		}
		synchronized (editsByPage) {
			Map<String, Map<String, ViewVisitor>> newEditWithRefPage = new HashMap<>();
			if(TrackConfig.getInstance().getMode()== TrackMode.EVENT&&currentActivity!=null){
				String pagekey = currentActivity.getClass().getName()+SnapUtils.getPageDescription(currentActivity);
				if(currentActivity!=null&&editsByPage.containsKey(pagekey)){
					newEditWithRefPage.put(pagekey,editsByPage.get(pagekey));
				}
			}

			for (Map.Entry<String, List<ViewVisitor>> pageEdit : currentEdits.entrySet()) {
				if (!newEditWithRefPage.containsKey(pageEdit.getKey())) {
					newEditWithRefPage.put(pageEdit.getKey(), new HashMap<String, ViewVisitor>());
				}
				for (ViewVisitor visitor : pageEdit.getValue()) {
					newEditWithRefPage.get(pageEdit.getKey()).put(visitor.getEventsDescription(), visitor);
				}
			}
			editsByPage.clear();
			editsByPage.putAll(newEditWithRefPage);
		}

		scheduleRefresh();
	}

	/**
	 * Binding touches views, so it runs at once only when the caller is already on the main thread
	 * and is posted otherwise.
	 */
	private void scheduleRefresh() {
		if (Thread.currentThread() == mainHandler.getLooper().getThread()) {
			refreshAll();
		} else {
			mainHandler.post(new ScanRunnable(this));
		}
	}

	/**
	 * Iterates over a snapshot of the list while holding its lock; cleared references are skipped.
	 */
	final void refreshAll() {
		synchronized (activityRefs) {
			for (WeakReference<Activity> activityRef : new ArrayList<>(activityRefs)) {
				if(activityRef==null||activityRef.get()==null)continue;
				refreshActivity(activityRef.get());
			}
		}
	}
	/**
	 * Copies this page's rules under the lock, binds them, and then ensures the window callback
	 * wrapper is installed. A page with no rules still gets the wrapper, so focus loss is reported
	 * for it.
	 */
	private void refreshActivity(Activity activity) {
		final String activityName = activity.getClass().getName()+SnapUtils.getPageDescription(activity);
		Collection<ViewVisitor> activityEdits = null;
		List<ViewVisitor> currentVisitors=null;
		List<ViewVisitor> refVisitors=null;
		synchronized (editsByPage) {
			if (editsByPage.containsKey(activityName)) {
				activityEdits =editsByPage.get(activityName).values();
			}
			currentVisitors=activityEdits==null?null:new ArrayList<>(activityEdits);
			refVisitors=activityEdits==null?null:new ArrayList<>(activityEdits);
		}

		if (currentVisitors != null) {
			try {
				bindEdits(activity, currentVisitors);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This second bind finds rootId already set, so it cancels the watchers the first bind
		// created and builds fresh ones on all remembered roots.
		if(refVisitors!=null){
			try {
				bindEdits(activity, refVisitors);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			wrapWindowCallback(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * On the first bind of an activity, only the content parent is watched and it is recorded as
	 * the root. Later binds cancel every watcher and create one per remembered root that is still
	 * alive, pruning cleared references. Watchers are keyed by the view's hashCode, so two roots
	 * with equal hashes keep only the last.
	 */
	private void bindEdits(Activity activity, List<ViewVisitor> visitors) throws Exception {
		synchronized (viewStates) {
			if (!viewStates.containsKey(activity)) {
				viewStates.put(activity,new WindowState(activity));
			}
			WindowState state = viewStates.get(activity);
			if(state!=null){
				if(state.rootId==null) {
					// For a finishing activity this is null; the resulting exception propagates to
					// refreshActivity, which prints it.
					View rootView = ViewSnapshot.getContentView(activity);
					state.rootId=rootView.hashCode();
					state.viewRefs.add(new WeakReference<>(rootView));
					state.viewListeners.put(rootView.hashCode(), new LayoutWatcher(activity, rootView, visitors, mainHandler));
				}else{
					for (Map.Entry<Integer, LayoutWatcher> entry : state.viewListeners.entrySet()) {
						entry.getValue().cancel();//取消上次状态中所有view的watcher
					}
					state.viewListeners.clear();
					Iterator<WeakReference<View>> iterator = state.viewRefs.iterator();
					while (iterator.hasNext()) {
						WeakReference<View> viewRef =iterator.next();
						View vi = viewRef.get();
						if (null != vi) {
							state.viewListeners.put(viewRef.get().hashCode(), new LayoutWatcher(activity, vi, visitors, mainHandler));
						} else {
							iterator.remove();
						}
					}
				}
			}
		}
	}

	/**
	 * Only an activity that has state is touched: its original callback is restored, its watchers
	 * are cancelled, and its state is removed.
	 */
	private void unbindActivity(Activity activity) throws Exception {
		synchronized (viewStates) {
			WindowState state = viewStates.get(activity);
			if (state != null) {
				unwrapWindowCallback(activity);
				for (Map.Entry<Integer, LayoutWatcher> entry_d:state.viewListeners.entrySet()) {
					LayoutWatcher layoutWatcher=entry_d.getValue();
					layoutWatcher.cancel();
				}
				viewStates.remove(activity);
			}
		}
	}

	/**
	 * The instanceof check makes repeated calls, such as the one on every global layout, install a
	 * single wrapper.
	 */
	private static void wrapWindowCallback(Activity activity) throws Exception {
		Window.Callback callback = activity.getWindow().getCallback();
		if (!(callback instanceof WindowCallbackWrapper)) {
			activity.getWindow().setCallback(new WindowCallbackWrapper(callback, new LoseFocusHandler(activity)));
		}
	}

	/**
	 * Reads all window roots through reflection, using WindowManagerGlobal from API 17 and the
	 * private WindowManagerImpl fields before that, and takes the last one. If that root is the
	 * activity's own decor, there is no extra window and null is returned. Otherwise, from API 18,
	 * a focus listener is added to that root as well. Reflection failures, including an empty name
	 * array, are printed and leave the result null.
	 */
	static View findRootView(Activity activity, View decor) throws Exception {
		View root = null;
		try {
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
				Class wmgClazz=Class.forName("android.view.WindowManagerGlobal");

				Method getViewRootNames=wmgClazz.getDeclaredMethod("getViewRootNames");

				Method getInstance=wmgClazz.getDeclaredMethod("getInstance");
				Object objInstance=getInstance.invoke(null);

				String[] viewNames=(String[]) getViewRootNames.invoke(objInstance);

				Method getRootView=wmgClazz.getDeclaredMethod("getRootView",String.class);
				root= (View) getRootView.invoke(objInstance, viewNames[viewNames.length-1]);
				if (root == decor) {//判断当前的这个view是否是根view
					root = null;
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					addWindowFocusListener(activity, root, decor);//在 API 18 及以上给该根view添加失去焦点监听
				}
			}else {
				Class wmikClazz = Class.forName("android.view.WindowManagerImpl");
				Field mviewsFied = wmikClazz.getDeclaredField("mViews");     //获取对象的属性
				mviewsFied.setAccessible(true);//给属性设置可访问性

				Class wmilClazz = Class.forName("android.view.WindowManagerImpl$CompatModeWrapper");
				Field wmgViews = wmilClazz.getDeclaredField("mWindowManager");
				wmgViews.setAccessible(true);

				WindowManager wmgr = activity.getWindow().getWindowManager();//获取 activity 的 window manager
				Object windowManager = wmgViews.get(wmgr);
				View[] roots = (View[]) mviewsFied.get(windowManager);//根据windowManager获取所有的根view

				root = roots.length > 0 ? roots[roots.length - 1] : null;//在所有的根view中找到最后一个
				if (root == decor) {//判断当前的这个view是否是根view
					root = null;
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					addWindowFocusListener(activity, root, decor);//在 API 18 及以上给该根view添加失去焦点监听
				}
			}
		}catch (Throwable e){
			e.printStackTrace();
		}
		return root;
	}

	/**
	 * The listener goes on the extra root but receives the decor, so its later lookup still
	 * recognises the activity's own window.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)//版本要求
	private static void addWindowFocusListener(Activity activity, View root, View root_cur) throws Exception {
		root.getViewTreeObserver().addOnWindowFocusChangeListener(new WindowFocusListener(activity,root_cur));
	}

	/**
	 * Only a wrapper installed by wrapWindowCallback is replaced, and it is replaced by the
	 * callback it wrapped.
	 */
	private static void unwrapWindowCallback(Activity activity) {
		Window.Callback callback = activity.getWindow().getCallback();
		if (null != callback && callback instanceof WindowCallbackWrapper) {
			activity.getWindow().setCallback(((WindowCallbackWrapper) callback).getWrapped());
		}
	}

	/**
	 * Remembers the roots seen so far (the content parent first, then roots found on focus loss),
	 * the content parent's hash once bound, and the watcher per root hash. The activity argument
	 * is not stored.
	 */
	static class WindowState {
		List<WeakReference<View>> viewRefs=new ArrayList<>();
		private Integer rootId=null;
		private Map<Integer, LayoutWatcher> viewListeners;

		public WindowState(Activity activity) {
			viewListeners = new HashMap<>();
		}
	}

	/**
	 * Binds one visitor list to one root view. The constructor registers for global layouts and
	 * posts itself, so the visitors first run on a later main-loop turn. Every layout re-arms a
	 * 150 ms LayoutCheckRunnable. Cancellation ends in detach, which run performs on the handler
	 * thread.
	 */
	static class LayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener, Runnable {
		private final List<ViewVisitor> edits;//界面事件监听器
		WeakReference<Activity> activityRef;
		final WeakReference<View> viewRef;

		private final Handler handler;
		/**
		 * Cleared by detach, after which run does nothing.
		 */
		private boolean attached;
		/**
		 * Written by cancel, which setEdits and updateEdits may call off the main thread, and read
		 * by run on the main thread.
		 */
		private volatile boolean cancelled;

		public LayoutWatcher(Activity activity, View root, List<ViewVisitor> visitors, Handler handler) {
			this.activityRef = new WeakReference<>(activity);
			this.edits = visitors;
			this.viewRef = new WeakReference<View>(root);
			this.handler = handler;
			this.attached = true;
			this.cancelled = false;

			final ViewTreeObserver observer = root.getViewTreeObserver();
			// With a dead observer the watcher still performs its posted visit but never hears
			// about layouts.
			if (observer.isAlive()) {
				observer.addOnGlobalLayoutListener(this);
			}
			this.handler.post(this);
		}

		@Override
		public void onGlobalLayout() {
			if(activityRef==null){
				detach();
				return;
			}
			if(activityRef.get()==null){
				detach();
				return;
			}

			final Activity activity = activityRef.get();
			if (null != activity && !activity.isFinishing() && viewRef.get()!=null) {
				try {
					// Removing before posting debounces: layouts less than 150 ms apart keep
					// pushing the check back, so a burst produces one check.
					handler.removeCallbacks(checkRunnable);
					handler.postDelayed(checkRunnable, 150);
					TrackState.wrapWindowCallback(activity);//确保当前activity的window设置了回调包装
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				detach();
			}
		}
		private Runnable checkRunnable=new LayoutCheckRunnable(this);

		@Override
		public void run() {
			if (attached) {
				if(activityRef==null){
					detach();
					return;
				}
				if(activityRef.get()==null){
					detach();
					return;
				}

				final Activity activity = activityRef.get();
				final View rootView=viewRef.get();
				if (null != rootView && !cancelled) {
					// Each visitor is given the current page key and then walks the root's tree.
					for (ViewVisitor visitor : edits) {
						visitor.setActivityName(activity.getClass().getName()+ SnapUtils.getPageDescription(activity));
						visitor.visit(rootView);
					}
				} else {
					detach();
				}
			}
		}

		/**
		 * Drops any pending check and posts run, which sees cancelled and detaches on the main
		 * thread. The watcher stays in its map until the next bind clears it.
		 */
		public void cancel() {
			cancelled = true;
			handler.removeCallbacks(checkRunnable);
			handler.post(this);
		}

		/**
		 * attached guards the listener removal and the delegate restore, so a repeat call only
		 * clears the pending check.
		 */
		private void detach() {
			handler.removeCallbacks(checkRunnable);
			if (attached) {
				final View rootView = viewRef.get();
				if (null != rootView) {
					final ViewTreeObserver observer = rootView.getViewTreeObserver();
					if (observer.isAlive()) {
						// removeGlobalOnLayoutListener is the name of the same call before API 16.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							observer.removeGlobalOnLayoutListener(this);
						} else {
							observer.removeOnGlobalLayoutListener(this);
						}
					}
				}
				for (ViewVisitor visitor : edits) {
					visitor.restoreDelegates();
				}
			}
			attached = false;
		}
	}
}
