package com.bradeno.lujinginsurance.ui.view;

/**
 * 滚动 状态回调 开始 结束
 */
public interface OnWheelScrollingListener {
    /**
     * 滚动开始
     */
    void onScrollingStarted(InsuranceWheelView wheelView);

    /**
     * 滚动停止
     */
    void onScrollingFinished(InsuranceWheelView wheelView);
}
