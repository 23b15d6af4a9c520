/*
 * Collects and checks the policy holder's or the insured party's details for a goods insurance
 * order, and hands the edited GoodsInsurancePara back to the calling screen with setResult. The
 * role comes from the INSURED_TYPE extra: a value equal to HOLDER_TAG selects the holder fields,
 * and any other value selects the insurant fields. onCreate reads the para and the saved contacts
 * from the intent, then calls initTitle, initView, initListener and initData in that order. The
 * person/enterprise buttons, the certificate-type picker, the text watchers and the address page
 * all write into the shared goodsPara. Each role gets its own listener on the title's right
 * button.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.TextChangeWatcher;
import com.bradeno.lujinginsurance.R;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.common.insurance.InsuranceConstants;
import com.bradeno.lujinginsurance.business.entity.GoodsInsurancePara;
import com.bradeno.lujinginsurance.business.entity.InintInsuredInfo;
import com.bradeno.lujinginsurance.ui.adapter.ApplicantListAdapter;
import com.bradeno.lujinginsurance.ui.adapter.InsuredListAdapter;
import com.bradeno.lujinginsurance.ui.view.addressview.OptionsPickerView;
import com.bradeno.lujinginsurance.utils.IdCardValidator;
import com.bradeno.lujinginsurance.utils.InputUtils;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 投保/被保人信息
 */
@NBSInstrumented
public class GoodsInsurancePolicyHolderActivity extends BaseActivity implements View.OnClickListener {

    private LJTitleBar titleBar;
    private TextView typeLabel;
    private TextView personButton;
    private TextView enterpriseButton;
    private TextView nameLabel;
    EditText nameEdit;
    LJTableView certTypeTable;
    private TextView certTypeLabel;
    EditText certNumEdit;
    private LinearLayout contactLayout;
    private TextView contactTitle;
    private ListView contactListView;
    private LinearLayout dadiLayout;
    private LJTableView addressTable;
    private EditText detailAddressEdit;
    private EditText zipCodeEdit;

    /**
     * insuredType is compared only against this value, so a null or unknown extra produces the
     * insured-party page rather than an error.
     */
    private final static String HOLDER_TAG = "holder";
    private final static String INSURANT_TAG = "insurant";
    /**
     * Only when goodsPara's insurance company equals this value does initView show the address
     * section, and only then does validateInput require the city, detail address and zip code.
     */
    private final static String DADI_COMPANY = "dadi";

    /**
     * Action codes that onClick passes to selectType; selectType ignores any other value except
     * for refreshing the picker options.
     */
    private final static int ACTION_PERSON = 1;
    private final static int ACTION_ENTERPRISE = 2;

    /**
     * Stored as the holder or insurant type. updateTypeButtons and updatePickerOptions treat
     * anything not equal to TYPE_PERSON_CODE, null included, as an enterprise.
     */
    private final static String TYPE_PERSON_CODE = "1";
    private final static String TYPE_ENTERPRISE_CODE = "2";

    /**
     * Certificate type codes kept in goodsPara. applyCertFilters compares against literal copies
     * of these values, and returnPara maps each one to its display name.
     */
    private final static String CERT_ID_CARD = "01";
    private final static String CERT_PASSPORT = "02";
    private final static String CERT_ORG_CODE = "04";
    private final static String CERT_BUSINESS_LICENSE = "06";

    /**
     * Request code for the address chooser page. onActivityResult acts only on this code together
     * with RESULT_OK.
     */
    private final static int PAGE_REQUEST_ADDRESS = 0x1001;

    /**
     * Despite its name, this picker lists certificate types. It is opened from certTypeTable and
     * filled from personCertTypeOptions or enterpriseCertTypeOptions.
     */
    private OptionsPickerView addressPicker;
    List<String> personCertTypeOptions;
    List<String> enterpriseCertTypeOptions;

    String insuredType; //页面性质，投保人或被保人
    /**
     * The default instance is replaced in onCreate by the intent extra before any view reads it.
     */
    GoodsInsurancePara goodsPara = new GoodsInsurancePara();
    InintInsuredInfo insuredInfo;
    private ApplicantListAdapter applicantAdapter;
    private InsuredListAdapter insuredAdapter;

    /**
     * Becomes true only when the chosen address reaches district level, or when a two-part address
     * ends in a name that InputUtils.isKnownCounty accepts. validateInput reads it only for
     * DADI_COMPANY.
     */
    private boolean addressValid = false; //被保人地址是否完整
    /**
     * Both watchers wrap listener objects that receive this activity. initListener attaches them,
     * so they react to every later setText on the two edits.
     */
    private TextChangeWatcher nameWatcher = new TextChangeWatcher("nameWatch", new PolicyHolderNameInputListener(this));
    private TextChangeWatcher certWatcher = new TextChangeWatcher("certificateWatch", new PolicyHolderCertNumInputListener(this));

