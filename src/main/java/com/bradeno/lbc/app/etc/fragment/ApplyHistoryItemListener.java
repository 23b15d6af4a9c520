/*
 * Reacts to a tap on an apply-history row. A pending record is copied into an
 * EtcUtils.EtcOpenCardEntity and passed to the host activity's openCard. Any other status opens
 * the person or company info-improve page, passing the record, its id and a merchant that carries
 * only the record's province. Enterprise or personal mode, read from EtcUtils, picks that page and
 * decides whether the business licence number is filled.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.bradeno.lbc.R;
import com.bradeno.lbc.app.etc.EtcApplyActivity;
import com.bradeno.lbc.app.etc.adapter.ApplyListAdapter;
import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcApplyRecordEntity;
import com.bradeno.lbc.biz.lbcApi.etcmerchantcs.entity.EtcMerchantEntity;

class ApplyHistoryItemListener implements ApplyListAdapter.ApplyItemListener {
    final ApplyHistoryFragment fragment;

    ApplyHistoryItemListener(ApplyHistoryFragment callback) {
        this.fragment = callback;
    }

    @Override
    public void onItemAction(ApplyListAdapter.IApplyHistoryItem item, int index) {

        if(item.getApplyStatus() == ApplyListAdapter.ApplyItemStatus.TYPE_PENDING){

            // If the host activity does not implement EtcApplyCallback, a tap on a pending row
            // does nothing.
            if(fragment.getActivity() instanceof EtcApplyCallback){
                EtcUtils.EtcOpenCardEntity cardEntity = new EtcUtils.EtcOpenCardEntity();

                //申请记录详情
                EtcApplyRecordEntity record = item.getApplyRecord();

                cardEntity.setBusinessLicenseUrl(record.getBusinessLicenceUrl());

                cardEntity.setCertificationUrl(record.getDrivingLicenseUrl());
                cardEntity.setIdCardImgUrl(record.getIdentityUrl());
                cardEntity.setIdCardBackImgUrl(record.getIdentityReverseUrl());
                cardEntity.setBrandName(record.getBrand());
                cardEntity.setUserName(record.getRealName());
                cardEntity.setIdCardNo(record.getIdentificationCardId());
                cardEntity.setPlateNumber(record.getCarPlateNO());
                cardEntity.setCarMode(record.getCarModel());
                // The record stores car and plate colours as names, and they are parsed back into
                // EtcUtils types here; the customer type is parsed the same way.
                cardEntity.setCarColorType(EtcUtils.CarColorType.ParseColorName(record.getCarColor()));

                cardEntity.setPlateColorType(EtcUtils.CarPlateColorType.ParseColorName(record.getPlateColor()));
                cardEntity.setPhoneNumber(record.getMobileNumber());
                cardEntity.setCustomeType(EtcUtils.CustomeType.parseCustomType(record.getCustomerType()));
                cardEntity.setCarMode(record.getCarModel());
                cardEntity.setCarModeAttr(record.getModelAttrInt());
                cardEntity.setLegalPersonId(record.getLegalPersonId());

                // In enterprise mode the record's identification number is also used as the
                // business licence number.
                if(EtcUtils.isEnterpriseMode()){
                    cardEntity.setCarBusisType("3");    //经营类型
                    cardEntity.setBusinessLicenseNo(record.getIdentificationCardId());
                }else{
                    cardEntity.setCarBusisType("3");    //经营类型
                }

                ((EtcApplyCallback)fragment.getActivity()).openCard(cardEntity);
            }

        }else{
            // The keys lbcApplyEtcRecord, lbcApplyEtcCardId and merchant are the argument keys
            // handed to the info-improve page.
            Bundle bundle = new Bundle();
            bundle.putSerializable("lbcApplyEtcRecord", item.getApplyRecord());
            bundle.putString("lbcApplyEtcCardId", item.getApplyRecordId());

            EtcMerchantEntity merchant = new EtcMerchantEntity();

            merchant.setProvinceCode(item.getApplyRecord().getProvinceCode());
            merchant.setProvinceName(item.getApplyRecord().getProvinceName());

            bundle.putSerializable("merchant", merchant);

            // This local variable shadows the listener's fragment field, so the fragment manager
            // below has to be reached through this.fragment.
            Fragment fragment;
            if(EtcUtils.isEnterpriseMode()){
                fragment = new EtcApplyCompanyInfoImproveFragment();
            }else{
                fragment = new EtcApplyPersonInfoImproveFragment();
            }

            fragment.setArguments(bundle);

            FragmentTransaction trans = this.fragment.getFragmentManager().beginTransaction();

            trans.setCustomAnimations(R.anim.fragment_slide_left_enter,
                    R.anim.fragment_slide_left_exit,
                    R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit);

            // Unlike the hide-and-add used in ApplyRecordRunnable, replace removes the fragments
            // currently in android.R.id.content; addToBackStack lets the back button bring them
            // back.
            trans.replace(android.R.id.content, fragment);

            trans.addToBackStack(EtcApplyActivity.class.getSimpleName());
            trans.commit();
        }
    }
}
