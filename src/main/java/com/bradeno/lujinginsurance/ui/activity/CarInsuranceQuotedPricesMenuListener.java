/*
 * Acts on a popup menu choice on the quoted-prices page by item type. Type 0 opens the inquiry
 * page in modify mode with the current order and closes this page. Type 1 shows a confirmation
 * dialog whose confirm button calls requestQuote. Type 2 dials the service phone. A double-click
 * check runs first, so rapid repeat selections are dropped before any branch, and other types do
 * nothing.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.ui.view.popupmenu.PopupMenu;

/**
 * 车险报价页面菜单点击监听
 */
class CarInsuranceQuotedPricesMenuListener implements PopupMenu.OnPopupMenuItemClickListener {

    final CarInsuranceQuotedPricesActivity activity;

    CarInsuranceQuotedPricesMenuListener(CarInsuranceQuotedPricesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(View popupMenu, PopupMenu.PopupMenuItem menuItem, int position) {
        if (AppUtil.isDoubleClick()) {
            return;
        }
        switch (menuItem.type) {
            case 0:
                // orderInfo is set by the order query callback. Until that query succeeds,
                // choosing this item does nothing.
                if (activity.orderInfo != null) {
                    // 跳转到修改询价单页面
                    activity.startActivity(new Intent(activity, CarInsuranceInquireActivity.class).putExtra("carinsuranceorderid", activity.orderId).putExtra("orderinfo", activity.orderInfo).putExtra("modify", 1));

                    // finish runs after startActivity, so the inquiry page takes this page's place
                    // rather than stacking on top of it.
                    activity.finish();
                }
                break;
            case 1:
                // Without an orderId there is nothing to act on, so the dialog is never shown.
                if (TextUtils.isEmpty(activity.orderId)) {
                    return;
                }
                activity.showDialog("确定取消投保？", "取消投保后该订单将被删除！", "确认", new CarInsuranceQuotedPricesCancelConfirmListener(this), "取消", new CarInsuranceQuotedPricesCancelDismissListener(this), false);
                break;
            case 2:
                // 拨打客服电话
                AppSessionUtils.dialPhone(activity, activity.servicePhone);
                break;
        }
    }
}
