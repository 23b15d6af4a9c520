/*
 * Shows a read-only summary of an ETC card application, built from the open-card entity passed in
 * the fragment arguments. onViewCreated sets up the title bar, fills the person and vehicle fields
 * through showApplyInfo, and sets the visibility of one more view. Enterprise mode decides which
 * of two person-field groups is revealed and filled. In enterprise mode, onViewCreated also starts
 * an asynchronous party auth-info request. When that request succeeds, onRequestResult stores the
 * data and overwrites two of the enterprise fields with legal-person details.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradeno.lbc.Resources2.ColorRes;
import com.bradeno.lbc.Resources2.Layout;
import com.bradeno.lbc.api.AuthApi;
import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.biz.partyApi.partycs.entity.PartyAuthInfoEntity;
import com.bradeno.lbc.biz.partyApi.partycs.response.PartyAuthInfoResponse;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.view.LJTitleBar;

/**
 * ETC办卡信息展示
 */

public class EtcApplyInfoDisplayFragment extends AlertDialogFragment {
    /***------------------请求码--------------------------*/
    private final Integer partyAuthRequestCode = Integer.valueOf(34);
    /**
     * Stays null until the auth request succeeds, and showLegalPersonInfo does nothing while it is
     * null.
     */
    private PartyAuthInfoEntity partyAuthInfo = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it. The container only supplies layout
        // parameters.
        return inflater.inflate(Layout.as, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() is already non-null here, because onViewCreated runs after onCreateView has
        // returned the view.
        LJTitleBar ljTitleBar = (LJTitleBar) getView().findViewById(ColorRes.jd);
        ljTitleBar.setTitle("办卡信息");
        ljTitleBar.setBackClickListener(new FragmentBackClickListener(this));
        // Reads the entity stored under the key the list click listener uses. The arguments must
        // be set before the fragment is shown. If the entity is missing, showApplyInfo leaves
        // every field empty.
        EtcUtils.EtcOpenCardEntity entity = (EtcUtils.EtcOpenCardEntity) getArguments().getSerializable("etcOpenCardEntity");
        showApplyInfo(entity);
        if (EtcUtils.isEnterpriseMode()) {
            // The request is asynchronous. The values from showApplyInfo appear first, and some of
            // them are replaced when the response arrives.
            fetchPartyInfo();
        }
        updateLicenseVisibility();
    }

