package com.bradeno.tradedriver.trade.ui.presenter;

import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;

/**
 * 交易管理
 */
public interface TradeBillPresenter {
    //交易管理首页
    //加载未归档运单
    void loadUnloadBill();

    //加载历史记录列表
    void loadHistoryList(int pageOffset);

    //加载交易概览，交易热线
    void loadTradeSummary();

    //首页
    //加载最新货源信息
    void loadGoodsDetail(String userid, int goodsEffectState, DeviceInfo deviceInfo);

    //检测关注线路
    void checkAttention();

    //添加关注线路
    void addAttention();

    //加载关注活动信息
    void loadAttentionActivity();

    //货源信息页
    //提交货源详情
    void submitGoodsBooking(int version, DeviceInfo deviceInfo, String goodId, String switchState);

}
