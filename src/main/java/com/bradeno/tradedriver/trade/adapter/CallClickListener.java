/*
 * Handles taps on a goods row's call icon. Rapid repeat taps are dropped. If the user has no phone
 * number, the adapter's confirm callback runs instead of a call. Otherwise a statistics event is
 * logged and the row's PhoneBean goes to the adapter's phone callback.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

import tf56.tradedriver.test.R;

class CallClickListener implements View.OnClickListener {
    final GoodsListAdapter goodsAdapter;
    
    CallClickListener(GoodsListAdapter goodsAdapter) {
        this.goodsAdapter = goodsAdapter;
    }
    
    @Override
    public void onClick(View v) {
        if (AppUtil.isFastDoubleClick())
            return;
        // If no phone number is set but no confirm callback exists, the tap falls through to the
        // call path below.
        if (!TradeUtil.hasPhoneNumber() && goodsAdapter.authListener != null) {
            goodsAdapter.authListener.onConfirm();
            return;
        }
        StatService.onEvent(goodsAdapter.mContext, "goodsListCall", "货源列表拨打电话");
        // The bean is the tag that GoodsListAdapter stores on the icon under this same id when it
        // binds the row.
        PhoneBean bean = (PhoneBean)v.getTag(R.id.iv_call);

        if (goodsAdapter.callListener != null) {
            goodsAdapter.callListener.onPhoneSelected(bean);
        }
    }
}
