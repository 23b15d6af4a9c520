/*
 * Hooks the host activity of the ETC apply pages provides; ApplyHistoryItemListener checks for
 * them with instanceof before calling openCard.
 */
package com.bradeno.lbc.app.etc.fragment;

import com.bradeno.lbc.app.etc.common.EtcUtils;

/**
 * 由承载ETC申请页面的Activity实现的回调
 */
public interface EtcApplyCallback {
    /**
     * @param cardEntity 默认信息
     */
    void openCard(EtcUtils.EtcOpenCardEntity cardEntity);
    
    void onAuthFailed();
    
    void onApplyHistoryShown();
}
