/*
 * A pull-down header for SearchBarHiddenListView: a content area whose height setHeaderHeight sets
 * directly, with the title kept 40 dp above the content's bottom edge. getContentHeight reports
 * the height from the last layout, which the list uses to decide whether to keep resizing.
 */
package com.bradeno.lbc.app.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;

/**
 * 下拉搜索列表头
 *
 */
public class SearchHeaderView extends LinearLayout {

    View contentView;
    private View rootView;
    TextView titleView;
    float density;

    public SearchHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public SearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        density = getResources().getDisplayMetrics().density;

        // params starts at zero height and is handed to SearchHeaderMarginRunnable, which is
        // posted to run after the current UI work; lp is used to add the inflated root.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rootView = LayoutInflater.from(context).inflate(Resources2.Layout.search_header_view, null);
        contentView = rootView.findViewById(Resources2.ColorRes.header_content);
        titleView = (TextView) rootView.findViewById(Resources2.ColorRes.tx_title);
        contentView.post(new SearchHeaderMarginRunnable(this,params));

        addView(rootView, lp);

    }

    /**
     * Clamps height to the range 0 to dstHeight and applies it to the content, then sets the
     * title's top margin to that height minus 40 dp. At density 2, height 150 with dstHeight 200
     * gives a 150 px content and a 70 px margin. Height 20 gives a -60 px margin, which pushes the
     * title above the content. Side and bottom margins stay at 8 dp.
     */
    public void setHeaderHeight(int height, int dstHeight) {

        Log.e("jdoe","  height "+height);

        if (height < 0) {
            height = 0;
        }

        /**
         * 设置contentView的高度，
         */
        LinearLayout.LayoutParams params = (LayoutParams) contentView.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = height > dstHeight ? dstHeight : height;
        contentView.setLayoutParams(params);
        /**
         * 设置textView的位置
         */
        RelativeLayout.LayoutParams trparams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        int topMargin = (int) ((height > dstHeight ? dstHeight : height) + 0 * density - 40 * density);

        trparams.setMargins((int) (8 * density), topMargin, (int) (8 * density), (int) (8 * density));

        Log.e("jdoe","  margin top "+trparams.topMargin+"  height ="+height+"  dstHeight = "+dstHeight);
        titleView.setLayoutParams(trparams);

        requestLayout();
        invalidate();
    }

    /**
     * Height from the last layout pass, so it lags a setHeaderHeight call until the next layout.
     */
    public int getContentHeight() {
        return contentView.getHeight();
    }
}
