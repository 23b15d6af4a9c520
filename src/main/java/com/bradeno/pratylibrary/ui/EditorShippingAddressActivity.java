/*
 * Shows one form for adding or modifying a shipping address, chosen by the "type" extra: modify
 * prefills from a serialized ShippingAddressEntity, and add clears the fields. Saving gathers the
 * form into a string map and sends it with PartyManager, through uploadParty with the link-man id
 * for modify and through fetchParties otherwise. The back key and the title bar's back action both
 * end in confirmExit, which asks before leaving when the form is complete. validateInput returns
 * true when input is missing or wrong.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.bean.ShippingAddressEntity;
import com.bradeno.pratylibrary.presenter.PartyManager;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description:新增收货地址修改收货地址界面
 */

public class EditorShippingAddressActivity extends BaseActivity {
    /**
     * Intent extra key whose value selects the mode; any value other than TYPE_MODIFY or TYPE_ADD
     * leaves the form empty on start and saves through the add path.
     */
    public static final String KEY_TYPE = "type";
    public static final String TYPE_MODIFY = "modify";
    public static final String TYPE_ADD = "add";
    public String type;
    private LJTitleBar titleBar;
    private LinearLayout regionLayout;
    private EditText detailEdit;
    private Button saveButton;
    private CheckBox defaultCheck;
    private ClearEditorText nameEdit;
    private ClearEditorText phoneEdit;
    private String phoneNumber;

    /**
     * Start as empty strings, so the area text and the request map hold "" rather than null until
     * values are assigned.
     */
    String province = "";
    String city = "";
    String region = "";
    private ShippingAddressEntity shippingAddress;
    private LinearLayout addressLayout;

