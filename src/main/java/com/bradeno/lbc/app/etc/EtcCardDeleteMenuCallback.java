/*
 * Popup menu callback that answers the delete menu item by showing a confirmation dialog.
 */
package com.bradeno.lbc.app.etc;

import com.bradeno.lbc.app.model.ShopInfo;
import com.bradeno.lbc.component.view.TypePopupWindow;

class EtcCardDeleteMenuCallback implements TypePopupWindow.PopupSelectListener {
    final EtcCardDetailDeleteClick owner;

    EtcCardDeleteMenuCallback(EtcCardDetailDeleteClick owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(ShopInfo shopInfo) {
        // The selected item is ignored because the menu has one entry. The dialog has no title and
        // asks to confirm deleting the card, and its cancel button gets a null listener.
        owner.activity.showConfirmDialog("", "确认删除此卡片？", "删除",
                new EtcCardDeleteConfirmClick(this), "取消", null);
    }
}
