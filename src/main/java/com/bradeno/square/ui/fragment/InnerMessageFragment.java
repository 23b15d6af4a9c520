/*
 * Shows a paged, pull-to-refresh list of inner messages with a clear action in the title bar.
 * onCreateView inflates the layout, finds the views, sets up the title and initializes
 * SquareService. onViewCreated then sets the divider, adapter and listeners and starts a refresh.
 * Loading, marking read, existence checks and status updates all go through the SquareService
 * singleton, using callbacks that hold this fragment. Helper classes in this package read and
 * write the package-private fields directly, so messages, pageIndex, message, adapter and
 * emptyHeader are shared state.
 */
package com.bradeno.square.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bradeno.res.AppResources;
import com.bradeno.square.adapter.InnerMessageAdapter;
import com.bradeno.square.base.BaseFragment;
import com.bradeno.square.api.SquareService;
import com.bradeno.tradedriver.contact.entity.InnerMessageEntity;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

public class InnerMessageFragment extends BaseFragment {

    private View rootView = null;                                                        // 根视图
    private LayoutInflater inflater = null;                                                // 布局填充器
    protected LJRefreshLayout refreshLayout = null;                                        // 下拉刷新布局
    protected LJRefreshListView listView = null;                                        // 列表视图
    LJTitleBar titleBar;                                                                // 标题栏
    /**
     * This list is passed to the adapter in onViewCreated; TitleBarClearClickListener treats an
     * empty list as nothing to clear.
     */
    List<InnerMessageEntity> messages = new ArrayList<InnerMessageEntity>();            // 消息列表数据
    InnerMessageAdapter adapter = null;                                                    // 消息列表适配器
    View emptyHeader = null;                                                            // 空白头部视图
    int pageSize = 15;                                                                    // 每页数量
    /**
     * Pages count from 0; loadPage turns a page into a row offset of pageIndex * pageSize.
     */
    int pageIndex = 0;                                                                    // 当前页码
    /**
     * MarkReadCallback calls setRead on this field after a successful update. It reads the field
     * when the callback runs, so the field must not be null then.
     */
    InnerMessageEntity message = null;                                                    // 当前选中的消息

    /**
     * 创建视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Kept because initViews uses it to inflate the empty header.
        this.inflater = inflater;
        rootView = inflater.inflate(AppResources.LayoutIds.innerMessageFragment, container, false);
        // The views are looked up here, before onViewCreated. onViewCreated configures listView
        // and refreshLayout and would fail if either were null.
        initViews();
        setupTitle();
        initService();
        return rootView;
    }

    /**
     * 设置标题
     */
    @Override
    protected void setupTitle() {
        titleBar = (LJTitleBar) rootView.findViewById(AppResources.IdRes.titleBar);
        titleBar.setTitle("圈内消息");
        // The clear icon is shown at first; HeaderToggleRunnable hides it while the empty header
        // is showing.
        titleBar.setRightIcon(AppResources.DrawableIds.clearIcon);
        titleBar.setRightClickListener(new TitleBarClearClickListener(this));
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {
        refreshLayout = (LJRefreshLayout) rootView.findViewById(AppResources.IdRes.refreshLayout);
        listView = (LJRefreshListView) rootView.findViewById(AppResources.IdRes.refreshListView);
        listView.clearDisappearingChildren();
        // Inflated with no parent so that HeaderToggleRunnable can add it to listView as a header
        // and remove it again.
        emptyHeader = inflater.inflate(AppResources.LayoutIds.emptyHeader, null);
        ((TextView) emptyHeader.findViewById(AppResources.IdRes.emptyText)).setText("暂无圈内消息");
    }

    /**
     * 初始化服务
     */
    @Override
    protected void initService() {
        // The callback gets this fragment both as its target and as the lifecycle object handed to
        // ResultHandler.
        SquareService.getInstance().init(getActivity(), new RefreshCallback(this, this));
    }

    /**
     * 点击事件监听
     */
    private AdapterView.OnItemClickListener itemClickListener = new InnerMessageItemClickListener(this);

    // 长按事件监听
    private AdapterView.OnItemLongClickListener itemLongClickListener = new InnerMessageLongClickListener(this);

    /**
     * 事件监听
     */
    @Override
    protected void bindListeners() {
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);
    }

    /**
     * 视图创建完成
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ColorDrawable(0) is fully transparent, so the divider line is invisible while
        // setDividerHeight still keeps the gap.
        ColorDrawable dr = new ColorDrawable(0);
        listView.setDivider(dr);
        int dh = (int) getResources().getDimension(AppResources.DimenIds.dividerHeight);
        listView.setDividerHeight(dh);
        // The adapter exists only from this point on; a callback that uses it earlier would find
        // null.
        adapter = new InnerMessageAdapter(getActivity(), messages);
        listView.setAdapter(adapter);
        bindListeners();
        setRefreshListener();
        // startRefresh posts to refreshLayout, so setRefreshing(true) runs later on the UI thread
        // rather than inside this method.
        startRefresh();
    }

    /**
     * 开始刷新
     */
    protected void startRefresh() {
        refreshLayout.post(new ShowRefreshRunnable(this));
    }

    /**
     * 设置下拉刷新监听
     */
    protected void setRefreshListener() {
        refreshLayout.setRefreshListener(new RefreshListener(this));
    }

    /**
     * 恢复时按可见状态处理
     */
    @Override
    public void onResume() {
        super.onResume();
        // Every resume is handled as becoming visible, by forwarding hidden = false.
        onHiddenChanged(false);
    }

    /**
     * 隐藏状态变更
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 设置头部显示
     */
    protected void setHeaderVisible(final boolean val) {
        // The change runs later through postToUi, and HeaderToggleRunnable drops it if the
        // activity is gone or finishing.
        postToUi(new HeaderToggleRunnable(this, val));
    }

    /**
     * 加载指定页
     */
    void loadPage(int index) {
        pageIndex = index;
        // The page becomes a row offset that is sent as a string. For example, index 2 with
        // pageSize 15 asks for rows starting at "30".
        int start = pageIndex * pageSize;
        String startStr = String.valueOf(start);
        SquareService.getInstance().getMessageList(startStr, pageSize,
                new InnerMessageLoadCallback(this, this));
    }

    /**
     * 加载动态详情
     */
    final void loadReplies(String dynamicsId) {
        // This only checks that the dynamic exists; OriginalCheckCallback handles the answer.
        SquareService.getInstance().checkDynamicExists(dynamicsId, new OriginalCheckCallback(this, this));
    }

    /**
     * 标记已读
     */
    final void markRead(String dynamicsId) {
        // On success, MarkReadCallback marks the field message as read rather than an item looked
        // up by this id, so message should match dynamicsId.
        SquareService.getInstance().updateCircleMessages(dynamicsId, new MarkReadCallback(this, this));
    }

    /**
     * 按操作类型处理消息
     */
    public void sendReply(String dynamicsId, String content) {
        // content carries the operation; the clear confirmation calls this with a null id and "3".
        // On success, ReplyResultCallback shows the returned text and reloads page 0.
        SquareService.getInstance().updateMessageStatus(dynamicsId, content, new ReplyResultCallback(this, this));
    }

    /**
     * 销毁时
     */
    @Override
    public void onDestroy() {
        // refreshLayout is still null if onCreateView never ran, so the check comes before
        // stopping a running refresh.
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
        super.onDestroy();
    }
}
