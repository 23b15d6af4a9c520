package com.bradeno.tradedriver.mine.ui.fragment;

import android.view.View;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.mine.business.entity.UserLevel;

import tf56.tradedriver.test.R;

class UserLevelCallback extends ResultHandler {

    final MineFragment fragment;

    UserLevelCallback(MineFragment fragment, Object owner) {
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
        fragment.fillActionLl.setVisibility(View.INVISIBLE);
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
        fragment.showGuideIfNeeded();
        UserLevel level = (UserLevel) t;
        fragment.userLevel = level.getLevel();
        fragment.fillActionLl.setVisibility(View.INVISIBLE);
        if ("V5".equals(fragment.userLevel)) {
            fragment.userLevelIcon.setImageResource(R.drawable.ic_level_v5);
            fragment.userLevelIcon.setVisibility(View.VISIBLE);
            fragment.fetchCreditInfo();
        } else if ("V4".equals(fragment.userLevel)) {
            fragment.userLevelIcon.setImageResource(R.drawable.ic_level_v4);
            fragment.fillInfoTv.setText("完善认证资料");
            fragment.creditBoxLl.setVisibility(View.GONE);
            fragment.fillActionLl.setVisibility(View.VISIBLE);
            fragment.userLevelIcon.setVisibility(View.VISIBLE);
        } else if ("V3".equals(fragment.userLevel)) {
            fragment.userLevelIcon.setImageResource(R.drawable.ic_level_v3);
            fragment.fillInfoTv.setText("完善认证资料");
            fragment.creditBoxLl.setVisibility(View.GONE);
            fragment.fillActionLl.setVisibility(View.VISIBLE);
            fragment.userLevelIcon.setVisibility(View.VISIBLE);
        } else if ("V2".equals(fragment.userLevel)) {
            fragment.userLevelIcon.setImageResource(R.drawable.ic_level_v2);
            fragment.fillInfoTv.setText("完善认证资料");
            fragment.creditBoxLl.setVisibility(View.GONE);
            fragment.fillActionLl.setVisibility(View.VISIBLE);
            fragment.userLevelIcon.setVisibility(View.VISIBLE);
        } else if ("V1".equals(fragment.userLevel)) {
            fragment.userLevelIcon.setImageResource(R.drawable.ic_level_v1);
            fragment.fillInfoTv.setText("马上认证");
            fragment.creditBoxLl.setVisibility(View.GONE);
            fragment.fillActionLl.setVisibility(View.VISIBLE);
            fragment.userLevelIcon.setVisibility(View.VISIBLE);
        } else {
            fragment.fillActionLl.setVisibility(View.INVISIBLE);
            fragment.userLevelIcon.setVisibility(View.INVISIBLE);
        }

    }
}
