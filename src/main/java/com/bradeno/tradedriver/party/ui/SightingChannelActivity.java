/*
 * Shows a grid of discovery channel entries, each with a name, tips text and a remotely loaded
 * icon. The list comes from a serializable "functionList" intent extra when present; otherwise it
 * is loaded through SightingChannelManager behind a progress dialog, with results delivered to
 * ChannelFunctionsCallback. Item clicks go to SightingItemClickListener, and openWithAuth opens a
 * url either directly or after an AuthRight query.
 */
package com.bradeno.tradedriver.party.ui;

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
import com.bradeno.authlib.AuthRight;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.bradeno.tradedriver.party.business.entity.ChannelFunctionEntity;
import com.bradeno.tradedriver.party.business.entity.ChannelFunctionList;
import com.bradeno.tradedriver.party.business.manager.SightingChannelManager;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

import tf56.tradedriver.test.R;

public class SightingChannelActivity extends BaseActivity {

	private LJTitleBar titleBar;
	private GridView channelGrid;
	ChannelFunctionAdapter adapter;
	List<ChannelFunctionEntity> functions;
	ChannelFunctionList functionList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.g.L);
		initView();
		initTitle();
		initData();
		initListener();
	}

	@Override
	protected void initData() {
		// The adapter starts with a null list and is attached before any data exists, so the grid
		// stays empty until setData supplies a list.
		adapter = new ChannelFunctionAdapter(SightingChannelActivity.this, null);
		channelGrid.setAdapter(adapter);
		// With no intent nothing is loaded and the grid stays empty.
		if (getIntent() != null) {
			if (getIntent().getSerializableExtra("functionList") == null) {
				loadChannelFunctions();
			} else {
				// The extra is read a second time and cast; its getData list is shown without any
				// network request.
				functionList = (ChannelFunctionList) getIntent().getSerializableExtra("functionList");
				functions = functionList.getData();
				adapter.setData(functions);
			}
		}
	}

	private void loadChannelFunctions() {
		// This class never dismisses the dialog shown here.
		showProgressDialog("正在加载");
		SightingChannelManager.getInstance()
				.loadChannelFunctions(new ChannelFunctionsCallback(SightingChannelActivity.this, this));
	}

	@Override
	protected void initTitle() {
		titleBar.setTitleText("发现频道");
		titleBar.setBackClickListener(new SightingTitleBackListener(this));
	}

	@Override
	protected void initListener() {
		channelGrid.setOnItemClickListener(new SightingItemClickListener(this));
	}

	@Override
	protected void initView() {
		titleBar = (LJTitleBar) findViewById(R.id.mSightingTitleBar);
		channelGrid = (GridView) findViewById(R.id.mSightingGrv);
	}

	public void openDispatchUrl(String uri) {
		if (uri != null) {
			Intent intent = new Intent(this, DispatchActivity.class);
			intent.putExtra("url", uri);
			startActivity(intent);
		}
	}

	/**
	 * 带授权打开地址
	 * 
	 * @param dispatchUrl
	 *            为空时直接打开url，否则以此地址查询授权
	 * @param url
	 *            跳转地址
	 */
	final void openWithAuth(final String dispatchUrl, final String url) {
		// TextUtils.isEmpty treats null and an empty string alike, so either one opens url at
		// once; otherwise SightingAuthCallback receives both url and dispatchUrl once the query
		// answers.
		if (TextUtils.isEmpty(dispatchUrl)) {
			openDispatchUrl(url);
		} else {
			AuthRight
					.getInstance().query(0,
							dispatchUrl, new SightingAuthCallback(this, url, dispatchUrl));
		}
	}

	/**
	 * 判断是否为http或https开头且不带查询参数的地址
	 */
	final boolean isHttpUrl(String url) {
		// Example: a scheme of https with no query part gives true, while http with a query of x=1
		// gives false, because getEncodedQuery then returns "x=1" rather than null.
		Uri uri = Uri.parse(url);
		return (uri.getScheme().startsWith("http") || uri.getScheme().startsWith("https")) && uri.getEncodedQuery() == null;
	}

	class ChannelFunctionAdapter extends BaseListAdapter<ChannelFunctionEntity> {
		private Context context;

		public ChannelFunctionAdapter(Context context,
				List<ChannelFunctionEntity> list) {
			super(context, list);
			this.context = context;
		}

		@Override
		public int getLayoutId() {
			return R.g.bW;
		}

		@Override
		public View bindView(int position, View convertView, BaseListAdapter<ChannelFunctionEntity>.ViewHolder holder) {
			TextView nameTv = (TextView) holder.getView(R.id.mSightingNameTv);
			SimpleDraweeView sightingImg = (SimpleDraweeView) holder.getView(R.id.mSightingIconIv);
			// Placeholder and failure images are set to the same drawable with center crop on
			// every bind, so a row shows it while its icon loads or if loading fails.
			GenericDraweeHierarchy hierarchy = sightingImg.getHierarchy();
			hierarchy.setPlaceholderImage(SightingChannelActivity.this.getResources().getDrawable(R.f.ir),
					ScalingUtils.ScaleType.CENTER_CROP);
			hierarchy.setFailureImage(SightingChannelActivity.this.getResources().getDrawable(R.f.ir),
					ScalingUtils.ScaleType.CENTER_CROP);
			TextView tipsTv = (TextView) holder.getView(R.id.mSightingTipsTv);
			ChannelFunctionEntity item = (ChannelFunctionEntity) getItem(position);
			nameTv.setText(item.getFunctionName());
			tipsTv.setText(item.getTips());
			// The icon is loaded from the item's imageUrl straight into the drawee view, with null
			// as the third argument.
			ImageLoader
					.getInstance().displayImage(sightingImg, item.getImageUrl(), null);

			return convertView;
		}

	}

}
