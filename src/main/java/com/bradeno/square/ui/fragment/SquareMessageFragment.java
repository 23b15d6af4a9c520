package com.bradeno.square.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.async.DialogHelper;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.map.gpsapi.GpsLocationManager;
import com.bradeno.map.gpsapi.LocationInfo;
import com.bradeno.map.gpsapi.LocationListener;
import com.bradeno.square.adapter.SquareMessageAdapter;
import com.bradeno.square.api.SquareService;
import com.bradeno.square.base.BaseFragment;
import com.bradeno.square.common.cache.StringCache;
import com.bradeno.square.config.SquareConstants;
import com.bradeno.square.listener.DetailActionListener;
import com.bradeno.square.listener.LifecycleListener;
import com.bradeno.square.dispatcher.LifecycleDispatcher;
import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.entity.SquareMessageToppicEntity;
import com.bradeno.square.ui.activity.AdvertisingActivity;
import com.bradeno.square.ui.activity.SquareDetailActivity;
import bradeno.com.database.CacheManager;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJAverageTabView;
import com.bradeno.view.adapter.BaseListAdapter;
import com.bradeno.view.ListItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the square message list with topic tabs, pull-to-refresh and paging. It listens for
 * lifecycle notifications to update the unread count, and it can register for location updates.
 */
