/*
 * Turns named actions sent through the plugin bridge into EtcInterfaceActivity screens. doAction
 * first resolves an Activity from the ContextWrapper: the view's context, the fragment's activity
 * or the activity itself. Then, only for packageName "GarvimexSdk", it picks a start method by
 * handler name, after checking the Bundle keys that handler needs, and passes requestCode on.
 */
package com.bradeno.tradedriver.common.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.etc.EtcInterfaceActivity;
import com.bradeno.interf.ContextWrapper;
import com.bradeno.interf.Interface;

/**
 * Bridge service that PlugHostImpl registers under serviceName "GarvimexSdk"; it maps handler names
 * to EtcInterfaceActivity screens.
 */
public class GarvimexSdkService implements Interface {
    /**
     * Also reached through the "init" handler in doAction, with the resolved Activity as the
     * context.
     */
    public static void launch(Context context) {
        EtcInterfaceActivity.init(context);
    }

    /**
     * Does nothing when no live Activity can be resolved, when packageName is not "GarvimexSdk", or
     * when the handler name is unknown; the caller gets no error in those cases.
     */
    @Override
    public void doAction(String packageName, String handler, ContextWrapper contextWrapper, int requestCode, Bundle args) {
        LogUtil.log("GarvimexSdkApi", "service:" + packageName + "\taction:" + handler);
        Activity activity = null;
        // A context type other than these three leaves activity null, so the whole call does
        // nothing.
        switch (contextWrapper.getContextType()) {
            case TYPE_VIEW:
                // The cast requires the view's context to be an Activity itself; any other Context
                // throws ClassCastException here.
                activity = (Activity) contextWrapper.getView().getContext();
                break;
            case TYPE_FRAGMENT:
                activity=contextWrapper.getFragment().getActivity();
                break;
            case TYPE_ACTIVITY:
                activity = contextWrapper.getActivity();
                break;
        }

        if (activity != null && !activity.isFinishing()) {
            if (TextUtils.equals("GarvimexSdk", packageName)) {
                if (TextUtils.equals("recharge", handler)) {//充值
                    // All six keys must be present. If even one is missing, for example
                    // etcOrderSign, the call returns without starting a screen and without telling
                    // the caller.
                    if (!args.containsKey("etcOrderNo")
                            || !args.containsKey("etcOrderAmount")
                            || !args.containsKey("etcCardNo")
                            || !args.containsKey("etcCarPlateNumber")
                            || !args.containsKey("etcOrderSign")
                            || !args.containsKey("etcOrderCallbackUrl")) {
                        return;
                    }
                    EtcInterfaceActivity.startRecharge(activity, requestCode, args);
                } else if (TextUtils.equals("openCard", handler)) {
                    // openCard and etcTransfer receive the whole Bundle with no key check.
                    EtcInterfaceActivity.startOpenCard(activity, requestCode, args);
                } else if (TextUtils.equals("etcTransfer", handler)) {//弹出ETC转账界面
                    EtcInterfaceActivity.startEtcTransfer(activity, requestCode, args);
                } else if (TextUtils.equals("cardInfo", handler)) {
                    // Only the cardNo string is passed on, not the Bundle.
                    if (!args.containsKey("cardNo")) {
                        return;
                    }
                    EtcInterfaceActivity.startCardInfo(activity, requestCode, args.getString("cardNo"));
                } else if (TextUtils.equals("init", handler)) {
                    launch(activity);
                } else if(TextUtils.equals("readCard",handler)){
                    EtcInterfaceActivity.startReadCard(activity,requestCode);
                }else if (TextUtils.equals("myOrder",handler)){
                    EtcInterfaceActivity.startMyOrder(activity,requestCode);
                }else if (TextUtils.equals("consumedDetail",handler)) {
                    // Both keys are required. Note the argument order below: the plate number goes
                    // before the card number.
                    if(!args.containsKey("etcCardNo")||!args.containsKey("carPlateNo")){
                        return;
                    }
                    String etcCardNo = args.getString("etcCardNo");
                    String carPlate=args.getString("carPlateNo");
                    EtcInterfaceActivity.startConsumedDetail(activity,requestCode,carPlate,etcCardNo);
                }
            }
        }
    }
}
