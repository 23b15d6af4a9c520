/*
 * Shows a grid of channel functions, each with a name, tips text and an icon. The list comes from
 * the "functionList" intent extra when present; otherwise it is loaded through
 * ChannelFunctionManager, with a progress dialog shown while SightingChannelCallback handles the
 * reply. Item taps go to SightingChannelItemClickListener. openUrlWithAuth sends a URL either
 * straight to DispatchActivity or first through an AuthClient rights check.
 */
package com.bradeno.tradedriver.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.authlib.AuthClient;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.bradeno.tradedriver.mine.business.entity.ChannelFunctionEntity;
import com.bradeno.tradedriver.mine.business.entity.ChannelFunctionList;
import com.bradeno.tradedriver.mine.business.manager.ChannelFunctionManager;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

import tf56.tradedriver.test.R;

public class SightingChannelActivity extends BaseActivity {
    private LJTitleBar titleBar;
    private GridView channelGrid;
    /**
     * Package-private, like the two fields below, so that other classes in this package can read
     * and replace the loaded list and adapter.
     */
    ChannelFunctionList functionList;
    List<ChannelFunctionEntity> functionEntities;
    ChannelFunctionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData sets the adapter on channelGrid.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sighting_channel);
        initView();
        initTitle();
        initData();
        initListener();
    }


    @Override
    protected void initData() {
        // The adapter starts with a null list and is filled through setData, either from the
        // intent extra below or after loadChannelFunctions.
        adapter = new ChannelFunctionAdapter(this, null);
        channelGrid.setAdapter(adapter);
        // With no intent, nothing is loaded and the grid stays empty.
        if (getIntent() != null) {
            if (getIntent().getSerializableExtra("functionList") == null) {
                loadChannelFunctions();
            } else {
                // The extra must be a ChannelFunctionList; any other Serializable makes this cast
                // throw ClassCastException.
                functionList = (ChannelFunctionList) getIntent().getSerializableExtra("functionList");
                functionEntities = functionList.getData();
                adapter.setData(functionEntities);
            }
        }
    }

    private void loadChannelFunctions() {
        // The dialog is shown before the request so that it covers the load; this method does not
        // dismiss it.
        showProgressDialog("");
        ChannelFunctionManager.getInstance().loadChannelFunctions(new SightingChannelCallback(this, this));
    }


    @Override
    protected void initTitle() {
        titleBar.setTitleText("");
        titleBar.setBackClickListener(new SightingChannelBackListener(this));
    }

    @Override
    protected void initListener() {
        channelGrid.setOnItemClickListener(new SightingChannelItemClickListener(this));
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findViewById(R.id.mSightingTitleBar);
        channelGrid = (GridView) findViewById(R.id.mSightingGrv);
    }

    /**
     * Inner class because convert uses the enclosing activity's getResources for the default icon
     * drawable.
     */
    class ChannelFunctionAdapter extends CommonAdapter<ChannelFunctionEntity> {
        private Context context;

        public ChannelFunctionAdapter(Context context, List<ChannelFunctionEntity> list) {
            super(context, list);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sighting_channel;
        }

        @Override
        public View convert(int position, View view, CommonAdapter<ChannelFunctionEntity>.ViewHolder holder) {
            TextView nameTv = (TextView) holder.getView(R.id.mSightingNameTv);
            SimpleDraweeView iconIv = (SimpleDraweeView) holder.getView(R.id.mSightingIconIv);
            GenericDraweeHierarchy hierarchy = iconIv.getHierarchy();
            hierarchy.setPlaceholderImage(getResources().getDrawable(R.drawable.sighting_channel_default_icon), ScalingUtils.ScaleType.CENTER_CROP);
            hierarchy.setFailureImage(getResources().getDrawable(R.drawable.sighting_channel_default_icon), ScalingUtils.ScaleType.CENTER_CROP);
            TextView tipsTv = (TextView) holder.getView(R.id.mSightingTipsTv);
            ChannelFunctionEntity entity = (ChannelFunctionEntity) getItem(position);
            nameTv.setText(entity.getFunctionName());
            tipsTv.setText(entity.getTips());
            ImageLoader.getInstance().displayImage(iconIv, entity.getImageUrl(), null);
            return view;
        }
    }

    /**
     * Null URLs are ignored, as in SettingActivity.openDispatchUrl.
     */
    public void openDispatchUrl(String url) {
        if (url != null) {
            final Intent intent = new Intent(this, DispatchActivity.class);
            intent.putExtra("url", url);
            this.startActivity(intent);
        }
    }

    /**
     * A null or empty authValue opens the URL directly. Otherwise AuthClient.selectRightAsync
     * checks the right first, and SightingChannelAuthCallback receives both the URL and the value
     * to continue.
     */
    final void openUrlWithAuth(String authValue, String url) {
        if (TextUtils.isEmpty(authValue)) {
            openDispatchUrl(url);
        } else {
            AuthClient.getInstance().selectRightAsync(0, authValue,
                    new SightingChannelAuthCallback(this, url, authValue));
        }
    }

    final boolean isPlainHttpUrl(String url) {
        final Uri uri = Uri.parse(url);
        return uri.getScheme() != null
                && (uri.getScheme().startsWith("http") || uri.getScheme().startsWith("https")) && uri.getEncodedQuery() == null;
    }
}
