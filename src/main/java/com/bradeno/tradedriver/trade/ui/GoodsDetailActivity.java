/*
 * Shows the detail page for one goods source, named by the goodssourceid, onlycode and frompartyid
 * extras, and lets the driver view the publisher, call them or pay. onCreate binds the views and
 * then fires separate requests: the goods detail, the publisher's party info, the goods info and,
 * when no cached copy is in preferences, the user's permissions. Each callback stores its values
 * in fields and hands view updates to the shared handler. Click handling reads those fields
 * (ableCall, callTimes, hasPermission, payEnabled, paidTradeId) to choose a call or pay path, so
 * the choice depends on which responses have arrived. Errors from the info and right-check
 * requests share one message dialog.
 */
package com.bradeno.tradedriver.trade.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bradeno.imagefetcher.ImageFetcher;
import com.bradeno.imagefetcher.ImageFetcherManager;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import tf56.tradedriver.util.LoadingDialog;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.login.LoginHelper;
import com.bradeno.tradedriver.common.storage.AccountManager;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.common.view.CircleImageView;
import com.bradeno.tradedriver.common.view.XFlowLayout;
import com.bradeno.tradedriver.contact.listener.CallActionListener;
import com.bradeno.tradedriver.contact.ui.activity.CallActivity;
import com.bradeno.tradedriver.http.HttpRequestSender;
import com.bradeno.tradedriver.http.RequestCallback;
import com.bradeno.tradedriver.http.RequestHelper;
import com.bradeno.tradedriver.http.task.GoodsRequestTask;
import com.bradeno.tradedriver.mytrade.helper.GoodsDetailOpener;
import com.bradeno.tradedriver.mytrade.manager.TradeManager;
import com.bradeno.tradedriver.mytrade.ui.activity.TradePay;
import com.bradeno.tradedriver.trade.entity.PhoneBean;
import com.bradeno.tradedriver.trade.listener.TradeCallListener;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货源详情页面
 */
