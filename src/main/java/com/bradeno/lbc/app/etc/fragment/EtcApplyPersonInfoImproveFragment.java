/*
 * Runs the personal-information step of an ETC card application. It shows party auth data from the
 * server in read-only fields, lets the user upload any license images the server lacks, and
 * enables submit only when the required data is present. initViews binds the views and runs only
 * when the fragment turns from hidden to shown; it requests auth info whenever none is held. Both
 * the auth response and each picked image lead to refreshViews. refreshViews merges auth data into
 * openCardEntity, rebuilds the license rows and recomputes the submit state. The picked-image
 * slot, the local image paths and the auth data survive recreation through onSaveInstanceState and
 * onViewCreated.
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

import com.bradeno.lbc.Resources2.ColorRes;
import com.bradeno.lbc.Resources2.Layout;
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
 * etc个人信息完善
 */
public class EtcApplyPersonInfoImproveFragment extends AlertDialogFragment {
    /***--------------------控件变量----------------------*/
    private LabelSpinnerTextView partyTypeView;
    /**
     * This field and the three label views around it are looked up in initViews and are read-only.
     * refreshViews fills them from partyAuthInfo, so initViews must run before refreshViews.
     */
    private LabelSpinnerTextView mobileView;
    private LabelSpinnerTextView realNameView;
    private LabelSpinnerTextView certNumberView;
    /**
     * Enabled only by refreshViews, and only when auth info is present, the back id-card url is
     * non-empty and addLicenseViews returns true.
     */
    Button submitButton;
    /***------------------请求码--------------------------*/
    private final Integer improveRequestCode = 33;
    /**
     * onRequestResult matches results against this code by value.
     */
    private final Integer partyAuthRequestCode = Integer.valueOf(34);
    /***---------------------选择图片------------------------*/
    final int pickImageRequestCode = 17;
    private final String brandTag = "TAG_BRAND";
    private final String carDegreeTag = "TAG_CAR_DEGRESS";
    /*** 身份证图片路径 */
    private String idCardImgPath;
    /*** 身份证反面图片路径 */
    private String idCardBackImgPath;
    /*** 驾驶证图片路径 */
    private String certificationImgPath;
    /*** 车辆照片 */
    private String carImgPath;


    /**
     * Records which image slot the next picked image belongs to; onActivityResult reads it. It is
     * saved and restored by ordinal.
     */
    SelectImgType imgType = null;

