/*
 * Shows the paged goods list for one followed route, read from the "attentionobject" extra, and
 * lets the driver filter it by vehicle type and length or call a shipper. Pull-to-refresh asks for
 * page 0 and load-more for the next page through loadData, which hands a route-bound
 * RequestListener to BuyedItemManager. Every outcome ends in onDataLoaded. The filter picker
 * answers through onActivityResult and applyFilterResult, which write the choice into the shared
 * attentionInfo before reload restarts paging. A phone tap checks the call right and fetches the
 * shipper's phone, then onDial keeps the number that onReceive needs to log the call's length.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.contact.listener.CallActionListener;
import com.bradeno.tradedriver.contact.ui.activity.CallActivity;
import com.bradeno.tradedriver.trade.adapter.GoodsListAdapter;
import com.bradeno.tradedriver.trade.callback.ToggleCallback;
import com.bradeno.tradedriver.trade.listener.PhoneClickListener;
import com.bradeno.tradedriver.trade.manager.BuyedItemManager;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;
import com.bradeno.tradedriver.trade.model.entity.AttentionInfo;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;
import com.bradeno.tradedriver.trade.model.impl.TradeListenerRegistry;
import com.bradeno.tradedriver.trade.utils.CallLogUtil;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import org.json.JSONObject;

import java.util.ArrayList;

import tf56.tradedriver.test.R;

public class TradeAttentionConcreteListActivity extends BaseActivity implements CallActionListener, PhoneClickListener, ToggleCallback
{
	/**
	 * Broadcast action carrying a finished call's length ("calltime") and the other party's number
	 * ("incomingnumber"); createIntentFilter subscribes to it and onReceive acts on it.
	 */
	private final static String ACTION_CALL_KEEP_TIME = "com.bradeno.tradedriver.trade.ui.callkeeptime";
	/**
	 * Request code for the vehicle type and length picker; onActivityResult matches the literal
	 * 5003, so both must change together.
	 */
	private final static int REQUEST_CODE_SELECT = 5003;

	private LJTitleBar titleBar;
	LJRefreshLayout refreshLayout;
	LJRefreshListView listView;
	/**
	 * Number and goods source of the last call set up through onDial; while phoneNumber is still
	 * null or empty, onReceive logs nothing.
	 */
	private String phoneNumber;
	private String goodsSourceId;
	private AttentionInfo attentionInfo;
	GoodsListAdapter adapter;
	LJEmptyView emptyView;
	LinearLayout lengthStructLayout;
	private TextView lengthStructText;
	/**
	 * Zero-based page last requested, sent to the server as a decimal string: a refresh sets it to
	 * 0 and each load-more raises it by one.
	 */
	int pageIndex = 0;
	/**
	 * Publish time of the goods last tapped for a call, copied in onPhoneClick and sent with the
	 * call-type statistic.
	 */
	private String inputTime = "";
	private String carLength;//车长参数
	private String carType;//车型参数
	boolean initialFilter = true;
	/** The list's route footer ("more on your route"), removed again by AttentionSearchCallback when present. */
	View footerView;
	/**
	 * The tabs of the tabbed form of this list (AttentionAllTabClickListener,
	 * AttentionNearbyTabClickListener): attentionType 0 is the line's goods, 1 goods nearby; each
	 * tab has a title and a focus mark under it.
	 */
	int attentionType;
	TextView tabOneText;
	TextView tabTwoText;
	View labelOneFocus;
	View labelTwoFocus;
	final View.OnClickListener tabTwoClickListener = new AttentionNearbyTabClickListener(this);

	/**
	 * Marks the selected tab by text colour: type 0 highlights the first tab, 1 the second, and
	 * any other value leaves both normal.
	 */
	final void updateTabColors(int type)
	{
		int selected = getResources().getColor(R.color.text_color_selected);
		int normal = getResources().getColor(R.color.text_color_normal);
		tabOneText.setTextColor(type == 0 ? selected : normal);
		tabTwoText.setTextColor(type == 1 ? selected : normal);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trade_attention_concrete_list);
		// The order matters: initData writes the title and sets the list adapter, so initTitle and
		// initView must have bound those views first, and initListener needs the text view and
		// layout that initView finds.
		initTitle();
		initView();
		initData();
		initListener();

		// Registers this screen for list refresh broadcasts, which reach onToggle. onDestroy
		// unregisters it, so the two calls must stay paired.
		TradeListenerRegistry.getInstance().addListener(this);
	}

	@Override
	protected void initTitle()
	{
		titleBar = (LJTitleBar) this.findView(R.id.attention_lin_list_title);
		// Tapping the title opens the same type and length picker as tapping the filter text.
		titleBar.setOnTitleClickListener(new LJTitleBar.TitleClickListener() {
			@Override
			public void onClickTitle(View v) {
                startSelectActivity();
			}
		});
	}

	@Override
	protected void initView()
	{
		refreshLayout = (LJRefreshLayout) this.findView(R.id.attention_swipe_refresh_layout);
		listView = (LJRefreshListView) this.findView(R.id.lv_goods_list);
		lengthStructLayout = (LinearLayout) findView(R.id.lay_concretelist_lengthstruct);
		lengthStructText = (TextView) findView(R.id.txt_concretelist_lengthstruct);
	}

	@Override
	protected void initData()
	{
		// May be null when the extra is missing, in which case the title keeps its layout text.
		attentionInfo = (AttentionInfo) getIntent().getSerializableExtra("attentionobject");
		if (attentionInfo != null)
		{
			titleBar.setTitleText(StringUtil.setTitle(attentionInfo.getFromprovince(), attentionInfo.getFromcity(), attentionInfo.getFromregion(), attentionInfo.getToprovince(), attentionInfo.getTocity(), attentionInfo.getToregion()));
		}

		adapter = new GoodsListAdapter(this, null, this);
		listView.setAdapter(adapter);

		emptyView = new LJEmptyView(this);
		emptyView.setEmptyText("该路线货源被抢光了！");
		emptyView.setEmptyImage(R.drawable.empty_goods);

		// Pushes the empty view's content 60 dp down; DensityUtils converts the dp value to pixels
		// for this screen.
		LinearLayout.LayoutParams emptyLayoutParams = (LinearLayout.LayoutParams) emptyView.getContentView().getLayoutParams();
		emptyLayoutParams.setMargins(0, DensityUtils.dip2px(this, 60.0F), 0, 0);
		emptyView.getContentView().setLayoutParams(emptyLayoutParams);

		// Posting defers the first load until the layout is attached, so the refresh indicator can
		// show. Starting the refresh asks the refresh listener for page 0.
		refreshLayout.post(new Runnable() {
			@Override
			public void run() {
				refreshLayout.setRefreshing(true);
			}
		});
	}

	@Override
	protected void initListener()
	{
		lengthStructText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                startSelectActivity();
			}
		});

		// 设置下拉刷新和加载更多的监听事件
		refreshLayout.setRefreshListener(new LJRefreshLayout.LJRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh always restarts at page 0, and passing true makes the response replace
				// the list instead of extending it.
				pageIndex = 0;
				loadData(true, pageIndex + "");
			}

			@Override
			public void onLoadMore() {
				// Raised before the request; loadData lowers it again when offline, so the next
				// load-more asks for the same page.
				pageIndex++;
				loadData(false, pageIndex + "");
			}
		});
		setListItemClickListener();
	}

	final void startSelectActivity()
	{
		// Hands the current filter to the picker; both values are null before any filter was
		// applied and "" after a "不限" choice.
		Intent intent = new Intent(TradeAttentionConcreteListActivity.this, SelectTypeandLengthActivity.class);
		intent.putExtra("selectCarLength", carLength);
		intent.putExtra("selectCarType", carType);
		startActivityForResult(intent, REQUEST_CODE_SELECT);
	}

	/**
	 * 列表点击事件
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
						// Statistic 522 is reported with an empty payload each time a row opens
						// its details.
						StatisticsApi.uploadStatistic(TradeAttentionConcreteListActivity.this, 522, new JSONObject(), true);
						Intent intent = new Intent();
						intent.setClass(TradeAttentionConcreteListActivity.this, GoodsDetailActivity.class);
						intent.putExtra("goodsSourceId", goodsInfo.getGoodssourceid());
						intent.putExtra("inputTime", goodsInfo.getInputdate());

						intent.putExtra("onlyCode", goodsInfo.getOnlycode());
						intent.putExtra("fromPartyId", goodsInfo.getFrompartyid());
						// Right after the details open, the row's place texts are greyed, marking
						// it as read on screen, and the click is then reported for this goods
						// source.
						startActivity(intent);
						((TextView) view.findViewById(R.id.txt_sourceplace)).setTextColor(getResources().getColor(R.color.text_read));
						((TextView) view.findViewById(R.id.txt_destinationplace)).setTextColor(getResources().getColor(R.color.text_read));
						((TextView) view.findViewById(R.id.txt_goodsdivider)).setTextColor(getResources().getColor(R.color.text_read));

						BuyedItemManager.getInstance().clickSameGoodsSourceAndReport(goodsInfo.getGoodssourceid());
					}
				}
			});
		}
	}

	/**
	 * 请求货源数据
	 * @param isFirst 是否是第一页
	 * @param attentionInfo 路线参数
	 * @param pageNum 页数
	 */
	private void requestGoodsList(boolean isFirst, AttentionInfo attentionInfo, String pageNum)
	{
		// A fresh listener per request carries the route and whether this is the first page, so
		// the response knows whether to replace or append.
		BuyedItemManager.getInstance().loadGoodsList(attentionInfo, pageNum, new RequestListener(this, attentionInfo, isFirst));
	}

	/**
	 * Serves both the list loads and the phone-number request: only the route constructor sets
	 * isFirstPage and loadsGoods, so a listener built from a dialog message leaves both false and
	 * its error path never touches the list.
	 */
	class RequestListener extends MobileRequestListener<ArrayList<GoodsInfo>>
	{
		public RequestListener(Context context, String dialogMessage)
		{
			super(context, dialogMessage);
		}

		private boolean isFirstPage;
		private boolean loadsGoods;

		public RequestListener(Context context, AttentionInfo attentionInfo, boolean isFirstPage)
		{
			// Progress text built from the route, e.g. from "浙江" "杭州" to "成都" "四川" gives "浙江
			// 杭州\n成都 四川"; attentionInfo must not be null here.
			super(context, attentionInfo.getFromprovince() + " " + attentionInfo.getFromcity() + "\n" + attentionInfo.getTocity() + " " + attentionInfo.getToprovince());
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

	/**
	 * Runs on success and on both failure paths, so loading (a refresh or a load-more) always ends
	 * for the adapter and the layout.
	 */
	final void onDataLoaded()
	{
		// Removing first and re-adding only when empty keeps at most one empty footer: a refresh
		// returning no goods shows it, and a later non-empty result drops it.
		listView.removeFooterView(emptyView);
		if (adapter.getCount() == 0)
		{
			listView.addFooterView(emptyView);
		}
		adapter.finishLoading();
		adapter.notifyDataSetChanged();
		refreshLayout.setRefreshing(false);
	}

	final void loadData(boolean isFirst, String pageNum)
	{
		// 首先判断网络情况
		if (!CallLogUtil.isNetworkConnected())
		{
			if (!isFirst)
			{
				// Undoes the increment made by onLoadMore; a first-page load has nothing to undo,
				// since onRefresh already set the index to 0.
				pageIndex--;
			}
			// Ends the loading state without touching the data or the empty footer, so the rows
			// already shown stay as they were.
			adapter.finishLoading();
			refreshLayout.setRefreshing(false);
		}
		else
		{
			requestGoodsList(isFirst, attentionInfo, pageNum);
		}
	}

	/**
	 * Left empty: a call request through this callback does nothing on this screen.
	 */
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
		intent.setClass(TradeAttentionConcreteListActivity.this, CallActivity.class);

		// Request code 11 has no branch in onActivityResult, so the call screen's result is
		// ignored here.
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
						// returned list and only uses the completion.
						BuyedItemManager.getInstance().loadPartyPhone(phoneCall.getFrompartyid(), phoneCall.getGoodssourceid(), new RequestListener(TradeAttentionConcreteListActivity.this, "申请手机拨打授权") {

							@Override
							public void onDataConversionSucceed(ArrayList<GoodsInfo> t) {
								// 1记录浏览次数
								BuyedItemManager.getInstance().clickSameGoodsSourceAndReport(
										phoneCall.getGoodssourceid());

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
	protected void onReceive(Context context, Intent intent)
	{
		super.onReceive(context, intent);
		if (intent != null)
		{
			// 获得本次通话采集的信息
			String action = intent.getAction();
			// A missing "calltime" extra reads as 0 and is logged as such.
			long calltime = intent.getLongExtra("calltime", 0);
			String incomingnumber = intent.getStringExtra("incomingnumber");
			// Logs nothing unless onDial has stored a number first.
			if (ACTION_CALL_KEEP_TIME.equals(action) && !TextUtils.isEmpty(phoneNumber))
			{
				// 来电号码为空时直接记录，否则只记录包含所拨号码的通话
				if (!TextUtils.isEmpty(incomingnumber))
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
		IntentFilter myFilter = new IntentFilter();
		myFilter.addAction(ACTION_CALL_KEEP_TIME);
		return myFilter;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns RESULT_OK with an empty intent and finishes; super.onKeyDown still
		// runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Pairs with the addListener call in onCreate, so the registry stops reaching this screen
		// once it is destroyed.
		TradeListenerRegistry.getInstance().removeListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data is ignored, so the filter and the list stay as they were.
		if (data != null) {
			switch (requestCode) {
			case 5003:
				// The picker hands back the type as value1 and the length as value2.
				String type = data.getStringExtra("value1");
				String length = data.getStringExtra("value2");
				// Empty parts become "NULL" so the string always has both halves, e.g. type ""
				// with length "9.6" gives "NULL-9.6".
				String result = (TextUtils.isEmpty(type) ? "NULL" : type) + "-" + (TextUtils.isEmpty(length) ? "NULL" : length);
				applyFilterResult(result);
				// Reloads only after the filter is stored, so the page 0 request carries the new
				// type and length in attentionInfo.
				reload();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 应用筛选返回的结果
	 * @param typeAndLength
	 */
	private void applyFilterResult(String typeAndLength)
	{
		if (!TextUtils.isEmpty(typeAndLength))
		{
			// 获取用户的选择
			String[] selectTypeAndLength = typeAndLength.split("-");
			if (selectTypeAndLength != null && selectTypeAndLength.length > 0)
			{
				// 获取用户选择的车型，如果为“不限”则置为空。
				if (selectTypeAndLength[0].equals("不限") || selectTypeAndLength[0].equals("NULL"))
				{
					carType = "";
				} else
				{
					carType = selectTypeAndLength[0];
				}
				// 获取用户选择的车长，如果为“不限”则置为空。
				if (selectTypeAndLength.length > 1)
				{
					if (selectTypeAndLength[1].equals("不限") || selectTypeAndLength[1].equals("NULL"))
					{
						carLength = "";
					} else
					{
						carLength = selectTypeAndLength[1];
					}
				}
			}
			// 更新筛选按钮的文字
			String filterLabel = "";
			// Label examples: length "9.6" alone gives "9.6米", type "厢式" alone gives "厢式", both
			// give "厢式,9.6米"; with neither, the text falls back to "车型车长".
			if (!TextUtils.isEmpty(carLength) && TextUtils.isEmpty(carType))
			{
				filterLabel = carLength + "米";
			} else if (!TextUtils.isEmpty(carType) && TextUtils.isEmpty(carLength))
			{
				filterLabel = carType;
			} else if (!TextUtils.isEmpty(carLength) && !TextUtils.isEmpty(carType))
			{
				filterLabel = "" + carType + "," + carLength + "米";
			}
			if (!TextUtils.isEmpty(filterLabel))
			{
				lengthStructText.setText(filterLabel);
			} else
			{
				lengthStructText.setText("车型车长");
			}
			// 更新已经关注路线的车型和车长
			attentionInfo.setCarlength(carLength);
			attentionInfo.setCarstruct(carType);

			if (initialFilter)
			{
				initialFilter = false;
			}
		}
	}

	@Override
	public void onToggle(boolean isOpen) {
		// Any toggle, open or closed, restarts the list from page 0.
		reload();
	}

	/**
	 * 重置页码并刷新列表
	 */
	final void reload() {
		// Always restarts from page 0: starting the refresh asks the refresh listener for it.
		// Nothing loads if the layout has not been bound yet.
		pageIndex = 0;
		if (refreshLayout != null)
		{
			refreshLayout.setRefreshing(true);
		}
	}
}
