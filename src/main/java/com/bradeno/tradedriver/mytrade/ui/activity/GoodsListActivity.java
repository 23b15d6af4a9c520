/*
 * Shows a pull-to-refresh list of freight goods and lets the driver narrow it by origin,
 * destination and vehicle type. onCreate looks up the views, restores the origin from the saved
 * GPS address, hands the initial filter to the GoodsRequester singleton and starts the config,
 * goods-list, GPS-upload and trial-status work. Each filter screen reports back through
 * onActivityResult. It parses the dash-separated result into the from, to or car fields, passes
 * them to GoodsRequester and ends in handleAddressResult, which either opens jumpTarget or shows
 * the loading dialog and starts a search. The scroll listener and refreshGoodsList share the
 * loading flag and pageIndex, and between them they gate and reset paging.
 */
package com.bradeno.tradedriver.mytrade.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.baselib.http.ApiStringCallback;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import tf56.tradedriver.util.LoadingDialog;
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.db.FollowDao;
import com.bradeno.tradedriver.common.entity.AddressConfig;
import com.bradeno.tradedriver.common.entity.AreaInfo;
import com.bradeno.tradedriver.common.entity.AttentionLine;
import com.bradeno.tradedriver.common.helper.LocationHelper;
import com.bradeno.tradedriver.common.helper.LoginHelper;
import com.bradeno.tradedriver.common.service.GPSService;
import com.bradeno.tradedriver.common.store.AccountManager;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.common.view.MyListView;
import com.bradeno.tradedriver.contact.listener.CallActionListener;
import com.bradeno.tradedriver.contact.ui.activity.CallActivity;
import com.bradeno.tradedriver.mytrade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.mytrade.request.GoodsCache;
import com.bradeno.tradedriver.mytrade.request.GoodsConfigRequester;
import com.bradeno.tradedriver.mytrade.request.GoodsRequester;
import com.bradeno.tradedriver.mytrade.ui.adapter.GoodsListAdapter;
import com.bradeno.tradedriver.mytrade.utils.GoodsDetailOpener;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the CallActionListener for call events. initViews gives this activity to the list
 * adapter, so saveCallInfo, startCallActivity and sendCallType are called on this instance.
 */
public class GoodsListActivity extends BaseActivity implements View.OnClickListener, CallActionListener {

    private static final int UNUSED_REQUEST_CODE = 103;

    private static final int VALUE_THREE = 3;

    private static final int VALUE_FOUR = 4;

    private Button btnBack = null;

    private TextView tvTitle = null;

    MyListView lvGoodsList = null;

    GoodsListAdapter mAdapter = null;

    private TextView tvHint = null;

    LinearLayout llNoGoods = null;

    int goodsPage = 0;

    /**
     * Created eagerly and shared by every search path. showLoadingDialog, the three
     * onActivityResult branches and hideLoadingDialog all show or dismiss this one instance.
     */
    protected LoadingDialog loadingDialog = new LoadingDialog();

    LinearLayout llCollectOld = null;

    /**
     * Holds the string "true" or "false". Every reader compares it with "true".equals, so any
     * other value counts as not valid.
     */
    private String trialValid = "false";

    /**
     * Current origin filter, where an empty string means no limit at that level. Filled by
     * parseGpsAddress at start and by the origin picker (request code 500).
     */
    String fromProvince = "";
    String fromCity = "";
    String fromRegion = "";

    /**
     * Current destination filter, filled by the destination picker (request code 501). It stays
     * empty when the label reads 全国.
     */
    String toProvince = "";
    String toCity = "";
    String toRegion = "";

    /**
     * Vehicle filter from CarConfigActivity (request code 502). A "不限" or "NULL" part of the
     * result is stored as an empty string.
     */
    String carLength = "";
    String carStruct = "";

    /**
     * Reset to this same literal before each new search in onActivityResult. requestFindGoods
     * passes it to findGoods.
     */
    String searchKeyword = "文字";

    /**
     * Offset of the next page to fetch. The scroll listener adds 10 per page and a successful
     * refreshGoodsList resets it to 0, so after two extra pages it is 20.
     */
    int pageIndex = 0;

    private LinearLayout llRealname = null;

    private LinearLayout llSource = null;
    private LinearLayout llDestination = null;
    private LinearLayout llCarLength = null;

