/*
 * Shows a query count passed in the "query_count" extra and a pull-to-refresh list of records
 * requested page by page from AccountManager. The adapter starts empty, a first refresh is posted
 * to the refresh layout, and later refreshes go through PartyQueryCountRefreshListener. Each page
 * request carries a PartyQueryCountResponseCallback that is told whether it is a refresh.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.adapter.QueryCountRecordAdapter;
import com.bradeno.pratylibrary.base.BaseRefreshActivity;
import com.bradeno.pratylibrary.presenter.AccountManager;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

public class PartyQueryCountDetailActivity extends BaseRefreshActivity {

    private LJTitleBar titleBar;
    public static final String QUERY_COUNT_KEY="query_count";
    private static final int PAGE_SIZE = 10;
    int currentPage;

    private TextView countView;

    private LJRefreshListView refreshListView;
    LinearLayout footerLayout;

    QueryCountRecordAdapter adapter;

    private String queryCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tfparty_activity_marketing_query_count);

        initView();
        initTitle();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar = (LJTitleBar) findViewById(R.id.tfparty_titlebar);
        refreshLayout = (LJRefreshLayout) findViewById(R.id.tfparty_common_refresh_swipe);
        refreshListView = (LJRefreshListView) findViewById(R.id.tfparty_common_refresh_listview);
        footerLayout = (LinearLayout) findViewById(R.id.tfparty_refresh_footer);
        countView = findViewById(R.id.tfparty_count);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    protected void initData() {
        if(null!=getIntent()){
            queryCount = getIntent().getStringExtra(QUERY_COUNT_KEY);
        }

        // A missing or empty extra shows "0".
        if(TextUtils.isEmpty(queryCount)){
            countView.setText("0");
        }else{
            countView.setText(queryCount);
        }

        adapter = new QueryCountRecordAdapter(this, null);
        refreshListView.setAdapter(adapter);
        // Posting defers the first refresh until the layout's message queue runs it, after
        // onCreate has finished.
        refreshLayout.post(new PartyQueryCountRefreshRunnable(this));
        refreshLayout.setRefreshListener(new PartyQueryCountRefreshListener(this));
    }

    void queryRecords(boolean isRefresh, int currentPage) {

        // The page number is sent as a string, so page 2 goes out as "2"; this parameter shadows
        // the currentPage field.
        AccountManager.getInstance().loginWithCode(this,  "" + currentPage, new PartyQueryCountResponseCallback(this,isRefresh));

    }

}
