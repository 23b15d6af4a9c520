/*
 * Shows a company's member and certificate details for an ETC card application and decides when
 * the submit button may be enabled. openCardEntity collects data from a saved application record
 * passed in the arguments, from member auth info fetched through AuthApi and delivered to
 * handleResponse, and from images a picker returns to onActivityResult. Auth responses and picker
 * results both end in refreshView, which copies auth info into the entity, fills the label views
 * and rebuilds the certificate image list. Views are looked up only in initView, which runs when
 * the fragment becomes unhidden, so refreshView must not run before that.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.AuthApi;
import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcApplyRecordEntity;
import com.bradeno.lbc.biz.partyApi.partycs.entity.PartyAuthInfoEntity;
import com.bradeno.lbc.biz.partyApi.partycs.response.PartyAuthInfoResponse;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.component.view.EtcApplyStatusView;
import com.bradeno.lbc.component.view.LabelSpinnerTextView;
import com.bradeno.lbc.component.widget.DriverLicenseView;
import com.bradeno.lbc.util.AppUtils;
import com.bradeno.view.LJTitleBar;

/**
 * Keeps the picker target, the fetched auth info and the chosen local image paths in fields;
 * onSaveInstanceState and onViewCreated carry them across recreation under matching bundle keys.
 */
public class EtcApplyCompanyInfoImproveFragment extends AlertDialogFragment {
    private final Integer idCardRequestCode = 33;
    /**
     * Passed to AuthApi in initView and matched in handleResponse to recognise the auth-info
     * reply.
     */
    private final Integer partyAuthRequestCode = 34;
    /**
     * onActivityResult handles only results carrying this code.
     */
    final int imageRequestCode = 17;
    private LabelSpinnerTextView partyTypeView;
    private LabelSpinnerTextView organizationView;
    private LabelSpinnerTextView certificateNumberView;
    /**
     * Local file paths returned by the picker; buildLicenseViews shows them in place of the entity
     * URLs when they are non-empty.
     */
    private String idCardImgPath;
    private String idCardBackImgPath;
    private String certificationImgPath;
    private String carImgPath;
    private LabelSpinnerTextView mobileNumberView;
    Button submitButton;

    /**
     * Which image the next picker result belongs to; it is stored by ordinal, so reordering
     * SelectImgType changes the meaning of saved states.
     */
    SelectImgType selectImgType = null;
    EtcUtils.EtcOpenCardEntity openCardEntity = new EtcUtils.EtcOpenCardEntity();

