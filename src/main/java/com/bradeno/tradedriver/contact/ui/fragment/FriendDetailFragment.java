/*
 * Shows one of two follow lists, chosen by pageType, fetched from the server a page at a time into
 * a refreshable list view. onViewCreated binds the adapter to the shared entities list, posts a
 * RefreshStarter and attaches the refresh and item-click listeners. loadPage sends a request
 * tagged MSG_LIST_LOADED, and handleMessage reads the reply under that code. It parses the JSON
 * with Gson, replaces or extends entities, switches load-more on or off and updates the empty
 * view. setEmptyState defers each empty-view change to the fragment handler through
 * EmptyViewUpdater.
 */
package com.bradeno.tradedriver.contact.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.contact.adapter.FriendListAdapter;
import com.bradeno.tradedriver.contact.entity.FriendFocusEntity;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.tradedriver.test.R;

public class FriendDetailFragment extends BaseFragment {

    private View rootView;
    private LayoutInflater inflater;

    /**
     * Passed with each request and matched in handleMessage, where msg.obj is read as the response
     * JSON string.
     */
    private static final int MSG_LIST_LOADED = 0x1001;
    /**
     * Only turns the empty state on; no list data is read for this code.
     */
    private static final int MSG_LIST_IDLE = 0x1003;

    protected LJRefreshLayout refreshLayout;
    protected LJRefreshListView listView = null;

    ImageView emptyImage;
    TextView emptyText;
    View emptyView;

    private FriendListAdapter adapter;

    /**
     * The adapter is built on this same list, so clearing or appending here followed by
     * refreshData changes what the list shows.
     */
    List<FriendFocusEntity> entities = new ArrayList<>();
    /**
     * Counts full pages received; while it is zero the next parsed page replaces the list instead
     * of extending it.
     */
    int pageIndex = 0;
    PageType pageType = PageType.TAG_my_focus;


    private String url = null;
    volatile boolean loadable = true;
    boolean refreshing = false;
    /**
     * Item taps open a party page one at a time; ItemClickListener closes this gate and
     * FocusRequestCallback opens it again.
     */
    boolean clickEnabled = true;
    /**
     * Sent as the page size and used as the full-page threshold: a reply with 15 or more items
     * keeps load-more enabled.
     */
    private int pageSize = 15;
    protected boolean pagingEnabled = true;


    public enum PageType {
        TAG_my_focus, TAG_focus_me
    }

    /**
     * Must be called before onViewCreated to reach the adapter, which receives the type only
     * there; loadPage reads it again on every call.
     */
    public void setPageType(PageType pageType) {
        this.pageType = pageType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no container supplies layout parameters for the root.
        rootView = inflater.inflate(R.g.bv, null);
        this.inflater = inflater;
        initViews();
        return rootView;
    }

    @Override
    protected void initViews() {
        // The empty view is inflated here but not attached to any parent in this method.
        emptyView = inflater.inflate(R.g.bw, null);
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_friend_empty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_friend_empty);

        refreshLayout = (LJRefreshLayout) rootView.findViewById(R.id.friend_refresh_layout);
        listView = (LJRefreshListView) rootView.findViewById(R.id.friend_refresh_list);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new FriendListAdapter(getActivity(), entities);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        adapter.setPageType(pageType);

        // Posting runs RefreshStarter later from the layout's message queue rather than inside
        // onViewCreated.
        refreshLayout.post(new RefreshStarter(this));

        refreshLayout.setRefreshListener(new RefreshListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    private OkHttpAsyncCallback callback = new FriendDataCallback(this);

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_LIST_LOADED:
                // Stops the refresh indicator before parsing, so it stops even when the reply
                // holds no list.
                refreshLayout.setRefreshing(false);
                String json = (String) msg.obj;
                Gson gson = new Gson();
                // FocusListTypeToken supplies the generic list type Gson needs; a null JSON string
                // parses to a null list.
                List<FriendFocusEntity> list = gson.fromJson(json, new FocusListTypeToken(this).getType());
                // On the first page old rows are dropped and the empty view hidden before the new
                // page is merged.
                if (pageIndex == 0) {
                    entities.clear();
                    listView.removeAllViewsInLayout();
                    setEmptyState(false);
                }
                // A null parse result shows the empty state and keeps whatever rows remain, which
                // on page zero is none.
                if (list == null) {
                    setEmptyState(true);
                    adapter.refreshData(entities);
                    return;
                }
                if (list != null) {
                    // Example: 15 items with pageSize 15 enables load-more and moves pageIndex
                    // from 0 to 1; 9 items disables it and leaves pageIndex unchanged.
                    if (list.size() >= pageSize) {
                        refreshLayout.setLoadMoreEnabled(true);
                        pageIndex++;
                    } else {
                        refreshLayout.setLoadMoreEnabled(false);
                    }
                    // Appends at the end, keeping earlier pages ahead of the new one.
                    entities.addAll(entities.size(), list);
                    adapter.refreshData(entities);
                }
                // An empty reply on page zero leaves entities empty, so the empty state is shown.
                if (entities.size() == 0) {
                    setEmptyState(true);
                } else {
                    setEmptyState(false);
                }
                break;
            case MSG_LIST_IDLE:
                setEmptyState(true);
                break;
            default:
                break;
        }
    }

    /**
     * The endpoint follows pageType, and count is the number of pages to skip: with pageSize 15,
     * count 2 sends skipCount 30.
     */
    void loadPage(int count) {
        switch (pageType) {
            case TAG_my_focus:
                url = ApiUrls.MY_FOCUS_LIST;
                break;
            case TAG_focus_me:
                url = ApiUrls.FOCUS_ME_LIST;
                break;
        }

        Map<String, String> params = new HashMap<>();
        params.put("datasource", AppConstants.DATA_SOURCE);
        params.put("sourcecode", "0101010101");
        params.put("app_stoken", AppSessionUtils.getToken());
        params.put("callback", "jsonp");
        params.put("pageSize", String.valueOf(pageSize));
        params.put("skipCount", String.valueOf(pageSize * count));
        OKHttpClientUtil.getEnQueue(url, MSG_LIST_LOADED, callback, params);
    }

    /**
     * Records a statistics event of this page.
     */
    void recordStatEvent(String eventId, String label) {
        // Any exception from the statistics call is caught and logged, so it never reaches the
        // caller.
        try {
            StatService.onEvent(getActivity(), eventId, label);
        } catch (Exception e) {
            LogUtil.e(FriendDetailFragment.class.getSimpleName(), "baidu analytics error");
        }
    }

    /**
     * Posting to the handler runs the view change later instead of inside the current call.
     */
    protected void setEmptyState(boolean isEmpty) {
        handler.post(new EmptyViewUpdater(this, isEmpty));
    }
}
