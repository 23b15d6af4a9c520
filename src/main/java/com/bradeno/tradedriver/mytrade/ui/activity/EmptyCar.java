/*
 * Form for publishing an empty-vehicle notice: a start place, one to three destinations, and
 * vehicle type, length and weight. onCreate restores earlier choices from the TradeManager2 cache,
 * preferring a saved GPS address for the start. Tapping a place row opens AddressActivity with the
 * shared addressConfig and a request code from 200 to 203; the vehicle row opens
 * SelectTypeandLengthActivity with 502. onActivityResult writes each returned value into its view
 * and, for destinations and vehicle data, into the cache. The publish button validates the fields,
 * joins the destinations into a comma list and passes an EmptyCarEntity to
 * TradeManager2.publishEmptyCar with PublishCallback.
 */
package com.bradeno.tradedriver.mytrade.ui.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import tf56.tradedriver.util.LoadingDialog;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.entity.AddressConfig;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.ui.AddressActivity;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.http.RequestHelper;
import com.bradeno.tradedriver.mytrade.manager.TradeManager2;
import com.bradeno.tradedriver.mytrade.util.StringUtils;
import com.bradeno.tradedriver.mytrade.model.entity.EmptyCarEntity;
import com.bradeno.tradedriver.mytrade.ui.adapter.EmptyCarAdapter;
import com.bradeno.tradedriver.trade.ui.SelectTypeandLengthActivity;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONObject;

