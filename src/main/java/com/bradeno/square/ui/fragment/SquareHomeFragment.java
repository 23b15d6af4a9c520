/*
 * Home screen of the square feed, built on SquareMessageFragment. On view creation it wires the
 * adapter and the empty header and installs a refresh listener, which either requests messages or
 * starts a location lookup. Location results come back to the handler as MSG_LOCATION. Success
 * reads the saved address, takes its city part and asks SquareService for a channel id; failure or
 * an empty city shows the location-off empty state. Message 12290 installs a MessageUpdateListener
 * globally, and 12291 swaps in or re-binds the message list.
 */
package com.bradeno.square.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.map.gpsapi.GpsLocationManager;
import com.bradeno.map.gpsapi.LocationInfo;
import com.bradeno.resources.AppResources;
import com.bradeno.square.common.SquareGlobals;
import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.api.SquareService;
import com.bradeno.square.publish.PublishUtils;
import com.bradeno.square.ui.activity.SquareActivity;

import java.util.List;

/**
 * 朋友圈首页
 */
public class SquareHomeFragment extends SquareMessageFragment {

    /**
     * Handler code for location results, posted by onLocationChanged and onLocationError.
     */
    private static final int MSG_LOCATION = 1;

    private TextView emptyText;
    private ImageView headerImage;
    private Button retryButton;
    /**
     * Shared message-load callback, passed to the refresh listener and the cache path, and reused
     * by TopicLoadCallback for its detail request.
     */
    ResultHandler loadCallback = new SquareLoadCallback(this, this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
        bindItemClick(handler, messageAdapter);
        listView.setAdapter(messageAdapter);
        initEmptyView();
        postScrollToTop();
    }

    private void initEmptyView() {
        emptyHeaderView = inflater.inflate(AppResources.LayoutIds.squareEmptyHeader, null);
        headerImage = (ImageView) emptyHeaderView.findViewById(AppResources.IdRes.emptyImage);
        retryButton = (Button) emptyHeaderView.findViewById(AppResources.IdRes.settingsButton);
        emptyText = (TextView) emptyHeaderView.findViewById(AppResources.IdRes.emptyText);
    }


    /**
     * true shows the location-off text plus a button that opens system settings, and hides the
     * image. false shows the no-posts text with the image and hides the button. It uses the views
     * set in initEmptyView, so it must not run before that.
     */
    void showEmptyState(boolean show) {
        if (show) {
            emptyText.setText("抱歉，你没有为示例应用开启定位服务,\n无法显示附近的动态，请检查设置～");
            retryButton.setVisibility(View.VISIBLE);
            headerImage.setVisibility(View.GONE);
            retryButton.setOnClickListener(new OpenSettingsClickListener(this));
        } else {
            emptyText.setText("还没有人发布过动态,\n还不快抢得先机～");
            headerImage.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        refreshUnreadCount();
        loadTopics(loadCallback);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_LOCATION:
                String result = (String) msg.obj;
                // Example: an address "a-b-c" gives city "b". An address with no dash is used
                // whole, and an empty address splits to [""] and so ends in the empty-city branch.
                if ("succeed".equals(result)) {
                    String address = SharedPrefs.getString("gpsLocationAddress", "");
                    String[] cities = address.split("-");
                    String cityName = address;
                    if (cities.length > 1) {
                        cityName = cities[1];
                    }

                    LogUtil.d("log", address);
                    if (!TextUtils.isEmpty(cityName)) {
                        loadTopicsByCity(cityName);
                    } else {
                        recordInt("square_open_index", 1);
                        recordInt("square_open_index", 2);
                        showEmptyState(true);
                        resetList();
                    }
                } else {
                    recordInt("square_open_index", 1);
                    recordInt("square_open_index", 2);
                    showEmptyState(true);
                    resetList();
                }
                break;

            case 4098:
                String source = (String) msg.obj;
                // Cached text is used only when it is non-empty and not the literal "error".
                // hasLocalCache is set before parsing begins.
                if (isAdded() && !TextUtils.isEmpty(source) && !"error".equals(source)) {
                    hasLocalCache = true;
                    onTopicsLoaded(source, true, loadCallback);
                }
                break;

            case 12290:
                // Sent by SquareItemClickListener just before it opens a message. Each time it
                // replaces whatever global listener was set.
                SquareGlobals.apiClient = new MessageUpdateListener(this);
                break;

            case 12291:
                // MessageUpdateListener sends either no object or a filtered copy of the list.
                List<SquareMessageEntity> list = (List<SquareMessageEntity>) msg.obj;
                // A null list keeps the current messages, but the adapter is re-bound
                // either way so in-place edits show.
                if (list != null) {
                    messages = list;
                }
                messageAdapter.setData(messages);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // While the fragment is visible, a SquareVisibleListener is registered under
            // SquareActivity's name, so a finished publish restarts paging and refresh. Hiding the
            // fragment registers null in its place.
            PublishUtils.registerCallback(SquareActivity.class.getName(), new SquareVisibleListener(this));
        } else {
            PublishUtils.registerCallback(SquareActivity.class.getName(), null);
        }
    }

    @Override
    public void onLocationError(int i, String s) {
        super.onLocationError(i, s);
        // The fragment detaches itself from the location manager before posting, in both the
        // success and error cases.
        GpsLocationManager.getInstance().removeListener(this);
        // The error text becomes msg.obj. Any value other than "succeed" takes the failure branch.
        Message msg = handler.obtainMessage(MSG_LOCATION, s);
        msg.sendToTarget();
    }

    @Override
    public void onLocationChanged(LocationInfo locationInfo) {
        super.onLocationChanged(locationInfo);
        GpsLocationManager.getInstance().removeListener(this);
        Message msg = handler.obtainMessage(MSG_LOCATION, "succeed");
        msg.sendToTarget();
    }

    private void loadTopicsByCity(String cityName) {
        // The channel id result goes to TopicLoadCallback, which stores it as sourceType.
        SquareService.getInstance().getChannelId(cityName, new TopicLoadCallback(this, this));
    }

    protected void loadTopics(ResultHandler callback) {
        // Only installs the refresh listener. No request is made until the layout reports a
        // refresh.
        refreshLayout.setOnRefreshListener(new RefreshStateListener(this, callback));
    }
}
