/*
 * Shows one waybill to the driver and changes the screen as the order moves through its states.
 * The trade id and number come from the launching intent. loadDetail fetches the detail, keeps it
 * in detailEntity and hands it to showDetail. showStatus then picks a state renderer. Each
 * renderer sets which layouts show, what the title bar's right action does, which listener the
 * bottom action button gets, and how fees and totals are computed. Child screens for paying,
 * loading, unloading, rating and calling report back through onActivityResult, which reloads the
 * detail or finishes. Calls go through a permission query and a local broadcast before the number
 * is dialled.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.common.ui.MainActivity;
import com.bradeno.tradedriver.contact.listener.CallActionListener;
import com.bradeno.tradedriver.contact.ui.activity.CallActivity;
import com.bradeno.tradedriver.trade.listener.TradeListener;
import com.bradeno.tradedriver.trade.manager.CancelOrderCallback;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;
import com.bradeno.tradedriver.trade.service2.PaymentService;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.tradedriver.trade.service2.RouteProofService;
import com.bradeno.tradedriver.trade.manager.SignedStatusManager;
import com.bradeno.tradedriver.trade.manager.TradeOrderApi;
import com.bradeno.tradedriver.trade.manager.TradeOrderCallback;
import com.bradeno.tradedriver.trade.model.entity.CreaditInfo;
import com.bradeno.tradedriver.trade.model.entity.ElctronicProofInfo;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;
import com.bradeno.tradedriver.trade.model.entity.ReturnGoods;
import com.bradeno.tradedriver.trade.model.entity.Tradeamounts;
import com.bradeno.tradedriver.trade.model.entity.WaybillComment;
import com.bradeno.tradedriver.trade.model.entity.WaybillDetailEntity;
import com.bradeno.tradedriver.trade.utils.CallLogUtil;
import com.bradeno.tradedriver.trade.utils.TradeStringUtils;
import com.bradeno.tradedriver.trade.view.WaybillComplaintPopup;
import com.bradeno.tradedriver.trade.view.CountDownCounter;
import com.bradeno.tradedriver.trade.view.FromAndToAddressView;
import com.bradeno.view.TitleBar;

import java.util.List;

import org.json.JSONObject;

import tf56.tradedriver.test.R;

/**
 * 运单详情页面
 *
 */
