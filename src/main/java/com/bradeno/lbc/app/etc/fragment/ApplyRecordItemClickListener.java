/*
 * Handles a tap on a row of the apply-history list by copying the tapped record into a new
 * open-card entity and opening a read-only display fragment for it. The row position indexes the
 * owning fragment's records list. The entity travels as a serializable argument under the key
 * "etcOpenCardEntity", and EtcApplyInfoDisplayFragment reads it back under that same key. The
 * transaction replaces the activity's root content view and goes on the back stack, so pressing
 * back brings the list back.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.Resources2.IntegerRes;
import com.bradeno.lbc.app.etc.EtcApplyActivity;
import com.bradeno.lbc.app.etc.adapter.ApplyListAdapter;
import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcApplyRecordEntity;

@NBSInstrumented
class ApplyRecordItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The owning fragment supplies both the records list that the click position indexes and the
     * fragment manager that runs the transaction.
     */
    final ApplyHistoryFragment fragment;

    ApplyRecordItemClickListener(ApplyHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tracing enter and exit calls wrap the whole handler body.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        EtcUtils.EtcOpenCardEntity entity = new EtcUtils.EtcOpenCardEntity();
        // The position is used directly as an index into fragment.records, so that list must stay
        // in step with the adapter's rows. Each element must implement IApplyHistoryItem, or the
        // cast throws ClassCastException.
        EtcApplyRecordEntity applyRecord = ((ApplyListAdapter.IApplyHistoryItem) fragment.records.get(position)).getApplyRecord();
        entity.setBusinessLicenseUrl(applyRecord.getBusinessLicenceUrl());
        entity.setCertificationUrl(applyRecord.getDrivingLicenseUrl());
        entity.setIdCardImgUrl(applyRecord.getIdentityUrl());
        entity.setIdCardBackImgUrl(applyRecord.getIdentityReverseUrl());

        entity.setBrandName(applyRecord.getBrand());
        entity.setUserName(applyRecord.getRealName());
        entity.setIdCardNo(applyRecord.getIdentificationCardId());
        entity.setPlateNumber(applyRecord.getCarPlateNO());
        entity.setCarMode(applyRecord.getCarModel());
        // Both colours arrive as names and are parsed into the util's colour types. What an
        // unknown name parses to is decided by ParseColorName.
        entity.setCarColorType(EtcUtils.CarColorType.ParseColorName(applyRecord.getCarColor()));
        entity.setPlateColorType(EtcUtils.CarPlateColorType.ParseColorName(applyRecord.getPlateColor()));
        entity.setPhoneNumber(applyRecord.getMobileNumber());
        entity.setCustomeType(EtcUtils.CustomeType.parseCustomType(applyRecord.getCustomerType()));
        entity.setCarMode(applyRecord.getCarModel());
        entity.setCarModeAttr(applyRecord.getModelAttrInt());
        entity.setLegalPersonId(applyRecord.getLegalPersonId());
        // In enterprise mode, the record's identification id is also stored as the business
        // license number. The display fragment's enterprise block shows that number.
        if (EtcUtils.isEnterpriseMode()) {//企业版
            entity.setCarBusisType("3");
            entity.setBusinessLicenseNo(applyRecord.getIdentificationCardId());
        } else {
            entity.setCarBusisType("3");
        }
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(
                IntegerRes.c,
                IntegerRes.d,
                IntegerRes.a,
                IntegerRes.b);
        Bundle arguments = new Bundle();
        // The key must match the one read in EtcApplyInfoDisplayFragment.onViewCreated. Because
        // putSerializable accepts only Serializable values, the entity type must implement it.
        arguments.putSerializable("etcOpenCardEntity", entity);
        Fragment applyInfoDisplayFragment = new EtcApplyInfoDisplayFragment();
        applyInfoDisplayFragment.setArguments(arguments);
        // Replacing android.R.id.content swaps out whatever fragment currently fills the
        // activity's root content view.
        fragmentTransaction.replace(android.R.id.content, applyInfoDisplayFragment);
        // The back-stack entry lets a back press reverse this replace and restore the history
        // list.
        fragmentTransaction.addToBackStack(EtcApplyActivity.class.getSimpleName());
        fragmentTransaction.commit();
        NBSEventTraceEngine.onItemClickExit();
    }
}
