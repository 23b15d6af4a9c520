/*
 * Singleton that starts one background task per coupon request, with all tasks sharing couponApi.
 * It also supplies isNumeric, which LoadCouponTotalTask uses before parsing counts.
 */
package com.bradeno.tradedriver.mine.business.manager;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.mine.business.api.CouponApi;
import com.bradeno.tradedriver.mine.business.impl.CouponServiceImpl;

import java.util.regex.Pattern;

/**
 * 
 * <pre>
 * 优惠券相关管理类
 * </pre>
 */

public class CouponManager {

    CouponApi couponApi = CouponServiceImpl.getInstance();

    public static CouponManager getInstance() {
        return CouponManagerHolder.instance;
    }

    private CouponManager() {
    }

    public void loadCoupon(ResultHandler resultHandler) {
        new LoadCouponTask(this, resultHandler);
    }

    public void loadCouponNum(ResultHandler resultHandler) {
        new LoadCouponNumTask(this, resultHandler);
    }
    /**
     * Makes two api calls inside one task and reports their sum.
     */
    public void loadCouponTotal(ResultHandler resultHandler) {
        new LoadCouponTotalTask(this, resultHandler);
    }

    private static class CouponManagerHolder {
        private static CouponManager instance = new CouponManager();
    }
    /**
     * 是否是数字
     * */
    public boolean isNumeric(String string) {
        // TextUtils.isEmpty covers both null and "", so neither reaches the pattern.
        if (TextUtils.isEmpty(string)){
            return false;
        }
        // matches() must cover the whole string, so "42" is true while "4a", "-4" and " 4" are
        // false. The length is unbounded.
        Pattern pattern = Pattern.compile("[0-9]*");
        java.util.regex.Matcher isNum = pattern.matcher(string);
        if(!isNum.matches() ){
            return false;
        }
        return true;
    }
}
