/*
 * Runs the delayed check a LayoutWatcher schedules 150 ms after a global layout. If the watched
 * activity is alive and not finishing and its view still exists, it reports the change to
 * EventManager in EVENT mode; in any other mode it rebinds every tracked activity through
 * TrackState.refreshAll.
 */
package com.bradeno.track;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bradeno.track.config.TrackConfig;
import com.bradeno.track.config.TrackMode;

class LayoutCheckRunnable implements Runnable {
	final TrackState.LayoutWatcher owner;

	LayoutCheckRunnable(TrackState.LayoutWatcher owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Log.d("track.TrackState", "onGlobalLayout");
		Activity activity=owner.activityRef.get();
		if(activity!=null&&!activity.isFinishing()&&owner.viewRef.get()!=null){//确保当前上下文不能为空
			// The activity's content parent counts as a page-level change; any other watched root,
			// such as one found on focus loss, is reported as a change to that single view.
			if(ViewSnapshot.getContentView(activity)==owner.viewRef.get()){
				if(TrackConfig.getInstance().getMode()== TrackMode.EVENT){
					EventManager.instance().onActivityLayoutChanged();
				}else{
					TrackState.getInstance().refreshAll();
				}
			}else{
				if(TrackConfig.getInstance().getMode()== TrackMode.EVENT){
					EventManager.instance().onViewLayoutChanged((View) owner.viewRef.get());
				}else{
					TrackState.getInstance().refreshAll();
				}

			}
		}
	}
}
