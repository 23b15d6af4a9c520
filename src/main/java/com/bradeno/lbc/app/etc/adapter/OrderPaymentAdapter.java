/*
 * Binds online payment orders into list rows and reports pay and cancel taps through
 * OrderActionListener. getView delegates to bindItem, which takes the order from dataList and sets
 * the merchant, status and price views. bindItem also chooses button visibility and status color
 * from the status code, picks the icon, title and time line from the order type, and attaches new
 * CancelClickListener and PayClickListener objects that carry the row position. Those listeners
 * read the package-private listener field when clicked.
 */
package com.bradeno.lbc.app.etc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.order.view.OrderGoodsInfoView;
import com.bradeno.lbc.app.order.view.OrderInfoView;
import com.bradeno.lbc.http.entity.OnlinePaymentOrderEntity;
import com.bradeno.lbc.util.DateUtils;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

/**
 * 在线支付订单列表适配器
 */
public class OrderPaymentAdapter extends BaseListAdapter<OnlinePaymentOrderEntity> {

    private Context context;
    /**
     * Package-private so the click listener classes can read it; when it is null, taps do nothing.
     */
    OrderActionListener listener;

    public OrderPaymentAdapter(Context context, List<OnlinePaymentOrderEntity> list, OrderActionListener listener) {
        super(context, list);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return Resources2.Layout.orderPaymentItem;
    }

    @Override
    public View getView(int position, View convertView, BaseListAdapter<OnlinePaymentOrderEntity>.ViewHolder vh) {
        bindItem(position, vh);
        return convertView;
    }

    public void bindItem(final int position, BaseListAdapter<OnlinePaymentOrderEntity>.ViewHolder vh) {
        OrderInfoView orderInfoView = (OrderInfoView) vh.getView(Resources2.Id.orderInfo);
        OrderGoodsInfoView goodsInfoView = (OrderGoodsInfoView) vh.getView(Resources2.Id.orderGoodsInfo);
        TextView title = (TextView) vh.getView(Resources2.Id.merchantName);
        TextView status = (TextView) vh.getView(Resources2.Id.orderStatus);
        TextView time = (TextView) vh.getView(Resources2.Id.orderTime);
        TextView payButton = (TextView) vh.getView(Resources2.Id.payButton);
        TextView cancelButton = (TextView) vh.getView(Resources2.Id.cancelButton);

        // Reads dataList directly, so position must lie within the base class's list.
        OnlinePaymentOrderEntity entity = dataList.get(position);

        title.setText(entity.getMerchantname());
        status.setText(entity.getStatusname());
        // Both price views receive the same three amounts, though bindItem later hides
        // goodsInfoView.
        orderInfoView.setPriceInfo(entity.getOrdermoney(), entity.getPaymoney(), entity.getTotalfavorablemoney());
        goodsInfoView.setPriceInfo(entity.getOrdermoney(), entity.getPaymoney(), entity.getTotalfavorablemoney());
        String statusInt = entity.getStatus();
        // Status "1" is the only case that shows the pay and cancel buttons and uses the
        // statusUnpaid color. Any other status hides both buttons, and so does null, because
        // equals is called on the literal.
        if ("1".equals(statusInt)) {
            payButton.setText("立即付款");
            cancelButton.setText("取消订单");
            payButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            payButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }

        if ("1".equals(statusInt)) {
            status.setTextColor(context.getResources().getColor(Resources2.ColorRes.statusUnpaid));
        } else {
            status.setTextColor(context.getResources().getColor(Resources2.ColorRes.statusDefault));
        }
        // Visibility is reset on every bind because rows are recycled; this method always hides
        // goodsInfoView.
        orderInfoView.setContentVisible(true);
        goodsInfoView.setContentVisible(true);
        orderInfoView.setVisibility(View.VISIBLE);
        goodsInfoView.setVisibility(View.GONE);
        // Only order type "3" gets the ETC icon and title, and every other type is labeled
        // unknown. Both branches build the time line the same way: status "4" shows the update
        // time, otherwise the input time, each reformatted by DateUtils.convertFormat.
        if ("3".equals(entity.getOrdertype())) { // ETC 订单

            orderInfoView.setProductImageRes(Resources2.Drawable2.etcOrderIcon);
            orderInfoView.setTitle("ETC订单");

            if ("4".equals(entity.getStatus())) { // 完成时间
                String finishedTime = "完成时间:" + DateUtils.convertFormat(entity.getUpdatedatestr(), DateUtils.DATE_FORMAT);
                time.setText(finishedTime);
            } else { // 下单时间
                String inputTime = "下单时间:" + DateUtils.convertFormat(entity.getInputdatestr(), DateUtils.DATE_FORMAT);
                time.setText(inputTime);
            }


        } else {

            orderInfoView.setProductImageRes(Resources2.Drawable2.unknownOrderIcon);
            orderInfoView.setTitle("未知订单");

            if ("4".equals(entity.getStatus())) { // 完成时间
                String finishedTime = "完成时间:" + DateUtils.convertFormat(entity.getUpdatedatestr(), DateUtils.DATE_FORMAT);
                time.setText(finishedTime);
            } else { // 下单时间
                String inputTime = "下单时间:" + DateUtils.convertFormat(entity.getInputdatestr(), DateUtils.DATE_FORMAT);
                time.setText(inputTime);
            }
        }

        // New listener objects are created on each bind so that each one captures the current
        // position of a recycled row.
        cancelButton.setOnClickListener(new CancelClickListener(this, position));


        payButton.setOnClickListener(new PayClickListener(this, position));
    }


    public interface OrderActionListener {
        void onPayClick(int position);

        void onCancelClick(int position);
    }

}
