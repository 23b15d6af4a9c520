package com.bradeno.tradedriver.mine.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.CreaditInfo;

import tf56.tradedriver.test.R;

class CreditCallback extends ResultHandler {


    final MineFragment fragment;

    CreditCallback(MineFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, String msg) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() ||
                !fragment.isAdded()) {
            return;
        }
        fragment.showToast(msg);
    }

    @Override
    public void onSuccess(Object t) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() ||
                !fragment.isAdded()) {
            return;
        }
        if (t == null) {
            return;
        }
        fragment.fillInfoTv.setText("查看诚信等级");
        CreaditInfo creaditInfo = (CreaditInfo) t;
        if (creaditInfo == null) {
            return;
        }
        String credittype = creaditInfo.getCredittype();
        String creditlevel = creaditInfo.getCreditlevel();
        //设置信用等级图标
        if (TextUtils.isEmpty(creditlevel) || TextUtils.isEmpty(credittype)) {
            return;
        }
        int creditCount = AppUtil.toInt(creditlevel);
        LogUtil.log("MineFragment", "creadit count===" + creditCount);
        if (fragment.creditBoxLl.getChildCount() > 0) {
            fragment.creditBoxLl.removeAllViews();
        }
        ImageView imageViewHead;
        if (credittype.equals("星")) {
            for (int k = 0; k < creditCount; k++) {
                imageViewHead = new ImageView(fragment.getActivity());
                imageViewHead.setImageResource(R.drawable.ic_credit_star);
                imageViewHead.setPadding(0, 5, 0, 5);
                fragment.creditBoxLl.addView(imageViewHead, k);
            }
        } else if (credittype.equals("冠")) {
            for (int k = 0; k < creditCount; k++) {
                imageViewHead = new ImageView(fragment.getActivity());
                imageViewHead.setImageResource(R.drawable.ic_credit_crown);
                imageViewHead.setPadding(0, 5, 0, 5);
                fragment.creditBoxLl.addView(imageViewHead, k);
            }
        } else if (credittype.equals("钻")) {
            for (int k = 0; k < creditCount; k++) {
                imageViewHead = new ImageView(fragment.getActivity());
                imageViewHead.setImageResource(R.drawable.ic_credit_diamond);
                imageViewHead.setPadding(0, 5, 0, 5);
                fragment.creditBoxLl.addView(imageViewHead, k);
            }
        }
        fragment.creditBoxLl.setVisibility(View.VISIBLE);
        fragment.fillActionLl.setVisibility(View.VISIBLE);
    }
}