    /**
     * Fills the views in two stages: first the person block chosen by enterprise mode, then the
     * vehicle fields shared by both modes. A null entity leaves every view untouched.
     */
    private void showApplyInfo(EtcUtils.EtcOpenCardEntity applyInfo) {
        TextView personNameView;
        TextView idCardNoView;
        TextView mobileView;//手机号
        TextView partyTypeView;//客户类型

        if (applyInfo != null) {
            if (EtcUtils.isEnterpriseMode()) {
                getView().findViewById(ColorRes.as).setVisibility(View.VISIBLE);
                personNameView = (TextView) getView().findViewById(ColorRes.ax);
                idCardNoView = (TextView) getView().findViewById(ColorRes.av);
                mobileView = (TextView) getView().findViewById(ColorRes.aw);
                partyTypeView = (TextView) getView().findViewById(ColorRes.at);
                TextView operatorName = (TextView) getView().findViewById(ColorRes.au);
                TextView businessLicenseNo = (TextView) getView().findViewById(ColorRes.ay);
                personNameView.setText(applyInfo.getUserName());
                idCardNoView.setText(applyInfo.getIdCardNo());
                mobileView.setText(applyInfo.getPhoneNumber());
                // A customer type of 1 shows "个人" (individual); any other value, including 0,
                // shows "企业" (enterprise).
                partyTypeView.setText(applyInfo.getCustomeType() == 1 ? "个人" : "企业");

                businessLicenseNo.setText(applyInfo.getBusinessLicenseNo());
                operatorName.setText(applyInfo.getOperatorName());
            } else {
                getView().findViewById(ColorRes.gU).setVisibility(View.VISIBLE);
                personNameView = (TextView) getView().findViewById(ColorRes.gR);
                idCardNoView = (TextView) getView().findViewById(ColorRes.gO);
                mobileView = (TextView) getView().findViewById(ColorRes.gQ);
                partyTypeView = (TextView) getView().findViewById(ColorRes.aP);
                personNameView.setText(applyInfo.getUserName());
                idCardNoView.setText(applyInfo.getIdCardNo());
                mobileView.setText(applyInfo.getPhoneNumber());
                partyTypeView.setText(applyInfo.getCustomeType() == 1 ? "个人" : "企业");
            }

            TextView plateNumberView = (TextView) getView().findViewById(ColorRes.gP);
            TextView brandView = (TextView) getView().findViewById(ColorRes.Z);
            TextView carColorView = (TextView) getView().findViewById(ColorRes.aa);
            TextView plateColorView = (TextView) getView().findViewById(ColorRes.jt);
            TextView carAttribute = (TextView) getView().findViewById(ColorRes.Y);
            TextView carStructView = (TextView) getView().findViewById(ColorRes.ac);

            if (applyInfo != null) {
                plateNumberView.setText(applyInfo.getPlateNumber());

                try {
                    // A car mode string with no matching structure type shows an empty text. If
                    // the lookup throws, the trace is printed and the view keeps its previous
                    // text. The two colour lookups below follow the same rule.
                    EtcUtils.CarStructType carStructType = EtcUtils.CarStructType.getCarModeByStr(applyInfo.getCarMode());
                    if (carStructType == null) {
                        carStructView.setText("");
                    } else {
                        carStructView.setText(carStructType.getSimpleName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null or empty brand name is shown as an empty string.
                brandView.setText(TextUtils.isEmpty(applyInfo.getBrandName()) ? "" : applyInfo.getBrandName());
                try {
                    String colorName = EtcUtils.CarColorType.getColorName(applyInfo
                            .getCarColorTypeEnum());
                    carColorView.setText(colorName);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A model attribute of 0 shows nothing; any other value shows as decimal text, so
                // 5 becomes "5".
                carAttribute.setText(applyInfo.getCarModeAttr() == 0 ? "" : ""
                        + applyInfo.getCarModeAttr());
                try {
                    String plateColorName = EtcUtils.CarPlateColorType.getColorName(applyInfo
                            .getCarPlateColorTypeEnum());
                    plateColorView.setText(plateColorName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void fetchPartyInfo() {
        showToast("");
        // The request code is passed so that onRequestResult can recognise this response among
        // other requests that report through requestCallback.
        AuthApi.getInstance().getAuthInformation(getContext(),
                new PartyAuthInfoResponse(),
                requestCallback, partyAuthRequestCode);
    }

    /**
     * Shows the view in enterprise mode and hides it otherwise. If anything in the try block
     * throws, the view is hidden as a fallback.
     */
    private void updateLicenseVisibility() {
        try {
            if (EtcUtils.isEnterpriseMode()) {
                getView().findViewById(ColorRes.er).setVisibility(View.VISIBLE);
            } else {
                getView().findViewById(ColorRes.er).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            getView().findViewById(ColorRes.er).setVisibility(View.GONE);
        }
    }

    /**
     * Writes into the same two views that the enterprise block filled with the operator name and
     * the id number, replacing those values with the legal person and the certificate number.
     */
    private void showLegalPersonInfo() {
        if (EtcUtils.isEnterpriseMode() && partyAuthInfo != null) {
            TextView tv_operator_name = (TextView) getView().findViewById(ColorRes.au);
            tv_operator_name.setText(partyAuthInfo.getLegalperson());
            TextView tv_legal_no = (TextView) getView().findViewById(ColorRes.av);
            tv_legal_no.setText(partyAuthInfo.getCertificatenumber());
        }
    }

    /*************************************接口回调处理*****************************************/
    @Override
    protected void onRequestResult(boolean success, int requestType, String resMsg, BaseResponse resData) {
        super.onRequestResult(success, requestType, resMsg, resData);
        // requestType is an int and partyAuthRequestCode is an Integer, so this unboxes and
        // compares values. The base class has already handled the result for every request type.
        if (requestType == partyAuthRequestCode) {
            // The cast relies on the result for this request code being a PartyAuthInfoResponse.
            final PartyAuthInfoResponse response = (PartyAuthInfoResponse) resData;
            if (response.isSuccess()) {
                partyAuthInfo = response.getData();
                showLegalPersonInfo();
            } else {
                // On failure, partyAuthInfo stays null and the fields keep the values from
                // showApplyInfo.
                showErrorMessage("");
            }
        }
    }
}
