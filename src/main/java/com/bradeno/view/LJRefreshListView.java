package com.bradeno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list inside an LJRefreshLayout; the layout adds its load-more footer to it.
 */
public class LJRefreshListView extends ListView {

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
