/*
 * Binds each order of an online-payment order list. bindView reads the order type and status code
 * and sets up one of two content views, the status colour, a time line and up to two buttons.
 * Goods orders use OrderGoodsInfoView with their first goods line; all other types use
 * OrderInfoView. At the end of each bind, the merchant name, cancel and action views get new
 * listener objects holding the position, order and status. These objects turn taps into
 * OrderActionListener callbacks through the package-visible listener field.
 */
package com.bradeno.lbc.app.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.order.util.OrderTextUtils;
import com.bradeno.lbc.app.order.view.OrderGoodsInfoView;
import com.bradeno.lbc.app.order.view.OrderInfoView;
import com.bradeno.lbc.biz.lbcApi.order.entity.OrderExtendfieldEntity;
import com.bradeno.lbc.biz.lbcApi.order.entity.OrderGoodsDetailEntity;
import com.bradeno.lbc.http.entity.OnlinePaymentOrderEntity;
import com.bradeno.lbc.util.DateUtils;
import com.bradeno.view.adapter.CommonAdapter;

import java.math.BigDecimal;
import java.util.List;

public class OnlinePaymentOrderAdapter extends CommonAdapter<OnlinePaymentOrderEntity> {

    private Context context;
    /**
     * Package-private so the click listener classes in this package can read it when a tap
     * happens. It may be null, and then taps do nothing.
     */
    OrderActionListener listener;

    public OnlinePaymentOrderAdapter(Context context, List<OnlinePaymentOrderEntity> list, OrderActionListener simpleActionListener) {
        super(context, list);
        this.context = context;
        this.listener = simpleActionListener;
    }

    @Override
    public int getLayoutId() {
        return Resources2.Layout.item_online_payment_order;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        bindView(position, holder);
        return convertView;
    }


