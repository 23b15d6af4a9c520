/*
 * Handles the focus-loss signal from the activity's wrapped window callback. It finds the last
 * window root for the activity and narrows it to that window's content parent. It then stores the
 * root in the activity's WindowState, so the next bind also puts a watcher on it. Finally it
 * notifies EventManager in EVENT mode, or refreshes every tracked activity in other modes.
 */
package com.bradeno.track;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bradeno.track.config.TrackConfig;
import com.bradeno.track.config.TrackMode;

import java.lang.ref.WeakReference;

final class LoseFocusHandler implements WindowCallbackWrapper.OnFocusLostListener {
	final Activity activity;

	LoseFocusHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusLost() {
		Log.d("track.TrackState",activity.getLocalClassName()+"LoseFocusListener loseFocus");
		View root = null;
		try {
			root = TrackState.findRootView(activity, activity.getWindow().getDecorView());//这是立即获取当前的activity中最后一个根view
			root=ViewSnapshot.getContentViewOf(root);//过滤掉系统根view
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null root skips everything, for example when the last window is the activity's own
		// decor (findRootView then returns null) or when the lookup threw.
		if (root != null) {
			TrackState.WindowState state=TrackState.getInstance().viewStates.get(activity);
			if(state!=null){
				state.viewRefs.add(new WeakReference<>(root));
			}
			if(TrackConfig.getInstance().getMode()== TrackMode.EVENT){
				Log.e("track.TrackState", "EventManager.instance().onWindowStateChanged(root);");
				EventManager.instance().onWindowStateChanged(root);
			}else{
				TrackState.getInstance().refreshAll();
			}
		}
	}
}
