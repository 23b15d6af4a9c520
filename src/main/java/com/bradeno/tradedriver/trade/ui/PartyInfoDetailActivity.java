/*
 * Shows a cargo owner's profile screen. onCreate reads a party or operator id from the intent and
 * sends requests for the profile, the trade count, the viewer's call permission and the party's
 * published goods. Profile and permission replies become REFRESH messages on the handler, which
 * fills the header, rating bars and follow button and sets the permitted flag. Goods and
 * trade-count replies land in goodsCallback, which fills a list sized to show every row. The
 * follow button and CallActivity results feed back through the same callbacks, and the phone row
 * picks a call path from the flags and ids this state holds.
 */
package com.bradeno.tradedriver.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.AppUtil;
import tf56.tradedriver.util.LoadingDialog;
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.imagefetcher.ImageFetcher;
import com.bradeno.imagefetcher.ImageFetcherManager;
import com.bradeno.tradedriver.http.HttpTask.GoodsRequestTask;
import com.bradeno.tradedriver.http.HttpRequestSender;
import com.bradeno.tradedriver.http.RequestCallback;
import com.bradeno.tradedriver.http.RequestHelper;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.login.LoginHelper;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.prefs.AccountManager;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.util.DensityUtil;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.common.view.CircleImageView;
import com.bradeno.tradedriver.contact.listener.CallActionListener;
import com.bradeno.tradedriver.contact.ui.activity.CallActivity;
import com.bradeno.tradedriver.mytrade.util.GoodsDetailOpener;
import com.bradeno.tradedriver.tfmessage.business.manager.ConversationManager;
import com.bradeno.tradedriver.tfmessage.ui.ChatActivity;
import com.bradeno.tradedriver.trade.adapter.PartyGoodsAdapter;
import com.bradeno.tradedriver.trade.listener.TradeActionListener;
import com.bradeno.tradedriver.trade.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.entity.PhoneBean;
import com.cyvedex.project.uc.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货主详情信息
 */