    public void bindView(final int position, final ViewHolder holder) {

        final OrderInfoView orderInfoView = (OrderInfoView) holder.getView(Resources2.Id.view_order_info);
        final OrderGoodsInfoView goodsInfoView = (OrderGoodsInfoView) holder.getView(Resources2.Id.view_order_goods_info);
        final TextView merchantNameView = (TextView) holder.getView(Resources2.Id.tv_merchant_name);
        final TextView orderStatus = (TextView) holder.getView(Resources2.Id.tv_order_status);
        final TextView timeView = (TextView) holder.getView(Resources2.Id.tv_order_time);
        final TextView actionButton = (TextView) holder.getView(Resources2.Id.tv_order_action);
        final TextView cancelButton = (TextView) holder.getView(Resources2.Id.tv_order_cancel);

        final OnlinePaymentOrderEntity onlinePaymentOrderEntity = datas.get(position);

        // True only for a non-null, non-empty pre-pay list. It is consulted only for goods orders
        // in status 1, to switch to the deposit display.
        boolean hasPrePayOrder = onlinePaymentOrderEntity.getPrePayOrderList() != null && !onlinePaymentOrderEntity.getPrePayOrderList().isEmpty();

        // 公共显示
        merchantNameView.setText(onlinePaymentOrderEntity.getMerchantname());
        orderStatus.setText(onlinePaymentOrderEntity.getStatusname());
        // Both content views receive the same three amounts; which of them stays visible is
        // decided further down.
        orderInfoView.setPriceInfo(onlinePaymentOrderEntity.getOrdermoney(),
                onlinePaymentOrderEntity.getPaymoney(),
                onlinePaymentOrderEntity.getTotalfavorablemoney());
        goodsInfoView.setPriceInfo(onlinePaymentOrderEntity.getOrdermoney(),
                onlinePaymentOrderEntity.getPaymoney(),
                onlinePaymentOrderEntity.getTotalfavorablemoney());


        String orderStatusCode = onlinePaymentOrderEntity.getStatus();

        // Statuses 1, 2, 7 and 11 use the active colour; any other code, including null, gets the
        // inactive colour.
        if ("1".equals(orderStatusCode) || "2".equals(orderStatusCode) || "7".equals(orderStatusCode) || "11".equals(orderStatusCode)) {
            orderStatus.setTextColor(context.getResources().getColor(Resources2.ColorRes.order_status_active));
        } else {
            orderStatus.setTextColor(context.getResources().getColor(Resources2.ColorRes.order_status_inactive));
        }

        // 控制非进行中的订单的按钮
        cancelButton.setVisibility(View.GONE);
        // Every bind starts from the same baseline: both buttons hidden, the info view shown with
        // its content, and the goods view hidden. Each branch below only turns on what it needs,
        // so a type or status without an action branch ends up with no buttons.
        actionButton.setVisibility(View.GONE);
        orderInfoView.setContentVisible(true);
        goodsInfoView.setContentVisible(true);
        orderInfoView.setVisibility(View.VISIBLE);
        goodsInfoView.setVisibility(View.GONE);

        //区别订单类型
        if ("1".equals(onlinePaymentOrderEntity.getOrdertype())) { // 预约订单
            orderInfoView.setProductImageRes(Resources2.Drawable2.ic_order_reservation);
            OrderExtendfieldEntity extendFields = onlinePaymentOrderEntity.getExtendfield();
            if (extendFields != null) {
                // The combo name from the extend fields is the title; without extend fields a
                // fixed reservation title is used.
                orderInfoView.setTitle(extendFields.getComboname());
            } else {
                orderInfoView.setTitle("预约套餐");
            }

            // Reservation rows switch the info view's content off; every other branch keeps the
            // true set in the baseline.
            orderInfoView.setContentVisible(false);
            // 时间
            if ("4".equals(onlinePaymentOrderEntity.getStatus())) {
                // Status 4 labels the update time as the completion time. Any other status shows
                // the reservation time. DateUtils.convertFormat converts both to DATE_FORMAT.
                timeView.setText("完成时间:" + DateUtils.convertFormat(onlinePaymentOrderEntity.getUpdatedatestr(), com.bradeno.lbc.util.DateUtils.DATE_FORMAT));
            } else {
                timeView.setText("预约时间:" + DateUtils.convertFormat(onlinePaymentOrderEntity.getReservationtimestr(), com.bradeno.lbc.util.DateUtils.DATE_FORMAT));
            }

            // 动作栏
            if ("7".equals(orderStatusCode)) {
                actionButton.setText("确认预约");
                cancelButton.setText("取消预约");
                actionButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
            }
        } else if ("2".equals(onlinePaymentOrderEntity.getOrdertype())) { // 商品订单

            orderInfoView.setVisibility(View.GONE);
            goodsInfoView.setVisibility(View.VISIBLE);
            goodsInfoView.setFailureImage(mContext.getResources().getDrawable(Resources2.Drawable2.ic_goods_failure), ScalingUtils.ScaleType.CENTER_CROP);
            if (onlinePaymentOrderEntity.getOrderDetailList() != null && !onlinePaymentOrderEntity.getOrderDetailList().isEmpty()) { // 第一个商品单加载即可
                OrderGoodsDetailEntity detailEntity = onlinePaymentOrderEntity.getOrderDetailList().get(0);
                goodsInfoView.setTitle(detailEntity.getGoodsName());
                goodsInfoView.loadImage(detailEntity.getViewGoodsImg());
                goodsInfoView.setGoodsDetail(detailEntity.getGoodsPrice(), detailEntity.getBuyAmount(), detailEntity.getModel());
            } else {
                goodsInfoView.setTitle("商品订单");
                goodsInfoView.loadImage(null);
                // With no detail lines, the order money stands in as the price, with quantity 0
                // and no model.
                goodsInfoView.setGoodsDetail(onlinePaymentOrderEntity.getOrdermoney(), 0, null);
            }

            // 时间
            if ("4".equals(onlinePaymentOrderEntity.getStatus())) {
                timeView.setText("完成时间:" + DateUtils.convertFormat(onlinePaymentOrderEntity.getUpdatedatestr(), com.bradeno.lbc.util.DateUtils.DATE_FORMAT));
            } else {
                timeView.setText("下单时间:" + DateUtils.convertFormat(onlinePaymentOrderEntity.getInputdatestr(), com.bradeno.lbc.util.DateUtils.DATE_FORMAT));
            }

            // 动作
            if ("1".equals(orderStatusCode)) {
                if ("1".equalsIgnoreCase(onlinePaymentOrderEntity.getPayway())) {
                    goodsInfoView.setRemark("实付金额：");
                    actionButton.setText("汇款信息");
                } else if (hasPrePayOrder) {
                    // Deposit display: the first sub-order amount of the pre-pay list becomes the
                    // sub price, and the status text is replaced.
                    goodsInfoView.setSubPrice(OrderTextUtils.getFirstSubOrderMoney(onlinePaymentOrderEntity.getPrePayOrderList()));
                    orderStatus.setText("待付定金");
                    actionButton.setText("支付定金");
                    goodsInfoView.setRemark("定金金额：");
                } else {
                    goodsInfoView.setRemark("实付金额：");
                    actionButton.setText("立即付款");
                }
                cancelButton.setText("取消订单");
                actionButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
            } else if ("3".equals(orderStatusCode)) {
                // Status 3 shows only the pickup button; ActionClickListener sends its taps to
                // onDeliverClick.
                actionButton.setText("我要提货");
                goodsInfoView.setRemark("实付金额：");
                actionButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
            } else if ("11".equals(orderStatusCode)) {

                orderStatus.setText("待付尾款");
                actionButton.setText("支付尾款");
                goodsInfoView.setRemark("尾款金额：");
                actionButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                // The balance due is the second sub-order amount minus the total favourable money,
                // using exact BigDecimal subtraction. For example, 300 minus 20 shows 280.
                goodsInfoView.setSubPrice(new BigDecimal(OrderTextUtils.getSecondSubOrderMoney(onlinePaymentOrderEntity.getPrePayOrderList())).subtract(new BigDecimal(onlinePaymentOrderEntity.getTotalfavorablemoney())).toString());
            } else if ("12".equals(orderStatusCode)) { // 汇款订单
                goodsInfoView.setRemark("实付金额：");
                actionButton.setText("汇款信息");
                cancelButton.setText("取消订单");
                actionButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
            }

        } else if ("0".equals(onlinePaymentOrderEntity.getOrdertype()) || "4".equals(onlinePaymentOrderEntity.getOrdertype())) { // 消费订单
            orderInfoView.setProductImageRes(Resources2.Drawable2.ic_order_consume);
            orderInfoView.setTitle("陆鲸消费订单");
            if ("4".equals(onlinePaymentOrderEntity.getStatus())) {
                timeView.setText("完成时间：" + DateUtils.convertFormat(onlinePaymentOrderEntity.getUpdatedatestr(), com.bradeno.lbc.util.DateUtils.DATE_FORMAT));
            } else {
                timeView.setText("下单时间:" + DateUtils.convertFormat(onlinePaymentOrderEntity.getInputdatestr(), com.bradeno.lbc.util.DateUtils.DATE_FORMAT));
            }
            if ("1".equals(orderStatusCode)) { // 待支付
                actionButton.setText("立即付款");
                cancelButton.setText("取消订单");
                actionButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
            }
        } else if ("3".equals(onlinePaymentOrderEntity.getOrdertype())) {
            // ETC orders get only an image, a title and a time; the buttons keep their hidden
            // baseline state.
            orderInfoView.setProductImageRes(Resources2.Drawable2.ic_order_etc);
            orderInfoView.setTitle("ETC订单");

            if ("4".equals(onlinePaymentOrderEntity.getStatus())) {
                timeView.setText("完成时间:" + DateUtils.convertFormat(onlinePaymentOrderEntity.getUpdatedatestr(), com.bradeno.lbc.util.DateUtils.DATE_FORMAT));
            } else {
                timeView.setText("下单时间:" + DateUtils.convertFormat(onlinePaymentOrderEntity.getInputdatestr(), com.bradeno.lbc.util.DateUtils.DATE_FORMAT));
            }
        } else { // 未知
            // Any other type, including null, ends here with a generic image and title and no
            // buttons.
            orderInfoView.setProductImageRes(Resources2.Drawable2.ic_order_unknown);
            orderInfoView.setTitle("未知订单");
            if ("4".equals(onlinePaymentOrderEntity.getStatus())) {
                timeView.setText("完成时间:" + DateUtils.convertFormat(onlinePaymentOrderEntity.getUpdatedatestr(), com.bradeno.lbc.util.DateUtils.DATE_FORMAT));
            } else {
                timeView.setText("下单时间:" + DateUtils.convertFormat(onlinePaymentOrderEntity.getInputdatestr(), com.bradeno.lbc.util.DateUtils.DATE_FORMAT));
            }
        }

        // New listener objects are attached on every bind, so each tap carries this row's
        // position. The status passed to ActionClickListener is the raw code, not the text
        // replaced for deposit or balance rows.
        merchantNameView.setOnClickListener(new MerchantNameClickListener(this, position));

        cancelButton.setOnClickListener(new CancelClickListener(this, onlinePaymentOrderEntity, position));

        actionButton.setOnClickListener(new ActionClickListener(this, onlinePaymentOrderEntity, position, orderStatusCode));
    }


    /**
     * Callbacks the host supplies for taps on a row; each one receives the list position of the
     * tapped order.
     */
    public interface OrderActionListener {
        /**
         * Called from a tap on the merchant name, whatever the order type or status.
         */
        void onMerchantClick(int position);

        /**
         * @param position 订单项位置
         * @param action   是否接受操作点击
         */
        void onOrderClick(int position, boolean action);

        /**
         * Called for action taps on goods orders in status 11, on goods orders in status 1 not
         * paid by remittance, and on every order type other than 1 and 2.
         */
        void onPayClick(int position);

        /**
         * Called for goods-order action taps whose status is none of 1, 11 or 12; in this adapter
         * that is the pickup button of status 3.
         */
        void onDeliverClick(int position);

        /**
         * Called from the cancel button for every order type except reservations.
         */
        void onCancelClick(int position);

        /**
         * Called from the action button for goods orders in status 12, and in status 1 when payway
         * is "1".
         */
        void onTransferClick(int position);
    }

}
