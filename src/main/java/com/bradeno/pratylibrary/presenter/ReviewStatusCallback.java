/*
 * Turns a status string from a PartyAvatarPresenter request into per-tag maps for a SettingsView.
 * The data field is parsed as JSON. Each tag from AppConfig, role options for enterprises and
 * trade types otherwise, is looked up for its status and a matching reason field. The view gets
 * both maps plus a flag that is true only if every status is the approved literal.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.DataStringResponse;
import com.bradeno.pratylibrary.iview.SettingsView;
import com.bradeno.pratylibrary.utils.PartyHelper;

import java.util.HashMap;

import org.json.JSONObject;

class ReviewStatusCallback implements HttpRequester.Callback2 {
    final PartyAvatarPresenter owner;
    /** 外部类回调接口 */
    final SettingsView view;

    ReviewStatusCallback(PartyAvatarPresenter owner, SettingsView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onResult(boolean success, int errorCode, int retry, final String reason, final BaseResponse baseResponse) {
        // Hidden before either branch, so the progress ends on both outcomes.
        view.hideProgress(23);
        if (success) {// 获取状态列表成功
            DataStringResponse response = (DataStringResponse) baseResponse;
            HashMap<String, String> statusList = new HashMap<>();
            HashMap<String, String> reasonList = new HashMap<>();
            boolean canUpdate;
            String[] tags;
            if (PartyHelper.isEnterprise()) {
                tags = AppConfig.roleOptions;
            } else {
                tags = AppConfig.tradeTypes;
            }
            JSONObject object = JsonUtil.toJsonObject(response.getData());// 将data转换成JSONObject
            // Starts true, so an empty tag array yields true. Any one status that is not approved,
            // null included, turns it false for the rest of the loop.
            canUpdate = true;
            for (String tag : tags) {
                String status = JsonUtil.getString(object, tag);// 获取单个认证的状态
                if (!"已审核".equals(status)) {// 任一认证未审核则为false
                    canUpdate = false;
                }
                // Stored even when the status is missing, so every tag gets an entry in both maps.
                statusList.put(tag, status);
                // The reason key is the tag with every "rz" replaced by "thyy", for example
                // "abcrz" becomes "abcthyy".
                String m = JsonUtil.getString(object, tag.replace("rz", "thyy"));// 获取每个分类对应的thyy字段
                reasonList.put(tag, m);
            }
            view.showSettings(canUpdate, statusList, reasonList);
        } else {
            view.showToast(reason);
        }
    }
}
