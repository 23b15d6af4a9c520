/*
 * Fills GoodsDetailActivity's guarantee text from a GuaranteeListInfo reply. A single entry shows
 * the fee tip if it is free, or else its compensate text in end form. Two or more entries
 * concatenate the compensate text of each non-free entry, and null or empty data shows the fee
 * tip. Success then sets the activity as fangxinLayout's click handler, while failure shows the
 * tip and removes it; both log VALUES_1_TO_4[3].
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.text.SpannableStringBuilder;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.trade.model.entity.GuaranteeEntity;
import com.bradeno.tradedriver.trade.model.entity.GuaranteeListInfo;
import com.bradeno.tradedriver.trade.utils.IntentKeys;

import java.util.List;

class GuaranteeDetailCallback extends ResultHandler {
    final GoodsDetailActivity activity;

    GuaranteeDetailCallback(GoodsDetailActivity activity, Object info) {
        super(info);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be a non-null GuaranteeListInfo, because getData is called on it
        // without a check.
        GuaranteeListInfo info = (GuaranteeListInfo) response;
        List<GuaranteeEntity> list = info.getData();
        if (list != null) {

            int len = list.size();
            if (len == 1) {
                if (activity.isGuaranteeFree(list.get(0))) {
                    activity.showOnlineFeeTip();
                } else {
                    activity.tradeGoodsText.setText(activity.buildCompensateText(list.get(0), true));
                }
            } else if (len >= 2) {
                SpannableStringBuilder moneyBuilder = new SpannableStringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    if (!activity.isGuaranteeFree(list.get(i))) {
                        // 最后一项使用结尾格式
                        SpannableStringBuilder builder;
                        // Only the last list position gets the end form. For example, with three
                        // entries where the third is free, the second uses the middle form and no
                        // appended text uses the end form.
                        if (i != list.size() - 1) {
                            builder = activity.buildCompensateText(list.get(i), false);
                        } else {
                            builder = activity.buildCompensateText(list.get(i), true);
                        }
                        // A null builder from buildCompensateText is skipped rather than appended.
                        if (builder != null) {
                            moneyBuilder.append(builder);
                        }
                    }
                }
                activity.tradeGoodsText.setText(moneyBuilder);
            } else {
                activity.showOnlineFeeTip();
            }
        } else {
            activity.showOnlineFeeTip();
        }
        activity.fangxinLayout.setOnClickListener(this.activity);
        StatUtils.logEventValue("trade_goods_detail", IntentKeys.VALUES_1_TO_4[3]);
    }

    @Override
    public void onFailure(int code, String reason) {
        StatUtils.logEventValue("trade_goods_detail", IntentKeys.VALUES_1_TO_4[3]);
        activity.showOnlineFeeTip();
        activity.fangxinLayout.setOnClickListener(null);
    }
}