public class GoodsDetailActivity extends BaseActivity
    implements View.OnClickListener, CallActionListener, TradeCallListener {
    GeoCoder geoCoder = null;
    String fromCityCode = "";
    String tradeAmount = "";
    String deliverAmount = "";
    String goodEvaluationRate = "";
    String toCityCode = "";
    String fromAreaCode = "";
    String toAreaCode = "";
    String updateTime = "";
    int unusedInt = -1;
    /**
     * Set true by parsePermissions when yphsyxk is non-empty or the pay-permission check passes.
     * Nothing shown resets it, so it stays true for the life of the page once set.
     */
    boolean hasPermission = false;
    /**
     * Set only by the pay-permission check in parsePermissions. It gates the pay button: when
     * false, the button opens the verification dialog instead of paying.
     */
    private boolean payEnabled = false;
    /**
     * Number stored in preferences when the call icon is tapped. frompartyCallback fills it with
     * mobilephone first and uses telephone only while it is still empty.
     */
    String callPhoneNumber = "";
    String telephone = "";
    String partyName = "";
    /**
     * Raw totalcallcount string. It is parsed with AppUtil.parseInt when the call icon is
     * tapped.
     */
    String callTimes = "";
    String remark = "";
    private String goodsSourceId;   //货源ID
    private String onlyCode;
    private String fromPartyId; //发布人partyid
    private String cachedPartyId = "";
    private String cachedOnlyCode = "";
    /**
     * payedtradeid from the detail response. When non-empty the pay button is hidden, and the pay
     * click opens that trade instead of TradePay.
     */
    String paidTradeId = "";
    String goodsStatus = "";
    /**
     * When non-empty, the call icon opens this trade instead of starting a call.
     */
    String callTradeId = "";
    String inputDate = "";

    String goodsTypeCode;
    String rightCode;
    double latitude;
    double longitude;
    /**
     * False only when the party info returns identifycount exactly "0"; any other value, including
     * null, allows calling. While false, the call icon shows the unverified-publisher dialog.
     */
    boolean ableCall;
    /**
     * Carries the publisher party id into every GoodsDetailOpener call path. It is created in
     * onCreate before any click can use it.
     */
    PhoneBean phoneBean;

    private Button backButton;
    private TextView titleView;
    TextView fromCityView;
    TextView fromAreaView;
    TextView toCityView;
    TextView toAreaView;
    XFlowLayout descriptionLayout;
    TextView updateTimeView;
    private ImageView distanceIcon;
    private RelativeLayout driverMessageLayout;
    CircleImageView partyIcon;
    TextView driverNameView;
    private ImageView callIcon;
    TextView deliverGoodsNumView;
    TextView tradeGoodsNumView;
    TextView goodEvNumView;
    private TextView callTipView;
    Button payButton;
    RatingBar starRatingBar;
    RatingBar zuanRatingBar;
    RatingBar guanRatingBar;
    LinearLayout safePayLayout;
    LinearLayout perLayout;
    ImageFetcher imageLoader;

    private static final int REQUEST_CODE_CALL_RESULT_211 = 211;
    private static final int REQUEST_CODE_SECOND_222 = 222;
    private static final int REQUEST_CODE_RIGHT_CODE = 333;
    private static final int FLAG_TRADE = 1;
    private static final int FLAG_DELIVER = 2;
    private static final int FLAG_PERMISSION = 3;
    private static final int FLAG_GOOD_EV = 4;
    private static final int MSG_LOAD_ERROR = 10;
    private static final int MSG_DELIVER_AMOUNT = 11;
    private static final int MSG_TRADE_AMOUNT = 12;
    private static final int MSG_GOOD_EV_RATE = 13;
    private static final int MSG_14 = 14;
    private static final int MSG_15 = 15;
    private static final int MSG_16 = 16;
    private static final int REQUEST_CODE_CALL = 21;
    private static final int REQUEST_CODE_PAY = 22;
    private static final int REQUEST_CODE_18 = 18;
    private static final int REQUEST_CODE_19 = 19;
    private static final int CODE_100 = 100;
    private static final int CODE_101 = 101;
    private static final int CODE_102 = 102;
    private static final int CODE_99 = 99;
    private static final int CODE_98 = 98;
    private static final int REQUEST_CODE_GOODS_201 = 201;

    static int waybill1TextColor = R.color.waybilldetail_waybill_1_text;
    static int waybill2TextColor = R.color.waybilldetail_waybill_2_text;
    static int waybill3TextColor = R.color.waybilldetail_waybill_3_text;

    /**
     * One shared request object serves both the detail and permission requests. Its URL and method
     * are set right before each execute, because the two requests need different endpoints.
     */
    protected RequestHelper request = new RequestHelper();
    /**
     * One progress dialog is shared by the detail and party-info requests. Either callback
     * dismisses it, so the first response to arrive hides it.
     */
    protected LoadingDialog progressHelper = new LoadingDialog();

    //详情请求
    protected GoodsRequestTask detailCallback = new GoodsRequestTask() {
        @Override
        protected void processData(Object response) {
            // Dismiss first so the dialog closes on every exit below, including the early returns.
            progressHelper.dismiss();
            if (!(response instanceof JSONObject)) {
                showToast(GoodsDetailActivity.this.getString(R.string.network_error));
                // Signals the load failure to the handler after the toast, just as processFailure
                // does.
                handler.sendEmptyMessage(MSG_LOAD_ERROR);
                return;
            }

            JSONObject data = (JSONObject) response;
            String goodSource = JsonUtil.getString(data, "data");
            // An empty or missing "data" field means there is no goods source to show, so the page
            // closes rather than stay blank.
            if (!StringUtil.isNotEmpty(goodSource)) {
                showToast(getString(R.string.http_error));
                finish();
                return;
            }

            final JSONObject goodSourceObj = JsonUtil.parse(goodSource);
            // If "data" is present but not parseable JSON, the method returns quietly: no toast,
            // no finish, and the fields keep their defaults.
            if (goodSourceObj == null) {
                return;
            }
            remark = JsonUtil.getString(goodSourceObj, "remark");
            fromCityCode = JsonUtil.getString(goodSourceObj, "fromcitycode");
            toCityCode = JsonUtil.getString(goodSourceObj, "tocitycode");
            fromAreaCode = JsonUtil.getString(goodSourceObj, "fromareacode");
            toAreaCode = JsonUtil.getString(goodSourceObj, "toareacode");
            updateTime = JsonUtil.getString(goodSourceObj, "inputdate");
            // inputDate keeps its own copy because it is sent with the publisher-info intent and
            // the call-type analytics. updateTime is only for display.
            inputDate = updateTime;
            paidTradeId = JsonUtil.getString(goodSourceObj, "payedtradeid");

            // The string fields are assigned on the callback's thread, but the views are written
            // inside a Runnable posted to the handler. The handler is bound to the thread that
            // built this activity.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    fromCityView.setText(JsonUtil.getString(goodSourceObj, "fromcityname"));
                    toCityView.setText(JsonUtil.getString(goodSourceObj, "tocityname"));
                    if (StringUtil.isNotEmpty(updateTime)) {
                        updateTimeView.setText(updateTime);
                    }
                    // A paid trade hides the pay button. The pay click path still checks
                    // paidTradeId in case the button was tapped before this ran.
                    if (StringUtil.isNotEmpty(paidTradeId)) {
                        payButton.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override
        protected void processFailure(Throwable t, String errorMsg) {
            progressHelper.dismiss();
            showToast(GoodsDetailActivity.this.getString(R.string.http_error));
            handler.sendEmptyMessage(MSG_LOAD_ERROR);
        }

    };

    /**
     * Cancelling the loading dialog is treated as needing a login. It opens the login page and
     * closes this one, so backing out of a slow load also leaves the page.
     */
    private LoadingDialog.CancelCallback progressCallback = new LoadingDialog.CancelCallback() {
        @Override
        public void onCancel() { //跳转到登录页面
            LoginHelper.toLogin(GoodsDetailActivity.this);
            GoodsDetailActivity.this.finish();
        }
    };

    //车主请求
    protected RequestCallback frompartyCallback = new RequestCallback() {
        @Override
        public void onSuccess(final Object object) {
            progressHelper.dismiss();
            if (!(object instanceof JSONObject)) {
                return;
            }
            JSONObject jsonObject = (JSONObject) object;
            // The amounts are parsed first so their handler messages are queued before the name
            // update that is posted below.
            parseAmounts(jsonObject);
            telephone = JsonUtil.getString(jsonObject, "mobilephone");
            partyName = JsonUtil.getString(jsonObject, "partyname");
            if (StringUtil.isNotEmpty(telephone)) {
                callPhoneNumber = telephone;
            }
            String phone = JsonUtil.getString(jsonObject, "telephone");
            if (StringUtil.isNotEmpty(phone)) {
                // A landline is taken only when no mobile number was set. Example: mobilephone ""
                // and telephone "0571..." gives callPhoneNumber = "0571...". On a later refresh,
                // an earlier value is kept when mobilephone is empty.
                if (!StringUtil.isNotEmpty(callPhoneNumber)) {
                    callPhoneNumber = phone;
                }
            }
            // Replaced on every response. onActivityResult re-requests the party info after a
            // call, so the count reflects calls just made.
            callTimes = JsonUtil.getString(jsonObject, "totalcallcount");
            // Compared as a string: "0" means unverified, and any other result (empty, null, "2")
            // counts as verified.
            boolean isAbleCall = !"0".equals(JsonUtil.getString(jsonObject, "identifycount"));

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (StringUtil.isNotEmpty(partyName)) {
                        driverNameView.setText(partyName);
                    }
                }
            });
            ableCall = isAbleCall;
        }

        @Override
        public void onFailure(Throwable t, String errorMessage) {
            progressHelper.dismiss();
        }
    };

    /**
     * Built with no Looper, so it runs on the thread that created the activity. Each of the three
     * amount messages copies its field into its TextView. Other codes, such as MSG_LOAD_ERROR,
     * reach the default case.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DELIVER_AMOUNT:
                    deliverGoodsNumView.setText(deliverAmount);
                    break;
                case MSG_TRADE_AMOUNT:
                    tradeGoodsNumView.setText(tradeAmount);
                    break;
                case MSG_GOOD_EV_RATE:
                    goodEvNumView.setText(goodEvaluationRate);
                    break;
                default:
                    break;
            }
        }
    };

    //权限请求
    protected GoodsRequestTask permissionCallback = new GoodsRequestTask() {
        @Override
        protected void processData(Object object) {
            // Responses that are not JSON are ignored, and so are failures below, so the
            // permission flags stay as they were.
            if (object instanceof JSONObject) {
                JSONObject data = (JSONObject) object;
                parsePermissions(data);
                String dataStr = data.toString();
                // Caching the raw response means the next visit reads permissions from preferences
                // in loadPermissionInfo and skips this request.
                if (StringUtil.isNotEmpty(dataStr)) {
                    PrefKeys.putString("permissionInfo", dataStr);
                }
            }
        }

        @Override
        protected void processFailure(Throwable t, String errorMsg) {

        }
    };

    RequestCallback infoCallback = new RequestCallback() {
        @Override
        public void onSuccess(final Object object) {
            if (object instanceof JSONObject) {
                final JSONObject data = (JSONObject) object;
                // optInt gives 0 when errcode is missing, so a response without it is treated as
                // success and shows nothing.
                int errcode = data.optInt("errcode");
                String msg = data.optString("msg");

                if (errcode != 0) {
                    String errmsg = data.optString("errmsg");
                    // msg is preferred over errmsg. If both are empty, no dialog appears whatever
                    // the code.
                    final String message = StringUtil.isNotEmpty(msg) ? msg : errmsg;
                    if (StringUtil.isNotEmpty(message)) {
                        switch (errcode) {
                            case 999:
                                // 异常信息处理
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showMessageDialog(message);
                                    }
                                }, 0);
                                break;
                            // Only this code also closes the page, once its dialog is
                            // dismissed.
                            case CODE_98:
                                // 异常信息处理
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showMessageDialog(message);
                                        // showMessageDialog has just assigned messagedialog, so
                                        // the listener attaches to the dialog now on screen. That
                                        // dialog cannot be cancelled, so only its confirm button
                                        // triggers the dismiss that closes the page.
                                        messagedialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                GoodsDetailActivity.this.finish();
                                            }
                                        });
                                    }
                                }, 0);
                                break;
                            case CODE_99:
                                // 异常信息处理
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showMessageDialog(message);
                                    }
                                }, 0);
                                break;
                            case CODE_100:
                                // 异常信息处理
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showMessageDialog(message);
                                    }
                                }, 0);
                                break;
                            case CODE_101:
                                // 异常信息处理
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showMessageDialog(message);
                                    }
                                }, 0);
                                break;
                            case CODE_102:
                                // 异常信息处理
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showMessageDialog(message);
                                    }
                                }, 0);
                                break;
                            default:
                                // 异常信息处理
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showMessageDialog(message);
                                    }
                                }, 0);
                                break;
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(Throwable t, String errorMessage) {
            // Neither request that uses this callback shows the progress dialog. The dismiss here
            // only matters if a detail or party-info load is still showing it.
            progressHelper.dismiss();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        Intent intent = getIntent();
        goodsSourceId = intent.getStringExtra("goodssourceid");
        onlyCode = intent.getStringExtra("onlycode");
        fromPartyId = intent.getStringExtra("frompartyid");
        phoneBean = new PhoneBean();
        // PhoneBean keeps its own default party id when the extra is empty.
        if (StringUtil.isNotEmpty(fromPartyId)){
            phoneBean.setFrompartyid(fromPartyId);
        }

        // The listener body is empty, so this request causes nothing visible on this page.
        TradeManager.getInstance().requestPartyLevel(fromPartyId, new TradeManager.OnPartyLevelStatusChangedListener(this) {
            @Override
            public void onPartyLevelStatusChanged(boolean success, int statusCode, String statusMessage, String[] data) {
            }
        });
        // The views must be bound before the requests start, because their callbacks post updates
        // that write to these views.
        initViews();
        requestGoodsDetail(goodsSourceId, onlyCode);
        requestPartyInfo(fromPartyId);
        geoCoder = GeoCoder.newInstance();
        // Stores the coordinates of a forward-geocode result. Results with no location leave the
        // previous latitude and longitude in place.
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result != null && result.getLocation() != null) {
                    latitude = result.getLocation().latitude;
                    longitude = result.getLocation().longitude;
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            }
        });

        loadPermissionInfo();
        requestGoodsInfo();
    }

    /**
     * Reads the permission response cached by permissionCallback. Only when nothing is cached does
     * it go to the network.
     */
    private void loadPermissionInfo(){
        String permissionInfo = PrefKeys.getString("permissionInfo", null);
        if (!TextUtils.isEmpty(permissionInfo)) {
            try {
                JSONObject data = new JSONObject(permissionInfo);
                parsePermissions(data);
            } catch (JSONException exception) {

            }
        } else {
            requestPermissionInfo();
        }
    }

    private void initViews() {
        perLayout = (LinearLayout) findView(R.id.ll_per);
        backButton = (Button) findView(R.id.button_back);
        // The back button shows only its background, so its text is cleared.
        backButton.setText("");
        backButton.setOnClickListener(this);
        titleView = (TextView) findView(R.id.textview_title);
        titleView.setText("货源详情");
        titleView.setTextColor(Color.BLACK);
        fromCityView = (TextView) findView(R.id.tv_from_city);
        fromAreaView = (TextView) findView(R.id.tv_from_area);
        toCityView = (TextView) findView(R.id.tv_to_city);
        toAreaView = (TextView) findView(R.id.tv_to_area);
        descriptionLayout = (XFlowLayout) findView(R.id.ll_descriptions);
        updateTimeView = (TextView) findView(R.id.tv_update_time);
        distanceIcon = (ImageView) findView(R.id.iv_distance);
        driverMessageLayout = (RelativeLayout) findView(R.id.rl_driver_message);
        partyIcon = (CircleImageView) findView(R.id.partyicon);
        driverNameView = (TextView) findView(R.id.driver_name);
        callIcon = (ImageView) findView(R.id.iv_call);
        deliverGoodsNumView = (TextView) findView(R.id.tv_deliver_goods_num);
        tradeGoodsNumView = (TextView) findView(R.id.tv_trade_goods_num);
        goodEvNumView = (TextView) findView(R.id.tv_good_ev_num);
        callTipView = (TextView) findView(R.id.tv_call_tip);
        payButton = (Button) findView(R.id.btn_pay);

        backButton.setOnClickListener(this);
        distanceIcon.setOnClickListener(this);
        driverMessageLayout.setOnClickListener(this);
        callIcon.setOnClickListener(this);
        callTipView.setOnClickListener(this);
        payButton.setOnClickListener(this);

        starRatingBar = (RatingBar) findView(R.id.ratingbar_star);
        zuanRatingBar = (RatingBar) findView(R.id.ratingbar_zuan);
        guanRatingBar = (RatingBar) findView(R.id.ratingbar_guan);
        safePayLayout = (LinearLayout) findView(R.id.ll_safe_pay);
        imageLoader = ImageFetcherManager.getInstance().getFetcher(this);
    }


    /**
     * Offline, only a toast appears and no progress dialog. Online, the dialog is shown, but the
     * request is sent only when both ids are non-empty.
     */
    private void requestGoodsDetail(String goodssourceid, String onlycode) {
        if (!DeviceUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.network_error));
        } else {
            progressHelper.showWithListener(this, "加载数据中", progressCallback);
            if (StringUtil.isNotEmpty(goodssourceid) && StringUtil.isNotEmpty(onlycode)) {
                BasicNameValuePair p1 = new BasicNameValuePair("app_stoken", UserSession.getAppToken());
                BasicNameValuePair p2 = new BasicNameValuePair("datasource", AccountManager.DATASOURCE);
                BasicNameValuePair p3 = new BasicNameValuePair("goodssourceid", goodssourceid);
                BasicNameValuePair p4 = new BasicNameValuePair("onlycode", onlycode);
                BasicNameValuePair p5 = new BasicNameValuePair("callback", "jsonp");
                // Fixed parameter values are passed as the server expects them; the request layer
                // handles the response.
                BasicNameValuePair p6 = new BasicNameValuePair("sourcecode", "0101010101");
                request.setUrl(ApiUrls.GOODS_DETAIL);
                request.setMethod("GET");
                request.execute(detailCallback, 1, p1, p2, p3, p4, p5, p6);
            }
        }
    }

    /**
     * Unlike requestGoodsDetail, the progress dialog is shown only when there is a party id to
     * request.
     */
    private void requestPartyInfo(String partyid) {
        if (!DeviceUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.network_error));
        } else {
            if (StringUtil.isNotEmpty(partyid)) {
                progressHelper.showWithListener(this, "加载数据中", progressCallback);
                BasicNameValuePair p1 = new BasicNameValuePair("app_stoken", UserSession.getAppToken());
                BasicNameValuePair p2 = new BasicNameValuePair("datasource", AccountManager.DATASOURCE);
                BasicNameValuePair p3 = new BasicNameValuePair("frompartyid", partyid);
                BasicNameValuePair p4 = new BasicNameValuePair("callback", "jsonp");
                HttpRequestSender.send(ApiUrls.PARTY_INFO, FLAG_DELIVER, frompartyCallback, p1, p2, p3, p4);
            }
        }
    }

    /**
     * Each of the three amounts follows the same pattern: a non-null key overwrites the field, and
     * a non-empty field queues its handler message. Example: amounts {"tradeamount":"12"} sets
     * tradeAmount to "12" and sends MSG_TRADE_AMOUNT. The other two keep their earlier values and
     * are re-sent only if those are non-empty.
     */
    private void parseAmounts(JSONObject data) {
        if(!data.isNull("amounts")){
            String amounts = JsonUtil.getString(data, "amounts");
            if (StringUtil.isNotEmpty(amounts)) {
                // "amounts" comes as a nested JSON string, so it is parsed a second time. If that
                // parse fails, nothing is updated.
                JSONObject subData = JsonUtil.parse(amounts);
                if (subData != null) {

                    if(!subData.isNull("tradeamount")){
                        tradeAmount = JsonUtil.getString(subData, "tradeamount");
                    }
                    if(StringUtil.isNotEmpty(tradeAmount)){
                        handler.sendEmptyMessage(MSG_TRADE_AMOUNT);
                    }

                    if(!subData.isNull("deliveramount")) {
                        deliverAmount = JsonUtil.getString(subData, "deliveramount");
                    }
                    if(StringUtil.isNotEmpty(deliverAmount)){
                        handler.sendEmptyMessage(MSG_DELIVER_AMOUNT);
                    }

                    if(!subData.isNull("goodevaluationsrate")) {
                        goodEvaluationRate = JsonUtil.getString(subData, "goodevaluationsrate");
                    }
                    if(StringUtil.isNotEmpty(goodEvaluationRate)){
                        handler.sendEmptyMessage(MSG_GOOD_EV_RATE);
                    }
                }
            }
        }
    }

    /**
     * Reached only from loadPermissionInfo when no cache exists. When offline it shows the
     * http_error text, not network_error.
     */
    private void requestPermissionInfo() {
        if (!DeviceUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.http_error));
        } else {
            BasicNameValuePair p1 = new BasicNameValuePair("partyid", UserSession.getPartyId());
            BasicNameValuePair p2 = new BasicNameValuePair("datasource", AccountManager.DATASOURCE);
            BasicNameValuePair p3 = new BasicNameValuePair("callback", "jsonp");
            BasicNameValuePair token = new BasicNameValuePair("app_stoken", UserSession.getAppToken());

            request.setUrl(ApiUrls.PERMISSION_INFO);
            request.setMethod("GET");
            request.execute(permissionCallback, FLAG_PERMISSION, p1, p2, p3, token);
        }
    }

    /**
     * The two checks are independent. yphsyxk alone grants calling permission only, while the pay
     * check grants both calling and paying. Neither clears a flag that is already set.
     */
    private void parsePermissions(JSONObject data) {
        String yphsyxk = JsonUtil.getString(data, "yphsyxk");
        if (StringUtil.isNotEmpty(yphsyxk)) {
            hasPermission = true;
        }

        if (GoodsDetailOpener.hasPayPermission(data)) {
            hasPermission = true;
            payEnabled = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_distance:
                MobclickAgent.onEvent(this, "goodsCountMileage");
                // The right check goes through infoCallback, so a non-zero errcode with a message
                // shows that message in the shared dialog.
                checkRightCode("523");
                putsendJsonObjDelay(544, new JSONObject());
                break;

            // Opens the publisher profile with the call state taken from the current fields. If
            // the party info has not yet returned, ableCall is false and telephone is empty.
            case R.id.rl_driver_message:
                //查看货主信息
                putsendJsonObjDelay(545, new JSONObject());

                Intent intent = new Intent();
                intent.putExtra("partyid", fromPartyId);
                intent.putExtra("isAbleCall", ableCall);
                intent.putExtra("telephone",telephone);
                intent.putExtra("goodssourceid",goodsSourceId);
                intent.putExtra("inputdate",inputDate);
                intent.setClass(this, PartyInfoDetailActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_call:

                // A fast repeat tap skips the whole branch, including the preference writes below.
                if (!AppUtil.isFastDoubleClick()) {
                    if (StringUtil.isNotEmpty(callTradeId)) {
                        GoodsDetailOpener.openTrade(this, callTradeId);
                    } else {
                        // The call path is chosen by three checks. Unverified leads to a warning.
                        // Calls already made (callTimes above 0) lead to a direct call with
                        // permission, or call type 1 without it. No calls lead to call type 2 with
                        // permission, or the pay dialog without it. Example: callTimes "3" and
                        // hasPermission false gives callWithType(..., 1, ...).
                        if (ableCall) {
                            if (AppUtil.parseInt(callTimes) > 0) {
                                if (hasPermission) {
                                    GoodsDetailOpener.callDirectly(this, phoneBean, this,false);
                                } else {
                                    GoodsDetailOpener.callWithType(this, phoneBean, 1, this,false);
                                }
                            } else {
                                if (hasPermission) {
                                    GoodsDetailOpener.callWithType(this, phoneBean, 2, this,false);
                                } else {
                                    GoodsDetailOpener.showPayDialog(this, this);
                                }
                            }
                        } else {
                            showUnverifiedDialog();
                        }
                    }
                    // This runs after whichever call path was taken. The three keys are written
                    // together only when all three values are non-empty; otherwise all three are
                    // set to null, so stale values from an earlier page are not left behind.
                    if (StringUtil.isNotEmpty(goodsSourceId)
                            && StringUtil.isNotEmpty(fromPartyId) && StringUtil.isNotEmpty(callPhoneNumber)) {
                        PrefKeys.putString("tplpartyid",
                                fromPartyId);
                        PrefKeys.putString("callPhoneNumber",
                                callPhoneNumber);
                        PrefKeys.putString("goodsSourceIdForPhone",
                                goodsSourceId);
                    } else {
                        PrefKeys.putString("tplpartyid",
                                null);
                        PrefKeys.putString("callPhoneNumber",
                                null);
                        PrefKeys.putString("goodsSourceIdForPhone",
                                null);
                    }
                }
                break;

            case R.id.tv_call_tip:
                showCallTipDialog(GoodsDetailActivity.this);
                break;

            case R.id.btn_pay:
                putsendJsonObjIntime(547, new JSONObject());

                //支付
                MobclickAgent.onEvent(this, "goodsDetailPayClick");
                // Paying needs payEnabled. Within it, an existing paid trade opens that trade
                // instead of starting a new payment.
                if (payEnabled) {
                    if (StringUtil.isNotEmpty(paidTradeId)) {
                        GoodsDetailOpener.openTrade(GoodsDetailActivity.this, paidTradeId);
                    } else {
                        Intent intent2 = new Intent();
                        intent2.setClass(this, TradePay.class);
                        intent2.putExtra("goodssourceid", goodsSourceId);
                        intent2.putExtra("isinitailor", false);
                        startActivity(intent2);
                        // TradePay is started without a request code, and this page then closes,
                        // so returning from payment does not come back here.
                        finish();
                    }

                } else {
                    showPayVerifyDialog();
                }
                break;

            case R.id.button_back:
                finish();
                break;

        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so only its two buttons close
     * it.
     */
    private void showCallTipDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.pauseDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        View view = LayoutInflater.from(context).inflate(R.layout.alert_confrm_reg, null);
        dialog.setContentView(view);

        TextView loginTips = (TextView)view.findViewById(R.id.login_tips);
        TextView loginTips1 = (TextView)view.findViewById(R.id.login_tips1);
        TextView tvFalse = (TextView)view.findViewById(R.id.tv_false);
        TextView tvTrue = (TextView)view.findViewById(R.id.tv_true);

        loginTips.setText(getResources().getString(R.string.login_kefu_msg));
        loginTips1.setText(getResources().getString(R.string.login_kefu_msg1));
        tvFalse.setText(getResources().getString(R.string.btn_cancel));
        tvTrue.setText(getResources().getString(R.string.login_call));

        tvFalse.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvTrue.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ACTION_DIAL only opens the dialer with the support number filled in. The user
                // still places the call, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL
                        , Uri.parse("tel:"+getResources().getString(R.string.login_kefu_no)));
                startActivity(callIntent);
            }
        });

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 获取屏幕尺寸
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog is sized to 90% of the display width. getWidth is in pixels and the cast
        // truncates, so a 1080-pixel screen gives 972.
        p.width = (int)(d.getWidth() * 0.9);
        dialogWindow.setAttributes(p); // 设置生效
        dialog.show();
    }

    /**
     * Both buttons only dismiss the dialog. Unlike the other dialogs, back or an outside touch can
     * also close it.
     */
    private void showPayVerifyDialog() {
        final Dialog dialog = new Dialog(this, R.style.pauseDialog);
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.alert_confrm_window, null);
        dialog.setContentView(view);
        TextView tvTrue = (TextView) view.findViewById(R.id.tv_true);
        TextView tvFalse = (TextView) view.findViewById(R.id.tv_false);
        TextView content1 = (TextView) view.findViewById(R.id.content1);
        TextView content2 = (TextView) view.findViewById(R.id.content2);
        content1.setText("您尚未会员认证，无法支付信息费");
        content2.setVisibility(View.GONE);
        tvTrue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvFalse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 对话框窗口大小设置
        // 获取屏幕尺寸
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int)(d.getWidth() * 0.9);
        dialogWindow.setAttributes(p); // 设置生效
        dialog.show();
    }

    @Override
    public void onNeedLogin() {
        LoginHelper.toLogin(GoodsDetailActivity.this);
    }

    @Override
    public void onCallInfo(String partyid, String telephone, String callpartyid, String goodssourceid, String inputdate){

    }

    @Override
    public void onModuleEvent(int modulecode, String ext1, String ext2, String ext3, String ext4, String ext5) {

    }

    /**
     * Called back from GoodsDetailOpener with the callee's details. The call screen is started for
     * a result so that onActivityResult can refresh the call count afterwards.
     */
    @Override
    public void startCall(String toPhone, String toPartyId, String toOperatorId, String toTrueName) {
        Intent intent = new Intent();
        intent.putExtra("callee", toPhone);
        intent.putExtra("topartyid", toPartyId);
        intent.putExtra("tooperatorid", toOperatorId);
        intent.putExtra("name", toTrueName);
        intent.setClass(GoodsDetailActivity.this, CallActivity.class);
        startActivityForResult(intent, REQUEST_CODE_CALL);
    }

    @Override
    public void onCallTypeSelected(boolean free) {
        //添加参数
        JSONObject ext = new JSONObject();
        if (free){
            JsonUtil.put(ext,"phonetype","freecall");
        }else {
            JsonUtil.put(ext,"phonetype","normalcall");
        }
        JsonUtil.put(ext,"goodssourceid",goodsSourceId);
        JsonUtil.put(ext,"inputdate",inputDate);
        putsendJsonObjDelay(546, ext);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the call screen, with any result code, re-requests the party info to
        // refresh callTimes and the amounts.
        if (REQUEST_CODE_CALL == requestCode) {
            requestPartyInfo(fromPartyId);
        } else if (REQUEST_CODE_PAY == requestCode && resultCode == 2) {
            finish();
        } else if (REQUEST_CODE_PAY == requestCode && resultCode == Activity.RESULT_OK
                && data != null) {
            GoodsDetailOpener.openTradeDetail(this, data.getStringExtra("tradeid"),
                    data.getStringExtra("tradenumber"));
        }
    }

    /**
     * Shared by showMessageDialog and showUnverifiedDialog. Each call replaces it, so the field
     * refers only to the most recently built dialog.
     */
    Dialog messagedialog;

    /**
     * Builds a new dialog on every call. Repeated errors stack dialogs, and only the newest one is
     * reachable through messagedialog.
     */
    private void showMessageDialog(String message) {
        messagedialog = new Dialog(this, R.style.pauseDialog);
        messagedialog.setCanceledOnTouchOutside(false);
        messagedialog.setCancelable(false);

        View view = LayoutInflater.from(this).inflate(R.layout.publish_goods_dialog, null);
        messagedialog.setContentView(view);
        TextView contentTxt = (TextView) view.findViewById(R.id.login_tip);
        TextView tvTrue = (TextView) view.findViewById(R.id.make_sure);

        contentTxt.setText(message);

        tvTrue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                messagedialog.dismiss();
            }
        });

        Window dialogWindow = messagedialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 对话框窗口大小设置
        // 获取屏幕尺寸
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Message dialogs use 80% of the display width, narrower than the 90% used by the call-tip
        // and pay-verify dialogs.
        p.width = (int)(d.getWidth() * 0.8);
        dialogWindow.setAttributes(p); // 设置生效
        messagedialog.show();
    }

    /**
     * Sent from onCreate with no network check and no progress dialog. Its only visible effect
     * comes through infoCallback on a non-zero errcode.
     */
    private void requestGoodsInfo() {
        BasicNameValuePair p1 = new BasicNameValuePair("datasource", AccountManager.DATASOURCE);
        BasicNameValuePair p2 = new BasicNameValuePair("app_stoken", UserSession.getAppToken());
        BasicNameValuePair callback = new BasicNameValuePair("callback", "jsonp");
        HttpRequestSender.send(ApiUrls.GOODS_INFO, REQUEST_CODE_GOODS_201,
                infoCallback, p1, p2, callback);
    }

    /**
     * Shares infoCallback with requestGoodsInfo. A failed right check appears as the same error
     * dialog, and code 98 also closes the page.
     */
    private void checkRightCode(String rightCode) {
        BasicNameValuePair p1 = new BasicNameValuePair("datasource", AccountManager.DATASOURCE);
        BasicNameValuePair p2 = new BasicNameValuePair("app_stoken", UserSession.getAppToken());
        BasicNameValuePair p3 = new BasicNameValuePair("rightcode", rightCode);
        BasicNameValuePair callback = new BasicNameValuePair("callback", "jsonp");
        HttpRequestSender.send(ApiUrls.CHECK_RIGHT, REQUEST_CODE_RIGHT_CODE,
                infoCallback, p1, p2, p3, callback);
    }

    /**
     * It reuses the message dialog layout and shows its extra question line. Only outside touches
     * are blocked, so back can still close it.
     */
    private void showUnverifiedDialog() {
        messagedialog = new Dialog(this, R.style.pauseDialog);
        messagedialog.setCanceledOnTouchOutside(false);

        View view = LayoutInflater.from(this).inflate(R.layout.publish_goods_dialog, null);
        messagedialog.setContentView(view);
        TextView contentTxt = (TextView) view.findViewById(R.id.login_tip);
        TextView question = (TextView) view.findViewById(R.id.question);
        question.setVisibility(View.VISIBLE);
        TextView tvTrue = (TextView) view.findViewById(R.id.make_sure);

        // Shown when the party info reported identifycount "0", warning the driver before any call
        // is placed.
        contentTxt.setText("该货主未认证");
        question.setText("请谨慎交易,以免上当受骗!");

        tvTrue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                messagedialog.dismiss();
            }
        });

        Window dialogWindow = messagedialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 对话框窗口大小设置
        // 获取屏幕尺寸
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int)(d.getWidth() * 0.8);
        dialogWindow.setAttributes(p); // 设置生效
        messagedialog.show();
    }
}
