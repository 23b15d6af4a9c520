/*
 * Shows the detail screen for one waybill, identified by the trade id and trade number passed in
 * the launching intent. onCreate binds the views, reads the extras, derives call permission from
 * cached JSON and sends the call-record and permission requests; onResume then calls
 * refreshWaybill, which sends the detail request. Replies come back through asyncListener and
 * responseListener, both built with this activity, and each request is tagged with one of the type
 * codes loadType, cancelType, updateLocationType, listType or permissionRequestId. onClick reads
 * the route, party, rating and amount fields and passes them as extras to the pay, trace,
 * complaint, party, rating and call screens.
 */
package com.bradeno.tradedriver.trade.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bradeno.imagefetcher.ImageFetcher;
import com.bradeno.imagefetcher.ImageFetcherManager;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.storage.AccountManager;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.common.view.CircleImageView;
import com.bradeno.tradedriver.common.view.XFlowLayout;
import com.bradeno.tradedriver.contact.listener.CallActionListener;
import com.bradeno.tradedriver.contact.ui.activity.CallActivity;
import com.bradeno.tradedriver.http.AsyncTaskManager;
import com.bradeno.tradedriver.http.HttpRequestSender;
import com.bradeno.tradedriver.http.RequestCallback;
import com.bradeno.tradedriver.mytrade.ui.activity.TradePay;
import com.bradeno.tradedriver.mytrade.ui.activity.WayBillTraceActivity;
import com.bradeno.tradedriver.mytrade.util.GoodsDetailOpener;
import com.bradeno.tradedriver.trade.ComplaintDialog;
import com.bradeno.tradedriver.trade.WaybillView;
import com.bradeno.tradedriver.trade.entity.FromPartPermission;
import com.bradeno.tradedriver.trade.entity.FromPartyInfo;
import com.bradeno.tradedriver.trade.entity.PhoneBean;
import com.bradeno.tradedriver.trade.listener.WaybillActionListener;
import com.cyvedex.project.uc.R;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运单详情页面
 */