    TextView tvSource = null;
    TextView tvDestination = null;
    private TextView tvCarLength = null;

    protected LocationHelper locationHelper = null;

    /**
     * Gates paging in the scroll listener. Only parseGpsAddress sets it to true, when it finds a
     * three-part GPS address. Picking an origin sets it to false.
     */
    boolean hasMoreData = false;

    int collectIconOn = R.drawable.trade_guanzhu;
    int collectIconOff = R.drawable.trade_guanzhunone;

    /**
     * Played by updateCollectButton each time it reveals the follow button.
     */
    private Animation slideInAnim = null;

    /**
     * Remembered from the last saveCallInfo so that sendCallType can attach it to the call-type
     * report.
     */
    private String goodsSourceId;

    private int pageSize = 3;

    private String inputTime = "";

    private String inputTimeHall;

    private String hintWithTime;

    /**
     * The order of steps matters. initViews runs first because the later steps set text and
     * listeners on the views it looks up. parseGpsAddress runs before the source label is set and
     * before buildGoodsInfo, because both read the from fields it fills.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.goods_list_ex);

        initViews();

        // Loaded before showTrialInfo, which runs last and reads the member info from this same
        // cache.
        GoodsCache.getInstance().load();

        // Defaults to an empty string. In that case parseGpsAddress leaves the origin empty and
        // the source label falls back to 全国.
        gpsAddress = PrefKeys.getString("gpsLocationAddress", "");

        // Created with uiHandler here so that startLocationSearch and onDestroy can later call it
        // without a null check.
        locationHelper = new LocationHelper(uiHandler);

        parseGpsAddress();

        // 初始化配置
        addressConfig = new AddressConfig();
        // This one config object is sent as an extra to the picker for both origin and
        // destination.
        addressConfig.isItemShowCountry = true;
        addressConfig.isItemShowFullCity = true;
        addressConfig.isShowHistroyAddress = true;
        addressConfig.isItemShowFullProvince = true;
        addressConfig.isShowSearchAddress = true;
        addressConfig.isShowLocationAddres = true;

        addressConfig.tag = "GoodsListActivity.class";
        addressConfig.operatorId = UserSession.getOperatorId();

        // For a saved address such as "浙江省-杭州市-西湖区" the label shows "杭州市", the city part kept by
        // parseGpsAddress. With no usable address it shows 全国.
        tvSource.setText(StringUtil.isNotEmpty(fromCity) ? fromCity : "全国");

        // Reads the destination label as the layout sets it. If it shows 全国, the to fields are
        // forced empty so that the label and the filter agree.
        if (tvDestination.getText().toString().trim().equals("全国")) {
            toCity = "";
            toProvince = "";
            toRegion = "";
        }

        lvGoodsList.setOnScrollListener(scrollListener);
        // Pull-to-refresh reloads the goods list and the followed lines together.
        lvGoodsList.setOnRefreshListener(new MyListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshGoodsList();
                loadFollowList();
            }
        });
        // The title bar's right button, styled as a mic in initViews, starts the voice search.
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startVoiceFind();
            }
        });

        tvHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });

        lvGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The item comes from adapterView.getAdapter() rather than from mAdapter, so the
                // position is resolved by whichever adapter the list actually holds. trialValid
                // then decides how GoodsDetailOpener opens it.
                GoodsInfo goodsInfo = (GoodsInfo) adapterView.getAdapter().getItem(position);
                GoodsDetailOpener.openDetail(GoodsListActivity.this, goodsInfo, "true".equals(trialValid));
            }
        });

        // The origin and destination rows open the same picker with the same config. Only the
        // request code, 500 or 501, tells onActivityResult which side to fill.
        llSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsListActivity.this, AddCarAdressActivity2.class);
                intent.putExtra("addressConfig", addressConfig);
                startActivityForResult(intent, 500);
            }
        });
        llDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsListActivity.this, AddCarAdressActivity2.class);
                intent.putExtra("addressConfig", addressConfig);
                startActivityForResult(intent, 501);
            }
        });
        // The vehicle picker returns through request code 502 as a "structure-length" string.
        llCarLength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsListActivity.this, CarConfigActivity.class);
                startActivityForResult(intent, 502);
            }
        });

        // These requests start one after another without waiting for each other. The initial
        // filter is handed to GoodsRequester only after the list refresh has been started.
        loadCityConfig();

        loadSearchConfig();

        startGpsUpload();

        refreshGoodsList();

        // Takes a snapshot of the filter as parseGpsAddress left it, for example province "浙江",
        // city "杭州市" and every other field empty.
        GoodsInfo goodsInfo = buildGoodsInfo(fromProvince, fromCity, fromRegion, toProvince, toCity, toRegion, carLength, carStruct);

        GoodsRequester.getInstance().setGoodsInfo(goodsInfo);

        // Runs last because it needs mAdapter from initViews and the cache loaded above.
        showTrialInfo();

    }

    String gpsAddress;

    AddressConfig addressConfig;

    /**
     * Accepts only an address of exactly three dash parts, and any other shape leaves the origin
     * unchanged. For "浙江省-杭州市-西湖区" it sets fromProvince to "浙江" and fromCity to "杭州市", drops the
     * district and turns paging on.
     */
    private void parseGpsAddress() {
        if (StringUtil.isNotEmpty(gpsAddress)) {
            String[] cities = gpsAddress.split("-");
            if (cities != null && cities.length == 3) {
                fromProvince = cities[0];
                // Strips the province and municipality suffixes from the province only, as the
                // origin picker branches also do, so that both sources give the same form.
                fromProvince = fromProvince.replace("省", "");
                fromProvince = fromProvince.replace("市", "");
                fromCity = cities[1];
                fromRegion = "";
                hasMoreData = true;
            }
        }
    }

