/*
 * Handles the buttons inside each row of OrderListActivity's online-payment order list. Every
 * callback first stores the row's entity in the activity's currentOrder; the confirm listeners
 * created here read that field later to find which order to act on. Depending on the button, it
 * opens the merchant page, the pay screen, the QR-code page or the remittance form, or shows a
 * confirm dialog. It logs numbered analytics events along the way.
 */
package com.bradeno.lbc.app.order;

import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.lbc.R;
import com.bradeno.lbc.app.goods.RemittanceInformationActivity;
import com.bradeno.lbc.app.home.MerchantDetailActivity;
import com.bradeno.lbc.app.maintenance.OrderQRCodeActivity;
import com.bradeno.lbc.app.order.adapter.OnlinePaymentOrderAdapter;
import com.bradeno.lbc.app.order.util.OrderTextUtils;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.OnlinePaymentOrderEntity;

import java.util.HashMap;
import java.util.Map;

class OrderListActionListener implements OnlinePaymentOrderAdapter.OrderActionListener {
    final OrderListActivity activity;

    OrderListActionListener(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
    }

    @Override
    public void onMerchantClick(int position) {
        // position indexes the adapter directly; no header offset is applied, unlike in the
        // row-click listener.
        this.activity.currentOrder = (OnlinePaymentOrderEntity) this.activity.adapter.getItem(position);
        Map<String, String> parma = new HashMap();
        parma.put("orderno", this.activity.currentOrder.getOrderno());
        // Event 648 is logged only when ApiConfig.isAdApp() is true, with the order number as its
        // only parameter.
        if (ApiConfig.isAdApp()) {
            this.activity.logEvent(648, parma);
        }
        Intent intent = new Intent(this.activity, MerchantDetailActivity.class);
        intent.putExtra("merchantCode", this.activity.currentOrder.getMerchantid());
        this.activity.startActivity(intent);
    }

    @Override
    public void onPayClick(int position) {
        this.activity.currentOrder = (OnlinePaymentOrderEntity) this.activity.adapter.getItem(position);
        this.activity.trackEvent("orderListToPay", "订单列表买单");
        this.activity.logEvent(650, (Map) null);
        Intent intent = new Intent(this.activity, PayConfirmActivity.class);
        intent.putExtra("orderNo", this.activity.currentOrder.getOrderno());
        intent.putExtra("merchantCode", this.activity.currentOrder.getMerchantid());
        // The stage computed by OrderTextUtils.getOnlinePayStage is passed under
        // enumPrePayOrderType. The screen is started without a request code, so no result comes
        // back here.
        intent.putExtra("enumPrePayOrderType", OrderTextUtils.getOnlinePayStage(this.activity.currentOrder));
        this.activity.startActivity(intent);
    }

    @Override
    public void onOrderClick(int position, boolean isMaintenance) {
        this.activity.currentOrder = (OnlinePaymentOrderEntity) this.activity.adapter.getItem(position);
        Intent intent;
        // Maintenance orders open the QR-code page and wait for requestPayResult. Other orders get
        // a confirm dialog whose positive button is a MaintenanceCancelConfirmListener.
        if (isMaintenance) {
            intent = new Intent(this.activity, OrderQRCodeActivity.class);
            intent.putExtra("orderNo", this.activity.currentOrder.getOrderno());
            intent.putExtra("merchantCode", this.activity.currentOrder.getMerchantid());
            intent.putExtra("orderType", this.activity.currentOrder.getOrdertype());
            this.activity.startActivityForResult(intent, OrderListActivity.requestPayResult);
            this.activity.logEvent(652, (Map) null);
            return;
        }
        this.activity.logEvent(651, (Map) null);
        this.activity.showConfirmDialog("", "放弃预约此次保养套餐？", "确定", new MaintenanceCancelConfirmListener(this), "我再想想", null);
    }

    @Override
    public void onDeliverClick(int position) {
        this.activity.currentOrder = (OnlinePaymentOrderEntity) this.activity.adapter.getItem(position);
        // Uses the same intent, request code and event 652 as the maintenance branch of
        // onOrderClick.
        Intent intent = new Intent(this.activity, OrderQRCodeActivity.class);
        intent.putExtra("orderNo", this.activity.currentOrder.getOrderno());
        intent.putExtra("merchantCode", this.activity.currentOrder.getMerchantid());
        intent.putExtra("orderType", this.activity.currentOrder.getOrdertype());
        this.activity.startActivityForResult(intent, OrderListActivity.requestPayResult);
        this.activity.logEvent(652, (Map) null);
    }

    @Override
    public void onCancelClick(int position) {
        this.activity.trackEvent("orderListCancelOrder", "订单列表取消订单");
        this.activity.currentOrder = (OnlinePaymentOrderEntity) this.activity.adapter.getItem(position);
        // Order type "2" gets a message about giving up a purchased item. Every other type,
        // including null, gets the general abandon-order message.
        String message = "2".equals(this.activity.currentOrder.getOrdertype()) ? "放弃购买此件商品？" : "放弃此订单?";
        this.activity.showConfirmDialog("", message, "确定", new OrderCancelConfirmListener(this), "我再想想", null);
    }

    @Override
    public void onTransferClick(int position) {
        this.activity.currentOrder = (OnlinePaymentOrderEntity) this.activity.adapter.getItem(position);
        Intent intent = new Intent(this.activity, RemittanceInformationActivity.class);
        intent.putExtra("orderNo", this.activity.currentOrder.getOrderno());
        // Status "12", compared ignoring case, adds a returnMsg extra. It is the order's own
        // message, or a default asking for the payment details to be resubmitted when that message
        // is null or empty.
        if ("12".equalsIgnoreCase(this.activity.currentOrder.getStatus())) {
            intent.putExtra("returnMsg", TextUtils.isEmpty(this.activity.currentOrder.getReturnMsg()) ? "经核实，未收到款项，请重新提交付款信息！" : this.activity.currentOrder.getReturnMsg());
        }
        this.activity.startActivityForResult(intent, OrderListActivity.requestPayResult);
        // The custom transition is applied right after startActivityForResult, which is when
        // Android applies it to this launch.
        this.activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }
}
