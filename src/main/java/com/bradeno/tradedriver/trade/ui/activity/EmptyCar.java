/*
 * Lets a driver publish an empty truck (start place, one or more destinations, truck type and
 * length) through TradeService.publishEmptyCar. initData fills the form from stored settings and
 * the GPS address, and the GPS address takes precedence over the saved start place. Taps open
 * address and vehicle pickers under request codes 200, 201 and 502, and onActivityResult writes
 * their answers into the shown texts, the fields and the stored history. Destinations live in
 * endPlaceList, shown by EndPlaceAdapter, which can call back onProgress to drop one; the publish
 * button joins them with commas, and submitEmptyCar converts the lengths before sending.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.entity.AddressConfig;
import com.bradeno.tradedriver.common.entity.HistoryAddress;
import com.bradeno.tradedriver.common.ui.AddressActivity;
import com.bradeno.tradedriver.common.ui.AddressEndActivity;
import com.bradeno.tradedriver.trade.adapter.EndPlaceAdapter;
import com.bradeno.tradedriver.trade.service2.TradeService;
import com.bradeno.tradedriver.trade.model.service.IndexCallback;
import com.bradeno.tradedriver.trade.model.entity.EmptyCarEndPlaceInfo;
import com.bradeno.tradedriver.trade.model.entity.EmptyCarInfo;
import com.bradeno.tradedriver.trade.utils.TradeStringUtils;
import com.bradeno.view.DialogActionHandler;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import tf56.tradedriver.test.R;

public class EmptyCar extends BaseActivity implements View.OnClickListener,IndexCallback{

    private LJTitleBar titleBar;
    /**
     * Passed to the pickers as addressConfig.tag in fillAddressConfig.
     */
    private String tag = "EmptyCar.class";
    private MyListView historyList;//历史选择地址展示布局
    private LinearLayout qualityLayout;//请选择车辆展示布局
    private RelativeLayout endSiteLayout;//选择目的地

    private LinearLayout startSiteLayout;//起始地布局
    private TextView startSiteText;//起始地显示


    private TextView carLengthText;
    private TextView carTypeText;
    private TextView endSiteText;
    private Button countButton;//发布空车
    /**
     * Raw value of the last start-place pick (request 200), with null turned into an empty string.
     * submitEmptyCar reads the shown text, not this field.
     */
    private String startSite;
    /**
     * Second entry of a comma-separated length from the vehicle picker, or null when the picker
     * gave a single length. submitEmptyCar sends it scaled by 1000 as the remaining length.
     */
    private String carLength;
    /**
     * Replaced on every showTipDialog call.
     */
    Dialog tipDialog;
    /**
     * The departure-time picker of the form (EmptyCarOptionsPickerListener,
     * EmptyCarDismissClickListener): its dialog, the day choices ("现在" first) and the picked time.
     */
    Dialog pickerDialog;
    List<String> dayOptions = new ArrayList<String>();
    TextView timeText;
    private String startProvince;
    private String startCity;
    private String startRegion;
    /**
     * Truck type as picked or restored from CAR_TYPE; an empty string when the picker returned no
     * type.
     */
    private String carStruct;
    /**
     * Truck length as picked or restored from CAR_LENGTH, sent multiplied by 1000.
     */
    private String carLengths;
    /**
     * Addresses last returned by the destination picker. onProgress removes the entry at the
     * deleted index so that it keeps pace with endPlaceList.
     */
    ArrayList<HistoryAddress> selectedAddresses = new ArrayList<HistoryAddress>();
    /**
     * Province-city text such as "浙江-杭州" read from the "gpsLocationAddress" preference, split on
     * "-" wherever it is used.
     */
    private String gpsAddress;

    private EndPlaceAdapter endPlaceAdapter;
    /**
     * One entry per destination, shared with endPlaceAdapter. It is cleared and refilled on each
     * pick or deletion and joined by commas on publish.
     */
    private ArrayList<EmptyCarEndPlaceInfo> endPlaceList = new ArrayList<EmptyCarEndPlaceInfo>();
    /**
     * One config object reused by both pickers. Each click sets address_type, head_title and
     * isShowLocationAddres before starting its picker, while the flags set in fillAddressConfig
     * stay as they are.
     */
    AddressConfig addressConfig = new AddressConfig();
    /**
     * Comma-joined destinations, rebuilt on each publish tap (e.g. "A,B") and sent as toaddress.
     */
    private String endPlaces="";

    /**
     * Shows the progress while the publish request runs.
     */
    protected DialogActionHandler progressHelper = new DialogActionHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_car);
        // initData must follow initView because it fills the views that initView looks up, and
        // initListener attaches listeners to those same views.
        initTitle();
        initView();
        initData();
        initListener();
    }
    /**
     * Sets the flags both pickers share and the current location from gpsAddress, so initData has
     * to read gpsAddress before calling it. E.g. "浙江-杭州" gives location_address "浙江-杭州", "浙江"
     * gives "浙江-", and an empty gpsAddress gives "-".
     */
    private void fillAddressConfig() {
        addressConfig.isItemShowFullProvince = true;
        addressConfig.isItemShowCountry = false;
        addressConfig.isShowHistroyAddress = true;
        addressConfig.isShowLocationAddres = false;
        addressConfig.isItemShowFullCity = true;
        addressConfig.isShowSearchAddress = true;
        String startProvince = "";
        String startCity = "";
        if (TradeStringUtils.isNotEmpty(gpsAddress)) {
            String[] citys = gpsAddress.split("-");
            if (citys.length == 1) {
                startProvince = citys[0];
            } else if (citys.length > 1) {
                startProvince = citys[0];
                startCity = citys[1];
            }
        }
        addressConfig.location_address = startProvince + "-" + startCity;
        addressConfig.operatorId = UserInfoUtil.getOperatorId();
        addressConfig.tag = tag;
    }
    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar)findViewById(R.id.empty_title);
        titleBar.setTitle("发布空车");
    }

    @Override
    protected void initData() {
        //设置适配器
        endPlaceAdapter = new EndPlaceAdapter(this, endPlaceList, this);
        historyList.setAdapter(endPlaceAdapter);

        // Saved destinations are one comma-separated string, so "A,B" becomes two entries. When
        // any are saved, the list replaces the select-destination layout; otherwise that layout
        // shows and the list is hidden.
        String historyAddress = TradeService.getInstance().readSetting(PrefKeys.END_PLACE_HISTORY);
        if(!TextUtils.isEmpty(historyAddress)) {
            String[] o = historyAddress.split(",");
            for(int i=0;i < o.length;i++){
                EmptyCarEndPlaceInfo endPlaceInfo = new EmptyCarEndPlaceInfo();
                endPlaceInfo.setEndPlace(o[i]);
                endPlaceList.add(endPlaceInfo);
            }
            endPlaceAdapter.setData(endPlaceList);
            endSiteLayout.setVisibility(View.GONE);
        } else {
            historyList.setVisibility(View.GONE);
            endSiteLayout.setVisibility(View.VISIBLE);
        }

        // Read before fillAddressConfig runs at the end of this method; the start-place block
        // below depends on it too.
        gpsAddress = SharedPrefs.getString("gpsLocationAddress","");//当前位置
        String carsTruct=TradeService.getInstance().readSetting(PrefKeys.CAR_TYPE);//车辆属性
        String carsLength=TradeService.getInstance().readSetting(PrefKeys.CAR_LENGTH);//车长

        if(TradeStringUtils.isNotEmpty(carsTruct)){
            carTypeText.setText(carsTruct);
            carStruct = carsTruct;
        }

        if(TradeStringUtils.isNotEmpty(carsLength)){
            carLengthText.setText(carsLength);
            carLengths = carsLength;
        }
        String startSite = TradeService.getInstance().readSetting(PrefKeys.START_SITE);//起始地
        // GPS wins over the saved START_SITE. "浙江-杭州" shows as is and a single part shows the
        // province alone; the saved start place shows only when there is no GPS address.
        if (TradeStringUtils.isNotEmpty(gpsAddress)) {
            String[] citys = gpsAddress.split("-");
            if (citys.length == 1) {
                startProvince = citys[0];
                startSiteText.setText(startProvince);
            } else if (citys.length > 1) {
                startProvince = citys[0];
                startCity = citys[1];
                startSiteText.setText(startProvince + "-" + startCity);
            }
        }else if (TradeStringUtils.isNotEmpty(startSite)) {
            startSiteText.setText(startSite);
        }else{
            startSiteText.setText("");
        }
        fillAddressConfig();
        historyList.setOnItemClickListener(new EndPlaceItemClickListener(this));
    }

    @Override
    protected void initListener() {
        qualityLayout.setOnClickListener(this);
        endSiteLayout.setOnClickListener(this);
        startSiteLayout.setOnClickListener(this);
        countButton.setOnClickListener(this);
        carLengthText.setOnClickListener(this);
        carTypeText.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        historyList = (MyListView)findView(R.id.empty_history);
        carLengthText = (TextView)findView(R.id.car_lengths);
        carTypeText = (TextView)findView(R.id.car_type);

        startSiteLayout = (LinearLayout)findView(R.id.start_site_ll);
        endSiteLayout =  (RelativeLayout)findView(R.id.end_site_ll);
        endSiteText = (TextView)findView(R.id.end_site_tv);
        startSiteText = (TextView)findView(R.id.start_site_tv);
        qualityLayout = (LinearLayout)findView(R.id.quality);
        countButton = (Button)findView(R.id.count_btn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.start_site_ll://选择起始地
                // The picker opens only when AppUtil.clickFilter() returns false.
                if(!AppUtil.clickFilter()){
                    addressConfig.address_type = "0";
                    String startProvince = "";
                    String startCity = "";
                    addressConfig.isShowLocationAddres = true;
                    addressConfig.head_title = "选择始发地";
                    if (TradeStringUtils.isNotEmpty(gpsAddress)) {
                        String[] citys = gpsAddress.split("-");
                        if (citys.length == 1) {
                            startProvince = citys[0];
                        } else if (citys.length > 1) {
                            startProvince = citys[0];
                            startCity = citys[1];
                        }
                    }
                    // Recomputed from gpsAddress on every tap, the same way fillAddressConfig does
                    // it.
                    addressConfig.location_address = startProvince + "-" + startCity;
                    boolean  is=	TextUtils.isEmpty(startSiteText.getText().toString());
                    // Tells the start picker whether a start place is already shown.
                    addressConfig.isHaveAddressGoto = !is;
                    // Request code 200 routes the answer to the start-place case of
                    // onActivityResult.
                    AddressActivity.start(this, addressConfig, 200);
                }

                break;
            case R.id.end_site_ll://选择目的地
                if(!AppUtil.clickFilter()){
                    addressConfig.address_type = "1";
                    addressConfig.isShowLocationAddres = false;
                    addressConfig.head_title = "选择目的地";
                    // Request code 201; the answer comes back as a "check_address_list" extra.
                    AddressEndActivity.start(this, addressConfig,201, null);
                }
                break;

            case R.id.quality://车辆属性
                // This picker has no click filter; its answer returns under request code 502.
                Intent intent = new Intent(this, SelectTypeandLengthActivity.class);
                intent.putExtra("carshuxing", "车辆属性");
                startActivityForResult(intent, 502);
                break;
            case R.id.count_btn://发布空车
                if(!AppUtil.clickFilter()){
                    onEvent("publishEmptyCarBtn", "发布空车");
                    StatisticsApi.uploadStatistic(EmptyCar.this,
                            555,
                            new JSONObject(), true);
                    // The start place is saved before it is validated, so an empty text is stored
                    // under START_SITE as well.
                    String startSite = startSiteText.getText().toString().trim();
                    TradeService.getInstance().storeSetting(PrefKeys.START_SITE, startSite);
                    if(TextUtils.isEmpty(startSite)){
                        showToast("起始地不能为空！");
                        return;
                    }
                    endPlaces = "";
                    // Each destination gets a leading comma and the first comma is then cut off: A
                    // and B give ",A,B", then "A,B".
                    if(endPlaceList !=null && endPlaceList.size()>0) {
                        for(int i=0;i<endPlaceList.size();i++){
                            EmptyCarEndPlaceInfo endPlaceInfo=endPlaceList.get(i);
                            endPlaces=endPlaces+","+endPlaceInfo.getEndPlace();
                        }
                        if(!TextUtils.isEmpty(endPlaces)) {
                            endPlaces = endPlaces.substring(1, endPlaces.length());
                        }
                    }
                    // Publishing stops with a toast when the join leaves no destination.
                    if (!TradeStringUtils.isNotEmpty(endPlaces)) {
                        showToast("目的地不能为空！");
                        return;
                    }
                    submitEmptyCar();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with a non-null Intent is handled; anything else leaves the form
        // unchanged.
        if (data != null && resultCode == 1) {
            switch (requestCode) {
                case 502://车辆属性
                    // The picker hands back the type as value1 and the length as value2. A truck
                    // has one type: of several picked ("A,B") the first is read, as the form below
                    // reads the first of a length range.
                    String type = data.getStringExtra("value1");
                    String length = data.getStringExtra("value2");
                    // Type "平板,高栏" with length "4.2" gives "平板-4.2"; a missing part becomes
                    // "NULL", as in "NULL-4.2".
                    String result = (TextUtils.isEmpty(type) ? "NULL" : type.split(",")[0]) + "-" + (TextUtils.isEmpty(length) ? "NULL" : length);
                    if (TradeStringUtils.isNotEmpty(result)) {
                        // Any comma left here comes from the length, because the type was already
                        // cut at its first comma. A range such as "4.2,6.8" splits into "平板-4.2"
                        // and "6.8": the first half gives type and length, and the second goes to
                        // carLength.
                        String[] results = result.split(",");
                        String[] typeParts = new String[]{};
                        if (results.length == 0) {
                            typeParts = null;
                            carLength = null;
                        }
                        if (results.length == 1) {
                            typeParts = results[0].split("-");
                            carLength = null;
                        }
                        if (results.length == 2) {
                            if (TradeStringUtils.isNotEmpty(results[0])) {
                                typeParts = results[0].split("-");
                            }
                            carLength = results[1];
                        }
                        if (typeParts != null && typeParts.length >0) {
                            // "NULL" marks a missing part and is stored as an empty string.
                            if(typeParts[0].equals("NULL")){
                                carStruct="";
                            }else
                                carStruct = typeParts[0];
                            if(typeParts[1].equals("NULL")){
                                carLengths="";
                            }else
                                carLengths = typeParts[1];
                        }
                    }else{
                        carStruct="";
                        carLengths="";
                    }

                    // Both values are saved so that initData restores them the next time the
                    // screen opens.
                    TradeService.getInstance().storeSetting(PrefKeys.CAR_TYPE, carStruct);
                    TradeService.getInstance().storeSetting(PrefKeys.CAR_LENGTH, carLengths);

                    // When both are "不限", the type text is blanked and only the length text shows
                    // "不限".
                    if ("不限".equals(carStruct) && "不限".equals(carLengths)) {
                        carTypeText.setText("");
                        carLengthText.setText(carLengths);
                    }else{
                        carTypeText.setText(carStruct);
                        carLengthText.setText(carLengths);
                    }

                    break;
                case 200://起始地
                    startSite = data.getStringExtra("value");
                    if (startSite == null) {
                        startSite = "";
                    }
                    LogUtil.e("start_site=" + startSite);
                    // "全国--" is the whole-country choice; it shows as "全国" and clears all three
                    // start components.
                    if(startSite.equals("全国--")){
                        startSiteText.setText("全国");
                        startProvince = "";
                        startCity = "";
                        startRegion = "";
                    }else{
                        if (!TextUtils.isEmpty(startSite)) {
                            // split drops trailing empty strings, so "浙江-" yields one part and
                            // shows "浙江", while "浙江-杭州-西湖" fills province, city and region. More
                            // than three parts leaves the shown text as it was.
                            String[] temps = startSite.split("-");
                            if (temps.length == 1) {
                                startSiteText.setText(temps[0]);
                                startProvince = temps[0];
                                startCity = "";
                                startRegion = "";
                            } else if (temps.length == 2) {
                                startSiteText.setText(startSite);
                                startProvince = temps[0];
                                startCity = temps[1];
                                startRegion = "";
                            } else if (temps.length == 3) {
                                startSiteText.setText(startSite);
                                startProvince = temps[0];
                                startCity = temps[1];
                                startRegion = temps[2];
                            }
                        }else{
                            // An empty pick blanks the start text.
                            startSiteText.setText(startSite);
                        }
                    }
                    break;
                case 201: {//目的地
                    selectedAddresses = data.getParcelableArrayListExtra("check_address_list");
                    // The old destinations are dropped before the new answer is read.
                    endPlaceList.clear();
                    String historyAddr = "";
                    if(selectedAddresses!=null &&  selectedAddresses.size()>0){
                        StringBuilder stringBuilder = new StringBuilder();
                        for(int i=0;i< selectedAddresses.size();i++){
                            HistoryAddress historyAddress = selectedAddresses.get(i);
                            // A null entry is skipped together with its comma. Every other entry
                            // except the one at the last index gets a comma after it.
                            if(historyAddress != null){
                                String showName = historyAddress.getDisplayName();
                                if(!TextUtils.isEmpty(showName)){
                                    stringBuilder.append(showName);
                                }
                                if(i !=selectedAddresses.size() - 1){
                                    stringBuilder.append(",");
                                }
                            }
                        }

                        historyAddr = stringBuilder.toString();  //选择回来的结果，拼边在一起使用逗号分割
                        // The joined names are split back into one list entry per comma-separated
                        // name.
                        String[] citys = historyAddr.split(",");
                        for (int i = 0; i < citys.length; i++) {
                            EmptyCarEndPlaceInfo endPlaceInfo = new EmptyCarEndPlaceInfo();
                            endPlaceInfo.setEndPlace(citys[i]);
                            endPlaceList.add(endPlaceInfo);
                        }

                        endPlaceAdapter.setData(endPlaceList);

                        endSiteLayout.setVisibility(View.GONE);//将点击目的地的页面隐藏
                        historyList.setVisibility(View.VISIBLE);
                        // Stored under END_PLACE_HISTORY, the key that onProgress later reads back
                        // from SharedPrefs.
                        SharedPrefs.putString(PrefKeys.END_PLACE_HISTORY, historyAddr);    //保存到本地用于下次显示。
                    }
                }
                break;
            }
        }
    }

    /**
     * Splits the shown start place on "-" into province, city and region: "浙江-杭州" gives city "杭州"
     * and an empty region. Any other number of parts sends all three as empty strings.
     */
    private void submitEmptyCar() {
        String startPlace = startSiteText.getText().toString().trim();
        String[] startProvinces = startPlace.split("-");
        String startProvince="", startCity="", startRegion="";
        if(startProvinces.length == 1){
            startProvince = startProvinces[0];
            startCity = "";
            startRegion = "";
        }else if(startProvinces.length == 2){
            startProvince = startProvinces[0];
            startCity = startProvinces[1];
            startRegion = "";
        }else if(startProvinces.length == 3){
            startProvince = startProvinces[0];
            startCity = startProvinces[1];
            startRegion = startProvinces[2];
        }

        // A length goes out as text multiplied by 1000, e.g. a parsed 6.0 becomes "6000.0". An
        // empty or null value is passed on unchanged.
        String carLongValue = carLengths;
        if (TradeStringUtils.isNotEmpty(carLengths)) {
            carLongValue = AppUtil.strToDouble(carLengths) * 1000 + "";
        }
        // carLength, the second half of a length range, is sent as the remaining length on the
        // same scale.
        String carLongRemainValue = carLength;
        if (TradeStringUtils.isNotEmpty(carLength)) {
            carLongRemainValue = AppUtil.strToDouble(carLength) * 1000 + "";
        }

        EmptyCarInfo emptyCarInfo = new EmptyCarInfo();
        emptyCarInfo.setFromprovince(startProvince);
        emptyCarInfo.setFromcity(startCity);
        emptyCarInfo.setFromregion(startRegion);
        emptyCarInfo.setToaddress(endPlaces);

        emptyCarInfo.setCarstruct(carStruct);
        emptyCarInfo.setCarlong(carLongValue);
        emptyCarInfo.setCarlongremain(carLongRemainValue);

        // The progress shows before the request is sent; the callback receives this activity.
        progressHelper.showProgress(this, "正在努力请求中");
        TradeService.getInstance().publishEmptyCar(emptyCarInfo,new EmptyCarPublishCallback(this,this));
    }

    // 显示提示框
    void showTipDialog(String msg) {
        // A new dialog is built on each call; it ignores the back key and outside touches, and
        // make_sure gets TipConfirmClickListener.
        tipDialog = new Dialog(EmptyCar.this, R.style.TipDialog);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCancelable(false);
        View view = LayoutInflater.from(EmptyCar.this).inflate(
                R.layout.dialog_tip, null);
        tipDialog.setContentView(view);

        TextView login_tip = (TextView) view.findViewById(R.id.login_tip);
        TextView make_sure = (TextView) view.findViewById(R.id.make_sure);
        login_tip.setText(msg);
        make_sure.setOnClickListener(new TipConfirmClickListener(this));
        Window dialogWindow = tipDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay(); // 获取屏幕
        // The dialog is 80% of the display width, e.g. 1080 px gives 864.
        lp.width = (int) (display.getWidth() * 0.8); // 宽度为屏幕的0.8
        dialogWindow.setAttributes(lp);

        tipDialog.show();
    }

    @Override
    public void onProgress(int pos) {
        String historyAddress = SharedPrefs.getString(PrefKeys.END_PLACE_HISTORY, "");
        String endPlaceText = "";
        endPlaceList.clear();
        if (!TextUtils.isEmpty(historyAddress)) {
            String[] o = historyAddress.split(",");  //将目的地按逗号分隔
            for (int i = 0; i < o.length; i++) {
                EmptyCarEndPlaceInfo endPlaceInfo = new EmptyCarEndPlaceInfo();
                if (i != pos) {  //除去选择的条目
                    endPlaceInfo.setEndPlace(o[i]);
                    endPlaceList.add(endPlaceInfo);
                    endPlaceText = endPlaceText + "," +  o[i] ;  //重新拼装一个字符串用于存储
                }
            }
            if (!TextUtils.isEmpty(endPlaceText)) {
                endPlaceText = endPlaceText.substring(1, endPlaceText.length());
            }
            SharedPrefs.putString(PrefKeys.END_PLACE_HISTORY, endPlaceText);   //重新将去除条目后的字符串存储到本地
            if (endPlaceList.size() < 1) {   //如果目的地集合里为0，则不展示ListView
                historyList.setVisibility(View.GONE);
                endSiteLayout.setVisibility(View.VISIBLE);
            }
            // selectedAddresses starts empty and is filled only by picker answers, so after
            // initData has restored the list from history it may hold fewer entries; the size
            // check skips the removal in that case.
            if (selectedAddresses.size() > pos) { //同时删除目的地地址集合里的对应条目
                selectedAddresses.remove(pos);
            }
            endPlaceAdapter.setData(endPlaceList);
        }

    }
}
