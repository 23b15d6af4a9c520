/*
 * Shows the finishing step of a trade: the driver rates the other party, adds a comment and
 * confirms that unloading is done, over a Baidu map that can also show the trip's track. onCreate
 * reads the trade id and number from the intent, builds the views, requests the trade detail and
 * starts GPSService. Responses come back through requestCallback (HttpRequestSender calls) or
 * requestListener (RequestHelper calls), told apart by an integer request code. The static entry
 * points let the package's listener classes reach private members. The serviceMode and canAnimate
 * flags decide whether a tap toggles the sliding body panel or dials customer service.
 */
package com.bradeno.tradedriver.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.nineoldandroids.animation.ObjectAnimator;
import com.bradeno.imagefetcher.ImageFetcher;
import com.bradeno.baselib.utils.AppUtil;
import tf56.tradedriver.util.LoadingDialog;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.service.GPSService;
import com.bradeno.tradedriver.common.storage.AccountManager;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.util.CoordinateUtil;
import com.bradeno.tradedriver.common.util.DensityUtil;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.common.view.CircleImageView;
import com.bradeno.tradedriver.http.HttpRequestSender;
import com.bradeno.tradedriver.http.RequestCallback;
import com.bradeno.tradedriver.http.RequestHelper;
import com.bradeno.tradedriver.http.RequestTask;
import com.bradeno.tradedriver.mytrade.helper.GoodsDetailOpener;
import com.cyvedex.project.uc.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class FinishGoodsActivity extends BaseActivity implements View.OnClickListener, OnGetGeoCoderResultListener {

    private static final int CODE_EIGHT = 8;
    private static final int CODE_ELEVEN = 11;
    private static final int CODE_FIVE = 5;
    private static final int CODE_FOUR = 4;
    private static final int CODE_NINE = 9;
    private static final int CODE_ONE = 1;
    private static final int CODE_SEVEN = 7;
    private static final int CODE_SIX = 6;
    private static final int CODE_TEN = 10;
    private static final int CODE_THREE = 3;
    private static final int CODE_TWELVE = 12;
    private static final int CODE_TWO = 2;
    private LinearLayout addressLayout;

    BaiduMap baiduMap;

    private LinearLayout bodyLayout;

    BitmapDescriptor currentLocationIcon;

    GeoCoder geoCoder;
    Handler handler;

    ImageFetcher imageTask;

    /**
     * Receives results of the httpRequest calls, tagged with codes 7 and 12.
     */
    protected RequestTask.RequestTaskListener requestListener;
    LatLng startLatLng;
    Polyline routeLine;

    /**
     * Receives results of the HttpRequestSender calls, tagged with codes 1, 2, 6 and 10.
     */
    private RequestCallback requestCallback;
    LatLng geoLatLng;
    private MapView mapView;

    /**
     * Gate for the panel animation: showPanel and hidePanel clear it when they start, and while it
     * is false toggleMode and the service-text tap do nothing.
     */
    boolean canAnimate;

    private TextView customerServiceText;

    TextView fromAddressText;

    BitmapDescriptor endMarkerIcon;
    EditText commentInput;
    private ImageView backIcon;
    /**
     * Read by toggleMode and onClick. True routes the service-text tap to a phone call and makes
     * toggleMode slide the panel open; false makes both slide it back.
     */
    boolean serviceMode;
    BitmapDescriptor startMarkerIcon;
    private Button submitButton;

    private UiSettings uiSettings;

    private LoadingDialog.CancelCallback loadingCallback;

    RatingBar scoreBar;
    protected LoadingDialog loadingHelper;

    TextView toAddressText;
    protected RequestHelper httpRequest;
    String startTime;
    String endTime;
    String tradeStatus;
    String partyMobile;
    String partyAvatar;
    private String tradeId;

    private String tradeNumber;
    CircleImageView partyIcon;

    TextView realNameText;
    boolean trackLoaded;
    String topPartyId;
    String commentText;
    /**
     * Starts empty and is not filled by any method in this class.
     */
    List<LatLng> latLngList;
    String fromAddress;
    String toAddress;

    String province;
    String city;
    String region;
    String topPartyName;
    private TextView titleText;

    /**
     * Integer rating read from scoreBar at submit time. It stays 0 until the first submit.
     */
    int score;

    String detailAddress;
    String tradeTag;

    private LinearLayout animationLayout;

    /**
     * Sets every text field to "" rather than null, so later string concatenation and parameter
     * building work before any response arrives. Creates the marker bitmaps that onDestroy
     * recycles and hands this activity to each listener object.
     */
    public FinishGoodsActivity() {
        this.canAnimate = true;
        this.serviceMode = true;
        this.httpRequest = new RequestHelper();
        this.loadingHelper = new LoadingDialog();
        this.latLngList = new ArrayList<>();
        this.startTime = "";
        this.endTime = "";
        this.tradeStatus = "";
        this.province = "";
        this.city = "";
        this.region = "";
        this.detailAddress = "";
        this.topPartyName = "";
        this.fromAddress = "";
        this.toAddress = "";
        this.trackLoaded = false;
        this.partyMobile = "";
        this.topPartyId = "";
        this.partyAvatar = "";
        this.score = 0;
        this.commentText = "";
        this.startMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.qidian);
        this.endMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.zhongdian);
        this.currentLocationIcon = BitmapDescriptorFactory.fromResource(R.drawable.current_location);
        this.geoCoder = null;
        this.loadingCallback = new LoadingCancelListener(this);
        this.requestCallback = new FinishRequestCallback(this);
        this.handler = new FinishHandler(this);
        this.requestListener = new GoodsTaskCallback(this);
    }

    // Entry points for the listener classes of this package.
    static String appendFromAddress(FinishGoodsActivity activity, Object value) {
        // String concatenation turns value into text, so appending to the initial "" yields just
        // that value, and a null value appends "null".
        return activity.fromAddress = activity.fromAddress + value;
    }

    /**
     * Lets the package's listener classes send the evaluation request (code 10) without direct
     * access to the private method.
     */
    static void requestScore(FinishGoodsActivity activity, int score, String comment) {
        activity.submitScore(score, comment);
    }

    static String appendToAddress(FinishGoodsActivity activity, Object value) {
        return activity.toAddress = activity.toAddress + value;
    }

    static void requestTrack(FinishGoodsActivity activity, String dateStart, String dateEnd) {
        activity.loadTrack(dateStart, dateEnd);
    }

    /**
     * initViews must run first: it creates mapView, geoCoder and uiSettings, which onResume,
     * onDestroy and the mode toggles use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_goods);
        // Both extras are passed straight into the detail, unload and score requests, and a
        // missing extra becomes a null parameter value.
        this.tradeId = getIntent().getStringExtra("tradeid");
        this.tradeNumber = getIntent().getStringExtra("tradenumber");
        initViews();
        loadTradeDetail(this.tradeId, this.tradeNumber);
        startLocationService();
    }

    private void initViews() {
        this.mapView = (MapView) findView(R.id.map);
        this.customerServiceText = (TextView) findView(R.id.tv_custome_service);
        this.customerServiceText.setOnClickListener(this);
        this.backIcon = (ImageView) findView(R.id.iv_back);
        this.backIcon.setOnClickListener(this);
        this.addressLayout = (LinearLayout) findView(R.id.ll_address);
        this.fromAddressText = (TextView) findView(R.id.tv_from_address);
        this.toAddressText = (TextView) findView(R.id.tv_to_address);
        this.partyIcon = (CircleImageView) findView(R.id.partyicon);
        this.realNameText = (TextView) findView(R.id.tv_realname);
        this.scoreBar = (RatingBar) findView(R.id.ratingbar_score);
        this.commentInput = (EditText) findView(R.id.et_input);
        this.submitButton = (Button) findView(R.id.btn_submit);
        this.bodyLayout = (LinearLayout) findView(R.id.ll_body);
        this.animationLayout = (LinearLayout) findView(R.id.ll_anmation_height);
        this.titleText = (TextView) findView(R.id.tv_title);
        this.submitButton.setOnClickListener(this);
        this.scoreBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        this.commentInput.addTextChangedListener(new CommentTextWatcher(this));
        this.geoCoder = GeoCoder.newInstance();
        this.geoCoder.setOnGetGeoCodeResultListener(this);
        this.baiduMap = this.mapView.getMap();
        this.baiduMap.setOnMapClickListener(new MapClickListener(this));
        this.bodyLayout.setOnTouchListener(new BodyTouchListener(this));
        this.uiSettings = this.baiduMap.getUiSettings();
        // Map gestures start off because the screen opens in service mode; toggleMode switches
        // them on only while the panel is slid away.
        this.uiSettings.setZoomGesturesEnabled(false);
        this.uiSettings.setScrollGesturesEnabled(false);
        // The stored position is "latitude-longitude". For "30.25-120.16", split gives latitude
        // 30.25 and longitude 120.16.
        String positionString = PrefKeys.getString("baidu_latlng", null);
        String[] sourceStrArray = {"", ""};
        double latitude = 0.0d;
        double longitude = 0.0d;
        if (positionString != null) {
            String[] split = positionString.split("-");
            latitude = AppUtil.parseDouble(split[0]);
            longitude = AppUtil.parseDouble(split[1]);
        }
        // If either coordinate is zero, whether from a missing preference or a parsed zero,
        // startLatLng stays null.
        if (!(latitude == 0.0d || longitude == 0.0d)) {
            this.startLatLng = new LatLng(latitude, longitude);
        }
        this.imageTask = ImageFetcher.getInstance().with(this);
    }

    /**
     * Does nothing while an animation is running. Otherwise it either slides the panel away and
     * unlocks map gestures, or slides it back and locks them, swapping the title and service texts
     * to match.
     */
    final void toggleMode() {
        if (this.canAnimate) {
            if (this.serviceMode) {
                showPanel();
                this.uiSettings.setZoomGesturesEnabled(true);
                this.uiSettings.setScrollGesturesEnabled(true);
                this.titleText.setText("运输轨迹");
                this.customerServiceText.setText("完成");
                return;
            }
            hidePanel();
            this.uiSettings.setZoomGesturesEnabled(false);
            this.uiSettings.setScrollGesturesEnabled(false);
            this.titleText.setText("完成卸货");
            this.customerServiceText.setText("联系客服");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.tv_custome_service:
                // In service mode the same text view dials a phone number. Otherwise, while no
                // animation runs, it does what toggleMode's second branch does.
                if (this.serviceMode) {
                    GoodsDetailOpener.callPhone(this, "4000000000");
                    return;
                } else if (this.canAnimate) {
                    hidePanel();
                    this.uiSettings.setZoomGesturesEnabled(false);
                    this.uiSettings.setScrollGesturesEnabled(false);
                    this.titleText.setText("完成卸货");
                    this.customerServiceText.setText("联系客服");
                    return;
                } else {
                    return;
                }
            case R.id.btn_submit:
                if (this.scoreBar != null) {
                    // The cast drops the fraction, so a rating of 3.5 is sent as 3 and 0.5 becomes
                    // 0, which is refused with a toast.
                    this.score = (int) this.scoreBar.getRating();
                    if (this.score == 0) {
                        showToast("请对货主进行评分");
                        return;
                    }
                }
                // The comment is trimmed, so input made only of spaces is stored as "".
                if (this.commentInput != null) {
                    this.commentText = this.commentInput.getText().toString().trim();
                }
                putsendJsonObjIntime(537, new JSONObject());
                // The unload request goes out even if scoreBar is null, with the previous score.
                submitFinishUnload();
                return;
            default:
                return;
        }
    }

    private void showPanel() {
        // Moves the body down by the full height of animationLayout over 300 ms. With a height of
        // 600 px it travels from 0 to 600, uncovering the map.
        ObjectAnimator panelAnimator = ObjectAnimator.ofFloat(this.bodyLayout, "translationY", 0.0f, (float) this.animationLayout.getHeight());
        panelAnimator.setDuration(300);
        panelAnimator.start();
        this.canAnimate = false;
        panelAnimator.addListener(new ShowAnimationListener(this));
    }

    private void hidePanel() {
        // Mirror of showPanel: it animates from the animationLayout height back to 0 and also
        // blocks further toggles while it runs.
        ObjectAnimator panelAnimator = ObjectAnimator.ofFloat(this.bodyLayout, "translationY", (float) this.animationLayout.getHeight(), 0.0f);
        panelAnimator.setDuration(300);
        panelAnimator.start();
        this.canAnimate = false;
        panelAnimator.addListener(new HideAnimationListener(this));
    }

    /**
     * Builds a confirmation dialog that cannot be dismissed by Back or an outside touch, so the
     * driver must tap one of its two buttons. The second hint line is hidden and the tips text
     * gets 10 dp of side padding.
     */
    final void showFinishConfirmDialog() {
        Dialog dialog = new Dialog(this, R.style.pauseDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_confrm_reg, null);
        dialog.setContentView(view);
        TextView exitText = (TextView) view.findViewById(R.id.tv_false);
        TextView okText = (TextView) view.findViewById(R.id.tv_true);
        TextView tipsText = (TextView) view.findViewById(R.id.login_tips);
        ((TextView) view.findViewById(R.id.login_tips1)).setVisibility(View.GONE);
        tipsText.setText(getResources().getString(R.string.finish_unload_continue));
        tipsText.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(this, 10.0f);
        tipsText.setPadding(padding, 0, padding, 0);
        exitText.setText("取消");
        okText.setText("继续");
        okText.setTextColor(getResources().getColor(R.color.actionsheet_blue));
        exitText.setOnClickListener(new DismissDialogListener(this, dialog));
        okText.setOnClickListener(new ContinueClickListener(this, dialog));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog takes 90% of the display width, for example 972 px on a 1080 px screen.
        params.width = (int) (((double) display.getWidth()) * 0.9d);
        window.setAttributes(params);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView needs the host's resume, pause and destroy calls forwarded to it.
        this.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mapView.onDestroy();
        this.mapView = null;
        // Frees the marker bitmaps created in the constructor. geoCoder.destroy assumes initViews
        // has run.
        this.startMarkerIcon.recycle();
        this.endMarkerIcon.recycle();
        this.currentLocationIcon.recycle();
        this.geoCoder.destroy();
    }

    /**
     * Shows a toast and sends nothing when offline. Otherwise the track request (code 1) is sent
     * only when both dates are non-empty.
     */
    private void loadTrack(String dateStart, String dateEnd) {
        if (!DeviceUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.network_error));
        } else {
            this.loadingHelper.showWithListener(this, "加载数据中", this.loadingCallback);
            if (StringUtil.isNotEmpty(dateStart) && StringUtil.isNotEmpty(dateEnd)) {
                HttpRequestSender.sendRequest(ApiUrls.TRACK, 1, this.requestCallback, new BasicNameValuePair("app_stoken", UserSession.getToken()), new BasicNameValuePair("datasource", AccountManager.dataSource), new BasicNameValuePair("partyid", UserSession.getPartyId()), new BasicNameValuePair("datestart", dateStart), new BasicNameValuePair("callback", "jsonp"), new BasicNameValuePair("sourcecode", "0101010101"), new BasicNameValuePair("dateend", dateEnd));
            }
        }
    }

    /**
     * Code 2 request for the trade's details. Unlike the other loaders it does not check the
     * network before showing the loading dialog.
     */
    private void loadTradeDetail(String id, String number) {
        this.loadingHelper.showWithListener(this, "加载中...", this.loadingCallback);
        HttpRequestSender.sendRequest(ApiUrls.TRADE_DETAIL, 2, this.requestCallback, new BasicNameValuePair("datasource", AccountManager.dataSource), new BasicNameValuePair("callback", "jsonp"), new BasicNameValuePair("app_stoken", UserSession.getToken()), new BasicNameValuePair("sourcecode", "0101010101"), new BasicNameValuePair("tradeid", id), new BasicNameValuePair("tradenumber", number));
    }

    /**
     * Code 6 request for the given party's image.
     */
    final void loadAvatar(String partyId) {
        HttpRequestSender.sendRequest(ApiUrls.PARTY_IMAGE, 6, this.requestCallback, new BasicNameValuePair("datasource", AccountManager.dataSource), new BasicNameValuePair("callback", "jsonp"), new BasicNameValuePair("app_stoken", UserSession.getToken()), new BasicNameValuePair("sourcecode", "0101010101"), new BasicNameValuePair("partyid", partyId), new BasicNameValuePair("keyname", "真实头像"));
    }

    private void submitFinishUnload() {
        if (!DeviceUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.network_error));
        } else {
            this.loadingHelper.showWithListener(this, "加载数据中", this.loadingCallback);
            // Uses the "latLng" preference, not the "baidu_latlng" key that initViews reads. With
            // no stored value, both coordinates are sent as empty strings.
            String positionString = PrefKeys.getString("latLng", null);
            String[] sourceStrArray = {"", ""};
            if (positionString != null) {
                sourceStrArray = positionString.split("-");
            }
            BasicNameValuePair token_param = new BasicNameValuePair("app_stoken", UserSession.getToken());
            BasicNameValuePair datasource_param = new BasicNameValuePair("datasource", AccountManager.dataSource);
            BasicNameValuePair frompartyid_param = new BasicNameValuePair("frompartyid", this.topPartyId);
            BasicNameValuePair flag_param = new BasicNameValuePair("flag", "finishUnload");
            BasicNameValuePair callback_param = new BasicNameValuePair("callback", "jsonp");
            BasicNameValuePair sourcecode_param = new BasicNameValuePair("sourcecode", "0101010101");
            BasicNameValuePair tradeid_param = new BasicNameValuePair("tradeid", this.tradeId);
            BasicNameValuePair tradenumber_param = new BasicNameValuePair("tradenumber", this.tradeNumber);
            BasicNameValuePair latitude_param = new BasicNameValuePair("latitude", sourceStrArray[0]);
            BasicNameValuePair longitude_param = new BasicNameValuePair("longitude", sourceStrArray[1]);
            BasicNameValuePair imei_param = new BasicNameValuePair("imei", AppUtil.getImei(this));
            BasicNameValuePair mac_param = new BasicNameValuePair("mac", AppUtil.getMacAddress(this));
            // This call goes through RequestHelper with requestListener and code 7, not through
            // HttpRequestSender, so its response arrives at a different listener.
            this.httpRequest.setUrl(ApiUrls.TRADE_OPERATE);
            this.httpRequest.setMethod("GET");
            this.httpRequest.send(this.requestListener, 7, token_param, datasource_param, frompartyid_param, flag_param, callback_param, sourcecode_param, tradeid_param, tradenumber_param, latitude_param, longitude_param, imei_param, mac_param);
        }
    }

    /**
     * Sends the rating and comment (code 10) with the addresses built by the append helpers and
     * the current position from the "latLng" preference.
     */
    private void submitScore(int scoreValue, String comment) {
        String positionString = PrefKeys.getString("latLng", null);
        String[] sourceStrArray = {"", ""};
        if (positionString != null) {
            sourceStrArray = positionString.split("-");
        }
        // topPartyName is cut to its first 20 characters, so a 25-character name sends characters
        // 0 to 19.
        HttpRequestSender.sendRequest(ApiUrls.EVALUATE, 10, this.requestCallback, new BasicNameValuePair("datasource", AccountManager.dataSource), new BasicNameValuePair("sourcecode", "0101010101"), new BasicNameValuePair("app_stoken", UserSession.getToken()), new BasicNameValuePair("score", "" + scoreValue), new BasicNameValuePair("comment", comment), new BasicNameValuePair("tradeid", this.tradeId), new BasicNameValuePair("topartyid", this.topPartyId), new BasicNameValuePair("fromaddress", this.fromAddress), new BasicNameValuePair("toaddress", this.toAddress), new BasicNameValuePair("callback", "jsonp"), new BasicNameValuePair("topartyname", this.topPartyName.length() > 20 ? this.topPartyName.substring(0, 20) : this.topPartyName), new BasicNameValuePair("latitude", sourceStrArray[0]), new BasicNameValuePair("longitude", sourceStrArray[1]));
    }

    /**
     * Code 12 request for tracks in the trade's region. The city and region names lose one
     * trailing administrative-suffix character before sending.
     */
    final void loadRouteHistory(String dateStart, String dateEnd) {
        BasicNameValuePair token_param = new BasicNameValuePair("app_stoken", UserSession.getToken());
        BasicNameValuePair datasource_param = new BasicNameValuePair("datasource", AccountManager.dataSource);
        BasicNameValuePair partyid_param = new BasicNameValuePair("partyid", UserSession.getPartyId());
        BasicNameValuePair datestart_param = new BasicNameValuePair("datestart", dateStart);
        BasicNameValuePair callback_param = new BasicNameValuePair("callback", "jsonp");
        BasicNameValuePair sourcecode_param = new BasicNameValuePair("sourcecode", "0101010101");
        BasicNameValuePair dateend_param = new BasicNameValuePair("dateend", dateEnd);
        BasicNameValuePair province_param = new BasicNameValuePair("province", this.province);
        BasicNameValuePair city_param = new BasicNameValuePair("city", trimCitySuffix(this.city));
        BasicNameValuePair region_param = new BasicNameValuePair("region", trimDistrictSuffix(this.region));
        this.httpRequest.setUrl(ApiUrls.REGION_TRACK);
        this.httpRequest.setMethod("GET");
        this.httpRequest.send(this.requestListener, 12, token_param, datasource_param, partyid_param, datestart_param, callback_param, sourcecode_param, dateend_param, province_param, city_param, region_param);
    }

    private String trimCitySuffix(String source) {
        // Only one last character is removed, and only when it is one of the two listed
        // characters. An empty string is returned unchanged.
        return (source.endsWith("市") || source.endsWith("州")) ? source.substring(0, source.length() - 1) : source;
    }

    private String trimDistrictSuffix(String source) {
        // Same rule as trimCitySuffix, applied to the two district-level suffix characters.
        return (source.endsWith("县") || source.endsWith("区")) ? source.substring(0, source.length() - 1) : source;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null result or null location leaves geoLatLng at its previous value. Otherwise the
        // location is passed through CoordinateUtil.convert before it is stored.
        if (result != null && result.getLocation() != null) {
            this.geoLatLng = CoordinateUtil.convert(new LatLng(result.getLocation().latitude, result.getLocation().longitude));
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    }

    /**
     * Starts GPSService with the current party and operator ids and the uploadLocation action, and
     * is called once from onCreate.
     */
    private void startLocationService() {
        Intent locationIntent = new Intent(this, GPSService.class);
        locationIntent.putExtra("partyid", UserSession.getPartyId());
        locationIntent.putExtra("operatorid", UserSession.getOperatorId());
        locationIntent.putExtra("action", GPSService.Action.uploadLocation.toString());
        startService(locationIntent);
    }

}
