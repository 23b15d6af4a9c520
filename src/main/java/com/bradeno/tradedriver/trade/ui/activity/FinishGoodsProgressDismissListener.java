/*
 * Closes the unload-complete screen's progress dialog through dismissProgressDialog when the
 * loading dialog reports that it was cancelled.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.view.LoadingDialogHelper;

class FinishGoodsProgressDismissListener implements LoadingDialogHelper.LoadingCancelCallback {
    
    
    final FinishGoodsActivity activity;
    
    FinishGoodsProgressDismissListener(FinishGoodsActivity activity) {
        
        
        this.activity = activity;
    }
    
    
    @Override
    public void onCancelled() {
        activity.dismissProgressDialog();
    }
    
}
