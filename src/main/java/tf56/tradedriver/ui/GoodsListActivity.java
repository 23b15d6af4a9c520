/*
 * Shows a paged list of goods sources for a route picked on the previous screen, which can be
 * filtered by vehicle structure and length. onCreate reads the route from the launching intent,
 * builds the title and saves the route to history, applies any cached permission JSON to decide
 * whether calls are allowed, and starts GPSService to upload the location. onResume fetches the
 * first page while the list is empty, and onActivityResult fetches again from offset zero after a
 * filter is picked. Responses to the goods query and the permission query both go to one shared
 * requestCallback, and the listeners built in onCreate are each handed this activity.
 */
package tf56.tradedriver.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.adapter.GoodsAdapter;
import tf56.tradedriver.db.DbAdapter;
import tf56.tradedriver.model.ShipmentDetail;
import tf56.tradedriver.model.VehicleInfo;
import tf56.tradedriver.net.RequestManager;
import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.service.GPSService;
import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.ui.base.BaseActivity;
import tf56.tradedriver.util.JsonUtils;
import tf56.tradedriver.util.LoadingDialog;
import tf56.tradedriver.util.NetworkUtil;
import tf56.tradedriver.util.TradeDriverHelper;
import tf56.tradedriver.view.MyListView;

/**
 * 货源列表页面
 */
public class GoodsListActivity extends BaseActivity {

    private Button backButton = null;
    private TextView titleText = null;
    /**
     * Fields without an access modifier are package-private, so other classes in this package,
     * such as the listeners given this activity, can read and change them.
     */
    MyListView goodsListView = null;
    GoodsAdapter goodsAdapter = null;
    private TextView hintText = null;
    View backgroundView = null;
    private LinearLayout realNameLayout = null;
    private LinearLayout carStructLayout = null;
    private LinearLayout carLengthLayout = null;
    private TextView carStructText = null;
    private TextView carLengthText = null;
    LinearLayout noGoodsLayout = null;

    /**
     * goodsAdapter is built on this same list instance, so whether the list is empty decides if
     * onResume fetches, and changes to it appear after notifyDataSetChanged.
     */
    ArrayList<VehicleInfo> goodsList = new ArrayList<VehicleInfo>();

    /**
     * When an activity opened with this code returns RESULT_CLOSE_CODE (2), onActivityResult
     * passes that result on and closes this screen as well.
     */
    static final int REQUEST_CODE_CLOSE = 1000;

    private final int RESULT_OK_CODE = 1;
    private final int RESULT_CLOSE_CODE = 2;

    /**
     * Set only by applyPermission, for example "2天" or "20小时", and shown inside the red hint text.
     */
    private String remainingTrial;                // 试用剩余时间

    LinearLayout containerLayout = null;

    /**
     * Holds the string "true" or "false", or stays null until applyPermission runs; only "true"
     * lets the adapter offer calls.
     */
    String permissionFlag = null;
    /**
     * The route fields are null only until onCreate, which stores "" for any missing or empty
     * extra.
     */
    String fromProvince = null;
    String fromCity = null;
    String fromRegion = null;
    String toProvince = null;
    String toCity = null;
    String toRegion = null;
    String way;
    /**
     * Null until a filter is picked; "" means no limit, since the 不限 choice is stored as "".
     */
    String carLength = null;
    String carStruct = null;
    int pageIndex = 0;
    /**
     * Offset sent as skipCount in loadGoods; it is reset to 0 whenever a filter changes so the new
     * query starts at the first page.
     */
    int skipCount = 0;
    int totalCount = 0;
    ImageView leftArrowImage;
    ImageView rightArrowImage;
    /**
     * Set to true on each filter pick in onActivityResult.
     */
    boolean filterChanged = false;
    int pendingCount = 0;
    boolean hasMore = true;

    protected RequestManager requester = new RequestManager();
    // loading-dialog
    protected LoadingDialog loadingDialog = new LoadingDialog();

