/*
 * Puts a page of prize entries into activity.adapter and stops the refresh spinner; isRefresh,
 * fixed at construction, picks whether the entries replace or extend the list.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.FirstPagePrizeActivityInfo;
import com.bradeno.tradedriver.trade.model.entity.FirstPagePrizeInfo;

import java.util.List;

class FirstPagePrizeLoadCallback extends ResultHandler {
    
    final FirstPagePrizeActivity activity;
    
    final Boolean isRefresh;
    
    FirstPagePrizeLoadCallback(FirstPagePrizeActivity activity, Object establisher, Boolean isRefresh) {
        super(establisher);
        this.activity = activity;
        this.isRefresh = isRefresh;
    }
    
    /**
     * 异步获取成功后的调用方法：更新UI
     * 
     * @param data
     *            返回对象
     */
    @Override
    public void onSuccess(Object data) {
        // The spinner stops first, so it also stops when the reply holds no data.
        activity.refreshLayout.setRefreshing(false);
        FirstPagePrizeActivityInfo info = (FirstPagePrizeActivityInfo) data;
        
        List<FirstPagePrizeInfo> details = info != null ? info.getData() : null;
        
        if (info != null) {
            if (details != null) {// list有数据
                // isRefresh false replaces the list and true appends to it; a null info or a null
                // list leaves the adapter untouched.
                if (!isRefresh) {// 刷新
                    activity.adapter.replaceData(details);
                } else {// 加载更多
                    activity.adapter.appendData(details);
                }
            }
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
        activity.refreshLayout.setRefreshing(false);
        // index counts failures and the toast shows on the third, e.g. 0 to 1 to 2 stays silent,
        // then 3 toasts and resets to 0; success does not reset it here.
        activity.index += 1;
        if (activity.index >= 3) {
            activity.showToast("查找活动失败");
            activity.index = 0;
        }
        
    }
    
}
