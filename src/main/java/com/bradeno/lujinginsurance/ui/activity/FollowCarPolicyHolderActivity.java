/*
 * Shows a form where the user enters a policy holder as either a person or an enterprise, a name
 * plus a code, and returns the result to the caller. The caller's name, code and type arrive as
 * intent extras, and switchType rebuilds the form for the chosen mode: labels, hints, length
 * filters, and prefilled text taken from the intent or from SharedPrefs and InputUtils. The
 * confirm button is clickable only while both hasName and hasIdCard are true. On confirm,
 * validateAndSave checks the current mode's fields before name, code and type go back with
 * RESULT_OK.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.lujinginsurance.R;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.utils.IdCardValidator;
import com.bradeno.lujinginsurance.utils.InputUtils;
import com.bradeno.view.LJTitleBar;

@NBSInstrumented
public class FollowCarPolicyHolderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These two codes are read from and written to the "type" extra; a missing or zero extra is
     * treated as TYPE_PERSON.
     */
    private static final int TYPE_PERSON = 100;
    private static final int TYPE_ENTERPRISE = 201;
    /**
     * Both flags gate the confirm button in updateConfirmButton; they start from the intent extras
     * and are not private, so other classes in the package can set them.
     */
    boolean hasName;
    boolean hasIdCard;
    private LJTitleBar titleBar;
    private TextView personTab;
    private TextView enterpriseTab;
    private LinearLayout personTabContainer;
    private LinearLayout enterpriseTabContainer;
    private EditText nameInput;
    private EditText codeInput;
    private TextView nameLabel;
    private TextView codeLabel;
    private TextView confirmButton;
    /**
     * Hold the intent extras at first and, after a successful confirm, the trimmed input that is
     * returned; in enterprise mode idCard holds the organization code.
     */
    private String name;
    private String idCard;
    private int type = TYPE_PERSON;
    // Type passed in by the caller; its own values are shown again when switching back to it
    private int initialType;
    /**
     * Built once and reused on every switch into person mode: the code field is capped at 18
     * characters and also passes through the id filter.
     */
    private InputFilter[] idCodeFilters = {
            new InputFilter.LengthFilter(18),
            new FollowCarPolicyHolderIdFilter(this)
    };
    /**
     * Enterprise mode caps the code at 30 characters and applies its own filter instead of the id
     * filter.
     */
    private InputFilter[] enterpriseCodeFilters = {
            new InputFilter.LengthFilter(30),
            new FollowCarPolicyHolderPlateFilter(this)
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_car_policy_holder);
        // The order matters: initView must find the views before initListener calls switchType,
        // and initData must set initialType before switchType compares against it.
        initTitle();
        initView();
        initData();
        initListener();
        // Makes the window resize its content when the soft keyboard opens, instead of panning it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleBar = (LJTitleBar) findView(R.id.ftb_title);
        titleBar.setTitleText("\u6295\u4fdd\u4eba\u4fe1\u606f");
    }

    @Override
    protected void initView() {
        super.initView();
        personTab = (TextView) findView(R.id.tv_person);
        enterpriseTab = (TextView) findView(R.id.tv_enterprise);
        personTabContainer = (LinearLayout) findView(R.id.ll_person);
        enterpriseTabContainer = (LinearLayout) findView(R.id.ll_enterprise);
        nameInput = (EditText) findView(R.id.et_name);
        codeInput = (EditText) findView(R.id.et_code);
        nameLabel = (TextView) findView(R.id.tv_name_google);
        codeLabel = (TextView) findView(R.id.tv_code);
        confirmButton = (TextView) findView(R.id.tv_confirm);
    }

    @Override
    protected void initData() {
        super.initData();
        loadIntentData();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        idCard = intent.getStringExtra("idcard");
        // getIntExtra returns the default 0 when no "type" extra was sent.
        type = intent.getIntExtra("type", 0);
        // For example, a caller that sends no type gets 0 here, and the screen opens in person
        // mode with type 100.
        if (type == 0) {
            type = TYPE_PERSON;
        }
        initialType = type;
        // Seeds the button state from the caller's values, so a caller that passes both values can
        // confirm without editing.
        hasName = !TextUtils.isEmpty(name);
        hasIdCard = !TextUtils.isEmpty(idCard);
    }

    @Override
    protected void initListener() {
        super.initListener();
        personTab.setOnClickListener(this);
        enterpriseTab.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Android's setOnClickListener makes a view clickable, so the button is made unclickable
        // again here until both flags are set.
        confirmButton.setClickable(false);
        nameInput.addTextChangedListener(nameWatcher);
        codeInput.addTextChangedListener(codeWatcher);
        // Runs after the watchers are attached, so the setText calls inside switchType also reach
        // the watchers.
        switchType(type);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_person) {
            switchType(TYPE_PERSON);
        } else if (id == R.id.tv_enterprise) {
            switchType(TYPE_ENTERPRISE);
        } else if (id == R.id.tv_confirm) {
            // On failure, validateAndSave has already shown a toast and the screen stays open with
            // the input kept.
            if (validateAndSave()) {
                Intent result = new Intent();
                result.putExtra("name", name);
                result.putExtra("idcard", idCard);
                result.putExtra("type", type);
                setResult(RESULT_OK, result);
                finish();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void switchType(int targetType) {
        // Any other value changes nothing in the form, but the button state is still refreshed at
        // the end.
        switch (targetType) {
            case TYPE_ENTERPRISE:
                type = TYPE_ENTERPRISE;
                personTab.setBackgroundResource(R.drawable.left_selected);
                personTab.setTextColor(getResources().getColor(R.color.white));
                enterpriseTab.setTextColor(getResources().getColor(R.color.main_color));
                enterpriseTab.setBackgroundResource(R.drawable.right_selected);
                nameLabel.setText("\u6295\u4fdd\u4f01\u4e1a\u540d\u79f0");
                nameInput.setHint("\u8bf7\u8f93\u5165\u6295\u4fdd\u4f01\u4e1a\u540d\u79f0");
                // setFilters replaces the field's whole filter list, so the filters for the other
                // mode do not carry over.
                nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                codeLabel.setText("\u6295\u4fdd\u4f01\u4e1a\u7ec4\u7ec7\u673a\u6784\u4ee3\u7801");
                codeInput.setHint("\u8bf7\u8f93\u5165\u6295\u4fdd\u4f01\u4e1a\u7ec4\u7ec7\u673a\u6784\u4ee3\u7801");
                codeInput.setFilters(enterpriseCodeFilters);
                // Saved enterprise values are read from SharedPrefs under "qymc" and "zzjgdmz";
                // only the name falls back to InputUtils when empty.
                String enterpriseName = SharedPrefs.getString("qymc", null);
                String enterpriseCode = SharedPrefs.getString("zzjgdmz", null);
                if (TextUtils.isEmpty(enterpriseName)) {
                    enterpriseName = InputUtils.getOrganization();
                }
                // The caller's values are shown only when this mode matches the type passed in and
                // both values are non-empty; otherwise the saved or fallback values fill the
                // fields.
                if (initialType == TYPE_ENTERPRISE) {
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idCard)) {
                        nameInput.setText(name);
                        codeInput.setText(idCard);
                    } else {
                        nameInput.setText(enterpriseName);
                        codeInput.setText(enterpriseCode);
                    }
                } else {
                    nameInput.setText(enterpriseName);
                    codeInput.setText(enterpriseCode);
                }
                break;
            case TYPE_PERSON:
                type = TYPE_PERSON;
                personTab.setBackgroundResource(R.drawable.left_unselected);
                personTab.setTextColor(getResources().getColor(R.color.main_color));
                enterpriseTab.setTextColor(getResources().getColor(R.color.white));
                enterpriseTab.setBackgroundResource(R.drawable.right_unselected);
                nameLabel.setText("\u6295\u4fdd\u4eba\u59d3\u540d");
                nameInput.setHint("\u8bf7\u8f93\u5165\u6295\u4fdd\u4eba\u59d3\u540d");
                // The person name is capped at 10 characters, against 20 for an enterprise name.
                nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                codeLabel.setText("\u6295\u4fdd\u4eba\u8eab\u4efd\u8bc1\u53f7\u7801");
                codeInput.setHint("\u8bf7\u8f93\u5165\u6295\u4fdd\u4eba\u8eab\u4efd\u8bc1\u53f7\u7801");
                codeInput.setFilters(idCodeFilters);
                String personName = SharedPrefs.getString("grzsxm", null);
                String personId = SharedPrefs.getString("grsfzhm", null);
                // The fallback runs only when both saved person values are empty; if just one is
                // empty, the saved values are kept and that field stays empty.
                if (TextUtils.isEmpty(personName) && TextUtils.isEmpty(personId)) {
                    personName = InputUtils.getRealName();
                    personId = InputUtils.getCertificateNumber();
                }
                if (initialType == TYPE_PERSON) {
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idCard)) {
                        nameInput.setText(name);
                        codeInput.setText(idCard);
                    } else {
                        nameInput.setText(personName);
                        codeInput.setText(personId);
                    }
                } else {
                    nameInput.setText(personName);
                    codeInput.setText(personId);
                }
                break;
        }
        // The flags are not changed here, so the button reflects whatever they hold after the
        // setText calls above.
        updateConfirmButton();
    }

    /**
     * Not private, so other classes holding this activity can refresh the button after changing
     * the flags.
     */
    final void updateConfirmButton() {
        if (hasName && hasIdCard) {
            confirmButton.setBackgroundResource(R.drawable.input_bootom_shape);
            confirmButton.setClickable(true);
        } else {
            confirmButton.setBackgroundColor(getResources().getColor(R.color.bg_comfirm));
            confirmButton.setClickable(false);
        }
    }

    private boolean validateAndSave() {
        // Trimmed input is validated and saved, so padding typed around a value is dropped from
        // the result.
        String inputName = nameInput.getText().toString().trim();
        String inputCode = codeInput.getText().toString().trim();
        if (type == TYPE_PERSON) {
            // The name must be at least two characters after trimming: "A" is rejected and "AB"
            // passes.
            if (inputName.length() <= 1) {
                showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u6295\u4fdd\u4eba\u59d3\u540d");
                return false;
            }
            // An input ending in an uppercase X is checked with every uppercase X turned to
            // lowercase, e.g. "12345678901234567X" is checked as "12345678901234567x".
            if (!isValidIdCard(inputCode.endsWith("X") ? inputCode.replace("X", "x") : inputCode)) {
                showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8eab\u4efd\u8bc1\u53f7");
                return false;
            }
            // The stored code always has lowercase x, whether or not the input ended in X.
            idCard = inputCode.replace("X", "x");
        } else if (type == TYPE_ENTERPRISE) {
            if (inputName.length() <= 1) {
                showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u6295\u4fdd\u4f01\u4e1a\u540d\u79f0");
                return false;
            }
            if (!InputUtils.isDeviceCodeFormat(inputCode)) {
                showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u4f01\u4e1a\u7ec4\u7ec7\u673a\u6784\u4ee3\u7801");
                return false;
            }
            // The enterprise code is returned exactly as trimmed, with no case change.
            idCard = inputCode;
        }
        // Set only after every check for the current mode has passed, so a failed confirm leaves
        // name and idCard unchanged.
        name = inputName;
        return true;
    }

    /**
     * Codes whose length is neither 15 nor 18 are rejected here without reaching IdCardValidator.
     */
    private boolean isValidIdCard(String code) {
        if (code.length() == 15 || code.length() == 18) {
            return IdCardValidator.isValidIdCard(code);
        }
        return false;
    }

    /**
     * Field initializers run while the activity is constructed, before onCreate, so these watchers
     * already exist when initListener attaches them.
     */
    private TextWatcher nameWatcher = new FollowCarPolicyHolderNameWatcher(this);
    private TextWatcher codeWatcher = new FollowCarPolicyHolderCodeWatcher(this);
}