public class EmptyCar extends BaseActivity implements View.OnClickListener {
    private String startCity;
    private String endSite;
    private String secondEndSite;
    private String thirdEndSite;
    private String carType;
    private TextView carTypeText;
    private TextView carLengthText;
    private EmptyCarAdapter carAdapter;
    private String carLength;
    private String weight;
    private LinearLayout startSiteLayout;
    private RelativeLayout endSiteLayout;
    private RelativeLayout secondEndSiteLayout;
    private RelativeLayout thirdEndSiteLayout;
    private TextView endSiteText;
    private TextView startSiteText;
    private TextView secondEndSiteText;
    private TextView thirdEndSiteText;
    private Button countButton;
    private ImageView addFirstImage;
    private ImageView addSecondImage;
    private ImageView addThirdImage;
    private ImageView backImage;
    private LinearLayout qualityLayout;
    private String startSiteValue;
    private String logTag = "EmptyCar.class";
    protected RequestHelper apiHelper = new RequestHelper();
    protected LoadingDialog dialogHelper = new LoadingDialog();
    /**
     * Static, so the 500 ms window in isDoubleClick is shared by every instance of this screen.
     */
    private static long lastClickTime;
    /**
     * Created once in onCreate and refilled on each submitEmptyCar call.
     */
    private EmptyCarEntity requestEntity;
    private ArrayList<EmptyCarEntity> emptyCarItems = new ArrayList<EmptyCarEntity>();
    private AddressConfig addressConfig = new AddressConfig();
    Dialog publishDialog;
    /**
     * Comma-joined destinations, built by the publish click just before submitEmptyCar reads it.
     */
    private String destinations = "";
    private int secondAddressShown = 0;// 标识第二个地址是否展示0不展示1展示
    private int thirdAddressShown = 0;// 标识第三个地址是否展示0不展示1展示
    /**
     * Static; counts the visible destination rows including the first, so it stays between 1 and
     * 3. restoreSavedState resets it to 1 on every onCreate.
     */
    private static int addressCount = 1;// 目的地最多添加三个地址，小于3可以增加
    private String gpsAddress;
    private String unusedField;
    /**
     * Filled from TradeManager2.getLocation(), index 0 as longitude and index 1 as latitude; both
     * stay null when that returns nothing.
     */
    private String locationLat;
    private String locationLng;
    /**
     * Set when a start place comes back from AddressActivity; submitEmptyCar splits the displayed
     * start text again instead of reading these fields.
     */
    private String startDistrict;
    private String startProvince;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before restoreSavedState, which writes into the views it looks up;
        // fillAddressConfig comes last because it reads gpsAddress.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_car);
        gpsAddress = PrefKeys.getString("gpsLocationAddress", "");
        final String[] locationStrings = TradeManager2.getInstance().getLocation();
        if (locationStrings != null && locationStrings.length > 0) {
            locationLng = locationStrings[0];
            locationLat = locationStrings[1];
        }
        initViews();
        restoreSavedState();
        requestEntity = new EmptyCarEntity();
        carAdapter = new EmptyCarAdapter(this, emptyCarItems);
        fillAddressConfig();
    }

    /**
     * Sets the options common to every address pick. onClick then overwrites address_type, the
     * title and the flags on this one shared object before each launch, so each case must set
     * every field it depends on.
     */
    private void fillAddressConfig() {
        addressConfig.isItemShowFullProvince = true;
        addressConfig.isItemShowCountry = false;
        addressConfig.isShowHistroyAddress = false;
        addressConfig.isShowLocationAddres = false;// 是否显示当前位置
        addressConfig.isItemShowFullCity = true;
        addressConfig.isShowSearchAddress = true;
        addressConfig.location_address = gpsAddress;
        addressConfig.operatorId = UserSession.getOperatorId();
        addressConfig.tag = logTag;
    }

    /**
     * Rebuilds the form from cached values. Destinations that are empty or equal to the start (the
     * GPS address if known, otherwise the cached start) are dropped. The rest fill rows in order,
     * so the number of rows shown matches addressCount.
     */
    private void restoreSavedState() {
        addressCount = 1;
        // 车型
        String carTypeString = TradeManager2.getInstance().getCache(PrefKeys.CAR_TYPE);
        // 车长
        String carLengthString = TradeManager2.getInstance().getCache(PrefKeys.CAR_LENGTH);
        if (StringUtils.isNotEmpty(carTypeString)) {
            carTypeText.setText(carTypeString);
            carType = carTypeString;
        }

        if (StringUtils.isNotEmpty(carLengthString)) {
            carLengthText.setText(carLengthString);
            carLength = carLengthString;
        }
        // 始发地
        String startSiteStringPre = TradeManager2.getInstance().getCache(PrefKeys.START_SITE);
        // The GPS address takes precedence over the cached start place.
        if (StringUtils.isNotEmpty(gpsAddress)) {
            startSiteText.setText(gpsAddress);
        } else if (StringUtils.isNotEmpty(startSiteStringPre)) {
            startSiteText.setText(startSiteStringPre);
        } else {
            startSiteText.setText("");
        }
        // 目的地
        String[] endSiteData = new String[3];
        endSiteData[0] = TradeManager2.getInstance().getCache(PrefKeys.END_SITE_FIRST);
        endSiteData[1] = TradeManager2.getInstance().getCache(PrefKeys.END_SITE_SECOND);
        endSiteData[2] = TradeManager2.getInstance().getCache(PrefKeys.END_SITE_THIRD);
        ArrayList<String> endSiteList = new ArrayList<String>();
        for (int i = 0; i < endSiteData.length; i++) {
            if (StringUtils.isNotEmpty(endSiteData[i])
                    && !isDuplicateDestination(gpsAddress, startSiteStringPre,
                            endSiteData[i])) {
                endSiteList.add(endSiteData[i]);
            }
        }
        // Each branch empties the list with remove(0), so the later size checks fail and only one
        // branch runs. Example: cached A, empty, B with GPS address A leaves [B], so only the
        // first row shows B and addressCount stays 1.
        if (endSiteList.size() > 0) {
            if (endSiteList.size() == 1) {
                endSiteText.setText(endSiteList.remove(0));
            }
            if (endSiteList.size() == 2) {
                addressCount++;
                secondEndSiteLayout.setVisibility(View.VISIBLE);
                endSiteText.setText(endSiteList.remove(0));
                secondEndSiteText.setText(endSiteList.remove(0));
                secondAddressShown = 1;
            }
            if (endSiteList.size() == 3) {
                addressCount += 2;
                secondEndSiteLayout.setVisibility(View.VISIBLE);
                endSiteText.setText(endSiteList.remove(0));
                secondEndSiteText.setText(endSiteList.remove(0));
                thirdEndSiteLayout.setVisibility(View.VISIBLE);
                thirdEndSiteText.setText(endSiteList.remove(0));
                secondAddressShown = 1;
                thirdAddressShown = 1;
            }
        }
    }

    /**
     * Compares the destination with the GPS address when that is non-empty, otherwise with the
     * cached start; an empty destination never counts as a duplicate.
     */
    private Boolean isDuplicateDestination(String gps, String startPlace,
            String endPlace) {
        // 目的地不能与始发地相同
        if (!StringUtils.isNotEmpty(endPlace)) {
            return false;
        }

        if (StringUtils.isNotEmpty(gps)) {
            if (gps.equals(endPlace)) {
                return true;
            }
        } else if (StringUtils.isNotEmpty(startPlace)) {
            if (startPlace.equals(endPlace)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up every view and routes taps on all of them to onClick.
     */
    private void initViews() {
        backImage = (ImageView) findView(R.id.add_focusline_back_img);
        carLengthText = (TextView) findView(R.id.car_lengths);
        carTypeText = (TextView) findView(R.id.car_type);
        startSiteLayout = (LinearLayout) findView(R.id.start_site_ll);
        endSiteLayout = (RelativeLayout) findView(R.id.end_site_ll);
        endSiteText = (TextView) findView(R.id.end_site_tv);
        startSiteText = (TextView) findView(R.id.start_site_tv);
        countButton = (Button) findView(R.id.count_btn);
        addFirstImage = (ImageView) findView(R.id.add_first);
        secondEndSiteLayout = (RelativeLayout) findView(R.id.end_site_ll_second);
        thirdEndSiteLayout = (RelativeLayout) findView(R.id.end_site_ll_third);
        secondEndSiteText = (TextView) findView(R.id.end_site_tv_second);
        thirdEndSiteText = (TextView) findView(R.id.end_site_tv_third);
        qualityLayout = (LinearLayout) findView(R.id.quality);
        addFirstImage.setOnClickListener(this);
        secondEndSiteLayout.setOnClickListener(this);
        carLengthText.setOnClickListener(this);
        carTypeText.setOnClickListener(this);
        thirdEndSiteLayout.setOnClickListener(this);
        addSecondImage = (ImageView) findView(R.id.add_second);
        addThirdImage = (ImageView) findView(R.id.add_third);
        addSecondImage.setOnClickListener(this);
        addThirdImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        qualityLayout.setOnClickListener(this);
        secondEndSiteText.setOnClickListener(this);
        thirdEndSiteText.setOnClickListener(this);
        endSiteLayout.setOnClickListener(this);
        startSiteLayout.setOnClickListener(this);
        countButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
        case R.id.add_focusline_back_img:
            finish();
            break;
        // Only the start picker shows the current location, and isHaveAddressGoto is true when the
        // row already has text. The pick comes back to onActivityResult as request 200.
        case R.id.start_site_ll:
            // 编辑始发地
            addressConfig.address_type = "0";
            addressConfig.isShowLocationAddres = true;
            addressConfig.head_title = "选择始发地";
            addressConfig.location_address = gpsAddress;
            addressConfig.isHaveAddressGoto = TextUtils.isEmpty(startSiteText
                    .getText().toString()) ? false : true;
            AddressActivity.startForResult(this, addressConfig, 200);
            break;
        // Destination pickers use request codes 201, 202 and 203 for rows one to three.
        case R.id.end_site_ll:
            // 编辑目的地
            addressConfig.address_type = "1";
            addressConfig.isShowLocationAddres = false;
            addressConfig.head_title = "选择目的地";
            addressConfig.isHaveAddressGoto = TextUtils.isEmpty(endSiteText
                    .getText().toString()) ? false : true;
            AddressActivity.startForResult(this, addressConfig, 201);
            break;
        // With two rows, secondAddressShown tells which of rows two and three is hidden, so a
        // removed second row reappears before a third is added. At three rows a toast says at most
        // three destinations can be added.
        case R.id.add_first:
            // 添加目的地，最多三个，超过则提示
            if (addressCount < 3) {
                if (addressCount == 1) {
                    secondEndSiteLayout.setVisibility(View.VISIBLE);
                    secondAddressShown = 1;
                    addressCount++;
                } else if (addressCount == 2) {
                    if (secondAddressShown == 1) {
                        thirdEndSiteLayout.setVisibility(View.VISIBLE);
                        thirdAddressShown = 1;
                    } else {
                        secondEndSiteLayout.setVisibility(View.VISIBLE);
                        secondAddressShown = 1;
                    }
                    addressCount++;
                }
            } else {
                AppUtil.showToast(this, "最多只能添加三个目的地");
            }

            break;
        case R.id.end_site_ll_second:
            // 编辑第二个目的地
            addressConfig.address_type = "1";
            addressConfig.isShowLocationAddres = false;
            addressConfig.head_title = "选择目的地";
            addressConfig.isHaveAddressGoto = TextUtils.isEmpty(secondEndSiteText
                    .getText().toString()) ? false : true;
            AddressActivity.startForResult(this, addressConfig, 202);
            break;
        // Removing a row clears both its text and its cache entry, so neither restoreSavedState
        // nor publish picks up the old value.
        case R.id.add_second:
            secondEndSiteLayout.setVisibility(View.GONE);
            secondEndSiteText.setText("");
            TradeManager2.getInstance().putCache(PrefKeys.END_SITE_SECOND, "");
            addressCount--;
            secondAddressShown = 0;
            break;
        case R.id.end_site_ll_third:
            // 编辑第三个目的地
            addressConfig.address_type = "1";
            addressConfig.isShowLocationAddres = false;
            addressConfig.head_title = "选择目的地";
            addressConfig.isHaveAddressGoto = TextUtils.isEmpty(thirdEndSiteText
                    .getText().toString()) ? false : true;
            AddressActivity.startForResult(this, addressConfig, 203);
            break;
        case R.id.add_third:
            thirdEndSiteLayout.setVisibility(View.GONE);
            thirdEndSiteText.setText("");
            TradeManager2.getInstance().putCache(PrefKeys.END_SITE_THIRD, "");
            addressCount--;
            thirdAddressShown = 0;
            break;
        // The string that comes back is parsed under request 502 in onActivityResult.
        case R.id.quality:
            //选择车型车长
            Intent carQualityIntent = new Intent(EmptyCar.this, SelectTypeandLengthActivity.class);
            carQualityIntent.putExtra("carshuxing", "车辆属性");
            startActivityForResult(carQualityIntent,
                    502);
            break;
        // Clicks within 500 ms of the last accepted one are ignored. The start text is cached
        // before it is checked, so even an empty start overwrites the cache.
        case R.id.count_btn:
            // 立即发布，判断起始地和目的地
            if (!isDoubleClick()) {
                MobclickAgent.onEvent(this, "publishEmptyCarBtn");
                putsendJsonObjDelay(555, new JSONObject());
                String startSit = startSiteText.getText().toString()
                        .trim();
                TradeManager2
                        .getInstance()
                        .putCache(PrefKeys.START_SITE,
                                startSit);
                if (TextUtils.isEmpty(startSit)) {
                    showToast("起始地不能为空！");
                } else {
                    String startSiteName = startSiteText.getText()
                            .toString()
                            .trim();
                    String endSiteName = endSiteText.getText()
                            .toString().trim();
                    String secondEndSiteName = secondEndSiteText
                            .getText().toString().trim();
                    String thirdEndSiteName = thirdEndSiteText
                            .getText().toString().trim();
                    // Any destination equal to the start aborts the publish. Empty destinations
                    // cannot match because the start is known to be non-empty here.
                    String[] endSiteArray = {endSiteName, secondEndSiteName,
                            thirdEndSiteName};
                    for (int i = 0; i < endSiteArray.length; i++) {
                        if (startSiteName.equals(endSiteArray[i])) {
                            showToast("起始地和目的地不能一致");
                            return;
                        }
                    }
                    // Joins the non-empty destinations in row order and skips blanks: empty, X, Y
                    // gives "X,Y"; all empty gives "" and the empty-destination toast.
                    if (StringUtils.isNotEmpty(endSiteName)) {
                        if (StringUtils.isNotEmpty(secondEndSiteName)) {
                            if (StringUtils.isNotEmpty(thirdEndSiteName)) {
                                destinations = endSiteName
                                        + ","
                                        + secondEndSiteName
                                        + ","
                                        + thirdEndSiteName;
                            } else {
                                destinations = endSiteName
                                        + ","
                                        + secondEndSiteName;
                            }
                        } else if (StringUtils.isNotEmpty(thirdEndSiteName)) {
                            destinations = endSiteName
                                    + ","
                                    + thirdEndSiteName;
                        } else {
                            destinations = endSiteName;
                        }
                    } else if (!StringUtils.isNotEmpty(endSiteName)) {
                        if (StringUtils.isNotEmpty(secondEndSiteName)) {
                            if (StringUtils.isNotEmpty(thirdEndSiteName)) {
                                destinations = secondEndSiteName
                                        + ","
                                        + thirdEndSiteName;
                            } else {
                                destinations = secondEndSiteName;
                            }
                        } else if (StringUtils.isNotEmpty(thirdEndSiteName)) {
                            destinations = thirdEndSiteName;
                        } else {
                            destinations = "";
                        }
                    }
                    if (StringUtils.isNotEmpty(destinations)) {
                        submitEmptyCar();
                    } else {
                        showToast("目的地不能为空！");
                    }
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String[] cartypeAndLength = null;
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only with result code 1 and non-null data; a picker closed any other
        // way changes nothing.
        if (null != data) {
            if (resultCode == 1) {
                switch (requestCode) {
                case 200:
                    // 始发地
                    startSiteValue = data.getStringExtra("value");
                    if(startSiteValue==null){
                        startSiteValue = "";
                    }
                    LogUtil.debug("start_site=" + startSiteValue);
                    // The value is province-city-district joined by '-'. "P-C" sets province P and
                    // city C and shows P-C, and a single part is shown alone. "全国--" is matched
                    // first and clears all three. A value with more than three parts changes
                    // nothing.
                    if ("全国--".equals(startSiteValue)) {
                        startSiteText.setText("全国");
                        startProvince = "";
                        startCity = "";
                        startDistrict = "";
                    } else {
                        if (!TextUtils.isEmpty(startSiteValue)) {
                            String[] addrs = startSiteValue.split("-");
                            if (addrs.length == 1) {
                                startSiteText.setText(addrs[0]);
                                startProvince = addrs[0];
                                startCity = "";
                                startDistrict = "";
                            } else if (addrs.length == 2) {
                                startSiteText.setText(startSiteValue);
                                startProvince = addrs[0];
                                startCity = addrs[1];
                                startDistrict = "";
                            } else if (addrs.length == 3) {
                                startSiteText.setText(startSiteValue);
                                startProvince = addrs[0];
                                startCity = addrs[1];
                                startDistrict = addrs[2];
                            }
                        } else {
                            startSiteText.setText(startSiteValue);
                        }
                    }
                    break;
                case 201:
                    // 目的地,第一个目的地地址赋值
                    endSite = data.getStringExtra("value");
                    // Each destination result is cached under its row's key right away, so
                    // restoreSavedState brings it back on the next visit even without publishing.
                    TradeManager2
                            .getInstance()
                            .putCache(PrefKeys.END_SITE_FIRST,
                                    endSite);
                    endSiteText.setText(endSite);
                    break;
                case 202:
                    // 第二个目的地赋值
                    secondEndSite = data.getStringExtra("value");
                    TradeManager2
                            .getInstance()
                            .putCache(PrefKeys.END_SITE_SECOND,
                                    secondEndSite);
                    secondEndSiteText.setText(secondEndSite);
                    break;
                case 203:
                    // 第三个目的地赋值
                    thirdEndSite = data.getStringExtra("value");
                    TradeManager2
                            .getInstance()
                            .putCache(PrefKeys.END_SITE_THIRD,
                                    thirdEndSite);
                    thirdEndSiteText.setText(thirdEndSite);
                    break;
                // The result has the form type-length with an optional ",weight", and NULL in
                // either slot means empty. Example: "T-L,5" gives type T, length L and weight 5. A
                // missing or empty result clears type and length but keeps weight.
                case 502:
                    // 标记为车辆属性
                    String carMessage = data
                            .getStringExtra("result");
                    // 车辆属性数据回调
                    if (StringUtils.isNotEmpty(carMessage)) {
                        // 判断是否含有车型车长
                        String[] handleSplit = carMessage.split(",");
                        // A result made only of commas splits into zero parts and clears the
                        // weight.
                        if (handleSplit.length == 0) {
                            weight = null;
                            cartypeAndLength = null;
                        }
                        if (handleSplit.length == 1) {
                            // 只带有车型车长，不带吨位
                            cartypeAndLength = handleSplit[0].split("-");
                        }
                        if (handleSplit.length == 2) {
                            if (StringUtils.isNotEmpty(handleSplit[0])) {
                                // 判断需求类型传递是否有效
                                cartypeAndLength = handleSplit[0].split("-");
                            }
                            weight = handleSplit[1];
                        }
                        if (null != cartypeAndLength) {
                            if (cartypeAndLength.length > 0) {
                                if (cartypeAndLength[0].equals("NULL")) {
                                    carType = "";
                                } else {
                                    carType = cartypeAndLength[0];
                                }
                                if (cartypeAndLength[1].equals("NULL")) {
                                    carLength = "";
                                } else {
                                    carLength = cartypeAndLength[1];
                                }
                            }
                        }
                    } else {
                        carType = "";
                        carLength = "";
                    }
                    // Both values are cached even when cleared, for restoreSavedState. When both
                    // equal 不限, the type view is blanked and only the length view shows 不限.
                    TradeManager2.getInstance().putCache(PrefKeys.CAR_TYPE, carType);
                    TradeManager2.getInstance().putCache(PrefKeys.CAR_LENGTH, carLength);
                    if ("不限".equals(carType) && "不限".equals(carLength)) {
                        carTypeText.setText("");
                        carLengthText.setText(carLength);
                    } else {
                        carTypeText.setText(carType);
                        carLengthText.setText(carLength);
                    }
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * Splits the displayed start text on '-' into province, city and town, leaving blanks for
     * parts that are missing.
     */
    private void submitEmptyCar() {
        String startStr = startSiteText.getText().toString().trim();
        String arr[] = startStr.split("-");
        String province = "";
        String city = "";
        String town = "";
        if (arr.length == 1) {
            province = arr[0];
            city = "";
            town = "";
        } else if (arr.length == 2) {
            province = arr[0];
            city = arr[1];
            town = "";
        } else if (arr.length == 3) {
            province = arr[0];
            city = arr[1];
            town = arr[2];
        }
		// Non-empty length and weight are multiplied by 1000 and sent as strings, so "2.5" becomes
		// "2500.0"; empty or null values pass through unchanged.
		String sendLength = carLength;
		String sendWeight = weight;
		if (StringUtils.isNotEmpty(carLength)) {
			sendLength = AppUtil.toDouble(carLength) * 1000.0 + "";
		}
		if (StringUtils.isNotEmpty(weight)) {
			sendWeight = AppUtil.toDouble(weight) * 1000.0 + "";
		}
		// 提交数据到服务器
        requestEntity.setStartProvince(province);
        requestEntity.setStartCity(city);
        requestEntity.setStartTown(town);
        requestEntity.setDestinations(destinations);
        requestEntity.setCarType(carType);
        requestEntity.setCarLength(sendLength);
        requestEntity.setWeight((sendWeight));
        // destinations was set by the publish click; locationLat and locationLng may be null if no
        // location was available in onCreate.
        TradeManager2
                .getInstance()
                .publishEmptyCar(requestEntity, locationLat, locationLng,
                        new PublishCallback(this, this));
    }

    /**
     * 显示自定义提示框
     */
    final void showPublishDialog(String msg) {
        // Builds a dialog that neither the back key nor an outside tap can close, so only its
        // button dismisses it. Its width is 80% of the display, e.g. 864 px on a 1080 px screen.
        publishDialog = new Dialog(this, R.style.pauseDialog);
        publishDialog.setCanceledOnTouchOutside(false);
        publishDialog.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(
                R.layout.publish_goods_dialog, null);
        publishDialog.setContentView(view);
        TextView tipContext = (TextView) view.findViewById(R.id.login_tip);
        TextView cancelBt = (TextView) view.findViewById(R.id.make_sure);
        tipContext.setText(msg);
        cancelBt.setOnClickListener(new DialogDismissListener(this));
        Window dialogWindow = publishDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.getWidth() * 0.8);
        dialogWindow.setAttributes(p);
        publishDialog.show();
    }

    /**
     * Treats a click as a repeat if it comes within 500 ms of the last accepted one. Only accepted
     * clicks move lastClickTime: accepted at 0, a tap at 300 is rejected, and a tap at 600 is
     * accepted.
     */
    private boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isQuickClick = false;
        if (currentTime - lastClickTime < 500) {
            isQuickClick = true;
        } else {
            lastClickTime = currentTime;
        }
        return isQuickClick;
    }
}