    /**
     * The init calls run in a fixed order: initView reads goodsPara's company to show the address
     * section, and initData needs every view found first. With no intent the activity finishes
     * without building the page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_insurance_policy_holder);
        Intent intent = this.getIntent();
        if (intent == null) {
            finish();
        } else {
            insuredType = intent.getStringExtra("INSURED_TYPE");
            goodsPara = (GoodsInsurancePara) intent.getSerializableExtra("goodsInsurancePara");
            insuredInfo = (InintInsuredInfo) intent.getSerializableExtra("inintinsuredinfo");
            initTitle();
            initView();
            initListener();
            initData();
        }
    }

    /**
     * Both roles show the same right-button text with a dark colour, but the title text differs,
     * and the click goes to a different listener class per role.
     */
    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        titleBar.getRightTextView().setTextColor(getResources().getColor(R.color.text_dark));
        titleBar.showRightText(true);
        titleBar.getRightLayout().setEnabled(true);
        if (HOLDER_TAG.equals(insuredType)) {
            titleBar.setTitleText("\u6295\u4fdd\u4eba\u4fe1\u606f");
            titleBar.setRightText("\u786e\u5b9a");
            titleBar.setRightClickListener(new PolicyHolderSaveListener(this));
        } else {
            titleBar.setTitleText("\u88ab\u4fdd\u4eba\u4fe1\u606f");
            titleBar.setRightText("\u786e\u5b9a");
            titleBar.setRightClickListener(new PolicyHolderConfirmListener(this));
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns, leaving the page open
     * with nothing returned. Name and certificate number are required for both roles; the address
     * fields are checked only for the insured role with DADI_COMPANY. After that, only the ID card
     * and org-code types get a format check; any other type, such as passport or business licence,
     * finishes at once.
     */
    final void validateInput(GoodsInsurancePara goodsPara) {
        if (HOLDER_TAG.equals(insuredType)) {
            if (TextUtils.isEmpty(goodsPara.getHolderName())) {
                if (TYPE_PERSON_CODE.equals(goodsPara.getHolderType())) {
                    showToast("\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
                } else {
                    showToast("\u4f01\u4e1a\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
                }
                return;
            }
            if (TextUtils.isEmpty(goodsPara.getHolderCertificateNum())) {
                showToast("\u8bc1\u4ef6\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            }
        } else {
            if (TextUtils.isEmpty(goodsPara.getInsurantName())) {
                if (TYPE_PERSON_CODE.equals(goodsPara.getInsurantType())) {
                    showToast("\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
                } else {
                    showToast("\u4f01\u4e1a\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
                }
                return;
            }
            if (TextUtils.isEmpty(goodsPara.getInsurantCertificateNum())) {
                showToast("\u8bc1\u4ef6\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            }
            //只有大地保险需要验证被保人的完整地址
            if (DADI_COMPANY.equals(goodsPara.getInsuranceCompany())) {
                if (TextUtils.isEmpty(goodsPara.getInsurantAddress())) {
                    showToast("\u6240\u5728\u57ce\u5e02\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                } else if (!addressValid) {
                    showToast("\u88ab\u4fdd\u4eba\u6240\u5728\u57ce\u5e02\u5fc5\u987b\u7cbe\u786e\u5230\u533a/\u53bf");
                    return;
                }
                // The detail address and zip code are copied from their edits only here, so
                // goodsPara gets them only when this branch runs.
                goodsPara.setInsurantDetailAddress(detailAddressEdit.getText().toString());
                if (TextUtils.isEmpty(goodsPara.getInsurantDetailAddress())) {
                    showToast("\u8be6\u7ec6\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }
                goodsPara.setInsurantZipCode(zipCodeEdit.getText().toString());
                if (TextUtils.isEmpty(goodsPara.getInsurantZipCode())) {
                    showToast("\u90ae\u653f\u7f16\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                } else if (goodsPara.getInsurantZipCode().length() != 6) {
                    showToast("\u90ae\u653f\u7f16\u7801\u5fc5\u987b\u4e3a6\u4f4d\u6570\u5b57");
                    return;
                }
            }
        }
        // The result intent carries goodsPara under "goodsInsurancePara", the same key onCreate
        // reads. It is returned only when the certificate check passes or when no check applies.
        Intent intent = new Intent();
        intent.putExtra("goodsInsurancePara", goodsPara);
        if (HOLDER_TAG.equals(insuredType)) {
            if (CERT_ID_CARD.equals(goodsPara.getHolderCertificateType())) {
                handleCheckResult(intent, checkIdCard(goodsPara.getHolderCertificateNum()), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8eab\u4efd\u8bc1\u53f7");
            } else if (CERT_ORG_CODE.equals(goodsPara.getHolderCertificateType())) {
                handleCheckResult(intent, checkOrgCode(goodsPara.getHolderCertificateNum()), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u4f01\u4e1a\u7ec4\u7ec7\u673a\u6784\u4ee3\u7801");
            } else {
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else {
            if (CERT_ID_CARD.equals(goodsPara.getInsurantCertificateType())) {
                handleCheckResult(intent, checkIdCard(goodsPara.getInsurantCertificateNum()), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8eab\u4efd\u8bc1\u53f7");
            } else if (CERT_ORG_CODE.equals(goodsPara.getInsurantCertificateType())) {
                handleCheckResult(intent, checkOrgCode(goodsPara.getInsurantCertificateNum()), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u4f01\u4e1a\u7ec4\u7ec7\u673a\u6784\u4ee3\u7801");
            } else {
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * On success this finishes with RESULT_OK and the given intent. On failure it only shows the
     * message, so the user can correct the number and confirm again.
     */
    private void handleCheckResult(Intent intent, boolean checkResult, String message) {
        if (checkResult) {
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            showToast(message);
        }
    }

    /**
     * Looks up every view once. nameEdit takes the focus so the name field is active on entry. The
     * address section is made visible only for DADI_COMPANY; otherwise it keeps the visibility set
     * in the layout.
     */
    @Override
    protected void initView() {
        typeLabel = (TextView) findViewById(R.id.tv_type_label);
        personButton = (TextView) findViewById(R.id.tv_person_button);
        enterpriseButton = (TextView) findViewById(R.id.tv_enterprise_button);
        nameLabel = (TextView) findViewById(R.id.tv_name_label);
        nameEdit = (EditText) findViewById(R.id.et_name);
        nameEdit.requestFocus();
        certTypeTable = (LJTableView) findViewById(R.id.addressObject);
        certTypeLabel = (TextView) findViewById(R.id.tv_cert_num_label);
        certNumEdit = (EditText) findViewById(R.id.et_cert_num);
        contactLayout = (LinearLayout) findViewById(R.id.ll_contact);
        contactTitle = (TextView) findViewById(R.id.tv_contact_title);
        contactListView = (ListView) findViewById(R.id.lv_contact);
        dadiLayout = (LinearLayout) findViewById(R.id.ll_dadi);
        if (DADI_COMPANY.equals(goodsPara.getInsuranceCompany())) {
            dadiLayout.setVisibility(View.VISIBLE);
        }
        addressTable = (LJTableView) findViewById(R.id.insured_address_table_rl);
        detailAddressEdit = (EditText) findViewById(R.id.et_detail_address);
        zipCodeEdit = (EditText) findViewById(R.id.et_zip_code);
    }

    /**
     * certTypeTable has the id addressObject, so its clicks reach onClick's picker branch. The
     * contact list's item clicks go to a separate listener that receives this activity.
     */
    @Override
    protected void initListener() {
        personButton.setOnClickListener(this);
        enterpriseButton.setOnClickListener(this);
        certTypeTable.setOnClickListener(this);
        addressTable.setOnClickListener(this);
        nameEdit.addTextChangedListener(nameWatcher);
        certNumEdit.addTextChangedListener(certWatcher);
        contactListView.setOnItemClickListener(new PolicyHolderItemClickListener(this));
    }

    /**
     * Fills the contact list first, then the form for the current role. An empty type means a
     * fresh form, which setFormLabels defaults to person with an ID card. Otherwise the saved
     * name, certificate and type are shown. Input filters are applied afterwards for whichever
     * certificate type is now set, and the picker is built last because its options depend on that
     * type.
     */
    @Override
    protected void initData() {
        refreshContactList();
        if (HOLDER_TAG.equals(insuredType)) {
            typeLabel.setText("\u6295\u4fdd\u4eba\u7c7b\u578b");
            if (TextUtils.isEmpty(goodsPara.getHolderType())) {
                setFormLabels(TYPE_PERSON_CODE, CERT_ID_CARD, "\u8eab\u4efd\u8bc1",
                        "\u6295\u4fdd\u4eba\u59d3\u540d", "\u8bf7\u8f93\u5165\u6295\u4fdd\u4eba\u59d3\u540d",
                        "\u8eab\u4efd\u8bc1", "\u6295\u4fdd\u4eba\u8bc1\u4ef6\u53f7",
                        "\u8bf7\u8f93\u5165\u6295\u4fdd\u4eba\u8bc1\u4ef6\u53f7");
            } else {
                goodsPara.setHolderType(goodsPara.getHolderType());
                goodsPara.setHolderName(goodsPara.getHolderName());
                goodsPara.setStrHolderCertificateType(goodsPara.getStrHolderCertificateType());
                goodsPara.setHolderCertificateType(goodsPara.getHolderCertificateType());
                goodsPara.setHolderCertificateNum(goodsPara.getHolderCertificateNum());
                // These setText calls fire nameWatcher and certWatcher, which were attached in
                // initListener before initData runs.
                nameEdit.setText(goodsPara.getHolderName());
                certTypeTable.getRightTextView().setText(goodsPara.getStrHolderCertificateType());
                certNumEdit.setText(goodsPara.getHolderCertificateNum());
                updateTypeButtons(goodsPara.getHolderType(),
                        "\u6295\u4fdd\u4eba\u59d3\u540d", "\u6295\u4fdd\u4eba\u8bc1\u4ef6\u53f7",
                        "\u6295\u4fdd\u4f01\u4e1a\u540d\u79f0", "\u6295\u4fdd\u4f01\u4e1a\u8bc1\u4ef6\u53f7");
            }
            applyCertFilters(goodsPara.getHolderCertificateType());
        } else {
            typeLabel.setText("\u88ab\u4fdd\u4eba\u7c7b\u578b");
            if (TextUtils.isEmpty(goodsPara.getInsurantType())) {
                setFormLabels(TYPE_PERSON_CODE, CERT_ID_CARD, "\u8eab\u4efd\u8bc1",
                        "\u88ab\u4fdd\u4eba\u59d3\u540d", "\u8bf7\u8f93\u5165\u88ab\u4fdd\u4eba\u59d3\u540d",
                        "\u8eab\u4efd\u8bc1", "\u88ab\u4fdd\u4eba\u8bc1\u4ef6\u53f7",
                        "\u8bf7\u8f93\u5165\u88ab\u4fdd\u4eba\u8bc1\u4ef6\u53f7");

            } else {
                goodsPara.setInsurantType(goodsPara.getInsurantType());
                goodsPara.setInsurantName(goodsPara.getInsurantName());
                goodsPara.setStrInsurantCertificateType(goodsPara.getStrInsurantCertificateType());
                goodsPara.setInsurantCertificateType(goodsPara.getInsurantCertificateType());
                goodsPara.setInsurantCertificateNum(goodsPara.getInsurantCertificateNum());
                nameEdit.setText(goodsPara.getInsurantName());
                certTypeTable.getRightTextView().setText(goodsPara.getStrInsurantCertificateType());
                certNumEdit.setText(goodsPara.getInsurantCertificateNum());
                if (!TextUtils.isEmpty(goodsPara.getInsurantAddress())) {
                    // The saved address uses the same "-" separated format that
                    // handleAddressResult writes. For "P-C-D", the three parts mark the address
                    // valid and show C followed by D. For "P-C", the address is valid only if C is
                    // a known county, and the display shows P followed by C. Any other part count
                    // leaves addressValid false and keeps the layout's placeholder text.
                    String[] addresses = goodsPara.getInsurantAddress().split("-");
                    if (addresses != null) {
                        String province;
                        String city;
                        String district;
                        if (addresses.length == 3) {
                            province = addresses[0];
                            city = addresses[1];
                            district = addresses[2];
                            addressValid = true;
                            addressTable.getRightTextView().setText(city + district);
                            addressTable.getRightTextView().setTextColor(getResources().getColor(R.color.text_dark));
                        } else if (addresses.length == 2) {
                            province = addresses[0];
                            city = addresses[1];
                            if (InputUtils.isKnownCounty(city)) {
                                addressValid = true;
                                addressTable.getRightTextView().setText(province + city);
                                addressTable.getRightTextView().setTextColor(getResources().getColor(R.color.text_dark));
                            } else {
                                addressValid = false;
                            }
                        } else {
                            addressValid = false;
                        }
                    } else {
                        addressValid = false;
                    }
                }
                // The detail address and zip code are shown only when they were saved earlier; the
                // dark colour marks them as filled.
                if (!TextUtils.isEmpty(goodsPara.getInsurantDetailAddress())) {
                    detailAddressEdit.setText(goodsPara.getInsurantDetailAddress());
                    detailAddressEdit.setTextColor(getResources().getColor(R.color.text_dark));
                }
                if (!TextUtils.isEmpty(goodsPara.getInsurantZipCode())) {
                    zipCodeEdit.setText(goodsPara.getInsurantZipCode());
                    zipCodeEdit.setTextColor(getResources().getColor(R.color.text_dark));
                }
                updateTypeButtons(goodsPara.getInsurantType(),
                        "\u88ab\u4fdd\u4eba\u59d3\u540d", "\u88ab\u4fdd\u4eba\u8bc1\u4ef6\u53f7",
                        "\u88ab\u4fdd\u4f01\u4e1a\u540d\u79f0", "\u88ab\u4fdd\u4f01\u4e1a\u8bc1\u4ef6\u53f7");
            }
            applyCertFilters(goodsPara.getInsurantCertificateType());
        }
        // Must follow the type restore above, because updatePickerOptions picks the option list
        // from the current type.
        initAddressPicker();
    }

    /**
     * Only a RESULT_OK reply to PAGE_REQUEST_ADDRESS that carries data updates the address. The
     * placeholder text passed in is restored if the new display comes out empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (requestCode == PAGE_REQUEST_ADDRESS && resultCode == RESULT_OK) {
                handleAddressResult(data, "\u8bf7\u9009\u62e9\u6240\u5728\u57ce\u5e02");
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Parses the "result" extra as JSON. The address code falls back to provinceCode when
     * addressCode is empty. With no city, only the province is stored and the address is marked
     * invalid. With a city but no district, "P-C" is stored and is valid only if C is a known
     * county. With all three parts, "P-C-D" is stored and shown as C followed by D. The address
     * and addcode are always written to the insurant fields, whatever the role.
     */
    private void handleAddressResult(Intent data, String defaultText) {
        String result = data.getStringExtra("result");
        if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObject = JsonUtil.toJsonObject(result);
            String province = JsonUtil.getString(jsonObject, "province");
            String city = JsonUtil.getString(jsonObject, "city");
            String district = JsonUtil.getString(jsonObject, "district");
            String provinceCode = JsonUtil.getString(jsonObject, "provinceCode");
            String addressCode = JsonUtil.getString(jsonObject, "addressCode");
            goodsPara.setInsurantAddcode(TextUtils.isEmpty(addressCode) ? provinceCode : addressCode);
            if (TextUtils.isEmpty(city)) {
                goodsPara.setInsurantAddress(province);
                addressValid = false;
                addressTable.getRightTextView().setText(province);
            } else if (TextUtils.isEmpty(district)) {
                if (InputUtils.isKnownCounty(city)) {
                    addressValid = true;
                } else {
                    addressValid = false;
                }
                goodsPara.setInsurantAddress(province + "-" + city);
                addressTable.getRightTextView().setText(province + city);
            } else {
                addressValid = true;
                goodsPara.setInsurantAddress(province + "-" + city + "-" + district);
                addressTable.getRightTextView().setText(city + district);
            }
            // If every part was empty, the display would be blank, so the placeholder goes back
            // in; otherwise the text turns dark to mark a chosen value.
            if (TextUtils.isEmpty(addressTable.getRightTextView().getText().toString())) {
                addressTable.getRightTextView().setText(defaultText);
            } else {
                addressTable.getRightTextView().setTextColor(getResources().getColor(R.color.text_dark));
            }
        }
    }

    /**
     * Used only for a fresh form. It writes the default type, certificate code and certificate
     * name into the current role's fields and sets the labels and hints. The type buttons'
     * backgrounds are left as the layout drew them.
     */
    private void setFormLabels(String typeCode, String certCode, String certName,
                               String nameLabel, String nameHint, String certTypeText,
                               String certNumLabel, String certHint) {
        if (HOLDER_TAG.equals(insuredType)) {
            goodsPara.setHolderType(typeCode);
            goodsPara.setHolderCertificateType(certCode);
            goodsPara.setStrHolderCertificateType(certName);
        } else {
            goodsPara.setInsurantType(typeCode);
            goodsPara.setInsurantCertificateType(certCode);
            goodsPara.setStrInsurantCertificateType(certName);
        }
        this.nameLabel.setText(nameLabel);
        nameEdit.setHint(nameHint);
        certTypeTable.getRightTextView().setText(certTypeText);
        certTypeLabel.setText(certNumLabel);
        certNumEdit.setHint(certHint);
    }

    /**
     * For a person type only the two labels change. Any other type restyles both buttons to show
     * enterprise as selected and uses the enterprise labels.
     */
    private void updateTypeButtons(String type, String personName, String personCert,
                                   String enterpriseName, String enterpriseCert) {
        if (TYPE_PERSON_CODE.equals(type)) {
            nameLabel.setText(personName);
            certTypeLabel.setText(personCert);
        } else {
            personButton.setBackgroundResource(R.drawable.person_button_normal);
            personButton.setTextColor(getResources().getColor(R.color.type_button_text_normal));
            enterpriseButton.setTextColor(getResources().getColor(R.color.type_button_text_selected));
            enterpriseButton.setBackgroundResource(R.drawable.enterprise_button_selected);
            nameLabel.setText(enterpriseName);
            certTypeLabel.setText(enterpriseCert);
        }
    }

    /**
     * Caps the name at 20 characters and swaps the certificate-number filters by code: "01" gets
     * ID card filters, "02" short codes, "04" and "06" dashed codes of two lengths. An unknown or
     * null code leaves the number edit's filters as they were.
     */
    private void applyCertFilters(String certType) {
        nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        if ("01".equals(certType)) {
            certNumEdit.setFilters(InputUtils.idCardFilters);
        }
        if ("02".equals(certType)) {
            certNumEdit.setFilters(InputUtils.shortCodeFilters);
        }
        if ("04".equals(certType)) {
            certNumEdit.setFilters(InputUtils.dashedCodeFilters10);
        }
        if ("06".equals(certType)) {
            certNumEdit.setFilters(InputUtils.dashedCodeFilters20);
        }
    }

    /**
     * Dispatches on the clicked view's id, between the tracing engine's enter and exit calls. The
     * address row opens the chooser route with PAGE_REQUEST_ADDRESS, so the reply comes back
     * through onActivityResult.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_person_button) {
            selectType(ACTION_PERSON);

        } else if (id == R.id.tv_enterprise_button) {
            selectType(ACTION_ENTERPRISE);

        } else if (id == R.id.addressObject) {
            addressPicker.show();

        } else if (id == R.id.insured_address_table_rl) {
            openDispatchPage(true, PAGE_REQUEST_ADDRESS, "lujing://address/chooseAddress?showCity=true");

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Switching type clears the entered name and number for the current role. It resets the
     * certificate to ID card for a person or to org code for an enterprise, then reloads the
     * picker options to match. It relies on addressPicker, which initData creates, so it only
     * works once onCreate has finished.
     */
    private void selectType(int actionType) {
        if (HOLDER_TAG.equals(insuredType)) {
            switch (actionType) {
                case ACTION_PERSON:
                    setupForm(true, TYPE_PERSON_CODE,
                            "\u6295\u4fdd\u4eba\u59d3\u540d", "\u8bf7\u8f93\u5165\u6295\u4fdd\u4eba\u59d3\u540d", "", "",
                            "\u8eab\u4efd\u8bc1", CERT_ID_CARD, "\u8eab\u4efd\u8bc1",
                            "\u6295\u4fdd\u4eba\u8bc1\u4ef6\u53f7", "\u8bf7\u8f93\u5165\u6295\u4fdd\u4eba\u8bc1\u4ef6\u53f7",
                            "", "");
                    break;
                case ACTION_ENTERPRISE:
                    setupForm(false, TYPE_ENTERPRISE_CODE,
                            "\u6295\u4fdd\u4f01\u4e1a\u540d\u79f0", "\u8bf7\u8f93\u5165\u6295\u4fdd\u4f01\u4e1a\u540d\u79f0", "", "",
                            "\u7ec4\u7ec7\u673a\u6784\u4ee3\u7801", CERT_ORG_CODE, "\u7ec4\u7ec7\u673a\u6784\u4ee3\u7801",
                            "\u6295\u4fdd\u4f01\u4e1a\u8bc1\u4ef6\u53f7", "\u8bf7\u8f93\u5165\u6295\u4fdd\u4f01\u4e1a\u8bc1\u4ef6\u53f7",
                            "", "");
                    break;
                default:
                    break;
            }
        } else {
            switch (actionType) {
                case ACTION_PERSON:
                    setupForm(true, TYPE_PERSON_CODE,
                            "\u88ab\u4fdd\u4eba\u59d3\u540d", "\u8bf7\u8f93\u5165\u88ab\u4fdd\u4eba\u59d3\u540d", "", "",
                            "\u8eab\u4efd\u8bc1", CERT_ID_CARD, "\u8eab\u4efd\u8bc1",
                            "\u88ab\u4fdd\u4eba\u8bc1\u4ef6\u53f7", "\u8bf7\u8f93\u5165\u88ab\u4fdd\u4eba\u8bc1\u4ef6\u53f7",
                            "", "");
                    break;
                case ACTION_ENTERPRISE:
                    setupForm(false, TYPE_ENTERPRISE_CODE,
                            "\u88ab\u4fdd\u4f01\u4e1a\u540d\u79f0", "\u8bf7\u8f93\u5165\u88ab\u4fdd\u4f01\u4e1a\u540d\u79f0", "", "",
                            "\u7ec4\u7ec7\u673a\u6784\u4ee3\u7801", CERT_ORG_CODE, "\u7ec4\u7ec7\u673a\u6784\u4ee3\u7801",
                            "\u88ab\u4fdd\u4f01\u4e1a\u8bc1\u4ef6\u53f7", "\u8bf7\u8f93\u5165\u88ab\u4fdd\u4f01\u4e1a\u8bc1\u4ef6\u53f7",
                            "", "");
                    break;
                default:
                    break;
            }
        }
        updatePickerOptions();
    }

    /**
     * Writes the model first, then restyles the buttons and rewrites the labels, hints and texts.
     * selectType passes empty strings for the name and number, so both the fields and the edits
     * end up blank. The filters are set after the text is cleared and apply to later typing:
     * person gets ID card filters, enterprise gets the ten-character dashed filters that
     * applyCertFilters also uses for org code "04".
     */
    private void setupForm(boolean setPerson, String typeCode,
                           String nameLabel, String nameHint, String nameText, String name,
                           String certTypeText, String certTypeCode, String certTypeName,
                           String certNumLabel, String certNumHint, String certNumText, String certNum) {
        if (HOLDER_TAG.equals(insuredType)) {
            goodsPara.setHolderType(typeCode);
            goodsPara.setHolderName(name);
            goodsPara.setHolderCertificateType(certTypeCode);
            goodsPara.setStrHolderCertificateType(certTypeName);
            goodsPara.setHolderCertificateNum(certNum);
        } else {
            goodsPara.setInsurantType(typeCode);
            goodsPara.setInsurantName(name);
            goodsPara.setInsurantCertificateType(certTypeCode);
            goodsPara.setStrInsurantCertificateType(certTypeName);
            goodsPara.setInsurantCertificateNum(certNum);
        }

        if (setPerson) {
            personButton.setBackgroundResource(R.drawable.person_button_selected);
            personButton.setTextColor(getResources().getColor(R.color.type_button_text_selected));
            enterpriseButton.setTextColor(getResources().getColor(R.color.type_button_text_normal));
            enterpriseButton.setBackgroundResource(R.drawable.insurance_edittext_bg);
        } else {
            personButton.setBackgroundResource(R.drawable.person_button_normal);
            personButton.setTextColor(getResources().getColor(R.color.type_button_text_normal));
            enterpriseButton.setTextColor(getResources().getColor(R.color.type_button_text_selected));
            enterpriseButton.setBackgroundResource(R.drawable.enterprise_button_selected);
        }
        this.nameLabel.setText(nameLabel);
        nameEdit.setHint(nameHint);
        nameEdit.setText(nameText);
        certTypeTable.getRightTextView().setText(certTypeText);
        certTypeLabel.setText(certNumLabel);
        certNumEdit.setHint(certNumHint);
        certNumEdit.setText(certNumText);
        nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        if (setPerson) {
            certNumEdit.setFilters(InputUtils.idCardFilters);
        } else {
            certNumEdit.setFilters(InputUtils.dashedCodeFilters10);
        }
    }

    //刷新常用投保人/被保人
    private void refreshContactList() {
        if (HOLDER_TAG.equals(insuredType)) {
            if (insuredInfo != null && insuredInfo.getApplicants() != null) {
                contactLayout.setVisibility(View.VISIBLE);
                contactTitle.setText("\u5e38\u7528\u6295\u4fdd\u4eba\u4fe1\u606f");
                applicantAdapter = new ApplicantListAdapter(this, insuredInfo.getApplicants());
                contactListView.setAdapter(applicantAdapter);
            } else {
                contactLayout.setVisibility(View.GONE);
            }
        } else {
            if (insuredInfo != null && insuredInfo.getInsureds() != null) {
                contactLayout.setVisibility(View.VISIBLE);
                contactTitle.setText("\u5e38\u7528\u88ab\u4fdd\u4eba\u4fe1\u606f");
                insuredAdapter = new InsuredListAdapter(this, insuredInfo.getInsureds());
                contactListView.setAdapter(insuredAdapter);
            } else {
                contactLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The option lists come from the InsuranceConstants arrays. Selection starts at the first
     * entry, and scrolling does not wrap. The chosen option goes to a listener that receives this
     * activity.
     */
    private void initAddressPicker() {
        addressPicker = new OptionsPickerView<>(this);
        personCertTypeOptions = Arrays.asList(InsuranceConstants.IDENTITY_TYPES);
        enterpriseCertTypeOptions = Arrays.asList(InsuranceConstants.ORG_TYPES);
        updatePickerOptions();
        addressPicker.setSelectOptions(0);
        addressPicker.setCyclic(false);
        addressPicker.setOnOptionsSelectListener(new PolicyHolderCertTypeListener(this));
    }

    /**
     * A type equal to TYPE_PERSON_CODE gets the identity options. Any other type, null included,
     * gets the organisation options.
     */
    private void updatePickerOptions() {
        if (HOLDER_TAG.equals(insuredType)) {
            if (TYPE_PERSON_CODE.equals(goodsPara.getHolderType())) {
                addressPicker.setPicker(personCertTypeOptions);
            } else {
                addressPicker.setPicker(enterpriseCertTypeOptions);
            }
        } else {
            if (TYPE_PERSON_CODE.equals(goodsPara.getInsurantType())) {
                addressPicker.setPicker(personCertTypeOptions);
            } else {
                addressPicker.setPicker(enterpriseCertTypeOptions);
            }
        }
    }

    /**
     * Stores the chosen certificate code, display name and number for the current role and adjusts
     * the number hint by isPerson. The edit's text and its input filters are left unchanged.
     */
    final void setCertInfo(String typeCode, String typeName, String certNum, boolean isPerson) {
        if (HOLDER_TAG.equals(insuredType)) {
            goodsPara.setHolderCertificateType(typeCode);
            goodsPara.setStrHolderCertificateType(typeName);
            goodsPara.setHolderCertificateNum(certNum);
            if (isPerson) {
                certNumEdit.setHint("\u8bf7\u8f93\u5165\u6295\u4fdd\u4eba\u8bc1\u4ef6\u53f7");
            } else {
                certNumEdit.setHint("\u8bf7\u8f93\u5165\u6295\u4fdd\u4f01\u4e1a\u8bc1\u4ef6\u53f7");
            }
        } else {
            goodsPara.setInsurantCertificateType(typeCode);
            goodsPara.setStrInsurantCertificateType(typeName);
            goodsPara.setInsurantCertificateNum(certNum);
            if (isPerson) {
                certNumEdit.setHint("\u8bf7\u8f93\u5165\u88ab\u4fdd\u4eba\u8bc1\u4ef6\u53f7");
            } else {
                certNumEdit.setHint("\u8bf7\u8f93\u5165\u88ab\u4fdd\u4f01\u4e1a\u8bc1\u4ef6\u53f7");
            }
        }
    }

    /**
     * Unlike validateInput, this returns without checking the input. It fills the display names
     * for both the holder and the insurant certificates from their codes. The four codes are
     * distinct, so at most one branch per role applies, and an unknown code keeps its existing
     * display name.
     */
    final void returnPara(GoodsInsurancePara goodsInsurancePara) {
        if (CERT_ID_CARD.equals(goodsInsurancePara.getHolderCertificateType())) {
            goodsInsurancePara.setStrHolderCertificateType("\u8eab\u4efd\u8bc1");
        }
        if (CERT_PASSPORT.equals(goodsInsurancePara.getHolderCertificateType())) {
            goodsInsurancePara.setStrHolderCertificateType("\u62a4\u7167");
        }
        if (CERT_ORG_CODE.equals(goodsInsurancePara.getHolderCertificateType())) {
            goodsInsurancePara.setStrHolderCertificateType("\u7ec4\u7ec7\u673a\u6784\u4ee3\u7801");
        }
        if (CERT_BUSINESS_LICENSE.equals(goodsInsurancePara.getHolderCertificateType())) {
            goodsInsurancePara.setStrHolderCertificateType("\u8425\u4e1a\u6267\u7167");
        }
        if (CERT_ID_CARD.equals(goodsInsurancePara.getInsurantCertificateType())) {
            goodsInsurancePara.setStrInsurantCertificateType("\u8eab\u4efd\u8bc1");
        }
        if (CERT_PASSPORT.equals(goodsInsurancePara.getInsurantCertificateType())) {
            goodsInsurancePara.setStrInsurantCertificateType("\u62a4\u7167");
        }
        if (CERT_ORG_CODE.equals(goodsInsurancePara.getInsurantCertificateType())) {
            goodsInsurancePara.setStrInsurantCertificateType("\u7ec4\u7ec7\u673a\u6784\u4ee3\u7801");
        }
        if (CERT_BUSINESS_LICENSE.equals(goodsInsurancePara.getInsurantCertificateType())) {
            goodsInsurancePara.setStrInsurantCertificateType("\u8425\u4e1a\u6267\u7167");
        }
        Intent intent = new Intent();
        intent.putExtra("goodsInsurancePara", goodsInsurancePara);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Passes only for a non-empty number accepted by InputUtils.isDeviceCodeFormat. The number is
     * then written back to the current role's field; on failure goodsPara is left as it was.
     */
    private boolean checkOrgCode(String orgCode) {
        boolean checkResult = false;
        if (!TextUtils.isEmpty(orgCode) && InputUtils.isDeviceCodeFormat(orgCode)) {
            if (HOLDER_TAG.equals(insuredType)) {
                goodsPara.setHolderCertificateNum(orgCode);
            } else {
                goodsPara.setInsurantCertificateNum(orgCode);
            }
            checkResult = true;
        }
        return checkResult;
    }

    /**
     * A trailing uppercase X is lowered before validation, so "…123X" and "…123x" are judged
     * alike. On success the stored number has every X replaced with x. An empty or null number
     * returns false without validating.
     */
    private boolean checkIdCard(String idNumber) {
        boolean checkResult = false;
        if (!TextUtils.isEmpty(idNumber)) {
            String modifierId = idNumber.endsWith("X") ? idNumber.replace("X", "x") : idNumber;
            if (isValidIdNumber(modifierId)) {
                checkResult = true;
                if (HOLDER_TAG.equals(insuredType)) {
                    goodsPara.setHolderCertificateNum(idNumber.replace("X", "x"));
                } else {
                    goodsPara.setInsurantCertificateNum(idNumber.replace("X", "x"));
                }
            }
        }
        return checkResult;
    }

    /**
     * Only 15- or 18-character numbers reach IdCardValidator. A 17-character number, for example,
     * returns false without being checked.
     */
    private boolean isValidIdNumber(String idNumber) {
        boolean result = false;
        if (idNumber.length() == 15 || idNumber.length() == 18) {
            result = IdCardValidator.isValidIdCard(idNumber);
        }
        return result;
    }
}