public class PartyInfoDetailActivity extends BaseActivity implements OnClickListener, CallActionListener, TradeActionListener {
	/**
	 * Ids sent with requests so the shared callbacks can tell replies apart; the literal 4 used
	 * for cancelling a follow shares this number space with them.
	 */
	private static final int USER_INFO_LOADED = 1;
	private static final int REQUEST_CODE_DETAIL = 0x02;
	private static final int FOCUS_PARTY = 3;
	private static final int REQUEST_CODE_RELOAD = 5;
	private static final int PERMISSION_INFO_LOADED = 6;
	private static final int REQUEST_CODE_CALL = 7;
	private Button backButton;
	private TextView titleView;
	private LinearLayout chatLayout, phoneLayout;
	ImageFetcher imageLoader;
	ImageView focusMoreView;
	/**
	 * Backing list of goodsAdapter. goodsCallback appends to it and item clicks index into it by
	 * position, so it must stay in step with what the adapter shows.
	 */
	List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();
	PartyGoodsAdapter goodsAdapter;
	/**
	 * Handed to the call dialogs in GoodsDetailOpener; in this file only its goods source id is
	 * filled, from the intent.
	 */
	PhoneBean phoneBean;
	String partyId, operatorId;
	LinearLayout noGoodsLayout, moreLayout;
	String emptyText = "";
	CircleImageView partyIconView;
	TextView ownerNameView, goodEvaluateNumView, remarkView;
	String iconUrl = "";
	RatingBar starRatingBar, diamondRatingBar, crownRatingBar;
	Button attentionButton;
	String chatTarget = "";
	String relationshipId = "", callPhoneNumber = "";
	TextView deliverGoodsNumView, tradeGoodsNumView, addressView;
	protected RequestHelper httpClient = new RequestHelper();
	protected LoadingDialog progressHelper = new LoadingDialog();
	/**
	 * focused decides whether the attention button cancels or requests a follow; permitted is read
	 * from the permission JSON and chooses the call path in onClick.
	 */
	boolean focused = false, permitted = false;
	ListView goodsListView;
	Dialog unverifiedDialog;
	String phoneNumber, partyIconUrl = "", tplPartyId = "";
	/**
	 * Set once the partyId path has started loading, so onCreate does not also load by operatorId.
	 */
	boolean partyLoaded = false;
	/**
	 * From the isAbleCall extra, default true; when false the phone row only shows the
	 * unverified-owner warning, unless tplPartyId is set.
	 */
	private boolean ableCall;
	private String goodsSourceId = "";
	private static final int destinationLayout = 0x00A;
	private static final int sourceLayout = 0x004;
	private String inputDate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_partyinfo_detail);

		// The extras decide what is loaded: a partyId loads the profile and the trade count by
		// party, while an operatorId alone loads only the profile.
		partyId = getIntent().getStringExtra("partyid");
		operatorId = getIntent().getStringExtra("operatorid");
		goodsSourceId = getIntent().getStringExtra("goodssourceid");
		inputDate = getIntent().getStringExtra("inputdate");
		ableCall = getIntent().getBooleanExtra("isAbleCall", true);
		phoneBean = new PhoneBean();
		
		// partyId wins over operatorId; with neither set no profile request is sent, though
		// fetchGoodsList below still runs with whatever partyId holds.
		if (StringUtil.isNotEmpty(partyId)) {
			loadPartyInfo(partyId, null);
			loadPartyByFromId(partyId);
			partyLoaded = true;
		} else if (StringUtil.isNotEmpty(operatorId) && !partyLoaded) {
			loadPartyInfo(null, operatorId);
		}
		
		// The goods source id is written to preferences, or set to null, on every open, so the
		// stored value always matches this screen's extra.
		if (StringUtil.isNotEmpty(goodsSourceId)) {
			phoneBean.setGoodssourceid(goodsSourceId);
			PrefKeys.putString("goodsSourceIdForPhone", goodsSourceId);
		} else {
			PrefKeys.putString("goodsSourceIdForPhone", null);
		}
		
		// initViews has to run before the adapter and click listeners below, which use the bound
		// views.
		initViews();
		goodsAdapter = new PartyGoodsAdapter(this, goodsList);
		goodsListView.setAdapter(goodsAdapter);
		goodsListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The position indexes goodsList directly; the detail screen is started with
				// REQUEST_CODE_DETAIL, which onActivityResult does not act on.
				GoodsInfo goodsInfo = goodsList.get(arg2);
				Intent intent = new Intent();
				intent.setClass(PartyInfoDetailActivity.this, PartyGoodsDetailActivity.class);
				intent.putExtra(ActionParams.GOODSINFO, goodsInfo);
				intent.putExtra(ActionParams.CAN_QIANG, true);
				startActivityForResult(intent, REQUEST_CODE_DETAIL);
			}
		});
		partyIconView.setOnClickListener(this);
		chatLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		attentionButton.setOnClickListener(this);
		focusMoreView.setOnClickListener(this);
		moreLayout.setOnClickListener(this);

		// loadPermission reads the cached JSON first and only goes to the network when nothing is
		// cached.
		loadPermission();
		fetchGoodsList();
	}

	// 按所有子项高度之和设置列表高度
	private void setListViewHeight(ListView listView) {
		// Measures every row unconstrained and adds dividers between them, so the list shows all
		// rows at once instead of scrolling; e.g. three rows of 100 px with a 2 px divider give 2
		// * 2 + 300 = 304 px.
		ListAdapter adapter = listView.getAdapter();
		if (adapter != null) {
			int count = adapter.getCount();
			int totalHeight = 0;
			for (int i = 0; i < count; ++i) {
				View childView = adapter.getView(i, null, listView);
				// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
				childView.measure(0, 0);
				totalHeight += childView.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = listView.getDividerHeight() * (adapter.getCount() - 1) + totalHeight;
			listView.setLayoutParams(params);
		}
	}

	private void initViews() {
		// Binds every view field used later by onClick, the handler and the callbacks, and gets
		// the image fetcher used for the avatar and the large icon.
		backButton = (Button) findView(R.id.button_back);
		backButton.setText("");
		backButton.setOnClickListener(this);

		titleView = (TextView) findView(R.id.textview_title);
		titleView.setText("用户主页");
		titleView.setTextColor(Color.BLACK);

		focusMoreView = (ImageView) findView(R.id.iv_focus_more);

		partyIconView = (CircleImageView) findView(R.id.partyicon);
		ownerNameView = (TextView) findView(R.id.tv_owner_name);
		remarkView = (TextView) findView(R.id.tv_remark);
		attentionButton = (Button) findView(R.id.btn_attention);
		starRatingBar = (RatingBar) findView(R.id.ratingbar_star);
		diamondRatingBar = (RatingBar) findView(R.id.ratingbar_zuan);
		crownRatingBar = (RatingBar) findView(R.id.ratingbar_guan);

		deliverGoodsNumView = (TextView) findView(R.id.tv_deliver_goods_num);
		tradeGoodsNumView = (TextView) findView(R.id.tv_trade_goods_num);
		goodEvaluateNumView = (TextView) findView(R.id.tv_good_ev_num);
		addressView = (TextView) findView(R.id.tv_address);
		goodsListView = (ListView) findView(R.id.publishing_goods);

		moreLayout = (LinearLayout) findView(R.id.ll_more);
		chatLayout = (LinearLayout) findView(R.id.ll_chat);
		phoneLayout = (LinearLayout) findView(R.id.ll_phone);
		imageLoader = ImageFetcherManager.getInstance().getFetcher(this);
		noGoodsLayout = (LinearLayout) findView(R.id.ll_no_goods);
	}

	private void loadPermission() {
		// A cached permissionInfo string sets permitted directly; malformed JSON is ignored and
		// leaves permitted as it was. Only an empty cache triggers fetchPermissionInfo, whose
		// result arrives through the handler.
		String permissionInfo = PrefKeys.getString("permissionInfo", null);
		if (!TextUtils.isEmpty(permissionInfo)) {
			try {
				JSONObject jsonObject = new JSONObject(permissionInfo);
				permitted = GoodsDetailOpener.hasCallPermission(jsonObject);
			} catch (JSONException e) {
			}
		} else {
			fetchPermissionInfo();
		}
	}

	private void fetchPermissionInfo() {
		if (!DeviceUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.http_error));
			return;
		}

		// The partyid here comes from UserSession, not from the party shown on this screen.
		BasicNameValuePair partyidNameValuePair = new BasicNameValuePair("partyid", UserSession.getPartyId());
		BasicNameValuePair datasourceNameValuePair = new BasicNameValuePair("datasource", AccountManager.DATASOURCE);
		BasicNameValuePair callbakNameValuePair = new BasicNameValuePair("callback", "jsonp");
		BasicNameValuePair stokenNameValuePair = new BasicNameValuePair("app_stoken", UserSession.getToken());

		// httpClient is shared with loadPartyInfo and the follow requests, so the URL and method
		// are set right before each sendRequest.
		httpClient.setUrl(ApiUrls.PERMISSION_INFO_URL);
		httpClient.setMethod("GET");
		httpClient.sendRequest(permissionCallback, PERMISSION_INFO_LOADED, partyidNameValuePair, datasourceNameValuePair, callbakNameValuePair, stokenNameValuePair);
	}

	/**
	 * partyId is preferred, and operatorId is sent only when partyId is empty. The loading dialog
	 * shown here is dismissed by userCallback on success or failure.
	 */
	private void loadPartyInfo(String partyId, String operatorId) {
		if (!DeviceUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.http_error));
			return;
		}

		progressHelper.showWithListener(this, "加载数据中", loadingListener);
		BasicNameValuePair idPair = null;
		BasicNameValuePair datasourceNameValuePair = new BasicNameValuePair("datasource", AccountManager.DATASOURCE);
		BasicNameValuePair callbakNameValuePair = new BasicNameValuePair("callback", "jsonp");
		BasicNameValuePair stokenNameValuePair = new BasicNameValuePair("app_stoken", UserSession.getToken());
		BasicNameValuePair sourcecodePair = new BasicNameValuePair("sourcecode", "0101010101");
		if (StringUtil.isNotEmpty(partyId)) {
			idPair = new BasicNameValuePair("partyid", partyId);
		} else if (StringUtil.isNotEmpty(operatorId)) {
			idPair = new BasicNameValuePair("operatorid", operatorId);
		}

		httpClient.setUrl(ApiUrls.PARTY_INFO_URL);
		httpClient.setMethod("GET");
		httpClient.sendRequest(userCallback, USER_INFO_LOADED, datasourceNameValuePair, callbakNameValuePair, stokenNameValuePair, sourcecodePair,
				idPair);
	}

	/**
	 * Goes through HttpRequestSender with action 2, so the reply reaches goodsCallback case 2,
	 * which reads the trade count.
	 */
	private void loadPartyByFromId(String fromPartyId) {
		if (!DeviceUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.http_error));
			return;
		}

		progressHelper.showWithListener(this, "加载数据中", loadingListener);
		BasicNameValuePair frompartyidPair = new BasicNameValuePair("frompartyid", fromPartyId);
		BasicNameValuePair datasourceNameValuePair = new BasicNameValuePair("datasource", AccountManager.DATASOURCE);
		BasicNameValuePair callbakNameValuePair = new BasicNameValuePair("callback", "jsonp");
		BasicNameValuePair stokenNameValuePair = new BasicNameValuePair("app_stoken", UserSession.getToken());
		BasicNameValuePair sourcecodePair = new BasicNameValuePair("sourcecode", "0101010101");

		HttpRequestSender.send(ApiUrls.PARTY_GOODS_URL, 2, goodsCallback, frompartyidPair, datasourceNameValuePair, callbakNameValuePair,
				stokenNameValuePair, sourcecodePair);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_back:
				// 返回
				finish();
				break;
			case R.id.iv_focus_more:
				// 关注相关
				showMorePopup(v);
				break;
			case R.id.ll_more:
				// 相关货源
				Intent showAllDetailIntent = new Intent(this, PublishingGoodsListActivity.class);
				showAllDetailIntent.putExtra("frompartyid", partyId);
				startActivity(showAllDetailIntent);
				break;
			case R.id.partyicon:
				if (StringUtil.isNotEmpty(iconUrl)) {
					showLargeIcon(iconUrl);
				}
				break;
			case R.id.btn_attention:
				// The choice is made from focused as last set by a profile load or a follow reply;
				// the flag changes only when userCallback receives FOCUS_PARTY or 4.
				putsendJsonObjDelay(548, new JSONObject());
				if (focused) {
					cancelFocus();
				} else {
					requestFocus();
				}
				// 关注
				break;
			case R.id.ll_chat:
				putsendJsonObjDelay(550, new JSONObject());
				// The target is the imid from the profile; until the profile has loaded chatTarget
				// is empty and openChat returns without doing anything.
				openChat(operatorId, chatTarget, iconUrl);
				break;
			case R.id.ll_phone:
				// Taps in quick succession are dropped by the double-click guard before any dialog
				// opens.
				if (AppUtil.isFastDoubleClick()) {
					return;
				}
				 // A tpl party id calls that party. Otherwise, if calling is allowed, a
				 // phoneNumber that toInt turns into a positive value gives a free call with
				 // permission or dialog mode 1 without it, and any other value gives dialog mode 2
				 // with permission or the no-permission dialog. If calling is not allowed, the
				 // unverified warning shows.
				 if (StringUtil.isNotEmpty(tplPartyId)) {
				 GoodsDetailOpener.callTplParty(this, tplPartyId);
				 } else if (ableCall) {
				 if (AppUtil.toInt(phoneNumber) > 0) {
				 if (permitted) {
				 GoodsDetailOpener.freeCall(this, phoneBean, this,false);
				 } else {
				 GoodsDetailOpener.showCallDialog(this, phoneBean, 1, this, false);
				 }
				 } else {
				 if (permitted) {
				 GoodsDetailOpener.showCallDialog(this, phoneBean, 2, this, false);
				 } else {
				 GoodsDetailOpener.showNoPermissionDialog(this, this);
				 }
				 }
				 } else {
				 showUnverifiedDialog();
				 }
				 // Both keys are written as a pair: saved only when partyId and callPhoneNumber
				 // are both non-empty, otherwise both are cleared so no half pair stays in
				 // preferences.
				 if (StringUtil.isNotEmpty(partyId) && StringUtil.isNotEmpty(callPhoneNumber)) {
				 PrefKeys.putString("tplpartyid", partyId);
				 PrefKeys.putString("callPhoneNumber", callPhoneNumber);
				 } else {
				 PrefKeys.putString("tplpartyid", null);
				 PrefKeys.putString("callPhoneNumber", null);
				 }
				
				break;

			default:
				break;
		}
	}
	
	@Override
	public void onNeedLogin() {
		LoginHelper.goLogin(this);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// 5 and 0x07 equal REQUEST_CODE_RELOAD and REQUEST_CODE_CALL. After either one, party info
		// is reloaded by partyId, or by operatorId when there is no partyId, which refreshes the
		// follow state.
		if (5 == requestCode) {
			loadPartyInfo(partyId, operatorId);
		} else if (0x07 == requestCode) {
			loadPartyInfo(partyId, operatorId);
		}
	}

	/**
	 * The conversation id comes from ConversationManager for the two operator ids and the icon;
	 * ChatActivity receives only that id.
	 */
	private void openChat(String fromOperatorId, String toOperatorId, String iconUrl) {
		if (TextUtils.isEmpty(toOperatorId))
			return;
		int conversationId = ConversationManager.getInstance().getConversationId(fromOperatorId, toOperatorId, iconUrl);
		Intent intent = new Intent(this, ChatActivity.class);
		intent.putExtra("conversationId", conversationId);
		startActivity(intent);
	}

	private static final int REFRESH = 201;
	/**
	 * Puts the data field as a string into a REFRESH message for the handler, which parses it and
	 * sets permitted. Failures and cached replies do nothing, so permitted keeps its previous
	 * value.
	 */
	protected GoodsRequestTask permissionCallback = new GoodsRequestTask(0) {

		@Override
		public void onCacheSuccess(JSONObject jsonObject) {
		}

		@Override
		public void onSuccess(int transcationId, JSONObject jsonObject) {
			Message message = new Message();
			switch (transcationId) {
				case PERMISSION_INFO_LOADED:
					message.what = REFRESH;
					Bundle b = new Bundle();
					b.putString("permission", jsonObject.optString(DATA));
					message.setData(b);
					handler.sendMessage(message);
					break;
			}
		}

		@Override
		public void onFailure(int resultCode, String errorMsg) {
		}
	};

	/**
	 * Handles the profile, follow and cancel-follow replies sent through httpClient. A profile
	 * reply without a data object is dropped after the dialog closes; any failure closes the
	 * dialog and shows the message when there is one.
	 */
	private GoodsRequestTask userCallback = new GoodsRequestTask(0) {
		@Override
		public void onCacheSuccess(JSONObject jsonObject) {
		}

		@Override
		public void onSuccess(int transcationId, JSONObject jsonObject) {
			switch (transcationId) {

				case USER_INFO_LOADED:
					progressHelper.dismiss();
					if (null != jsonObject) {
						JSONObject data = jsonObject.optJSONObject(DATA);
						if (null != data) {
							Message msg = new Message();
							msg.what = REFRESH;
							Bundle b = new Bundle();
							b.putString("userinfo", data.toString());
							msg.setData(b);
							handler.sendMessage(msg);
						}
					}
					break;
				// The flag and the button's text and background change together here.
				case 4:
					progressHelper.dismiss();
					focused = false;
					attentionButton.setBackgroundResource(R.drawable.detail_button_unfocus_icon);
					attentionButton.setText("未关注");
					break;
				case FOCUS_PARTY:
					progressHelper.dismiss();
					focused = true;
					attentionButton.setBackgroundResource(R.drawable.detail_button_focused_icon);
					attentionButton.setText("已关注");
					break;
			}
		}

		@Override
		public void onFailure(int resultCode, String errorMsg) {
			progressHelper.dismiss();
			if (StringUtil.isNotEmpty(errorMsg)) {
				showToast(errorMsg);
			}
		}

	};

	private LoadingDialog.CancelCallback loadingListener = new LoadingDialog.CancelCallback() {
		@Override
		public void onCancel() {
		}
	};

	/**
	 * Receives replies sent through HttpRequestSender: 2 carries the trade count and REFRESH (201)
	 * carries the published goods.
	 */
	private RequestCallback goodsCallback = new RequestCallback() {
		@Override
		public void onUITaskResult(int actionId, JSONObject jsonObject) {

			switch (actionId) {
				case USER_INFO_LOADED:
					progressHelper.dismiss();
					if (null != jsonObject) {
						JSONObject data = jsonObject.optJSONObject(DATA);
						if (null != data) {
							Message msg = new Message();
							msg.what = REFRESH;
							Bundle b = new Bundle();
							b.putString("userinfo", data.toString());
							msg.setData(b);
							handler.sendMessage(msg);
						}
					}
					break;
				case 4:
					progressHelper.dismiss();
					focused = false;
					break;
				case FOCUS_PARTY:
					progressHelper.dismiss();
					focused = true;
					break;
				// The trade count is the first number in the data array, and optInt(0) gives 0
				// when that element is not a number; a missing array leaves the label unchanged.
				case 2:
					JSONArray array = jsonObject.optJSONArray(DATA);
					if (null != array) {
						int count = array.optInt(0);
						tradeGoodsNumView.setText("交易货源:\n" + count + "笔");
					}
					break;
				// Goods are appended, not replaced, and objects that fail to parse are skipped.
				// With no goods the empty layout replaces both the list and the more row, so the
				// full list screen can't be opened from here.
				case 201:
					progressHelper.dismiss();
					JSONArray jsonArray = jsonObject.optJSONArray(DATA);
					if (null != jsonArray && jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); ++i) {
							JSONObject object = jsonArray.optJSONObject(i);
							if (null != object) {
								GoodsInfo goodsInfo = GoodsEntityUtility.parseGoodsInfo(object);
								if (null != goodsInfo) {
									goodsList.add(goodsInfo);
								}
							}
						}
						// The height is recomputed before notifying because the list is sized to
						// fit all of its rows.
						setListViewHeight(goodsListView);
						goodsAdapter.notifyDataSetChanged();
					} else {
						noGoodsLayout.setVisibility(View.VISIBLE);
						goodsListView.setVisibility(View.GONE);
						moreLayout.setVisibility(View.GONE);

					}
					break;
			}
		}

		@Override
		public void onUIFailed(String message) {
			if (StringUtil.isNotEmpty(message))
				showToast(message);
		}
	};
	/**
	 * Created in a field initializer on the main thread, so handleMessage runs there. A REFRESH
	 * bundle carries either userinfo or permission; userinfo is checked first, and a JSONException
	 * stops the update part way through.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case REFRESH:
					JSONObject data = null;
					try {
						String userInfo = msg.getData().getString("userinfo");
						String permissionInfo = msg.getData().getString("permission");
						if (!TextUtils.isEmpty(userInfo)) {
							data = new JSONObject(userInfo);
							if (data.optBoolean("isfocused")) {
								focused = true;
							} else {
								focused = false;
							}
							// operatorId and relationshipId are replaced from the reply;
							// requestFocus and cancelFocus send these values, so a follow tap
							// before the profile arrives uses the values from the intent.
							operatorId = data.optString("operatorid");
							relationshipId = data.optString("relationshipid");

							chatTarget = data.optString("imid");
							String partyicon = data.optString(PARTYICON, emptyText);
							if (StringUtil.isNotEmpty(partyicon)) {
								iconUrl = partyicon;
								imageLoader.displayImage(partyicon, partyIconView);
							}

							String ownername = data.optString("ownername", emptyText);
							if (StringUtil.isNotEmpty(ownername)) {
								ownerNameView.setText(ownername);
							}

							// averatescore is shown only when non-zero, after MathUtils.div with
							// 20; a zero or missing score leaves the old text.
							double remark = data.optDouble("averatescore", 0);
							if (remark != 0) {
								remark = MathUtils.div(remark, 20);
								remarkView.setText(String.valueOf((remark)));
							}

							// -1 marks a missing level and leaves the bar as it was, and any other
							// negative value clamps to 0; e.g. starlevelid -3 shows no stars and 2
							// shows two. The diamond and crown bars below follow the same rule.
							int star = data.optInt("starlevelid", -1);
							if (star != -1) {
								if (star < 0) {
									star = 0;
								}
								starRatingBar.setRating(star);
							}

							int diamond = data.optInt("diamondlevelid", -1);
							if (diamond != -1) {
								if (diamond < 0) {
									diamond = 0;
								}
								diamondRatingBar.setRating(diamond);
							}

							int crown = data.optInt("crownlevelid", -1);
							if (crown != -1) {
								if (crown < 0) {
									crown = 0;
								}
								crownRatingBar.setRating(crown);
							}
							// The deliver count label changes only when the key exists, while a
							// missing goodevaluationnum shows the no-praise text instead.
							if (data.has("deliverypublishnum")) {
								int num = data.optInt("deliverypublishnum");
								deliverGoodsNumView.setText("发布货源:\n" + num + "笔");
							}

							if (data.has("goodevaluationnum")) {
								goodEvaluateNumView.setText("好评:" + data.optString("goodevaluationnum"));
							} else {
								goodEvaluateNumView.setText("暂无好评");
							}
							// An empty address hides the address view.
							String address = data.optString("from_address");
							if (StringUtil.isNotEmpty(address)) {
								addressView.setText(address);
							} else {
								addressView.setVisibility(View.GONE);
							}

							if (focused) {
								attentionButton.setBackgroundResource(R.drawable.detail_button_focused_icon);
								attentionButton.setText("已关注");
							} else {
								attentionButton.setBackgroundResource(R.drawable.detail_button_unfocus_icon);
								attentionButton.setText("未关注");
							}
						} else if (!TextUtils.isEmpty(permissionInfo)) {
							JSONObject jsonObject = null;
							jsonObject = new JSONObject(permissionInfo);
							permitted = GoodsDetailOpener.hasCallPermission(jsonObject);
						}
					} catch (JSONException e) {
					}
					break;
			}
		}
	};

	/**
	 * Follows the party by partyId and operatorId; the FOCUS_PARTY reply in userCallback sets
	 * focused and restyles the button.
	 */
	private void requestFocus() {
		if (!DeviceUtils.isNetworkAvailable(PartyInfoDetailActivity.this)) {
			showToast(getString(R.string.http_error));
			return;
		}
		progressHelper.showWithListener(PartyInfoDetailActivity.this, "加载数据中", loadingListener);
		BasicNameValuePair topartyidPair = new BasicNameValuePair("topartyid", partyId);
		BasicNameValuePair datasourceNameValuePair = new BasicNameValuePair("datasource", AccountManager.DATASOURCE);
		BasicNameValuePair callbakNameValuePair = new BasicNameValuePair("callback", "jsonp");
		BasicNameValuePair stokenNameValuePair = new BasicNameValuePair("app_stoken", UserSession.getToken());
		BasicNameValuePair tooperatoridPair = new BasicNameValuePair("tooperatorid", operatorId);
		BasicNameValuePair sourcecodePair = new BasicNameValuePair("sourcecode", "0101010101");

		httpClient.setUrl(ApiUrls.FOCUS_PARTY_URL);
		httpClient.setMethod("GET");
		httpClient.sendRequest(userCallback, FOCUS_PARTY, topartyidPair, datasourceNameValuePair, callbakNameValuePair, stokenNameValuePair,
				tooperatoridPair, sourcecodePair);
	}

	/**
	 * Unfollows by the relationshipId from the last profile load; reply id 4 in userCallback
	 * clears focused and restyles the button.
	 */
	final void cancelFocus() {
		if (!DeviceUtils.isNetworkAvailable(PartyInfoDetailActivity.this)) {
			showToast(getString(R.string.http_error));
			return;
		}
		progressHelper.showWithListener(PartyInfoDetailActivity.this, "加载数据中", loadingListener);
		BasicNameValuePair relationshipidNameValuePair = new BasicNameValuePair("relationshipid", relationshipId);
		BasicNameValuePair datasourceNameValuePair = new BasicNameValuePair("datasource", AccountManager.DATASOURCE);
		BasicNameValuePair callbakNameValuePair = new BasicNameValuePair("callback", "jsonp");
		BasicNameValuePair stokenNameValuePair = new BasicNameValuePair("app_stoken", UserSession.getToken());
		BasicNameValuePair sourcecodePair = new BasicNameValuePair("sourcecode", "0101010101");

		httpClient.setUrl(ApiUrls.CANCEL_FOCUS_URL);
		httpClient.setMethod("GET");
		httpClient.sendRequest(userCallback, 4, relationshipidNameValuePair, datasourceNameValuePair, callbakNameValuePair,
				stokenNameValuePair, sourcecodePair);
	}

	/**
	 * The cancel item is hidden, so the popup shows only the remark item, which just dismisses the
	 * popup.
	 */
	private void showMorePopup(View v) {
		View popupView = LayoutInflater.from(this).inflate(R.layout.pop_up_window, null);
		TextView tvSettingRemark = (TextView) popupView.findViewById(R.id.tv_setting_remark);
		TextView tvCancelFocus = (TextView) popupView.findViewById(R.id.tv_cancel_focus);
		tvCancelFocus.setVisibility(View.GONE); // 设置同时隐藏

		// The x offset puts the popup's right edge 2 dp left of the anchor's right edge: with a
		// 120 dp popup and a 40 dp anchor, xoff is -(120 - 40 + 2) = -82 dp.
		int width = DensityUtil.dip2px(this, 120);
		int height = DensityUtil.dip2px(this, 45);
		final PopupWindow popupWindow = new PopupWindow(popupView, width, height);

		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// On older platform versions a popup needs a background drawable for outside touches to
		// dismiss it, together with setOutsideTouchable.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		tvCancelFocus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelFocus(); // 取消关注
				popupWindow.dismiss();
			}
		}); // 为文案添加点击事件
		tvSettingRemark.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		}); // 为文案添加点击事件
		// 根据popupWindow的宽度与DropDown的宽度自适应设置
		popupWindow.showAsDropDown(v, -(width - v.getWidth() + DensityUtil.dip2px(this, 2)), 0);
	}


	/**
	 * 查看货主头像大图
	 */
	private void showLargeIcon(String iconUrl) {
		// The dialog is square, 60% of the display width on each side, e.g. 648 x 648 px on a 1080
		// px wide display; tapping the image or touching outside closes it.
		View longImageView = LayoutInflater.from(this).inflate(R.layout.dialog_large_icon, null);
		final Dialog dialog = new Dialog(this, R.style.pauseDialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(longImageView);
		ImageView icon = (ImageView) longImageView.findViewById(R.id.iv_large_icon);
		imageLoader.displayImage(iconUrl, icon);
		icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.width = (int) (d.getWidth() * 0.6);
		p.height = (int) (d.getWidth() * 0.6);
		dialogWindow.setAttributes(p);
		dialog.show();
	}

	/**
	 * This screen takes no action on call state changes; only onStartCall and onCallTypeSelected
	 * act.
	 */
	@Override
	public void onCallStateChanged(String action, String phoneNumberPrivate, String outerNumber, String drivernumber, String callID) {

	}

	@Override
	public void onCallTransactionResult(int transactionId, String action, String phoneNumberPrivate, String outerNumber, String drivernumber, String callID) {

	}

	/**
	 * CallActivity is started with 0x07, so onActivityResult reloads the profile when it returns.
	 */
	@Override
	public void onStartCall(String callee, String toPartyId, String toOperatorId, String name) {

		Intent callIntent = new Intent();
		callIntent.putExtra("callee", callee);
		callIntent.putExtra("topartyid", toPartyId);
		callIntent.putExtra("tooperatorid", toOperatorId);
		callIntent.putExtra("name", name);
		callIntent.setClass(PartyInfoDetailActivity.this, CallActivity.class);
		startActivityForResult(callIntent, 0x07);
	}

	@Override
	public void onCallTypeSelected(boolean freeCall) {
		JSONObject object = new JSONObject();
		if (freeCall) {
			JsonUtil.put(object, "phonetype", "freecall");
		} else {
			JsonUtil.put(object, "phonetype", "normalcall");
		}
		JsonUtil.put(object, "goodssourceid", goodsSourceId);
		JsonUtil.put(object, "inputdate", inputDate);
		putsendJsonObjDelay(551, object);
	}

	/**
	 * partyId is sent as frompartyid with no skip count, so only the first batch of the party's
	 * goods is asked for.
	 */
	private void fetchGoodsList() {
		BasicNameValuePair frompartyidPair = new BasicNameValuePair("frompartyid", partyId);
		BasicNameValuePair datasouceNameValuePair = new BasicNameValuePair("datasource", AccountManager.DATASOURCE);
		BasicNameValuePair stokenNameValuePair = new BasicNameValuePair("app_stoken", UserSession.getToken());
		BasicNameValuePair callbakNameValuePair = new BasicNameValuePair("callback", "jsonp");
		// This asks for this party's goods without a network check or loading dialog, and the
		// reply arrives in goodsCallback as 201.
		HttpRequestSender.send(ApiUrls.PARTY_GOODS_URL, REFRESH, goodsCallback, frompartyidPair, datasouceNameValuePair, stokenNameValuePair, callbakNameValuePair);
	}

	/**
	 * 未满足拨号提示
	 */
	private void showUnverifiedDialog() {
		// Neither back nor outside touches close it; only the confirm button does. Its width is
		// 80% of the display, e.g. 864 px on a 1080 px display, and each call builds a new dialog
		// into the field.
		unverifiedDialog = new Dialog(PartyInfoDetailActivity.this, R.style.pauseDialog);
		unverifiedDialog.setCanceledOnTouchOutside(false);
		unverifiedDialog.setCancelable(false);
		View view = LayoutInflater.from(this).inflate(R.layout.publish_goods_dialog, null);
		unverifiedDialog.setContentView(view);

		TextView loginTip = (TextView) view.findViewById(R.id.login_tip);
		TextView question = (TextView) view.findViewById(R.id.question);
		TextView makeSure = (TextView) view.findViewById(R.id.make_sure);
		loginTip.setText("该货主未认证");
		question.setText("请谨慎交易,以免上当受骗!");

		makeSure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				unverifiedDialog.dismiss();
			}
		});

		Window dialogWindow = unverifiedDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager m = dialogWindow.getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = (int) (d.getWidth() * 0.8);
		dialogWindow.setAttributes(layoutParams);
		unverifiedDialog.show();
	}

}
