/*
 * Lists the driver's call history page by page in a pull-to-refresh list, and opens a goods detail
 * screen for a record. onCreate runs initTitle, initView, initData and initListener in that order,
 * because initData attaches the adapter to the list view found in initView. It then shows a
 * progress view and starts the first automatic refresh. Results arrive through the HistoryView
 * methods: showHistoryList advances an offset in pageIndex, and showMessage handles failures. An
 * LJEmptyView is added as a list footer when there is nothing to show, and it is removed again
 * before new results are drawn.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.tradedriver.trade.adapter.HistoryCallAdapter;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.HistoryCallEntity;
import com.bradeno.tradedriver.trade.ui.presenter.TradeBillPresenterImpl;
import com.bradeno.tradedriver.trade.ui.view.HistoryView;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.List;

import tf56.tradedriver.test.R;

/**
 * 通话记录列表
 */
public class CallHistoryListActivity
    extends CallBaseActivity
        implements HistoryView
{
    private LJEmptyView emptyView;
    private LJTitleBar titleBar;
    TradeBillPresenterImpl presenter;
    LJRefreshListView listView;
    HistoryCallAdapter adapter;
    /*标记currentPage*/
    int pageIndex = 0;
    /**
     * When true, the next result replaces the adapter's data; when false, it is appended. In this
     * class only showCallNumber assigns it, and it sets it to false.
     */
    boolean refreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_history_list);
        // 初始化标题
        initTitle();
        // 初始化视图
        initView();
        // 初始化数据
        initData();
        // 初始化监听器
        initListener();

        // 初次渲染布局，显示进度框 并 触发请求
        showProgressView(refreshLayout);
        // setupRefresh needs refreshLayout, which is assigned only in initView.
        setupRefresh();
    }

    @Override
    protected void initTitle()
    {
        super.initTitle();
        titleBar = (LJTitleBar) findView(R.id.lj_title);
        titleBar.getRightTextView().setTextColor(getResources().getColor(R.color.title_right_text));
        titleBar.setRightClickListener(new CallHistoryClearClickListener(this));
    }

    // 初始化 视图
    @Override
    protected void initView()
    {
        super.initView();
        refreshLayout = (LJRefreshLayout) findView(R.id.lj_swipe_refresh_layout);
        listView = (LJRefreshListView) findView(R.id.lj_refresh_view);
        listView.setDividerHeight(DensityUtils.dpToPx(this, 10.0F));
    }

    @Override
    protected void initData()
    {
        super.initData();
        presenter = new TradeBillPresenterImpl(this);
        // The adapter starts with no data; rows are added only in showHistoryList.
        adapter = new HistoryCallAdapter(this, null, this);

        // The empty view is built once here, but it only appears when showEmptyView adds it as a
        // list footer.
        emptyView = new LJEmptyView(this);
        emptyView.setMessage("无通话记录，继续找货吧！");
        emptyView.setIconResource(R.drawable.ic_empty_call_history);
        emptyView.setSubMessage("继续找货");
        TextView subMsg = emptyView.getSubMessageView();
        subMsg.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) subMsg.getLayoutParams();
        // The existing layout params object is changed in place, giving the sub-message a 48 dp
        // tall tap area.
        lp.height = DensityUtils.dpToPx(this, 48.0F);
        subMsg.setTextSize(16);
        subMsg.setOnClickListener(new CallHistoryBackClickListener(this));
        listView.setAdapter(adapter);
    }


    @Override
    protected void initListener()
    {
        super.initListener();
        listView.setOnItemClickListener(new CallHistoryItemClickListener(this));
    }

    /**
     * 打开货源详情
     *
     * @param goodsInfo 货源列表对象
     */
    void openGoodsDetail(GoodsInfo goodsInfo)
    {
        // 打开详情
        Intent intent = new Intent();
        intent.setClass(this, GoodsDetailActivity.class);
        // These extras carry the tapped record's goods source id, unique code and owner party id
        // to the detail screen.
        intent.putExtra("goodsSourceId", goodsInfo.getGoodssourceid());
        intent.putExtra("onlyCode", goodsInfo.getOnlycode());
        intent.putExtra("fromPartyId", goodsInfo.getFrompartyid());
        startActivity(intent);
    }


    // 刷新成功后的显示
    @Override
    public void showHistoryList(List<HistoryCallEntity> historyCallEntities)
    {
        dismissProgressView();
        refreshLayout.setRefreshing(false);
        titleBar.setRightTextVisible(true);
        // The footer is removed first, so the empty view never stays under real rows and is not
        // added twice when showEmptyView runs again.
        if (emptyView != null)
        {
            listView.removeFooterView(emptyView);
        }
        if (historyCallEntities == null)
        {
            // A null result on the first page means there is nothing to show; on a later page it
            // only turns off loading more.
            if (pageIndex == 0)
            {
                showEmptyView();
            }
            else
            {
                refreshLayout.setLoadMoreState(false, "已无更多的通话记录");
            }
        }
        else
        {
            int entitySize = historyCallEntities.size();
            // 如果请求到的条数为0
            if (entitySize == 0 && pageIndex == 0)
            {
                showEmptyView();
            }
            else
            {
                // A full page is exactly 10 records. For example, a first page of 10 sets
                // pageIndex to 10 and keeps loading more on; a next response of 4 turns loading
                // more off, and pageIndex stays 10. An empty later page also lands in this branch
                // and ends loading more.
                if (entitySize == 10)
                {

                    refreshLayout.setLoadMoreState(true, "");
                    pageIndex += 10;
                }
                else
                {
                    refreshLayout.setLoadMoreState(false, "已无更多的通话记录");
                }
                if (!refreshing)
                {
                    adapter.appendData(historyCallEntities);
                }
                else
                {
                    adapter.setData(historyCallEntities);
                }
            }
        }
    }

    // 刷新失败后的显示
    @Override
    public void showMessage(String msg)
    {
        dismissProgressView();
        refreshLayout.setRefreshing(false);
        // 如果没有数据了，显示空视图 并从ListView中移除footerView
        if (adapter.isEmpty() && pageIndex == 0)
        {
            listView.removeFooterView(emptyView);
            showEmptyView();
        }
        else
        {
            showToast(msg);
        }
    }

    // 显示空视图
    private void showEmptyView()
    {
        listView.addFooterView(emptyView);
        // The divider is set to 0 so no gap is drawn around the footer, and loading more is
        // disabled while nothing is listed.
        listView.setDividerHeight(0);
        adapter.clearData();
        refreshLayout.setLoadMoreEnabled(false);
        titleBar.setRightTextVisible(false);
    }

    /**
     * 初始化下拉刷新以及上拉刷新
     */
    private void setupRefresh()
    {
        //下拉刷新监听
        refreshLayout.setRefreshListener(new CallHistoryRefreshListener(this));
        // 初次拉取数据
        refreshLayout.autoRefresh();
    }

    void requestPage(int page)
    {
        presenter.loadHistoryList(page);
    }

    @Override
    public void showErrorMessage(String msg)
    {
        // showErrorMessage opens the progress dialog with the given text, while showProgress below
        // closes it.
        showProgressDialog(msg);
    }

    @Override
    public void showProgress()
    {
        dismissProgressDialog();
    }

    @Override
    public void showCallNumber(String number)
    {
        showProgress();
        if (!TextUtils.isEmpty(number))
        {
            showToast(number);
        }
        // 重置页码并刷新通话记录
        pageIndex = 0;
        refreshing = false;
        refreshLayout.setRefreshing(true);
    }
    @Override
    public void showCallError(String msg)
    {
        showProgress();
        if (!TextUtils.isEmpty(msg))
        {
            showToast(msg);
        }
    }
}
