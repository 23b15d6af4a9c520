/*
 * Routes HTTP responses for the publish fragment by request code: topic queries go to parseTopics,
 * the sensitive-word check either starts photo compression or posts the matched words, and onError
 * posts a fixed network-error text under 8720. Results reach the UI through the fragment's handler
 * messages.
 */
package com.bradeno.square.ui.fragment;

import android.os.Message;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.square.entity.BaseResult;

import okhttp3.Headers;

class SquareResponseCallback implements SimpleResponseListener<BaseResult> {

    final SquarePublishFragment fragment;

    SquareResponseCallback(SquarePublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int requestCode, Exception e) {

    }

    @Override
    public void onSuccess(int requestCode, int httpStatusCode, BaseResult result, Headers headers) {
        // 8712 is the fragment's MSG_CHECK_TEXT; a passing result moves on to checkContent,
        // otherwise the server message is shown through 8713.
        if (requestCode == 8712) { // 判断敏感词
            if (result.getResult()) {
                fragment.checkContent();
            } else {
                Message msg = Message.obtain();
                msg.what = 8713;
                msg.obj = result.getMsg();
                fragment.handler.sendMessage(msg);
            }
        } else {
            if (result.getResult()) {
                if (requestCode == 4097) { // 发布动态
                    LogUtil.log("", "发布动态---------->" + result.getData());
                } else if (requestCode == 4098) { // 查询话题列表
                    LogUtil.log("", "查询话题列表--------->" + result.getData());
                    fragment.parseTopics(result.getData());
                } else if (requestCode == 8709) {
                    // count  0:不含敏感词   非0:敏感词
                    if ("0".equals(result.getCount())) {
                        // Posts 8707 to show the sending dialog and disable the button, then hands
                        // photo compression to a worker.
                        fragment.handler.sendEmptyMessage(8707);
                        fragment.savePhotosToFiles();
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 8710;
                        msg.obj = result.getData();
                        fragment.handler.sendMessage(msg);
                    }
                }
            } else {
                // A failed result for any of these codes closes the loading dialog and recomputes
                // the send button through 8706.
                fragment.handler.sendEmptyMessage(8706);
            }
        }
    }

    @Override
    public void onError(int requestCode, int httpStatusCode, String errorMsg) {
        Message msg = Message.obtain();
        msg.what = 8720;
        msg.obj = "网络异常";
        fragment.handler.sendMessage(msg);
    }


}
