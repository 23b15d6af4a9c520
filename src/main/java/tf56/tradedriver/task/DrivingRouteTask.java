/*
 * Draws a driving route on a map and then notifies a handler. doInBackground does no work, so the
 * task only serves to run drawRoute and the notification in onPostExecute on the UI thread. The
 * notification is a message with what set to 10, sent to the handler given at construction if that
 * handler is not null.
 */
package tf56.tradedriver.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteTask extends AsyncTask<Void, Integer, Void> {
	private Handler handler;
	private BaiduMap map;
	private DrivingRouteLine route;

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		drawRoute();
		notifyRouteDrawn(result);
	}
	
	public DrivingRouteTask(Handler h, Context context, BaiduMap m, DrivingRouteLine r) {
		handler = h;
		map = m;
		route = r;
	}

	protected Void drawRoute(Void... params) {
    	// The overlay becomes the map's marker click listener, replacing any earlier one, before
    	// the route is added and the view is zoomed to fit it.
    	DrivingRouteOverlay overlay = new DrivingRouteOverlay(map);
    	map.setOnMarkerClickListener(overlay);
    	overlay.setData(route);
    	overlay.addToMap();
    	overlay.zoomToSpan();
    	
    	return null;
    }
    
    protected void notifyRouteDrawn(Void result) {
        if (handler != null) {
        	Message msg = new Message();
        	msg.what = 10;
        	
			handler.sendMessage(msg);
		}
    }
}
