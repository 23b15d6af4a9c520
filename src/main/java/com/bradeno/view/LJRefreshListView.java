package com.bradeno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * The list inside an LJRefreshLayout; the layout adds its load-more footer to it. That footer stays
 * the last row: a footer the screen adds comes right after the rows (at position getCount()).
 */
public class LJRefreshListView extends ListView {

    View loadMoreFooter;

    @Override
    public void addFooterView(View v, Object data, boolean isSelectable) {
        boolean below = loadMoreFooter != null && v != loadMoreFooter && removeFooterView(loadMoreFooter);
        super.addFooterView(v, data, isSelectable);
        if (below) {
            super.addFooterView(loadMoreFooter, null, false);
        }
    }

    public LJRefreshListView(Context context) {
        super(context);
    }

    public LJRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LJRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
