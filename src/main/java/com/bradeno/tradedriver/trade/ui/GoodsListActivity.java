/*
 * Shows a paged list of goods offers filtered by an origin and destination route, lets the user
 * follow that route, and hands calls and voice search to helper screens. onCreate wires the views,
 * reads a saved GPS address into the origin fields, and fires the page, rights, config and GPS
 * upload requests. Later filter picks come back through onActivityResult, which rewrites the
 * shared from/to fields, resets pageIndex and calls loadGoodsList. Requests go either through
 * HttpRequestSender into responseCallback or through the shared requestHelper into
 * goodsPageCallback, each tagged with an integer code so one handler can tell the replies apart.
 * The route fields, pageIndex and sortWay are shared state that each reload reads, so they must be
 * set before loadGoodsList runs.
 */
package com.bradeno.tradedriver.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import tf56.tradedriver.util.LoadingDialog;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.data.AccountManager;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.db.FollowDao;
import com.bradeno.tradedriver.common.entity.AddressConfig;
import com.bradeno.tradedriver.common.entity.AreaInfo;
import com.bradeno.tradedriver.common.entity.AttentionLine;
import com.bradeno.tradedriver.common.helper.LocationHelper;
import com.bradeno.tradedriver.common.helper.LoginHelper;
import com.bradeno.tradedriver.common.service.GPSService;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.common.view.MyListView;
import com.bradeno.tradedriver.contact.listener.CallActionListener;
import com.bradeno.tradedriver.contact.ui.activity.CallActivity;
import com.bradeno.tradedriver.http.HttpRequestSender;
import com.bradeno.tradedriver.http.RequestCallback;
import com.bradeno.tradedriver.http.RequestHelper;
import com.bradeno.tradedriver.http.task.GoodsRequestTask;
import com.bradeno.tradedriver.mytrade.helper.GoodsDetailOpener;
import com.bradeno.tradedriver.trade.adapter.GoodsListAdapter;
import com.bradeno.tradedriver.trade.entity.GoodsInfo;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Acts as its own click handler for the back and follow buttons, and is passed to GoodsListAdapter
 * as the CallActionListener, so the adapter can reach the call callbacks near the end of this
 * class.
 */
public class GoodsListActivity extends BaseActivity implements View.OnClickListener, CallActionListener {
	/**
	 * Activity request code for the goods detail screen; a result of 2 for it opens the trade
	 * detail page and closes this list.
	 */
	private static final int REQUEST_CODE_DETAIL = 103;
	private static final int STATE_IDLE = 0;
	private static final int STATE_LOADING = 1;
	private static final int STATE_FAILED = 2;
	private static final int STATE_SUCCESS = 3;
	private static final int STATE_EMPTY = 4;
	/**
	 * These two codes tag the HTTP rights requests for "502" and "501" in responseCallback. They
	 * are separate from the literal 500/501/502 activity request codes handled in
	 * onActivityResult.
	 */
	private static final int REQUEST_CODE_502 = 10;
	private static final int REQUEST_CODE_501 = 11;
	private static final int REQUEST_CODE_CONFIG = 222;
	private Button backButton = null;
	private TextView titleView = null;
	private String unusedText;
	private String unusedTextB;
	private String unusedTextC;
	/**
	 * Sent as skipcount by reloadGoods and loadGoodsList. Each new origin, destination or filter
	 * pick resets it to 0.
	 */
	int pageIndex;
	MyListView goodsListView = null;
	GoodsListAdapter goodsAdapter = null;
	private TextView hintView = null;
	LinearLayout noGoodsLayout = null;
	/**
	 * Backing list shared with goodsAdapter. When the network is down, loadGoodsList clears it and
	 * notifies the adapter.
	 */
	ArrayList<GoodsInfo> goodsList = new ArrayList<>();
	int unusedCount = 0;
	String attentionLineId;
	protected RequestHelper requestHelper = new RequestHelper();
	protected LoadingDialog loadingDialog = new LoadingDialog();
	/**
	 * VALUE_ONE tags the goods-list request and VALUE_TWO the member-info request, so
	 * responseCallback can tell those replies apart.
	 */
	private final int  VALUE_ONE= 1;
	private final int VALUE_TWO = 2;
	private final int VALUE_THREE = 3;
	private final int VALUE_FOUR = 4;
	private final int VALUE_FIVE =5;
	private final int VALUE_SIX =6;