    /**
     * Stays null until a successful auth reply arrives; while null, initView starts a fetch and
     * the submit button stays disabled.
     */
    private PartyAuthInfoEntity partyAuthInfo = null;
    private LabelSpinnerTextView businessLicenseView;
    private LabelSpinnerTextView legalPersonView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Resources2.Layout.fragment_etc_apply_company_info_improve, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restoration runs before loadFromRecord, so restored local paths still win over record
        // URLs when the image list is drawn.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("type")) {
                // The ordinal is turned back into a constant with values(), so it must come from
                // an enum with the same constant order.
                selectImgType = SelectImgType.values()[savedInstanceState.getInt("type")];
            }
            if (savedInstanceState.containsKey("partyAccountInfoEntity")) {
                partyAuthInfo = (PartyAuthInfoEntity) savedInstanceState.getSerializable("partyAccountInfoEntity");
            }
            idCardImgPath = savedInstanceState.getString("idCardImgPath");
            // The key spelling here must match the one used in onSaveInstanceState, or the
            // back-side path is lost on recreation.
            idCardBackImgPath = savedInstanceState.getString("idcardBackImgPath");
            certificationImgPath = savedInstanceState.getString("certificationImgPath");
        }

        // Only the record's data is loaded here; the views are filled later, when initView runs on
        // becoming visible.
        if (getArguments().containsKey("lbcApplyEtcRecord")) {
            EtcApplyRecordEntity record = (EtcApplyRecordEntity) getArguments().getSerializable("lbcApplyEtcRecord");
            loadFromRecord(record);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectImgType != null) {
            outState.putInt("type", selectImgType.ordinal());
        }
        if (partyAuthInfo != null) {
            outState.putSerializable("partyAccountInfoEntity", partyAuthInfo);
        }
        // Empty paths are not written, so on restore Bundle.getString returns null for them, which
        // TextUtils.isEmpty treats the same as empty.
        if (!TextUtils.isEmpty(idCardImgPath)) {
            outState.putString("idCardImgPath", idCardImgPath);
        }
        if (!TextUtils.isEmpty(idCardBackImgPath)) {
            outState.putString("idcardBackImgPath", idCardBackImgPath);
        }
        if (!TextUtils.isEmpty(certificationImgPath)) {
            outState.putString("certificationImgPath", certificationImgPath);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // initView is called each time the fragment is shown again, which re-finds the views,
        // re-binds listeners and, if auth info is still missing, requests it again.
        if (!hidden) {
            initView();
        }
    }

    /**
     * Copies a stored application into openCardEntity; colour names and the customer type are
     * converted to EtcUtils enums by their parse helpers. A later refreshView may overwrite the
     * name, ID number, phone and image URLs with auth-info values.
     */
    private void loadFromRecord(EtcApplyRecordEntity record) {
        openCardEntity.setBusinessLicenseUrl(record.getBusinessLicenceUrl());
        openCardEntity.setIdCardImgUrl(record.getIdentityUrl());
        openCardEntity.setIdCardBackImgUrl(record.getIdentityReverseUrl());
        openCardEntity.setBrandName(record.getBrand());
        openCardEntity.setUserName(record.getRealName());
        openCardEntity.setIdCardNo(record.getIdentificationCardId());
        openCardEntity.setPlateNumber(record.getCarPlateNO());
        openCardEntity.setCarMode(record.getCarModel());
        openCardEntity.setCarColorType(EtcUtils.CarColorType.ParseColorName(record.getCarColor()));
        openCardEntity.setPlateColorType(EtcUtils.CarPlateColorType.ParseColorName(record.getPlateColor()));
        openCardEntity.setPhoneNumber(record.getMobileNumber());
        openCardEntity.setCustomeType(EtcUtils.CustomeType.parseCustomType(record.getCustomerType()));
        openCardEntity.setCarMode(record.getCarModel());
        openCardEntity.setCarModeAttr(record.getModelAttrInt());
    }

    private void initView() {
        submitButton = (Button)getView().findViewById(Resources2.ColorRes.btn_submit);

        // The button is disabled before the request so nothing is submitted until handleResponse
        // supplies auth info and refreshView re-enables it.
        if (partyAuthInfo == null) {
            showToast("处理中...");
            submitButton.setEnabled(false);
            AuthApi.getInstance().getAuthInformation(getContext(), new PartyAuthInfoResponse(), authType, partyAuthRequestCode);
        }

        LJTitleBar ljTitleBar = (LJTitleBar) getView().findViewById(Resources2.ColorRes.title_bar);
        ljTitleBar.setTitleText("办卡");
        ljTitleBar.setBackClickListener(new CompanyBackClickListener(this));

        EtcApplyStatusView etcApplyStatusView = (EtcApplyStatusView) getView().findViewById(Resources2.ColorRes.etc_apply_status);
        etcApplyStatusView.setStatus(EtcApplyStatusView.ApplyStatus.STATUS_1);

        partyTypeView = (LabelSpinnerTextView) getView().findViewById(Resources2.ColorRes.tv_party_type);
        mobileNumberView = (LabelSpinnerTextView) getView().findViewById(Resources2.ColorRes.tv_mobile_number);
        organizationView = (LabelSpinnerTextView) getView().findViewById(Resources2.ColorRes.tv_organization);
        businessLicenseView = (LabelSpinnerTextView) getView().findViewById(Resources2.ColorRes.tv_business_license);
        legalPersonView = (LabelSpinnerTextView) getView().findViewById(Resources2.ColorRes.tv_legal_person);

        certificateNumberView = (LabelSpinnerTextView) getView().findViewById(Resources2.ColorRes.tv_certificate_number);
        partyTypeView.setArrowVisible(false);
        mobileNumberView.setArrowVisible(false);
        organizationView.setArrowVisible(false);
        certificateNumberView.setArrowVisible(false);
        businessLicenseView.setArrowVisible(false);
        legalPersonView.setArrowVisible(false);
        submitButton.setOnClickListener(new OpenCarInfoClickListener(this));
        // Runs immediately, so when auth info is still null the button stays disabled and the
        // certificate list is not built.
        refreshView();
    }

    //刷新view的内容信息
    private void refreshView() {
        // The entity is updated first, because the enable check below reads the back ID image URL
        // from it.
        fillOpenCardEntity();
        if (partyAuthInfo != null) {
            partyTypeView.setSpinnerText(partyAuthInfo.getPartytype());
            organizationView.setSpinnerText(partyAuthInfo.getOrganization());
            certificateNumberView.setSpinnerText(partyAuthInfo.getCertificatenumber());
            mobileNumberView.setSpinnerText(partyAuthInfo.getMobilenumber());
            legalPersonView.setSpinnerText(partyAuthInfo.getLegalperson());
            businessLicenseView.setSpinnerText(partyAuthInfo.getBusinesslicense());
        }
        // The first check requires both auth info and a back ID image URL; buildLicenseViews can
        // then only disable the button further, never re-enable it.
        boolean isAllFill = true;

        if (TextUtils.isEmpty(openCardEntity.getIdCardBackImgUrl()) || partyAuthInfo == null) {
            isAllFill = false;
        }
        if (isAllFill) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }

        if (!buildLicenseViews()) {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Returns true only when auth info exists and every certificate the server has no image for
     * has a local path or entity URL. It rebuilds the container from scratch on each call, so
     * repeated refreshes do not duplicate views.
     */
    private boolean buildLicenseViews() {
        boolean  canSubmitEtcRequest = false;

        if(this.partyAuthInfo != null && openCardEntity != null) {
            ViewGroup viewGroup = (ViewGroup) getView().findViewById(Resources2.ColorRes.layout_license_container);
            viewGroup.removeAllViews();
            DriverLicenseView.LicenseType[] licenseTypeList =
                    {DriverLicenseView.LicenseType.TYPE_IDCARD, DriverLicenseView.LicenseType.TYPE_IDCARD_BACK,
                            DriverLicenseView.LicenseType.TYPE_BUSINESS_LICENCE};

            canSubmitEtcRequest = true;
            for(DriverLicenseView.LicenseType licenseType : licenseTypeList) {
                DriverLicenseView driverLicenseView = new DriverLicenseView(getContext());
                // Starts true and becomes false when the auth info already holds a server URL for
                // this certificate; only while true is the view clickable and its missing image
                // able to block submission.
                boolean isServerExist = true;
                String licenseImagePath = "";

                switch (licenseType) {
                    case TYPE_IDCARD:
                        if(!TextUtils.isEmpty(this.partyAuthInfo.getLegalidcardimageurl()))
                        { isServerExist = false;}
                        licenseImagePath = openCardEntity.getIdCardImgUrl();
                        // While the flag is true, a picked local file takes precedence over the
                        // entity URL for display.
                        if (isServerExist) {
                            if (!TextUtils.isEmpty(this.idCardImgPath)) {
                                licenseImagePath = idCardImgPath;
                            }
                            driverLicenseView.setClickListener(new IdcardImgClickListener(this));
                        }
                        if(isServerExist &&  TextUtils.isEmpty(licenseImagePath)) { canSubmitEtcRequest = false; }
                        break;
                    case TYPE_IDCARD_BACK:
                        if(!TextUtils.isEmpty(this.partyAuthInfo.getLegalidcardimagebackurl()))
                        { isServerExist = false;}
                        licenseImagePath = openCardEntity.getIdCardBackImgUrl();
                        if (isServerExist) {
                            if (!TextUtils.isEmpty(this.idCardBackImgPath)) {
                                licenseImagePath = idCardBackImgPath;
                            }
                            driverLicenseView.setClickListener(new IdcardBackImgClickListener(this));
                        }
                        if(isServerExist &&  TextUtils.isEmpty(licenseImagePath)) { canSubmitEtcRequest = false; }
                        break;
                    case TYPE_BUSINESS_LICENCE:
                        if(!TextUtils.isEmpty(this.partyAuthInfo.getBusinesslicenseimageurl()))
                        { isServerExist = false;}
                        licenseImagePath = openCardEntity.getBusinessLicenseUrl();
                        if (isServerExist) {
                            if (!TextUtils.isEmpty(this.certificationImgPath)) {
                                licenseImagePath = certificationImgPath;
                            }
                            driverLicenseView.setClickListener(new CompanyCertImgClickListener(this));
                        }
                        if(isServerExist &&  TextUtils.isEmpty(licenseImagePath)) { canSubmitEtcRequest = false; }
                        break;
                }
                // Flagged views are inserted at index 0, so they end up in reverse loop order.
                // With all three flagged: [ID], then [BACK, sep, ID], then [LIC, sep, BACK, sep,
                // ID].
                driverLicenseView.setLicense(licenseType, isServerExist, licenseImagePath);
                //需要上传的证件插到最前面，其余追加到末尾，之间用分隔view隔开
                if(!isServerExist) {
                    if(viewGroup.getChildCount() > 0) {
                        View spaceSeperator = new View(getContext());
                        // The gap is 10 dp converted to pixels; on a screen of density 2.0 that
                        // gives a minimum height of 20 px.
                        spaceSeperator.setMinimumHeight((int)(getResources().getDisplayMetrics().density * 10));
                        viewGroup.addView(spaceSeperator);
                    }
                    viewGroup.addView(driverLicenseView);
                } else {
                    if(viewGroup.getChildCount() > 0) {
                        View spaceSeperator = new View(getContext());
                        spaceSeperator.setMinimumHeight((int)(getResources().getDisplayMetrics().density * 10));
                        //先插入一个Separator，然后把控件插入到最前面
                        viewGroup.addView(spaceSeperator, 0);
                        viewGroup.addView(driverLicenseView, 0);
                    } else {
                        viewGroup.addView(driverLicenseView, 0);
                    }
                }
            }
        }
        return canSubmitEtcRequest;
    }


    private void fillOpenCardEntity() {

        // The auth info is copied in on every refresh, so these values overwrite any the record or
        // an earlier refresh set.
        if (openCardEntity != null) {
            if (partyAuthInfo != null) {
                openCardEntity.setUserName(partyAuthInfo.getRealname());
                openCardEntity.setIdCardNo(partyAuthInfo.getCertificatenumber());
                // In enterprise mode the user name set above is replaced by the organization, and
                // the business licence number is stored both as regcode and as licence number.
                if (EtcUtils.isEnterpriseMode()) {
                    openCardEntity.setCustomeType(EtcUtils.CustomeType.Enterprise);
                    openCardEntity.setRegcode(partyAuthInfo.getBusinesslicense());
                    openCardEntity.setOperatorName(partyAuthInfo.getLegalperson());
                    openCardEntity.setUserName(partyAuthInfo.getOrganization());
                    openCardEntity.setBusinessLicenseNo(partyAuthInfo.getBusinesslicense());
                    openCardEntity.setLinkman(partyAuthInfo.getLegalperson());
                    openCardEntity.setCompanyName(partyAuthInfo.getRealname());
                    openCardEntity.setLegalPersonId(partyAuthInfo.getCertificatenumber());
                }
                openCardEntity.setPhoneNumber(partyAuthInfo.getMobilenumber());
                openCardEntity.setCarBusisType("3");
                try {
                    // A non-empty result from AppUtils.getNetworkType() replaces the phone number
                    // on both the auth info and the entity; if the call throws, the trace is
                    // printed and the phone number from auth info is kept.
                    String phoneNumber = AppUtils.getNetworkType();
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        partyAuthInfo.setMobilenumber(phoneNumber);
                        openCardEntity.setPhoneNumber(phoneNumber);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (partyAuthInfo != null) {
                if (!TextUtils.isEmpty(partyAuthInfo.getLegalidcardimageurl())) {
                    // Each server path is joined to the auth info's image path prefix by plain
                    // concatenation, and it replaces any URL the record or the picker set for that
                    // image.
                    openCardEntity.setIdCardImgUrl(partyAuthInfo.getImagepath() + partyAuthInfo.getLegalidcardimageurl());
                }
                if (!TextUtils.isEmpty(partyAuthInfo.getBusinesslicenseimageurl())) {
                    openCardEntity.setBusinessLicenseUrl(partyAuthInfo.getImagepath() + partyAuthInfo.getBusinesslicenseimageurl());
                }
                if (!TextUtils.isEmpty(partyAuthInfo.getLegalidcardimagebackurl())) {
                    openCardEntity.setIdCardBackImgUrl(partyAuthInfo.getImagepath() + partyAuthInfo.getLegalidcardimagebackurl());
                }
            }
        }
    }

    @Override
    protected void handleResponse(boolean isSuccess, int requestCode, String message, BaseResponse response) {
        super.handleResponse(isSuccess, requestCode, message, response);
        // requestCode is compared with the Integer field through unboxing; other codes go only to
        // the superclass handler.
        if (requestCode == partyAuthRequestCode) {
            PartyAuthInfoResponse resp = (PartyAuthInfoResponse) response;
            // On failure only a message is shown; auth info stays null, so the button remains
            // disabled until initView runs again and refetches.
            if (resp.isSuccess()) {
                partyAuthInfo = resp.getData();
                refreshView();
            } else {
                showMessage("查询会员基础信息失败");
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == imageRequestCode) {
            // Cancelled or empty results leave every field unchanged and skip the refresh.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String result = data.getStringExtra("result");
                // The target comes from selectImgType, which has to be set before the picker
                // returns; if it is null, no field changes but refreshView still runs. The
                // "result" extra becomes the entity URL and "filePath" the local path used for
                // display.
                if (selectImgType == SelectImgType.TypeCarImg) {
                    openCardEntity.setCarImgUrl(result);
                    carImgPath = data.getStringExtra("filePath");
                } else if (selectImgType == SelectImgType.TypeIdcard) {
                    openCardEntity.setIdCardImgUrl(result);
                    idCardImgPath = data.getStringExtra("filePath");
                } else if (selectImgType == SelectImgType.TypeIdcardBack) {
                    openCardEntity.setIdCardBackImgUrl(result);
                    idCardBackImgPath = data.getStringExtra("filePath");
                } else if (selectImgType == SelectImgType.TypeCertification) {
                    openCardEntity.setBusinessLicenseUrl(result);
                    certificationImgPath = data.getStringExtra("filePath");
                }
                refreshView();
            }
        }
    }

    /**
     * Its ordinal is what gets saved in the bundle, so existing constants keep their order.
     */
    enum SelectImgType {
        TypeCertification,
        TypeIdcard,
        TypeIdcardBack,
        TypeCarImg
    }
}