    /**
     * Looks up every view the rest of the activity touches. The adapter starts with null data and
     * gets this activity as its context and listener.
     */
    private void initViews() {
        btnBack = (Button) findView(R.id.button_back);
        btnBack.setText("");
        btnBack.setOnClickListener(this);
        tvTitle = (TextView) findView(R.id.textview_title);
        tvTitle.setText(getResources().getString(R.string.findgoods_hall));
        tvTitle.setTextColor(Color.BLACK);
        lvGoodsList = (MyListView) findView(R.id.lv_goods_list);
        tvHint = (TextView) findView(R.id.tv_hint);
        llRealname = (LinearLayout) findView(R.id.ll_realname);
        llSource = (LinearLayout) findView(R.id.ll_source);
        llDestination = (LinearLayout) findView(R.id.ll_destination);
        llCarLength = (LinearLayout) findView(R.id.ll_carlengthtype);
        tvSource = (TextView) findView(R.id.tv_source);
        tvDestination = (TextView) findView(R.id.tv_destination);
        tvCarLength = (TextView) findView(R.id.tv_carlength);
        llNoGoods = (LinearLayout) findView(R.id.ll_no_goods);
        mAdapter = new GoodsListAdapter(this, null, this);
        lvGoodsList.setAdapter(mAdapter);
        llCollect = (LinearLayout) findView(R.id.ll_collect);
        imgCollect = (ImageView) findView(R.id.img_collect);
        llCollect.setOnClickListener(this);

        // The follow button stays hidden until updateCollectButton finds a route that is specific
        // enough.
        llCollect.setVisibility(View.GONE);

        // Turns the title bar's right button into a text-free mic icon for voice search.
        btnGo = (Button) findView(R.id.button_go);
        btnGo.setVisibility(View.VISIBLE);
        btnGo.setText("");
        btnGo.setBackgroundResource(R.drawable.trade_mic);

        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_right_in1);

        tvNoGoodsTips = (TextView) findView(R.id.trade_nogoodstips);
        tvNoNet = (TextView) findView(R.id.trade_tv_nonet);
        tvNoNet.setVisibility(View.GONE);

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
        // Redraws the rows when the activity comes back to the front, without fetching data again.
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Shows the dialog and starts the search in one step. Cancelling the dialog cancels the
     * GoodsRequester request through loadingCancelListener, and the request's onFinish dismisses
     * the dialog.
     */
    final void showLoadingDialog() {
        loadingDialog.showWithListener(this, "正在找货中..", loadingCancelListener);
        requestFindGoods();
    }

    LoadingDialog.CancelCallback loadingCancelListener = new LoadingDialog.CancelCallback() {
        @Override
        public void onCancel() {
            GoodsRequester.getInstance().cancel();
        }
    };

    /**
     * Overrides only onFinish, so the dialog is dismissed whether the search succeeds or fails.
     */
    final void requestFindGoods() {
        GoodsRequester.getInstance().findGoods(searchKeyword, new ApiStringCallback(this) {
            @Override
            public void onFinish() {
                hideLoadingDialog();
            }
        });
    }