	LinearLayout unusedLayout = null;
	/**
	 * Kept as the text "true" or "false". handleMemberResult compares it with "true" before
	 * passing a boolean to the adapter.
	 */
	private String isMember = "false";
	/**
	 * Route filter sent with every list, count and follow request. Picking 全国 clears the three
	 * fields for that end to empty strings. The two region codes come from the 502 filter result
	 * and are sent as carstruct and carlength.
	 */
	String fromProvince = "", fromCity = "", fromRegion = "", toProvince = "", toCity = "", toRegion = "",
			toRegionCode = "", fromRegionCode = "";
	/**
	 * Saved address in dash-separated form, read once in onCreate. parseGpsAddress uses it only
	 * when it has exactly three parts.
	 */
	String gpsAddress;
	private String remainingTimeText;
	AddressConfig addressConfig;
	int totalCount = 0;
	boolean hasMoreData = false;
	/**
	 * Sent as the "way" parameter of the goods-list request. It is reset to "文字" whenever a new
	 * filter is applied.
	 */
	String sortWay = "文字";
	int unusedIntB = 0;
	private LinearLayout realNameLayout = null, sourceLayout = null, destinationLayout = null,
			carLengthLayout = null;
	TextView noGoodsTips, sourceText = null, destinationText = null, noNetworkText;
	private TextView carLengthText = null;
	private String selectedArea;
	protected LocationHelper voiceSearchHelper = null;
	/**
	 * Set true when the GPS address filled the origin, and set false once the user picks an origin
	 * by hand.
	 */
	boolean hasArea = false;

	int collectOnIcon = R.drawable.trade_guanzhu, collectOffIcon = R.drawable.trade_guanzhunone;
	LinearLayout collectLayout;
	ImageView collectIcon;
	private Animation slideInAnimation = null;
	private int unusedInt = 3;
	private String goodsSourceId;
	private String inputTime = "";
	
	boolean unusedFlag = false;
	String networkErrorMessage = "网络开了个小差，请重新再试";
	boolean unusedFlagB = false;
	String unusedStringC = "";

	/**
	 * Receives every HttpRequestSender reply. The request code tells them apart: 1 goods list, 2
	 * member info, 6 page, 10 and 11 rights, 222 config.
	 */
	RequestCallback responseCallback = new RequestResponseHandler(this);
	Handler uiHandler = new UiMessageHandler(this);
	protected GoodsRequestTask goodsRequestCallback = new GoodsRequestCallback(this);

	private LoadingDialog.CancelCallback progressCancelListener = new ProgressCancelListener(this);
	/**
	 * Receives the replies from requestHelper: 3 for follow, 4 for count and 5 for cancel-follow.
	 */
	protected GoodsRequestTask goodsPageCallback = new GoodsPageCallback(this);
	private AbsListView.OnScrollListener scrollListener = new GoodsScrollListener(this);

