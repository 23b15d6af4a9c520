/*
 * Lists the goods a party is publishing, fetched from the party goods API in pages of 10, and
 * opens GoodsDetailActivity on a tap. onCreate asks for offset 0, the scroll listener asks for the
 * next page when the bottom is reached and the last page was full, and userCallback appends the
 * parsed goods. skipCount, totalCount and loading are shared by these three: totalCount is the
 * offset sent, skipCount counts the pages asked for in steps of pageSize, and loading keeps to one
 * request at a time.
 */
package com.bradeno.tradedriver.trade.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import tf56.tradedriver.util.LoadingDialog;
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.tradedriver.http.task.GoodsRequestTask;
import com.bradeno.tradedriver.http.RequestHelper;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.store.AccountManager;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.trade.adapter.GoodsAddressAdapter;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.ui.activity.GoodsDetailActivity;
import com.cyvedex.project.uc.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发布中货源列表
 */
public class PublishingGoodsListActivity extends BaseActivity {
	private Button backButton;
	private TextView titleView;

	ListView goodsListView;
	LinearLayout noGoodsLayout;
	List<GoodsInfo> goodsList;
	GoodsAddressAdapter goodsAdapter;
	String fromPartyId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publishing_goods);
		// The first request goes out before initViews, while the callback needs the goodsList and
		// adapter that initViews creates.
		fromPartyId = getIntent().getStringExtra("frompartyid");
		loadGoods(fromPartyId, 0);
		initViews();
	}

	private void initViews() {
		backButton = (Button) findView(R.id.button_back);
		backButton.setText("");
		
		titleView = (TextView) findView(R.id.textview_title);
		titleView.setText("发布中货源");
		titleView.setTextColor(Color.BLACK);
		
		goodsListView = (ListView) findView(R.id.lv_publishing_list);
		noGoodsLayout = (LinearLayout) findView(R.id.ll_no_goods);
		goodsList = new ArrayList<GoodsInfo>();
		goodsAdapter = new GoodsAddressAdapter(PublishingGoodsListActivity.this, goodsList);
		goodsListView.setAdapter(goodsAdapter);
		
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		goodsListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				GoodsInfo goodsInfo = goodsList.get(arg2);
				Intent intent = new Intent();
				intent.setClass(PublishingGoodsListActivity.this, GoodsDetailActivity.class);
				intent.putExtra(GoodsDetailActivity.EXTRA_GOODS_SOURCE_ID, goodsInfo.getGoodssourceid());
				intent.putExtra(GoodsDetailActivity.EXTRA_ONLY_CODE, goodsInfo.getOnlycode());
				intent.putExtra(GoodsDetailActivity.EXTRA_FROM_PARTY_ID, goodsInfo.getFrompartyid());
				startActivity(intent);
			}
		});

		goodsListView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// When every row already fits on screen, an empty list included, no further page
				// is asked for.
				boolean fullVisible = (visibleItemCount == totalItemCount);
				if (fullVisible) {
					return;
				}
				boolean scrollToBottom = firstVisibleItem + visibleItemCount >= totalItemCount; // 到达底部
				// 上一页取满时才继续加载
				if (scrollToBottom && !loading && totalCount >= skipCount + pageSize) {
					// totalCount is the offset sent. After a full first page, totalCount is 10 and
					// skipCount is 0, so page two goes out with skip 10 and skipCount becomes 10.
					// A second page of 7 makes totalCount 17, which is below 20, so paging stops.
					// loading is set here and cleared by the reply, or by loadGoods when nothing is
					// sent, so no second request starts while one is pending.
					loading = true;
					skipCount += pageSize;
					loadGoods(fromPartyId, totalCount);
				}
			}
		});
	}

	private GoodsRequestTask userCallback = new GoodsRequestTask(0) {

		@Override
		public void onCacheSuccess(JSONObject jsonObject) {

		}

		@Override
		public void onSuccess(int transcationId, JSONObject jsonObject) {
			int dataType = 0;
			switch (transcationId) {
			// Every page, first or later, arrives as FIRST_PAGE; skipCount 0 marks the first page,
			// so the list is cleared only then and appended to afterwards.
			case FIRST_PAGE:
				progressHelper.dismiss();
				dataType = DATA_TYPE_ARRAY;
				JSONArray list = getData(jsonObject, dataType);
				if (null != list && list.length() > 0) {
					if (skipCount == 0) {
						goodsList.clear();
					}
					for (int i = 0; i < list.length(); ++i) {
						JSONObject object = list.optJSONObject(i);
						if (null != object) {
							GoodsInfo goodsInfo = JsonUtil.fromJsonAnyString(object, GoodsInfo.class);
							if (null != goodsInfo) {
								goodsList.add(goodsInfo);
								// totalCount counts only goods that parsed, so it is the offset
								// for the next request.
								totalCount++;
							}
						}
						if (null != goodsList && goodsList.size() > 0) {
							noGoodsLayout.setVisibility(View.GONE);
							goodsListView.setVisibility(View.VISIBLE);
						} else {
							noGoodsLayout.setVisibility(View.VISIBLE);
							goodsListView.setVisibility(View.GONE);
						}
					}
					goodsAdapter.notifyDataSetChanged();
				} else if (goodsList.isEmpty()) {
					// An empty or missing page with nothing loaded shows the empty layout.
					noGoodsLayout.setVisibility(View.VISIBLE);
					goodsListView.setVisibility(View.GONE);
				}
				loading = false;
				break;
			}
		}

		@Override
		public void onFailed(int resultCode, String errorMsg) {
			progressHelper.dismiss();
			if (loading) {
				loading = false;
				skipCount -= pageSize;
			}
			if (StringUtil.isNotEmpty(errorMsg)) {
				showToast(errorMsg);
			}
		}
	};

	/**
	 * skipCount grows by pageSize for each page asked for and is compared with totalCount to
	 * decide whether the last page came back full.
	 */
	int skipCount;
	int pageStart = 0;
	private int pageSize = 10;
	private boolean loading = false;
	int totalCount = 0;
	private final static int FIRST_PAGE = 1;

	protected RequestHelper httpClient = new RequestHelper();
	protected LoadingDialog progressHelper = new LoadingDialog();
	/**
	 * The parameter is the offset sent as skipcount and shadows the field, so the rollback uses
	 * this.skipCount. Without a network a pending page is rolled back as in onFailed, and loading
	 * is cleared.
	 */
	final void loadGoods(String fromPartyId, int skipCount) {
		if (!DeviceUtils.isNetworkAvailable(PublishingGoodsListActivity.this)) {
			showToast(getString(R.string.http_error));
			if (loading) {
				loading = false;
				this.skipCount -= pageSize;
			}
			return;
		}

		progressHelper.showWithListener(PublishingGoodsListActivity.this, "加载数据中", loadingListener);
		BasicNameValuePair frompartyidPair = new BasicNameValuePair("frompartyid", fromPartyId);
		BasicNameValuePair datasourcePair = new BasicNameValuePair("datasource", AccountManager.inputTime);
		BasicNameValuePair callbakPair = new BasicNameValuePair("callback", "jsonp");
		BasicNameValuePair stokenPair = new BasicNameValuePair("app_stoken", UserSession.getToken());
		BasicNameValuePair sourcecodePair = new BasicNameValuePair("sourcecode", "0101010101");
		BasicNameValuePair skipCountPair = new BasicNameValuePair("skipcount", "" + skipCount);

		httpClient.setUrl(ApiUrls.PARTY_GOODS_URL);
		httpClient.setMethod("GET");
		httpClient.sendRequest(userCallback, FIRST_PAGE, frompartyidPair, datasourcePair, callbakPair, stokenPair, sourcecodePair,
				skipCountPair);
	}

	private LoadingDialog.CancelCallback loadingListener = new LoadingDialog.CancelCallback() {
		@Override
		public void onCancel() {
		}
	};
}