    final void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Both config loads use the same requester and callback type. They differ only in the code
     * string, "501" here and "502" in loadSearchConfig.
     */
    private void loadCityConfig() {
        GoodsConfigRequester.getInstance().loadConfig("501", new ApiStringCallback(this));
    }

    private void loadSearchConfig() {
        GoodsConfigRequester.getInstance().loadConfig("502", new ApiStringCallback(this));
    }

    /**
     * Acts only on resultCode 1 with non-null data. Any other result, such as a picker closed
     * without a choice, leaves all filters unchanged. Every branch updates its fields, passes them
     * to GoodsRequester and ends in handleAddressResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 1 && data != null) {

            // For a result such as "不限-9.6米", carStruct becomes empty and carLength becomes
            // "9.6米". Both are then handed to GoodsRequester as the car filter.
            if (requestCode == 502) {
                // This dialog has no cancel callback. handleAddressResult then either shows it
                // again with loadingCancelListener through showLoadingDialog, or dismisses it
                // before a jump.
                loadingDialog.show(this, "正在找货中..");
                searchKeyword = "文字";
                String requirement = data.getStringExtra("result");

                String[] ss = requirement.split("-");

                if (ss != null && ss.length > 0) {
                    if (ss[0].equals("不限") || ss[0].equals("NULL")) {
                        carStruct = "";
                    } else {
                        carStruct = ss[0];
                    }
                    if (ss[1].equals("不限") || ss[1].equals("NULL")) {
                        carLength = "";
                    } else {
                        carLength = ss[1];
                    }
                }

                GoodsRequester.getInstance().setCarFilter(carLength, carStruct);
                handleAddressResult();
            } else if (requestCode == 500) {
                // The picker returns "全国--" for nationwide. Otherwise it returns one to three dash
                // parts, province, city and district, and the label shows the most specific part.
                lastValue = data.getStringExtra("value");
                if (lastValue.equals("全国--")) {
                    tvSource.setText("全国");
                    fromProvince = "";
                    fromCity = "";
                    fromRegion = "";
                } else {
                    String[] ss = lastValue.split("-");
                    // A single part goes through StringUtil.toProvinceCity. The number of dash
                    // parts in its result decides whether the origin becomes a province alone or a
                    // province with a city.
                    if (ss.length == 1) {
                        fromProvince = ss[0];
                        fromProvince = fromProvince.replace("省", "");
                        fromProvince = fromProvince.replace("市", "");
                        String region = StringUtil.toProvinceCity(fromProvince);
                        String[] rr = region.split("-");

                        if (rr != null && rr.length > 0) {

                            if (rr.length == 1) {
                                fromProvince = rr[0];
                                fromCity = "";
                                fromRegion = "";
                                tvSource.setText(fromProvince);
                            } else if (rr.length == 2) {
                                fromProvince = rr[0];
                                fromCity = rr[1];
                                fromRegion = "";

                                tvSource.setText(fromCity);
                            }
                        }
                    } else if (ss.length == 2) {
                        fromProvince = ss[0];
                        fromProvince = fromProvince.replace("省", "");
                        fromProvince = fromProvince.replace("市", "");
                        fromCity = ss[1];
                        fromRegion = "";

                        tvSource.setText(fromCity);
                    } else if (ss.length == 3) {
                        fromProvince = ss[0];
                        fromProvince = fromProvince.replace("省", "");
                        fromProvince = fromProvince.replace("市", "");
                        fromCity = ss[1];
                        fromRegion = ss[2];
                        tvSource.setText(fromRegion);
                    }
                }
                loadingDialog.showWithListener(this, "正在找货中..", loadingCancelListener);

                searchKeyword = "文字";

                // After any origin pick, hasMoreData stays false for the rest of this activity,
                // because only parseGpsAddress in onCreate sets it to true. From then on the
                // scroll listener loads no further pages.
                hasMoreData = false;
                GoodsRequester.getInstance().setFromAddress(fromProvince, fromCity, fromRegion);
                handleAddressResult();
            } else if (requestCode == 501) {
                lastValue = data.getStringExtra("value");
                if (lastValue.equals("全国--")) {
                    tvDestination.setText("全国");
                    toProvince = "";
                    toCity = "";
                    toRegion = "";
                } else {
                    // Only the "省" suffix is removed from the destination province, so a value
                    // such as "上海市" keeps its "市" on this side. The origin branch removes both
                    // suffixes.
                    String[] ss = lastValue.split("-");
                    if (ss.length == 1) {
                        toProvince = ss[0];
                        toProvince = toProvince.replace("省", "");
                        String region = StringUtil.toProvinceCity(toProvince);
                        String[] rr = region.split("-");
                        if (rr != null && rr.length > 0) {

                            if (rr.length == 1) {
                                toProvince = rr[0];

                                toCity = "";
                                toRegion = "";
                                tvDestination.setText(toProvince);
                            } else if (rr.length == 2) {
                                toProvince = rr[0];

                                toCity = rr[1];
                                toRegion = "";
                                tvDestination.setText(toCity);
                            }
                        }

                    } else if (ss.length == 2) {
                        toProvince = ss[0];
                        toProvince = toProvince.replace("省", "");

                        toCity = ss[1];
                        toRegion = "";
                        tvDestination.setText(toCity);
                    } else if (ss.length == 3) {
                        toProvince = ss[0];
                        toProvince = toProvince.replace("省", "");
                        toCity = ss[1];
                        toRegion = ss[2];
                        tvDestination.setText(toRegion);
                    }
                }
                // 重新加载数据
                loadingDialog.showWithListener(this, "正在找货中..", loadingCancelListener);

                searchKeyword = "文字";

                // Only the to fields are pushed here. The from and car filters stay as
                // GoodsRequester already holds them.
                GoodsRequester.getInstance().setToAddress(toProvince, toCity, toRegion);
                handleAddressResult();
            }
        }

    }

    /**
     * Line id that onClick checks against the follow database and passes to queryCollectState.
     */
    String followLine;

