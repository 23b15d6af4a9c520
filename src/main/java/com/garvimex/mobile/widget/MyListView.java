package com.garvimex.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list that refreshes when pulled down from its top (OnRefreshListener). firstVisibleItem is
 * kept up to date by the screen's scroll listener.
 */
public class MyListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /** pull distance, in pixels, that starts a refresh */
    private static final int PULL_DISTANCE = 120;

    public int firstVisibleItem;
    private OnRefreshListener refreshListener;
    private float downY = -1;

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = firstVisibleItem == 0 ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && firstVisibleItem == 0 && event.getY() - downY > PULL_DISTANCE && refreshListener != null) {
                    refreshListener.onRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
