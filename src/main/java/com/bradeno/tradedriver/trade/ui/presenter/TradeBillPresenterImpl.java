/*
 * Starts each trade request on a service singleton and hands it a callback built from this
 * presenter and its view. The callback later casts the shared view field to the screen interface
 * it needs. For that reason, the view passed to the constructor must implement the interface for
 * each method that is called. Nothing is returned synchronously; results arrive only through the
 * callbacks.
 */
package com.bradeno.tradedriver.trade.ui.presenter;

import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;
import com.bradeno.tradedriver.trade.service2.GoodsInfoActions;
import com.bradeno.tradedriver.trade.service2.RouteProofService;
import com.bradeno.tradedriver.trade.service2.TradeActions;
import com.bradeno.tradedriver.trade.service2.TradeService;
import com.bradeno.tradedriver.trade.ui.view.BaseView;

/**
 * 交易管理
 */
public class TradeBillPresenterImpl implements TradeBillPresenter {

    /**
     * All callbacks share this field through their presenter reference, and it is also passed as
     * each callback's owner.
     */
    BaseView view;

    public TradeBillPresenterImpl(BaseView view) {
        this.view = view;
    }


    /**
     * 加载未归档单据
     */
    @Override
    public void loadUnloadBill() {
        RouteProofService.getInstance().loadUnloadTag(new UnloadBillCallback(this,this.view));
	}

    /**
     * 加载历史记录
     * @param pageOffset
     */
	@Override
	public void loadHistoryList(int pageOffset) {
        TradeService.getInstance().loadCallRecords(pageOffset,new HistoryListCallback(this,this.view));
	}

    /**
     * 加载交易信息
     */
    @Override
    public void loadTradeSummary() {
        // Sends removeAllCallRecords and shows its string result through HistoryStringCallback, so
        // the view must be a HistoryView.
        TradeService.getInstance().removeAllCallRecords(new HistoryStringCallback(this,this.view));
	}

    /**
     * 首页-获取最新货源信息
     * @param userid
     * @param goodsStatus
     * @param deviceInfo
     */
	@Override
	public void loadGoodsDetail(String userid, int goodsStatus,DeviceInfo deviceInfo) {

        // Requires a FirstPageView; goodsStatus is passed through unchanged to
        // loadGoodsPageByType.
        GoodsInfoActions.getInstance().loadGoodsPageByType(userid, goodsStatus, deviceInfo, new FirstPageGoodsCallback(this,this.view));
	}

    /**
     * 首页-获取关注线路信息
     */
    @Override
    public void checkAttention() {
        GoodsInfoActions.getInstance().checkAttentionLineAdded(new AttentionLineCheckCallback(this,this.view));
	}

    /**
     * 首页-添加关注线路
     */
    @Override
    public void addAttention() {
        GoodsInfoActions.getInstance().addAttentionLine(new AttentionLineAddCallback(this,this.view));
	}

    /**
     * 首页-查询更新关注活动消息
     */
    @Override
    public void loadAttentionActivity() {
        TradeActions.getInstance().fetchMessage(new AttentionActivityCallback(this,this.view));
	}

    /**
     * 首页-抢货源详情页
     * @param version
     * @param deviceInfo
     * @param goodId
     * @param switchState
     */
    @Override
    public void submitGoodsBooking(int version,DeviceInfo deviceInfo, String goodId, String switchState) {
        // Requires a GoodsDetailView, since GoodsDetailCallback casts the view to it.
        GoodsInfoActions.getInstance().searchGoods(version, deviceInfo, goodId, switchState, new GoodsDetailCallback(this,this.view));
	}


}
