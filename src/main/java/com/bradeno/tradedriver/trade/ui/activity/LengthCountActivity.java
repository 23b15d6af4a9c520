/*
 * Lets the user pick a start and a destination, each through AddressActivity, and then opens a
 * route map to the destination. The start is prefilled from the saved "gpsLocationAddress", picks
 * come back in onActivityResult under request codes 200 and 201, and the swap icon exchanges the
 * two texts. Calculating checks both fields, geocodes the destination text with
 * CallLogUtil.locate, hands its coordinates to RouteSearcher, and opens SeeRouterActivity with the
 * found end point. If the reported distance is "0米", a notice appears instead. The shared
 * addressConfig is set up once in initData and adjusted per pick before each launch.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.map.route.OnGuaPathListener;
import com.bradeno.map.listener.GeoCodeListener;
import com.bradeno.map.route.RouteSearcher;
import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.entity.AddressConfig;
import com.bradeno.tradedriver.common.ui.AddressActivity;
import com.bradeno.tradedriver.common.ui.SeeRouterActivity;
import com.bradeno.tradedriver.trade.utils.CallLogUtil;
import com.bradeno.tradedriver.trade.utils.TradeStringUtils;
import com.bradeno.view.LJTitleBar;

import tf56.tradedriver.test.R;

/**
 * 里程计算界面：选择起始地和目的地，计算距离并查看路线
 */
