/*
 * Lists the maintenance combos of one merchant, page by page. onCreate reads the merchant code and
 * entity from the intent, builds the adapter and an empty view, and posts a runnable that puts the
 * refresh layout into its refreshing state. Refresh and load-more callbacks set page and call
 * loadList. onRequestResult then replaces or appends adapter data, toggles load-more and advances
 * page. The empty view is shown as a non-selectable list header rather than as a separate view.
 */
package com.bradeno.lbc.app.maintenance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradeno.lbc.R;
import com.bradeno.lbc.api.ComboApi;
import com.bradeno.lbc.app.maintenance.adapter.ComboDetailAdapter;
import com.bradeno.lbc.biz.lbcApi.combocs.response.ComboListResponse;
import com.bradeno.lbc.common.base.BaseRefreshActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 保养套餐列表
 * 
 */
public class ComboListActivity extends BaseRefreshActivity {
	/**
	 * Request id matched in onRequestResult.
	 */
	private static final int REQUEST_LIST = 16;

	private String merchantCode;
	MerchantEntity merchant;

	ComboDetailAdapter adapter;
	/**
	 * Next page to request, starting at 1. The refresh listener resets it and each full page
	 * advances it.
	 */
	int page = 1;

	LJRefreshListView listView;
	private LJTitleBar titleBar;

	/** 空内容视图 */
	private LJEmptyView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_combo_list);
		Intent intent = getIntent();
		if (intent != null) {
			merchantCode = intent.getStringExtra("merchantCode");
			Serializable serializable = intent.getSerializableExtra("merchantEntity");
			if (serializable != null) {
				merchant = (MerchantEntity) serializable;
			} else {
				showToast(getString(R.string.merchant_data_error));
				return;
			}
			listView = (LJRefreshListView) findViewById(R.id.combo_list);
			titleBar = (LJTitleBar) findViewById(R.id.title_bar);
			// refreshLayout is inherited from BaseRefreshActivity and must be found before
			// bindListeners uses it.
			refreshLayout = (LJRefreshLayout) findViewById(R.id.refresh_layout);
			emptyView = new LJEmptyView(this);
			emptyView.setMessage("未找到与该商户有关的保养套餐");
			emptyView.setIconDrawable(getResources().getDrawable(R.drawable.ic_empty_combo));
			emptyView.setSubMessage("点击刷新");
			// The retry sub message stays hidden until a load failure shows it.
			emptyView.getSubMessageView().setVisibility(View.GONE);

			titleBar.setTitle("保养套餐");
			bindListeners();
			adapter = new ComboDetailAdapter(this, new ArrayList<>(), merchant);
			listView.setAdapter(adapter);
			// Posted so it runs after the layout is attached, not during onCreate.
			refreshLayout.post(new ComboListRefreshRunnable(this));
		} else {
			finish();
		}
	}

	/**
	 * 获取套餐列表
	 */
	final void loadList() {
		ComboApi.getInstance().getComboList(this,
				merchantCode,
				page,
				new ComboListResponse(),
				responseHandler,
				REQUEST_LIST);
	}

	private void bindListeners() {
		refreshLayout.setOnRefreshListener(new ComboListRefreshListener(this));
		listView.setOnItemClickListener(new ComboItemClickListener(this));
		emptyView.getSubMessageView().setOnClickListener(new RefreshClickListener(this));
	}

	@Override
	protected void onRequestResult(boolean success, int id, String msg, BaseResponse response) {
		super.onRequestResult(success, id, msg, response);
		refreshLayout.setRefreshing(false);
		if (!success) {
			// The failure view replaces the list only when the first page failed and nothing is
			// shown yet. A failed load-more keeps the existing items and only toasts.
			if (page == 1 && adapter.isEmpty()) {
				showEmptyView(View.VISIBLE, msg, R.drawable.ic_load_failed);
			}
			showToast(msg);
		} else {
			if (id == REQUEST_LIST) {
				ComboListResponse data = (ComboListResponse) response;
				if (data.getData() == null || data.getData().isEmpty()) {
					// 数据返回正常，但是为空
					refreshLayout.setLoadMoreEnabled(false);
					if (page == 1) {
						showEmptyView(View.GONE, "未找到与该商户有关的保养套餐", R.drawable.ic_empty_combo);
					}
				} else {
					// Removing the header first stops the empty view from staying above real
					// items.
					listView.removeHeaderView(emptyView);
					if (page == 1) {
						// Page 1 is a refresh, so earlier items are dropped before appending.
						adapter.setData(new ArrayList<>());
					}

					// Only a full page can have a successor. If pageSizeLarge were 20, 20 items
					// would enable load-more and move page from 1 to 2, while 13 items would end
					// paging.
					if (data.getData().size() == ApiConfig.pageSizeLarge) {
						refreshLayout.setLoadMoreEnabled(true);
						page++;
					} else {
						refreshLayout.setLoadMoreEnabled(false);
					}

					adapter.addData(data.getData());
				}
			}
		}
	}

	private void showEmptyView(int visibility, String message, int iconResId) {
		emptyView.getSubMessageView().setVisibility(visibility);
		emptyView.setMessage(message);
		emptyView.setIconDrawable(getResources().getDrawable(iconResId));
		// Removing before adding stops the same header from being added twice. The false flag
		// makes it unselectable, and clearing the adapter leaves it as the only row.
		listView.removeHeaderView(emptyView);
		listView.addHeaderView(emptyView, null, false);
		adapter.setData(new ArrayList<>());
	}
}
