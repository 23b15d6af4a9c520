/*
 * Confirmation step of the affiliate delete flow: it reaches the activity through two parent links
 * and asks it to delete the affiliate record.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

class AffiliateProveDeleteConfirmListener implements View.OnClickListener {
    final AffiliateProveDeleteClickListener parent;

    AffiliateProveDeleteConfirmListener(AffiliateProveDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.parent.activity.deleteAffiliateRecord();
    }
}
