/*
 * Turns a link passed in the "url" extra into the matching screen, then gets out of the way.
 * onCreate parses the link and hands it to routeUri. routeUri sends file and http(s) links to
 * OnlineHtmlActivity and lujing links to routeHost. routeHost picks an open method by host, and
 * each open method picks a target by the path without its leading slash, copying the query
 * parameters into the intent as string extras. Each route returns a status code, and only
 * STATUS_STARTED_FOR_RESULT keeps this activity alive; onActivityResult then reshapes or passes on
 * that screen's result to whoever started this activity, and finishes.
 */
package com.bradeno.tradedriver.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.addresslib.Address;
import com.bradeno.addresslib.AddressLibInitializer;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.imageselectorlib.ImageSelector;
import com.bradeno.pratylibrary.ui.SelectAddressActivity;
import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.square.ui.activity.RadioActivity;
import com.bradeno.square.ui.activity.SquareDetailActivity;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.base.JumpWalletActivity;
import com.bradeno.tradedriver.common.manager.ListenerManager;
import com.bradeno.tradedriver.common.bridge.WalletHelper;
import com.bradeno.tradedriver.common.entity.AddressConfig;
import com.bradeno.tradedriver.contact.ui.activity.TfMessageBrocastActivity;
import com.bradeno.tradedriver.lbc.plugin.LbcPluginChecker;
import com.bradeno.tradedriver.trade.ui.activity.EmptyCar;
import com.bradeno.tradedriver.trade.ui.activity.FirstPagePrizeActivity;
import com.bradeno.tradedriver.trade.ui.activity.GoodsDetailActivity;
import com.bradeno.tradedriver.trade.ui.activity.LengthCountActivity;
import com.bradeno.tradedriver.trade.ui.activity.WebViewPureActivitu;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity.TradeSignedAllListActivity;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity.TradeSignedHistoryListActivity;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity.TradeSignedSelectActivity;
import tf56.tradedriver.ui.CaptureActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DispatchActivity extends BaseActivity {
	/**
	 * Status codes returned by the routing methods; onCreate compares only against
	 * STATUS_STARTED_FOR_RESULT, so every other value ends in finish().
	 */
	private static final int STATUS_DONE = 0;
	private static final int STATUS_PENDING = 1;
	private static final int STATUS_WAITING = 2;
	private static final int STATUS_REDIRECTED = 3;
	private static final int STATUS_ERROR = 4;

	private static final int STATUS_STARTED_FOR_RESULT = 5;
	private static final int STATUS_STARTED = 6;
	private static final int STATUS_UPGRADE_REQUIRED = 7;
	
	/**
	 * Request codes for screens started for a result; onActivityResult branches on them, so each
	 * value must stay distinct.
	 */
	private static final int REQUEST_SELECT_IMAGE = 32;
	private static final int REQUEST_SELECT_ADDRESS = 33;
	private static final int REQUEST_SELECT_SHIPPING_ADDRESS = 34;
	
	private static final int REQUEST_QR_SCAN = 35;
	/**
	 * Shared by the pay30 route and the wallet's insurance pay; both results are relayed back
	 * unchanged.
	 */
	private static final int REQUEST_PAY = 36;

	private static final String SCHEME_LUJING = "lujing";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing "url" extra still ends in finish(), either through the catch below or through
		// routeUri's null check.
		String uri = getIntent().getStringExtra("url");
		try {
			int status = routeUri(Uri.parse(uri));
			// A route that calls startActivityForResult must return STATUS_STARTED_FOR_RESULT, or
			// this activity finishes before onActivityResult can relay the result.
			if(status != STATUS_STARTED_FOR_RESULT) {
				finish();
			}
		} catch (Exception e) {
			finish();
		}
	}
	
	@Override
	protected void initView() {
		
	}
	
	@Override
	protected void initData() {
		
	}
	
	@Override
	protected void initListener() {
		
	}


	private int routeUri(Uri uri) {

		if(uri == null || uri.getScheme() == null ||
				(TextUtils.isEmpty(uri.getHost()) && !uri.getScheme().startsWith("file"))) {
			return STATUS_PENDING;
		}

		// Local file pages open with only the full url, without the query copied into separate
		// extras as the web branch below does.
		if(uri.getScheme().startsWith("file")) {
			Intent intent = new Intent(this, OnlineHtmlActivity.class);
			intent.putExtra("url", uri.toString());

			startActivity(intent);
			return STATUS_DONE;
		}

		// Web links open in the same page screen, with each query parameter also passed as its own
		// string extra next to the full url.
		if(uri.getScheme().startsWith("http") || uri.getScheme().startsWith("https")) {
			Intent intent = new Intent(this, OnlineHtmlActivity.class);
			intent.putExtra("url", uri.toString());
			Bundle extras = buildQueryBundle(uri);
			intent.putExtras(extras);
			startActivity(intent);
			return STATUS_DONE;
		}

		// Any other link needs a scheme starting with lujing and a non-empty path, because every
		// host handler picks its target by the path.
		if(!uri.getScheme().startsWith(SCHEME_LUJING) ||
				TextUtils.isEmpty(uri.getPath())) {
			return STATUS_PENDING;
		}

		return routeHost(uri);
	}

	/**
	 * Pairs every distinct query key with its decoded value; for a key repeated in the query only
	 * the first value is kept, since getQueryParameter returns the first one.
	 */
	private Bundle buildQueryBundle(Uri uri) {
		Bundle extras = new Bundle();
		for(String key : getQueryKeys(uri)) {
			String value = uri.getQueryParameter(key);
			extras.putString(key, value);
		}
		return extras;
	}

	/**
	 * Splits the raw query on '&', takes the text before each piece's first '=' as the key, and
	 * decodes it only afterwards so an encoded '&' or '=' in a name can't split it. For
	 * "a=1&b&a=2" this yields a then b: "b" has no '=' before the next '&', so the whole piece is
	 * its name, and the set drops the second "a".
	 */
	private Set<String> getQueryKeys(Uri uri) {
		String query = uri.getEncodedQuery();
		if (query == null) {
			return Collections.emptySet();
		}

		Set<String> names = new LinkedHashSet<>();
		int start = 0;
		do {
			int next = query.indexOf('&', start);
			int end = (next == -1) ? query.length() : next;

			int separator = query.indexOf('=', start);
			// An '=' found past this piece's end belongs to a later pair, so the whole piece is
			// taken as the name.
			if (separator > end || separator == -1) {
				separator = end;
			}

			String name = query.substring(start, separator);
			names.add(Uri.decode(name));
			start = end + 1;
		} while (start < query.length());

		return Collections.unmodifiableSet(names);
	}

	/**
	 * Chooses the handler by exact host; "driver" and "common" share openDriver, and an unknown
	 * host returns STATUS_STARTED, so the activity finishes without any message.
	 */
	private int routeHost(Uri uri) {

		String host = uri.getHost();

		if("lifeCircle".equals(host)) {
			return openLifeCircle(uri);
		}
		if("map".equals(host)) {
			return openMap(uri);
		}
		if("party".equals(host)) {
			return openParty(uri);
		}

		if("image".equals(host)) {
			return openImageSelector(uri);
		}

		if("address".equals(host)) {
			return openAddress(uri);
		}

		if("square".equals(host)) {
			return openSquare(uri);
		}

		if("findShipper".equals(host)) {
			return openFindShipper(uri);
		}

		if("trade".equals(host)) {
			return openTrade(uri);
		}

		if("driver".equals(host)){
			return openDriver(uri);
		}
		if("common".equals(host)){
			return openDriver(uri);
		}

		if("wallet".equals(host)) {
			return openWallet(uri);
		}
		
		if("insurance".equals(host)) {			
			return openInsurance(uri);
		}
		
		if("eCargo".equals(host)) {
		   	return openECargo(uri);
		}

		return STATUS_STARTED;
	}
	
	/**
	 * Like the other open methods, strips the leading slash so "/viewPath" compares as "viewPath";
	 * an unknown path shows an upgrade prompt and returns STATUS_UPGRADE_REQUIRED.
	 */
	private int openMap(Uri uri) {
		String path = uri.getPath();
		if(!TextUtils.isEmpty(path)) {
			path = path.substring(1);
		}
		if("viewPath".equals(path)) {
			Intent intent = new Intent(this, BaiduMapActivity.class);
			if (intent != null) {
				intent.putExtras(buildQueryBundle(uri));
				try {
					startActivity(intent);
				} catch (Exception e) {
					// A failed launch, such as a missing activity, returns STATUS_STARTED instead
					// of STATUS_DONE; onCreate finishes in both cases.
					return STATUS_STARTED;
				}
			}
		}else {
			showToast("请升级到最新版本");
			return STATUS_UPGRADE_REQUIRED;
		}
		return STATUS_DONE;
	}

	private int openLifeCircle(Uri uri) {
		Intent intent = null;

		// The plugin check comes before the path is read, so while the life plugin isn't ready
		// every path only shows a downloading message.
		if(!LbcPluginChecker.isLifePluginReady(this)) {
			AppUtil.showToast(this, "正在下载生活插件");
			return STATUS_STARTED;
		}

		String path = uri.getPath();
		if(!TextUtils.isEmpty(path)) {
			path = path.substring(1);
		}

		// Targets are set by class-name string, so a wrong name only shows up at startActivity,
		// where it lands in the catch below.
		if("brandList".equals(path)) {
			intent = new Intent();
			intent.setClassName(this, "com.bradeno.lbc.app.brand.BrandActivity");
		}

		if("brandDetail".equals(path)) {
			intent = new Intent();
			intent.setClassName(this, "com.bradeno.lbc.app.brand.BrandDetailActivity");
		}

		if("orderList".equals(path)) {
			// Uploads a statistics event before opening the order list; outerCityParkList does the
			// same below with its own event number.
			StatisticsApi.uploadStatistic(this, 647, new JSONObject(), true);

			intent = new Intent();
			intent.setClassName(this, "com.bradeno.lbc.app.order.OrderListActivity");
		}

		if("merchantDetail".equals(path)) {
			intent = new Intent();
			intent.setClassName(this, "com.bradeno.lbc.app.home.MerchantDetailActivity");
		}

		if("couponDetail".equals(path)) {
			intent = new Intent();
			intent.setClassName(this, "com.bradeno.lbc.app.home.CouponDetailActivity");
		}

		if("goodsDetail".equals(path)) {
			intent = new Intent();
			intent.setClassName(this, "com.bradeno.lbc.app.goods.GoodsDetailActivity");
		}

		if("outerCityParkList".equals(path)) {
			StatisticsApi.uploadStatistic(this, 557, new JSONObject(), true);

			intent = new Intent();
			intent.setClassName(this, "com.bradeno.lbc.app.home.OuterCityParkListActivity");
		}

		if("attentionList".equals(path)) {
			intent = new Intent();
			intent.setClassName(this, "com.bradeno.lbc.app.home.AttentionListActivity");
		}
		if("etcHome".equals(path)) {
			intent = new Intent();
			intent.setClassName(this, "com.bradeno.lbc.app.etc.EtcHomeActivity");
		}

		// intent is still null only when no path above matched.
		if(intent != null) {
			intent.putExtras(buildQueryBundle(uri));

			try {
				startActivity(intent);
			} catch (Exception e) {
				return STATUS_STARTED;
			}
		} else {
			showToast("请升级到最新版本");
			return STATUS_UPGRADE_REQUIRED;
		}

		return STATUS_DONE;
	}

	private int openParty(Uri uri) {
		String path = uri.getPath();
		if(!TextUtils.isEmpty(path)) {
			path = path.substring(1);
		}
		// The certificate paths hand the launch to ListenerManager and count as done, with no
		// query extras.
		if("userCertificate".equals(path)) {
			ListenerManager.startUserCertificate(this);
			return STATUS_DONE;
		}
		if("userCertificateBoth".equals(path)) {
			ListenerManager.startUserCertificateBoth(this);
			return STATUS_DONE;
		}
		// Starts the address picker for a result, passing on the "address" query value;
		// onActivityResult relays the picker's "result" string back.
		if("selectShippingAddress".equals(path)) {
			String address = uri.getQueryParameter("address");
			Intent intent = new Intent(this, SelectAddressActivity.class);
			intent.putExtra("isNeedResult", true);
			intent.putExtra("address", address);
			startActivityForResult(intent, REQUEST_SELECT_SHIPPING_ADDRESS);
			return STATUS_STARTED_FOR_RESULT;
		}
		showToast("请升级到最新版本");
		return STATUS_UPGRADE_REQUIRED;
	}
	
	private int openImageSelector(Uri uri) {
		String path = uri.getPath();
		if(!TextUtils.isEmpty(path)) {
			path = path.substring(1);
		}
		int status = STATUS_STARTED;
		// Opens the selector with an empty preselected list and a limit of one photo; on RESULT_OK
		// its data goes back to the caller unchanged.
		if("selectImage".equals(path)) {
            Intent intent = new Intent(this, ImageSelector.class);
            List<String> list = new ArrayList<String>();
            intent.putStringArrayListExtra("list", (ArrayList<String>) list);
            intent.putExtra("TAG_MaxPhotoCount", 1);
            startActivityForResult(intent, REQUEST_SELECT_IMAGE);
            status = STATUS_STARTED_FOR_RESULT;
		}else {
			showToast("请升级到最新版本");
			status = STATUS_UPGRADE_REQUIRED;
		}
		
		return status;
	}
	
	private int openAddress(Uri uri) {
		String path = uri.getPath();
		if(!TextUtils.isEmpty(path)) {
			path = path.substring(1);
		}
		int status = STATUS_STARTED;
		// Starts the address screen with the query extras plus a picker config; onActivityResult
		// turns its answer into province, city and district JSON.
		if("chooseAddress".equals(path)) {
            Intent intent = new Intent(this, AddressActivity.class);
            intent.putExtras(buildQueryBundle(uri));
            AddressConfig cfg = createAddressConfig();
            intent.putExtra("address_cfg", cfg);
            startActivityForResult(intent, REQUEST_SELECT_ADDRESS);
            status = STATUS_STARTED_FOR_RESULT;
		}else {
			showToast("请升级到最新版本");
			status = STATUS_UPGRADE_REQUIRED;
		}
		
		return status;
	}
	
	/**
	 * Builds the picker settings: full province and city names, no country, history or location
	 * entries, search on, plus the last stored GPS address (empty if none) and the current
	 * operator id.
	 */
	private AddressConfig createAddressConfig() {
		AddressConfig cfg = new AddressConfig();
		cfg.isItemShowFullProvince = true;
		cfg.isItemShowCountry = false;
		cfg.isShowHistroyAddress = false;
		cfg.isShowLocationAddres = false;
		cfg.isItemShowFullCity = true;
		cfg.isShowSearchAddress = true;
		cfg.location_address = SharedPrefs.getString("gpsLocationAddress", "");
		cfg.operatorId = UserInfoUtil.getOperatorId();
		cfg.tag = "";
		return cfg;
	}
	
	private int openSquare(Uri uri) {
		String path = uri.getPath();
	    Intent intent = null;
		if(!TextUtils.isEmpty(path)) {
			path = path.substring(1);
		}
		// mainPage reopens MainActivity with type "square", and the query extras are added on top.
		if("mainPage".equals(path)) {
			intent = new Intent();
			intent.setClassName(this, MainActivity.class.getName());
			intent.putExtra("type", "square");
		}

		if("squareDetail".equals(path)) {
			intent = new Intent();
			intent.setClassName(this, SquareDetailActivity.class.getName());
		}
		if("onlineRadio".equals(path)) {
			intent = new Intent();
			intent.setClassName(this, RadioActivity.class.getName());
		}
		if("messageBroadcast".equals(path)) {
			intent = new Intent();
			intent.setClassName(this, TfMessageBrocastActivity.class.getName());
		}
		if(intent != null) {
			intent.putExtras(buildQueryBundle(uri));			
			try {
				startActivity(intent);
			} catch (Exception e) {
				return STATUS_STARTED;
			}
		} else {
			showToast("请升级到最新版本");
		    return STATUS_UPGRADE_REQUIRED;
		}
		return STATUS_DONE;
	}
	
	private int openFindShipper(Uri uri) {
		String path = uri.getPath();
		if(!TextUtils.isEmpty(path)) {
			path = path.substring(1);
		}
		if("shipperSourceDetail".equals(path)) {
			Intent intent = new Intent();
			intent.setClassName(this, GoodsDetailActivity.class.getName());
			if (intent != null) {
				intent.putExtras(buildQueryBundle(uri));
				try {
					startActivity(intent);
				} catch (Exception e) {
					return STATUS_STARTED;
				}
			}
		}else {
			showToast("请升级到最新版本");
			return STATUS_UPGRADE_REQUIRED;
		}
		return STATUS_DONE;
	}
	
	private int openTrade(Uri uri) {
		String path = uri.getPath();
		Intent intent = null;
		if(!TextUtils.isEmpty(path)) {
			path = path.substring(1);
		}
		// Path matching is exact and case-sensitive, so the lower-case names below must appear in
		// links exactly as written.
		if("mileage".equals(path)) {
			 intent = new Intent();
			 intent.setClassName(this, LengthCountActivity.class.getName());
		}
		if("emptyCar".equals(path)) {
			 intent = new Intent();
			 intent.setClassName(this, EmptyCar.class.getName());
		}
		if("tradesignedselectlist".equals(path)) {
			 intent = new Intent();
			 intent.setClassName(this, TradeSignedSelectActivity.class.getName());
		}
		if("tradesignedpayedhistorylist".equals(path)) {
			 intent = new Intent();
			 intent.setClassName(this, TradeSignedHistoryListActivity.class.getName());
		}
		if("tradesignedpayedalllist".equals(path)) {
			 intent = new Intent();
			 intent.setClassName(this, TradeSignedAllListActivity.class.getName());
		}
		if (intent != null) {
			intent.putExtras(buildQueryBundle(uri));
			try {
				startActivity(intent);
			} catch (Exception e) {
				return STATUS_STARTED;
			}
		} else {
			showToast("请升级到最新版本");
			return STATUS_UPGRADE_REQUIRED;
		}
		return STATUS_DONE;
	}
	
	
	private int openDriver(Uri uri) {
		String path = uri.getPath();
		Intent intent = null;
		if(!TextUtils.isEmpty(path)) {
			path = path.substring(1);
		}
		if("activities".equals(path)) {
			intent = new Intent();
			intent.setClassName(this, FirstPagePrizeActivity.class.getName());
		}
		if("activity".equals(path)) {
			intent = new Intent();
			intent.setClassName(this, BannerInfoActivity.class.getName());
		}
		// activityUnique and etcAward open the same web screen; their intents differ only in the
		// query extras.
		if("activityUnique".equals(path)) {
		      intent = new Intent();
		      intent.setClassName(this, WebViewPureActivitu.class.getName());
		  }
		if("home".equals(path)) {
			intent = new Intent();
			intent.setClassName(this, MainActivity.class.getName());
		}

		if("etcAward".equals(path)) {
			intent = new Intent();
			intent.setClassName(this, WebViewPureActivitu.class.getName());
		}


		// The scanner is started for a result at once, skipping the shared extras and launch code
		// below; onActivityResult handles what it reads.
		if("qrCodeScan".equals(path)) {
			intent = new Intent();
			intent.setClassName(this, CaptureActivity.class.getName());
			startActivityForResult(intent, REQUEST_QR_SCAN);
			return STATUS_STARTED_FOR_RESULT;
		}

		if("pay30".equals(path)) {
			// The pay url is appended to the route as it is, its own query included.
			String link = uri.toString();
			int at = link.indexOf("url=");
			intent = new Intent(this, PayOnlineActivity.class);
			intent.putExtra("url", at < 0 ? null : link.substring(at + 4));
			startActivityForResult(intent, REQUEST_PAY);
			return STATUS_STARTED_FOR_RESULT;
		}

		if("toolEstimate".equals(path)) {
			// Returns STATUS_STARTED without opening anything while the tool plugin isn't ready.
			if(!LbcPluginChecker.isToolPluginReady(this, "高速通行费估算")) {
				return STATUS_STARTED;
			}
			intent = new Intent();
			intent.setClassName(this, "com.bradeno.speedwaytolls.ui.ReckonTollsHomeActivity");
			intent.putExtra ("mobile", UserInfoUtil.getMobile());
		}

		if (intent != null) {
			intent.putExtras(buildQueryBundle(uri));
			try {
				startActivity(intent);
			} catch (Exception e) {
				return STATUS_STARTED;
			}
		} else {
			showToast("请升级到最新版本");
			return STATUS_UPGRADE_REQUIRED;
		}
		return STATUS_DONE;
	}


	private int openWallet(Uri uri) {
		String path = uri.getPath();
		if(!TextUtils.isEmpty(path)) {
			path = path.substring(1);
		}
		// walletMain goes through JumpWalletActivity with a fixed type value alongside the query
		// extras.
		if("walletMain".equals(path)) {
			Intent intent = new Intent();
			intent.putExtra("type", 4097);
			intent.setClassName(this, JumpWalletActivity.class.getName());
			if (intent != null) {
				intent.putExtras(buildQueryBundle(uri));
				try {
					startActivity(intent);
				} catch (Exception e) {
					return STATUS_STARTED;
				}
			}
		}else if("walletInsurancePay".equals(path)) {
			// The insurance's pay: the wallet's trade password, handed back to the caller.
			WalletHelper.showTradpwdInputForResult(this, REQUEST_PAY);
			// Its result arrives under REQUEST_PAY and is relayed unchanged, like pay30's.
			return STATUS_STARTED_FOR_RESULT;
		}else {
			showToast("请升级到最新版本");
			return STATUS_UPGRADE_REQUIRED;
		}
		return STATUS_DONE;
	}
	
	
	private int openInsurance(Uri uri) {
		// Nothing is opened and no message is shown while the insurance plugin isn't ready.
		if(!LbcPluginChecker.isInsurancePluginReady(this)) {
			return STATUS_STARTED;
		}
		String path = uri.getPath();
		Intent intent = null;
		if(!TextUtils.isEmpty(path)) {
			path = path.substring(1);
		}
		if("mainPage".equals(path)) {
		    intent = new Intent();
		    intent.setClassName(this, "com.bradeno.lujinginsurance.ui.activity.InsuranceActivity");
		}
		
		if("editFollowCarInsurance".equals(path)) {
		    intent = new Intent();
		    intent.setClassName(this, "com.bradeno.lujinginsurance.ui.activity.FollowCarAddActivity");
		}

		if (intent != null) {
			intent.putExtras(buildQueryBundle(uri));
			try {
				startActivity(intent);
			} catch (Exception e) {
				return STATUS_STARTED;
			}
		} else {
			showToast("请升级到最新版本");
			return STATUS_UPGRADE_REQUIRED;
		}
		return STATUS_DONE;
	}
	
	private int openECargo(Uri uri) {
		if(!LbcPluginChecker.isECargoPluginReady(this)) {
			return STATUS_STARTED;
		}
		String path = uri.getPath();
		if(!TextUtils.isEmpty(path)) {
			path = path.substring(1);
		}
		// orderList opens the plugin's LoginActivity rather than an order screen directly.
		if("orderList".equals(path)) {
			Intent intent = new Intent();
		    intent.setClassName(this, "com.bradeno.android.activity.LoginActivity");
		    if (intent != null) {
				intent.putExtras(buildQueryBundle(uri));
				try {
					startActivity(intent);
				} catch (Exception e) {
					return STATUS_STARTED;
				}
			}
		}else {
			showToast("请升级到最新版本");
			return STATUS_UPGRADE_REQUIRED;
		}
		return STATUS_DONE;
	}
	
    /**
     * Each branch sets this activity's result if there is one and finishes, except a successful QR
     * scan, which leaves the activity open while user info loads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	if(requestCode == REQUEST_SELECT_IMAGE) {
    		if(resultCode == Activity.RESULT_OK) {
    			setResult(Activity.RESULT_OK, data);
    			finish();
    		}else {
    			finish();
    		}
    	}else if(requestCode == REQUEST_SELECT_ADDRESS) {
    		// The address screen reports success with result code 1, not RESULT_OK, and sends a
    		// "value" of parts joined by '-'.
    		if(resultCode == 1 && data != null) {
    			String value = data.getStringExtra("value");
    			String[] values = value.split("-");
    			String provice = "";
    			String city = "";
    			String country = "";
    			// Parts fill province, city and district in order: "A-B" gives province A, city B
    			// and an empty district, while more than three parts leave all three empty.
    			if(values.length == 1) {
    				provice = values[0];
    			}else if(values.length == 2) {
    				provice = values[0];
    				city = values[1];
    			}else if(values.length == 3) {
    				provice = values[0];
    				city = values[1];
    				country = values[2];
    			}
    			JSONObject json = new JSONObject();
    			try {
					json.put("province", provice);
					json.put("city", city);
					json.put("district", country);
					// The province's code, which the insurance forms cut to two digits.
					Address province = AddressLibInitializer.getInstance(this).queryByName(provice);
					// A province name with no match gives an empty code rather than a missing key.
					json.put("provinceCode", province == null ? "" : province.getAddressCode());
					Intent intent = new Intent();
					intent.putExtra("result" , json.toString());
					setResult(Activity.RESULT_OK,intent);
					finish();
				} catch (JSONException e) {
					showToast("获取地址异常");
					finish();
				}
    		}else {
    			finish();
    		}
    	}else if(requestCode == REQUEST_SELECT_SHIPPING_ADDRESS) {
    		// Passes the picker's "result" string on as is; a cancel or missing data still
    		// finishes, leaving the default canceled result.
    		if(resultCode == Activity.RESULT_OK&&data!=null){
				String value = data.getStringExtra("result");
				Intent intent = new Intent();
				intent.putExtra("result" , value);
				setResult(Activity.RESULT_OK,intent);
			}
			finish();
		}else if(requestCode == REQUEST_PAY) {
			// Both pay routes share this code, and their result code and data go back untouched.
			setResult(resultCode, data);
			finish();
		}else if(requestCode == REQUEST_QR_SCAN) {
			// The scanned text must be JSON with a "task" of userinfo or install and a non-null
			// partyId; anything else just finishes.
			if(resultCode == Activity.RESULT_OK && data != null) {
				String strResult = data.getStringExtra("result");
				final JSONObject result = JsonUtil.convertJsonObj(strResult) ;
				if(result==null){
					finish();
					return;
				}
				String action = JsonUtil.getStr(result,"task");
				String partyId = JsonUtil.getStr(result, "partyId");

				if (partyId == null ||
						!("userinfo".equals(action) || "install".equals(action))) {
					finish();
					return;
				}
                // partyId is decrypted into the account id whose user info is loaded; the progress
                // dialog stays up, and this branch doesn't finish the activity itself.
                String accountId = CryptoUtils.decrypt(partyId, "tradeDriver");
				showProgressDialog("加载中...");
				new UserInfoLoader(this).load(this, accountId, "");
			}else {
				finish();
			}
		}
    }


}
