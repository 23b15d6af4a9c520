/*
 * Turns network outcomes into android Messages posted to the fragment's handler, so the handler
 * alone decides how the list reacts.
 */
package com.bradeno.tradedriver.contact.ui.fragment;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.square.entity.BaseResult;

import okhttp3.Headers;

//处理结果，4097为关注列表请求，4099为请求失败
class FocusResultCallback implements SimpleResponseListener<BaseResult> {
    final FriendDetailFragment fragment;

    FocusResultCallback(FriendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int reqCode, int code, BaseResult response, Headers headers) {

        android.os.Message message = android.os.Message.obtain();

        // A success for any other request code sends nothing, and the obtained message is dropped.
        if (reqCode == 4097) {
            String focusData = response.getData();

            LogUtil.log("result","type="+ fragment.pageType +"focusData="+focusData);


            // The raw data string travels unparsed as message.obj, and the handler does the
            // parsing.
            message.obj = focusData;
            message.what = 4097;
            fragment.handler.sendMessage(message);
        }
    }

    @Override
    public void onError(int reqCode, int code, String description) {

        // Server errors and transport failures both send what 4099 with no details, so the handler
        // cannot tell them apart.
        android.os.Message message = android.os.Message.obtain();
        message.what = 4099;
        fragment.handler.sendMessage(message);
    }

    @Override
    public void onFailure(int reqCode, Exception e) {
        android.os.Message message = android.os.Message.obtain();
        message.what = 4099;
        fragment.handler.sendMessage(message);
    }
}
