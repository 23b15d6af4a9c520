/*
 * Routes taps on the order confirmation popup menu by item type: type 0 reopens the inquiry screen
 * in modify mode with this order's id and info and closes this screen, type 1 asks for
 * confirmation before cancelling, and type 2 dials the service phone.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.lujinginsurance.ui.view.popupmenu.PopupMenu;

class OrderConfirmMenuListener implements PopupMenu.OnPopupMenuItemClickListener {

    final CarInsuranceOrderConfirmActivity activity;

    OrderConfirmMenuListener(CarInsuranceOrderConfirmActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onMenuItemClick(View anchor, PopupMenu.PopupMenuItem item, int position) {
        // Types other than 0, 1 and 2 match no case and do nothing.
        switch (item.type) {
            case 0:
                // 返回修改
                Intent modifyIntent = new Intent(activity, CarInsuranceInquireActivity.class)
                        .putExtra("carinsuranceorderid", activity.orderId)
                        .putExtra("orderinfo", activity.orderInfo)
                        .putExtra("modify", 1);
                activity.startActivity(modifyIntent);
                activity.finish();
                break;
            case 1:
                // 取消投保
                if (!TextUtils.isEmpty(activity.orderId)) {
                    activity.showDialog("确定取消投保？", "取消投保后该订单将被删除！",
                            "确认", new CancelOrderClickListener(OrderConfirmMenuListener.this),
                            "取消", null, false);
                }
                break;
            case 2:
                AppSessionUtils.dialPhone(activity, activity.servicePhone);
                break;
        }
    }
}
