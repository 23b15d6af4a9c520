/*
 * Result handler for a header-list request in the message fragment. Each outcome first decides
 * whether to fetch messages. On the first result in the fragment's life, success scrolls to top
 * for types "", "3" or "5" and otherwise requests messages, while failure always scrolls. Later
 * results request messages unless a refresh is running or the type is one of those three. Success
 * then rebuilds the header items from the JSON "data" array.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.logic.common.ResultHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class MessageListCallback extends ResultHandler {
    final SquareMessageFragment fragment;
    final String type;
    final ResultHandler callback;

    MessageListCallback(SquareMessageFragment fragment, Object tag, String type, ResultHandler callback) {
        super(tag);
        this.fragment = fragment;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object baseEntity) {
        if (fragment.isAdded()) {
            // isFirstLoad is cleared here, so only the first result ever takes this branch.
            if (((SquareMessageFragment) fragment).isFirstLoad) {
                ((SquareMessageFragment) fragment).isFirstLoad = false;
                if ("".equals(type) || "3".equals(type) || "5".equals(type)) {
                    fragment.postScrollToTop();
                } else {
                    fragment.requestMessages(callback);
                }
            } else {
                if (fragment.isRefreshing || "".equals(type) || "3".equals(type) || "5".equals(type)) {

                } else {
                    fragment.requestMessages(callback);
                }
            }
            // Headers are cleared even when the body is empty or holds no data entries, so stale
            // headers disappear.
            fragment.clearHeaderViews();
            String resultStr = (String) baseEntity;

            if (!TextUtils.isEmpty(resultStr)) {
                JSONObject resultObj = JsonUtil.parseObject(resultStr);
                JSONArray entityArr = JsonUtil.getJsonArray(resultObj, "data");
                if (entityArr != null && entityArr.length() != 0) {
                    for (int i = 0; i < entityArr.length(); i++) {
                        // Example: data [{introduce:"a",dynamicsid:"7"},{introduce:""}] adds one
                        // header at index 0. The index is the array position, so skipped entries
                        // leave gaps in it.
                        JSONObject obj = entityArr.optJSONObject(i);
                        String introduce = obj.optString("introduce", "");
                        String dynamicsid = obj.optString("dynamicsid", "");
                        if (!TextUtils.isEmpty(introduce)) {
                            fragment.addHeaderItem(i, introduce, dynamicsid);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // Unlike onSuccess, this also checks getActivity(). On the first load the scroll to top
        // happens whatever the type.
        if (fragment.getActivity() != null && fragment.isAdded()) {

            if (((SquareMessageFragment) fragment).isFirstLoad) {
                ((SquareMessageFragment) fragment).isFirstLoad = false;
                fragment.postScrollToTop();
            } else {
                if (fragment.isRefreshing || "".equals(type) || "3".equals(type) || "5".equals(type)) {

                } else {
                    fragment.requestMessages(callback);
                }
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                fragment.showToast(errorMsg);
            }
        }
    }
}
