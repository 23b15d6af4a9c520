/*
 * Wraps an AbsListView child in a pull-to-refresh container and adds load-more at the end of the
 * list. Both are reported through one OnRefreshListener: onRefresh(boolean) gets false for a
 * pull-down and true for a load-more. Once the list is found (after inflation, when it is added,
 * or when a scroll listener or load-more state is set), a footer row is attached to it. Its scroll
 * listener is also replaced by one that forwards to the caller's listener and starts a load-more
 * when the last row is visible. The loadMoreEnabled and loadingMore flags decide both whether a
 * load-more may start and what the footer shows, and every refresh-listener setter writes the same
 * single field, so the last one set wins.
 */
package com.bradeno.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-down refresh layout with load-more at the bottom of its list.
 * The list (a ListView/AbsListView) is its child. A pull-down calls the listener with false,
 * reaching the last row with load-more enabled calls it with true. setRefreshing(false) ends
 * both. While load-more is disabled the footer shows the given hint, or nothing when the hint
 * is empty.
 */
public class LJRefreshLayout extends SwipeRefreshLayout {

    /**
     * refresh listener: isLoadMore is false for a pull-down, true for a load-more
     */
    public interface OnRefreshListener {
        /**
         * The defaults chain onRefresh(boolean) to onRefreshStateChanged to onLoad or onRefresh(),
         * so an implementer may override any level. Overriding onRefresh(boolean) bypasses the two
         * lower ones.
         */
        default void onRefresh(boolean isLoadMore) {
            onRefreshStateChanged(isLoadMore);
        }

        default void onRefreshStateChanged(boolean isLoadMore) {
            if (isLoadMore) {
                onLoad();
            } else {
                onRefresh();
            }
        }

        /**
         * The empty defaults let a listener implement only the pull-down callback or only the
         * load-more one.
         */
        default void onRefresh() {
        }

        default void onLoad() {
        }
    }

    /**
     * listener with separate refresh and load-more callbacks
     */
    public interface LJRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * scroll listener of the inner list
     */
    public interface OnScrollListener extends AbsListView.OnScrollListener {
        /**
         * Scroll-state changes are ignored by default, so an implementer need only write onScroll.
         */
        @Override
        default void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    }

    /**
     * scroll listener of the inner list
     */
    public interface OnListScrollListener extends AbsListView.OnScrollListener {
        @Override
        default void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    }

    /**
     * This is the single target of every refresh-listener setter. While it is null, neither kind
     * of refresh is reported, and startLoadMore returns before touching the footer.
     */
    OnRefreshListener refreshListener;
    /**
     * The caller's scroll listener is read at each event by the listener installed on the list, so
     * it can be set or replaced at any time.
     */
    private AbsListView.OnScrollListener scrollListener;
    /**
     * Set once by findListView to the first AbsListView child; it is not searched again after
     * that.
     */
    private AbsListView listView;
    private LinearLayout footerView;
    private ProgressBar footerProgress;
    private TextView footerText;
    private boolean loadMoreEnabled;
    /**
     * True from startLoadMore or setLoading(true) until setRefreshing(false), setLoading(false) or
     * setLoadMoreEnabled. While it is true, no further load-more starts.
     */
    private boolean loadingMore;
    private String loadMoreHint;
    private int footerPadding;

    public LJRefreshLayout(Context context) {
        this(context, null);
    }

