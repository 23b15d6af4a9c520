/*
 * Front for right-control operations. Each public method creates a task that calls
 * RightControlRepositoryImpl through goodsApi, so callers get results only through the handler
 * they pass. The single instance is created by InstanceHolder.
 */
package com.bradeno.tradedriver.trade.service2;

public class GoodsActions {

    /**
     * Package-visible so the task classes in this package can reach the repository through their
     * owner.
     */
    com.bradeno.tradedriver.trade.model.impl.RightControlRepositoryImpl goodsApi;

    public static GoodsActions getInstance() {
        return InstanceHolder.instance;
    }

    private GoodsActions() {
        goodsApi = com.bradeno.tradedriver.trade.model.impl.RightControlRepositoryImpl.getInstance();
    }

    /**
     * Always returns null; the message reaches the handler from FetchBaseMsgTask.
     */
    public com.bradeno.logic.common.BaseMsg fetchBaseMsg(final com.bradeno.logic.common.ResultHandler handler) {

        new FetchBaseMsgTask(this, handler);
        return null;
    }

    public void confirmGoods(final String rightCode, final com.bradeno.logic.common.ResultHandler handler) {

        new ConfirmGoodsTask(this, handler, rightCode);
    }

    /**
     * No handler is given, so the outcome of markRight in RemoveGoodsTask is not reported.
     */
    public void removeGoods(final String rightCode) {

        new RemoveGoodsTask(this, rightCode);
    }

    public void queryGoods(final String rightCode, final com.bradeno.logic.common.ResultHandler handler) {

        new QueryGoodsTask(this, handler, rightCode);
    }

    /**
     * All nine strings are passed to PublishGoodsTask in the same order, followed by nothing else.
     */
    public void publishGoods(final String permissionType, final String rightType, final String fromPartyId, final String ownerPermissionType, final String ownerRightType, final String checkType, final String toPartyId, final String driverPermissionType, final String driverRightType, final com.bradeno.logic.common.ResultHandler handler) {

        new PublishGoodsTask(this, handler, permissionType, rightType, fromPartyId, ownerPermissionType, ownerRightType, checkType, toPartyId, driverPermissionType, driverRightType);
    }

    public void listGoods(final com.bradeno.logic.common.ResultHandler handler) {

        new ListGoodsTask(this, handler);
    }

    private static class InstanceHolder {
        private static GoodsActions instance = new GoodsActions();
    }
}
