package com.bradeno.tradedriver.mine.ui.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.logic.common.ResultHandler;

import tf56.tradedriver.test.R;

class UnreadBadgeCallback extends ResultHandler {


    final MineFragment fragment;

    UnreadBadgeCallback(MineFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, String msg) {

    }

    @Override
    public void onSuccess(Object t) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() ||
                !fragment.isAdded()) {
            return;
        }

        if (fragment.messageBadge != null) {
            fragment.messageCenterView.removeView(fragment.messageBadge);
        }

        if (t != null && t instanceof Integer) {
            fragment.unreadCount = (Integer) t;
        }
        fragment.messageBadge = new TextView(fragment.getActivity());
        int widthPixels = fragment.getActivity().getResources().getDisplayMetrics().widthPixels;
        float floatDensity = DensityUtils.getDensity(fragment.getActivity());
        // 按屏幕宽度和密度确定角标尺寸
        int width = 0;
        if (widthPixels <= 480) {
            width = 30;
        } else if (widthPixels > 480 && widthPixels <= 720) {
            if (widthPixels == 540 && floatDensity == 1.5) {
                width = 24;
            } else if (floatDensity < 2) {
                width = 18;
            } else {
                width = 36;
            }
        } else if (widthPixels >= 1440) {
            width = 72;
        } else {
            width = 56;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        layoutParams.gravity = Gravity.CENTER;
        fragment.messageBadge.setLayoutParams(layoutParams);

        fragment.messageBadge.setPadding(1, 1, 1, 1);
        fragment.messageBadge.setBackgroundResource(R.drawable.bg_message_badge);
        fragment.messageBadge.setTextColor(Color.WHITE);
        fragment.messageBadge.setTextSize(12);
        fragment.messageBadge.setGravity(Gravity.CENTER);
        if (fragment.unreadCount <= 0) {
            fragment.messageBadge.setVisibility(View.GONE);
        } else {
            fragment.messageBadge.setVisibility(View.VISIBLE);
            fragment.messageBadge.setText(fragment.unreadCount <= 99 ?
                    String.valueOf(fragment.unreadCount) : "99+");
        }
        fragment.messageCenterView.addExtraView(fragment.messageBadge);
    }
}