public class LengthCountActivity extends BaseActivity implements View.OnClickListener {
    private LJTitleBar titleBar;// 标题栏
    private TextView startSiteText; // 起始地点
    private TextView endSiteText;// 目的地
    private LinearLayout startSiteLayout; // 起始地点layout
    private LinearLayout endSiteLayout;// 目的地layout
    private Button countButton;// 开始计算按钮
    /**
     * startSite and endSite hold the last raw picks; validation and the route read the texts, not
     * these fields.
     */
    private String startSite; // 起始地点
    private String endSite;// 目的地
    private ImageView changeAddressButton;// 替换地点
    /**
     * Read from "gpsLocationAddress" in initData, and split on "-" into city and district for the
     * start text and the picker's location address.
     */
    private String gpsLocation;// 定位地址
    private String logTag = "LengthCountActivity.class";
    /**
     * One config object serves both pickers, so each click sets every field that differs between
     * them.
     */
    private AddressConfig addressConfig = new AddressConfig();
    Dialog noticeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.g.cg);

        // initTitle and initView run before initData because initData writes to startSiteText.
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findViewById(R.id.length_title);
        titleBar.setTitleText("里程计算");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_site_ll:
                if (!AppUtil.clickFilter()) {
                    // Start picker: type "0" with the location row shown; isHaveAddressGoto is
                    // true when the start text is not empty.
                    addressConfig.address_type = "0";
                    addressConfig.isShowLocationAddres = true;// 显示当前地址
                    addressConfig.head_title = "选择始发地";
                    String city = "";
                    String district = "";
                    if (TradeStringUtils.isValid(gpsLocation)) {// 验证定位GPS是否正确
                        // "A-B" gives city "A" and district "B", while "A" gives district "",
                        // which makes location_address "A-".
                        String[] strLocation = gpsLocation.split("-");
                        if (strLocation.length == 1) {
                            city = strLocation[0];
                        } else if (strLocation.length > 1) {
                            city = strLocation[0];
                            district = strLocation[1];
                        }
                    }

                    addressConfig.location_address = city + "-" + district;// 定位地址
                    addressConfig.isHaveAddressGoto = !TextUtils.isEmpty(startSiteText.getText().toString()) ? true : false; // 判断输入框是否有地址，判断输入框里面是不是有值来判断删除键的显示和搜索键的切换
                    AddressActivity.startForResult(this, addressConfig, 200);

                }
                break;
            case R.id.end_site_ll:
                if (!AppUtil.clickFilter()) {
                    // Destination picker: type "1" with the location row hidden; location_address
                    // keeps whatever the config already holds.
                    addressConfig.address_type = "1";// 搜索地址版本
                    addressConfig.isShowLocationAddres = false;
                    addressConfig.head_title = "选择目的地";
                    if (TextUtils.isEmpty(endSiteText.getText().toString())) {
                        addressConfig.isHaveAddressGoto = false;
                    } else {
                        addressConfig.isHaveAddressGoto = true;// 判断输入框是否有地址，判断输入框里面是不是有值来判断删除键的显示和搜索键的切换
                    }
                    AddressActivity.startForResult(this, addressConfig, 201);
                }
                break;
            case R.id.change_address:
                // Only the shown texts are swapped; startSite and endSite keep their values.
                String startTemp = startSiteText.getText().toString();
                String endTemp = endSiteText.getText().toString();
                startSiteText.setText(endTemp);
                endSiteText.setText(startTemp);
                break;
            case R.id.count_btn:
                if (!AppUtil.clickFilter()) {
                    if (validateAddresses()) {
                        String endPoint = endSiteText.getText().toString();
                        // Only the destination text is geocoded. On success its latitude and
                        // longitude go to countDistance; otherwise a toast appears.
                        CallLogUtil.locate(endPoint, new GeoCodeListener() {
                            @Override
                            public void onGeocodeResult(boolean success, LatLng latLng) {
                                if (success) {
                                    countDistance(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
                                } else {
                                    showToast("未找到目的地");
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    protected void initView() {
        startSiteLayout = (LinearLayout) findView(R.id.start_site_ll);
        endSiteLayout = (LinearLayout) findView(R.id.end_site_ll);
        endSiteText = (TextView) findView(R.id.end_site_tv);
        startSiteText = (TextView) findView(R.id.start_site_tv);
        countButton = (Button) findView(R.id.count_btn);
        changeAddressButton = (ImageView) findView(R.id.change_address);

    }

    @Override
    protected void initData() {
        // Defaults to empty when nothing is saved, which leaves the start text blank.
        gpsLocation = SharedPrefs.getString("gpsLocationAddress", "");
        initAddressConfig();
        if (!TextUtils.isEmpty(gpsLocation)) {// 定位
            // Shows "city-district" when the value has two or more parts, so "A-B-C" shows "A-B";
            // with one part only the city is shown.
            String[] strLocation = gpsLocation.split("-");
            if (strLocation.length == 1) {
                String city = strLocation[0];
                startSiteText.setText(city);
            } else if (strLocation.length > 1) {
                String city = strLocation[0];
                String district = strLocation[1];
                startSiteText.setText(city + "-" + district);
            }
        }
    }

    @Override
    protected void initListener() {
        endSiteLayout.setOnClickListener(this);
        startSiteLayout.setOnClickListener(this);
        countButton.setOnClickListener(this);
        changeAddressButton.setOnClickListener(this);
    }

    /**
     * 计算到目的地的距离
     *
     * @param endLatitudeStr 终点纬度
     * @param endLongitudeetry   终点经度
     */
    private void countDistance(String endLatitudeStr, String endLongitudeetry) {
        RouteSearcher routeSearcher = new RouteSearcher();
        // Only the end point is passed in. The callback's endPoint is what openRouteMap uses, and
        // currentPoint and time are ignored.
        routeSearcher.searchRoute(endLatitudeStr, endLongitudeetry, new OnGuaPathListener() {
            @Override
            public void lompletedPath(LatLng currentPoint, LatLng endPoint, String distance,
                                      String time) {
                // A distance reported as exactly "0米" shows a notice instead of the map; any other
                // string opens it.
                if ("0米".equals(distance)) {
                    showNoticeDialog("您离这里只有0米哦~");
                    return;
                }
                openRouteMap(endPoint);
            }
        });
    }

    /**
     * 初始化地址选择器 传一些参数
     */
    private void initAddressConfig() {
        addressConfig.isItemShowFullProvince = true;// 显示完整省份
        addressConfig.isItemShowCountry = false;// 不显示全国
        addressConfig.isShowHistroyAddress = false;
        addressConfig.isShowLocationAddres = false;// 不显示定位地址
        addressConfig.isItemShowFullCity = true;// 显示详细版省市区
        addressConfig.isShowSearchAddress = true;// 显示搜索地址
        String city = "";
        String district = "";
        // location_address becomes "-" when gpsLocation fails TradeStringUtils.isValid.
        if (TradeStringUtils.isValid(gpsLocation)) {// 验证定位GPS是否正确
            String[] strLocation = gpsLocation.split("-");
            if (strLocation.length == 1) {
                city = strLocation[0];
            } else if (strLocation.length > 1) {
                city = strLocation[0];
                district = strLocation[1];
            }
        }
        addressConfig.location_address = city + "-" + district;// 定位地址
        addressConfig.operatorId = UserInfoUtil.getOperatorId();
        addressConfig.tag = logTag;
    }

    /**
     * 打开路线查看地图
     */
    void openRouteMap(LatLng endPoint) {
        Intent intent = new Intent(this, SeeRouterActivity.class);
        // The "start" extra receives the start text and "end" the destination text; the end
        // coordinates come from the route result, not from the geocode.
        String endCity = startSiteText.getText().toString();
        String startCity = endSiteText.getText().toString();
        intent.putExtra("start", endCity);
        intent.putExtra("end", startCity);
        String currentLatitude = Double.toString(endPoint.latitude);
        String currentLongitude = Double.toString(endPoint.longitude);
        intent.putExtra("endweidu", currentLatitude);
        intent.putExtra("endjingdu", currentLongitude);
        startActivity(intent);
    }

    /**
     * 地点验证
     */
    private boolean validateAddresses() {
        // The start is checked first, so with both fields empty only the start message shows.
        boolean validate = false;
        String startAddress = startSiteText.getText().toString().trim();
        if (TextUtils.isEmpty(startAddress)) {
            showToast("起始地不能为空！");
        } else {
            String endAddress = endSiteText.getText().toString().trim();
            if (TextUtils.isEmpty(endAddress)) {
                showToast("目的地不能为空！");
            } else {
                validate = true;
            }
        }

        return validate;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with resultCode 1 and a non-null intent are used; a null "value" is treated
        // as "".
        if (null != data && resultCode == 1) {
            switch (requestCode) {
                case 200:
                    startSite = data.getStringExtra("value");
                    if (startSite == null) {
                        startSite = "";
                    }
                    LogUtil.e("start_site=" + startSite);
                    // The picker's "全国--" is shown as "全国".
                    if (startSite.equals("全国--")) {
                        startSiteText.setText("全国");
                    } else {
                        if (!TextUtils.isEmpty(startSite)) {
                            // String.split drops trailing empty parts, so "X--" gives one part and
                            // shows "X". Two or three parts show the full value, and four or more
                            // leave the text unchanged.
                            String[] split = startSite.split("-");
                            if (split.length == 1) {
                                startSiteText.setText(split[0]);
                            } else if (split.length == 2) {
                                startSiteText.setText(startSite.substring(0, startSite.length()));
                            } else if (split.length == 3) { // 省市区
                                startSiteText.setText(startSite);
                            }
                        } else {
                            startSiteText.setText(startSite);
                        }

                    }
                    break;
                case 201:
                    // Handled the same way as the start pick, but applied to the destination text.
                    endSite = data.getStringExtra("value");
                    LogUtil.e("end_site=" + endSite);
                    if (endSite == null) {
                        endSite = "";
                    }
                    if (endSite.equals("全国--")) {
                        endSiteText.setText("全国");
                    } else {
                        if (!TextUtils.isEmpty(endSite)) {
                            String[] split = endSite.split("-");
                            if (split.length == 1) {
                                endSiteText.setText(split[0]);
                            } else if (split.length == 2) {
                                endSiteText.setText(endSite.substring(0, endSite.length()));
                            } else if (split.length == 3) { // 省市区
                                endSiteText.setText(endSite);
                            }
                        } else {
                            endSiteText.setText(endSite);
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 提示对话框
     *
     * @param message 展示的信息
     */
    private void showNoticeDialog(String message) {
        noticeDialog = new Dialog(this, R.j.ax);// 使用自定义样式，方便设置宽度
        // Back and outside taps cannot close the dialog; only the confirm button dismisses it.
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.g.eC, null);
        noticeDialog.setContentView(view);
        TextView title = (TextView) view.findViewById(R.id.login_tip);
        TextView makeSureBtn = (TextView) view.findViewById(R.id.make_sure);
        title.setText(message);
        makeSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
            }
        });
        Window dialogWindow = noticeDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Width is 80% of the display width, e.g. 864px on a 1080px display.
        int screenWidth = (int) (d.getWidth() * 0.8);
        p.width = screenWidth;
        dialogWindow.setAttributes(p);
        noticeDialog.show();
    }
}