    private boolean isGoodsListEmpty = false;

    /**
     * Set by the scroll listener when the bottom row is reached and cleared by the
     * refreshGoodsList callbacks. While it is true, scrolling to the bottom again does nothing.
     */
    boolean loading = false;

    String phoneNumber = "";
    /**
     * GPS位置上传
     */
    private void startGpsUpload() {
        // Asks GPSService to upload the location. The user is identified by party and operator id,
        // and the action is sent as the enum constant's toString value.
        Intent intent = new Intent(this, GPSService.class);
        intent.putExtra("partyid", UserSession.getPartyId());
        intent.putExtra("operatorid", UserSession.getOperatorId());
        intent.putExtra("action", GPSService.Action.uploadLocation.toString());
        startService(intent);

    }


    private String lastValue;

    private LinearLayout llCollect = null;
    ImageView imgCollect = null;

    /**
     * Handed to LocationHelper in onCreate. It adds nothing to Handler's default handling, so the
     * messages it receives have no effect here.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // Only the IDLE state does any work, so paging starts when a scroll comes to rest and
            // not during a fling or touch drag.
            switch (scrollState) {
            case SCROLL_STATE_FLING:
                break;
            case SCROLL_STATE_IDLE:
                if (!loading) {
                    // Fires only when the last adapter row is visible and no load is in flight.
                    // The flag is set even when there is no more data, and then only
                    // refreshGoodsList clears it again, on success or failure.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {//当前是否滑到列表底
                        loading = true;
                        if (hasMoreData) {
                            // The offset grows by 10 per page whatever pageSize holds, so the
                            // first extra load asks for offset 10 and the next for 20.
                            pageIndex = pageIndex + 10;
                            GoodsRequester.getInstance().loadPage(pageIndex);
                            // loadPage is called without a callback, so the flag is cleared
                            // straight away to allow the next bottom scroll.
                            loading = false;
                        }
                    }
                }
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                break;

            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }
    };

    /**
     * Both buttons only dismiss the dialog. The window is centred and set to 90% of the display
     * width, for example 972 px on a 1080 px display; the int cast truncates any fraction.
     */
    private void showConfirmDialog() {
        final Dialog dialog = new Dialog(this, R.style.pauseDialog);
        LinearLayout dialogWindow = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.alert_confrm_window, null);
        dialog.setContentView(dialogWindow);
        TextView tvTrue = (TextView) dialogWindow.findViewById(R.id.tv_true);
        TextView tvFalse = (TextView) dialogWindow.findViewById(R.id.tv_false);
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

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (display.getWidth() * 0.9); // 设置宽度
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * The single button dismisses the dialog and then logs out and closes this activity. The
     * sizing is the same 90%-width rule as in showConfirmDialog.
     */
    private void showReloginDialog() {
        final Dialog dialog = new Dialog(this, R.style.pauseDialog);
        View dialogWindow = LayoutInflater.from(this).inflate(R.layout.alert_session_window, null);
        dialog.setContentView(dialogWindow);

        TextView tvTrue = (TextView) dialogWindow.findViewById(R.id.tv_relogin);

        tvTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                logoutAndFinish();
            }
        });

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (display.getWidth() * 0.9); // 设置宽度
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * The logout runs before finish, so the session is cleared before the activity closes.
     */
    final void logoutAndFinish() {
        LoginHelper.logout(this);
        finish();
    }

    /**
     * Also called on pull-to-refresh and from the follow button when the line is not yet followed.
     */
    private void loadFollowList() {
        GoodsRequester.getInstance().loadFollowLines(new ApiStringCallback(this));
    }

    final void requestGoodsCount() {
        GoodsRequester.getInstance().loadGoodsCount(new ApiStringCallback(this));
    }

    private String attentionLineId;

    /**
     * Sends the line id and a plain callback. The result is not read in this class.
     */
    private void queryCollectState(final String lineId) {
        GoodsRequester.getInstance().queryCollectState(lineId, new ApiStringCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Parses the cached member info as JSON. A member is marked trial-valid with no hint. For
     * anyone else the "yphsyxk" field, read as yyyy-MM-dd HH:mm:ss local time, gives the remaining
     * trial, shown in whole days if there is at least one and in hours otherwise. The adapter
     * receives the resulting flag in both cases.
     */
    private void showTrialInfo() {
        try {
            String data = GoodsCache.getInstance().getMemberInfo();
            JSONObject json = new JSONObject(data);
            String endTime = JsonUtil.getString(json, "yphsyxk");

            if (GoodsDetailOpener.isMember(json)) {
                trialValid = "true";
                mAdapter.setTrialValid("true".equals(trialValid) ? true : false);
            } else {

                // Stays -1 if parsing fails. diffDays is then 0 and hours 0, so the hint reads 0
                // hours while trialValid still becomes "true".
                long diff = -1;

                // Any non-empty end time counts as trial-valid, even one already in the past. Only
                // an empty field gives the expired text and "false".
                if (StringUtil.isNotEmpty(endTime)) {
                    SimpleDateFormat formatter = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    try {
                        diff = formatter.parse(endTime).getTime()
                                - new Date().getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Integer division truncates. With 36 hours left diffDays is 1, so the hint
                    // shows days. With 20 hours left diffDays is 0 and the hours branch shows 20.
                    long diffDays = diff / (1000 * 60 * 60 * 24);

                    if (diffDays >= 1) {
                        long day = diffDays;
                        hintWithTime = day + "天";
                    } else {
                        long hours = diff / (1000 * 60 * 60);
                        hintWithTime = hours + "小时";

                    }
                    tvHint.setText(Html.fromHtml("<font color='red'>还能试用"
                            + hintWithTime
                            + ",立即</font><font color='#2D89F3'>认证会员</font>"));
                    llRealname.setVisibility(View.VISIBLE);
                    trialValid = "true";
                } else {
                    tvHint.setText(Html.fromHtml("<font color='red'>已过试用期,立即</font><font color='#2D89F3'>认证会员</font>"));
                    trialValid = "false";
                    llRealname.setVisibility(View.VISIBLE);
                }

                mAdapter.setTrialValid("true".equals(trialValid) ? true : false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {

        }


    }


    boolean dialogShowed = false;

    /**
     * An isFollow of "1" replaces the stored line. Any other value adds the line only if findLine
     * finds no match on party, province, city, region and region code, so duplicates are not
     * added. createTime is the current epoch milliseconds as a string.
     */
    private void saveFollowLine(String isFollow, String fPrvc, String fCity,
                                String fRegion, String regionCode) {
        AttentionLine follow = new AttentionLine();
        follow.setFromProvince(fPrvc);
        follow.setFromCity(fCity);
        follow.setFromRegion(fRegion);
        follow.setRegionCode(regionCode);
        follow.setCreateTime(System.currentTimeMillis() + "");
        follow.setPartyId(UserSession.getPartyId());

        // The FollowDao shared through AccountManager is created on first use, with this activity
        // as the context.
        if (AccountManager.followDao == null) {
            AccountManager.followDao = new FollowDao(
                    GoodsListActivity.this);
        }
        if ("1".equals(isFollow)) {
            AccountManager.followDao.replaceLine(follow);
        } else {
            AttentionLine returnLine = AccountManager.followDao.findLine(
                    follow.getPartyId(), follow.getFromProvince(),
                    follow.getFromCity(), follow.getFromRegion(),
                    follow.getRegionCode());
            if (returnLine == null) {
                AccountManager.followDao.addLine(follow);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.ll_collect:

                MobclickAgent.onEvent(this, "goodsHallFollowLine");

                // Following needs both provinces to be set and not 全国. Otherwise a toast explains
                // the rule and nothing else happens.
                if (!isRouteSpecific(fromProvince, fromCity, toProvince, toCity)) {
                    String request = "关注的路线至少精确到省级";
                    AppUtil.showToast(this, request);
                    return;
                }

                if (AccountManager.followDao == null) {
                    AccountManager.followDao = new FollowDao(
                            GoodsListActivity.this);
                }
                // If the line is already followed, its state is queried again. If not, the follow
                // list is reloaded.
                boolean needRefresh = AccountManager.followDao.isFollowed(UserSession.getOperatorId(),
                        followLine);

                if (needRefresh) {// 已有关注
                    queryCollectState(followLine);
                } else {
                    loadFollowList();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Checks only the provinces and ignores the city arguments. For example, "浙江" to "江苏" with
     * both cities empty passes.
     */
    private boolean isRouteSpecific(String fromProvince, String fromCity, String toProvince, String toCity) {

        return StringUtil.isNotEmpty(fromProvince) && StringUtil.isNotEmpty(toProvince) && !fromProvince.equals("全国") && !toProvince.equals("全国");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The helper may still be polling or searching, so it is stopped when the activity is
        // destroyed.
        if (locationHelper != null)
            locationHelper.stop();

    }

    /**
     * Sends event 521 with an empty payload. It then starts a location search, seeded with the
     * saved GPS province and city only when the address has at least two dash parts.
     */
    public void startVoiceFind() {
        MobclickAgent.onEvent(mContext, "voiceFindGoods");
        putsendJsonObjDelay(521, new JSONObject());

        String address = PrefKeys.getString("gpsLocationAddress", null);

        if (!TextUtils.isEmpty(address)) {
            String[] addr = address.split("-");
            if (addr.length > 1) {

                startLocationSearch(addr);
            } else {
                startLocationSearch(null);
            }
        } else {
            startLocationSearch(null);
        }
    }

    private void stopLocationPolling() {
        locationHelper.stop();
    }


    public void startLocationPolling() {
        locationHelper.startPolling();
    }

    /**
     * init has to run before start. With null or short input the AreaInfo is passed with no
     * province or city set.
     */
    private void startLocationSearch(String[] addr) {
        AreaInfo areaInfo = new AreaInfo();
        if (addr != null && addr.length > 1) {
            areaInfo.setProvince(addr[0]);
            areaInfo.setCity(addr[1]);
        }

        locationHelper.init(this, areaInfo);

        locationHelper.start();
    }

    /**
     * Also rejects the placeholder labels 起始地 and 目的地. It returns true only when the button is
     * shown and animated in; otherwise it hides the button and returns false.
     */
    private boolean updateCollectButton() {
        boolean returnValue = false;

        if (StringUtil.isNotEmpty(fromProvince) && !(fromProvince.equals("全国") || fromProvince.equals("起始地")) && StringUtil.isNotEmpty(toProvince) && !(toProvince.equals("全国") || toProvince.equals("目的地"))) {
            llCollect.setVisibility(View.VISIBLE);
            llCollect.startAnimation(slideInAnim);
            return true;
        } else {
            llCollect.setVisibility(View.GONE);
        }

        return returnValue;
    }

    /**
     * The three call values are written to prefs only when all are non-empty. Otherwise all three
     * are cleared, so they are never left partly set. The goods list is refreshed afterwards.
     */
    @Override
    public void saveCallInfo(String source, String tplPartyId, String phone, String sourceId, String time) {
        goodsSourceId = sourceId;
        inputTime = time;
        if (StringUtil.isNotEmpty(tplPartyId) && StringUtil.isNotEmpty(phone) && StringUtil.isNotEmpty(sourceId)) {
            PrefKeys.putString("tplpartyid", tplPartyId);
            PrefKeys.putString("callPhoneNumber", phone);
            PrefKeys.putString("goodsSourceIdForPhone", sourceId);
        } else {
            PrefKeys.putString("tplpartyid", null);
            PrefKeys.putString("callPhoneNumber", null);
            PrefKeys.putString("goodsSourceIdForPhone", null);
        }
        refreshGoodsList();
    }

    @Override
    public void onCallEvent(int code, String phoneNumber, String goodsSourceId,
                            String requestUrl, String postParams, String normalCall) {
    }

    @Override
    public void startCallActivity(String callee, String topartyid, String tooperatorid, String name) {
        Intent intent = new Intent();
        intent.putExtra("callee", callee);
        intent.putExtra("topartyid", topartyid);
        intent.putExtra("tooperatorid", tooperatorid);
        intent.putExtra("name", name);
        intent.setClass(this, CallActivity.class);
        startActivityForResult(intent, 11);
    }

    /**
     * Reports the call kind ("freecall" or "normalcall") as event 523. The source id and input
     * time come from the last saveCallInfo, and both are empty or null before the first one.
     */
    @Override
    public void sendCallType(boolean isFreeCall) {
        JSONObject callTypeObj = new JSONObject();
        if (isFreeCall) {
            JsonUtil.put(callTypeObj, "phonetype", "freecall");
        } else {
            JsonUtil.put(callTypeObj, "phonetype", "normalcall");
        }

        JsonUtil.put(callTypeObj, "goodssourceid", goodsSourceId);

        JsonUtil.put(callTypeObj, "inputtime", inputTime);

        putsendJsonObjDelay(523, callTypeObj);
    }

    private String lblLastUpdateTime;

    private TextView tvNoNet = null;

    /**
     * Either outcome clears loading, which lets the scroll listener page again. Only success
     * resets pageIndex to 0.
     */
    private void refreshGoodsList() {
        GoodsConfigRequester.getInstance().loadGoodsList(new ApiStringCallback(this) {

            @Override
            public void onFail(int code, String msg) {
                loading = false;
            }

            @Override
            public void onSucc(String data) {
                pageIndex = 0;
                loading = false;
            }

        });
    }


    /**
     * The parameters shadow the fields of the same names, so this copies whatever is passed in
     * rather than the current filter.
     */
    final GoodsInfo buildGoodsInfo(final String fromProvince, final String fromCity, final String fromRegion, final String toProvince, final String toCity, final String toRegion, final String carLength, final String carStruct) {
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.setFromprovince(fromProvince);
        goodsInfo.setFromcity(fromCity);
        goodsInfo.setFromregion(fromRegion);

        goodsInfo.setToprovince(toProvince);
        goodsInfo.setTocity(toCity);
        goodsInfo.setToregion(toRegion);

        goodsInfo.setCarlength(carLength);
        goodsInfo.setCarstruct(carStruct);
        return goodsInfo;
    }

    private TextView tvNoGoodsTips = null;

    /**
     * An empty rowCount changes nothing. A count of "0" hides the tips text and may show the
     * follow button; any other count shows the tips text and hides the button.
     */
    final void updateNoGoodsVisibility(String rowCount) {
        if (StringUtil.isNotEmpty(rowCount)) {
            if ("0".equals(rowCount)) {
                tvNoGoodsTips.setVisibility(View.GONE);
                updateCollectButton();
            } else {
                tvNoGoodsTips.setVisibility(View.VISIBLE);
                llCollect.setVisibility(View.GONE);
            }
        }

    }

    /**
     * A non-empty jumpTarget takes priority. The dialog the caller opened is closed and
     * GoodsDetailOpener navigates to the target instead of searching.
     */
    final void handleAddressResult() {
        if (StringUtil.isNotEmpty(jumpTarget)) {
            hideLoadingDialog();
            GoodsDetailOpener.jumpTo(this, jumpTarget);
        } else {
            showLoadingDialog();
        }
    }

    /**
     * Empty by default, so address results start a search unless a target has been set.
     */
    String jumpTarget = "";

}
