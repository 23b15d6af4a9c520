/*
 * Acts on a popup menu choice on the order-info page according to the item's type code. Type 1
 * opens the cancel confirmation dialog and type 4 the delete confirmation dialog, each wired to
 * the matching confirm and dismiss listeners. Type 3 dials the order number and type 2 dials the
 * service phone. Each dialog listener receives this object and reaches the page through its
 * activity field. Type codes not listed fall through the switch and do nothing.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.lujinginsurance.ui.view.popupmenu.PopupMenu;

/**
 * 车险订单信息页面菜单点击监听
 */
class CarInsuranceOrderInfoMenuListener implements PopupMenu.OnPopupMenuItemClickListener {

    final CarInsuranceOrderInfoActivity activity;

    CarInsuranceOrderInfoMenuListener(CarInsuranceOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(View popupMenu, PopupMenu.PopupMenuItem menuItem, int position) {
        // The switch keys on menuItem.type, not position, so reordering the menu items does not
        // change which action runs.
        switch (menuItem.type) {
            case 1:
                activity.showDialog("确定取消投保？", "取消投保后该订单将被删除！", "确认", new CarInsuranceOrderInfoCancelConfirmListener(this), "取消", new CarInsuranceOrderInfoCancelDismissListener(this), false);
                break;
            case 4:
                activity.showDialog("确定删除订单？", "删除后将无法找回该订单！", "确认", new CarInsuranceOrderInfoDeleteConfirmListener(this), "取消", new CarInsuranceOrderInfoDeleteDismissListener(this), false);
                break;
            case 3:
                // 拨打报案号码
                if (TextUtils.isEmpty(activity.orderNumber)) {
                    // TextUtils.isEmpty treats null and "" alike, so either one shows a toast
                    // instead of dialing.
                    activity.showToast("报案号码为空");
                } else {
                    AppSessionUtils.dialPhone(activity, activity.orderNumber);
                }
                break;
            case 2:
                // 拨打客服电话
                AppSessionUtils.dialPhone(activity, activity.servicePhone);
                break;
        }
    }
}
