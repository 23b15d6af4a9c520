package tf56.tradedriver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * The older goods and station lists: a list refreshed by pulling it down from its top (the
 * pull-down list of com.garvimex.mobile.widget.MyListView, with its OnRefreshListener). The
 * screens hand it their scroll position and the time of the last refresh.
 */
public class MyListView extends com.garvimex.mobile.widget.MyListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called from the screen's scroll listener; the pull-down only starts at the top. */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    /** The time of the last refresh, told with the list (its description). */
    public void setRefreshTime(String time) {
        setContentDescription(time);
    }

    /** A refresh has ended; time is when. */
    public void onRefreshComplete(String time) {
        setRefreshTime(time);
    }
}
