/*
 * Lets the user choose a start and a destination region and follow that goods route. onCreate
 * finds the views, sets up the title, reads the intent and the stored GPS address, attaches
 * listeners, and then asks TradeActions.fetchMessage for the followed lines through
 * AttentionCountCallback. Each site is picked in AddressActivity under request code 200 or 201.
 * onActivityResult splits the returned text into province, city and district fields, which
 * submitAddLine later sends through fetchByParams. The add button only has this activity as its
 * click listener while both site texts are non-empty. A tap on it passes input, duplicate, limit
 * and network checks before AuthRight checks the route right through AddFocusLineResponseListener.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.entity.AddressConfig;
import com.bradeno.tradedriver.common.ui.AddressActivity;
import com.bradeno.tradedriver.trade.adapter.GoodsAttentionLineAdapter;
import com.bradeno.tradedriver.trade.service2.TradeActions;
import com.bradeno.tradedriver.trade.model.entity.GoodsAttentionLineInfo;
import com.bradeno.tradedriver.trade.utils.TradeStringUtils;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import tf56.tradedriver.test.R;

public class AddFocusGoodsLineActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * 无线路提示布局
     */
    LinearLayout noLineLayout;
    /**
     * 标题
     */
    LJTitleBar titleBar;
    /**
     * 起始地、目的地
     */
    private LinearLayout startSiteLayout, endSiteLayout;
    /**
     * Also set as addressConfig.tag, so every address pick opened from here carries this tag.
     */
    private String logTag = "AddFocusGoodsLineActivity.class";
    private MyListView goodsListView;
    private GoodsAttentionLineAdapter goodsLineAdapter;
    /**
     * 关注的货源路线列表
     */
    private List<GoodsAttentionLineInfo> goodsLineList = new ArrayList<GoodsAttentionLineInfo>();
    /**
     * 地址选择配置
     */
    private AddressConfig addressConfig = new AddressConfig();
    private int maxCount = 100;
    /**
     * 起始地、目的地文本
     */
    TextView endSiteText;
    private TextView startSiteText;
    /**
     * 关注线路按钮
     */
    Button addLineButton;

    private RelativeLayout relativeContainer;
    private ImageView unusedIcon;
    private String unusedText;
    private String unusedValue;

    private String gpsAddress;
    /**
     * Filled from the "line" extra. When it is non-empty, initData hides the back button and shows
     * a right-hand "跳过" text handled by AddFocusGoodsFinishListener.
     */
    String lineExtra = "";
    private boolean flag = false;
    private ImageView changeAddressView;
    /**
     * Parsed pieces of the chosen start and destination, which submitAddLine sends exactly as they
     * stand. Empty strings mean the nationwide choice "全国--". A city or district that no parse has
     * set is still null.
     */
    private String startProvince, startCity, startDistrict;
    private String endProvince, endCity, endDistrict;
    private String startValue, endValue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_focus_goods_line);
        // The order matters: initData writes to startSiteText, which initView finds, and calls
        // titleBar setters, which need the bar initTitle finds. Swapping either call would reach a
        // null field.
        initView();
        initTitle();
        initData();
        initListener();
        loadGoodsLines();
    }

    /**
     * Compared against 10 when adding; a value of 10 or more blocks the request with a toast.
     */
    int lineCount = 0;

    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findView(R.id.adress_title);
        titleBar.setTitleText("添加关注路线");
        titleBar.setRightImageVisible(false);
        titleBar.setLeftClickListener(new TitleBarBackListener(this));
    }

    /**
     * Sets the options shared by both pickers. Before each launch, onClick overwrites
     * address_type, head_title, isShowLocationAddres and isHaveAddressGoto on this same object, so
     * those fields always reflect the last side opened.
     */
    private void initAddressConfig() {
        addressConfig.isItemShowFullProvince = true;
        addressConfig.isItemShowCountry = false;
        addressConfig.isShowHistroyAddress = false;
        addressConfig.isShowLocationAddres = false;
        addressConfig.isItemShowFullCity = true; // 按照全称显示城市
        addressConfig.isShowSearchAddress = true; // 是否显示搜索
        addressConfig.operatorId = UserInfoUtil.getOperatorId();
        addressConfig.tag = logTag;
    }

    @Override
    protected void initView() {
        noLineLayout = (LinearLayout) findView(R.id.none_line);
        changeAddressView = (ImageView) findView(R.id.change_address);
        startSiteLayout = (LinearLayout) findView(R.id.start_site_ll);
        endSiteLayout = (LinearLayout) findView(R.id.end_site_ll);
        endSiteText = (TextView) findView(R.id.end_site_tv);
        startSiteText = (TextView) findView(R.id.start_site_tv);
        addLineButton = (Button) findView(R.id.add_line_btn);
    }

    @Override
    protected void initData() {
        lineExtra = getIntent().getStringExtra("line");
        if (!TextUtils.isEmpty(lineExtra)) {
            titleBar.setRightText("跳过");
            titleBar.setLeftVisible(false);
            titleBar.setRightTextVisible(true);
            titleBar.setRightTextClickListener(new AddFocusGoodsFinishListener(this));
        }
        // Only the first two "-" parts of the GPS address are used. For example,
        // "浙江省-杭州市-西湖区" shows as "浙江-杭州市".
        gpsAddress = SharedPrefs.getString("gpsLocationAddress", "");
        if (!TextUtils.isEmpty(gpsAddress)) {
            String[] list = gpsAddress.split("-");
            if (list.length == 1) {
                // With a single part the name is kept as is, including any "省", and startCity is
                // not set.
                startProvince = list[0];
                startSiteText.setText(startProvince);
            } else if (list.length > 1) {
                startProvince = list[0].replace("省", "");
                startCity = list[1];
                startDistrict = "";
                startSiteText.setText(startProvince + "-" + startCity);
            }
        } else {
            startSiteText.setHint("请选择始发地");
        }
        initAddressConfig();
        // The button is disabled by removing its click listener and swapping the background. The
        // same check runs after each site change. With only the GPS start filled, the button
        // starts disabled.
        if (hasBothSites()) {
            addLineButton.setOnClickListener(this);
            addLineButton.setBackgroundResource(R.drawable.add_line_btn_enabled);
        } else {
            addLineButton.setOnClickListener(null);
            addLineButton.setBackgroundResource(R.drawable.add_line_btn_disabled);
        }
    }

    private void loadGoodsLines() {
        // 加载已关注的货源路线列表
        TradeActions.getInstance().fetchMessage(new AttentionCountCallback(this, this));
    }


    @Override
    protected void initListener() {
        endSiteLayout.setOnClickListener(this);
        startSiteLayout.setOnClickListener(this);
        changeAddressView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            /** 起始地 */
            case R.id.start_site_ll:
                // Start side, type "0", with the location row shown. location_address is rebuilt
                // from the stored GPS text and, unlike initData, keeps "省". For example,
                // "浙江省-杭州市-西湖区" gives "浙江省-杭州市", a single part "上海" gives "上海-", and no GPS text
                // gives "-".
                addressConfig.address_type = "0";
                addressConfig.isShowLocationAddres = true;
                addressConfig.head_title = "选择始发地";
                String province = "", city = "";
                if(TradeStringUtils.isNotEmpty(gpsAddress)) {
                    String[] list = gpsAddress.split("-");
                    if (list.length == 1) {
                        province = list[0];
                    } else if (list.length > 1) {
                        province = list[0];
                        city = list[1];
                    }
                }
                addressConfig.location_address = province + "-" + city;
                // Tells the picker whether this side already shows a value. A hint does not count,
                // because getText excludes it.
                addressConfig.isHaveAddressGoto = !TextUtils.isEmpty(startSiteText
                        .getText().toString()) ? true : false;
                AddressActivity.startForResult(AddFocusGoodsLineActivity.this, addressConfig,
                        200);
                break;
            /** 目的地 */
            case R.id.end_site_ll:
                // Destination side, type "1", with no location row; request code 201 routes the
                // result to the end fields in onActivityResult.
                addressConfig.address_type = "1";
                addressConfig.isShowLocationAddres = false;
                addressConfig.head_title = "选择目的地";
                addressConfig.isHaveAddressGoto = !TextUtils.isEmpty(endSiteText
                        .getText().toString()) ? true : false;
                AddressActivity.startForResult(AddFocusGoodsLineActivity.this, addressConfig,
                        201);
                break;
            /** 交换起始地与目的地 */
            case R.id.change_address:
                // The enabled state is checked before the swap. Exchanging the two texts cannot
                // change whether both are non-empty, so the result is the same either way.
                if (hasBothSites()) {
                    addLineButton.setOnClickListener(this);
                    addLineButton.setBackgroundResource(R.drawable.add_line_btn_enabled);
                } else {
                    addLineButton.setOnClickListener(null);
                    addLineButton.setBackgroundResource(R.drawable.add_line_btn_disabled);
                }
                // Each side's fields are rebuilt from the opposite side's old text. The start
                // fields come from the old destination text and the end fields from the old start
                // text, and only then are the visible texts exchanged.
                String start=startSiteText.getText().toString();
                String end=endSiteText.getText().toString();
                if (end.equals("全国--")) {
                    this.startProvince = "";
                    this.startCity="";
                    this.startDistrict="";
                } else {
                    // One part: "省" is removed, and the result of StringUtil.toProvinceCity may carry a
                    // second "-" part, which is taken as the city. Two parts give province and
                    // city, and three also give the district. Zero or more than three parts leave
                    // the fields unchanged.
                    String[] list = end.split("-");
                    if (list.length == 1) {
                        this.startProvince = list[0];
                        this.startProvince = this.startProvince.replace("省", "");
                        String provinceCity = StringUtil.toProvinceCity(
                                this.startProvince);
                        String[] parts = provinceCity.split("-");
                        if (parts != null && parts.length > 0) {
                            if (parts.length == 1) {
                                this.startProvince = parts[0];
                                this.startCity = "";
                                this.startDistrict = "";
                            } else if (parts.length == 2) {
                                this.startProvince = parts[0];
                                this.startCity = parts[1];
                                this.startDistrict = "";
                            }
                        }

                    } else if (list.length == 2) {
                        this.startProvince = list[0];
                        this.startProvince = this.startProvince.replace("省", "");
                        this.startCity = list[1];
                        this.startDistrict = "";
                    } else if (list.length == 3) {
                        this.startProvince = list[0];
                        this.startProvince = this.startProvince.replace("省", "");
                        this.startCity = list[1];
                        this.startDistrict = list[2];
                    }
                }

                if (start.equals("全国--")) {
                    this.endProvince = "";
                    this.endCity="";
                    this.endDistrict="";
                } else {
                    // Same parsing as for the new start, applied to the old start text to fill the
                    // end fields.
                    String[] list = start.split("-");
                    if (list.length == 1) {
                        endProvince = list[0];
                        endProvince = endProvince.replace("省", "");
                        String provinceCity = StringUtil.toProvinceCity(
                                endProvince);
                        String[] parts = provinceCity.split("-");
                        if (parts != null && parts.length > 0) {
                            if (parts.length == 1) {
                                endProvince = parts[0];
                                endCity = "";
                                endDistrict = "";
                            } else if (parts.length == 2) {
                                endProvince = parts[0];
                                endCity = parts[1];
                                endDistrict = "";
                            }
                        }

                    } else if (list.length == 2) {
                        endProvince = list[0];
                        endProvince = endProvince.replace("省", "");
                        endCity = list[1];
                        endDistrict = "";
                    } else if (list.length == 3) {
                        endProvince = list[0];
                        endProvince = endProvince.replace("省", "");
                        endCity = list[1];
                        endDistrict = list[2];
                    }
                }

                // Both texts were read into locals above, so setting them here cannot affect the
                // parsing.
                startSiteText.setText(end);
                endSiteText.setText(start);
                break;
            /** 关注路线 */
            case R.id.add_line_btn:
                // A tap is dropped when clickFilter returns true. Each accepted tap uploads
                // statistic event 541 before any check, even if a check then fails.
                if (!AppUtil.clickFilter()) {
                    StatisticsApi.uploadStatistic(this, 541, new JSONObject(), true);
                    if (checkSiteInput()) {
                        // Equality is on the trimmed display texts. "全国--" on both sides, or the
                        // same region in the same format, is refused, while the same region
                        // written in two formats passes.
                        if (startSiteText.getText().toString().trim().equals(endSiteText.getText().toString().trim())) {
                            showToast(" 始发地与目的地不可以相同哦！");
                        } else if (lineCount >= 10) {
                            AppUtil.showToast(AddFocusGoodsLineActivity.this,
                                    "最多可添加10条关注路线，如需添加其他路线请先删除路线");
                        } else {
                            // When offline, only a toast is shown and no progress dialog opens.
                            if(!DeviceUtils.isNetworkAvailable(this)){
                                showToast(getString(R.string.network_unavailable));
                            }else {
                                showProgressDialog("正在努力请求中");
                                // The progress dialog opens before the right query, and
                                // AddFocusLineResponseListener handles the answer.
                                AuthRight.getInstance().query(0, RightCode.GOODS_GUANZHULUXIAN, new AddFocusLineResponseListener(this));
                            }

                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the six parsed fields rather than the display texts, with an AddFocusLineCallback
     * holding this activity.
     */
    final void submitAddLine() {
        TradeActions.getInstance().fetchByParams(startProvince,startCity,startDistrict,endProvince,endCity,endDistrict, new AddFocusLineCallback(this,this));
    }

    /*
    判断起始地、目的地是否为空
     */
    private boolean checkSiteInput() {
        // The start side is checked first, so when both are empty only the start toast appears.
        // Text that is only whitespace counts as empty.
        if (TextUtils.isEmpty(startSiteText.getText().toString().trim())) {
            showToast("起始地不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(endSiteText.getText().toString().trim())) {
            showToast("目的地不能为空！");
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with data and result code 1 are used. 1 equals Activity.RESULT_FIRST_USER,
        // not RESULT_OK.
        if (null == data) {
            return;
        }
        if (resultCode != 1) {
            return;
        }
        switch (requestCode) {
            case 200: // 起始地
                // The "value" text is parsed by part count. For example, "浙江省-杭州市" gives
                // startProvince "浙江" and startCity "杭州市" and shows "浙江-杭州市". "浙江省-杭州市-西湖区" also
                // sets startDistrict "西湖区" and shows the value unchanged. A single part has "省"
                // removed and goes through StringUtil.toProvinceCity, whose result may add a city.
                startValue = data.getStringExtra("value");
                if (startValue.equals("全国--")) {
                    startProvince = "";
                    startCity = "";
                    startDistrict = "";
                    startSiteText.setText(startValue);
                } else {
                    String[] list = startValue.split("-");
                    if (list.length == 1) {
                        startProvince = list[0];
                        startProvince = startProvince.replace("省", "");
                        String provinceCity = StringUtil.toProvinceCity(
                                startProvince);
                        String[] parts = provinceCity.split("-");
                        // A toProvinceCity result with three or more parts, or a value with four
                        // or more parts, leaves the fields and the text as they were.
                        if (parts != null && parts.length > 0) {
                            if (parts.length == 1) {
                                startProvince = parts[0];
                                startCity = "";
                                startDistrict = "";
                                startSiteText.setText(startProvince);
                            } else if (parts.length == 2) {
                                startProvince = parts[0];
                                startCity = parts[1];
                                startDistrict = "";
                                startSiteText.setText(startProvince + "-" + startCity);
                            }
                        }

                    } else if (list.length == 2) {
                        startProvince = list[0];
                        startProvince = startProvince.replace("省", "");
                        startCity = list[1];
                        startDistrict = "";
                        startSiteText.setText(startProvince + "-" + startCity);
                    } else if (list.length == 3) {
                        startProvince = list[0];
                        startProvince = startProvince.replace("省", "");
                        startCity = list[1];
                        startDistrict = list[2];
                        startSiteText.setText(startValue);
                    }
                }
                // Re-evaluated here because this result may be the one that fills the second side.
                if (hasBothSites()) {
                    addLineButton.setOnClickListener(this);
                    addLineButton.setBackgroundResource(R.drawable.add_line_btn_enabled);
                } else {
                    addLineButton.setOnClickListener(null);
                    addLineButton.setBackgroundResource(R.drawable.add_line_btn_disabled);
                }
                break;
            case 201: // 终点
                // Same parsing as the start case, written to the end fields and endSiteText.
                endValue = data.getStringExtra("value");
                if (endValue.equals("全国--")) {
                    endProvince = "";
                    endCity = "";
                    endDistrict = "";
                    endSiteText.setText(endValue);
                } else {
                    String[] list = endValue.split("-");
                    if (list.length == 1) {
                        endProvince = list[0];
                        endProvince = endProvince.replace("省", "");
                        String provinceCity = StringUtil.toProvinceCity(
                                endProvince);
                        String[] parts = provinceCity.split("-");
                        if (parts != null && parts.length > 0) {
                            if (parts.length == 1) {
                                endProvince = parts[0];
                                endCity = "";
                                endDistrict = "";
                                endSiteText.setText(endProvince);
                            } else if (parts.length == 2) {
                                endProvince = parts[0];
                                endCity = parts[1];
                                endDistrict = "";
                                endSiteText.setText(endProvince + "-" + endCity);
                            }
                        }

                    } else if (list.length == 2) {
                        endProvince = list[0];
                        endProvince = endProvince.replace("省", "");
                        endCity = list[1];
                        endDistrict = "";
                        endSiteText.setText(endProvince + "-" + endCity);
                    } else if (list.length == 3) {
                        endProvince = list[0];
                        endProvince = endProvince.replace("省", "");
                        endCity = list[1];
                        endDistrict = list[2];
                        endSiteText.setText(endValue);
                    }
                }
                if (hasBothSites()) {
                    addLineButton.setOnClickListener(this);
                    addLineButton.setBackgroundResource(R.drawable.add_line_btn_enabled);
                } else {
                    addLineButton.setOnClickListener(null);
                    addLineButton.setBackgroundResource(R.drawable.add_line_btn_disabled);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns RESULT_OK with an empty intent and closes the screen.
     */
    final void finishWithResult() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Reads the visible texts rather than the parsed fields. After trimming, text that is only
     * whitespace, or a field showing only its hint, counts as missing.
     */
    private boolean hasBothSites() {
        String startText = startSiteText.getText().toString().trim();
        String endText = endSiteText.getText().toString().trim();
        return !TextUtils.isEmpty(startText)
                && !TextUtils.isEmpty(endText);
    }
}
