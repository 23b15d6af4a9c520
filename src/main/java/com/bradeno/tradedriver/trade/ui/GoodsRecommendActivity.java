/*
 * Shows the driver's recommended goods list once a rights check with the server succeeds. onCreate
 * sends that check, and only an is_right of "true" runs initialize. Otherwise a dialog shows the
 * server's text. initialize requests the first page and reads the carrier permission, from
 * preferences or from the server. The permission handler sets the adapter's authorized flag and
 * shows what GoodsCache holds. Each page that arrives is saved into GoodsCache, and the whole
 * cache is then read back as the displayed list. The comma-joined onlycodes of those rows go out
 * in a batch request, and its success redraws the adapter. Errors and cancels pass through
 * messageHandler, which closes the loading dialog and shows a toast.
 */
package com.bradeno.tradedriver.trade.ui;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bradeno.baselib.utils.JsonUtil;
import tf56.tradedriver.util.LoadingDialog;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.store.AccountManager;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.db.GoodsCache;
import com.bradeno.tradedriver.mine.account.SessionManager;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.view.MyListView;
import com.bradeno.tradedriver.contact.listener.CallActionListener;
import com.bradeno.tradedriver.contact.ui.activity.CallActivity;
import com.bradeno.tradedriver.http.HttpRequestSender;
import com.bradeno.tradedriver.http.RequestCallback;
import com.bradeno.tradedriver.http.RequestHelper;
import com.bradeno.tradedriver.http.task.GoodsRequestTask;
import com.bradeno.tradedriver.mytrade.util.GoodsDetailOpener;
import com.bradeno.tradedriver.trade.adapter.GoodsRecommendAdapter;
import com.bradeno.tradedriver.trade.model.entity.RecommendGoodsInfo;
import com.bradeno.tradedriver.trade.ui.activity.GoodsDetailActivity;
import com.cyvedex.project.uc.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 类名：GoodsRecommendActivity.java
 * </p>
 * <p>
 * 功能：推荐货源界面
 * </p>
 */
public class GoodsRecommendActivity extends BaseActivity implements CallActionListener {

	/**
	 * One instance serves both the permission and the batch requests, so the URL and method are
	 * set again before every send.
	 */
	protected RequestHelper requestManager = new RequestHelper();
	/** 加载数据 */
	protected LoadingDialog loadingHelper = new LoadingDialog();
	/**
	 * Zero-based page number, sent as skipCount. Pull-to-refresh resets it, and load-more raises
	 * it.
	 */
	private int pageIndex = 0;
	private LinearLayout realNameLayout = null;
	private TextView hintText = null;
	/**
	 * The last comma-joined onlycode string sent to the batch request.
	 */
	String goodsCodes = "";
	private String remainingTime;
	LinearLayout emptyLayout;
	GoodsRecommendAdapter goodsAdapter = null;
	/**
	 * The what code passed with the rights-check request.
	 */
	private static final int GOODS_REQUEST_CODE = 222;

