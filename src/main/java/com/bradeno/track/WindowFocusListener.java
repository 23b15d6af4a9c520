/*
 * Listens on an extra window root that findRootView found. When that window loses focus, it finds
 * the last root again and narrows it to that window's content parent. It then records the root in
 * the activity's WindowState and reports it to EventManager in EVENT mode, or refreshes every
 * tracked activity in other modes.
 */
package com.bradeno.track;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bradeno.track.config.TrackConfig;
import com.bradeno.track.config.TrackMode;

import java.lang.ref.WeakReference;

final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
	final Activity activity;
	final View view;

	WindowFocusListener(Activity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!hasFocus) {
			View root = null;
			try {
				// view is the activity's decor, so the lookup returns null when no other window is
				// on top. Any exception skips the rest of the report.
				root = TrackState.findRootView(activity, view);			//找到最后一个根view
				root=ViewSnapshot.getContentViewOf(root);				//过滤掉系统根view
				TrackState.WindowState state=TrackState.getInstance().viewStates.get(activity);
				if(state!=null){
					state.viewRefs.add(new WeakReference<>(root));
				}
				if(TrackConfig.getInstance().getMode()== TrackMode.EVENT){
					EventManager.instance().onWindowStateChanged(root);
				}else{
					TrackState.getInstance().refreshAll();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