    /**
     * Created once per instance. It takes values from the optional apply record, then from auth
     * data, then from picked images, and each later source may overwrite an earlier one.
     */
    EtcUtils.EtcOpenCardEntity openCardEntity = new EtcUtils.EtcOpenCardEntity();
    /*** -----------------个人/企业信息-------------------------*/
    private PartyAuthInfoEntity partyAuthInfo = null;
    /*************************************回调******************************************/

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layout.u, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getString returns null for an absent key, so an image path that was empty at save time
        // comes back as null. Each key here must be spelled exactly as in onSaveInstanceState,
        // including the lowercase "c" in "idcardBackImgPath".
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("type")) {
                int type = savedInstanceState.getInt("type");
                imgType = SelectImgType.values()[type];
            }
            if (savedInstanceState.containsKey("partyAccountInfoEntity")) {
                partyAuthInfo = (PartyAuthInfoEntity) savedInstanceState.getSerializable("partyAccountInfoEntity");
            }
            idCardImgPath = savedInstanceState.getString("idCardImgPath");
            idCardBackImgPath = savedInstanceState.getString("idcardBackImgPath");
            certificationImgPath = savedInstanceState.getString("certificationImgPath");
        }
        // getArguments() must be non-null. The record fills openCardEntity first;
        // fillOpenCardEntity later overwrites name, id number, phone and possibly plate once auth
        // info arrives.
        if (getArguments().containsKey("lbcApplyEtcRecord")) {
            EtcApplyRecordEntity applyRecord = (EtcApplyRecordEntity) getArguments().getSerializable("lbcApplyEtcRecord");
            fillFromApplyRecord(applyRecord);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on every show, so the views and listeners are bound again. While no auth info is
        // held, each show also sends a new auth request.
        if (!hidden) {
            initViews();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only non-null and non-empty values are written. A missing key therefore restores as null
        // (or leaves imgType null).
        super.onSaveInstanceState(outState);
        if (imgType != null) {
            outState.putInt("type", imgType.ordinal());
        }
        if (partyAuthInfo != null) {
            outState.putSerializable("partyAccountInfoEntity", partyAuthInfo);
        }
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

    /**
     * Copies the record's urls and person and vehicle fields. Unlike the list click listener, it
     * sets no business license number or legal person id.
     */
    private void fillFromApplyRecord(EtcApplyRecordEntity applyRecord) {
        openCardEntity.setBusinessLicenseUrl(applyRecord.getBusinessLicenceUrl());
        openCardEntity.setCertificationUrl(applyRecord.getDrivingLicenseUrl());
        openCardEntity.setIdCardImgUrl(applyRecord.getIdentityUrl());
        openCardEntity.setIdCardBackImgUrl(applyRecord.getIdentityReverseUrl());

        openCardEntity.setBrandName(applyRecord.getBrand());
        openCardEntity.setUserName(applyRecord.getRealName());
        openCardEntity.setIdCardNo(applyRecord.getIdentificationCardId());
        openCardEntity.setPlateNumber(applyRecord.getCarPlateNO());
        openCardEntity.setCarMode(applyRecord.getCarModel());
        openCardEntity.setCarColorType(EtcUtils.CarColorType.ParseColorName(applyRecord.getCarColor()));
        openCardEntity.setPlateColorType(EtcUtils.CarPlateColorType.ParseColorName(applyRecord.getPlateColor()));
        openCardEntity.setPhoneNumber(applyRecord.getMobileNumber());
        openCardEntity.setCustomeType(EtcUtils.CustomeType.parseCustomType(applyRecord.getCustomerType()));
        openCardEntity.setCarMode(applyRecord.getCarModel());
        openCardEntity.setCarModeAttr(applyRecord.getModelAttrInt());
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        submitButton = (Button) getView().findViewById(ColorRes.io);
        // Submit stays disabled until the auth response arrives and refreshViews re-evaluates it.
        if (partyAuthInfo == null) {
            submitButton.setEnabled(false);
            showToast("");
            AuthApi.getInstance().getAuthInformation(getContext(),
                    new PartyAuthInfoResponse(),
                    requestCallback, partyAuthRequestCode);
        }
        LJTitleBar ljTitleBar = (LJTitleBar) getView().findViewById(ColorRes.jd);
        ljTitleBar.setTitle("办卡");
        ljTitleBar.setBackClickListener(new PersonInfoBackClickListener(this));

        EtcApplyStatusView etcApplyStatusView = (EtcApplyStatusView) getView().findViewById(ColorRes.g);
        etcApplyStatusView.setStatus(EtcApplyStatusView.ApplyStatus.STATUS_1);

        partyTypeView = (LabelSpinnerTextView) getView().findViewById(ColorRes.aP);
        mobileView = (LabelSpinnerTextView) getView().findViewById(ColorRes.gQ);
        realNameView = (LabelSpinnerTextView) getView().findViewById(ColorRes.gR);
        certNumberView = (LabelSpinnerTextView) getView().findViewById(ColorRes.gO);
        // These fields only display auth data and cannot be edited.
        partyTypeView.setEditable(false);
        mobileView.setEditable(false);
        realNameView.setEditable(false);
        certNumberView.setEditable(false);

        submitButton.setOnClickListener(new OpenOpenCardFragmentListener(this));

        refreshViews();
    }

    /**
     * 刷新view
     */
    private void refreshViews() {
        // Auth data is merged first so that the url checks below see the merged entity.
        fillOpenCardEntity();
        getView().findViewById(ColorRes.hR).setVisibility(
                View.VISIBLE);
        if (partyAuthInfo != null) {
            partyTypeView.setSpinnerText(partyAuthInfo.getPartytype());
            realNameView.setSpinnerText(partyAuthInfo.getRealname());
            certNumberView.setSpinnerText(partyAuthInfo.getCertificatenumber());
            mobileView.setSpinnerText(partyAuthInfo.getMobilenumber());

            // The back-image url is the image path prefix concatenated with the relative path. For
            // example, "img/" plus "b.jpg" gives "img/b.jpg".
            if (!TextUtils.isEmpty(partyAuthInfo.getIdcardimagebackurl())) {
                openCardEntity.setIdCardBackImgUrl(partyAuthInfo.getImagepath() + partyAuthInfo.getIdcardimagebackurl());
            }
        }

        if (TextUtils.isEmpty(openCardEntity.getIdCardBackImgUrl()) || partyAuthInfo == null) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }

        boolean addResult = addLicenseViews();
        if (!addResult) {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Rebuilds the rows for the front id card, the back id card and the certification image. It
     * returns false when auth info is missing, or when any image the server lacks has neither an
     * entity url nor a local path.
     */
    private boolean addLicenseViews() {
        if (partyAuthInfo == null || openCardEntity == null) {
            return false;
        }

        boolean uploadAllInitFinish = true;

        ViewGroup licenseContainer = (ViewGroup) getView().findViewById(ColorRes.er);
        // The container is cleared on every call because refreshViews runs after each response and
        // each pick; without this, rows would pile up.
        licenseContainer.removeAllViews();

        DriverLicenseView.LicenseType[] licenseTypes = new DriverLicenseView.LicenseType[]{
                DriverLicenseView.LicenseType.TYPE_IDCARD,
                DriverLicenseView.LicenseType.TYPE_IDCARD_BACK,
                DriverLicenseView.LicenseType.TYPE_CERTIFICATION
        };

        for (DriverLicenseView.LicenseType type : licenseTypes) {
            boolean contains;
            DriverLicenseView driverLicenseView = new DriverLicenseView(getContext());
            String imgUrl = "";

            switch (type) {
                case TYPE_IDCARD:
                    // contains is true when the server holds no image for this slot. The user must
                    // then upload one, so the row gets an upload click listener and a local path
                    // takes precedence over the entity url for display.
                    contains = TextUtils.isEmpty(partyAuthInfo.getIdcardimageurl());
                    imgUrl = openCardEntity.getIdCardImgUrl();
                    if (contains) {
                        imgUrl = TextUtils.isEmpty(idCardImgPath) ? imgUrl : idCardImgPath;
                        driverLicenseView.setClickListener(new FrontIdcardUploadListener(this));
                    }
                    // For example, if the server front url is empty, no local path exists and the
                    // entity url is empty, the method ends up returning false.
                    if (contains && TextUtils.isEmpty(imgUrl)) {
                        uploadAllInitFinish = false;
                    }
                    break;
                case TYPE_IDCARD_BACK:
                    contains = TextUtils.isEmpty(partyAuthInfo.getIdcardimagebackurl());

                    imgUrl = openCardEntity.getIdCardBackImgUrl();
                    if (contains) {
                        imgUrl = TextUtils.isEmpty(idCardBackImgPath) ? imgUrl : idCardBackImgPath;
                        driverLicenseView.setClickListener(new BackIdcardUploadListener(this));
                    }
                    if (contains && TextUtils.isEmpty(imgUrl)) {
                        uploadAllInitFinish = false;
                    }
                    break;
                case TYPE_CERTIFICATION:
                    contains = TextUtils.isEmpty(partyAuthInfo.getDrivingcardimageurl());
                    imgUrl = openCardEntity.getCertificationUrl();
                    if (contains) {
                        imgUrl = TextUtils.isEmpty(certificationImgPath) ? imgUrl : certificationImgPath;
                        driverLicenseView.setClickListener(new CertificationUploadListener(this));

                    }
                    if (contains && TextUtils.isEmpty(imgUrl)) {
                        uploadAllInitFinish = false;
                    }
                    break;
                default:
                    contains = true;
                    break;
            }

            driverLicenseView.setLicense(type, contains, imgUrl);

            // Rows that need an upload go to the top. Inserting the spacer at index 0 and then the
            // row at index 0 turns [A] into [R, S, A]. All other rows are appended after a spacer.
            // The spacer is 10 dp converted with the display density, so a density of 3.0 gives 30
            // px.
            if (contains) {
                // 需要上传的证件放在最前面
                if (licenseContainer.getChildCount() > 0) {
                    View space = new View(getContext());
                    space.setMinimumHeight((int) (10.0f * getResources().getDisplayMetrics().density));
                    licenseContainer.addView(space, 0);
                    licenseContainer.addView(driverLicenseView, 0);
                } else {
                    licenseContainer.addView(driverLicenseView, 0);
                }
            } else {
                if (licenseContainer.getChildCount() > 0) {
                    View space = new View(getContext());
                    space.setMinimumHeight((int) (10.0f * getResources().getDisplayMetrics().density));
                    licenseContainer.addView(space);
                }
                licenseContainer.addView(driverLicenseView);
            }
        }
        return uploadAllInitFinish;
    }

    /**
     * Copies the auth name, certificate number and phone into the entity, and the plate only when
     * it is non-empty. The image urls are built from the image path prefix plus each relative
     * path.
     */
    private void fillOpenCardEntity() {
        if (openCardEntity != null) {
            if (partyAuthInfo != null) {
                openCardEntity.setUserName(partyAuthInfo.getRealname());
                openCardEntity.setIdCardNo(partyAuthInfo.getCertificatenumber());
                openCardEntity.setPhoneNumber(partyAuthInfo.getMobilenumber());
                if (!TextUtils.isEmpty(partyAuthInfo.getCarplatenumber())) {
                    openCardEntity.setPlateNumber(partyAuthInfo.getCarplatenumber());
                }
                openCardEntity.setCarBusisType("3");
                try {
                    // When AppUtils.getNetworkType returns non-empty text, it replaces the phone
                    // in both partyAuthInfo and the entity, so refreshViews then shows it in
                    // mobileView. If the call throws, the trace is printed and the earlier phone
                    // is kept.
                    String mobileNumber = AppUtils.getNetworkType();
                    if (!TextUtils.isEmpty(mobileNumber)) {
                        partyAuthInfo.setMobilenumber(mobileNumber);
                        openCardEntity.setPhoneNumber(mobileNumber);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (partyAuthInfo != null) {
                if (!TextUtils.isEmpty(partyAuthInfo.getIdcardimageurl())) {
                    openCardEntity.setIdCardImgUrl(partyAuthInfo.getImagepath() + partyAuthInfo.getIdcardimageurl());
                }

                if (!TextUtils.isEmpty(partyAuthInfo.getVehiclecardimageurl())) {
                    openCardEntity.setCertificationUrl(partyAuthInfo.getImagepath() + partyAuthInfo.getVehiclecardimageurl());
                }
            }
        }
    }

    /*************************************接口回调处理*****************************************/
    @Override
    protected void onRequestResult(boolean success, int requestType, String resMsg, BaseResponse resData) {
        super.onRequestResult(success, requestType, resMsg, resData);
        if (requestType == partyAuthRequestCode) {
            final PartyAuthInfoResponse response = (PartyAuthInfoResponse) resData;
            if (response.isSuccess()) {
                partyAuthInfo = response.getData();
                // Rebuilds the fields, the license rows and the submit state from the new data.
                refreshViews();
            } else {
                // On failure, partyAuthInfo stays null, which keeps submit disabled; the next time
                // the fragment is shown, it asks again.
                showErrorMessage("");
            }
        }
    }

    /*************************************界面事件及点击回调*****************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picks that were cancelled, or that carry another request code, are ignored.
        if (requestCode == pickImageRequestCode && resultCode == Activity.RESULT_OK) {//选择图片
            if (data != null) {
                // The "result" extra becomes the entity url, and the "filePath" extra becomes the
                // local path that addLicenseViews prefers for display.
                String imgUrl = data.getStringExtra("result");
                // If imgType is null, no slot is updated, but refreshViews still runs.
                if (imgType == SelectImgType.TypeCarImg) {
                    openCardEntity.setCarImgUrl(imgUrl);
                    carImgPath = data.getStringExtra("filePath");
                } else if (imgType == SelectImgType.TypeIdcard) {
                    openCardEntity.setIdCardImgUrl(imgUrl);
                    idCardImgPath = data.getStringExtra("filePath");
                } else if (imgType == SelectImgType.TypeIdcardBack) {
                    openCardEntity.setIdCardBackImgUrl(imgUrl);
                    idCardBackImgPath = data.getStringExtra("filePath");
                } else if (imgType == SelectImgType.TypeCertification) {
                    openCardEntity.setCertificationUrl(imgUrl);
                    certificationImgPath = data.getStringExtra("filePath");
                }
                refreshViews();
            }
        }
    }

    /**
     * The constant order defines the ordinal that onSaveInstanceState stores and that values()
     * maps back, so reordering the constants changes what a saved value restores to.
     */
    enum SelectImgType {
        TypeCertification, TypeIdcard, TypeIdcardBack, TypeCarImg
    }
}
