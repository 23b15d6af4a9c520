/*
 * Final confirmation step of card opening: it displays the collected applicant and vehicle details
 * and submits them. State comes from saved instance state when present, otherwise from the
 * arguments (merchant, optional existing application id, collected entity), and is written back in
 * onSaveInstanceState. Each time the fragment is shown, refreshView rebuilds the views, rewrites
 * the image URLs, fills in the details and enables submit only if validation passes. submitCard
 * then sends a new application or a re-application for an existing record, or, once a submission
 * has succeeded, hands the entity straight to the hosting activity; onResponse records that
 * success.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bradeno.lbc.R2;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.biz.lbcApi.etcmerchantcs.entity.EtcMerchantEntity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.component.view.EtcApplyStatusView;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.util.AppUtils;
import com.bradeno.view.LJTitleBar;

import java.util.List;

public class EtcOpenCardFragment2 extends AlertDialogFragment {

    // 开卡接口请求
    private final int openCardRequestCode = 35;
    // 取消开卡申请请求
    private final int cancelRequestCode = 36;

    /**
     * Assigned only in initViews, which runs from refreshView when the fragment is shown, so
     * submitCard and onResponse depend on that having happened first.
     */
    Button submitButton = null;
    /**
     * Replaced by the saved or argument value in onViewCreated; refreshView rewrites its image
     * URLs in place before display and submission.
     */
    EtcUtils.EtcOpenCardEntity openCardEntity = new EtcUtils.EtcOpenCardEntity();
    private EtcMerchantEntity merchantEntity = null;
    /**
     * True when the arguments carry an existing application id, which makes submitCard re-apply
     * instead of creating a new application.
     */
    private boolean hasRecord = false;
    /**
     * Set after a successful open-card response; from then on submitCard sends no request and uses
     * the activity callback branch.
     */
    private boolean submitSuccess = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R2.layout.fragment_etc_open_card_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved state wins over the arguments, so a recreated fragment keeps submitSuccess and the
        // URL-rewritten entity instead of starting over.
        if (savedInstanceState != null) {
            merchantEntity = (EtcMerchantEntity) savedInstanceState.getSerializable("merchantEntity");
            hasRecord = savedInstanceState.getBoolean("hasRecord");
            submitSuccess = savedInstanceState.getBoolean("submitSuccess");
            openCardEntity = (EtcUtils.EtcOpenCardEntity) savedInstanceState.getSerializable("etcOpenCardEntity");
        } else {
            if (getArguments().containsKey("merchant")) {
                merchantEntity = (EtcMerchantEntity) getArguments().getSerializable("merchant");
            }
            if (getArguments().containsKey("lbcApplyEtcCardId")) {
                hasRecord = true;
            }
            if (getArguments().containsKey("result")) {
                openCardEntity = (EtcUtils.EtcOpenCardEntity) getArguments().getSerializable("result");
            }
            // Without a merchant or an entity there is nothing to submit, so the hosting activity
            // is closed.
            if (merchantEntity == null || openCardEntity == null) {
                getActivity().finish();
            }
        }
    }

    private void initViews() {
        LJTitleBar titleBar = (LJTitleBar) this.getView().findViewById(R2.id.title_bar);
        titleBar.setTitle("办卡");
        titleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack();
            }
        });
        EtcApplyStatusView applyStatusView = (EtcApplyStatusView) getView().findViewById(R2.id.apply_status_view);
        applyStatusView.setStatus(EtcApplyStatusView.ApplyStatus.STATUS_3);

        submitButton = (Button) getView().findViewById(R2.id.btn_submit);
        // Starts disabled; refreshView enables it only after the entity passes validation.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("etcApplyCard", "申请办卡");
                submitCard(openCardEntity);
            }
        });

        updateVisibility();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("merchantEntity", merchantEntity);
        outState.putBoolean("hasRecord", hasRecord);
        outState.putBoolean("submitSuccess", submitSuccess);
        outState.putSerializable("etcOpenCardEntity", openCardEntity);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Views are refreshed only when the fragment becomes visible, which is also the only path
        // that reaches initViews.
        if (!hidden) {
            refreshView();
        }
    }

    private void showCardInfo(EtcUtils.EtcOpenCardEntity cardInfo) {
        TextView userNameView, idCardNoView, phoneNoView, carNoView, carModeView;
        if (cardInfo != null) {
            // Enterprise mode fills the enterprise block, adding business licence and operator
            // name; otherwise the personal block is shown. Customer type 1 is shown as individual,
            // and any other value as enterprise.
            if (EtcUtils.isEnterpriseMode()) {
                getView().findViewById(R2.id.layout_enterprise_info).setVisibility(View.VISIBLE);
                userNameView = (TextView) getView().findViewById(R2.id.tv_enterprise_user_name);
                idCardNoView = (TextView) getView().findViewById(R2.id.tv_enterprise_id_card_no);
                phoneNoView = (TextView) getView().findViewById(R2.id.tv_enterprise_phone);
                TextView customerTypeView = (TextView) getView().findViewById(R2.id.tv_enterprise_customer_type);
                TextView operatorNameView = (TextView) getView().findViewById(R2.id.tv_enterprise_operator_name);
                TextView businessLicenseView = (TextView) getView().findViewById(R2.id.tv_enterprise_business_license);
                userNameView.setText(cardInfo.getUserName());
                idCardNoView.setText(cardInfo.getIdCardNo());
                phoneNoView.setText(cardInfo.getPhoneNumber());
                customerTypeView.setText(cardInfo.getCustomeType() == 1 ? "个人" : "企业");
                businessLicenseView.setText(cardInfo.getBusinessLicenseNo());
                operatorNameView.setText(cardInfo.getOperatorName());
            } else {
                getView().findViewById(R2.id.layout_personal_info).setVisibility(View.VISIBLE);
                userNameView = (TextView) getView().findViewById(R2.id.tv_personal_user_name);
                idCardNoView = (TextView) getView().findViewById(R2.id.tv_personal_id_card_no);
                phoneNoView = (TextView) getView().findViewById(R2.id.tv_personal_phone);
                TextView customerTypeView = (TextView) getView().findViewById(R2.id.tv_personal_customer_type);
                userNameView.setText(cardInfo.getUserName());
                idCardNoView.setText(cardInfo.getIdCardNo());
                phoneNoView.setText(cardInfo.getPhoneNumber());
                customerTypeView.setText(cardInfo.getCustomeType() == 1 ? "个人" : "企业");
            }
            carNoView = (TextView) getView().findViewById(R2.id.tv_plate_number);
            TextView brandNameView = (TextView) getView().findViewById(R2.id.tv_brand_name);
            TextView carColorView = (TextView) getView().findViewById(R2.id.tv_car_color);
            TextView carPlateColorView = (TextView) getView().findViewById(R2.id.tv_plate_color);
            TextView carModeAttrView = (TextView) getView().findViewById(R2.id.tv_car_load);
            carModeView = (TextView) getView().findViewById(R2.id.tv_car_mode);
            if (cardInfo != null) {
                carNoView.setText(cardInfo.getPlateNumber());
                // An unrecognised car mode string yields null and therefore an empty label.
                EtcUtils.CarStructType carStructType = EtcUtils.CarStructType.getCarModeByStr(cardInfo.getCarMode());
                carModeView.setText(carStructType == null ? "" : carStructType.getSimpleName());
                brandNameView.setText(TextUtils.isEmpty(cardInfo.getBrandName()) ? "" : cardInfo.getBrandName());
                carColorView.setText(EtcUtils.CarColorType.getColorName(cardInfo.getCarColorTypeEnum()));
                // A load of 0 is treated as unset and shown blank; a load of 1500 is shown as
                // 1500Kg.
                carModeAttrView.setText(cardInfo.getCarModeAttr() != 0 ? String.valueOf(cardInfo.getCarModeAttr()) + "Kg" : "");
                carPlateColorView.setText(EtcUtils.CarPlateColorType.getColorName(cardInfo.getCarPlateColorTypeEnum()));
            }
        }
    }

    private void updateVisibility() {
        // Any exception while checking the mode hides the enterprise-only section.
        try {
            if (EtcUtils.isEnterpriseMode()) {
                getView().findViewById(R2.id.layout_enterprise_only).setVisibility(View.VISIBLE);
            } else {
                getView().findViewById(R2.id.layout_enterprise_only).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            getView().findViewById(R2.id.layout_enterprise_only).setVisibility(View.GONE);
        }
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        // Views are looked up again on every show, which also re-attaches the button listener and
        // resets the button to disabled.
        initViews();

        // In debug mode fixed image addresses are placed in the entity; the business licence
        // address is filled in only in enterprise mode.
        if (ApiConfig.debugMode) {
            openCardEntity.setIdCardImgUrl("http://image.example/dfs/group2//M00//A8//9C//CiEIDFcQSh6ALOzXAAuy609wXyg498.png");
            openCardEntity.setIdCardBackImgUrl("http://image.example/dfs/group2//M00//A8//9C//CiEIDFcQSh6ALOzXAAuy609wXyg498.png");
            openCardEntity.setCertificationUrl("http://image.example/dfs/group2//M00//A8//9C//CiEIDFcQSh6ALOzXAAuy609wXyg498.png");
            if (EtcUtils.isEnterpriseMode()) {
                openCardEntity.setBusinessLicenseUrl("http://image.example/dfs/group2//M00//A8//9C//CiEIDFcQSh6ALOzXAAuy609wXyg498.png");
            }
        }

        // Every image URL goes through toDfsUrl before display and submission; because a rewritten
        // path no longer starts with dfs, repeating this on each show leaves it unchanged.
        openCardEntity.setCarImgUrl(toDfsUrl(openCardEntity.getCarImgUrl()));
        openCardEntity.setIdCardImgUrl(toDfsUrl(openCardEntity.getIdCardImgUrl()));
        openCardEntity.setIdCardBackImgUrl(toDfsUrl(openCardEntity.getIdCardBackImgUrl()));
        openCardEntity.setBusinessLicenseUrl(toDfsUrl(openCardEntity.getBusinessLicenseUrl()));
        openCardEntity.setCertificationUrl(toDfsUrl(openCardEntity.getCertificationUrl()));

        showCardInfo(openCardEntity);
        updateVisibility();

        // An empty validation result means the entity is complete; anything else disables submit
        // and opens a dialog whose two buttons both pop back to the previous step.
        String errorInfo = EtcUtils.validateOpenCardEntity(openCardEntity);
        if (!TextUtils.isEmpty(errorInfo)) {
            submitButton.setEnabled(false);
            showDualButtonDialog("", "您的开卡信息不完整,请补充资料后重试。", "去补充", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                }
            }, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                }
            });
        } else {
            submitButton.setEnabled(true);
        }
    }

    /**
     * 将 /dfs/... 形式的图片地址改写为 /dfsimage/... 形式
     */
    private String toDfsUrl(String url) {
        // Null or empty input is returned as is, and a parse failure also returns the input
        // unchanged, since url is reassigned only after the builder succeeds.
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                Uri.Builder builder = uri.buildUpon();
                List<String> segments = uri.getPathSegments();
                // A path is rewritten only when its first segment is exactly dfs and more segments
                // follow: segments dfs, g, a.png become the path dfsimage/g/a.png, while a lone
                // dfs segment or any other prefix is kept.
                if (segments != null && segments.size() > 1 && TextUtils.equals(segments.get(0), "dfs")) {
                    StringBuilder dfsPath = new StringBuilder("dfsimage");
                    for (int i = 1; i < segments.size(); i++) {
                        dfsPath.append("/" + segments.get(i));
                    }
                    builder.path(dfsPath.toString());
                }

                // The URL is rebuilt from the parsed one even when the path is untouched, so
                // scheme, host, query and fragment carry over.
                url = builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return url;
    }

    private void submitCard(EtcUtils.EtcOpenCardEntity cardInfo) {
        // Validation is repeated at submit time; a failure only shows its message and leaves the
        // button state alone.
        String errorInfo = EtcUtils.validateOpenCardEntity(cardInfo);
        if (TextUtils.isEmpty(errorInfo)) {
            // Stays disabled until onResponse or the delayed runnable below re-enables it, which
            // blocks a double submission while a request is pending.
            submitButton.setEnabled(false);
            showToast("正在提交开卡资料...");
            // No existing record and no earlier success means a fresh application; the fixed
            // card-type argument is the stored-value card label.
            if (!hasRecord && !submitSuccess) {
                LbcApiClient.getInstance().addApplyEtcCard(getActivity(),
                        cardInfo.getPlateNumber(),
                        cardInfo.getPhoneNumber(),
                        cardInfo.getIdCardImgUrl(),
                        cardInfo.getIdCardBackImgUrl(),
                        cardInfo.getCertificationUrl(),
                        cardInfo.getBusinessLicenseUrl(),
                        cardInfo.getCarImgUrl(),
                        "储值卡",
                        merchantEntity.getProvinceCode(),
                        merchantEntity.getProvinceName(),
                        cardInfo, goodsTypeTable, openCardRequestCode, new BaseResponse());
            } else if (hasRecord && !submitSuccess) {
                // Re-applying needs the existing application id from the arguments, which is
                // copied into the entity before sending; without the id the activity is closed.
                if (getArguments().containsKey("lbcApplyEtcCardId")) {
                    cardInfo.setLbcApplyEtcCardId(getArguments().getString("lbcApplyEtcCardId"));
                    LbcApiClient.getInstance().reapplyEtcCard(getActivity(),
                            cardInfo.getPlateNumber(),
                            cardInfo.getPhoneNumber(),
                            cardInfo.getIdCardImgUrl(),
                            cardInfo.getIdCardBackImgUrl(),
                            cardInfo.getCertificationUrl(),
                            cardInfo.getBusinessLicenseUrl(),
                            cardInfo.getCarImgUrl(),
                            "储值卡",
                            merchantEntity.getProvinceCode(),
                            merchantEntity.getProvinceName(),
                            cardInfo, goodsTypeTable, openCardRequestCode, new BaseResponse());
                } else {
                    showErrorMessage("发生错误");
                    getActivity().finish();
                }
            } else if (getActivity() instanceof EtcApplyCallback) {
                ((EtcApplyCallback) getActivity()).openCard(cardInfo);
                // This branch sends no request, so the button is re-enabled after 500 ms here
                // instead of in onResponse.
                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        submitButton.setEnabled(true);
                    }
                }, 500);
            }
        } else {
            showErrorMessage(errorInfo);
        }
    }

    @Override
    protected void onResponse(boolean netWorkOk, int requestCode, String message, BaseResponse response) {
        super.onResponse(netWorkOk, requestCode, message, response);
        if (requestCode == openCardRequestCode) {
            // Re-enabled 500 ms after any open-card response, success or failure, through the
            // view's message queue.
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    submitButton.setEnabled(true);
                }
            }, 500);
            if (response.isSuccess()) {
                // Success stores the province code and sets submitSuccess, so any later submit
                // from this screen takes the activity-callback branch.
                EtcUtils.setApplyProvinceCode("SD");
                submitSuccess = true;
                if (getActivity() instanceof EtcApplyCallback) {
                    ((EtcApplyCallback) getActivity()).openCard(openCardEntity);
                }
            } else {
                // On failure, the message passed into onResponse is shown, not response.getMsg().
                showErrorMessage(message);
            }
        } else if (requestCode == cancelRequestCode) {
            // A cancel response only surfaces failures, using the server message or a default
            // text.
            if (!response.isSuccess()) {
                showErrorMessage(TextUtils.isEmpty(response.getMsg()) ? "取消开卡失败" : response.getMsg());
            }
        }
    }
}
