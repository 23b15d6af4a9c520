/*
 * Lists goods on one followed route, whose endpoints arrive as intent extras, and lets the user
 * place calls about them. onCreate first sends a paged request to GOODS_LIST_URL, then reads the
 * extras and binds the adapter and listeners. Next it applies permission data cached in PrefKeys,
 * or requests party info when no cache exists. onResume fetches the route's goods from
 * ATTENTION_GOODS_URL whenever the list is empty. The header shows the most specific place name
 * for each end of the route. Coming back from CallActivity sends a fresh paged request. The
 * request codes 1 to 4 let the callbacks tell replies apart.
 */
package com.bradeno.tradedriver.trade.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.view.MyListView;
import com.bradeno.tradedriver.contact.ui.activity.CallActivity;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.adapter.GoodsListAdapter;
import com.bradeno.tradedriver.http.task.GoodsRequestTask;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.store.AccountManager;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.http.RequestHelper;
import com.bradeno.tradedriver.http.HttpRequestSender;
import com.bradeno.tradedriver.http.RequestCallback;
import com.bradeno.tradedriver.mytrade.util.GoodsDetailOpener;
import com.bradeno.tradedriver.contact.listener.CallActionListener;
import tf56.tradedriver.util.LoadingDialog;
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.DeviceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsAttentionListActivity extends BaseActivity implements View.OnClickListener, CallActionListener{

	private static String logTag = "GoodsAttentionListActivity.class";

	private static final int firstRequest = 1;
	private static final int permissionRequest = 2;
	private static final int lineRequest = 3;
	private static final int pageRequest = 4;
	// 标题栏

	/** 货源 */
	private LinearLayout titleLayout;
	private TextView sourceView, destinationView;
	// 货源列表
	MyListView goodsListView;
	// 无货源布局
	LinearLayout noGoodsLayout;
	// 货源适配器
	GoodsListAdapter goodsAdapter;
	// 货源数据
	List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();
	/**
	 * Offset sent as the skip parameter of both goods requests. readIntentExtras resets it to 0.
	 */
	int skipCount;
	// 路线请求
	protected RequestHelper httpRequest = new RequestHelper();
	protected LoadingDialog loadingDialog = new LoadingDialog();
	
	/** 合作方id */
	private String partyId = UserSession.getUserPartyId();
	LinearLayout footerLayout = null;
	/**
	 * 是否开通权限
	 */
	private String permissionFlag = "false";
	/**
	 * 路线开头省
	 */
	String fromProvince = "";
	/**
	 * 路线开头市
	 */
	String fromCity = "";
	/**
	 * 路线开头区
	 */
	String fromRegion = "";
	/**
	 * 路线结尾省
	 */
	String toProvince = "";
	/**
	 * 路线结尾市
	 */
	String toCity = "";
	/**
	 * 路线结尾区
	 */
	String toRegion = "";
	/**
	 * 关注的id
	 */
	private String attentionId = "";
	/**
	 * 来源
	 */
	private String from = "";
	private boolean isLoaded = false;
	/**
	 * 页数：从0开始
	 */
	int pageIndex = 0;
	/**
	 * 是否正在加载中
	 */
	boolean isLoading = false;
	private String wayText = "文字";
	int loadCount = 0;

	private int requestCount = 0;
	/**
	 * 加载货源请求回调
	 */
	RequestCallback goodsListCallback = new GoodsListRequestCallback(this);
	// 关注路线货源请求回调
	protected GoodsRequestTask permissionCallback = new PermissionRequestTask(this);
	// 获取权限信息回调
	protected GoodsRequestTask partyCallback = new PartyRequestTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodsattention);
		// loadGoods reads only session and account values, not views, so it can run before
		// initViews.
		loadGoods(0);
		mContext = this;
		initViews();
		readIntentExtras();

		// The adapter must exist before applyPermission runs below, because that method calls
		// goodsAdapter.setPermission.
		goodsAdapter = new GoodsListAdapter(this, goodsList, new GoodsCallListener(this));
		goodsListView.setAdapter(goodsAdapter);
		goodsListView.setOnScrollListener(scrollListener);
		goodsListView.setOnLoadMoreListener(new ListLoadMoreListener(this));

		goodsListView.setOnItemClickListener(new GoodsItemClickListener(this));
		// Cached permission JSON is used without a network call. If the text cannot be parsed, the
		// exception is swallowed and no permission is applied or requested.
		String permissionStr = PrefKeys.get("permissionInfo", null);
		if (!TextUtils.isEmpty(permissionStr)) {
			try {
				applyPermission(new JSONObject(permissionStr));
			} catch (JSONException e) {
			}
		} else {
			requestPermission();
		}
		// initViews hid the route header; here it replaces the plain title.
		tvTitle.setVisibility(View.GONE);
		titleLayout.setVisibility(View.VISIBLE);
		// The header picks the most specific name. Province P, city C and region R show R. P and C
		// with no region show C. P alone shows P. If only one of city and region is set, fromCity
		// is shown. Nothing is set when the province is empty.
		if (StringUtil.isNotEmpty(fromProvince)) {
			if (StringUtil.isNotEmpty(fromCity) && StringUtil.isNotEmpty(fromRegion)) {
				sourceView.setText(fromRegion);
			} else {
				if (StringUtil.isNotEmpty(fromCity) || StringUtil.isNotEmpty(fromRegion)) {
					sourceView.setText(fromCity);
				} else {
					sourceView.setText(fromProvince);
				}
			}
		}
		if (StringUtil.isNotEmpty(toProvince)) {
			if (StringUtil.isNotEmpty(toCity) && StringUtil.isNotEmpty(toRegion)) {
				destinationView.setText(toRegion);
			} else {
				if (StringUtil.isNotEmpty(toCity) || StringUtil.isNotEmpty(toRegion)) {
					destinationView.setText(toCity);
				} else {
					destinationView.setText(toProvince);
				}
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(View v) {
		// Only the back button is handled; clicks on any other view do nothing.
		switch (v.getId()) {
		case R.id.button_back:
			this.finish();
			break;
		default:
			break;
		}

	}

	private void initViews() {

		btnBack = (Button) this.findView(R.id.button_back);
		btnBack.setText("");
		btnBack.setOnClickListener(this);

		tvTitle = (TextView) this.findView(R.id.textview_title);
		tvTitle.setText("关注的货源");
		tvTitle.setTextColor(Color.BLACK);
		goodsListView = (MyListView) this.findView(R.id.goodsrecommend);
		noGoodsLayout = (LinearLayout) this.findView(R.id.ll_no_goods);
		titleLayout = (LinearLayout) findView(R.id.ll_lineartitle);
		sourceView = (TextView) findView(R.id.tvsource);
		destinationView = (TextView) findView(R.id.tvdestination);
		// The route header starts hidden, and onCreate shows it after the extras are read.
		titleLayout.setVisibility(View.GONE);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		// getStringExtra returns null for a missing key, so these fields can become null despite
		// their empty-string defaults.
		fromProvince = intent.getStringExtra("fromprovince");
		fromCity = intent.getStringExtra("fromcity");
		fromRegion = intent.getStringExtra("fromregion");

		toProvince = intent.getStringExtra("toprovince");
		toCity = intent.getStringExtra("tocity");
		toRegion = intent.getStringExtra("toregion");
		attentionId = intent.getStringExtra("attentionId");
		from = intent.getStringExtra("from");
		skipCount=0;
	}

	// 监听滚动条
	private AbsListView.OnScrollListener scrollListener = new GoodsScrollListener(this);

	public List<GoodsInfo> getGoodsList() {
		return goodsList;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);// 统计时长
		// Goods are requested only while the list is empty, so coming back from another screen
		// after data has loaded does not fetch again.
		if (goodsList == null || goodsList.isEmpty()) {
			requestGoods(fromProvince, fromCity, fromRegion, toProvince, toCity, toRegion, skipCount + "");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	/**
	 * Description:分页请求货源
	 */
	private void loadGoods(int skipCount) {
		BasicNameValuePair userPair = new BasicNameValuePair("app_stoken",
				UserSession.getStoken());
		BasicNameValuePair datePair = new BasicNameValuePair("datasource", AccountManager.inputTime);
		// Skip and page size go as "skipCount" and "pageSize" (20 per page), while requestGoods
		// uses lowercase names and 10 per page.
		BasicNameValuePair skipPair = new BasicNameValuePair("skipCount", skipCount + "");
		BasicNameValuePair sizePair = new BasicNameValuePair("pageSize", "20");
		// The request is tagged pageRequest (4), and goodsListCallback handles the reply.
		HttpRequestSender.send(ApiUrls.GOODS_LIST_URL, pageRequest, goodsListCallback, userPair, datePair, skipPair,
				sizePair);

	}

	final void requestGoods(String fromProvince, String fromCity, String fromRegion, String toProvince, String toCity,
                            String toRegion, String skipCount) {
		// The loading dialog opens before sending; nothing in this method closes it.
		loadingDialog.show(this, "加载数据中");
		BasicNameValuePair userPair = new BasicNameValuePair("app_stoken", UserSession.getStoken());
        BasicNameValuePair datePair = new BasicNameValuePair("datasource",
                AccountManager.inputTime);
		BasicNameValuePair goodsFromProvincePair = new BasicNameValuePair("fromprovince", fromProvince);
		BasicNameValuePair goodsFromCityPair = new BasicNameValuePair("fromcity", fromCity);
		BasicNameValuePair goodsFromRegionPair = new BasicNameValuePair("fromregion", fromRegion);
		BasicNameValuePair goodsToProvincePair = new BasicNameValuePair("toprovince", toProvince);
		BasicNameValuePair goodsToCityPair = new BasicNameValuePair("tocity", toCity);
		BasicNameValuePair goodsToRegionPair = new BasicNameValuePair("toregion", toRegion);
		BasicNameValuePair pageSizePair = new BasicNameValuePair("pagesize", "10");
		// skipCount arrives as a string already; appending "" leaves it unchanged.
		BasicNameValuePair pageIndexPair = new BasicNameValuePair("skipcount", skipCount + "");
		BasicNameValuePair callBackPair = new BasicNameValuePair("callback", "jsonp");
		BasicNameValuePair wayPair = new BasicNameValuePair("way", "文字");
		BasicNameValuePair keyWordPair = new BasicNameValuePair("keyword", "");
		httpRequest.setUrl(ApiUrls.ATTENTION_GOODS_URL);
		httpRequest.setMethod("GET");
		// The reply is tagged lineRequest (3) and goes to permissionCallback, whose field comment
		// names it as the route goods callback.
		httpRequest.sendRequest(permissionCallback, lineRequest, userPair,
                datePair,
                goodsFromProvincePair, goodsFromCityPair, goodsFromRegionPair,
				goodsToProvincePair, goodsToCityPair, goodsToRegionPair,
				pageSizePair, pageIndexPair, callBackPair, wayPair, keyWordPair);
	}

	private void requestPermission() {
		// Without a network the method shows a toast and returns, so no party info is requested on
		// this run.
		if (!DeviceUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.http_error));
			return;
		}

		BasicNameValuePair partyIdPair = new BasicNameValuePair("partyid", UserSession.getPartyId());
		BasicNameValuePair datePair = new BasicNameValuePair("datasource", AccountManager.inputTime);
		BasicNameValuePair callbackPair = new BasicNameValuePair("callback", "jsonp");
		BasicNameValuePair accessTokenPair = new BasicNameValuePair("app_stoken", UserSession.getStoken());
		httpRequest.setUrl(ApiUrls.PARTY_URL);
		httpRequest.setMethod("GET");
		// Tagged permissionRequest (2); partyCallback receives the party info.
		httpRequest.sendRequest(partyCallback, permissionRequest, partyIdPair, datePair, callbackPair, accessTokenPair);
	}

	/**
	 * Sets the adapter's permission from the JSON. If GoodsDetailOpener.checkPermission accepts
	 * it, permission is granted; otherwise the "yphsyxk" time is compared with now. permissionFlag
	 * is never set back to "false" here, so once granted it stays granted for this activity.
	 */
	void applyPermission(JSONObject jobject) {
		String permissionExpiretime = JsonUtil.getString(jobject, "yphsyxk");
		if (GoodsDetailOpener.checkPermission(jobject)) {
			permissionFlag = "true";
			goodsAdapter.setPermission("true".equals(permissionFlag));
		} else {
			// 将服务器返回的时间转换为时间戳
			if (StringUtil.isNotEmpty(permissionExpiretime)) {
				// The pattern has no zone, so the time is read in the device's default time zone.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date permissionDate = null;
				long permissionTimestamp = 0;
				long currentTimestamp = 0;
				long diff = 0L;
				try {
					permissionDate = sdf.parse(permissionExpiretime);
					currentTimestamp = new Date().getTime();
					permissionTimestamp = permissionDate.getTime();
					// For example, an expiry one hour after now gives diff = 3,600,000 ms, which
					// is above 0, so permission is granted. An expiry in the past gives a negative
					// diff.
					diff = permissionTimestamp - currentTimestamp;

				} catch (ParseException e) {
					e.printStackTrace();
				}
				// A failed parse leaves diff at 0, so permissionFlag keeps its earlier value.
				if (diff > 0) {
					permissionFlag = "true";
				}
			}
			goodsAdapter.setPermission("true".equals(permissionFlag));

		}
	}

	public void startCall(String callee, String topartyid, String tooperatorid, String name) {
		Intent intent = new Intent();
		intent.putExtra("callee", callee);
		intent.putExtra("topartyid", topartyid);
		intent.putExtra("tooperatorid", tooperatorid);
		intent.putExtra("name", name);
		intent.setClass(this, CallActivity.class);
		// Request code 11 is the value that onActivityResult checks to reload after the call
		// screen closes.
		startActivityForResult(intent, 11);
	}

	public void onCallStateChanged(String currentStatus, String fromUserPhone, String toUserPhone, String toUserName,
			String sipCallNumber) {

	}

	public void onCallStateUpdated(int responseCode, String fromUserPhone, String toUserPhone, String toUserName,
			String sipCallNumber, String msg) {

	}

	public void onLoadFinished(boolean paramBoolean) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The reload ignores resultCode, so it runs however CallActivity finished. It pages from
		// the current skipCount.
		if (requestCode == 11) {
			loadGoods(skipCount);
		}
	}

}
