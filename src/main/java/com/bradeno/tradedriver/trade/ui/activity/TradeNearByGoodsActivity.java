/*
 * Shows paged goods near the driver with pull-to-refresh and load-more, and lets the driver open a
 * goods detail or call its shipper. Page numbers go through loadGoods to
 * BuyedItemManager.loadNearbyGoods, and RequestListener replaces the list for a first page or
 * appends a later one, ending every outcome in onDataLoaded. pageIndex is shared by the refresh
 * listener, resetAndRefresh and onToggle, each of which sets it before loading. A phone tap checks
 * the call right and fetches the phone, and onDial stores the number that onReceive uses to log
 * the call's length.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.AuthRightCallBack;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.http.MobileRequestListener;
import com.bradeno.baselib.http.Result;
import com.bradeno.baselib.http.ShellRESTfulResult;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.contact.listener.CallActionListener;
import com.bradeno.tradedriver.contact.ui.activity.CallActivity;
import com.bradeno.tradedriver.trade.adapter.GoodsListAdapter;
import com.bradeno.tradedriver.trade.callback.ConfirmCallback;
import com.bradeno.tradedriver.trade.callback.ToggleCallback;
import com.bradeno.tradedriver.trade.listener.PhoneClickListener;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;
import com.bradeno.tradedriver.trade.manager.BuyedItemManager;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;
import com.bradeno.tradedriver.trade.model.impl.TradeListenerRegistry;
import com.bradeno.tradedriver.trade.utils.CallLogUtil;
import com.bradeno.tradedriver.trade.utils.TradeStringUtils;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import org.json.JSONObject;

import java.util.ArrayList;

import tf56.tradedriver.test.R;

public class TradeNearByGoodsActivity extends BaseActivity implements CallActionListener, PhoneClickListener, ToggleCallback
{

	private LJTitleBar titleBar;
	GoodsListAdapter adapter;
	LJRefreshLayout refreshLayout;
	LJRefreshListView listView;
	private String phoneNumber;
	private String goodsSourceId;
	LJEmptyView emptyView;
	/**
	 * Zero-based page last requested: a refresh, a confirm from the adapter and onToggle set it to
	 * 0, and each load-more raises it by one.
	 */
	int pageIndex = 0;
	private String inputTime = "";
	private final static int PAGE_SIZE = 10;
	private final static String ACTION_CALL_KEEP_TIME = "com.bradeno.tradedriver.trade.ui.callkeeptime";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trade_nearby_goods);

		// initView runs before initData here, so its first load is posted rather than run at once:
		// the adapter the response fills is only built in initData.
		initView();
		initTitle();
		initData();
		initListener();
		setRefreshListener();
	}

	@Override
	protected void initTitle()
	{
		titleBar = (LJTitleBar) this.findView(R.id.trade_nearby_titlebar);
		titleBar.setTitleText("附近货源");
		titleBar.setOnBackClickListener(new LJTitleBar.TitleClickListener() {
			@Override
			public void onClickTitle(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initView()
	{
		refreshLayout = (LJRefreshLayout) this.findView(R.id.lj_swipe_refresh_layout);
		listView = (LJRefreshListView) this.findView(R.id.lv_goods_list);
		refreshLayout.post(new Runnable() {
			@Override
			public void run() {
				refreshLayout.setRefreshing(true);
				// Starts the first load directly instead of through the refresh listener, which
				// setRefreshListener installs only later in onCreate.
				loadGoods(true, pageIndex);
			}
		});
	}

	@Override
	protected void initData()
	{
		// The adapter holds this confirm callback; a cancel changes nothing.
		adapter = new GoodsListAdapter(this, null, this, new ConfirmCallback() {
			@Override
			public void onConfirm() {
				// Passes true, so the list is loaded again from page 0 in place of the goods shown.
				resetAndRefresh(true);
			}

			@Override
			public void onCancel() {
			}
		});
		listView.setAdapter(adapter);

		emptyView = new LJEmptyView(this);
		emptyView.setEmptyText("该路线货源被抢光了！");
		emptyView.setEmptyImage(R.drawable.empty_goods);

		LinearLayout.LayoutParams emptyLayoutParams = (LinearLayout.LayoutParams) emptyView.getContentView().getLayoutParams();
		emptyLayoutParams.setMargins(0, DensityUtils.dip2px(this, 60.0F), 0, 0);
		emptyView.getContentView().setLayoutParams(emptyLayoutParams);
	}

	@Override
	protected void initListener()
	{

		setListItemClickListener();
		TradeListenerRegistry.getInstance().addListener(this);
	}

	private void loadGoods(boolean isFirstPage, int pageIndex)
	{
		fetchGoods(isFirstPage, pageIndex);
	}

	private void fetchGoods(boolean isfirstpage, int pagenumber)
	{
		// Each call builds a new listener bound to isfirstpage; the page number is passed on as an
		// int.
		BuyedItemManager.getInstance().loadNearbyGoods(pagenumber, new RequestListener(this, isfirstpage));
	}

	/**
	 * Only the boolean constructor sets loadsGoods, so a listener built from a dialog message,
	 * like the phone request's, skips onDataLoaded in onErrorResult and leaves the list alone.
	 */
	class RequestListener extends MobileRequestListener<ArrayList<GoodsInfo>>
	{
		private boolean isFirstPage;
		private boolean loadsGoods;

		public RequestListener(Context context, String dialogMessage)
		{
			super(context, dialogMessage);
		}

		public RequestListener(Context context, boolean isFirstPage)
		{
			super(context, "数据加载中");
			this.isFirstPage = isFirstPage;
			this.loadsGoods = true;
		}

		@Override
		public void onDataConversionSucceed(ArrayList<GoodsInfo> goodsInfoList)
		{
			// the first page replaces the list, a later page is appended
			if (isFirstPage)
			{
				adapter.clearData();
			}
			adapter.addData(goodsInfoList);

			onDataLoaded();
		}

		@Override
		public void onErrorResult(ShellRESTfulResult<ArrayList<GoodsInfo>> result)
		{
			// The server message is shown before the base handling runs; a null result only skips
			// the toast.
			if (result != null)
			{
				showToast(result.getMsg());
			}
			super.onErrorResult(result);
			if (loadsGoods)
			{
				onDataLoaded();
			}
		}

		@Override
		public void onError(Result result)
		{
			// 展示请求失败的原因
			safeShowToastLong(result.getReason());
			onDataLoaded();
		}
	}

	final void onDataLoaded()
	{
		// Removing first and re-adding only when empty keeps at most one empty footer, whether the
		// list was refreshed or extended.
		listView.removeFooterView(emptyView);
		if (adapter.getCount() == 0)
		{
			listView.addFooterView(emptyView);
		}
		adapter.finishLoading();
		adapter.notifyDataSetChanged();
		refreshLayout.setRefreshing(false);
	}

	/**
	 * reset chooses between restarting at page 0, in place of the list, and re-requesting the
	 * current page. The load is posted so that it runs on the UI thread after pending layout work.
	 */
	final void resetAndRefresh(boolean reset)
	{
		if (reset)
		{
			pageIndex = 0;
		}
		if (refreshLayout != null)
		{
			refreshLayout.post(new Runnable() {
				@Override
				public void run() {
					refreshLayout.setRefreshing(true);
					// pageIndex is read when the Runnable runs, not when it is posted, so any
					// change made in between is the page that gets loaded.
					loadGoods(reset, pageIndex);
				}
			});
		}
	}

	/**
	 * 货源列表点击事件
	 */
	private void setListItemClickListener()
	{
		if (listView != null)
		{
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					GoodsInfo goodsInfo = (GoodsInfo) adapter.getItem(position);
					if (goodsInfo != null)
					{
						openGoodsDetail(view, goodsInfo);
					}
				}
			});
		}
	}

	/**
	 * 打开货源详情，并将该条目标为已读颜色
	 */
	private void openGoodsDetail(View view, GoodsInfo goodsInfo)
	{
		Intent intent = new Intent();
		// Statistic 522 is reported with an empty payload each time a row opens its details.
		StatisticsApi.uploadStatistic(this, 522, new JSONObject(), true);
		intent.setClass(this, GoodsDetailActivity.class);
		intent.putExtra("goodsSourceId", goodsInfo.getGoodssourceid());
		intent.putExtra("onlyCode", goodsInfo.getOnlycode());
		intent.putExtra("fromPartyId", goodsInfo.getFrompartyid());
		startActivity(intent);
		((TextView) view.findViewById(R.id.txt_sourceplace)).setTextColor(getResources().getColor(R.color.text_read));
		((TextView) view.findViewById(R.id.txt_destinationplace)).setTextColor(getResources().getColor(R.color.text_read));
		((TextView) view.findViewById(R.id.txt_goodsdivider)).setTextColor(getResources().getColor(R.color.text_read));
		// The row's place texts are greyed before the click is reported, marking it as read on
		// screen.
		BuyedItemManager.getInstance().clickSameGoodsSourceAndReport(goodsInfo.getGoodssourceid());
	}

	private void setRefreshListener()
	{
		// 设置下拉刷新和加载更多的监听事件
		refreshLayout.setRefreshListener(new LJRefreshLayout.LJRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh always restarts at page 0, and passing true makes the response replace
				// the list.
				pageIndex = 0;
				loadGoods(true, pageIndex);
			}

			@Override
			public void onLoadMore() {
				// Raised before the request; isFirstPage false makes the response append to the
				// rows already shown.
				pageIndex++;
				loadGoods(false, pageIndex);
			}
		});

	}

	@Override
	public void onPhoneClick(final PhoneBean phoneCall) {
		if (phoneCall != null) {
			inputTime = phoneCall.getTime();
			// The call info is saved and uploaded before the right check, so the tap is recorded
			// even when the right is refused.
			CallLogUtil.saveCallInfo(phoneCall.getFrompartyid(), phoneCall.getPhone(), phoneCall.getGoodssourceid(), phoneCall.getFromrealname(), "01", "货主", null);
			CallRecordManager.getInstance().uploadCallRecord(false);
			showProgressDialog("请求中");
			// Each branch below dismisses the progress dialog shown above: a refused right, a
			// failed phone request and a successful one.
			AuthRight.getInstance().query(0, RightCode.GOODS_BODADIANHUA, new AuthRightCallBack() {
				@Override
				public void onCallBack(boolean isRight, String msg, String remainingTime, String price) {
					if (isRight)
					{
						// Built with the dialog-message constructor, so the inherited error
						// handling leaves the goods list alone; the success override ignores the
						// returned list.
						BuyedItemManager.getInstance().loadPartyPhone(phoneCall.getFrompartyid(), phoneCall.getGoodssourceid(), new RequestListener(TradeNearByGoodsActivity.this, "申请手机拨打授权") {

										@Override
										public void onDataConversionSucceed(ArrayList<GoodsInfo> t) {
											// 1记录浏览次数
											BuyedItemManager.getInstance().clickSameGoodsSourceAndReport(phoneCall.getGoodssourceid());

											// 2打电话
											onDial(2, phoneCall.getFrompartyid(), phoneCall.getFromrealname(), phoneCall.getPhone(), phoneCall.getGoodssourceid(), null);
											dismissProgressDialog();
										}

										@Override
										public void onError(Result result) {
											safeShowToastLong("授权失败，请重新点击拨打电话");
											dismissProgressDialog();
										}

										@Override
										public void onErrorResult(ShellRESTfulResult<ArrayList<GoodsInfo>> t) {
											super.onErrorResult(t);
											safeShowToastLong("授权失败，请重新点击拨打电话");
											dismissProgressDialog();
										}
									});
					} else
					{
						showToast("授权失败，请重新点击拨打电话", Toast.LENGTH_LONG);
						dismissProgressDialog();
					}
				}
			});
		}
	}

	@Override
	public void onCallRequested(String callee, String topartyId, String tooperatorId, String realName, String address)
	{
	}

	@Override
	public void onDial(int contactWay, String topartyId, String realName, String phone, String sourceId, String address)
	{
		// These two fields later key onReceive's duration log and the call-type statistic.
		phoneNumber = phone;
		goodsSourceId = sourceId;
		CallLogUtil.recordPhone(phoneNumber);
	}

	@Override
	public void onFreeCall(String callee, String topartyId, String tooperatorId, String realName) {
		Intent intent = new Intent();
		intent.putExtra("callee", callee);
		intent.putExtra("topartyid", topartyId);
		intent.putExtra("tooperatorid", tooperatorId);
		intent.putExtra("name", realName);
		intent.setClass(TradeNearByGoodsActivity.this, CallActivity.class);

		// This class has no onActivityResult override, so the result for request code 11 is not
		// handled here.
		startActivityForResult(intent, 11);
	}

	@Override
	public void onCallTypeSelected(boolean isOpenFreeCall) {
		// Statistic 523 payload: phonetype is "freecall" or "normalcall", plus the goods source
		// from the last onDial and the time from the last onPhoneClick.
		JSONObject json = new JSONObject();
		if (isOpenFreeCall) {
			JsonUtil.putJson(json, "phonetype", "freecall");
		} else {
			JsonUtil.putJson(json, "phonetype", "normalcall");
		}
		JsonUtil.putJson(json, "goodssourceid", goodsSourceId);
		JsonUtil.putJson(json, "inputtime", inputTime);
		StatisticsApi.uploadStatistic(this, 523, json, true);
	}

	@Override
	protected void onReceive(Context context, Intent intent)
	{
		super.onReceive(context, intent);
		if (intent != null)
		{
			// 获得本次通话采集的信息
			String action = intent.getAction();
			// A missing "calltime" extra reads as 0 and is logged as such; nothing is logged until
			// onDial has stored a number.
			long calltime = intent.getLongExtra("calltime", 0);
			String incomingnumber = intent.getStringExtra("incomingnumber");
			if (ACTION_CALL_KEEP_TIME.equals(action) && TradeStringUtils.isNotEmpty(phoneNumber))
			{
				// 来电号码为空时直接记录，否则只记录包含所拨号码的通话
				if (TradeStringUtils.isNotEmpty(incomingnumber))
				{
					// Containment rather than equality lets a longer reported number match, e.g.
					// "+8613800000000" contains a stored "13800000000".
					if (incomingnumber.contains(phoneNumber))
					{
						CallLogUtil.recordCallDuration(this, phoneNumber, goodsSourceId, calltime);
					}
				} else
				{
					CallLogUtil.recordCallDuration(this, phoneNumber, goodsSourceId, calltime);
				}
			}
		}
	}

	@Override
	protected IntentFilter createIntentFilter() {
		// Subscribes to the call-length action that onReceive checks for.
		IntentFilter myFilter = new IntentFilter();
		myFilter.addAction(ACTION_CALL_KEEP_TIME);
		return myFilter;
	}

	@Override
	public void onToggle(boolean isOpen) {
		// Any toggle restarts from page 0 and calls loadGoods itself after starting the spinner;
		// before the layout is bound nothing loads, though the index is still reset.
		pageIndex = 0;
		if (refreshLayout != null)
		{
			refreshLayout.setRefreshing(true);
			loadGoods(true, pageIndex);
		}
	}
}