	/**
	 * Given to LocationHelper in onCreate, so voice search results come back on this handler.
	 */
	private Handler delayedHandler = new DelayedHandler(this);

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.goods_list_ex);
		initViews();// 初始化界面控件
		requestPage(0);

		// Reads the last GPS address with an empty default. parseGpsAddress copies province and
		// city from it into the origin fields before the origin label is set.
		gpsAddress = PrefKeys.getString("gpsLocationAddress", "");
		voiceSearchHelper = new LocationHelper(delayedHandler);

		parseGpsAddress();

		// Address-picker settings are prepared here and stored in addressConfig for the pickers
		// opened from the source and destination rows.
		addressConfig = new AddressConfig();
		addressConfig.isItemShowCountry = true;
		addressConfig.isItemShowFullCity = true;
		addressConfig.isShowHistroyAddress = true;
		addressConfig.isItemShowFullProvince = true;
		addressConfig.isShowSearchAddress = true;
		addressConfig.isShowLocationAddres=true;
		addressConfig.tag = "GoodsListActivity.class";
		addressConfig.operatorId = UserSession.getOperatorId();
		// The origin label shows the GPS city when one was parsed, otherwise 全国.
		if (StringUtil.isNotEmpty(fromCity))
			sourceText.setText(fromCity);
		else
			sourceText.setText("全国");

		// If the destination label still reads 全国, the destination fields are cleared, so no
		// destination is sent.
		if (destinationText.getText().toString().trim().equals("全国")) {
			toProvince = "";
			toCity = "";
			toRegion = "";
		}

		goodsListView.setOnScrollListener(scrollListener);
		goodsListView.setOnRefreshListener(new RefreshListener(this));
		btnGo.setOnClickListener(new BackClickListener(this));
		hintView.setOnClickListener(new HintClickListener(this));

		// 添加为货源ListView的item监听,跳转到货源详情界面
		goodsListView.setOnItemClickListener(new GoodsItemClickListener(this));
		sourceLayout.setOnClickListener(new SourceClickListener(this));
		destinationLayout.setOnClickListener(new DestinationClickListener(this));
		carLengthLayout.setOnClickListener(new CarLengthClickListener(this));

		// Rights 501 and 502 are fetched in two requests, each with its own request code, so their
		// replies can be told apart in responseCallback.
		requestRightCode("501");
		requestRightCode("502");
		// Starts GPSService with the party and operator ids and the uploadLocation action, so
		// location upload begins as soon as the list opens.
		Intent intent = new Intent(this, GPSService.class);
		intent.putExtra("partyid", UserSession.getPartyId());
		intent.putExtra("operatorid", UserSession.getOperatorId());
		intent.putExtra("action", GPSService.Action.uploadLocation.toString());
		startService(intent);
		requestConfig();
	}

	/**
	 * Looks up all view fields and binds goodsAdapter to goodsList. The follow row and the
	 * no-network text start hidden, and the right-hand button becomes the microphone icon.
	 */
	private void initViews() {
		backButton = (Button) findView(R.id.button_back);
		backButton.setText("");
		backButton.setOnClickListener(this);
		titleView = (TextView) findView(R.id.textview_title);
		titleView.setText(getResources().getString(R.string.findgoods_hall));// 找货大厅
		titleView.setTextColor(Color.BLACK);
		goodsListView = (MyListView) findView(R.id.lv_goods_list);
		hintView = (TextView) findView(R.id.tv_hint);
		realNameLayout = (LinearLayout) findView(R.id.ll_realname);
		sourceLayout = (LinearLayout) findView(R.id.ll_source);
		destinationLayout = (LinearLayout) findView(R.id.ll_destination);
		carLengthLayout = (LinearLayout) findView(R.id.ll_carlengthtype);
		sourceText = (TextView) findView(R.id.tv_source);
		destinationText = (TextView) findView(R.id.tv_destination);
		carLengthText = (TextView) findView(R.id.tv_carlength);
		noGoodsLayout = (LinearLayout) findView(R.id.ll_no_goods);
		goodsAdapter = new GoodsListAdapter(this, goodsList, this);
		goodsListView.setAdapter(goodsAdapter);

		collectLayout = (LinearLayout) findView(R.id.ll_collect);
		collectIcon = (ImageView) findView(R.id.img_collect);
		collectLayout.setOnClickListener(this);
		collectLayout.setVisibility(View.GONE);

		btnGo = (Button) findView(R.id.button_go);
		btnGo.setVisibility(View.VISIBLE);
		btnGo.setText("");
		btnGo.setBackgroundResource(R.drawable.trade_mic);

		// Loaded once and replayed by updateCollectVisibility each time the follow row is shown.
		slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_in1);
		noGoodsTips = (TextView) findView(R.id.trade_nogoodstips);
		noNetworkText = (TextView) findView(R.id.trade_tv_nonet);
		noNetworkText.setVisibility(View.GONE);
	}

	/**
	 * Fills the origin only from a three-part address: the first part, with 省 removed, becomes the
	 * province and the second the city. The region is blanked. For example, "浙江省-杭州市-西湖区" gives
	 * fromProvince "浙江" and fromCity "杭州市". Any other part count leaves the fields unchanged.
	 */
	private void parseGpsAddress() {
		if (StringUtil.isNotEmpty(gpsAddress)) {
			final String[] splitLocation = gpsAddress.split("-");
			if (splitLocation != null && splitLocation.length == 3) {//此界面只支持省市级别的信息获取
				fromProvince = splitLocation[0];
				fromProvince = fromProvince.replace("省", "");
				fromCity = splitLocation[1];
				fromRegion = "";
				hasArea = true;
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Redraws the rows from goodsList whenever the activity comes back to the foreground.
		goodsAdapter.notifyDataSetChanged();
	}

	/**
	 * Repeats the goods-list request with the current route, codes and pageIndex, so any change to
	 * those fields must come before this call.
	 */
	private void reloadGoods() {
		loadGoodsList(fromProvince, fromCity,
				fromRegion, toProvince, toCity, toRegion,
				toRegionCode, fromRegionCode,pageIndex);
	}

	/**
	 * Only "501" and "502" send anything; any other right code returns without a request.
	 */
	private void requestRightCode(String rightCode) {

		BasicNameValuePair datasourcePair = new BasicNameValuePair("datasource", AccountManager.dataSource);
		BasicNameValuePair appTokenPair = new BasicNameValuePair("app_stoken", UserSession.getAppToken());
		BasicNameValuePair rightCodePair = new BasicNameValuePair("rightcode", rightCode);
		BasicNameValuePair callbackPair = new BasicNameValuePair("callback", "jsonp");

		if("501".equals(rightCode)){
			HttpRequestSender.sendRequest(ApiUrls.RIGHT_CODE,REQUEST_CODE_501,
					this.responseCallback, datasourcePair, appTokenPair, rightCodePair, callbackPair);
		}else if("502".equals(rightCode)){
			HttpRequestSender.sendRequest(ApiUrls.RIGHT_CODE,REQUEST_CODE_502,
					this.responseCallback, datasourcePair, appTokenPair, rightCodePair, callbackPair);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode 1 marks a picker result. The three request codes handled inside it are 502
		// for filters, 500 for origin and 501 for destination.
		if (resultCode == 1) {
			if (requestCode == 502) {
				loadingDialog.show(this, "正在找货中..");
				pageIndex = 0;
				hasMoreData = true;
				sortWay = "文字";
				// Expects a "result" extra of the form "origin-destination". A part equal to 不限 or
				// NULL becomes an empty code. For example, "A-不限" gives fromRegionCode "A" and
				// toRegionCode "".
				String result = data.getStringExtra("result");
				String[] array = result.split("-");
				if (array != null && array.length > 0) {
					if (array[0].equals("不限") || array[0].equals("NULL"))
						fromRegionCode = "";
					else
						fromRegionCode = array[0];
					if (array[1].equals("不限") || array[1].equals("NULL"))
						toRegionCode = "";
					else
						toRegionCode = array[1];
				}
				loadGoodsList(fromProvince, fromCity,
						fromRegion, toProvince, toCity, toRegion,
						toRegionCode, fromRegionCode, pageIndex);
			} else if (requestCode == 500) {
				selectedArea = data.getStringExtra("value");
					// "全国--" is checked before splitting, so the whole-country choice clears all
					// origin fields instead of going through the part count.
					if(selectedArea.equals("全国--")){
						sourceText.setText("全国");
						fromProvince = "";
						fromCity = "";
						fromRegion = "";
					}else{
						String array[] = selectedArea.split("-");
						// A single province is expanded by StringUtil.toProvinceCity. A one-part
						// result keeps only the province, and a two-part result also fills the
						// city and shows it.
						if (array.length == 1) {//省级别的数据
							fromProvince = array[0];
							fromProvince = fromProvince.replace("省", "");
							String s = StringUtil.toProvinceCity(fromProvince);
							String array1[] = s.split("-");
							if (array1 != null && array1.length > 0) {
								if (array1.length == 1) {
									fromProvince = array1[0];
									fromCity = "";
									fromRegion = "";
									sourceText.setText(fromProvince);
								} else if (array1.length == 2) {
									fromProvince = array1[0];
									fromCity = array1[1];
									fromRegion = "";
									sourceText.setText(fromCity);
								}
							}
						} else if (array.length == 2) {//市级别的数据
							fromProvince = array[0];
							fromProvince = fromProvince.replace("省", "");
							fromCity = array[1];
							fromRegion = "";
							sourceText.setText(fromCity);
						} else if (array.length == 3) {//县级别的数据
							fromProvince = array[0];
							fromProvince = fromProvince.replace("省", "");
							fromCity = array[1];
							fromRegion = array[2];
							sourceText.setText(fromRegion);
						}
					}
				// After any origin change the list restarts from page 0 with the default sort, and
				// the GPS-derived flag hasArea is cleared.
				loadingDialog.showWithListener(this, "正在找货中..",
						progressCancelListener);
				sortWay = "文字";
				pageIndex = 0;
				hasMoreData = true;
				hasArea = false;
				loadGoodsList(fromProvince, fromCity,
						fromRegion, toProvince, toCity, toRegion,
						toRegionCode, fromRegionCode,pageIndex);
			} else if (requestCode == 501) {
				selectedArea = data.getStringExtra("value");
					if(selectedArea.equals("全国--")){
						destinationText.setText("全国");
						toProvince = "";
						toCity = "";
						toRegion = "";
					}else{
						String array[] = selectedArea.split("-");
						if (array.length == 1) {
							toProvince = array[0];
							toProvince = toProvince.replace("省", "");
							String s = StringUtil.toProvinceCity(toProvince);
							String array1[] = s.split("-");
							if (array1 != null && array1.length > 0) {
								if (array1.length == 1) {
									toProvince = array1[0];
									toCity = "";
									toRegion = "";
									destinationText.setText(toProvince);
								} else if (array1.length == 2) {
									toProvince = array1[0];
									toCity = array1[1];
									toRegion = "";
									destinationText.setText(toCity);
								}
							}
						} else if (array.length == 2) {
							toProvince = array[0];
							toProvince = toProvince.replace("省", "");
							toCity = array[1];
							toRegion = "";
							destinationText.setText(toCity);
						} else if (array.length == 3) {
							toProvince = array[0];
							toProvince = toProvince.replace("省", "");
							toCity = array[1];
							toRegion = array[2];
							destinationText.setText(toRegion);
						}
					}
				loadingDialog.showWithListener(this, "正在找货中..",
						progressCancelListener);
				sortWay = "文字";
				pageIndex = 0;
				hasMoreData = true;
				loadGoodsList(fromProvince, fromCity,
						fromRegion, toProvince, toCity, toRegion,
						toRegionCode, fromRegionCode,pageIndex);
			}
		} else if (requestCode == REQUEST_CODE_DETAIL && resultCode == 2) {
			if (AccountManager.tradeNumber != null
					&& AccountManager.tradeId != null) {
				Intent intent = null;
				{
					intent = new Intent();
					intent.putExtra("url",
							"view/gsm_mytrade_detail.html?tradenumber="
									+ AccountManager.tradeNumber + "&tradeid="
									+ AccountManager.tradeId + "&finishpage=1");
					intent.setClass(GoodsListActivity.this, GoodsInfoActivity.class);
				}
				startActivity(intent);
				
				AccountManager.tradeNumber = null;
				AccountManager.tradeId = null;
			}
			finish();
		} else if (requestCode == 11) {
			requestPage(pageIndex);
		}
	}

	/**
	 * 请求总页面
	 */
	private void requestPage(int skipCount) {
		BasicNameValuePair appTokenPair = new BasicNameValuePair("app_stoken", UserSession.getAppToken());
		BasicNameValuePair datasourcePair = new BasicNameValuePair("datasource", AccountManager.dataSource);
		BasicNameValuePair skipCountPair = new BasicNameValuePair("skipCount", "" + skipCount);
		BasicNameValuePair pairPageSize = new BasicNameValuePair("pageSize", "20");

		HttpRequestSender.sendRequest(ApiUrls.GOODS_PAGE, 6,
				this.responseCallback, appTokenPair, datasourcePair, skipCountPair, pairPageSize);
	}

	/**
	 * 请求关注线路接口
	 */
	private void requestFollowLine() {
		// The URL and method are set on the shared requestHelper just before send, so each of
		// these helper requests overwrites the previous URL. The route comes from the current
		// fields, not from parameters.
		loadingDialog.show(this, "关注中");
		BasicNameValuePair datasourcePair = new BasicNameValuePair("datasource", AccountManager.dataSource);
		BasicNameValuePair callbackPair = new BasicNameValuePair("callback", "jsonp");
		BasicNameValuePair appTokenPair = new BasicNameValuePair("app_stoken", UserSession.getAppToken());
		BasicNameValuePair fromProvincePair = new BasicNameValuePair("fromprovince", fromProvince);// 起始省份
		BasicNameValuePair fromCityPair = new BasicNameValuePair("fromcity", fromCity);// 起始城市
		BasicNameValuePair fromRegionPair = new BasicNameValuePair("fromregion", fromRegion);
		BasicNameValuePair toProvincePair = new BasicNameValuePair("toprovince", toProvince);// 目标省份
		BasicNameValuePair toCityPair = new BasicNameValuePair("tocity", toCity);// 目标城市
		BasicNameValuePair toRegionPair = new BasicNameValuePair("toregion", toRegion);

		requestHelper.setUrl(ApiUrls.FOLLOW_LINE);
		requestHelper.setMethod("GET");
		requestHelper.send(this.goodsPageCallback, 3, datasourcePair, callbackPair, appTokenPair, fromProvincePair, fromCityPair,
				fromRegionPair, toProvincePair, toCityPair, toRegionPair);
	}

	/**
	 * 请求货源总数
	 */
	final void requestGoodsCount() {
		BasicNameValuePair datasourcePair = new BasicNameValuePair("datasource", AccountManager.dataSource);
		BasicNameValuePair callbackPair = new BasicNameValuePair("callback", "jsonp");
		BasicNameValuePair appTokenPair = new BasicNameValuePair("app_stoken", UserSession.getAppToken());
		BasicNameValuePair fromProvincePair = new BasicNameValuePair("fromprovince", fromProvince);// 起始省份
		BasicNameValuePair fromCityPair = new BasicNameValuePair("fromcity", fromCity);// 起始城市
		BasicNameValuePair fromRegionPair = new BasicNameValuePair("fromregion", fromRegion);
		BasicNameValuePair toProvincePair = new BasicNameValuePair("toprovince", toProvince);// 目标省份
		BasicNameValuePair toCityPair = new BasicNameValuePair("tocity", toCity);// 目标城市
		BasicNameValuePair toRegionPair = new BasicNameValuePair("toregion", toRegion);

		requestHelper.setUrl(ApiUrls.GOODS_COUNT);
		requestHelper.setMethod("GET");
		requestHelper.send(this.goodsPageCallback, 4, datasourcePair, callbackPair, appTokenPair, fromProvincePair, fromCityPair,
				fromRegionPair, toProvincePair, toCityPair, toRegionPair);
	}

	/**
	 * 请求取消关注接口
	 */
	private void requestCancelFollowLine(String tradeattentionlineid) {
		BasicNameValuePair appTokenPair = new BasicNameValuePair("app_stoken", UserSession.getAppToken());
		BasicNameValuePair datasourcePair = new BasicNameValuePair("datasource", AccountManager.dataSource);
		BasicNameValuePair callbackPair = new BasicNameValuePair("callback", "jsonp");
		BasicNameValuePair attentionIdPair = new BasicNameValuePair("tradeattentionlineid", tradeattentionlineid);

		requestHelper.setUrl(ApiUrls.CANCEL_FOLLOW_LINE);
		requestHelper.setMethod("GET");
		requestHelper.send(this.goodsPageCallback, 5, appTokenPair, datasourcePair, callbackPair, attentionIdPair);
	}

	/**
	 * 请求会员信息
	 */
	final void requestMemberInfo() {
		// With no network it only shows a toast, so handleMemberResult never runs and the list is
		// not reloaded from this path.
		if (!DeviceUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.http_error));
		} else {
			BasicNameValuePair partyPair = new BasicNameValuePair("partyid", UserSession.getPartyId());
			BasicNameValuePair datasourcePair = new BasicNameValuePair("datasource", AccountManager.dataSource);
			BasicNameValuePair callbackPair = new BasicNameValuePair("callback", "jsonp");
			BasicNameValuePair appTokenPair = new BasicNameValuePair("app_stoken", UserSession.getAppToken());

			HttpRequestSender.sendRequest(ApiUrls.MEMBER_INFO,VALUE_TWO,
					this.responseCallback, partyPair, datasourcePair, callbackPair, appTokenPair);
		}
	}

	/**
	 * 请求货源信息
	 *
	 * @param start_province 起始省份
	 * @param start_city     起始城市
	 * @param start_region   起始地区
	 * @param end_province   结束省份
	 * @param end_city       结束城市
	 * @param end_region     结束地区
	 * @param page           页码
	 */
	final void loadGoodsList(String start_province,
							 String start_city, String start_region,
							 String end_province, String end_city,
							 String end_region, String end_region_code,
							 String start_region_code, int page) {
		// The dialog is shown before the network check, so the offline branch must dismiss it at
		// once.
		loadingDialog.showWithListener(this, "正在找货中..",
				progressCancelListener);
		
		// Offline, the list is emptied, the no-network text is shown and the pull-to-refresh time
		// is set to now, without sending a request.
		if (!DeviceUtils.isNetworkAvailable(GoodsListActivity.this)) {
			noNetworkText.setVisibility(View.VISIBLE);
			loadingDialog.dismiss();
			goodsList.clear();
			goodsAdapter.notifyDataSetChanged();
			goodsListView.setRefreshTime(TimeFormatter.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
		} else {
			BasicNameValuePair appTokenPair = new BasicNameValuePair("app_stoken", UserSession.getAppToken());
			BasicNameValuePair datasourcePair = new BasicNameValuePair("datasource", AccountManager.dataSource);
			BasicNameValuePair fromProvincePair = new BasicNameValuePair("fromprovince", start_province);
			BasicNameValuePair fromCityPair = new BasicNameValuePair("fromcity", start_city);
			BasicNameValuePair fromRegionPair = new BasicNameValuePair("fromregion", start_region);
			BasicNameValuePair toProvincePair = new BasicNameValuePair("toprovince", end_province);
			BasicNameValuePair toCityPair = new BasicNameValuePair("tocity", end_city);
			BasicNameValuePair toRegionPair = new BasicNameValuePair("toregion", end_region);
			// This request uses a page size of 10, unlike the 20 sent by requestPage. The page
			// argument is sent unchanged as skipcount.
			BasicNameValuePair pageSizePair = new BasicNameValuePair("pagesize", "10");
			BasicNameValuePair skipCountPair = new BasicNameValuePair("skipcount", page + "");
			// The region-code arguments go out as carlength for end_region_code and carstruct for
			// start_region_code, which is where the 502 filter values reach the server.
			BasicNameValuePair carLengthPair = new BasicNameValuePair("carlength", end_region_code);
			BasicNameValuePair carStuctPair = new BasicNameValuePair("carstruct", start_region_code);
			BasicNameValuePair callbackPair = new BasicNameValuePair("callback", "jsonp");
			BasicNameValuePair wayPair = new BasicNameValuePair("way", sortWay);
			BasicNameValuePair keywordPair = new BasicNameValuePair("keyword", "");
			BasicNameValuePair imeiPair = new BasicNameValuePair("imei", AppUtil.getImei(this));
			BasicNameValuePair versionPair = new BasicNameValuePair("version", AppUtil.getVersionName(this));
			BasicNameValuePair channelPair = new BasicNameValuePair("channel", AppUtil.getMetaData(this, "UMENG_CHANNEL"));
			BasicNameValuePair modelPair = new BasicNameValuePair("model", AppUtil.getModel());
			BasicNameValuePair unique = new BasicNameValuePair("serialNumber", AppUtil.getSerialNumber());
			BasicNameValuePair sourcecode = new BasicNameValuePair("sourcecode", "0101010101");

			HttpRequestSender.sendRequest(ApiUrls.GOODS_LIST, VALUE_ONE,
					this.responseCallback, appTokenPair, datasourcePair, fromProvincePair, fromCityPair,
					fromRegionPair, toProvincePair, toCityPair, toRegionPair, pageSizePair, skipCountPair,
					carLengthPair, carStuctPair, callbackPair, wayPair, keywordPair, imeiPair, versionPair,
					channelPair, modelPair, unique, sourcecode);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 处理会员信息请求结果
	 *
	 * @param result
	 */
	private void handleMemberResult(JSONObject result) {
		String yphsyxk;
		yphsyxk = JsonUtil.getString(result, "yphsyxk");
		boolean isM = GoodsDetailOpener.isMember(result);
		if (isM) {
			isMember = "true";

			goodsAdapter.setMember(isMember.equals("true"));
			reloadGoods();
		} else {
			// Stays -1 if parsing fails, which leads to a hint of "0小时".
			long rtime = -1l;
			if (StringUtil.isNotEmpty(yphsyxk)) {
				SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					Date date = fmt.parse(yphsyxk);

					rtime = date.getTime() - new Date().getTime();
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Whole days are tried first and hours are the fallback. For example, 30 hours
				// left is 108,000,000 ms, giving 1 day and "1天". 5 hours left is 18,000,000 ms,
				// giving 0 days, so the hint becomes "5小时".
				long day_rtime = rtime / (1000 * 60 * 60 * 24l);
				if (day_rtime >= 1) {
					remainingTimeText = day_rtime + "天";
				} else {
					day_rtime = rtime / (1000 * 60 * 60L);
					remainingTimeText = day_rtime + "小时";
				}
				hintView.setText(Html.fromHtml("<font color='red'>还能试用" + remainingTimeText + ",立即</font>"
						+ "<font color='#2D89F3'>认证会员</font>"));
				realNameLayout.setVisibility(View.VISIBLE);
				isMember = "true";
			} else {
				realNameLayout.setVisibility(View.GONE);
			}

			goodsAdapter.setMember(isMember.equals("true"));
			reloadGoods();
		}
	}

	/**
	 * 保存关注的线路
	 */
	private void saveFollowLine(String flag, String start_province,
								String start_city, String start_region, String end_province) {
		AttentionLine line = new AttentionLine();
		line.setStartProvince(start_province);
		line.setStartCity(start_city);
		line.setStartRegion(start_region);
		line.setEndProvince(end_province);
		line.setTime(System.currentTimeMillis() + "");
		line.setPartyId(UserSession.getPartyId());
		if (AccountManager.followDao == null) {
			AccountManager.followDao = new FollowDao(this);
		}
		// Flag "1" always saves. Any other flag inserts only when find returns nothing for the
		// same party and route, which avoids a duplicate row.
		if ("1".equals(flag)) {// 添加关注线路
			AccountManager.followDao.save(line);
		} else {
			AttentionLine attLine = AccountManager.followDao.find(line.getPartyId(),
					line.getStartProvince(), line.getStartCity(), line.getStartRegion(), line.getEndProvince());
			if (attLine == null) {
				AccountManager.followDao.insert(line);
			}
		}
	}

	/**
	 * 重新登录
	 */
	final void logout() {
		LoginHelper.relogin(this);
		this.finish();
	}

	/**
	 * 显示重新登录对话框
	 */
	final void showReloginDialog() {
		final Dialog dialog = new Dialog(this, R.style.pauseDialog);
		View view = LayoutInflater.from(this).inflate(R.layout.alert_session_window, null);

		TextView tv = (TextView) view.findViewById(R.id.tv_relogin);
		tv.setOnClickListener(new ReloginClickListener(this, dialog));

		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
		window.setAttributes(p);
		dialog.show();
	}

	/**
	 * 显示我要找货的确认对话框
	 */
	private void showConfirmDialog() {
		final Dialog dialog = new Dialog(this, R.style.pauseDialog);
		LinearLayout contentLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.alert_confrm_window,
				null);

		final TextView trueText = (TextView) contentLayout.findViewById(R.id.tv_true);
		final TextView falseText = (TextView) contentLayout.findViewById(R.id.tv_false);

		trueText.setOnClickListener(new ConfirmClickListener(this, dialog));
		falseText.setOnClickListener(new CancelClickListener(this, dialog));

		dialog.setContentView(contentLayout);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
		window.setAttributes(p);
		dialog.show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.button_back:
				finish();
				break;
			// Following needs a valid route. The current attentionLineId is then looked up for
			// this operator: a followed line is cancelled (request code 5), otherwise a follow
			// request is sent (code 3).
			case R.id.ll_collect:
				MobclickAgent.onEvent(GoodsListActivity.this, "goodsHallFollowLine");
				if (isValidRoute(fromProvince, fromCity, toProvince, toCity)) {
					if (AccountManager.followDao == null) {
						AccountManager.followDao = new FollowDao(GoodsListActivity.this);
					}

					boolean isCollected = AccountManager.followDao.isLineFollowed(
							UserSession.getOperatorId(), attentionLineId);
					if (isCollected) {
						requestCancelFollowLine(attentionLineId);
					} else {
						requestFollowLine();
					}
				} else {
					AppUtil.showToast(GoodsListActivity.this, "关注的路线至少精确到省级");
				}
				break;
		}
	}

	/**
	 * True only when both provinces are non-empty and neither is 全国. The city arguments do not
	 * affect the result.
	 */
	private boolean isValidRoute(String fromProvince2, String fromCity2, String toProvince2, String toCity2) {
		return (StringUtil.isNotEmpty(fromProvince2) && StringUtil.isNotEmpty(toProvince2)) && !(fromProvince2.equals("全国") || toProvince2.equals("全国"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stops voice listening so the helper does not keep running after the activity is gone.
		if (voiceSearchHelper != null)
			voiceSearchHelper.stop();
	}

	/**
	 * Logs the click, queues event 521 with an empty JSON body, then opens voice search. The start
	 * area is the saved GPS address when it splits into at least two parts.
	 */
	public void onVoiceClick() {
		MobclickAgent.onEvent(mContext, "voiceFindGoods");//语音找货点击量
		putsendJsonObjDelay(521, new JSONObject());
		final String gpsAddress = PrefKeys.getString("gpsLocationAddress", null);
		if (!TextUtils.isEmpty(gpsAddress)) {
			final String[] split = gpsAddress.split("-");
			if (split.length > 1) {
				showVoiceArea(split);
				return;
			} else {
				showVoiceArea(null);
				return;
			}
		}
		showVoiceArea(null);
	}


	private void stopListening() {
		voiceSearchHelper.stop();
	}


	public void startListening() {

		voiceSearchHelper.start();
	}

	/**
	 * The AreaInfo stays empty unless at least province and city are given, so
	 * voiceSearchHelper.show always receives a start area object.
	 */
	private void showVoiceArea(String[] split) {
		AreaInfo startArea = new AreaInfo();
		if (null != split && split.length > 1) {
			startArea.setProvince(split[0]);
			startArea.setCity(split[1]);
		}
		voiceSearchHelper.setStartArea(this, startArea);
		voiceSearchHelper.show();

	}

	final boolean updateCollectVisibility() {
		boolean b = false;
		// The follow button is shown, with the slide-in animation, when both provinces are
		// non-empty and neither is "全国" or its placeholder label. The return value tells whether it was shown.
		if (StringUtil.isNotEmpty(fromProvince)
				&& (!fromProvince.equals("全国") && !fromProvince
				.equals("起始地"))
				&& StringUtil.isNotEmpty(toProvince)
				&& (!toProvince.equals("全国") && !toProvince
				.equals("目的地"))) {
			collectLayout.setVisibility(View.VISIBLE);

			// Runs the slide-in animation on every call that shows the row, even if the row was
			// already visible.
			collectLayout.startAnimation(slideInAnimation);
			b = true;
		} else {
			collectLayout.setVisibility(View.GONE);
		}
		return b;
	}

	@Override
	public void onGoodsContactChanged(String phone, String partyid, String callPhoneNumber, String goodsSourceId, String inputTime) {
		this.goodsSourceId = goodsSourceId;
		this.inputTime = inputTime;
		if (StringUtil.isNotEmpty(partyid) && StringUtil.isNotEmpty(callPhoneNumber)
				&& StringUtil.isNotEmpty(goodsSourceId)) {
			PrefKeys.putString("tplpartyid", partyid);
			PrefKeys.putString("callPhoneNumber", callPhoneNumber);
			PrefKeys.putString("goodsSourceIdForPhone", goodsSourceId);
		} else {
			PrefKeys.putString("tplpartyid", null);
			PrefKeys.putString("callPhoneNumber", null);
			PrefKeys.putString("goodsSourceIdForPhone", null);
		}
		requestConfig();
	}

	@Override
	public void onCallEvent(int arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {

	}

	@Override
	public void startCall(String phone, final String partyid, final String operatorid, final String username) {
		Intent intent = new Intent();
		intent.putExtra("callee", phone);
		intent.putExtra("topartyid", partyid);
		intent.putExtra("tooperatorid", operatorid);
		intent.putExtra("name", username);
		intent.setClass(this, CallActivity.class);
		startActivityForResult(intent, 11);

	}

	@Override
	public void onCallTypeSelected(boolean isVOIP) {
		JSONObject jsonObject = new JSONObject();
		if (isVOIP)
			JsonUtil.put(jsonObject, "phonetype", "freecall");
		else
			JsonUtil.put(jsonObject, "phonetype", "normalcall");
		JsonUtil.put(jsonObject, "goodssourceid", goodsSourceId);
		JsonUtil.put(jsonObject, "inputtime", inputTime);
		putsendJsonObjDelay(523, jsonObject);

	}

	/**
	 * 请求控制配置信息
	 */
	private void requestConfig() {

		BasicNameValuePair datasourcePair = new BasicNameValuePair("datasource", AccountManager.dataSource);
		BasicNameValuePair appTokenPair = new BasicNameValuePair("app_stoken", UserSession.getAppToken());
		BasicNameValuePair callbackPair = new BasicNameValuePair("callback", "jsonp");
		HttpRequestSender.sendRequest(ApiUrls.CONTROL_CONFIG, REQUEST_CODE_CONFIG,this.responseCallback, datasourcePair, appTokenPair, callbackPair);
	}

}