    private String linkman;
    private String isDefault;
    private String detailAddress;
    private String remark;
    private String linkmanName;
    private String telephone;
    private String partyLinkmanId;
    LJTableView areaTableView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_editor_shipping_address);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findViewById(AppResources.IdRes.shipping_title_bar);
        titleBar.setTitleText("编辑地址");
        titleBar.setBackClickListener(new EditorShippingSaveListener(this));
    }

    final void confirmExit() {
        // validateInput(false) checks silently, and false means the form is complete, so the user
        // is asked whether to save; an incomplete form just closes.
        if (!validateInput(false)) {
            showDialog("温馨提示", "是否保存该地址", "确定",
                    new EditorShippingResetListener(
                            this), "取消", new EditorShippingCloseListener(this),
                    false);
        } else {
            finish();
        }
    }

    /**
     * @Description:初始化界面
     */
    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findViewById(AppResources.IdRes.shipping_title_bar);
        regionLayout = (LinearLayout) findViewById(AppResources.IdRes.region_layout);
        nameEdit = (ClearEditorText) findViewById(AppResources.IdRes.name_edit);
        addressLayout = (LinearLayout) findViewById(AppResources.IdRes.address_layout);
        phoneEdit = (ClearEditorText) findViewById(AppResources.IdRes.phone_edit);
        areaTableView = (LJTableView) findViewById(AppResources.IdRes.area_table_view);
        detailEdit = (EditText) findViewById(AppResources.IdRes.detail_edit);
        defaultCheck = (CheckBox) findViewById(AppResources.IdRes.default_check);
        saveButton = (Button) findViewById(AppResources.IdRes.shipping_save_button);
    }

    private void resetForm() {
    }

    /**
     * @Description:初始化界面数据
     */
    @Override
    protected void initData() {
        if (getIntent() != null) {
            type = getIntent().getStringExtra(KEY_TYPE);
            // A modify request without the "shipping" entity leaves every field blank.
            if (TYPE_MODIFY.equals(type)) {
                shippingAddress = (ShippingAddressEntity) getIntent()
                        .getSerializableExtra("shipping");
                if (shippingAddress != null) {
                    linkman = shippingAddress.getLinkman();
                    province = shippingAddress.getProvince();
                    city = shippingAddress.getCity();
                    region = shippingAddress.getRegion();
                    isDefault = shippingAddress.getSelected();
                    detailAddress = shippingAddress.getDetaillocation();
                    // The add stores the number as telephonenumber, so read it as the list shows it.
                    phoneNumber = TextUtils.isEmpty(shippingAddress.getMobilenumber())
                            ? shippingAddress.getTelephonenumber() : shippingAddress.getMobilenumber();
                    partyLinkmanId = shippingAddress.getPartylinkmanid();

                    nameEdit.setText(linkman);
                    phoneEdit.setText(phoneNumber);
                    detailEdit.setText(detailAddress);
                    // Only the exact string "1" ticks the default box; null or "0" leaves it
                    // clear.
                    defaultCheck.setChecked("1".equals(isDefault) ? true : false);
                    // The three parts are joined with no separator: "广东省" + "深圳市" + "南山区" shows
                    // "广东省深圳市南山区".
                    areaTableView.setValueText(province + city + region);
                }
            } else if (TYPE_ADD.equals(type)) {
                nameEdit.setText("");
                phoneEdit.setText("");
                detailEdit.setText("");
                // New addresses start with a prompt in the area row, since no region is chosen
                // yet.
                areaTableView.setValueText("请选择");
            }
        }
    }

    @Override
    protected void initListener() {
        areaTableView.setOnClickListener(new EditorShippingRegionClickListener(this));
        saveButton.setOnClickListener(new EditorShippingSubmitListener(this));
    }

    /**
     * Reads every field fresh from the widgets, so edits made after initData are what gets sent.
     */
    final void saveAddress() {
        linkman = nameEdit.getText().toString().trim();
        phoneNumber = phoneEdit.getText().toString().trim();
        telephone = phoneEdit.getText().toString().trim();
        isDefault = defaultCheck.isChecked() ? "1" : "0";
        detailAddress = detailEdit.getText().toString().trim();

        linkmanName = nameEdit.getText().toString().trim();

        Map<String, String> map = new HashMap<String, String>();
        map.put("linkman", linkman);
        // The number is always sent as telephonenumber, with mobilenumber and town left empty and
        // isreceiverman fixed at "1".
        map.put("mobilenumber", "");
        map.put("telephonenumber", phoneNumber);
        map.put("selected", isDefault);
        map.put("province", province);
        map.put("city", city);
        map.put("region", region);
        map.put("town", "");
        map.put("detaillocation", detailAddress);
        map.put("isreceiverman", "1");

        // The loading dialog is shown before either request starts, and nothing in this method
        // dismisses it.
        LoadingDialog.show(this, "正在保存");
        // Only modify sends partylinkmanid, taken from the entity in initData; a null type takes
        // the add path.
        if (TYPE_MODIFY.equals(type)) {
            map.put("partylinkmanid", partyLinkmanId);
            PartyManager.getInstance().uploadParty(this, map,
                    new EditorShippingSaveCallback(
                            this));
        } else {
            PartyManager.getInstance().fetchParties(this, map, new EditorShippingUpdateCallback(this));
        }
    }

    // 输入不完整或有误时返回 true
    boolean validateInput(boolean showMsg) {
        // Checks run in order and stop at the first failure, so at most one toast appears; result
        // stays true on every failing branch.
        boolean result = true;

        // The name is trimmed, so a name of spaces is rejected.
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            if (showMsg) {
                showToast("姓名不能为空!");
                nameEdit.requestFocus();
            }
            return result;
        } else if (TextUtils.isEmpty(phoneEdit.getText())) {
            if (showMsg) {
                showToast("联系方式不能为空!");
                phoneEdit.requestFocus();
            }
            return result;
        } else if (phoneEdit.getText().toString().length() <= 6) {
            if (showMsg) {
                showToast("请输入正确的联系号码!");
                phoneEdit.requestFocus();
            }
            return result;
        } else if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
            if (showMsg) {
                showToast("所在地区不能为空!");
            }
            return result;
        } else if (TextUtils.isEmpty(detailEdit.getText().toString())) {
            if (showMsg) {
                showToast("详细地址不能为空!");
                detailEdit.requestFocus();
            }
            return result;
        } else if (!TextUtils.isEmpty(detailEdit.getText().toString()) && !isChineseOrAlphanumeric(detailEdit.getText().toString())) {
            if (showMsg) {
                showToast("只能输入中文或者字母哦！");
                detailEdit.requestFocus();
            }
            return result;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    public boolean isChineseOrAlphanumeric(String str) {
        // Matches the whole string against letters, digits, CJK U+4E00 to U+9FA5 and the listed
        // punctuation; a space or any other symbol fails, so "南山区 1号" is rejected while "南山区1号"
        // passes.
        String regex = "^[a-zA-Z\u4E00-\u9FA5,.，:：~。！!;\"\"“”“”？?0-9]+$";
        // The pattern is compiled again on each call.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }
}