    /**
     * Created during field initialisation and passed to the loading dialog every time it is shown
     * before a goods fetch.
     */
    private LoadingDialog.CancelCallback loadingCallback = new GoodsListCallback(GoodsListActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_list);

        backButton = (Button) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        goodsListView = (MyListView) findViewById(R.id.lv_goods_list);
        hintText = (TextView) findViewById(R.id.tv_hint);
        backgroundView = findViewById(R.id.bg_view);
        realNameLayout = (LinearLayout) findViewById(R.id.ll_realname);
        carStructLayout = (LinearLayout) findViewById(R.id.ll_carstruct);
        carLengthLayout = (LinearLayout) findViewById(R.id.ll_carlength);
        carStructText = (TextView) findViewById(R.id.tv_carstruct);
        carLengthText = (TextView) findViewById(R.id.tv_carlength);
        noGoodsLayout = (LinearLayout) findViewById(R.id.ll_no_goods);
        goodsAdapter = new GoodsAdapter(this, goodsList);
        goodsListView.setAdapter(goodsAdapter);
        leftArrowImage = (ImageView) findViewById(R.id.img_left);
        rightArrowImage = (ImageView) findViewById(R.id.img_right);

        // Field initialisers run before onCreate, so scrollListener and requestCallback already
        // exist when they are attached here.
        goodsListView.setOnScrollListener(scrollListener);
        goodsListView.setOnRefreshListener(new GoodsListRefreshListener(GoodsListActivity.this));
        backButton.setOnClickListener(new GoodsListBackListener(GoodsListActivity.this));
        hintText.setOnClickListener(new GoodsListReloadListener(GoodsListActivity.this));
        goodsListView.setOnItemClickListener(new GoodsListItemClickListener(GoodsListActivity.this));
        carStructLayout.setOnClickListener(new GoodsListCarStructListener(GoodsListActivity.this));
        carLengthLayout.setOnClickListener(new GoodsListCarLengthListener(GoodsListActivity.this));

        Intent intent = getIntent();
        // Turning a missing extra into "" keeps null out of the string checks in updateTitle and
        // out of the request parameters.
        fromProvince = TextUtils.isEmpty(intent.getStringExtra("fromprovince")) ? "" : intent.getStringExtra("fromprovince");
        fromCity = TextUtils.isEmpty(intent.getStringExtra("fromcity")) ? "" : intent.getStringExtra("fromcity");
        fromRegion = TextUtils.isEmpty(intent.getStringExtra("fromregion")) ? "" : intent.getStringExtra("fromregion");
        toProvince = TextUtils.isEmpty(intent.getStringExtra("toprovince")) ? "" : intent.getStringExtra("toprovince");
        toCity = TextUtils.isEmpty(intent.getStringExtra("tocity")) ? "" : intent.getStringExtra("tocity");
        toRegion = TextUtils.isEmpty(intent.getStringExtra("toregion")) ? "" : intent.getStringExtra("toregion");
        way = TextUtils.isEmpty(intent.getStringExtra("way")) ? "" : intent.getStringExtra("way");

        // Must run after the route extras are read, because it reads them for the title and then
        // rewrites the province fields.
        updateTitle();
        String permissionInfo = SharedPrefs.getString("permissionInfo", null);
        // Malformed cached JSON is ignored, which leaves permissionFlag null and the adapter's
        // call setting untouched.
        if (!TextUtils.isEmpty(permissionInfo)) {
            try {
                applyPermission(new JSONObject(permissionInfo));
            } catch (JSONException e1) {
            }
        }