public class WayBillDetailActivity extends BaseActivity implements View.OnClickListener,
		CallActionListener, WaybillActionListener {

	/**
	 * Tag for the permission request; it shares responseListener with the call-record request, so
	 * it must stay different from listType.
	 */
	private static final int permissionRequestId = 111;

	LinearLayout topLayout;

	/**
	 * Set up in initViews for detail mode, with arrow, status and price hidden and tags shown.
	 */
	public WaybillView waybillView;
	/**
	 * The tag container taken from waybillView; it is emptied at the start of every refreshWaybill
	 * call, before the detail request is sent.
	 */
	XFlowLayout tagFlowLayout;
	private RelativeLayout partyInfoLayout;
	CircleImageView partyIcon;
	TextView partyName;
	LinearLayout creditLayout;
	private ImageView callIcon;

	TextView waybillNumber;

	LinearLayout safePayLayout;
	TextView noSafePayText;

	private TextView callTipText;

	LinearLayout actionLayout;
	private Button cancelButton;
	private Button payButton;

	// 保险图标
	ImageView insuranceIcon;

	// 对货主的评分
	LinearLayout ownerRatingLayout;
	// 对我的评分
	LinearLayout myRatingLayout;
	RatingBar ownerRatingBar;
	RatingBar myRatingBar;
	TextView ratingDetailText;
	LinearLayout ratingLayout;

	// 交易状态
	static int indicatorNoIcon = R.drawable.trade_indicator_no;
	static int indicatorOkIcon = R.drawable.trade_indicator_ok;
	static int indicatorIngIcon = R.drawable.trade_indicator_ing;
	static int indicatorTransportIcon = R.drawable.trade_indicator_transport;
	/**
	 * These hold resource ids, not ARGB values, so they must be resolved through the resources
	 * before they are used as colours.
	 */
	private static int btnNormalBlueColor = R.color.btn_normal_blue_color;
	static int waybillText1Color = R.color.waybilldetail_waybill_1_text;
	static int waybillText2Color = R.color.waybilldetail_waybill_2_text;
	static int waybillText3Color = R.color.waybilldetail_waybill_3_text;

	// For Trace
	RelativeLayout traceLayout;

	// 装货时间
	LinearLayout loadTimeLayout;
	TextView loadTimeText;

	// 装货按钮
	Button loadButton;

	// 传递到运单轨迹的参数
	String tradeId;
	/**
	 * Together with tradeId this comes only from the intent; the detail load, pay and cancel steps
	 * run only when both are non-null.
	 */
	private String tradeNumber;
	String toPartyId;
	String startDate;
	String endDate;
	String toProvince;
	String toCity;
	String toRegion;
	String startAddress;
	String endAddress;
	String fromAddress;
	String toAddress;
	String toPartyName;

	// 货主评分用参数
	String evalTradeId;
	String creditType;
	String creditLevel;
	String fromRealName;

	// 货主的电话对象
	PhoneBean phoneBean;

	// 状态值
	int statusNumber = -1;

	// 传递给投诉和评分详情页面参数
	String partyId;

	// 传递给投诉和评分页面参数
	String partyInfoText;
	String fromPartyId;

	/**
	 * Type codes passed with each request sent through the shared listeners, so each reply arrives
	 * tagged with the request it answers.
	 */
	static int loadType = 1;
	static int cancelType = 2;
	static int updateLocationType = 3;
	static int listType = 4;

	// 货主电话
	String phoneNumber = "";

	Gson gson;

	ImageFetcher imageLoader;

	/**
	 * The party-info click opens the party detail screen only when this is non-null.
	 */
	FromPartyInfo partyInfo;

	ComplaintDialog complaintDialog;

	/**
	 * Holds the list of party permissions.
	 */
	private List<FromPartPermission> permissionList;

	/**
	 * Stays false unless the cached "permissionInfo" JSON parses and grants call permission; it
	 * decides which call dialog the call icon opens.
	 */
	private boolean hasPermission;

	/**
	 * The complaint button does nothing while this is false.
	 */
	boolean canComplain = false;


	/**
	 * Order matters: the views must be bound before anything touches them, and the extras must be
	 * read before any trade id is used. The waybill detail itself is not loaded here; onResume,
	 * which follows onCreate, does that.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.trade_waybilldetail_layout);

		initViews();

		gson = new Gson();
		imageLoader = ImageFetcherManager.getInstance().getFetcher(mContext);

		loadIntentExtras();

		// A missing or empty preference leaves hasPermission false, and malformed JSON is caught
		// and ignored with the same result.
		String permissionInfo = PrefKeys.getString("permissionInfo", null);
		if (!TextUtils.isEmpty(permissionInfo)) {
			try {
				JSONObject sourceObject = new JSONObject(permissionInfo);
				hasPermission = GoodsDetailOpener.hasCallPermission(sourceObject);
			} catch (JSONException e) {
			}
		}

		// Starts empty; the call icon later parses its remaining time, so it must exist before any
		// click.
		phoneBean = new PhoneBean();

		// Requests the first page of call records (offset 0).
		loadRemoteList(0);

		loadPermissions();

	}


	@Override
	protected void onResume() {
		super.onResume();
		refreshWaybill();
	}

	/**
	 * Clears the tags even when it cannot load; if either id is null, no request is sent and the
	 * tag area stays empty.
	 */
	final void refreshWaybill() {
		tagFlowLayout.removeAllViews();
		if ((tradeId != null) && (tradeNumber != null)) {
			loadWaybillDetail(tradeId, tradeNumber);
		}

	}

	/**
	 * The complaint button starts hidden, and every clickable view is wired to this activity's
	 * onClick.
	 */
	private void initViews() {

		topLayout = (LinearLayout) findView(R.id.ll_top);

		btnBack = (Button) findView(R.id.button_back);
		btnBack.setText("");
		btnBack.setOnClickListener(this);

		tvTitle = (TextView) findView(R.id.textview_title);
		tvTitle.setText("运单详情");
		tvTitle.setTextColor(Color.BLACK);

		btnGo = (Button) findView(R.id.button_go);
		// Resource 0 removes the button's background, so the complaint button shows as plain black
		// text.
		btnGo.setBackgroundResource(0);
		btnGo.setText("投诉");
		btnGo.setVisibility(View.GONE);
		btnGo.setTextColor(Color.BLACK);
		btnGo.setOnClickListener(this);

		waybillView = (WaybillView) findView(R.id.trade_waybillitem);
		waybillView.setLineDrawable(R.drawable.trade_item_goods_line2);
		waybillView.setArrowVisible(false);
		waybillView.setStatusVisible(false);
		waybillView.setDetailMode(true);
		waybillView.setPriceVisible(false);
		waybillView.setTagsVisible(true);
		waybillView.setStatusText("", false, false);
		tagFlowLayout = waybillView.getTagLayout();

		partyInfoLayout = (RelativeLayout) findView(R.id.waybill_rl_partyinfo);
		partyInfoLayout.setOnClickListener(this);
		partyIcon = (CircleImageView) findView(R.id.waybill_partyicon);

		partyName = (TextView) this.findView(R.id.waybill_partyname);

		creditLayout = (LinearLayout) findView(R.id.waybill_linear_chengxin);

		callIcon = (ImageView) findView(R.id.waybill_iv_call);
		callIcon.setOnClickListener(this);

		waybillNumber = (TextView) findView(R.id.waybill_number);
		createTime = (TextView) findView(R.id.waybill_createtime);
		createTimeLabel = (TextView) findView(R.id.waybill_createtime_label);

		safePayLayout = (LinearLayout) findView(R.id.waybill_linearl_safepay);
		noSafePayText = (TextView) findView(R.id.waybill_nosafepay);

		callTipText = (TextView) findView(R.id.tv_call_tip);
		callTipText.setOnClickListener(this);

		actionLayout = (LinearLayout) findView(R.id.waybill_ll_action);
		payButton = (Button) findView(R.id.btn_pay);
		cancelButton = (Button) findView(R.id.btn_cancel);

		payButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		insuranceIcon = (ImageView) findView(R.id.waybill_bao);
		ratingLayout = (LinearLayout) findView(R.id.waybill_ll_pinfen);
		ratingDetailText = (TextView) findView(R.id.waybill_pingfendetail);
		ratingDetailText.setOnClickListener(this);

		ownerRatingLayout = (LinearLayout) findView(R.id.waybill_linear_pingfenforowner);
		ownerRatingLayout.setOnClickListener(this);
		myRatingLayout = (LinearLayout) findView(R.id.waybill_linear_pingfenforme);

		ownerRatingBar = (RatingBar) findView(R.id.waybill_rb_forowner);
		myRatingBar = (RatingBar) findView(R.id.waybill_rb_forme);

		loadTimeLayout = (LinearLayout) findView(R.id.ll_waybill_loadtime);
		loadTimeText = (TextView) findView(R.id.waybill_loadtime);

		loadButton = (Button) findView(R.id.btn_load);
		loadButton.setOnClickListener(this);

		traceLayout = (RelativeLayout) findView(R.id.waybill_lltrace);
		traceLayout.setOnClickListener(this);

		scrollView = (ScrollView) findView(R.id.scroll_view);
	}

	/**
	 * Extras that are missing leave tradeId and tradeNumber null, which blocks the detail request;
	 * flag defaults to -1.
	 */
	private void loadIntentExtras() {

		Intent intent = this.getIntent();
		tradeId = intent.getStringExtra("tradeid");
		tradeNumber = intent.getStringExtra("tradenumber");

		flag = intent.getIntExtra("flag", -1);

	}

	/**
	 * Dispatches every click by view id; ids with no case fall through to default and do nothing.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.button_back:// 返回
				this.finish();
				break;
			case R.id.tv_call_tip:
				GoodsDetailOpener.callServicePhone(this, "4000000000");
				break;
			case R.id.btn_cancel:
				String cancel = "您确定要取消运单吗？";
				String cancelButtonText = "取消";
				String okButtonText = "确定";

				// This activity is passed as the dialog listener; its onConfirm reads the location
				// and sends the cancel request.
				GoodsDetailOpener.showConfirmDialog(this, cancel, "", cancelButtonText, okButtonText, false, this);

				break;
			case R.id.btn_pay: {// 支付
				// Records the event and then opens TradePay with the stored totalAmount, but only
				// when both ids are known.
				putsendJsonObjDelay(530, new JSONObject());

				JSONObject res = JsonUtil.parse(GoodsDetailOpener.getLocation(this));
				String latitude = JsonUtil.getString(res, "lat");
				String longitude = JsonUtil.getString(res, "lng");

				if ((tradeId != null) && (tradeNumber != null)) {
					intent = new Intent(WayBillDetailActivity.this, TradePay.class);
					intent.putExtra("tradeid", tradeId);
					intent.putExtra("tradenumber", tradeNumber);
					intent.putExtra("isinitailor", true);
					intent.putExtra("totalamount", totalAmount);

					startActivity(intent);
				}

			}
				break;
			// Started for a result with code 1001; a RESULT_OK reply hides the load button and
			// reloads the detail.
			case R.id.btn_load:
				intent = new Intent(WayBillDetailActivity.this, FinishGoodsActivity.class);
				intent.putExtra("tradeid", tradeId);
				intent.putExtra("tradenumber", tradeNumber);
				startActivityForResult(intent, 1001);
				break;
			// Forwards the route and date fields together with statusNumber, which stays -1 until
			// it is assigned.
			case R.id.waybill_lltrace:// 运单轨迹
				intent = new Intent(WayBillDetailActivity.this, WayBillTraceActivity.class);
				intent.putExtra("partyid", toPartyId);
				intent.putExtra("startdate", startDate);
				intent.putExtra("enddate", endDate);
				intent.putExtra("toprovince", toProvince);
				intent.putExtra("tocity", toCity);
				intent.putExtra("toregion", toRegion);
				intent.putExtra("startaddress", startAddress);
				intent.putExtra("endaddress", endAddress);
				intent.putExtra("statusnumber", statusNumber);
				startActivity(intent);
				break;
			// 投诉此货物
			case R.id.button_go:
				String gotoUrl;
				// Nothing opens unless canComplain is true; isComplaintOk then sets the init
				// parameter to ok or no.
				if (canComplain) {
					if (isComplaintOk) {
						if ((complaintDialog != null) && complaintDialog.isShowing()) {
							complaintDialog.dismiss();

							// Appends a comma and the trade id, so the stored list starts with a
							// comma: "" becomes ",T1", and a second trade gives ",T1,T2". This
							// happens only when the complaint dialog is showing.
							String prevTradeIds = PrefKeys.getString("complaint_tradeid", "");
							PrefKeys.putString("complaint_tradeid", prevTradeIds + ","
									+ tradeId);
						}
						// Values are joined into the query as they are; for tradeNumber N1 and
						// partyId P1 the URL starts
						// "view/gsm_complain.html?tradenumber=N1&partyid=P1&partyinfo=".
						gotoUrl =
								"view/gsm_complain.html?tradenumber="
										+ tradeNumber + "&partyid=" + partyId + "&partyinfo="
										+ partyInfoText + "&finishpage=1&init=ok";
					} else {
						gotoUrl =
								"view/gsm_complain.html?tradenumber="
										+ tradeNumber + "&partyid=" + partyId + "&partyinfo="
										+ partyInfoText + "&finishpage=1&init=no";
					}
					intent = new Intent();
					intent.setClass(this, GoodsInfoActivity.class);
					intent.putExtra("url", gotoUrl);
					startActivity(intent);

				}

				break;
			case R.id.waybill_rl_partyinfo: {
				intent = new Intent();
				intent.setClass(this, PartyInfoDetailActivity.class);
				// The intent is always built, but the event is recorded and the screen opens only
				// when partyInfo is present.
				if (partyInfo != null) {
					putsendJsonObjDelay(526, new JSONObject());
					// This local hides the partyId field, so the id sent comes from partyInfo, not
					// from the field.
					String partyId = partyInfo.getPartyid();
					String operatorId = partyInfo.getOperatorid();
					intent.putExtra("partyid", partyId);
					intent.putExtra("operatorid", operatorId);
					startActivity(intent);
				}
			}
				break;
			case R.id.waybill_iv_call:
				// A known number is dialled directly. Otherwise remaining time and permission pick
				// the dialog: time "3" with permission gives the free-call dialog, and without
				// permission the call dialog in mode 1. Time 0 with permission gives the call
				// dialog in mode 2, and without permission the buy-permission dialog.
				if (StringUtil.isNotEmpty(phoneNumber)) {
					GoodsDetailOpener.callPhone(this, phoneNumber);
				} else {
					if (AppUtil.parseInt(phoneBean.getRemaintime()) > 0) {
						if (hasPermission) {
							GoodsDetailOpener.showFreeCallDialog(this, phoneBean, this, false);
						} else {
							GoodsDetailOpener.showCallDialog(this, phoneBean, 1, this, false);
						}
					} else {
						if (hasPermission) {
							GoodsDetailOpener.showCallDialog(this, phoneBean, 2, this, false);
						} else {
							GoodsDetailOpener.showBuyPermissionDialog(this, new WayBillCallPermissionListener(this));
						}

					}
				}

				break;
			// 评分详情
			case R.id.waybill_pingfendetail:
				putsendJsonObjDelay(529, new JSONObject());
				intent = new Intent();
				intent.setClass(this, EvaluateDetailsActivity.class);
				// The event is recorded even when tradeId is null, but the screen opens only with
				// a trade id.
				if (tradeId != null) {
					intent.putExtra("tradeid", tradeId);
					intent.putExtra("frompartyid", partyId);
					startActivity(intent);
				}

				break;
			case R.id.waybill_linear_pingfenforowner:
				putsendJsonObjDelay(528, new JSONObject());
				intent = new Intent();
				intent.setClass(this, EvaluateActivity.class);
				// Sends evalTradeId rather than tradeId, along with the route and credit fields
				// the rating screen expects.
				intent.putExtra("tradeid", evalTradeId);
				intent.putExtra("topartyid", toPartyId);
				intent.putExtra("fromaddress", fromAddress);
				intent.putExtra("toaddress", toAddress);
				intent.putExtra("topartyname", toPartyName);
				intent.putExtra("credittype", creditType);
				intent.putExtra("creditlevel", creditLevel);
				intent.putExtra("frompartyid", fromPartyId);
				intent.putExtra("fromrealname", fromRealName);
				startActivity(intent);
				break;

			default:
				break;
		}
	}

	/**
	 * Shows a progress dialog, then sends a GET with the session token and the trade identifiers.
	 * The parameters hide the fields of the same names.
	 */
	private void loadWaybillDetail(String tradeId, String tradeNumber) {

		this.processDlgAction.show(this, "加载中...");

		BasicNameValuePair dataSourcePair =
				new BasicNameValuePair("datasource", AccountManager.DATA_SOURCE);
		BasicNameValuePair callbackPair =
				new BasicNameValuePair("callback", "jsonp");
		BasicNameValuePair appStokenPair =
				new BasicNameValuePair("app_stoken", UserSession.getAppStoken());

		BasicNameValuePair sourceCodePair =
				new BasicNameValuePair("sourcecode", "0101010101");

		BasicNameValuePair tradeIdPair = new BasicNameValuePair("tradeid", tradeId);
		BasicNameValuePair tradeNumberPair =
				new BasicNameValuePair("tradenumber", tradeNumber);

		// The shared asyncTaskManager keeps its URL and method between calls, so both must be set
		// right before execute, or the request would go to the previous endpoint.
		asyncTaskManager.setUrl(ApiUrls.WAYBILL_DETAIL_URL);
		asyncTaskManager.setMethod("GET");

		asyncTaskManager.execute(asyncListener, loadType, dataSourcePair, callbackPair, appStokenPair,
				sourceCodePair, tradeIdPair, tradeNumberPair);
	}

	/**
	 * Same request shape as the detail load, plus the coordinates, tagged cancelType and sent to
	 * the cancel endpoint.
	 */
	private void cancelTrade(String tradeId, String tradeNumber, String longitude, String latitude) {

		this.processDlgAction.show(this, "取消中...");

		BasicNameValuePair dataSourcePair =
				new BasicNameValuePair("datasource", AccountManager.DATA_SOURCE);
		BasicNameValuePair callbackPair =
				new BasicNameValuePair("callback", "jsonp");
		BasicNameValuePair appStokenPair =
				new BasicNameValuePair("app_stoken", UserSession.getAppStoken());

		BasicNameValuePair sourceCodePair =
				new BasicNameValuePair("sourcecode", "0101010101");

		BasicNameValuePair tradeIdPair = new BasicNameValuePair("tradeid", tradeId);
		BasicNameValuePair tradeNumberPair =
				new BasicNameValuePair("tradenumber", tradeNumber);

		BasicNameValuePair longitudePair =
				new BasicNameValuePair("longitude", longitude);
		BasicNameValuePair latitudePair =
				new BasicNameValuePair("latitude", latitude);

		asyncTaskManager.setUrl(ApiUrls.WAYBILL_CANCEL_URL);
		asyncTaskManager.setMethod("GET");

		asyncTaskManager.execute(asyncListener, cancelType, dataSourcePair, callbackPair, appStokenPair,
				sourceCodePair, tradeIdPair, tradeNumberPair, longitudePair, latitudePair);
	}

	/**
	 * Sends the coordinates for the trade without showing a progress dialog, tagged
	 * updateLocationType.
	 */
	private void updateLocation(String tradeId, String tradeNumber, String longitude,
								String latitude) {

		BasicNameValuePair dataSourcePair =
				new BasicNameValuePair("datasource", AccountManager.DATA_SOURCE);
		BasicNameValuePair callbackPair =
				new BasicNameValuePair("callback", "jsonp");
		BasicNameValuePair appStokenPair =
				new BasicNameValuePair("app_stoken", UserSession.getAppStoken());

		BasicNameValuePair sourceCodePair =
				new BasicNameValuePair("sourcecode", "0101010101");

		BasicNameValuePair tradeIdPair = new BasicNameValuePair("tradeid", tradeId);
		BasicNameValuePair tradeNumberPair =
				new BasicNameValuePair("tradenumber", tradeNumber);

		BasicNameValuePair longitudePair =
				new BasicNameValuePair("longitude", longitude);
		BasicNameValuePair latitudePair =
				new BasicNameValuePair("latitude", latitude);

		asyncTaskManager.setUrl(ApiUrls.WAYBILL_LOCATION_URL);
		asyncTaskManager.setMethod("GET");

		asyncTaskManager.execute(asyncListener, updateLocationType, dataSourcePair, callbackPair,
				appStokenPair, sourceCodePair, tradeIdPair, tradeNumberPair, longitudePair,
				latitudePair);
	}

	// 区县不为空时显示市和区县，否则显示省和市
	private void setRouteText(String startProvince, String startCity, String startRegion,
							  String endProvince, String endCity, String endRegion) {
		// With region "Haidian" and city "Beijing", the main text is the city and the sub text the
		// region. With an empty region it shows province then city, and with both empty it shows
		// the province alone.
		if (!TextUtils.isEmpty(startRegion)) {
			waybillView.setStartMainText(startCity);
			waybillView.setStartSubText(startRegion);
		} else if (!TextUtils.isEmpty(startCity)) {
			waybillView.setStartMainText(startProvince);
			waybillView.setStartSubText(startCity);
		} else {
			waybillView.setStartMainText(startProvince);
			waybillView.setStartSubText("");
		}
		if (!TextUtils.isEmpty(endRegion)) {
			waybillView.setEndMainText(endCity);
			waybillView.setEndSubText(endRegion);
		} else if (!TextUtils.isEmpty(endCity)) {
			waybillView.setEndMainText(endProvince);
			waybillView.setEndSubText(endCity);
		} else {
			waybillView.setEndMainText(endProvince);
			waybillView.setEndSubText("");
		}
	}

	/**
	 * The field initializer runs when the activity is constructed, before onCreate, and hands this
	 * activity to the task that handles the detail, cancel and location replies.
	 */
	protected AsyncTaskManager.GoodsRequestTask asyncListener = new WayBillDetailRequestTask(this);

	/**
	 * The cancel is sent only when the location lookup reports "success" and both ids are known;
	 * otherwise nothing is sent and no message is shown.
	 */
	@Override
	public void onConfirm() {
		putsendJsonObjDelay(531, new JSONObject());
		JSONObject res = JsonUtil.parse(GoodsDetailOpener.getLocation(this));
		if ("success".equals(JsonUtil.getString(res, "result"))) {
			String latitude = JsonUtil.getString(res, "lat");
			String longitude = JsonUtil.getString(res, "lng");
			if ((tradeId != null) && (tradeNumber != null)) {
				cancelTrade(tradeId, tradeNumber, longitude, latitude);
			}
		}
	}

	/**
	 * Left empty; call info delivered here is ignored.
	 */
	@Override
	public void onCallInfo(String partyId, String operatorId, String realName, String mobileNo,
						   String portrait, String creditType, String creditLevel, String tradeId,
						   String tradeNumber) {
	}

	/**
	 * Asks for up to 20 call records, skipping start of them; start 0 returns the first 20. The
	 * reply goes to responseListener tagged listType.
	 */
	private void loadRemoteList(int start) {
		BasicNameValuePair appStokenPair = new BasicNameValuePair("app_stoken", UserSession.getAppStoken());
		BasicNameValuePair dataSourcePair = new BasicNameValuePair("datasource", AccountManager.DATA_SOURCE);
		BasicNameValuePair skipCountPair = new BasicNameValuePair("skipCount", "" + start);
		BasicNameValuePair pageSizePair = new BasicNameValuePair("pageSize", "" + 20);

		HttpRequestSender.send(ApiUrls.CALL_RECORD_LIST_URL, listType, responseListener, appStokenPair, dataSourcePair, skipCountPair, pageSizePair);
	}

	/**
	 * Handles both the call-record list and the permission replies; the request tag tells them
	 * apart.
	 */
	RequestCallback responseListener = new WayBillDetailRequestCallback(this);

	/**
	 * Ignores its arguments. It hides the pay and cancel actions, shows the trace row and the load
	 * button, then reloads the detail.
	 */
	@Override
	public void onWaybillUpdated(final String phone, String realname, int partyType, String userEvaluation) {

		actionLayout.setVisibility(View.GONE);

		traceLayout.setVisibility(View.VISIBLE);
		loadButton.setVisibility(View.VISIBLE);

		refreshWaybill();

	}

	@Override
	public void onCallRecord(String partyId, String operatorId, String realName, String mobileNo,
							 String inputDate) {
	}

	@Override
	public void onCallResult(int vestType, String partyId, String operatorId, String realName,
							 String mobileNo, String inputDate) {
	}

	/**
	 * Opens the call screen with request code 11; a RESULT_OK reply reloads the call records from
	 * offset 0.
	 */
	@Override
	public void onFreeCall(String callee, String toPartyId, String toOperatorId, String name) {
		Intent intent = new Intent();
		intent.putExtra("callee", callee);
		intent.putExtra("topartyid", toPartyId);
		intent.putExtra("tooperatorid", toOperatorId);
		intent.putExtra("name", name);
		intent.setClass(this, CallActivity.class);
		startActivityForResult(intent, 11);

	}

	/**
	 * Records event 527 with the call type, the trade id and inputDate, which is still "" unless
	 * it has been set.
	 */
	@Override
	public void onCallTypeSelected(final boolean isCall) {
		JSONObject inputObject = new JSONObject();
		if (isCall) {
			JsonUtil.put(inputObject, "phonetype", "freecall");
		} else {
			JsonUtil.put(inputObject, "phonetype", "normalcall");
		}

		JsonUtil.put(inputObject, "tradeid", tradeId);
		JsonUtil.put(inputObject, "inputdate", inputDate);
		putsendJsonObjDelay(527, inputObject);

	}

	String inputDate = "";

	/**
	 * Only RESULT_OK results act. Code 11 reloads the call records, 1001 hides the load button and
	 * refreshes, and 1005 refreshes after 1000 ms through a Handler created on the UI thread.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled results trigger no refresh.
		if (resultCode == RESULT_OK) {
			if (requestCode == 11) {
				loadRemoteList(0);
			}

			if (requestCode == 1001) {
				loadButton.setVisibility(View.GONE);
				refreshWaybill();
			}

			if (requestCode == 1005) {

				Handler mH = new Handler();
				mH.postDelayed(new Runnable() {
					public void run() {
						refreshWaybill();
					}
				}, 1000);
			}
		}
	}

	/**
	 * Left empty; normal-call callbacks have no effect on this screen.
	 */
	@Override
	public void onNormalCall(String phoneNumber, String realName) {

	}

	/**
	 * Requests the user's permissions; the reply reaches responseListener tagged
	 * permissionRequestId.
	 */
	private void loadPermissions() {
		BasicNameValuePair dataSourcePair = new BasicNameValuePair("datasource", AccountManager.DATA_SOURCE);
		BasicNameValuePair appStokenPair = new BasicNameValuePair("app_stoken", UserSession.getAppStoken());
		BasicNameValuePair callbackPair = new BasicNameValuePair("callback", "jsonp");

		HttpRequestSender.send(ApiUrls.PERMISSION_URL, permissionRequestId, responseListener, dataSourcePair, appStokenPair, callbackPair);
	}

	String pendingAmount;

	/**
	 * Sent to TradePay as "totalamount"; it is null until it is assigned.
	 */
	String totalAmount;

	boolean isReady = false;
	/**
	 * Chooses init=ok or init=no in the complaint URL.
	 */
	boolean isComplaintOk = false;
	/**
	 * Read from the intent extra "flag", -1 when that extra is absent.
	 */
	int flag = -1;

	ScrollView scrollView;

	boolean isRefreshing = false;

	TextView createTime;
	TextView createTimeLabel;

}
