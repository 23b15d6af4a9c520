/*
 * A ListView that puts a SearchHeaderView at the top, whose content grows as the user drags down
 * at the start of the list, and shows a load-more footer on demand at the end. onTouchEvent
 * records the press and last y positions. Drags at the first position feed updateHeaderHeight, and
 * both releases and onScroll check shouldLoadMore. A load fires once and sets loading; further
 * loads wait until the caller reports the result through setHasFooter, which resets loading and
 * adds or removes the footer.
 */
package com.bradeno.lbc.app.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;

/**
 * 搜索界面的listView
 *
 */
public class SearchBarHiddenListView extends ListView implements AbsListView.OnScrollListener {

    SearchHeaderView headerView;
    private TextView headerTitle;

    private LinearLayout footerContainer;
    private View footerView;

    /**
     * Finger movement is divided by this before it reaches the header, so a 36 px drag grows the
     * header by 20 px.
     */
    private static final float PULL_RESISTANCE = 1.8f;
    private boolean headerFlag = false;
    /**
     * -1 marks that no gesture is in progress; isScrollingDown then uses releasedScrollingDown
     * instead.
     */
    private float lastY = -1.0f;
    private float pressY = 0;
    /**
     * Direction of the last finished gesture: true when it ended at or above where it started.
     */
    private boolean releasedScrollingDown = true;


    private boolean loadMoreEnabled = true;
    /**
     * 是否加载新数据,该变量作用:防止多次加载
     */
    private boolean loading = false;
    /**
     * 加载更多的回调
     */
    private OnLoadMoreListener loadMoreListener;
    /**
     * 是否有更多
     */
    private boolean hasFooter = false;

    OnPullListener pullListener;

    public SearchBarHiddenListView(Context context) {
        super(context);
        initView(context);
    }

    public SearchBarHiddenListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchBarHiddenListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        headerView = new SearchHeaderView(context);
        headerTitle = (TextView) headerView.findViewById(Resources2.ColorRes.tx_title);
        // Added as a non-selectable header with no data, before any adapter is set.
        this.addHeaderView(headerView, null, false);
        headerView.setOnClickListener(new SearchBarHiddenClickListener(this));

        footerView = LayoutInflater.from(context).inflate(Resources2.Layout.load_more_footer, null);
        // The footer is wrapped in its own container, so that setHasFooter can remove and re-add
        // that same container.
        footerContainer = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        footerContainer.addView(footerView, params);

        // 获取HeaderView的高
        ViewTreeObserver vto = headerView.getViewTreeObserver();
        if (vto != null) {
            vto.addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        }

        // The list listens to its own scrolling, so flings that reach the end also trigger
        // loading.
        this.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A move that arrives without a down, with lastY still -1, starts measuring from its own
        // position.
        if (lastY == -1) {
            lastY = ev.getY();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pressY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:

                float moveDistance = ev.getY() - lastY;
                lastY = ev.getY();

                // Applies only while the first row, the header, is visible. The header grows on
                // downward drags and follows drags in either direction once it has any height.
                if (getFirstVisiblePosition() == 0) {
                    if (headerView.getContentHeight() > 0 || moveDistance > 0) {
                        updateHeaderHeight(moveDistance / PULL_RESISTANCE);
                    }
                }
                break;
            default:
                // Up, cancel and any other action end the gesture: the direction is recorded from
                // the press position and the sentinel is restored.
                releasedScrollingDown = (pressY - ev.getY()) >= 0;
                lastY = -1;

                //判断当前位置是不是最后一个Item,然后触发相应事件
                if (shouldLoadMore()) {
                    startLoading();
                }
                break;
        }

        // The event always reaches ListView as well, so normal scrolling continues alongside the
        // header resize.
        return super.onTouchEvent(ev);
    }



    /**
     * Adds delta to the header's laid-out height while that height is below headerHeight;
     * setHeaderHeight clamps the result to the range 0 to headerHeight.
     */
    private void updateHeaderHeight(float delta) {
        int height = headerView.getContentHeight();

        if (headerHeight > height) {
            headerView.setHeaderHeight((int) delta + headerView.getContentHeight(),headerHeight);
        }
    }


    /**
     * All four conditions must hold: the last adapter row is visible, no load is pending, the
     * gesture moves toward the end, and a footer is shown. loading is set before triggerLoadMore
     * checks loadMoreEnabled and the listener, so a trigger with no listener still blocks later
     * triggers until setHasFooter.
     */
    private boolean shouldLoadMore() {
        return isAtLastItem() && !loading && isScrollingDown() && hasFooter;
    }

    private void startLoading() {
        loading = true;
        triggerLoadMore();
    }

    /**
     * getAdapter returns the wrapping adapter that includes the header and footer, so while the
     * footer is shown this is true once the footer row is visible.
     */
    private boolean isAtLastItem() {
        return getAdapter() != null && getLastVisiblePosition() == (getAdapter().getCount() - 1);
    }

    /**
     * During a gesture this compares the press position with the latest y; afterwards it uses the
     * recorded release direction. A finger at or above the press point counts as scrolling down.
     */
    private boolean isScrollingDown() {
        if (lastY == -1) {
            return releasedScrollingDown;
        }
        return (pressY - lastY) >= 0;
    }

    /**
     * 触发加载更多
     */
    private void triggerLoadMore() {
        if (loadMoreEnabled && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Callers signal the end of a load here, and loading is cleared either way. Removing first
     * keeps the footer from being added twice.
     */
    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        this.loading = false;
        if (hasFooter) {
            removeFooterView(footerContainer);
            addFooterView(footerContainer);
        } else {
            removeFooterView(footerContainer);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    public void setOnPullListener(OnPullListener listener) {
        this.pullListener = listener;
    }

    public interface OnPullListener {
        public void onPull();
    }

    /**
     * Upper limit for the header content height passed to setHeaderHeight; updateHeaderHeight does
     * nothing unless this exceeds the current height.
     */
    int headerHeight;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (shouldLoadMore()) {
            startLoading();
        }
    }

    /**
     * Drawing errors are logged and that frame's child drawing is abandoned instead of crashing.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
            Log.e("LJRefreshListView", "Ignore list view error ->" + e.toString());
        } catch (Exception e) {
            Log.e("LJRefreshListView", "DispatchDraw error ->" + e.toString());
        }
    }
}
