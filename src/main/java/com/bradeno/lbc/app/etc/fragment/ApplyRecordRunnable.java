/*
 * Decides where the stored-value-card flow goes once the apply-record query returns. It hides
 * loading and then acts only on request code 20, the code StoredValueCardFragment uses for that
 * query. Existing records either raise a dialog that leads to the apply history or show a blocking
 * notice. No matching record, or no records at all, pushes the person or company info-improve
 * page. The branch depends on whether the app version equals ApiConfig.APP_NAME_AD, on personal or
 * enterprise mode, and on the plate number cached in AppUtils.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.bradeno.lbc.R;
import com.bradeno.lbc.app.etc.EtcApplyActivity;
import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcApplyRecordEntity;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.response.EtcApplyRecordResponse;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.util.AppUtils;

import java.util.List;

class ApplyRecordRunnable implements Runnable {
    /**
     * The fields hold the callback arguments unchanged; the dialog listeners reach the fragment
     * through owner.
     */
    final ApplyRecordCallback owner;
    final int responseCode;
    final boolean success;
    final String message;
    final BaseResponse response;

    ApplyRecordRunnable(ApplyRecordCallback owner, int responseCode, boolean success, String message, BaseResponse response) {
        this.owner = owner;
        this.responseCode = responseCode;
        this.success = success;
        this.message = message;
        this.response = response;
    }

    @Override
    public void run() {
        owner.fragment.hideLoading();
        // Any other request code only clears the loading state.
        if (responseCode == 20) {   //查询申请记录的请求码
            if (success) {
                List<EtcApplyRecordEntity> data = ((EtcApplyRecordResponse) response).getData();
                if (data != null && !data.isEmpty()) { //判断是否已经申请过
                    // In the APP_NAME_AD version records are not compared by plate, so any record
                    // counts as an earlier application.
                    if (ApiConfig.APP_NAME_AD.equals(AppUtils.getAppVersion())) {
                        if (EtcUtils.isPersonalMode()) {
                            owner.fragment.showDualButtonDialog("", "您已提交过办卡申请，请勿重复申请，是否前往查看详情", "立即前往", new ViewApplyHistoryListener(this), "取消", null);
                        } else {
                            // Outside personal mode, an existing record still leads straight to
                            // the company info-improve page.
                            Fragment f = new EtcApplyCompanyInfoImproveFragment();
                            f.setArguments(owner.fragment.getArguments());
                            FragmentTransaction trans = owner.fragment.getFragmentManager().beginTransaction();
                            trans.setCustomAnimations(R.anim.fragment_slide_left_enter,
                                    R.anim.fragment_slide_left_exit,
                                    R.anim.fragment_slide_right_enter,
                                    R.anim.fragment_slide_right_exit);
                            // This page is hidden and the new one added over it, not replaced, so
                            // the back button returns here and onHiddenChanged reloads the
                            // picture. commitAllowingStateLoss avoids the IllegalStateException
                            // that commit throws when this runs after the activity has saved its
                            // state.
                            trans.hide(owner.fragment);
                            trans.add(android.R.id.content, f);
                            trans.addToBackStack(EtcApplyActivity.class.getSimpleName());
                            trans.commitAllowingStateLoss();
                        }
                    } else {
                        // PartyAuthInfoRunnable stores the plate number in AppUtils when the auth
                        // info carries one. If it is empty, only an error is shown.
                        String plateNo = AppUtils.getPlateNo();
                        if (!TextUtils.isEmpty(plateNo)) {
                            boolean match = false;
                            // Only the first record with the same plate counts. Example: if the
                            // matching record has province code SD, the history dialog shows; a
                            // match from any other province shows a notice asking the user to
                            // upgrade instead. Neither case opens a form.
                            for (EtcApplyRecordEntity entity : data) {
                                if (plateNo.equals(entity.getCarPlateNo())) {
                                    if ("SD".equals(entity.getProvinceCode())) {
                                        owner.fragment.showDualButtonDialog("", "您已提交过办卡申请，请勿重复申请，是否前往查看详情", "立即前往", new ViewApplyHistoryAltListener(this), "取消", null);
                                    } else {
                                        owner.fragment.showSingleButtonDialog("", "您已在其他城市申请ETC办卡，请升级版本查看", "我知道了", null);
                                    }
                                    match = true;
                                    break;
                                }
                            }
                            // When no record has this plate, records for other vehicles do not
                            // block a new personal application.
                            if (!match) {
                                Fragment f = new EtcApplyPersonInfoImproveFragment();
                                f.setArguments(owner.fragment.getArguments());
                                FragmentTransaction trans = owner.fragment.getFragmentManager().beginTransaction();
                                trans.setCustomAnimations(R.anim.fragment_slide_left_enter,
                                        R.anim.fragment_slide_left_exit,
                                        R.anim.fragment_slide_right_enter,
                                        R.anim.fragment_slide_right_exit);
                                trans.hide(owner.fragment);
                                trans.add(android.R.id.content, f);
                                trans.addToBackStack(EtcApplyActivity.class.getSimpleName());
                                trans.commitAllowingStateLoss();
                            }
                        } else {
                            owner.fragment.showError("获取车辆信息失败，请检查认证状态");
                        }
                    }
                } else {
                    // With no earlier records, the mode alone picks the company or person form,
                    // and the form receives this fragment's arguments.
                    if (EtcUtils.isEnterpriseMode()) {
                        Fragment f = new EtcApplyCompanyInfoImproveFragment();
                        f.setArguments(owner.fragment.getArguments());
                        FragmentTransaction trans = owner.fragment.getFragmentManager().beginTransaction();
                        trans.setCustomAnimations(R.anim.fragment_slide_left_enter,
                                R.anim.fragment_slide_left_exit,
                                R.anim.fragment_slide_right_enter,
                                R.anim.fragment_slide_right_exit);
                        trans.hide(owner.fragment);
                        trans.add(android.R.id.content, f);
                        trans.addToBackStack(EtcApplyActivity.class.getSimpleName());
                        trans.commitAllowingStateLoss();
                    }else{
                        Fragment f = new EtcApplyPersonInfoImproveFragment();
                        f.setArguments(owner.fragment.getArguments());
                        FragmentTransaction trans = owner.fragment.getFragmentManager().beginTransaction();
                        trans.setCustomAnimations(R.anim.fragment_slide_left_enter,
                                R.anim.fragment_slide_left_exit,
                                R.anim.fragment_slide_right_enter,
                                R.anim.fragment_slide_right_exit);
                        trans.hide(owner.fragment);
                        trans.add(android.R.id.content, f);
                        trans.addToBackStack(EtcApplyActivity.class.getSimpleName());
                        trans.commitAllowingStateLoss();
                    }

                }
            } else {
                // A failed query shows the message from the callback.
                owner.fragment.showError(message);
            }
        }
    }
}