public class WayBillDetailActivity extends BaseActivity implements
		View.OnClickListener, CallActionListener, TradeListener {

	/**
	 * The right-hand action changes with the state: cancel while the info fee is unpaid, complaint
	 * once the trade is made, hidden for cancelled or expired waybills.
	 */
	TitleBar titleBar;
	/**
	 * Request codes tell onActivityResult which child screen returned. REQUEST_REFRESH is shared
	 * by the load screen and the guarantee purchase, and both only trigger a reload.
	 */
	private static final int REQUEST_FINISH_GOODS = 1001;
	private static final int REQUEST_PAY = 1005;
	private static final int REQUEST_REFRESH = 1006;
	private static final int REQUEST_CALL = 1007;
	private static final int REQUEST_EVALUATE = 1008;
	/**
	 * The receiver registered in onCreate listens for this local action and dials the shipper once
	 * the driver state update succeeds.
	 */
	private static final String ACTION_CALL_KEEP_TIME = "com.bradeno.tradedriver.trade.ui.callkeeptime";
	/**
	 * 运单tradeid
	 */
	String tradeId;
	/**
	 * 运单tradenumber
	 */
	String tradeNumber;
	/**
	 * Holds the shipper's numbers and identity from the latest loaded detail. It is refilled on
	 * every load, and callTimeReceiver reads it back to start the call.
	 */
	PhoneBean phoneBean;
	private FromAndToAddressView addressView;
	private ImageView callImage;
	private RelativeLayout partyInfoLayout;
	private SimpleDraweeView partyIcon;
	private TextView partyNameText;
	/**
	 * 信用等级
	 */
	private LinearLayout creditLayout;
	private TextView waybillNumberText;
	private TextView createTimeText;
	private TextView tradeTimeText;
	private RelativeLayout actionLayout;
	private Button payButton;
	private RelativeLayout evaluateDetailLayout;
	private LinearLayout ownerRatingLayout;
	private LinearLayout myRatingLayout;
	private LinearLayout evaluateLayout;
	private RatingBar ownerRatingBar;
	private RatingBar myRatingBar;
	private String evaluateTradeId;
	private String toPartyId;
	String fromPartyId;
	private String fromAddress;
	private String toAddress;
	private String partyName;
	private String reservedName;
	private String reservedInfo;
	String fromRealName;
	private String operatorId;
	WaybillComplaintPopup complaintPopup;

	private LinearLayout topLayout;
	/**
	 * 完成装货或完成卸货
	 */
	private Button actionButton;
	/**
	 * Creation date from the last loaded detail, sent with the call-type statistic. It stays empty
	 * until the first load succeeds.
	 */
	private String inputDate = "";
	private ScrollView scrollView;
	/**
	 * Latest parsed detail. It is assigned before showDetail runs, so showComplaint (reached
	 * through showSummaryTitle) and the proof methods see the same entity. It is null until the
	 * first successful load.
	 */
	WaybillDetailEntity detailEntity;
	private int flag = -1;
	/**
	 * Numeric progress of a made trade. It is parsed in showStatus before any renderer calls
	 * showAmounts, which compares it with 40 to decide how the guarantee fee is shown. It is -1
	 * until such a detail arrives.
	 */
	private int statusNo = -1;
	String callNumber;
	String tradeMobileNumber;
	/**
	 * Set by showStatus for progress 80 and above or for a finished trade. showEvaluation reads it
	 * later in showDetail, so that call order matters.
	 */
	private boolean showEvaluate = false;
	String complaintName;
	/**
	 * Remaining free call time read from SharedPrefs at the end of each load. It is copied into
	 * phoneBean on the call tap only when it is non-empty and not "0".
	 */
	private String remainCallTime;

	/**
	 * 是否已有投诉
	 */
	boolean complained = false;
	/**
	 * 是否已查看过投诉提示
	 */
	boolean complaintViewed = false;
	String fromAddressText = "";
	/**
	 * 投诉方
	 */
	String complaintRole;

	private TextView guaranteeFeeText;
	/**
	 * 担保费
	 */
	double guaranteeFee;
	private ImageView statusImage;
	private TextView statusText;
	private CountDownCounter countDownCounter;
	private TextView customerCallText;
	private LinearLayout customerTipLayout;
	// 退货信息
	private LinearLayout backGoodsTipsLayout;
	private TextView backGoodsMsgText;
	private LinearLayout transportationLayout;
	private TextView transportationFeeText;
	private LinearLayout departTimeLayout;
	private TextView departTimeText;
	private LinearLayout couponLayout;
	private TextView couponText;
	private TextView actualPayText;
	private TextView actualPayNumText;
	private TextView messageFeeText;
	private TextView guaranteeLabel;
	/**
	 * 时间标题
	 */
	private TextView tradeTimeLabel;
	TextView identifyText;
	private ViewGroup createTimeLayout;
	private LinearLayout tradeFeeLayout;
	private LinearLayout unloadLayout;
	private LinearLayout tradeTimeLayout;
	private TextView loadTimeText;

	/**
	 * 已完成卸货
	 */
	boolean unloadFinished;

	private LocalBroadcastManager localBroadcastManager;
	/**
	 * Discount on the info fee, subtracted when the actual amount is computed. An entry without a
	 * usable discount leaves the previous value in place.
	 */
	private double couponAmount;

	/**
	 * Views are looked up before initData because initData writes the hotline text and starts the
	 * detail load. The receiver registered here is unregistered in onDestroy.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.waybill_activity);
		initTitle();
		initView();
		initData();
		initListener();
		phoneBean = new PhoneBean();
		SignedStatusManager.getInstance().refresh();
		registerCallReceiver();
	}

	@Override
	protected void initView() {
		topLayout = findView(R.id.ll_top);
		addressView = findView(R.id.view_fromto_address);
		// The address view is reused here without its distance part.
		addressView.getDistanceView().setVisibility(View.GONE);// 此处隐藏距离模块
		addressView.setArrowImage(R.drawable.ic_address_arrow);
		partyInfoLayout = findView(R.id.waybill_rl_partyinfo);
		partyInfoLayout.setOnClickListener(this);
		partyIcon = (SimpleDraweeView) findView(R.id.waybill_partyicon);
		partyNameText = (TextView) findView(R.id.waybill_partyname);
		creditLayout = (LinearLayout) findView(R.id.waybill_linear_chengxin);
		callImage = (ImageView) findView(R.id.waybill_iv_call);
		identifyText = (TextView) findView(R.id.tv_identify);
		waybillNumberText = (TextView) findView(R.id.waybill_number);
		createTimeText = (TextView) findView(R.id.waybill_createtime);
		tradeTimeText = (TextView) findView(R.id.waybill_tradetime);
		unloadLayout = (LinearLayout) findView(R.id.ll_unload);
		tradeTimeLayout = (LinearLayout) findView(R.id.ll_tradetime);
		loadTimeText = (TextView) findView(R.id.waybill_loadtime);
		tradeTimeLabel = (TextView) findView(R.id.tv_trade_text);
		tradeFeeLayout = (LinearLayout) findView(R.id.ll_trade_fee);
		couponLayout = (LinearLayout) findView(R.id.ll_consumer_coupon);
		couponText = (TextView) findView(R.id.tv_consumer_coupon);
		actualPayText = (TextView) findView(R.id.tv_actual_pay);
		messageFeeText = (TextView) findView(R.id.tv_message_fee);
		actionLayout = (RelativeLayout) findView(R.id.waybill_ll_action);
		payButton = (Button) findView(R.id.btn_pay);
		actualPayNumText = (TextView) findView(R.id.tv_actual_pay_num);
		evaluateLayout = (LinearLayout) findView(R.id.waybill_ll_pinfen);
		evaluateDetailLayout = (RelativeLayout) findView(R.id.waybill_pingfendetail);
		ownerRatingLayout = (LinearLayout) findView(R.id.waybill_linear_pingfenforowner);
		ownerRatingLayout.setOnClickListener(this);
		myRatingLayout = (LinearLayout) findView(R.id.waybill_linear_pingfenforme);
		ownerRatingBar = (RatingBar) findView(R.id.waybill_rb_forowner);
		myRatingBar = (RatingBar) findView(R.id.waybill_rb_forme);
		actionButton = (Button) findView(R.id.btn_load);
		scrollView = (ScrollView) findView(R.id.scroll_view);
		statusImage = findView(R.id.iv_bill_status);
		statusText = findView(R.id.tv_status);
		countDownCounter = findView(R.id.view_time);
		customerCallText = findView(R.id.tv_customer_call);
		customerTipLayout = findView(R.id.ll_customer_tip);
		backGoodsTipsLayout = findView(R.id.ll_back_goods_tips);
		backGoodsMsgText = findView(R.id.tv_back_goods_msg);
		transportationLayout = findView(R.id.ll_transportation);
		transportationFeeText = findView(R.id.tv_transportation_fee);
		guaranteeFeeLayout = findView(R.id.ll_guarantee_fee);
		guaranteeLabel = findView(R.id.tv_guarantee);
		guaranteeFeeText = findView(R.id.tv_guarantee_fee);
		departTimeLayout = findView(R.id.ll_departtime);
		departTimeText = findView(R.id.waybill_departtime);
		createTimeLayout = findView(R.id.lay_create_time);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		tradeId = intent.getStringExtra("tradeid");
		tradeNumber = intent.getStringExtra("tradenumber");
		flag = intent.getIntExtra("flag", -1);
		// The hotline label is built once, with the phone number coloured in the highlight colour.
		// Tapping the tip layout dials customer service through onClick.
		customerCallText.setText(TradeStringUtils.buildColoredText("客服热线: ", getString(R.string.customer_service_phone),
				getResources().getColor(R.color.text_highlight)));
		// Does nothing when either extra is missing, so the screen stays blank without a trade id
		// and number.
		loadDetail();
	}

	@Override
	protected void initListener() {
		// The action button first routes to the btn_load case of onClick. The state renderers and
		// showEvaluation later replace this with their own listeners.
		callImage.setOnClickListener(this);
		payButton.setOnClickListener(this);
		evaluateDetailLayout.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		customerTipLayout.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		titleBar = (TitleBar) findViewById(R.id.waybill_detail_title);
		titleBar.setTitle("运单详情");
		titleBar.setRightVisible(false);
	}

	@Override
	protected void message(Message msg) {
	}

	@Override
	public void onClick(View v) {
		// Every branch except the default first asks AppUtil.clickFilter and returns when it
		// reports a filtered click, so rapid repeat taps are dropped.
		switch (v.getId()) {
			case R.id.ll_customer_tip:
				if (AppUtil.clickFilter()) {
					return;
				}
				CallLogUtil.callCustomerService(WayBillDetailActivity.this);
				break;
			case R.id.btn_pay:
				if (AppUtil.clickFilter()) {
					return;
				}
				onEvent("detailWaybillPayRightnow", "立即支付");
				// Pays the info fee only when both ids are known. infoFeeAmount, filled by
				// showAmounts or showBasicAmounts, goes as the total and the shipper's party id as
				// the receiver. This three-argument overload also takes a right code, and a
				// RESULT_OK back under REQUEST_PAY finishes this screen.
				if (tradeId != null && tradeNumber != null) {
					Intent mIntent = new Intent(WayBillDetailActivity.this,
							TradePayActivity.class);
					mIntent.putExtra("tradeid", tradeId);
					mIntent.putExtra("tradenumber", tradeNumber);
					mIntent.putExtra("isinitailor", true);
					mIntent.putExtra("totalamount", infoFeeAmount);
					mIntent.putExtra("topartyid", fromPartyId);
					startActivityForResult(mIntent, REQUEST_PAY,
							RightCode.GOODS_FUXINXIFEI);
				}
				break;
			case R.id.waybill_iv_call:
				if (AppUtil.clickFilter()) {
					return;
				}
				// The remaining call time is attached to the phone data only when some time is
				// left. The permission query result then drives the call.
				if (TradeStringUtils.isNotEmpty(remainCallTime) && !"0".equals(remainCallTime)) {
					phoneBean.setRemaintime(remainCallTime);
				}
				// 权限判断: granted, the call is recorded (and synced) and the shipper's number dialled
				AuthRight.getInstance().query(0,
						RightCode.GOODS_BODADIANHUA, new WayBillAuthCallback(this));
				break;
			case R.id.waybill_rl_partyinfo:
				if (AppUtil.clickFilter()) {
					return;
				}
				Intent goDetailIntent = new Intent();
				goDetailIntent.setClass(WayBillDetailActivity.this,
						PartyInfoDetailActivity.class);
				// Reports a statistic event with an empty payload before opening the shipper's
				// detail.
				StatisticsApi.uploadStatistic(this, 526, new JSONObject(), true);
				goDetailIntent.putExtra("partyid", fromPartyId);
				goDetailIntent.putExtra("operatorid", operatorId);
				startActivity(goDetailIntent);
				break;
			case R.id.waybill_pingfendetail:
				if (AppUtil.clickFilter()) {
					return;
				}
				StatisticsApi.uploadStatistic(this, 529, new JSONObject(), true);
				Intent intent = new Intent();
				intent.setClass(WayBillDetailActivity.this,
						EvaluateDetailsActivity.class);
				// The evaluation details screen opens only when a trade id is known. The shipper's
				// party id goes with it.
				if (tradeId != null) {
					intent.putExtra("tradeid", tradeId);
					intent.putExtra("frompartyid", fromPartyId);
					startActivity(intent);
				}
				break;
			case R.id.btn_load:
				if (AppUtil.clickFilter()) {
					return;
				}
				openUnload();
				break;
			default:
				break;
		}
	}

	/**
	 * Shared by the btn_load branch of onClick and unloadClickListener. The unload screen returns
	 * under REQUEST_FINISH_GOODS, and on RESULT_OK onActivityResult reloads the detail and may
	 * show return-goods tips.
	 */
	final void openUnload() {
		onEvent("datailsDischargeCargo", "完成卸货");
		Intent intent = new Intent(WayBillDetailActivity.this,
				FinishGoodsActivity.class);
		intent.putExtra("tradeid", tradeId);
		intent.putExtra("tradenumber", tradeNumber);
		startActivityForResult(intent, REQUEST_FINISH_GOODS);
	}

	/**
	 * Reached from the confirm button of cancelClickListener. The current location is sent with
	 * the cancel request. On success the screen sets RESULT_OK and closes so the caller can
	 * refresh. On failure the server message is shown and the screen stays open.
	 */
	@Override
	public void cancelTrade() {
		// 上传统计日志
		StatisticsApi.uploadStatistic(this, 531, new JSONObject(), true);
		// 埋点统计，取消运单按钮
		onEvent("cancelWayBill", "取消运单");

		String allInfo = CallLogUtil.getLocationInfo(WayBillDetailActivity.this);
		JSONObject jsonObject = JsonUtil.convertJsonObj(allInfo);

		String lat = JsonUtil.getStr(jsonObject, "lat");
		String lng = JsonUtil.getStr(jsonObject, "lng");
		if (tradeId != null && tradeNumber != null) {
			// A missing latitude or longitude is sent as an empty string rather than null.
			TradeOrderApi.getInstance().cancelTrade(tradeId, tradeNumber, lng == null? "":lng, lat == null? "":lat ,
					new CancelOrderCallback(this) {
						@Override
						public void onStart() {
							super.onStart();
							processDlgAction.show(WayBillDetailActivity.this, "请稍等...");
						}

						@Override
						public void onFailure(String message) {
							super.onFailure(message);
							processDlgAction.dismiss();
							AppUtil.showToast(WayBillDetailActivity.this, message);
						}

						@Override
						public void onSuccess(JSONObject result) {
							super.onSuccess(result);
							processDlgAction.dismiss();
							AppUtil.showToast(WayBillDetailActivity.this, "订单取消成功");
							setResult(RESULT_OK);
							WayBillDetailActivity.this.finish();
						}

					});
		}

	}

	/**
	 * Reloads the detail after a call ends, so status and call-related data reflect the call.
	 */
	@Override
	public void onCallFinished(String callid, String number, int direction,
				  String frompartyid) {
		loadDetail();
	}

	@Override
	public void onCallRequested(String source, String topartyid, String tooperatorid,
				  String topartyname) {

	}

	/**
	 * Shows a progress dialog, fetches the detail, stores the parsed entity in detailEntity and
	 * renders it. Both outcomes dismiss the dialog. It runs on create, after a call ends and after
	 * the load, unload, evaluate and guarantee screens return OK.
	 */
	final void loadDetail() {
		if (tradeId != null && tradeNumber != null) {

			processDlgAction.show(this, "加载中...");
			TradeOrderApi.getInstance().getWaybillDetail(tradeId, tradeNumber, new TradeOrderCallback(this) {
				@Override
				public void onFailure(String message) {
					super.onFailure(message);
					processDlgAction.dismiss();
					AppUtil.showToast(WayBillDetailActivity.this, message);
				}

				@Override
				public void onSuccess(JSONObject result) {
					super.onSuccess(result);
					processDlgAction.dismiss();
					// showDetail ignores a null entity, so a result without a usable entity leaves
					// the screen as it was.
					detailEntity = JsonUtil.fromJsonAnyString(result,
							WaybillDetailEntity.class);
					showDetail(detailEntity);
				}

			});

		}
	}

	/**
	 * 展示运单详情
	 *
	 * @param entity
	 */
	void showDetail(WaybillDetailEntity entity) {
		// showStatus must run first. It sets statusNo, showEvaluate and the action button, and
		// showEvaluation further down may then override that button for ratable states.
		if (entity != null) {
			waybillNumberText.setText(entity.getTradenumber());
			showStatus(entity);
			addressView.setFromCity(entity.getFromcity());
			addressView.setFromArea(entity.getFromregion());
			addressView.setToCity(entity.getTocity());
			addressView.setToArea(entity.getToregion());
			addressView.setDescriptionsWithExtra(entity.getGoodsinfo(), entity.getTradefacility());
			// 使用Fresco加载头像
			String headurl = entity.getHeadimgurl();
			GenericDraweeHierarchy hierarchy = partyIcon.getHierarchy();
			hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
			hierarchy.setPlaceholderImage(ContextCompat.getDrawable(this,
					R.drawable.default_avatar));
			hierarchy.setFailureImage(ContextCompat.getDrawable(this,
					R.drawable.default_avatar));
			RoundingParams roundingParams = new RoundingParams()
					.setRoundAsCircle(true);
			hierarchy.setRoundingParams(roundingParams);
			ImageLoader.getInstance().displayImage(partyIcon, headurl, null);
			String partyType = entity.getPartytype();
			if ("企业".equals(partyType)) {
				Drawable drawable = getResources().getDrawable(
						R.drawable.ic_enterprise);
				// setCompoundDrawables draws with the drawable's bounds, so the bounds are set to
				// the intrinsic size first.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				partyNameText.setCompoundDrawables(drawable, null, null, null);// 设置左图标
				partyNameText.setCompoundDrawablePadding(DensityUtils.dip2px(this, 6));
			}

			fromRealName = entity.getFromrealname();
			partyNameText.setText(fromRealName);
			fromPartyId = entity.getFrompartyid();
			partyName = entity.getPartyname();
			operatorId = entity.getOperatorid();
			String type = entity.getType();
			// The detail's type field carries the verification status shown in the tag.
			showAuthStatus(type, partyType);
			tradeMobileNumber = entity.getTrademobilenumber();
			// The phone data is refilled on each load so a later call uses the current shipper's
			// numbers and ids.
			phoneBean.setTelephone(entity.getTradetelephonenumber());
			phoneBean.setPhone(entity.getTrademobilenumber());
			phoneBean.setFromrealname(fromRealName);
			phoneBean.setFrompartyid(fromPartyId);
			phoneBean.setFromoperatorid(operatorId);
			showCredit(entity);

			// fromPartyId from just above is what decides which rating bar each evaluation fills.
			showEvaluation(entity, fromPartyId);
			evaluateTradeId = entity.getTradeid();
			toPartyId = entity.getTopartyid();
			fromAddress = entity.getFromaddress();
			toAddress = entity.getToaddress();
			remainCallTime = SharedPrefs.getString("REMAIN_CALL_TIME", "");

		}
	}

	/**
	 * 展示认证状态
	 *
	 * @param status
	 * @param partyType
	 */
	private void showAuthStatus(String status, String partyType) {
		// The tag is shown for every status. Only the full and partial verification values get an
		// explanatory dialog, and for full verification the text depends on whether the party is
		// an enterprise.
		identifyText.setVisibility(View.VISIBLE);
		identifyText.setTextColor(getResources().getColor(R.color.identify_text));
		identifyText.setBackgroundResource(R.drawable.bg_tag_border);
		if ("完全认证".equals(status)) {
			identifyText.setText(status);
			identifyText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if ("企业".equals(partyType)) {
						new AlertDialog.Builder(WayBillDetailActivity.this)
								.setTitle("提示:")
								.setMessage("该信息由车主“" + partyName
										+ "”提供，确保真实平台已进行实名认证。")
								.show();
					} else {
						new AlertDialog.Builder(WayBillDetailActivity.this)
								.setTitle("提示:")
								.setMessage("车主“" + partyName
										+ "”确保真实由盟主文本段该信息替换 平台已进行实名认证。")
								.show();
					}
				}
			});
		} else if ("部分认证".equals(status)) {
			identifyText.setText(status);
			identifyText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new AlertDialog.Builder(WayBillDetailActivity.this)
							.setTitle("提示:")
							.setMessage("货主“确保真实”仅完成该手机号和联系人的实名认证。")
							.show();
				}
			});
		} else {
			// 未认证提示：暂无认证
			identifyText.setText("暂无认证");
			// Clearing the listener stops a dialog attached by an earlier load from remaining on
			// an unverified party.
			identifyText.setOnClickListener(null);
		}
	}

	String infoFeeAmount;
	private RelativeLayout guaranteeFeeLayout;

	/**
	 * 展示实际到账
	 *
	 * @param entity
	 */
	private void showAmounts(WaybillDetailEntity entity) {
		// Walks the amount entries by item name: info fee, freight and guarantee. Actual amount =
		// info fee + paid guarantee - coupon, shown only when it is not negative. Example: info
		// fee "50", discount "5", guarantee "10" with status "1" at statusNo 80 gives 50 + 10 - 5
		// = 55, which formatMoney renders into both actual-pay texts.
		List<Tradeamounts> listPrice = entity.getTradeamounts();
		double price_guarantee_d = 0;
		if (listPrice != null && listPrice.size() > 0) {
			for (int i = 0; i < listPrice.size(); i++) {
				Tradeamounts ta = listPrice.get(i);
				// 信息费
				if ("信息费".equals(ta.getAmountitem())) {
					String temp_price_consumer = ta.getDiscountamount();
					infoFeeAmount = ta.getAmount();
					// -1 marks "no usable discount", matching the -1 that AppUtil.strToDouble is
					// checked against throughout. In that case "- ￥0.00" is shown and couponAmount
					// keeps its previous value.
					double price_consumer = -1;
					if (!TextUtils.isEmpty(temp_price_consumer)) {
						price_consumer = AppUtil
								.strToDouble(temp_price_consumer);
					}
					if (price_consumer != -1) {
						couponAmount = price_consumer;
						couponText.setText("- \uffe5"
								+ TradeStringUtils.formatMoney(price_consumer));// 显示优惠信息费
					} else {
						couponText.setText("- \uffe5" + "0.00");
					}
				}
				// 运费
				if ("运费".equals(ta.getAmountitem())) {
					// An empty freight amount leaves the freight row as it was. A value that fails
					// to parse hides the row.
					String price_actual_transport_str = ta.getAmount();
					if (TradeStringUtils.isNotEmpty(price_actual_transport_str)) {
						double price_actual_transport_d = AppUtil
								.strToDouble(price_actual_transport_str);
						if (price_actual_transport_d != -1) {
							String price_actual_transport_display = "\uffe5"
									+ TradeStringUtils
									.formatMoney(price_actual_transport_d);
							transportationLayout.setVisibility(View.VISIBLE);
							transportationFeeText.setText(price_actual_transport_display);
						} else {

							transportationLayout.setVisibility(View.GONE);
						}
					}
				}
				// 担保费
				if ("担保费".equals(ta.getAmountitem())) {
					String price_guarantee = ta.getAmount();
					String price_guarantee_status = ta.getStatus();
					if (TradeStringUtils.isNotEmpty(price_guarantee)) {
						double price_guarantee_value = AppUtil
								.strToDouble(price_guarantee);

						// A paid guarantee (status "1") from progress 40 onward is shown as an
						// addition and counted in the total. An unpaid one (status "0") at exactly
						// 40 becomes a "continue buying" link. Any other combination hides the
						// row.
						if ("1".equals(price_guarantee_status)
								&& statusNo >= 40
								&& price_guarantee_value != -1) {
							String price_guarantee_dispklay = "+ \uffe5"
									+ TradeStringUtils
									.formatMoney(price_guarantee_value);
							guaranteeFeeLayout.setVisibility(View.VISIBLE);
							guaranteeLabel
									.setText("担保费金额");
							guaranteeFeeText.setText(price_guarantee_dispklay);
							//按设计，仅担保时，文字部分和按钮部分都没有padding
							guaranteeFeeText.setPadding(0, 0, 0, 0);
							guaranteeFeeText.setOnClickListener(null);
							price_guarantee_d = price_guarantee_value;
						} else if ("0".equals(price_guarantee_status)
								&& statusNo == 40 && price_guarantee_value != -1) {
							guaranteeFee = price_guarantee_value;
							int padding = DensityUtils.dip2px(
									WayBillDetailActivity.this, 4);
							guaranteeFeeLayout.setVisibility(View.VISIBLE);

							guaranteeLabel.setText("担保服务");
							guaranteeFeeText.setText("继续购买");
							guaranteeFeeText.setTextColor(getResources().getColor(R.color.text_highlight));
							guaranteeFeeText.setBackgroundResource(R.drawable.bg_tag_border);
							guaranteeFeeText.setPadding(padding, 0, padding, 0);
							// The link opens the guarantee purchase with guaranteeFee as the
							// amount.
							guaranteeFeeText.setOnClickListener(guaranteeClickListener);
						} else {
							guaranteeFeeLayout.setVisibility(View.GONE);
						}
					}
				}
			}
			// infoFeeAmount here is the info fee entry's amount, or null/empty when no such entry
			// matched. A negative total, e.g. info fee 0 with a coupon of 5, leaves the actual-pay
			// texts unchanged.
			if (TradeStringUtils.isNotEmpty(infoFeeAmount)) {
				double price_consumer = AppUtil.strToDouble(infoFeeAmount);
				if (price_consumer != -1) {
					String price_consumer_final = "\uffe5"
							+ TradeStringUtils.formatMoney(price_consumer);
					messageFeeText.setText(price_consumer_final);// 显示信息费
					double price_actual_d = price_consumer + price_guarantee_d
							- couponAmount;
					if (price_actual_d >= 0) {
						String avt = TradeStringUtils.formatMoney(price_actual_d);
						actualPayText.setText("\uffe5" + avt);
						actualPayNumText.setText("\uffe5" + avt);
					}
				}
			} else {
				// 信息费缺失，给默认值0.00
				infoFeeAmount = 0 + "." + "0" + "0";
				String price_consumer_final = "\uffe5"
						+ infoFeeAmount;
				messageFeeText.setText(price_consumer_final);
				// 计算实际到账
				double price_actual_d = price_guarantee_d
						- couponAmount;
				if (price_actual_d >= 0) {
					String avt = TradeStringUtils.formatMoney(price_actual_d);
					actualPayText.setText("\uffe5" + avt);
					actualPayNumText.setText("\uffe5" + avt);
				}
			}
		} else {
			// 信息费缺失，给默认值0.00
			infoFeeAmount = 0 + "." + "0" + "0";
			String price_consumer_final = "\uffe5"
					+ infoFeeAmount;
			messageFeeText.setText(price_consumer_final);// 显示信息费
		}
	}

	/**
	 * 展示待付信息费时的信息费和运费
	 *
	 * @param entity
	 */
	private void showBasicAmounts(WaybillDetailEntity entity) {
		// Used only while the info fee is unpaid. The info fee is shown as the amount to pay in
		// actualPayNumText, and guarantee and coupon are ignored. messageFeeText is written only
		// when the fee is missing.
		List<Tradeamounts> listPrice = entity.getTradeamounts();
		if (listPrice != null && listPrice.size() > 0) {
			for (int i = 0; i < listPrice.size(); i++) {
				Tradeamounts ta = listPrice.get(i);
				// 信息费
				if ("信息费".equals(ta.getAmountitem())) {
					String temp_price_amount = ta.getAmount();
					if (TradeStringUtils.isNotEmpty(temp_price_amount)) {
						// Stored for the pay button, which sends it as the total amount.
						infoFeeAmount = temp_price_amount;
						double price_consumer = AppUtil
								.strToDouble(temp_price_amount);
						if (price_consumer != -1) {
							String price_consumer_final = "\uffe5"
									+ TradeStringUtils.formatMoney(price_consumer);
							actualPayNumText.setText(price_consumer_final);
						}
					} else {
						// 信息费缺失，给默认值0.00
						infoFeeAmount = 0 + "." + "0" + "0";
						String price_consumer_final = "\uffe5"
								+ infoFeeAmount;
						messageFeeText.setText(price_consumer_final);
					}
				}

				// 运费
				if ("运费".equals(ta.getAmountitem())) {
					String price_actual_transport_str = ta.getAmount();
					if (TradeStringUtils.isNotEmpty(price_actual_transport_str)) {
						double price_actual_transport_d = AppUtil
								.strToDouble(price_actual_transport_str);
						if (price_actual_transport_d != -1) {
							String price_actual_transport_display = "\uffe5"
									+ TradeStringUtils
									.formatMoney(price_actual_transport_d);
							transportationLayout.setVisibility(View.VISIBLE);
							transportationFeeText.setText(price_actual_transport_display);
						} else {

							transportationLayout.setVisibility(View.GONE);
						}
					}
				}
			}
		} else {
			// 信息费缺失，给默认值0.00
			infoFeeAmount = 0 + "." + "0" + "0";
			String price_consumer_final = "\uffe5"
					+ infoFeeAmount;
			messageFeeText.setText(price_consumer_final);// 显示信息费
		}
	}

	/**
	 * 根据运单状态显示对应信息，画面底部按钮填充
	 *
	 * @param entity
	 */
	private void showStatus(WaybillDetailEntity entity) {
		// Nothing is rendered when the status is empty. "待成交" means waiting for the info fee. "成交"
		// branches on the numeric progress: 100+ freight paid, 80+ waiting for freight, 50+ in
		// transit, below 50 waiting to load. Example: statusno "60" shows the in-transit view with
		// the unload button.
		String tradestatus = entity.getTradestatus();
		if (TradeStringUtils.isNotEmpty(tradestatus)) {
			inputDate = entity.getInputdate();
			createTimeText.setText(inputDate);
			if ("待成交".equals(tradestatus)) {
				showWaitingPayFee(entity);// 展示待付信息费信息
			} else if ("成交".equals(tradestatus)) {
				String tran_status_no = entity.getStatusno();

				if (TradeStringUtils.isNotEmpty(tran_status_no)) {
					// The parsed value feeds both this branch and the guarantee rules in
					// showAmounts.
					statusNo = AppUtil.strToInt(tran_status_no);

					if (statusNo >= 100) {
						showEvaluate = true;
						unloadLayout.setVisibility(View.VISIBLE);
						actionButton.setVisibility(View.GONE);
						showPaidFreight(entity);// 己付运费状态
					} else if (statusNo >= 80) {
						showEvaluate = true;
						unloadLayout.setVisibility(View.VISIBLE);

						actionButton.setVisibility(View.GONE);
						showWaitingPayment(entity);// 待付运费状态
					} else if (statusNo >= 50) {
						unloadLayout.setVisibility(View.GONE);

						actionButton.setVisibility(View.VISIBLE);
						actionButton.setText("完成卸货");// 运输中
						showInTransit(entity);
					} else {
						actionButton.setVisibility(View.VISIBLE);
						actionButton.setText("完成装货");// 待装货
						showWaitingLoad(entity);

					}
				} else {
					// 已完成
					showEvaluate = true;
					actionButton.setVisibility(View.GONE);
					showFinished(entity);// 完成状态
				}

			} else {
				// Only cancelled and expired get their own label and icon. Any other status still
				// goes through showCancelledOrExpired.
				if ("取消".equals(tradestatus)) {
					statusText.setText("运单已取消");
					statusImage.setBackgroundResource(R.drawable.ic_waybill_cancelled);
					tradeTimeLabel.setText("取消时间");
				} else if ("过期".equals(tradestatus)) {
					statusText.setText("运单已过期");
					statusImage.setBackgroundResource(R.drawable.ic_waybill_expired);
					tradeTimeLabel.setText("过期时间");
				}
				showCancelledOrExpired(entity);// 撤销、过期
			}
		}
	}

	/**
	 * 展示评价列表
	 *
	 * @param entity
	 * @param partyId
	 */
	private void showEvaluation(WaybillDetailEntity entity, String partyId) {
		// Only runs its visible part when showStatus marked the state ratable. Entries written by
		// partyId fill one rating bar and entries by anyone else fill the other. A non-matching
		// entry without a score, or an empty list, turns the action button into "评价货主" with
		// evaluateClickListener.
		if (showEvaluate) {
			evaluateLayout.setVisibility(View.VISIBLE);
			List<WaybillComment> scoreEntity = entity.getTradeevaluates();
			if (scoreEntity != null && scoreEntity.size() > 0) {
				evaluateDetailLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < scoreEntity.size(); i++) {
					WaybillComment wc = scoreEntity.get(i);
					String scoreWho = wc.getFrompartyid();
					String scoremine = wc.getScore();
					int scoreo = -1;
					if (partyId.equals(scoreWho)) {
						if (TradeStringUtils.isNotEmpty(scoremine)) {
							int scoreme = AppUtil.strToInt(scoremine);
							// The layout is cleared and the bar added back, so repeated loads
							// leave one bar rather than stacking children.
							myRatingLayout.removeAllViews();
							myRatingBar.setVisibility(View.VISIBLE);
							myRatingBar.setRating(scoreme);
							myRatingLayout.addView(myRatingBar);
						}
					} else {
						if (TradeStringUtils.isNotEmpty(scoremine)) {
							scoreo = AppUtil.strToInt(scoremine);
							ownerRatingLayout.removeAllViews();
							ownerRatingBar.setVisibility(View.VISIBLE);
							ownerRatingBar.setRating(scoreo);
							ownerRatingLayout.addView(ownerRatingBar);
							// Once the other side's score exists, the rate button is hidden.
							actionButton.setVisibility(View.GONE);
						} else {
							actionButton.setVisibility(View.VISIBLE);
							actionButton.setText("评价货主");

							actionButton.setOnClickListener(evaluateClickListener);

						}

					}
				}
			} else {
				evaluateDetailLayout.setVisibility(View.GONE);
				actionButton.setVisibility(View.VISIBLE);
				actionButton.setText("评价货主");

				actionButton.setOnClickListener(evaluateClickListener);

			}

		} else {
			evaluateLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 展示投诉状态
	 *
	 * @param entity
	 */
	private void showComplaint(WaybillDetailEntity entity) {
		// complaintcount "0" offers a new complaint against the shipper. "1" switches to viewing
		// it, and complaintrole "true" means this side filed. Any other count leaves the empty
		// title text that showSummaryTitle set.
		String regiver = entity.getComplaintcount();
		if ("0".equals(regiver)) {
			titleBar.setRightText("投诉");
			complained = false;
			complaintName = entity.getFromrealname();
		} else if ("1".equals(regiver)) {
			titleBar.setRightText("查看投诉");
			complained = true;
			complaintRole = entity.getComplaintrole();
			if ("true".equals(complaintRole)) {
				// 我投诉对方
				complaintName = entity.getFromrealname();
			} else {
				// 对方投诉我
				complaintName = entity.getTopartyrealname();

				// The preference holds comma-separated trade ids whose complaint notice has been
				// seen. Example: "a,b,c" with tradeId "b" marks it viewed. Splitting an empty
				// string yields one empty element, which matches no id.
				String complaint_tradeid = SharedPrefs.getString("complaint_tradeid", "");
				String ct[] = complaint_tradeid.split(",");
				int len = ct.length;
				if (len > 0) {
					for (int x = 0; x < len; x++) {
						String tct = ct[x];
						if (tct != null && tct.equals(tradeId)) {
							complaintViewed = true;

							break;
						}
					}
				}
				if (!complaintViewed) {
					// 还没查看过的才需要显示出来
					if (complaintPopup != null && complaintPopup.isShowing()) {
						complaintPopup.dismiss();
					}
					complaintPopup = new WaybillComplaintPopup(WayBillDetailActivity.this, null,
							DensityUtils.dip2px(
									WayBillDetailActivity.this, 180), DensityUtils
							.dip2px(WayBillDetailActivity.this, 44));
					complaintPopup.setFocusable(false);
					complaintPopup.setOutsideTouchable(false);

					// Anchored below the top layout, shifted right by half the screen width minus
					// 20 pixels, and raised by 10 dp.
					complaintPopup.showAsDropDown(
							topLayout,
							DensityUtils.getScreenW(getApplicationContext()) / 2 - 20,
							DensityUtils.dip2px(WayBillDetailActivity.this, -10));
				}

			}
		}
	}

	/**
	 * 展示信用等级
	 *
	 * @param entity
	 */
	private void showCredit(WaybillDetailEntity entity) {
		// The credit type picks the icon (star, crown or diamond) and the level gives the icon
		// count. The row is made visible whenever a type is present, even an unmatched one, which
		// draws no icons.
		CreaditInfo creaditInfo = entity.getCredit();
		int creditlevel = -1;

		if (creaditInfo != null) {
			String credittype = creaditInfo.getCredittype();
			String creditlevel_str = creaditInfo.getCreditlevel();
			if (TradeStringUtils.isNotEmpty(creditlevel_str)) {
				// A missing level stays -1, so showCreditStars adds no icons.
				creditlevel = AppUtil.strToInt(creditlevel_str);
			}
			if (TradeStringUtils.isNotEmpty(credittype)) {
				int leftMargin = DensityUtils.dip2px(
						WayBillDetailActivity.this, 1);
				if (credittype.equals("星")) {
					showCreditStars(creditlevel, leftMargin,
							R.drawable.ic_credit_star);
				} else if (credittype.equals("冠")) {
					showCreditStars(creditlevel, leftMargin,
							R.drawable.ic_credit_crown);
				} else if (credittype.equals("钻")) {
					showCreditStars(creditlevel, leftMargin,
							R.drawable.ic_credit_diamond);
				}
				creditLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Rebuilds the icon row from scratch. The first icon has no left padding so the row starts
	 * flush, and the rest are padded on both sides. Example: level 3 gives three icons.
	 */
	private void showCreditStars(int starNum, int padding, int starImage) {
		creditLayout.removeAllViews();
		for (int i = 0; i < starNum; i++) {
			ImageView star = new ImageView(this);
			if (i == 0) {
				star.setPadding(0, 0, padding, 0);
			} else {
				star.setPadding(padding, 0, padding, 0);
			}
			star.setImageResource(starImage);
			creditLayout.addView(star);
		}
	}

	@Override
	public void onCallRecorded(String callid, String number, String fromrealname,
				  String frompartyid, String fromoperatorid) {

	}

	@Override
	public void onCallTypeChosen(boolean normal) {
		// Reports the chosen call type, with the trade id and creation date, as a statistic event.
		JSONObject params = new JSONObject();
		if (normal) {
			JsonUtil.putJson(params, "phonetype", "normalcall");
		} else {
			JsonUtil.putJson(params, "phonetype", "freecall");
		}
		JsonUtil.putJson(params, "tradeid", tradeId);
		JsonUtil.putJson(params, "inputdate", inputDate);
		StatisticsApi.uploadStatistic(this, 527, params, true);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled or failed child screens are ignored, so only confirmed actions trigger reloads
		// or closing.
		if (resultCode == Activity.RESULT_OK) {
			// 当完成卸货时会返回到此页面
			if (requestCode == REQUEST_FINISH_GOODS) {
				// Passes the result up so the screen that opened this one can refresh.
				setResult(Activity.RESULT_OK);
				unloadFinished = true;
				// 重新请求刷新此页面
				loadDetail();
				// The unload screen's result data may carry return-goods data, shown as a tip.
				showReturnGoods(data);
			}
			if ((requestCode == REQUEST_REFRESH)
					|| (requestCode == REQUEST_EVALUATE)) {
				// 重新请求刷新此页面
				loadDetail();
			}
			// 通话结束
			if (requestCode == REQUEST_CALL) {
				// A finished call refreshes the signed status, as is also done on create.
				SignedStatusManager.getInstance().refresh();
			}
			// 信息费
			if (requestCode == REQUEST_PAY) {
				setResult(Activity.RESULT_OK);
				// Posted through the title bar's handler so the screen closes one second after
				// payment returns.
				titleBar.postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 1000);
			}

		}

	}

	/**
	 * 展示退货列表
	 *
	 * @param data
	 */
	private void showReturnGoods(final Intent data) {
		// Shows the tip only when both joined addresses are non-empty and the count parses above
		// zero. Example: count "3" shows "有3条…" followed by the route. Tapping opens the main
		// screen with type "wayBill" and the same data.
		if (data != null) {
			ReturnGoods rg = (ReturnGoods) data
					.getSerializableExtra("returnGoods");
			if (rg != null) {
				String start = TradeStringUtils.joinAddress(
						rg.getFromprovince(), rg.getFromcity(),
						rg.getFromregion());
				String end = TradeStringUtils.joinAddress(rg.getToprovince(),
						rg.getTocity(), rg.getToregion());
				int count = AppUtil.strToInt(rg.getCount());
				if (TradeStringUtils.isNotEmpty(start)
						&& TradeStringUtils.isNotEmpty(end) && count > 0) {
					backGoodsTipsLayout.setVisibility(View.VISIBLE);
					backGoodsMsgText.setText("有" + count + "条\"" + start + "——>"
							+ end + "”的货源哦~");
					backGoodsTipsLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(WayBillDetailActivity.this,
									MainActivity.class);
							intent.putExtra("type", "wayBill");
							intent.putExtra("returnGoods", rg);
							startActivity(intent);
						}
					});
				}
			}
		}
	}

	@Override
	public void startCall(String callee, String topartyid, String tooperatorid,
				  String name) {
		// The call screen returns under REQUEST_CALL, and on RESULT_OK the signed status is
		// refreshed.
		Intent intent = new Intent();
		intent.putExtra("callee", callee);
		intent.putExtra("topartyid", topartyid);
		intent.putExtra("tooperatorid", tooperatorid);
		intent.putExtra("name", name);
		intent.setClass(this, CallActivity.class);
		startActivityForResult(intent, REQUEST_CALL);
	}

	@Override
	public void onCallFailed(String callid, String reason) {

	}

	/**
	 * Must pair with the unregister in onDestroy. localBroadcastManager being non-null there is
	 * what allows unregistering.
	 */
	private void registerCallReceiver() {
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_CALL_KEEP_TIME);
		localBroadcastManager.registerReceiver(callTimeReceiver, intentFilter);
	}

	/**
	 * 实现广播接收者来接受当前司机的时间状态更新后返回的消息
	 */
	private BroadcastReceiver callTimeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The error branch only shows the message, when one is given. Success dials with the
			// phone data from the last loaded detail, so it must have loaded first to have a
			// number.
			String action = intent.getAction();
			if (action.equalsIgnoreCase(ACTION_CALL_KEEP_TIME)) {
				// 判断是否发生异常
				boolean error = intent.getBooleanExtra("error", false);
				if (error) {
					String msg = intent.getStringExtra("errormsg");
					if (TradeStringUtils.isNotEmpty(msg)) {
						AppUtil.showToast(WayBillDetailActivity.this, msg);
					}
				} else {
					// 司机状态更新成功之后拨打电话
					startCall(phoneBean.getPhone(), phoneBean.getFrompartyid(),
							phoneBean.getFromoperatorid(), phoneBean.getFromrealname());
				}
			}
		}
	};

	/**
	 * 同步司机实时状态
	 */
	final void syncDriverState() {
		// Uploads call records without the flag set; the driver-state broadcast handled above is
		// what starts the call.
		CallRecordManager.getInstance().uploadCallRecord(false);
	}

	@Override
	protected void onDestroy() {
		// Unregistering, stopping the countdown and dismissing the popup keep them from outliving
		// the screen.
		super.onDestroy();
		if (callTimeReceiver != null && localBroadcastManager != null) {
			localBroadcastManager.unregisterReceiver(callTimeReceiver);
		}
		if (countDownCounter != null) {
			countDownCounter.stop();
		}
		if (complaintPopup != null && complaintPopup.isShowing()) {
			complaintPopup.dismiss();
		}
	}

	/**
	 * 显示取消运单标题
	 */
	private void showCancelAction() {
		// Used only while the info fee is unpaid. The title button asks for confirmation before
		// cancelling.
		titleBar.setRightText("取消运单");
		titleBar.setRightVisible(true);
		// 设置取消主题
		titleBar.setRightClickListener(cancelClickListener);
	}

	/**
	 * 显示完成运单标题
	 */
	private void showSummaryTitle() {
		// The text is cleared first, then showComplaint writes "投诉" or "查看投诉" for known complaint
		// counts.
		titleBar.setRightText("");
		titleBar.setRightVisible(true);
		// 设置完成主题
		titleBar.setRightClickListener(complaintClickListener);
		showComplaint(detailEntity);
	}

	/**
	 * 待付运费状态
	 *
	 * @param entity
	 */
	private void showWaitingPayment(WaybillDetailEntity entity) {
		// Waiting for freight payment. The rest of the layout comes from the shared
		// completed-state setup.
		statusText.setText("等待货主付运费");
		statusImage.setBackgroundResource(R.drawable.ic_waybill_finished);
		showCompletedCommon(entity);

	}

	/**
	 * 显示完成运单通用逻辑
	 *
	 * @param entity
	 */
	private void showCompletedCommon(WaybillDetailEntity entity) {

		// Shared by the waiting-freight, freight-paid and finished states. The countdown is
		// hidden, unload, take and departure times are shown, and the creation time is hidden.
		// showAmounts runs last, with statusNo already set, so the guarantee rules apply.
		countDownCounter.hide();

		unloadLayout.setVisibility(View.VISIBLE);
		loadTimeText.setText(entity.getUnloaddate());
		tradeTimeLayout.setVisibility(View.VISIBLE);
		tradeTimeText.setText(entity.getTakedate());
		tradeFeeLayout.setVisibility(View.VISIBLE);
		departTimeLayout.setVisibility(View.VISIBLE);
		departTimeText.setText(entity.getDepartdate());
		createTimeLayout.setVisibility(View.GONE);
		couponLayout.setVisibility(View.VISIBLE);
		messageFeeText.setTextColor(getResources().getColor(R.color.fee_text_normal));
		showSummaryTitle();
		actionLayout.setVisibility(View.GONE);
		showAmounts(entity);
	}

	/**
	 * 已付运费状态
	 *
	 * @param entity
	 */
	private void showPaidFreight(WaybillDetailEntity entity) {
		statusText.setText("货主已付运费");
		statusImage.setBackgroundResource(R.drawable.ic_waybill_paid);
		showCompletedCommon(entity);
	}

	/**
	 * 待装货
	 *
	 * @param entity
	 */
	private void showWaitingLoad(WaybillDetailEntity entity) {
		// Below progress 50. The action button is routed to the load screen, and its result under
		// REQUEST_REFRESH reloads the detail.
		statusText.setText("待装货");
		statusImage.setBackgroundResource(R.drawable.ic_waybill_wait_load);
		showCountdownHint("请尽快联系货主装货");

		// 卸货
		unloadLayout.setVisibility(View.GONE);
		// 展示提交订单时间
		tradeTimeLayout.setVisibility(View.VISIBLE);
		tradeTimeText.setText(entity.getTakedate());
		departTimeLayout.setVisibility(View.GONE);
		createTimeLayout.setVisibility(View.GONE);

		// 信息费
		tradeFeeLayout.setVisibility(View.VISIBLE);
		couponLayout.setVisibility(View.VISIBLE);
		messageFeeText.setTextColor(getResources().getColor(R.color.fee_text_normal));
		// 待付信息费提示
		actionLayout.setVisibility(View.GONE);
		// 显示完成装货按钮
		actionButton.setOnClickListener(loadClickListener);

		// 展示完成标题
		showSummaryTitle();
		// 设置实际到账
		showAmounts(entity);
	}

	/**
	 * 计时提醒
	 *
	 * @param string
	 */
	private void showCountdownHint(String string) {
		// Stops any running countdown so the counter shows only the hint text.
		countDownCounter.stop();
		countDownCounter.setVisibility(View.VISIBLE);
		countDownCounter.setText(string);
	}

	/**
	 * 完成状态
	 *
	 * @param entity
	 */
	private void showFinished(WaybillDetailEntity entity) {
		statusText.setText("运单已完成");
		statusImage.setBackgroundResource(R.drawable.ic_waybill_finished);
		showCompletedCommon(entity);
	}

	/**
	 * 待付信息费
	 */
	private void showWaitingPayFee(WaybillDetailEntity entity) {
		// 待付信息费
		actionLayout.setVisibility(View.VISIBLE);
		// The countdown runs from the detail's remaining pay time. Guarantee rows are hidden
		// because the basic amounts never include them.
		statusText.setText("等待司机付信息费");
		statusImage.setBackgroundResource(R.drawable.ic_waybill_wait_pay);
		// 不需要展示发车时间
		departTimeLayout.setVisibility(View.GONE);
		createTimeLayout.setVisibility(View.VISIBLE);
		// 显示取消运单主题
		showCancelAction();
		// 启动倒计时
		countDownCounter.start(entity.getPayremaintime());
		countDownCounter.setVisibility(View.VISIBLE);
		// 展示信息费和运费
		showBasicAmounts(entity);
		guaranteeFeeLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示运输中状态
	 */
	private void showInTransit(WaybillDetailEntity entity) {
		// Progress 50 to 79. The action button opens the unload screen through
		// unloadClickListener.
		statusText.setText("运输中");
		showCountdownHint("如已抵达目的地请点击完成卸货");
		statusImage.setBackgroundResource(R.drawable.ic_waybill_in_transit);
		// 展示提交订单时间
		tradeTimeLayout.setVisibility(View.VISIBLE);
		tradeTimeText.setText(entity.getTakedate());
		// 运输中提示不需要显示
		actionLayout.setVisibility(View.GONE);
		// 运费
		tradeFeeLayout.setVisibility(View.VISIBLE);
		departTimeLayout.setVisibility(View.VISIBLE);
		departTimeText.setText(entity.getDepartdate());
		createTimeLayout.setVisibility(View.GONE);
		messageFeeText.setTextColor(getResources().getColor(R.color.fee_text_normal));
		couponLayout.setVisibility(View.VISIBLE);
		// 完成卸货
		actionButton.setOnClickListener(unloadClickListener);

		showSummaryTitle();
		// 实际到账
		showAmounts(entity);
	}

	/**
	 * 展示撤销或则过期状态
	 */
	private void showCancelledOrExpired(WaybillDetailEntity entity) {
		// 显示费用
		tradeFeeLayout.setVisibility(View.VISIBLE);
		// 设置信息费文字颜色
		messageFeeText.setTextColor(getResources().getColor(R.color.fee_text_disabled));
		// Time shown is the update date. Fee rows use the disabled colour, and the title action,
		// action button and coupon row are all hidden.
		countDownCounter.hide();
		tradeTimeLayout.setVisibility(View.VISIBLE);
		tradeTimeText.setText(entity.getUpdatedate());
		// 卸货时间不显示
		unloadLayout.setVisibility(View.GONE);
		// 发车时间不显示
		departTimeLayout.setVisibility(View.GONE);
		createTimeLayout.setVisibility(View.VISIBLE);
		couponLayout.setVisibility(View.GONE);
		actionButton.setVisibility(View.GONE);
		actionLayout.setVisibility(View.GONE);
		titleBar.setRightClickListener(null);
		titleBar.setRightVisible(false);
		titleBar.setRightText("");
		// 展示费用
		showAmounts(entity);
		// Hiding runs after showAmounts, so whatever the guarantee rules chose is overridden here.
		guaranteeFeeLayout.setVisibility(View.GONE);
	}

	/**
	 * 完成卸货
	 */
	private View.OnClickListener unloadClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Same path as the btn_load case of onClick.
			openUnload();
		}
	};

	/**
	 * 完成装货
	 */
	private View.OnClickListener loadClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Opens the load screen with the shipper's and trade's ids. Its OK result under
			// REQUEST_REFRESH reloads the detail.
			if (AppUtil.clickFilter()) {
				return;
			}

			onEvent("datailsLoadendGoods", "完成装货");
			Intent intent = new Intent(WayBillDetailActivity.this, FinishLoadActivity.class);
			intent.putExtra("partyid", fromPartyId);
			intent.putExtra("operatorid", operatorId);
			intent.putExtra("tradeid", tradeId);
			intent.putExtra("tradenumber", tradeNumber);
			startActivityForResult(intent, REQUEST_REFRESH);

		}
	};
	/**
	 * 取消运单
	 */
	private View.OnClickListener cancelClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Cancelling needs a confirming tap. The negative button only closes the dialog.
			new AlertDialog.Builder(WayBillDetailActivity.this)
					.setMessage("确定取消该运单吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							cancelTrade();
						}
					})
					.setNegativeButton("取消", null)
					.show();
		}
	};

	/**
	 * 投诉
	 */
	private View.OnClickListener complaintClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(WayBillDetailActivity.this,
					ComplaintActivity.class);
			// The extras ComplaintActivity reads: index 1 opens the form, 2 the filed complaint.
			intent.putExtra("tradenumber", tradeNumber);
			intent.putExtra("partyid", fromPartyId);
			// complaintName and complaintRole come from showComplaint on the last load.
			intent.putExtra("partyinfo", complaintName);
			intent.putExtra("complaintRo", complaintRole);
			intent.putExtra("index", complained ? 2 : 1);
			WayBillDetailActivity.this.startActivity(intent);
		}
	};
	/**
	 * 评价货主
	 */
	private View.OnClickListener evaluateClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			onEvent("detailWaybillAssess", "评价货主");
			openEvaluate();
		}
	};

	/**
	 * Uses the values captured in showDetail. Its OK result under REQUEST_EVALUATE reloads, so the
	 * new rating appears.
	 */
	final void openEvaluate() {
		Intent intent = new Intent();
		intent.setClass(WayBillDetailActivity.this, EvaluateActivity.class);
		intent.putExtra("tradeid", evaluateTradeId);
		intent.putExtra("topartyid", toPartyId);
		intent.putExtra("fromaddress", fromAddress);
		intent.putExtra("toaddress", toAddress);
		intent.putExtra("topartyname", partyName);
		intent.putExtra("frompartyid", fromPartyId);

		intent.putExtra("fromrealname", fromRealName);

		startActivityForResult(intent, REQUEST_EVALUATE);
	}

	/** The detail's isoutmoded ("true": past the protected-pay period), set by WaybillDetailLoadCallback. */
	String isOutmoded;
	/** Set when a load follows a refresh; WaybillDetailLoadCallback then opens the rating once. */
	boolean refreshed;

	/** The proof screen's payload for this waybill, from the loaded detail. */
	final ElctronicProofInfo buildProofInfo() {
		// With no loaded detail, only the info fee and trade ids are filled in.
		ElctronicProofInfo info = new ElctronicProofInfo();
		if (detailEntity != null) {
			info.setFromcity(detailEntity.getFromcity());
			info.setFromregion(detailEntity.getFromregion());
			info.setTocity(detailEntity.getTocity());
			info.setToregion(detailEntity.getToregion());
			info.setGoodstype(detailEntity.getGoodstype());
			info.setGoodsvolume(detailEntity.getGoodsvolume());
			info.setGoodsweight(detailEntity.getGoodsweight());
			info.setOwnerimage(detailEntity.getHeadimgurl());
			info.setFromrealname(detailEntity.getFromrealname());
			info.setFrompartyid(detailEntity.getFrompartyid());
		}
		info.setInformationamount(infoFeeAmount);
		info.setTradeid(tradeId);
		info.setTradenumber(tradeNumber);
		return info;
	}

	/** Finishing starts with the savePayment precheck; FinishShipmentCallback asks or submits. */
	final void requestProof() {
		// Nothing happens before the first detail has loaded.
		if (detailEntity == null) {
			return;
		}
		showProgressDialog("");
		// Sends the creation date, the current time and the origin with the city and district
		// suffixes stripped.
		PaymentService.getInstance().savePayment(detailEntity.getInputdate(),
				TimeFormatter.getCurrentTime(), detailEntity.getFromprovince(),
				TextFormatUtil.stripCitySuffix(detailEntity.getFromcity()),
				TextFormatUtil.stripDistrictSuffix(detailEntity.getFromregion()),
				new FinishShipmentCallback(this, this));
	}

	/** Asks before finishing; 继续 submits, 取消 only closes the dialog. */
	final void showConfirmDialog2() {
		showAlertDialog(null, getResources().getString(R.string.finish_shipment_confirm), "继续",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						refreshDetail();
					}
				}, "取消", null, false);
	}

	/** Submits the finish; FinishShipmentMsgCallback then reloads the detail. */
	final void refreshDetail() {
		showProgressDialog("");
		// Confirms the waybill with the current trade id and number.
		RouteProofService.getInstance().confirmWaybill(tradeId, tradeNumber,
				new FinishShipmentMsgCallback(this, this));
	}

	/**
	 * 继续购买担保服务
	 */
	private View.OnClickListener guaranteeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The amount is String.valueOf(guaranteeFee), e.g. 20.0 becomes "20.0". Returning OK
			// under REQUEST_REFRESH reloads the detail.
			Intent intent = new Intent(WayBillDetailActivity.this, TradePayActivity.class);
			intent.putExtra("tradeid", tradeId);
			intent.putExtra("tradenumber", tradeNumber);
			intent.putExtra("totalamount", String.valueOf(guaranteeFee));
			startActivityForResult(intent, REQUEST_REFRESH);
		}
	};

	@Override
	public void onPhoneNumberResult(int resultCode, String recordType, String msg,
				  String callNumberValue, String countTime, String phoneType) {
		// Keeps the number and dials it whatever the result code.
		callNumber = callNumberValue;
		CallLogUtil.dial(callNumberValue);
	}

}
