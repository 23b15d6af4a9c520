package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.WaybillDetailEntity;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;

class FinishGoodsDetailCallback extends ResultHandler {
    
    final FinishGoodsActivity activity;
    
    FinishGoodsDetailCallback(FinishGoodsActivity activity, Object establisher) {
        super(establisher);
        this.activity = activity;
    }
    
    /**
     * 异步获取成功后的调用方法：更新UI
     * 
     * @param data
     *            返回对象
     */
    @Override
    public void onSuccess(Object data) {
        // The dialog closes before the null check, so an empty reply still clears it.
        // showWaybillDetail runs only for non-null data.
        activity.dismissProgressDialog();
        
        if (data != null) {
            WaybillDetailEntity info = (WaybillDetailEntity) data;
            activity.showWaybillDetail(info);
        }
    }
    
    
    /**
     * 异步调用时失败的方法
     * 
     * @param errorCode
     *            错误代码
     * @param errorMsg
     *            错误消息
     */
    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.dismissProgressDialog();
        // A failure shows its message only when it is non-empty. The screen stays as it is.
        if (TextFormatUtil.isNotEmpty(errorMsg)) {
            activity.showToast(errorMsg);
        }
    }
    
}
