package com.bradeno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * List that shows all its rows (for a list inside a scroll view). onScroll, forwarded by the
 * screen's scroll listener, keeps the last visible position. With an OnRefreshListener, a pull
 * down from the first row refreshes and a pull up from the last row loads more.
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /** pull distance, in pixels, that starts a refresh or a load */
    private static final int PULL_DISTANCE = 120;

    private int lastVisiblePosition;
    private OnRefreshListener refreshListener;
    private float downY;

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size makes the list measure every row
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** A refresh has ended; the list shows no refresh header, so its rows are all it shows. */
    public void onRefreshComplete() {
    }

    /** A load has ended; the rows it added are shown by the adapter. */
    public void onLoadMoreComplete() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && refreshListener != null) {
            float pulled = event.getY() - downY;
            if (pulled > PULL_DISTANCE && getFirstVisiblePosition() == 0) {
                refreshListener.onRefresh();
            } else if (-pulled > PULL_DISTANCE && getLastVisiblePosition() == getCount() - 1) {
                refreshListener.onLoadMore();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;
    }
}