        startLocationService();
    }

    private void startLocationService() {
        Intent intent = new Intent(GoodsListActivity.this, GPSService.class);
        // The service is given the party and operator ids plus the action name as a string extra.
        intent.putExtra("partyid", TradeDriverHelper.getPartyId());
        intent.putExtra("operatorid", TradeDriverHelper.getOperatorId());
        intent.putExtra("action", GPSService.GpsAction.uploadLocation.toString());
        startService(intent);
    }

    /**
     * 初始化标题
     */
    private void updateTitle() {
        String title = "";
        String from = "";
        String to = "";
        // City wins over province, and 全国 is used when both are empty; for example, province "浙江省"
        // with an empty city gives "浙江省", since the title is built before 省 is stripped.
        from = !TextUtils.isEmpty(fromCity) ? fromCity
                : (!TextUtils.isEmpty(fromProvince) ? fromProvince
                : "全国");
        to = !TextUtils.isEmpty(toCity) ? toCity
                : (!TextUtils.isEmpty(toProvince) ? toProvince
                : "全国");

        // The route goes to history only when all four of the province and city fields are filled.
        if (!TextUtils.isEmpty(fromProvince) && !TextUtils.isEmpty(fromCity)
                && !TextUtils.isEmpty(toProvince) && !TextUtils.isEmpty(toCity)) {
            saveHistory("1", fromProvince, fromCity, toProvince, toCity);
        }

        // Stripping happens after the title and history step, so those keep the full names while
        // loadGoods sends the short ones, for example "浙江省" becomes "浙江" and 全国 becomes "".
        if (fromProvince != null) {
            fromProvince = fromProvince.replace("省", "");
        }
        if (toProvince != null) {
            toProvince = toProvince.replace("省", "");
        }
        if ("全国".equals(fromProvince)) {
            fromProvince = "";
        }
        if ("全国".equals(toProvince)) {
            toProvince = "";
        }

        // In onCreate carLength and carStruct are still null, so these checks only change anything
        // if the method is called again after a filter is set.
        if ("不限".equals(carLength)) {
            carLength = "";
        }

        if ("不限".equals(carStruct)) {
            carStruct = "";
        }

        // Gives titles such as "杭州>全国".
        title = from + ">" + to;

        titleText.setText(title);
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

        // Without a network only a toast is shown and nothing is loaded.
        if (!NetworkUtil.isNetworkAvailable(GoodsListActivity.this)) {
            showToast(getString(R.string.http_error));
        } else {
            // Fetches only while the list is empty; returning to a filled list just redraws it and
            // does not request again.
            if (goodsList.isEmpty()) {
                loadingDialog.showWithListener(GoodsListActivity.this, "正在找货中..", loadingCallback);
                loadGoods(fromProvince, fromCity, fromRegion, toProvince, toCity, toRegion, carLength, carStruct, skipCount);
            } else {
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The background view is hidden on every result, whatever the request code.
        backgroundView.setVisibility(View.GONE);

        // Request code 1 with result 1 is a filter choice; data carries "type" and "value".
        if (requestCode == 1 && resultCode == 1) {
            String from = data.getStringExtra("type");
            String value = data.getStringExtra("value");
            loadingDialog.showWithListener(GoodsListActivity.this, "正在找货中..", loadingCallback);
            skipCount = 0;
            // Any type other than "carstruct" is treated as a car length choice.
            if ("carstruct".equals(from)) {
                carStructText.setText("车型" + value);
                carStruct = "不限".equals(value) ? "" : value;
                filterChanged = true;
                leftArrowImage.setImageResource(R.drawable.ic_godown);
                // The raw value is passed here, and loadGoods itself maps 不限 to "".
                loadGoods(fromProvince, fromCity, fromRegion, toProvince, toCity, toRegion, carLength, value, skipCount);
            } else {
                carLengthText.setText("车长" + value);
                carLength = "不限".equals(value) ? "" : value;
                filterChanged = true;
                rightArrowImage.setImageResource(R.drawable.ic_godown);
                loadGoods(fromProvince, fromCity, fromRegion, toProvince, toCity, toRegion, value, carStruct, skipCount);
            }
        } else if (requestCode == REQUEST_CODE_CLOSE && resultCode == RESULT_CLOSE_CODE) {
            // Passes the close result up to this activity's own caller before finishing.
            setResult(RESULT_CLOSE_CODE);
            finish();
        }
    }

    /**
     * 获取认证状态
     */
    final void requestDriverPermission() {
        // 没网
        if (!NetworkUtil.isNetworkAvailable(GoodsListActivity.this)) {
            showToast(getString(R.string.http_error));
        } else {
            BasicNameValuePair cmd = new BasicNameValuePair(
                    "cmd",
                    "identification.selectDriverBusinessPermission");
            BasicNameValuePair datasource = new BasicNameValuePair(
                    "datasource",
                    "driverapp");
            BasicNameValuePair callback = new BasicNameValuePair(
                    "callback",
                    "json");
            requester.setUrl("http://api.example/tradeView/tradecs/get");
            // Both requests share requestCallback and differ by the second argument, which is 2
            // here and 1 in loadGoods.
            requester.send(requestCallback, 2,
                            cmd,
                            datasource,
                            callback);
        }
    }


    /**
     * 获取货源列表
     */
    final void loadGoods(String fromprovince, String fromcity, String fromregion, String toprovince,
                         String tocity, String toregion, String carlength, String carstruct, int skipCount) {
        // An empty or 不限 filter is sent as "", so the server gets no length or structure limit.
        String clen = (TextUtils.isEmpty(carlength) || "不限".equals(carlength)) ? "" : carlength;
        String cstr = (TextUtils.isEmpty(carstruct) || "不限".equals(carstruct)) ? "" : carstruct;
        BasicNameValuePair cmd = new BasicNameValuePair(
                "cmd",
                "goodsSource.selectGoodsSources");
        BasicNameValuePair datasource = new BasicNameValuePair(
                "datasource",
                "driverapp");
        BasicNameValuePair fromprovinceParam = new BasicNameValuePair("fromprovince",
                fromprovince);
        BasicNameValuePair fromcityParam = new BasicNameValuePair("fromcity",
                fromcity);
        BasicNameValuePair fromregionParam = new BasicNameValuePair("fromregion",
                fromregion);
        BasicNameValuePair toprovinceParam = new BasicNameValuePair("toprovince",
                toprovince);
        BasicNameValuePair tocityParam = new BasicNameValuePair("tocity",
                tocity);
        BasicNameValuePair toregionParam = new BasicNameValuePair("toregion",
                toregion);
        // With a fixed page size of 10, a skipCount of 20 asks for items 21 to 30.
        BasicNameValuePair pageSize = new BasicNameValuePair("pageSize", "10");

        BasicNameValuePair skipCountPara = new BasicNameValuePair("skipCount", skipCount + "");
        BasicNameValuePair carlengthParam = new BasicNameValuePair("carlength",
                clen);
        BasicNameValuePair carstructParam = new BasicNameValuePair("carstruct",
                cstr);
        BasicNameValuePair callback = new BasicNameValuePair(
                "callback",
                "json");
        BasicNameValuePair wayParam = new BasicNameValuePair(
                "way", way);

        // Unlike requestDriverPermission, this does not check the network; callers such as
        // onResume check it first.
        requester.setUrl("http://api.example/tradeView/tradecs/get");
        requester.send(requestCallback,
                1,
                cmd,
                datasource,
                fromprovinceParam,
                fromcityParam,
                fromregionParam,
                toprovinceParam,
                tocityParam,
                toregionParam,
                pageSize, skipCountPara,
                carlengthParam,
                carstructParam,
                callback, wayParam);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets result 1 and finishes, and the event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 解析许可信息，设置试用剩余时间与权限标记
     */
    final void applyPermission(JSONObject result){
        String invalidtime = JsonUtils.getString(result, "invalidtime");
        String status = JsonUtils.getString(result, "status");
        String side = JsonUtils.getString(result, "permissionstatus");
        // For the trial licence, invalidtime is a count of hours unless it is one of the two
        // status words.
        if ("易配货试用许可".equals(side)) {
            if (!TextUtils.isEmpty(invalidtime) && !"已失效".equals(invalidtime)
                    && !"未生效".equals(invalidtime)) {
                // Integer division turns hours into whole days, for example "50" gives 2 and "2天",
                // while "20" gives 0 and so "20小时".
                long time = Long.parseLong(invalidtime) / 24;
                if (time >= 1) {
                    remainingTrial = time + "天";
                } else {
                    remainingTrial = invalidtime + "小时";
                }
                // A non-empty status hides the real-name prompt; an empty status shows it with the
                // remaining trial time in the hint.
                if (!TextUtils.isEmpty(status)) {
                    realNameLayout.setVisibility(View.GONE);
                } else {
                    hintText.setText(Html.fromHtml("<font color='red'>还能试用"
                            + remainingTrial
                            + ",立即</font><font color='#2D89F3'>认证会员</font>"));
                    realNameLayout.setVisibility(View.VISIBLE);
                }
                permissionFlag = "true";

            } else {
                permissionFlag = "false";
            }
        } else if ("易配货使用许可".equals(side) || "诚信许可".equals(side)) {
            permissionFlag = "true";
        } else {
            // Any other permissionstatus sets false only when status is non-empty; otherwise the
            // flag keeps its earlier value.
            if (!TextUtils.isEmpty(status)) {
                permissionFlag = "false";
            }
        }
        // A missing or null permissionstatus forces false, overriding every branch above.
        if(result.isNull("permissionstatus")){
        	permissionFlag = "false";
        }
        
        goodsAdapter.setCanCall("true".equals(permissionFlag) ? true : false);
    }

    // 保存线路记录
    private void saveHistory(String type, String fromProvince,
                             String fromCity, String toProvince, String toCity) {
        // ShipmentDetail fields hold the route here: goodsName is the from province, goodsWeight
        // the from city, goodsType the to province, loadTime the to city, unloadTime the save time
        // in milliseconds, and remark the party id.
        ShipmentDetail detail = new ShipmentDetail();
        detail.setGoodsName(fromProvince);
        detail.setGoodsWeight(fromCity);
        detail.setGoodsType(toProvince);
        detail.setLoadTime(toCity);
        detail.setUnloadTime(System.currentTimeMillis() + "");
        detail.setRemark(TradeDriverHelper.getPartyId());

        // The shared DbAdapter is created on first use and then kept in CacheManager for later
        // calls.
        if (CacheManager.messageDb == null) {
            CacheManager.messageDb = new DbAdapter(this);
        }

        // Type "1", the only type updateTitle passes, always saves the line; any other type
        // inserts an often-used line only when none matches the same party and route.
        if (("1").equals(type)) {
            CacheManager.messageDb.saveLine(detail);
        } else if (CacheManager.messageDb
                .findOftenLine(detail.getRemark(), detail.getGoodsName(),
                        detail.getGoodsWeight(), detail.getGoodsType(),
                        detail.getLoadTime()) == null) {
            CacheManager.messageDb.insertOftenLine(detail);
        }
    }

    /**
     * 跳转实名认证
     */
    final void openUserUpdate() {
        // Stores "updateUser" under urlFlag, opens MeActivity (bringing an existing instance to
        // the front), and closes this list.
        SharedPrefs.setString("urlFlag", "updateUser");
        Intent intent = new Intent(GoodsListActivity.this, MeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    /**
     * 弹出重新登录对话框
     */
    final void showReloginDialog() {
        final Dialog reloginDialog = new Dialog(this, R.style.pauseDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_session_window, null);
        reloginDialog.setContentView(view);
        TextView reLogin = (TextView) view.findViewById(R.id.tv_relogin);
        // The listener for the re-login text is given the dialog as well as this activity.
        reLogin.setOnClickListener(new GoodsListLogoutListener(GoodsListActivity.this, reloginDialog));
        Window dialogWindow = reloginDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The dialog is 90 percent of the display width, for example 972 pixels on a
        // 1080-pixel-wide screen.
        p.width = (int) (display.getWidth() * 0.9); // 宽度设置为屏幕的0.9
        dialogWindow.setAttributes(p);
        reloginDialog.show();
    }

    private AbsListView.OnScrollListener scrollListener = new GoodsListScrollListener(GoodsListActivity.this);

    // 网络请求回调
    protected RequestTask.Callback requestCallback = new GoodsListResponseHandler(GoodsListActivity.this);
    
}
