/*
 * Handles a delete click by opening a confirmation dialog through the edit listener's activity.
 * Only the dialog's delete button gets an action; the cancel button gets none.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

class AffiliateProveDeleteClickListener implements View.OnClickListener {
    final AffiliateProveEditClickListener parent;

    AffiliateProveDeleteClickListener(AffiliateProveEditClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.showConfirmDialog("您确定要删除挂靠证明吗？", null, "删除", new AffiliateProveDeleteConfirmListener(this),"取消", null, false);
    }
}