	/**
	 * Holds "true" once the user counts as a member or is in a trial; otherwise it keeps its
	 * earlier value, which starts as null.
	 */
	private String memberFlag = null;
	MyListView goodsListView;
	/**
	 * Replaced as a whole by each reloadGoodsInfos call with the rows that GoodsCache returns.
	 */
	private List<RecommendGoodsInfo> recommendGoods = new ArrayList<RecommendGoodsInfo>();
	private ImageView backImage;
	GoodsCache goodsCache;
	/**
	 * The list the adapter shows; after a page succeeds it is the same object as recommendGoods.
	 */
	List<RecommendGoodsInfo> goodsList = new ArrayList<RecommendGoodsInfo>();
	/**
	 * The what code for page requests; goodsCallback handles rows only when the code matches.
	 */
	private final int goodsRequestType = 6;
	boolean isOnWay = false;
	/**
	 * True only while a load-more page request is pending, so a failure knows whether to step
	 * pageIndex back.
	 */
	private boolean loadingMorePage = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_recommend);
		// Nothing else is set up here; the views, cache and list exist only after
		// recommendCallback receives is_right "true" and calls initialize.
		checkRightCode();
	}

	// 初始化
	final void initialize() {
		// 请求推荐货源列表
		requestGoodsPage(pageIndex);
		// 数据库存储对象
		goodsCache = new GoodsCache(this);

		refreshRecommend();
		// 取消通知栏通知
		clearNotification();

		// The page request sent above answers through goodsCallback, which uses goodsCache,
		// goodsListView and goodsAdapter; the cache is created above, and the views and adapter
		// are set up here.
		initViews();
		checkPermission();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A new intent re-sends the batch request for the recommendGoods already held; it does not
		// fetch a new page.
		super.onNewIntent(intent);
		// 刷新推荐货源
		refreshRecommend();
		// 取消通知栏通知
		clearNotification();
		// 请求货源列表
		requestGoodsFromList();

	}

	/*
	 * 取消通知栏通知
	 */
	final void clearNotification() {
		NotificationManager notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels only the notification posted with id 0.
		notificationManager.cancel(0);
	}

	/*
	 * 刷新推荐货源列表
	 */
	final void refreshRecommend() {
		// The message is sent only when AccountManager has a handler registered.
		if (AccountManager.handler != null) {
			Message msg = new Message();
			msg.what = 16;
			AccountManager.handler.sendMessage(msg);
		}
		// 数据库存储对象判空
		if (goodsCache == null) {
			// Created here when missing, because onNewIntent can run this method even when
			// initialize never ran.
			goodsCache = new GoodsCache(this);
		}
		goodsCache.removeStaleUnread();
	}

	// 读取缓存的权限信息，没有则向服务器请求
	private void checkPermission() {

		String permissionInfo = PrefKeys
				.getString("permissionInfo", null);
		// A non-empty cached value is handled without a network call. If it fails to parse, the
		// exception is ignored and the list is not loaded.
		if (!TextUtils.isEmpty(permissionInfo)) {
			try {
				handlePermissionResponse(new JSONObject(permissionInfo));
			} catch (JSONException e) {

			}
		} else {
			requestPermission();
		}
	}

	// 初始化
	private void initViews() {
		hintText = (TextView) findView(R.id.tv_recommend_hint);
		hintText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				createEmptyIntent();
			}
		});
		realNameLayout = (LinearLayout) findViewById(R.id.ll_realname);
		goodsListView = (MyListView) findView(R.id.recommend_goods_lsv);
		backImage = (ImageView) findView(R.id.recommend_back_img);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_tv);
		emptyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the empty view asks for the current page again.
				requestGoodsPage(pageIndex);
			}
		});
		goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(GoodsRecommendActivity.this, GoodsDetailActivity.class);
				// The tapped position is looked up in goodsList, the list last handed to the
				// adapter.
				RecommendGoodsInfo goodsRecommend = goodsList.get(position);
				intent.putExtra(GoodsDetailActivity.EXTRA_GOODS_SOURCE_ID, goodsRecommend.getGoodssourceid());
				intent.putExtra(GoodsDetailActivity.EXTRA_ONLY_CODE, goodsRecommend.getOnlycode());
				intent.putExtra(GoodsDetailActivity.EXTRA_FROM_PARTY_ID, goodsRecommend.getFrompartyid());
				// Request code 104 is matched in onActivityResult.
				startActivityForResult(intent, 104);
			}
		});

		goodsListView.setOnRefreshListener(new MyListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// 有网络时重新请求数据
				if (DeviceUtils.isNetworkAvailable(GoodsRecommendActivity.this)) {
					// Refresh starts again from page 0. The rows come back through goodsCallback.
					pageIndex = 0;
					requestGoodsPage(pageIndex);
				} else {
					// With no network, the cache is read again and pruned. loadGoodsList then
					// checks the network again and only shows its own error toast.
					reloadGoodsInfos();
					goodsCache.removeStale();
					loadGoodsList();
					goodsListView.onRefreshComplete();
					showToast("请检查网络连接");
				}
			}

			@Override
			public void onLoadMore() {

				if (DeviceUtils.isNetworkAvailable(GoodsRecommendActivity.this)) {
					// The page index is incremented before the request and is stepped back if
					// the request fails.
					loadingMorePage = true;
					pageIndex++;
					requestGoodsPage(pageIndex);
				} else {
					// Offline, the footer is closed and pageIndex stays the same.
					goodsListView.onLoadMoreComplete();
					showToast("请检查网络连接");
				}
			}
		});

		// The adapter starts with this goodsList instance; goodsCallback later passes it a
		// different list through setData.
		goodsAdapter = new GoodsRecommendAdapter(this, goodsList, this);
		goodsListView.setAdapter(goodsAdapter);
		backImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaving through the back image opens FindGoodsActivity and closes this screen.
				Intent intent = new Intent(GoodsRecommendActivity.this, FindGoodsActivity.class);
				startActivity(intent);
				finish();
			}
		});

	}

	private void createEmptyIntent() {
		new Intent();
	}

	/*
	 * 请求货源列表详情
	 */
	final void requestGoodsFromList() {
		StringBuilder stringBuilder = new StringBuilder();
		for (RecommendGoodsInfo info : recommendGoods) {
			if (!TextUtils.isEmpty(info.getOnlycode())) {
				// Empty onlycodes are skipped. Example: codes "A", "" and "B" build "A,B,", and
				// the trailing comma is cut to "A,B".
				stringBuilder.append(info.getOnlycode() + ",");
			}
		}

		// When no row has a code, no batch request is sent.
		if (stringBuilder.length() != 0) {
			goodsCodes = stringBuilder.substring(0, stringBuilder.length() - 1);
			// 向服务器请求货源详情
			requestGoodsByCodes(goodsCodes);

		}
	}


	/*
	 * 退出
	 */
	final void exitActivity() {
		// Logs the session out before closing the screen.
		SessionManager.logout(this);
		finish();
	}

	// 重新加载缓存中的推荐货源列表数据
	private void loadGoodsList() {

		// Without a network only a toast is shown; the cache is not read.
		if (!DeviceUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.http_error));
		} else {
			// 重新加载缓存中的推荐货源列表数据
			reloadGoodsInfos();
			goodsCache.removeStale();
			// An empty cache hides the list and shows the empty view, which can be tapped to
			// retry.
			if (recommendGoods.isEmpty()) {
				loadingHelper.dismiss();
				emptyLayout.setVisibility(View.VISIBLE);
				goodsListView.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.GONE);
				goodsListView.setVisibility(View.VISIBLE);

				StringBuilder stringBuilder = new StringBuilder();
				for (RecommendGoodsInfo info : recommendGoods) {
					if (!TextUtils.isEmpty(info.getOnlycode()))
						stringBuilder.append(info.getOnlycode() + ",");// 货源onlycode组装
				}

				// Same join as in requestGoodsFromList: codes separated by commas, with the last
				// comma cut off.
				if (stringBuilder.length() != 0) {
					goodsCodes = stringBuilder.substring(0, stringBuilder.length() - 1);
					// 获取货源详情
					requestGoodsByCodes(goodsCodes);
				}
			}
		}

	}

	/**
	 * 重新加载缓存中的推荐货源列表数据
	 */
	final void reloadGoodsInfos() {
		// After a page succeeds, recommendGoods and goodsList are one object; clearing it then
		// would empty the adapter's data, so it is cleared only when it is a different list.
		if (recommendGoods != null && recommendGoods != goodsList) {
			recommendGoods.clear();
		}
		// The field now points to a new list from the cache; earlier lists are not modified here.
		recommendGoods = goodsCache.queryAll();
	}

	// 请求推荐货源
	private void requestGoodsPage(int pageIndex) {
		// Example: pageIndex 2 sends skipCount "2" and pageSize "20".
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("app_stoken", UserSession.getToken()));
		params.add(new BasicNameValuePair("datasource", AccountManager.inputTime));
		params.add(new BasicNameValuePair("skipCount", pageIndex + ""));
		params.add(new BasicNameValuePair("pageSize", "20"));

		HttpRequestSender.send(ApiUrls.RECOMMEND_GOODS_URL, goodsRequestType, goodsCallback,
				params.toArray(new BasicNameValuePair[] {}));
	}

	RequestCallback goodsCallback = new RequestCallback() {

		@Override
		public void onSuccess(int what, int status, String result) {

			// String.valueOf turns a null result into the text "null", which then fails to parse
			// as JSON and goes to the catch.
			String resultString = String.valueOf(result);
			// Cleared before parsing, so a parse error still ends the load-more state.
			loadingMorePage = false;
			try {
				JSONObject json = new JSONObject(resultString);
				// The "O" field holds a JSON string that is parsed a second time.
				JSONObject obj = new JSONObject(JsonUtil.getString(json, "O"));
				goodsListView.onRefreshComplete();
				if (what == goodsRequestType) {
					JSONArray array = obj.getJSONArray("rows");
					List<RecommendGoodsInfo> lists = JSON.parseArray(array.toString(), RecommendGoodsInfo.class);
					// The new rows are written to the cache first. The list is then rebuilt from
					// the full cache, so it shows every cached row and not only this page.
					goodsCache.save(lists);// 将推荐货源信息写入数据库
					goodsCache.removeStaleUnread();
					reloadGoodsInfos();

					// From here goodsList and recommendGoods are the same object.
					goodsList = recommendGoods;
					goodsAdapter.setData(goodsList);

					loadingHelper.dismiss();
					if (goodsList.isEmpty()) {
						emptyLayout.setVisibility(View.VISIBLE);
						goodsListView.setVisibility(View.GONE);
					} else {
						emptyLayout.setVisibility(View.GONE);
						goodsListView.setVisibility(View.VISIBLE);
					}
					StringBuilder sb = new StringBuilder();
					for (RecommendGoodsInfo code : goodsList) {
						// Null rows and rows with no onlycode are skipped when the codes are
						// joined.
						if (code != null && !TextUtils.isEmpty(code.getOnlycode()))
							sb.append(code.getOnlycode() + ",");// 货源onlycode组装
					}

					if (sb.length() > 0) {
						goodsCodes = sb.substring(0, sb.length() - 1);

						requestGoodsByCodes(goodsCodes);
					}
				} else {
					// Any other what code only closes the loading dialog.
					loadingHelper.dismiss();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int what, int status, String response, Throwable cause) {
			// The pageIndex > 0 guard keeps it from going below zero. Example: load-more raises 2
			// to 3, the request fails, and it returns to 2.
			if (loadingMorePage && pageIndex > 0) {
				pageIndex--;
			}
			loadingMorePage = false;
			goodsListView.onRefreshComplete();
			goodsListView.onLoadMoreComplete();
			// messageHandler closes the loading dialog and shows the network-error text.
			messageHandler.obtainMessage(0, getString(R.string.http_error)).sendToTarget();
		}
	};

	/**
	 * 请求承运方权限
	 */
	private void requestPermission() {

		if (!DeviceUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.http_error));
		} else {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("cmd", "identification.selectDriverBusinessPermission"));
			params.add(new BasicNameValuePair("datasource", "driverapp"));
			params.add(new BasicNameValuePair("callback", "json"));
			params.add(new BasicNameValuePair("token", UserSession.getToken()));

			requestManager.setUrl(ApiUrls.PERMISSION_URL);
			requestManager.setMethod(HttpGet.METHOD_NAME);
			// permissionRequestType (2) comes back in permissionCallback and selects its case
			// there.
			requestManager.sendRequest(permissionCallback, permissionRequestType, params.toArray(new NameValuePair[] {}));
		}

	}

	/**
	 * 承运方的权限请求
	 */
	private final int permissionRequestType = 2;
	protected GoodsRequestTask permissionCallback = new GoodsRequestTask() {

		@Override
		public void onSuccess(int requestType, JSONObject resultObj) {
			switch (requestType) {
			// Only the permission request type is handled; any other type is ignored.
			case permissionRequestType:
				// 承运方权限请求成功回调处理
				handlePermissionResponse(resultObj);
				break;
			}

		}

		@Override
		public void onFailed(int requestType, String desc) {
			// Failures are left to GoodsRequestTask's own handling.
			super.onFailed(requestType, desc);
		}

	};

	/**
	 * 设置权限信息
	 *
	 * @param resultObj
	 */
	public void handlePermissionResponse(JSONObject resultObj) {
		// The yphsyxk end time is used only when the permission check below fails.
		String memberEndTime = JsonUtil.getString(resultObj, "yphsyxk");
		// 是会员，直接加载货源列表
		if (GoodsDetailOpener.checkPermission(resultObj)) {
			memberFlag = "true";
			if ("true".equals(memberFlag)) {

				goodsAdapter.setAuthorized(true);
			} else {
				goodsAdapter.setAuthorized(false);
			}
			loadGoodsList();
		} else {
			// A non-empty end time means a trial. The banner shows the remaining time, and the
			// user is treated as authorized.
			if (StringUtil.isNotEmpty(memberEndTime)) {
				// 试用期内，显示剩余试用时间，并加载货源列表
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				long time = -1;
				try {
					// Milliseconds from now until the end time. If parsing fails, time stays -1,
					// and the code below shows "0小时".
					time = sdf.parse(memberEndTime).getTime() - new Date().getTime();
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Example: 30 hours left is 108,000,000 ms, so day is 1 and the text is "1天". With
				// 5 hours left, day is 0 and the text is "5小时".
				long day = time / (1000 * 60 * 60 * 24);

				if (day >= 1) {
					remainingTime = day + "天";
				} else {
					remainingTime = time / (1000 * 60 * 60) + "小时";
				}
				String html = "<font color='red'>还能试用" + remainingTime + ",立即</font>"
						+ "<font color='#2D89F3'>认证会员</font>";
				hintText.setText(Html.fromHtml(html));
				realNameLayout.setVisibility(View.VISIBLE);

				memberFlag = "true";
			} else {
				// With no end time the banner is hidden, and memberFlag keeps its earlier value;
				// at first that is null, which makes the adapter unauthorized.
				realNameLayout.setVisibility(View.GONE);
			}
			if ("true".equals(memberFlag)) {

				goodsAdapter.setAuthorized(true);
			} else {
				goodsAdapter.setAuthorized(false);
			}
			// The cached list is loaded whether or not the user is authorized; only the adapter's
			// flag differs.
			loadGoodsList();
		}
	}

	// 主键handler
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message closes the loading dialog. A toast appears only when obj is present
			// and not empty, so a null desc shows nothing.
			loadingHelper.dismiss();
			if (msg.obj != null && !msg.obj.toString().isEmpty()) {
				showToast(msg.obj.toString());
			}
		}
	};

	// 显示重新登陆对话框
	final void showReloginDialog() {
		final Dialog reloginDialog = new Dialog(this, R.style.pauseDialog);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.alert_session_window, null);
		reloginDialog.setContentView(view);
		TextView tvrelogin = (TextView) view.findViewById(R.id.tv_relogin);

		tvrelogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reloginDialog.dismiss();
				// Confirming the dialog logs out and closes the activity.
				exitActivity();
			}
		});

		Window dialogWindow = reloginDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度  
		android.view.WindowManager.LayoutParams p = dialogWindow
				.getAttributes();

		// Example: on a 1080-pixel-wide screen the dialog is 972 pixels wide.
		p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9  
		dialogWindow.setAttributes(p);
		reloginDialog.show();
	}

	private final int batchRequestType = 1;

	/**
	 * 根据货源编号取得推荐货源列表信息
	 */
	private void requestGoodsByCodes(String batchParams) {
		// The dialog is shown before the network check, and it is closed at once when the device
		// is offline.
		loadingHelper.showWithListener(this, "正在找货中..", loadingCancelListener);

		if (!DeviceUtils.isNetworkAvailable(this)) {
			loadingHelper.dismiss();
		} else {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("app_stoken", UserSession.getToken()));
			params.add(new BasicNameValuePair("datasource", AccountManager.inputTime));
			// batchparams holds the comma-joined onlycodes built by the callers.
			params.add(new BasicNameValuePair("batchparams", batchParams));
			params.add(new BasicNameValuePair("callback", "jsonp"));

			requestManager.setUrl(ApiUrls.BATCH_GOODS_URL);
			requestManager.setMethod(HttpGet.METHOD_NAME);
			requestManager.sendRequest(batchCallback, batchRequestType,
					params.toArray(new NameValuePair[] {}));
		}
	}

	// 加载层监听
	private LoadingDialog.CancelCallback loadingCancelListener = new LoadingDialog.CancelCallback() {

		@Override
		public void onCancel() {
			// Cancelling the loading dialog shows "暂无货源" through messageHandler.
			messageHandler.obtainMessage(0, "暂无货源").sendToTarget();
		}

	};
	protected GoodsRequestTask batchCallback = new GoodsRequestTask() {
		@Override
		public void onSuccess(int requestType, JSONObject resultObj) {
			switch (requestType) {
			case batchRequestType:
				// Success only closes the dialog and redraws the adapter's current data.
				loadingHelper.dismiss();
				goodsAdapter.notifyDataSetChanged();
				break;
			}
		}

		@Override
		public void onFailed(int requestType, String desc) {
			super.onFailed(requestType, desc);
			loadingHelper.dismiss();
			// The failure text goes to messageHandler as the toast text.
			messageHandler.obtainMessage(0, desc).sendToTarget();
		}

	};

	int selectedIndex = 0;

	@Override
	// 界面回退后调用
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 2 from the detail screen (request 104) is passed up as this screen's result, and
		// this screen closes.
		if (requestCode == 104 && resultCode == 2) {
			setResult(2);
			finish();
		} else if (requestCode == 11) {
			// Request 11 comes from CallActivity, which onCall starts. On return, the current page
			// is asked for again.
			requestGoodsPage(pageIndex);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((event.getAction() == 4) && (event.getRepeatCount() == 0)) {
			Intent intent = new Intent(GoodsRecommendActivity.this, FindGoodsActivity.class);
			startActivity(intent);
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The first down event of Back opens FindGoodsActivity and closes this screen; the event
		// is still passed on to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			Intent intent = new Intent(GoodsRecommendActivity.this, FindGoodsActivity.class);
			startActivity(intent);

			finish();
		}
		return super.dispatchKeyEvent(event);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * 讯拨回调处理，本页面为空
	 */
	@Override
	public void onDialBack(String name, String callee, String partyId, String operatorId, String status) {
	}

	/**
	 * 打电话结果回调处理，本页面为空
	 */
	@Override
	public void onDialResult(int requestType, String name, String callee, String partyId, String operatorId,
			String status) {
	}

	@Override
	public void onCall(final String callee, final String partyId, final String operatorId, final String name) {
		Intent intent = new Intent();
		intent.putExtra("callee", callee);
		intent.putExtra("topartyid", partyId);
		intent.putExtra("tooperatorid", operatorId);
		intent.putExtra("name", name);
		intent.setClass(this, CallActivity.class);
		// Request code 11 makes onActivityResult reload the current page after the call screen
		// closes.
		startActivityForResult(intent, 11);
	}

	@Override
	public void onCallStateChanged(boolean calling) {
	}

	Dialog publishDialog;

	final void showPublishDialog(String hint) {
		publishDialog = new Dialog(this, R.style.pauseDialog);
		// Neither an outside touch nor Back closes this dialog; only the confirm text does.
		publishDialog.setCanceledOnTouchOutside(false);
		publishDialog.setCancelable(false);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.publish_goods_dialog, null);
		publishDialog.setContentView(view);
		TextView dialogText = (TextView) view.findViewById(R.id.login_tip);
		TextView makeSureText = (TextView) view.findViewById(R.id.make_sure);

		dialogText.setText(hint);
		makeSureText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				publishDialog.dismiss();
			}
		});

		Window dialogWindow = publishDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度  
		android.view.WindowManager.LayoutParams p = dialogWindow
				.getAttributes();

		// The dialog is 0.8 of the screen width. Example: 1080 pixels give 864.
		p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8 
		dialogWindow.setAttributes(p);
		publishDialog.show();
	}

	private void checkRightCode() {

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("datasource", AccountManager.inputTime));
		params.add(new BasicNameValuePair("app_stoken", UserSession.getToken()));
		params.add(new BasicNameValuePair("rightcode", "509"));
		params.add(new BasicNameValuePair("callback", "jsonp"));

		// GOODS_REQUEST_CODE (222) is the what code; recommendCallback does not check it.
		HttpRequestSender.send(ApiUrls.RIGHT_CODE_URL, GOODS_REQUEST_CODE, recommendCallback,
				params.toArray(new BasicNameValuePair[] {}));
	}

	String pendingText;
	RequestCallback recommendCallback = new RequestCallback() {

		@Override
		public void onSuccess(int what, int status, String result) {
			try {
				JSONObject jsonObject = new JSONObject(String.valueOf(result));
				JSONObject obj = new JSONObject(JsonUtil.getString(jsonObject, "O"));
				String is_right = obj.getString("is_right");
				String desc = obj.getString("desc");
				// is_right is compared as the string "true". A missing field throws JSONException,
				// which shows an error toast, and nothing is initialized.
				if ("true".equals(is_right)) {
					// Only this branch runs initialize, so page loading and the permission check
					// wait for the rights check.
					isOnWay = true;
					initialize();
				} else {
					// 该用户没有操作权限
					isOnWay = false;
					// When denied, the server's desc is shown in a dialog that cannot be
					// cancelled, and the list is never set up.
					GoodsRecommendActivity.this.showPublishDialog(desc);
				}

			} catch (JSONException e) {
				messageHandler.obtainMessage(0, getString(R.string.http_error)).sendToTarget();
			}

		}

		@Override
		public void onFailure(int what, int status, String response, Throwable cause) {
			// A failed rights check only shows the network error; initialize does not run.
			messageHandler.obtainMessage(0, getString(R.string.http_error)).sendToTarget();
		}
	};

}