    public LJRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new RefreshLayoutRefreshListener(this));
        post(new RefreshLayoutOffsetRunnable(this));
        createFooter(context);
    }

    private void createFooter(Context context) {
        footerView = new LinearLayout(context);
        footerView.setOrientation(LinearLayout.HORIZONTAL);
        footerView.setGravity(Gravity.CENTER);
        // 12dp in pixels, truncated. For example, at density 3.0 this is 36px of padding on each
        // side, and half of it (18px) sits before the text.
        footerPadding = (int) (12 * getResources().getDisplayMetrics().density);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerView.addView(footerProgress);
        footerText = new TextView(context);
        footerText.setTextColor(0xff999999);
        footerText.setPadding(footerPadding / 2, 0, 0, 0);
        footerView.addView(footerText);
        // AbsListView.LayoutParams are used because the row lives inside the list as a footer, not
        // inside this layout.
        footerView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With both flags false and no hint, the first render leaves the text and spinner gone and
        // the footer without vertical padding.
        updateFooter();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This is a second chance to attach to the list; it returns at once if addView has already
        // found it.
        findListView();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (listView == null && child instanceof AbsListView) {
            findListView();
        }
    }

    private void findListView() {
        if (listView != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AbsListView) {
                listView = (AbsListView) child;
                break;
            }
        }
        if (listView == null) {
            return;
        }
        // Only a ListView takes a footer row, added as not selectable. Other AbsListViews, such as
        // a GridView, get the scroll handling but no footer.
        if (listView instanceof ListView) {
            ((ListView) listView).addFooterView(footerView, null, false);
        }
        // Tells an LJRefreshListView which footer is the load-more one, so that its addFooterView
        // keeps this footer as the last row.
        if (listView instanceof LJRefreshListView) {
            ((LJRefreshListView) listView).loadMoreFooter = footerView;
        }
        // This replaces any scroll listener already on the list, so callers must register through
        // this layout's setOnScrollListener to keep getting scroll events.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // The check fires when the last row (the footer included) is on screen and the
                // list is longer than one screen. For example, first 15, visible 6, total 21 gives
                // 21 >= 21 and starts a load-more, while 6 visible of 6 total does not. It fires
                // on every such scroll callback; the guards in startLoadMore stop repeats.
                if (visibleItemCount > 0 && totalItemCount > visibleItemCount
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    startLoadMore();
                }
            }
        });
    }

    private void startLoadMore() {
        // Refuses to start while load-more is disabled, while one is already running, during a
        // pull-down, or when no listener is set.
        if (!loadMoreEnabled || loadingMore || isRefreshing() || refreshListener == null) {
            return;
        }
        // The flag is set before the listener runs, so a scroll event raised during the callback
        // returns at the guard.
        loadingMore = true;
        updateFooter();
        refreshListener.onRefresh(true);
    }

    private void updateFooter() {
        String text;
        // The text is chosen by priority: the loading text, then the load-more prompt, then the
        // caller's hint.
        if (loadingMore) {
            text = "正在加载...";
        } else if (loadMoreEnabled) {
            text = "上拉加载更多";
        } else {
            text = loadMoreHint;
        }
        // The hint branch is only reached with loadingMore false, so a null or empty hint leaves
        // both the text and the spinner gone.
        boolean show = !TextUtils.isEmpty(text);
        footerText.setText(show ? text : "");
        footerText.setVisibility(show ? View.VISIBLE : View.GONE);
        footerProgress.setVisibility(loadingMore ? View.VISIBLE : View.GONE);
        // a list keeps room for a GONE footer row, so a hidden footer gets no padding instead
        footerView.setPadding(footerPadding, show ? footerPadding : 0, footerPadding, show ? footerPadding : 0);
    }

    /**
     * ends a pull-down refresh (false) or starts one (true: the indicator shows and the refresh
     * listener is told); false also ends a load-more
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        // This is read before super changes the state, so the listener is told only on a change
        // from not refreshing to refreshing, not when setRefreshing(true) is repeated.
        boolean starting = refreshing && !isRefreshing();
        super.setRefreshing(refreshing);
        if (starting && refreshListener != null) {
            refreshListener.onRefresh(false);
        }
        // One call ends both kinds, so setRefreshing(false) also finishes a running load-more and
        // redraws the footer.
        if (!refreshing && loadingMore) {
            loadingMore = false;
            updateFooter();
        }
    }

    /**
     * ends (false) a load-more
     */
    public void setLoading(boolean loading) {
        // Only the flag and footer change here; setLoading(true) calls no listener.
        loadingMore = loading;
        updateFooter();
    }

    /**
     * shows the indicator and asks the listener for a pull-down refresh
     */
    public void autoRefresh() {
        // Unlike setRefreshing(true), the listener is told even when a refresh is already showing.
        super.setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRefresh(false);
        }
    }

    /**
     * This overload takes this class's listener type. The framework listener registered in the
     * constructor stays in place.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshListener(final LJRefreshListener listener) {
        // A null listener clears the field; otherwise true is routed to onLoadMore and false to
        // onRefresh.
        this.refreshListener = listener == null ? null : new OnRefreshListener() {
            @Override
            public void onRefresh(boolean isLoadMore) {
                if (isLoadMore) {
                    listener.onLoadMore();
                } else {
                    listener.onRefresh();
                }
            }
        };
    }

    public void setOnLoadMoreListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setPullRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshLoadListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnRefreshLoadListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
        // Also attaches early if the list is already a child. Because the field is read per event,
        // the order of this call against findListView does not matter.
        findListView();
    }

    public void setOnListScrollListener(AbsListView.OnScrollListener listener) {
        setOnScrollListener(listener);
    }

    /**
     * enables load-more; when disabled, hint (if not empty) is shown at the bottom of the list
     */
    public void setLoadMoreEnabled(boolean enabled, String hint) {
        // Every load-more setter below ends here. Clearing loadingMore treats a running load-more
        // as finished. For example, setLoadMoreEnabled(false, "no more") after the last page shows
        // that hint with no spinner, and reaching the end then starts nothing.
        this.loadMoreEnabled = enabled;
        this.loadMoreHint = hint;
        this.loadingMore = false;
        findListView();
        updateFooter();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        setLoadMoreEnabled(enabled, null);
    }

    public void setLoadMoreState(boolean enabled, String hint) {
        setLoadMoreEnabled(enabled, hint);
    }

    public void setLoadMoreStatus(boolean enabled, String hint) {
        setLoadMoreEnabled(enabled, hint);
    }

    public void setLoadMoreHint(boolean enabled, String hint) {
        setLoadMoreEnabled(enabled, hint);
    }

    public void setLoadMoreEnabledWithHint(boolean enabled, String hint) {
        setLoadMoreEnabled(enabled, hint);
    }

    public void setLoadComplete(boolean hasMore, String hint) {
        setLoadMoreEnabled(hasMore, hint);
    }

    public void setHasMore(boolean hasMore, String hint) {
        setLoadMoreEnabled(hasMore, hint);
    }

    public void setHasMore(boolean hasMore) {
        setLoadMoreEnabled(hasMore, null);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        setLoadMoreEnabled(canLoadMore, null);
    }
}
