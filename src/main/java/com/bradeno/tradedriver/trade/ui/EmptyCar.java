/*
 * Activity screen where a driver publishes an empty-vehicle listing by choosing a start site, up
 * to three destinations and a vehicle type and length. onCreate fills the screen from preferences:
 * the GPS address, saved sites and saved car attributes. Each pick opens a picker screen with its
 * own request code (200 to 203 for sites, 502 for attributes), and onActivityResult writes the
 * returned value into the matching text view and, for destinations and attributes, into
 * preferences. Pressing the count button validates the start and destinations, builds toAddress
 * and sends a permission check whose reply goes to requestCallback. sendPublishRequest then reads
 * toAddress and the car fields, so those must be set first. addressRowCount, secondRowShown and
 * thirdRowShown together track which destination rows are visible and must change together.
 */
package com.bradeno.tradedriver.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.tradedriver.net.HttpRequestSender;
import com.bradeno.tradedriver.net.RequestCallback;
import com.bradeno.tradedriver.net.RequestHelper;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.store.AccountManager;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.entity.AddressConfig;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.common.ui.AddressActivity;
import com.bradeno.tradedriver.trade.adapter.EmptyCarListAdapter;
import com.bradeno.tradedriver.trade.entity.EmptyCarInfo;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class EmptyCar extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that marks the permission-check request sent by sendCheckRequest when its reply
     * reaches requestCallback.
     */
    private static final int REQUEST_CHECK_CODE = 222;
    private static final int REQUEST_CODE_SPARE = 333;

    /**
     * Replaced by a new Dialog on every showTipDialog call.
     */
    private Dialog tipDialog;
    // 获取搜寻请求码
    private final int findRequestCode = 111;

    /**
     * Number of visible destination rows, from 1 to 3. It is static, so every instance shares it,
     * which is why restoreSavedSites resets it to 1 on each onCreate.
     */
    private static int addressRowCount = 1;

    private ImageView backImage;
    private LinearLayout qualityLayout;
    private TextView carLengthText, carTypeText;
    private TextView startSiteText, endSiteText;

    private LinearLayout startSiteLayout;
    private RelativeLayout endSiteLayout;
    private EmptyCarListAdapter adapter;

    /**
     * Handed to the list adapter in onCreate.
     */
    private ArrayList<EmptyCarInfo> carInfoList = new ArrayList<EmptyCarInfo>();

    private Button countButton;

    String spareText;
    /**
     * Time of the last accepted click, used by isFastClick. It is static, so the 500 ms window is
     * shared across instances of this screen.
     */
    private static long lastClickTime;
    private ImageView addFirstImage, addSecondImage, addThirdImage;
    private RelativeLayout endSiteSecondLayout, endSiteThirdLayout;
    private TextView endSiteSecondText, endSiteThirdText;

    /**
     * Passed to the picker through addressConfig.tag.
     */
    private String pageTag = "EmptyCar.class";
    /**
     * Filled from the picker result in case 200. sendPublishRequest does not read startProvince,
     * startCity or startRegion; it splits the start text itself.
     */
    private String startSiteValue;
    private String startProvince;
    private String startCity;
    private String startRegion;

    /**
     * Picker values after trailing dashes are trimmed. Each is also stored in preferences under
     * its END_SITE key.
     */
    private String endSiteFirstValue;
    private String endSiteSecondValue;
    private String endSiteThirdValue;

    /**
     * One config object is reused for every picker launch. onClick overwrites only some fields per
     * row, so any field not set in a case keeps the value from the earlier launch or from
     * initAddressConfig.
     */
    private AddressConfig addressConfig = new AddressConfig();
    protected RequestHelper requestHelper = new RequestHelper();
    protected LoadingDialog commonHelper = new LoadingDialog();

    /**
     * carLength and carLongRemain hold the values as shown, such as "9.6". They are scaled only in
     * the copies built by sendPublishRequest.
     */
    private String carLength;
    private String carType;
    private String carLongRemain;
    private String gpsAddress;
    private String longitude;
    private String latitude;
    /**
     * Raw "latitude-longitude" preference value, split in onCreate.
     */
    private String baiduLatLng;

    /**
     * The handler and callback each get this activity. requestCallback receives the replies to
     * both the check request and the publish request.
     */
    Handler handler = new EmptyCarHandler(this);
    RequestCallback requestCallback = new EmptyCarCallback(this);
    private int defaultCode = 100;
    /**
     * Comma-joined non-empty destinations, built on each valid count-button press and sent as
     * "toaddress" by sendPublishRequest.
     */
    private String toAddress = "";

    /**
     * 1 when the second or third destination row is visible and 0 when it is hidden. add_first
     * reads secondRowShown to decide which row to reveal.
     */
    private int secondRowShown = 0;
    private int thirdRowShown = 0;
    private String bufferG;
    private String bufferH;
    private String bufferI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_car);
        // gpsAddress must be read before restoreSavedSites and initAddressConfig run, since both
        // use it.
        gpsAddress = PrefKeys.getString("gpsLocationAddress", "");
        baiduLatLng = PrefKeys.getString("baidu_latlng", "");
        if (StringUtil.isNotEmpty(baiduLatLng)) {
            // The first part is taken as latitude and the second as longitude. For example,
            // "30.2-120.1" gives latitude "30.2" and longitude "120.1".
            String latlngs[] = baiduLatLng.split("-");
            if (latlngs != null && latlngs.length > 0) {
                latitude = latlngs[0];
                longitude = latlngs[1];
            }
        }
        // Views must be bound before restoreSavedSites writes saved values into them.
        bindViews();
        restoreSavedSites();
        adapter = new EmptyCarListAdapter(this, carInfoList);
        initAddressConfig();
    }

    /**
     * Sets the picker options common to every launch. The per-row fields (address_type,
     * head_title, isHaveAddressGoto) are set in onClick just before each launch.
     */
    private void initAddressConfig() {
        addressConfig.isItemShowFullProvince = true;
        addressConfig.isItemShowCountry = false;
        addressConfig.isShowHistroyAddress = false;
        addressConfig.isShowLocationAddres = false;
        addressConfig.isItemShowFullCity = true;
        addressConfig.isShowSearchAddress = true;
        addressConfig.location_address = gpsAddress;
        addressConfig.operatorId = UserSession.getOperatorId();
        addressConfig.tag = pageTag;
    }

    private void restoreSavedSites() {

        // Clears any count left by an earlier instance, because the field is static.
        addressRowCount = 1;

        String savedCarType = PrefKeys.getString(PrefKeys.CAR_TYPE, "");
        String savedCarLength = PrefKeys.getString(PrefKeys.CAR_LENGTH, "");

        // Saved car attributes overwrite the fields and text views only when they are non-empty.
        if (StringUtil.isNotEmpty(savedCarType)) {
            carTypeText.setText(savedCarType);
            carType = savedCarType;
        }

        if (StringUtil.isNotEmpty(savedCarLength)) {
            carLengthText.setText(savedCarLength);
            carLength = savedCarLength;
        }

        String start = PrefKeys.getString(PrefKeys.START_SITE, "");//保存的起始地
        // A non-empty GPS address takes precedence over the saved start site for the start text.
        if (StringUtil.isNotEmpty(gpsAddress)) {
            startSiteText.setText(gpsAddress);
        } else {
            if (StringUtil.isNotEmpty(start)) {
                startSiteText.setText(start);
            } else {
                startSiteText.setText("");
            }
        }

        String sitecs[] = {
                PrefKeys.getString(PrefKeys.END_SITE_FIRST, ""),//保存的目的地1
                PrefKeys.getString(PrefKeys.END_SITE_SECOND, ""),//保存的目的地2
                PrefKeys.getString(PrefKeys.END_SITE_THIRD, "")//保存的目的地3
        };

        // Keeps saved destinations that are non-empty and not equal to the start, in slot order.
        // Gaps close up, so a saved third destination with an empty second one lands in row two.
        ArrayList<String> tempLists = new ArrayList<String>();
        for (int i = 0; i < sitecs.length; i++) {
            if (StringUtil.isNotEmpty(sitecs[i])) {
                if (!isDuplicateSite(gpsAddress, start, sitecs[i])) {
                    tempLists.add(sitecs[i]);
                }
            }
        }

        // Each branch empties the list with remove(0), so only the branch matching the original
        // size runs. For example, saved [A, "", C] with start S gives [A, C]: row one shows A, row
        // two shows C, and addressRowCount becomes 2.
        if (tempLists.size() > 0) {

            if (tempLists.size() == 1) {
                endSiteText.setText(tempLists.remove(0));
            }

            if (tempLists.size() == 2) {
                addressRowCount++;
                endSiteSecondLayout.setVisibility(View.VISIBLE);
                endSiteText.setText(tempLists.remove(0));
                endSiteSecondText.setText(tempLists.remove(0));
                secondRowShown = 1;
            }

            if (tempLists.size() == 3) {
                // Adds 2 to the reset value of 1, so the count becomes 3 with all rows shown.
                addressRowCount = addressRowCount + 2;
                endSiteSecondLayout.setVisibility(View.VISIBLE);
                endSiteText.setText(tempLists.remove(0));
                endSiteSecondText.setText(tempLists.remove(0));
                endSiteThirdLayout.setVisibility(View.VISIBLE);
                endSiteThirdText.setText(tempLists.remove(0));
                thirdRowShown = 1;
                secondRowShown = 1;
            }
        }
    }

    /**
     * Compares the site with the GPS address when that is non-empty, and otherwise with the saved
     * start. For example, GPS "" and start "X" with site "X" returns true. An empty site always
     * returns false.
     */
    private Boolean isDuplicateSite(String gpsAddress, String start, String site) {

        if (StringUtil.isNotEmpty(site)) {
            if (StringUtil.isNotEmpty(gpsAddress)) {
                if (gpsAddress.equals(site)) {
                    return true;
                }
            } else if (StringUtil.isNotEmpty(start)) {
                if (start.equals(site)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks up every view and routes every click to onClick, which dispatches on the view id.
     */
    private void bindViews() {
        backImage = (ImageView) findView(R.id.add_focusline_back_img);
        carLengthText = (TextView) findView(R.id.car_lengths);
        carTypeText = (TextView) findView(R.id.car_type);
        startSiteLayout = (LinearLayout) findView(R.id.start_site_ll);
        endSiteLayout = (RelativeLayout) findView(R.id.end_site_ll);
        endSiteText = (TextView) findView(R.id.end_site_tv);
        startSiteText = (TextView) findView(R.id.start_site_tv);
        countButton = (Button) findView(R.id.count_btn);

        addFirstImage = (ImageView) findView(R.id.add_first);

        endSiteSecondLayout = (RelativeLayout) findView(R.id.end_site_ll_second);
        endSiteThirdLayout = (RelativeLayout) findView(R.id.end_site_ll_third);
        endSiteSecondText = (TextView) findView(R.id.end_site_tv_second);
        endSiteThirdText = (TextView) findView(R.id.end_site_tv_third);
        qualityLayout = (LinearLayout) findView(R.id.quality);

        // Clicks on the second and third text views go to onClick with their own ids, which the
        // switch does not list, so those clicks do nothing. Only the row layouts open the picker.
        addFirstImage.setOnClickListener(this);
        endSiteSecondLayout.setOnClickListener(this);
        carLengthText.setOnClickListener(this);
        carTypeText.setOnClickListener(this);
        endSiteThirdLayout.setOnClickListener(this);
        addSecondImage = (ImageView) findView(R.id.add_second);
        addThirdImage = (ImageView) findView(R.id.add_third);
        addSecondImage.setOnClickListener(this);
        addThirdImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        qualityLayout.setOnClickListener(this);
        endSiteSecondText.setOnClickListener(this);
        endSiteThirdText.setOnClickListener(this);
        endSiteLayout.setOnClickListener(this);
        startSiteLayout.setOnClickListener(this);
        countButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Picker request codes select the row that the result fills: 200 for the start, and 201,
        // 202 and 203 for destinations one to three.
        switch (v.getId()) {
            case R.id.add_focusline_back_img:
                finish();
                break;
            case R.id.start_site_ll:// 起始地
                // Type "0" is used for the start and "1" for destinations. isHaveAddressGoto is
                // true when the row already shows text.
                addressConfig.address_type = "0";
                addressConfig.isShowLocationAddres = true;
                addressConfig.head_title = "选择始发地";
                addressConfig.location_address = gpsAddress;
                addressConfig.isHaveAddressGoto = !TextUtils.isEmpty(startSiteText.getText().toString()) ? true : false;
                AddressActivity.startForResult(EmptyCar.this, addressConfig, 200);
                break;
            case R.id.end_site_ll:// 目的地一
                addressConfig.address_type = "1";
                addressConfig.isShowLocationAddres = false;
                addressConfig.head_title = "选择目的地";
                addressConfig.isHaveAddressGoto = !TextUtils.isEmpty(endSiteText.getText().toString()) ? true : false;
                AddressActivity.startForResult(EmptyCar.this, addressConfig, 201);
                break;

            case R.id.add_first:
                // Reveals the next hidden row. At a count of 2 it checks secondRowShown, because
                // the hidden row may be the second one. For example, with three rows shown,
                // removing the second leaves a count of 2 with secondRowShown 0, so add_first
                // reveals the second row again.
                if (addressRowCount < 3) {
                    if (addressRowCount == 1) {
                        endSiteSecondLayout.setVisibility(View.VISIBLE);
                        secondRowShown = 1;
                        addressRowCount++;
                    } else if (addressRowCount == 2) {
                        if (secondRowShown == 1) {
                            endSiteThirdLayout.setVisibility(View.VISIBLE);
                            thirdRowShown = 1;
                        } else {
                            endSiteSecondLayout.setVisibility(View.VISIBLE);
                            secondRowShown = 1;
                        }
                        addressRowCount++;
                    }
                } else {
                    AppUtil.showTip(this, "最多只能添加三个目的地");
                }
                break;
            case R.id.end_site_ll_second:// 目的地二
                addressConfig.address_type = "1";
                addressConfig.isShowLocationAddres = false;
                addressConfig.head_title = "选择目的地";
                addressConfig.isHaveAddressGoto = !TextUtils.isEmpty(endSiteSecondText.getText().toString()) ? true : false;
                AddressActivity.startForResult(EmptyCar.this, addressConfig, 202);
                break;
            case R.id.add_second:
                // Clears the text and the saved preference as well as hiding the row, so
                // restoreSavedSites will not bring the removed destination back.
                endSiteSecondLayout.setVisibility(View.GONE);
                endSiteSecondText.setText("");
                PrefKeys.putString(PrefKeys.END_SITE_SECOND, "");
                addressRowCount--;
                secondRowShown = 0;
                break;
            case R.id.end_site_ll_third:// 目的地三
                addressConfig.address_type = "1";
                addressConfig.isShowLocationAddres = false;
                addressConfig.head_title = "选择目的地";
                addressConfig.isHaveAddressGoto = !TextUtils.isEmpty(endSiteThirdText.getText().toString()) ? true : false;
                AddressActivity.startForResult(EmptyCar.this, addressConfig, 203);
                break;
            case R.id.add_third:
                // Same as removing the second row, applied to the third row and its preference
                // key.
                endSiteThirdLayout.setVisibility(View.GONE);
                endSiteThirdText.setText("");
                PrefKeys.putString(PrefKeys.END_SITE_THIRD, "");
                addressRowCount--;
                thirdRowShown = 0;
                break;
            case R.id.quality://车辆属性
                Intent intent = new Intent(
                        this,
                        SelectTypeandLengthActivity.class);
                intent.putExtra("carshuxing", "车辆属性");
                // The result comes back as request code 502 and is parsed in onActivityResult.
                startActivityForResult(intent, 502);
                break;
            case R.id.count_btn:
                // A press within 500 ms of the last accepted press is ignored.
                if (isFastClick()) {
                } else {
                    MobclickAgent.onEvent(this, "publishEmptyCarBtn");
                    JSONObject jo = new JSONObject();

                    putsendJsonObjDelay(555, jo);
                    String startSite = startSiteText.getText().toString().trim();
                    // The start is saved before it is checked, so an empty start is also written
                    // to preferences.
                    PrefKeys.putString(PrefKeys.START_SITE, startSite);
                    if (TextUtils.isEmpty(startSite)) {
                        showToast("起始地不能为空！");
                    } else {
                        String startS = startSiteText.getText().toString().trim();
                        String endS1 = endSiteText.getText().toString().trim();
                        String endS2 = endSiteSecondText.getText().toString().trim();
                        String endS3 = endSiteThirdText.getText().toString().trim();


                        // Empty destinations cannot match here, because the start is known to be
                        // non-empty at this point.
                        String endSites[] = {endS1, endS2, endS3};
                        for (int i = 0; i < endSites.length; i++) {
                            if (startS.equals(endSites[i])) {
                                showToast("起始地和目的地不能一致");
                                return;
                            }
                        }

                        // Joins the non-empty destinations in row order with commas and skips
                        // blanks. For example, endS1 "A", endS2 "" and endS3 "C" give "A,C".
                        if (StringUtil.isNotEmpty(endS1)) {
                            if (StringUtil.isNotEmpty(endS2)) {
                                if (StringUtil.isNotEmpty(endS3)) {
                                    toAddress = endS1 + "," + endS2 + "," + endS3;
                                } else {
                                    toAddress = endS1 + "," + endS2;
                                }
                            } else {
                                if (StringUtil.isNotEmpty(endS3)) {
                                    toAddress = endS1 + "," + endS3;
                                } else {
                                    toAddress = endS1;
                                }
                            }
                        } else {
                            if (!StringUtil.isNotEmpty(endS1)) {
                                if (StringUtil.isNotEmpty(endS2)) {
                                    if (StringUtil.isNotEmpty(endS3)) {
                                        toAddress = endS2 + "," + endS3;
                                    } else {
                                        toAddress = endS2;
                                    }
                                } else {
                                    if (StringUtil.isNotEmpty(endS3)) {
                                        toAddress = endS3;
                                    } else {
                                        toAddress = "";
                                    }
                                }
                            }
                        }

                        // All three destinations were empty, so nothing is sent and toAddress
                        // stays "".
                        if (!StringUtil.isNotEmpty(toAddress)) {
                            showToast("目的地不能为空！");
                            return;
                        }
                        // A valid press only sends the permission check; the publish request is
                        // built separately by sendPublishRequest.
                        sendCheckRequest();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data and have a resultCode of 1 are handled. Any other result
        // leaves fields, views and preferences unchanged.
        if (data != null) {
            if (resultCode == 1) {
                switch (requestCode) {
                    case 200:
                        startSiteValue = data.getStringExtra("value");
                        if (startSiteValue == null) {
                            startSiteValue = "";
                        }
                        LogUtil.log("start_site=" + startSiteValue);

                        // The nationwide value is shown as a single word and clears all three
                        // start parts.
                        if (startSiteValue.equals("全国--")) {
                            startSiteText.setText("全国");
                            startProvince = "";
                            startCity = "";
                            startRegion = "";
                        } else {
                            if (!TextUtils.isEmpty(startSiteValue)) {
                                // For example, "P-C-R" sets province P, city C and region R and
                                // shows the full value. A single part shows only that part. Four
                                // or more parts leave the text and parts unchanged. The start is
                                // saved to preferences only when the count button is pressed.
                                String[] startSite = startSiteValue.split("-");
                                if (startSite.length == 1) { //省
                                    startSiteText.setText(startSite[0]);
                                    startProvince = startSite[0];
                                    startCity = "";
                                    startRegion = "";

                                } else if (startSite.length == 2) { //市
                                    startSiteText.setText(startSiteValue);
                                    startProvince = startSite[0];
                                    startCity = startSite[1];
                                    startRegion = "";
                                } else if (startSite.length == 3) {   //区
                                    startSiteText.setText(startSiteValue);
                                    startProvince = startSite[0];
                                    startCity = startSite[1];
                                    startRegion = startSite[2];
                                }
                            } else {
                                startSiteText.setText(startSiteValue);
                            }
                        }
                        break;
                    case 201:
                        endSiteFirstValue = data.getStringExtra("value");
                        LogUtil.log("end_site=" + endSiteFirstValue);
                        if (endSiteFirstValue == null) {
                            endSiteFirstValue = "";
                        }
                        // Trims "--" and then "-". For example, "P-C--" becomes "P-C", and "P---"
                        // becomes "P-" and then "P".
                        if (endSiteFirstValue.endsWith("--")) {
                            endSiteFirstValue = endSiteFirstValue.substring(0, endSiteFirstValue.length() - 2);
                        }
                        if (endSiteFirstValue.endsWith("-")) {
                            endSiteFirstValue = endSiteFirstValue.substring(0, endSiteFirstValue.length() - 1);
                        }

                        // Saved at once so that restoreSavedSites can show it on the next visit.
                        PrefKeys.putString(PrefKeys.END_SITE_FIRST, endSiteFirstValue);

                        endSiteText.setText(endSiteFirstValue);
                        break;
                    case 202:
                        endSiteSecondValue = data.getStringExtra("value");
                        LogUtil.log("end_site=" + endSiteSecondValue);
                        if (endSiteSecondValue == null) {
                            endSiteSecondValue = "";
                        }
                        if (endSiteSecondValue.endsWith("--")) {
                            endSiteSecondValue = endSiteSecondValue.substring(0, endSiteSecondValue.length() - 2);
                        }
                        if (endSiteSecondValue.endsWith("-")) {
                            endSiteSecondValue = endSiteSecondValue.substring(0, endSiteSecondValue.length() - 1);
                        }
                        PrefKeys.putString(PrefKeys.END_SITE_SECOND, endSiteSecondValue);

                        endSiteSecondText.setText(endSiteSecondValue);
                        break;
                    case 203:
                        endSiteThirdValue = data.getStringExtra("value");
                        LogUtil.log("end_site=" + endSiteThirdValue);
                        if (endSiteThirdValue == null) {
                            endSiteThirdValue = "";
                        }
                        if (endSiteThirdValue.endsWith("--")) {
                            endSiteThirdValue = endSiteThirdValue.substring(0, endSiteThirdValue.length() - 2);
                        }
                        if (endSiteThirdValue.endsWith("-")) {
                            endSiteThirdValue = endSiteThirdValue.substring(0, endSiteThirdValue.length() - 1);
                        }
                        PrefKeys.putString(PrefKeys.END_SITE_THIRD, endSiteThirdValue);

                        endSiteThirdText.setText(endSiteThirdValue);
                        break;
                    case 502:
                        // The result has the form "type-length", optionally followed by ",remain".
                        // For example, "T-9.6,2.0" gives carType T, carLength 9.6 and
                        // carLongRemain 2.0, and a "NULL" part maps to "". An empty result clears
                        // type and length but leaves carLongRemain unchanged.
                        String result = data.getStringExtra("result");
                        String resultArray[] = null;
                        String carResult[] = null;
                        if (StringUtil.isNotEmpty(result)) {
                            resultArray = result.split(",");
                            if (resultArray.length == 0) {
                                carLongRemain = null;
                            }
                            if (resultArray.length == 1) {
                                carResult = resultArray[0].split("-");
                            }
                            if (resultArray.length == 2) {
                                if (StringUtil.isNotEmpty(resultArray[0])) {
                                    carResult = resultArray[0].split("-");
                                }
                                carLongRemain = resultArray[1];
                            }

                            if (carResult != null && carResult.length > 0) {
                                if (carResult[0].equals("NULL")) {
                                    carType = "";
                                } else {
                                    carType = carResult[0];
                                }
                                if (carResult[1].equals("NULL")) {
                                    carLength = "";
                                } else {
                                    carLength = carResult[1];
                                }
                            }

                        } else {
                            carType = "";
                            carLength = "";
                        }

                        // Saved on every result, including cleared values, so restoreSavedSites
                        // reflects the latest pick.
                        PrefKeys.putString(PrefKeys.CAR_TYPE, carType);
                        PrefKeys.putString(PrefKeys.CAR_LENGTH, carLength);

                        // When both values equal the no-limit word, only the length view shows it
                        // and the type view is left blank. The fields still keep both values.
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
     * Must run after a valid count-button press, because it reads toAddress, carType, carLength
     * and carLongRemain as they were last set.
     */
    final void sendPublishRequest() {

        // Splits the shown start text rather than using startProvince, startCity and startRegion.
        // For example, "P-C" gives fromProvince P and fromCity C. Four or more parts leave all
        // three fields empty.
        String start = startSiteText.getText().toString().trim();
        String[] startArray = start.split("-");

        String fromProvince = "";
        String fromCity = "";
        String fromRegion = "";
        if (startArray.length == 1) {
            fromProvince = startArray[0];
            fromCity = "";
            fromRegion = "";
        } else if (startArray.length == 2) {
            fromProvince = startArray[0];
            fromCity = startArray[1];
            fromRegion = "";
        } else if (startArray.length == 3) {
            fromProvince = startArray[0];
            fromCity = startArray[1];
            fromRegion = startArray[2];
        }

        String sendCarLength = carLength;
        String sendCarLongRemain = carLongRemain;
        if (StringUtil.isNotEmpty(carLength)) {
            // Car length is sent multiplied by 1000, so "9.6" goes out as "9600.0". The field
            // itself keeps the unscaled value.
            double tempCarLength = AppUtil.toDouble(carLength) * 1000;
            sendCarLength = tempCarLength + "";
        }
        if (StringUtil.isNotEmpty(carLongRemain)) {
            // Scaled the same way as the length, so "2.0" is sent as "2000.0". When carLongRemain
            // is empty, its unscaled value goes out unchanged.
            double carLongRemainTemp = AppUtil.toDouble(carLongRemain) * 1000;
            sendCarLongRemain = carLongRemainTemp + "";
        }

        BasicNameValuePair nv1 = new BasicNameValuePair("fromprovince", fromProvince);
        BasicNameValuePair nv2 = new BasicNameValuePair("fromcity", fromCity);
        BasicNameValuePair nv4 = new BasicNameValuePair("fromregion", fromRegion);
        BasicNameValuePair nv3 = new BasicNameValuePair("toaddress", toAddress);
        BasicNameValuePair nv5 = new BasicNameValuePair("carstruct", carType);
        BasicNameValuePair nv6 = new BasicNameValuePair("carlong", sendCarLength);
        BasicNameValuePair nv7 = new BasicNameValuePair("datasource",
                AccountManager.DATA_SOURCE);
        BasicNameValuePair nv8 = new BasicNameValuePair("app_stoken",
                UserSession.getToken());
        BasicNameValuePair nv9 = new BasicNameValuePair("carlongremain",
                sendCarLongRemain);

        BasicNameValuePair nv10 = new BasicNameValuePair("longitude",
                longitude);
        BasicNameValuePair nv11 = new BasicNameValuePair("latitude",
                latitude);

        // The reply reaches requestCallback with findRequestCode, which sets it apart from the
        // check reply. Longitude and latitude come from the preference split in onCreate.
        HttpRequestSender.sendRequest(ApiUrls.PUBLISH_EMPTY_CAR, findRequestCode,
                requestCallback, nv1, nv2, nv4, nv3, nv5, nv6, nv7, nv8, nv9, nv10, nv11);
    }

    /**
     * Sends the data source, the session token, a fixed right code and a jsonp callback name. The
     * reply reaches requestCallback marked with REQUEST_CHECK_CODE.
     */
    private void sendCheckRequest() {
        BasicNameValuePair nv1 = new BasicNameValuePair("datasource", AccountManager.DATA_SOURCE);
        BasicNameValuePair nv2 = new BasicNameValuePair("app_stoken", UserSession.getToken());
        BasicNameValuePair nv3 = new BasicNameValuePair("rightcode", "505");
        BasicNameValuePair nv4 = new BasicNameValuePair("callback", "jsonp");
        HttpRequestSender.sendRequest(ApiUrls.CHECK_RIGHT, REQUEST_CHECK_CODE, requestCallback, nv1, nv2, nv3, nv4);
    }

    /**
     * Shows a centred modal tip that neither the back key nor an outside touch can dismiss; only
     * the confirm view's DialogConfirmListener handles it. Its width is 80% of the screen, so a
     * 1080-pixel-wide display gives 864.
     */
    final void showTipDialog(String tip) {
        tipDialog = new Dialog(this, R.style.pauseDialog);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCancelable(false);
        View dialogView = LayoutInflater.from(this).inflate(
                R.layout.publish_goods_dialog, null);
        tipDialog.setContentView(dialogView);
        TextView tipTextGet = (TextView) dialogView.findViewById(R.id.login_tip);
        TextView click = (TextView) dialogView.findViewById(R.id.make_sure);
        tipTextGet.setText(tip);
        click.setOnClickListener(new DialogConfirmListener(this));

        Window dialogWindow = tipDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(p);

        tipDialog.show();
    }

    /**
     * Returns true when less than 500 ms have passed since the last accepted click. lastClickTime
     * moves only on accepted clicks, so with an accepted click at 1000, a tap at 1300 is ignored
     * and a tap at 1550 is accepted.
     */
    private boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag = false;
        if (time - lastClickTime < 500) {
            flag = true;
        } else {
            lastClickTime = time;
        }
        return flag;
    }
}
