/*
 * Dispatches the order detail's popup menu choices by item type. Type 1 asks to confirm cancelling
 * the insurance, type 2 dials a fixed service number, and type 3 asks to confirm deleting the
 * record; any other type does nothing.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.lujinginsurance.ui.view.popupmenu.PopupMenu;

/**
 * 菜单点击监听器
 */
class OrderDetailPopupMenuListener implements PopupMenu.OnPopupMenuItemClickListener {
    final GoodsInsuranceOrderDetailActivity activity;//宿主

    OrderDetailPopupMenuListener(GoodsInsuranceOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(View anchorView, PopupMenu.PopupMenuItem item, int position) {
        switch (item.type) {
            case 1:
                // The confirm and dismiss listeners receive this listener, so they reach the
                // activity and its orderId through it.
                activity.showConfirmDialog("确定注销本次投保？",
                        "注销后本次投保将失效！", "确定注销", new OrderDetailCancelConfirmListener(this),
                        "再想想", new OrderDetailCancelDismissListener(this), false);
                break;
            case 2:
                AppSessionUtils.dialPhone(activity, "400-1234567");
                break;
            case 3:
                // Confirming here calls requestRefund through OrderDetailDeleteConfirmListener.
                activity.showConfirmDialog("确定取消投保？",
                        "取消后将无法找回本次投保记录！", "确定", new OrderDetailDeleteConfirmListener(this),
                        "再想想", new OrderDetailDeleteDismissListener(this), false);
                break;
        }
    }
}
