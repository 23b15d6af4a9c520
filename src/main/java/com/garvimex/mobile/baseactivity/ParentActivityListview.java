/*
 * Base screen for paged lists: subclasses supply loadNextPage and an adapter built on
 * ListItemAdapter, which reads the shared items list. onCreate forces portrait, lets the parent
 * create the screen, then finds the list view and registers this activity as its scroll listener.
 * onScroll keeps track of the last visible position. When the scroll state changes,
 * onScrollStateChanged advances pageIndex and asks the subclass for the next page, but only if the
 * list ends on a full page.
 */
package com.garvimex.mobile.baseactivity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.garvimex.mobile.resources.ResourceIds;
import com.garvimex.mobile.util.Logger;
import com.garvimex.mobile.widget.MyListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 有列表的页面继承该类可实现分页加载功能 {@link #loadNextPage()}
 */
@NBSInstrumented
public abstract class ParentActivityListview extends ParentActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    /** ListView组件实例 */
    public MyListView listView;
    /** Activity的上下文关系实例 */
    public Context context;
    /** 列表实际内容实例 */
    public List<Object> items = new ArrayList<Object>();
    /** 页数 */
    public int pageIndex = 1;
    /** 可见列表条目结束索引 */
    private int lastVisibleIndex;
    /** 当前列表总条目数 */
    public int totalCount;
    /** 是否正在加载下一页的信息 */
    public boolean isLoading = false;
    /** 是否还有下一页信息可加载 */
    public boolean hasMore = true;
    /** 每页数据条数，默认是10 */
    public int pageSize = 10;
    /** 是否是第一页数据 */
    public boolean firstPage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        this.listView = (MyListView) this.findViewById(ResourceIds.Id.listview);
        this.listView.setOnScrollListener(this);

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 滚动到最后一条且当前页已满时加载下一页
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Loads only when the last visible position equals totalCount and totalCount is a whole
        // multiple of pageSize. With pageSize 10 and totalCount 20, reaching position 20 requests
        // the next page; totalCount 23 means the last page came back short, so nothing loads.
        // Nothing in this class sets isLoading, hasMore or totalCount; it only reads them here.
        if (lastVisibleIndex == totalCount && totalCount % pageSize == 0
                && !isLoading && hasMore) {
                // pageIndex starts at 1, so the first load from here asks for page 2, and
                // firstPage is already false while loadNextPage runs.
                pageIndex++;
                firstPage = false;
                loadNextPage();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Runs on every scroll callback, copying the first visible position onto the list view's
        // own field; lastVisibleIndex is what the check in onScrollStateChanged compares against
        // totalCount.
        listView.firstVisibleItem=firstVisibleItem;
        lastVisibleIndex = view.getLastVisiblePosition() ;
        Logger.log("visibleItemCount:" + visibleItemCount + "totalItemCount:" + totalItemCount);
    }

    /**
     * 加载下一页数据，由子类实现
     */
    public abstract void loadNextPage();

    /**
     * 列表内容适配器（adapter）基类，继承该类会绑定{@link #items}到adapter
     */
    public abstract class ListItemAdapter extends BaseAdapter {

        /**
         * Creates or fills the view of one list item
         *
         * @param position itemAdapter position
         * @param view     convertView of type view
         * @return updated view with appropriate resources
         */
        public abstract View createItemView(int position, View view);

        /**
         * Count and items come straight from the enclosing activity's items list, so changes to
         * that list appear once the adapter is notified.
         */
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so an item's id changes when items are inserted or
            // removed before it.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Passes the recycled view on so createItemView can reuse it; the parent group is not
            // passed along.
            return createItemView(position, view);
        }
    }

}