@NBSInstrumented
public class SquareMessageFragment extends BaseFragment implements LocationListener, LifecycleListener,
        DetailActionListener {
    protected LJRefreshLayout refreshLayout = null;
    protected LJRefreshListView listView = null;

    public ListView getListView() {
        return listView;
    }

    protected BaseListAdapter messageAdapter;

    /**
     * While this is false, requestMessages restarts from page 0 and takes a new time stamp, and
     * resetList drops the current items.
     */
    protected boolean isRefreshing = false;
    boolean isFirstLoad = true;
    protected static final int REQUEST_CODE_LOGIN = 0x3002;
    protected static final int REQUEST_CODE_REPLY = 0x3003;

    protected List<SquareMessageToppicEntity> topics = new ArrayList<>();
    protected int topicIndex = 0;

    protected String sourceType = "";
    /**
     * A response with at least this many items turns load-more on and advances pageNo. A shorter
     * one turns load-more off.
     */
    protected int pageSize = 15;
    protected int pageNo = 0;

    protected int messageType = 0;
    protected String startTime = null;
    protected String endTime = null;
    protected String keyword = null;

    protected int sortType = 0;

    protected int selectedTopic = -1;
    /**
     * Set to TimeFormatter.formatNow() when a first-page request is made, then sent unchanged with
     * every later page.
     */
    private String lastLocationText = "";
    protected List<SquareMessageEntity> messages = new ArrayList<>();

    protected List<View> headerViews = new ArrayList<>();

    protected View emptyHeaderView;
    protected boolean hasLocalCache;

    protected View rootView;
    protected LayoutInflater inflater;
    protected LJAverageTabView tabView;

    protected int dividerWidth;
    protected int dividerHeight;
    protected float marginStart;
    protected float marginEnd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is undone in onDestroy. onResumed only arrives while the fragment is
        // registered.
        LifecycleDispatcher.getInstance().addListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // If inflation fails, the host activity is finished and initViews never runs. On a first
        // creation the returned rootView is still null.
        try {
            rootView = inflater.inflate(com.bradeno.resource.AppResources.LayoutIds.square_message_fragment, container, false);
        } catch (InflateException e) {
            e.printStackTrace();
            System.gc();
            getActivity().finish();
            return rootView;
        }
        // This must be stored before initViews, which uses it to inflate the empty and unread
        // headers.
        this.inflater = inflater;
        initViews(rootView);
        return rootView;
    }


    protected void initViews(View view) {
        dividerWidth = (int) getResources().getDimension(com.bradeno.resource.AppResources.DimenIds.divider_width);
        dividerHeight = (int) getResources().getDimension(com.bradeno.resource.AppResources.DimenIds.divider_height);
        marginStart = getResources().getDimension(com.bradeno.resource.AppResources.DimenIds.margin_start);
        marginEnd = getResources().getDimension(com.bradeno.resource.AppResources.DimenIds.margin_end);

        emptyHeaderView = inflater.inflate(com.bradeno.resource.AppResources.LayoutIds.square_empty_view, null);
        refreshLayout = (LJRefreshLayout) rootView
                .findViewById(com.bradeno.resource.AppResources.IdRes.refresh_layout);
        listView = (LJRefreshListView) rootView
                .findViewById(com.bradeno.resource.AppResources.IdRes.refresh_list_view);
        listView.clearDisappearingChildren();
        tabView = (LJAverageTabView) view.findViewById(com.bradeno.resource.AppResources.IdRes.tab_view);
        tabView.setIndicatorColor(getResources().getColor(com.bradeno.resource.AppResources.ColorIds.tab_indicator_color));

        View unreadView = inflater.inflate(com.bradeno.resource.AppResources.LayoutIds.square_unread_header, null);
        unreadLayout = (LinearLayout) unreadView.findViewById(com.bradeno.resource.AppResources.IdRes.unread_layout);
        unreadText = (TextView) unreadView.findViewById(com.bradeno.resource.AppResources.IdRes.unread_text);
        // The unread header is added as not selectable. It still counts in getHeaderViewsCount, so
        // it shifts every item position by one.
        listView.addHeaderView(unreadView, null, false);
        unreadView.setOnClickListener(new InnerMessageClickListener(SquareMessageFragment.this));
    }

    private LinearLayout unreadLayout;
    private TextView unreadText;

    /**
     * Attached to each header row by addHeaderItem and read back by onTagClick.
     */
    protected class MessageTag {
        public String getDynamicsId() {
            return dynamicsId;
        }

        public void setDynamicsId(String dynamicsId) {
            this.dynamicsId = dynamicsId;
        }

        private String dynamicsId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String title;
    }

    /**
     * Returns without starting anything if the activity is gone, the message is null, or its
     * sourcetype is empty or not "1"/"2". "1" opens the post detail. "2" is an ad: adverttype "1"
     * opens nothing, and other ads go to a dispatch screen or AdvertisingActivity.
     */
    protected void openMessageDetail(SquareMessageEntity message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (message == null) {
            return;
        }
        if (TextUtils.isEmpty(message.getSourcetype())) {
            return;
        }

        // This is counted before the type checks, so it also counts taps that then return without
        // opening a screen.
        recordCounts("square_message_detail", new int[]{1, 2});
        Intent intent = new Intent();
        if ("1".equals(message.getSourcetype())) {
            intent.setClass(getActivity(), SquareDetailActivity.class);
            intent.putExtra(SquareConstants.EXTRA_MESSAGE, message);
        } else if ("2".equals(message.getSourcetype())) {
            if ("1".equals(message.getAdverttype())) {
                return;
            }
            // Links starting with "lujing" go to the host app's DispatchActivity. All other links
            // go to AdvertisingActivity.
            if (message.getLinkurl() != null && message.getLinkurl().startsWith("lujing")) {
                if (SquareConstants.isDriverApp) {
                    // The class is set by name, so this string must match the host app's class
                    // exactly. Otherwise startActivity throws ActivityNotFoundException.
                    intent.setClassName(getActivity(), "com.bradeno.tradedriver.common.ui.DispatchActivity");
                } else {
                    intent.setClassName(getActivity(), "com.bradeno.tradeowner.common.ui.DispatchActivity");
                }
                intent.putExtra("url", message.getLinkurl());
            } else {
                intent.setClass(getActivity(), AdvertisingActivity.class);
                intent.putExtra("contactrichmediaid", message.getContactrichmediaid());
                intent.putExtra("adverttype", message.getAdverttype());

                // Share extras are only put when non-empty, so the receiver finds no key rather
                // than an empty string.
                if (!TextUtils.isEmpty(message.getLinkurl()))
                    intent.putExtra("linkurl", message.getLinkurl());
                if (!TextUtils.isEmpty(message.getShareimageurl()))
                    intent.putExtra("shareimageurl", message.getShareimageurl());
                if (!TextUtils.isEmpty(message.getSharetitle()))
                    intent.putExtra("sharetitle", message.getSharetitle());
                if (!TextUtils.isEmpty(message.getSharedescription()))
                    intent.putExtra("sharedescription", message.getSharedescription());

                //记录广告点击
                SquareService.getInstance().recordAdClick(message.getContactrichmediaid(), new EmptyLoadCallback(SquareMessageFragment.this, SquareMessageFragment.this));
            }
        } else {
            return;
        }

        startActivity(intent);
        // This must follow startActivity for the enter animation to apply to the new screen.
        getActivity().overridePendingTransition(
                com.bradeno.resource.AppResources.DimenRes.activity_enter, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ColorDrawable dividerDrawable = new ColorDrawable(Color.TRANSPARENT);
        listView.setDivider(dividerDrawable);
        // messageAdapter stays null until this runs. resetList checks for that case.
        messageAdapter = new SquareMessageAdapter(getActivity(), messages, SquareMessageFragment.this);
    }

    protected void loadMessages(boolean loading) {
        postToUi(new HeaderViewUpdateTask(SquareMessageFragment.this, loading));
    }

    @Override
    public void onUserClick(String name, String partyId, String partyType, String partyName, String partyHeadUrl) {
        // A null partyId, or any other user's id, shows the user card instead of the own-profile
        // screen.
        if (partyId != null && partyId.equals(AppSessionUtils.getOperatorId())) {
            Intent intent = new Intent();
            intent.putExtra("headurl", partyHeadUrl);

            if (SquareConstants.isDriverApp) {
                intent.setClassName(getActivity(), "com.bradeno.tradedriver.contact.ui.activity.MySelfInfoActivity");
            } else {
                intent.setClassName(getActivity(), "com.bradeno.tradeowner.contact.ui.MySelfInfoActivity");
            }
            startActivity(intent);
        } else {
            new EmptyItemPositionListener(SquareMessageFragment.this).load(getActivity(), name, partyId);
        }
    }

    protected void bindItemClick(Handler handler, Adapter adapter) {
        SquareItemClickListener squareItemClickListener = new SquareItemClickListener(
                SquareMessageFragment.this, adapter, handler);
        listView.setOnItemClickListener(squareItemClickListener);
    }

    /**
     * Only header rows with a non-empty dynamicsId open the detail. The tag must be the MessageTag
     * set by addHeaderItem.
     */
    void onTagClick(View v) {
        if (v.getId() == com.bradeno.resource.AppResources.IdRes.header_item) {
            MessageTag tag = (MessageTag) v.getTag();
            if (!TextUtils.isEmpty(tag.getDynamicsId())) {
                Intent intent = new Intent(getActivity(), SquareDetailActivity.class);
                intent.putExtra("dynamicsId", tag.getDynamicsId());
                intent.putExtra("title", tag.getTitle());
                startActivity(intent);
            }
        }
    }

    /**
     * With needParse false, the existing topics are shown again unchanged. If the parsed list is
     * null or empty, this returns before the tabs or the tab listener are touched.
     */
    protected void onTopicsLoaded(String data, boolean needParse, ResultHandler resultHandler) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (needParse) {
            Gson gson = new Gson();
            Type ListType = new TypeToken<List<SquareMessageToppicEntity>>() {
            }.getType();
            List<SquareMessageToppicEntity> list = gson.fromJson(data, ListType);
            if (list == null || list.size() == 0) {
                return;
            }
            topics.clear();
            //首项为“全部”
            SquareMessageToppicEntity allTopic = new SquareMessageToppicEntity();
            allTopic.topicid = 0;
            allTopic.topicname = "全部";
            topics.add(0, allTopic);
            topics.addAll(topics.size(), list);
        }
        tabView.setItems(toTopicItems(topics));
        // After every topic load, the first tab ("全部") is selected again.
        tabView.setCurrentItem(0, false);
        tabView.setOnTabSelectListener(new TabChangeListener(SquareMessageFragment.this, resultHandler));
        recordInt("square_open_index", 1);
    }

    private List<ListItem> toTopicItems(List<SquareMessageToppicEntity> entityList) {
        List<ListItem> itemList = new ArrayList<>();
        for (SquareMessageToppicEntity entity : entityList) {
            ListItem item = new ListItem();
            item.setId(String.valueOf(entity.topicid));
            item.setName(entity.topicname);
            itemList.add(item);
        }
        return itemList;
    }

    //加载数据
    protected void onMessagesLoaded(String data) {
        Gson gson = new Gson();
        Type ListType = new TypeToken<List<SquareMessageEntity>>() {
        }.getType();
        List<SquareMessageEntity> list = gson.fromJson(data, ListType);
        if (0 == pageNo) {
            if (messages.size() > 0) {
                messages.clear();
                messageAdapter.setData(messages);
            }
        }

        // The refresh indicator is stopped whether or not the data parsed.
        refreshLayout.setRefreshing(false);

        if (list != null) {
            if (list.size() >= pageSize) {
                refreshLayout.setLoadMoreEnabled(true);
                pageNo++;
            } else {
                refreshLayout.setLoadMoreEnabled(false);
            }

            messages.addAll(list);
            messageAdapter.setData(messages);
        }

        if (messages.size() == 0) {
            loadMessages(true);
        } else {
            loadMessages(false);
        }
        recordInt("square_open_index", 2);
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onResumed() {
        // The unread count is refreshed only for message types 0, 4 and 5.
        if (messageType == 5 || messageType == 4 || messageType == 0) {
            refreshUnreadCount();
        }
    }

    @Override
    public void onEvent(Object object) {
    }

    /**
     * The count is for the current operator. For example, 120 shows "99+条新消息", 7 shows "7条新消息",
     * and 0 hides the bar.
     */
    protected void refreshUnreadCount() {
        int count = CacheManager.getInstance().queryUnreadCount(AppSessionUtils.getOperatorId(), new String[]{SquareConstants.MESSAGE_TYPE});
        if (count > 0) {
            LogUtil.log("result", "count=" + count);
            unreadLayout.setVisibility(View.VISIBLE);
            if (count > 99) {
                unreadText.setText("99+条新消息");
            } else {
                unreadText.setText(count + "条新消息");
            }
        } else {
            unreadLayout.setVisibility(View.GONE);
        }
    }

    protected void requestMessages(ResultHandler resultHandler) {
        // When offline, this shows a toast and empties the list, but the request below is still
        // sent.
        if (!DialogHelper.isNetworkAvailable(getActivity())) {
            showToast("当前网络不可用，请检查网络设置");

            messages.clear();
            messageAdapter.setData(messages);
        }

        if (!isRefreshing) {
            pageNo = 0;
            if (!hasLocalCache)
                StringCache.getInstance().get(handler, getActivity());
            lastLocationText = TimeFormatter.formatNow();
        }

        // An empty sourceType uses the filtered share list. Otherwise nearby posts are fetched,
        // without messageType, time range, keyword or sort.
        if (TextUtils.isEmpty(sourceType)) {
            SquareService.getInstance().getShareList(pageNo, pageSize, topicIndex, messageType, endTime, keyword, startTime, sortType, lastLocationText, resultHandler);
        } else {
            SquareService.getInstance().getNearbyPosts(pageNo, sourceType, pageSize, topicIndex, lastLocationText, resultHandler);
        }
    }

    @Override
    public void onLocationError(int errCode, String msg) {
    }

    @Override
    public void onLocationChanged(LocationInfo locationInfo) {
    }

    //sourceType 为 3、5 时不启动定位
    protected void startLocating() {
        if (!"3".equals(sourceType) && !"5".equals(sourceType)) {
            //定位
            GpsLocationManager.getInstance().addListener(this);
            GpsLocationManager.getInstance().startLocation();
        }
    }

    protected void requestDetail(String id, String dynamicsId, ResultHandler resultHandler) {
        SquareService.getInstance().getNoticeContent(id, dynamicsId, new MessageListCallback(this, SquareMessageFragment.this, dynamicsId, resultHandler));
    }

    protected void postScrollToTop() {
        // Posting lets the scroll run after work already queued on the UI thread, such as a
        // pending layout.
        refreshLayout.post(new StartRefreshRunnable(SquareMessageFragment.this));
    }

    protected void refreshWithCallback(ResultHandler callback) {
        // Both this method and loadMoreWithCallback call setRefreshListener, so whichever runs
        // last replaces the other's listener.
        refreshLayout.setRefreshListener(new SquareMessageRefreshListener(
                SquareMessageFragment.this, callback));
    }

    protected void loadMoreWithCallback(ResultHandler callback) {
        refreshLayout.setRefreshListener(new RefreshListener3(
                SquareMessageFragment.this, callback));
    }

    /**
     * Stops both refresh and load-more. When not refreshing, it always clears and reloads. While
     * refreshing, it reloads only if the list is already empty and keeps the current items
     * otherwise.
     */
    protected void resetList() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoadMoreEnabled(false);

        if (!isRefreshing) {
            messages.clear();
            if (messageAdapter != null)
                messageAdapter.setData(messages);

            loadMessages(true);
        } else {
            if (messages.size() == 0) {
                if (messageAdapter != null)
                    messageAdapter.setData(messages);

                loadMessages(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        LifecycleDispatcher.getInstance().removeListener(this);
        GpsLocationManager.getInstance().removeListener(this);
        if (refreshLayout != null)
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        super.onDestroy();
    }

    public void clearHeaderViews() {
        // The loop walks backwards so that remove(i) does not shift the indices still to visit.
        // Only headers from addHeaderItem are removed; the unread header stays.
        for (int i = headerViews.size() - 1; i >= 0; i--) {
            View view = headerViews.get(i);
            listView.removeHeaderView(view);
            headerViews.remove(i);
        }
    }

    /**
     * Only the row at pos 0 shows the divider line. These rows are selectable, unlike the unread
     * header. The needed inflater is only set in onCreateView.
     */
    public void addHeaderItem(int pos, String title, String dynamicsId) {
        View view = inflater.inflate(com.bradeno.resource.AppResources.LayoutIds.square_header_item, null);
        TextView tvTitle = (TextView) view.findViewById(
                com.bradeno.resource.AppResources.IdRes.header_title);
        View line = view.findViewById(com.bradeno.resource.AppResources.IdRes.header_line);
        if (pos == 0) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }

        tvTitle.setText(title);
        MessageTag tag = new MessageTag();
        tag.setDynamicsId(dynamicsId);
        tag.setTitle(title);
        view.setTag(tag);
        listView.addHeaderView(view);
        headerViews.add(view);
    }

}
