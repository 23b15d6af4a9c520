/*
 * Fills the evaluation details screen from an async reply: new WaybillComment entries are added to
 * activity.evaluateDetails, then each entry in that list is written into rating, comment and time
 * views. An entry whose frompartyid equals activity.fromPartyId goes to the owner views, any other
 * to the my views. Because entries are written in list order, a later entry overwrites an earlier
 * one in the same views.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.EvaluateDetailsActivityInfo;
import com.bradeno.tradedriver.trade.model.entity.WaybillComment;

class EvaluateDetailsCallback extends ResultHandler {
    
    final EvaluateDetailsActivity activity;
    
    EvaluateDetailsCallback(EvaluateDetailsActivity activity, Object establisher) {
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
        
        if (data != null) {
            EvaluateDetailsActivityInfo evaluate = (EvaluateDetailsActivityInfo) data;
            
            // Declared outside the loop, so an entry with no update date shows the time of the
            // entry before it, or an empty string for the first entry.
            String dataTime = "";//评价时间
            
            if (evaluate != null && evaluate.getData() != null) {//list有数据
                activity.evaluateDetails.addAll(evaluate.getData());
            }
            
            // The loop covers the whole list, including entries kept from earlier replies, not
            // only the ones just added.
            for (int i = 0; i < activity.evaluateDetails.size(); i++) {
                
                WaybillComment info = (WaybillComment) activity.evaluateDetails.get(i);
                
                if (info.getUpdatedate() != null) {
                    // The update date's millisecond time goes through AppUtil.parseTime and
                    // toMillis, then is formatted with two spaces between the date and the time.
                    long mills = AppUtil.toMillis(AppUtil.parseTime(info.getUpdatedate().getTime()));
                    dataTime = TimeFormatter.format(mills, "yyyy-MM-dd  HH:mm");
                }
                
                Float num = null;
                String score = info.getScore();
                // An empty score leaves num null, and the matching rating bar then keeps whatever
                // rating it already had.
                if (!TextUtils.isEmpty(score)) {
                    num = AppUtil.toFloat(score);
                }
                if (activity.fromPartyId.equals(info.getFrompartyid())) {
                    if (num != null)
                        activity.ownerRatingBar.setRating(num);
                    activity.ownerCommentView.setText(info.getComment());
                    // 评论内容时间
                    activity.ownerDataView.setVisibility(View.VISIBLE);
                    activity.ownerDataView.setText(dataTime);
                    
                } else {
                    if (num != null)
                        activity.myRatingBar.setRating(num);
                    activity.myCommentView.setText(info.getComment());
                    // 评论内容时间
                    activity.myDataView.setVisibility(View.VISIBLE);
                    activity.myDataView.setText(dataTime);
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
        // Only a non-empty message is shown; the views keep their current content after a failure.
        if (!TextUtils.isEmpty(errorMsg)) {
            activity.showToast(errorMsg);
        }
        
    }
    
}
