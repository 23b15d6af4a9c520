/*
 * Receives recognizer events for VoiceRecognizerHelper and drives its dialog views. Volume picks a
 * microphone image, and end of speech or an error switches to the error layout. Each result is
 * split into a start and a destination at the first of 到, 去 or 往 that divides it. Both halves are
 * mapped through KeywordMatcher with the owner's location keys, then turned into Regions and sent
 * as a route message, or reported as not found.
 */
package tf56.tradedriver.helper;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.bradeno.baselib.utils.KeywordMatcher;
import com.bradeno.baselib.utils.RecognizerResultParser;
import com.cyvedex.project.uc.R;

import java.io.UnsupportedEncodingException;

import tf56.tradedriver.model.Region;

class VoiceRecognizerCallback implements RecognizerListener {
    final VoiceRecognizerHelper owner;

    VoiceRecognizerCallback(VoiceRecognizerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onBeginOfSpeech() {
        // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
    }

    @Override
    public void onEndOfSpeech() {
        owner.searchLayout.setVisibility(View.GONE);
        owner.errorLayout.setVisibility(View.VISIBLE);
    }

    // 听写结果回调接口 (结果参数app端可能用到)
    // isLast 是否是最后一个结果
    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        if (isLast == true) {
            // The final result closes the dialog one second later through the shared dismissTask,
            // whatever the text turns out to be.
            owner.uiHandler.postDelayed(owner.dismissTask, 1000L);
        }

        String text = RecognizerResultParser.parseResult(results.getResultString());

        if (!"".equals(text)) {
            // Single-character results are ignored.
            if (!"".equals(text) && text.length() < 2) {
                return;
            }
            try {
                String fromArea = "";
                // Example: "上海到北京" gives fromArea "上海" and destination "北京". Only the first two
                // pieces are used. With no separator, the whole text is the destination and
                // fromArea stays empty, which parseArea resolves to the current area. A trailing
                // separator, as in "北京到", yields one piece and falls through.
                if (text.split("到").length > 1) {
                    fromArea = text.split("到")[0];
                    text = text.split("到")[1];
                } else if (text.split("去").length > 1) {
                    fromArea = text.split("去")[0];
                    text = text.split("去")[1];
                } else if (text.split("往").length > 1) {
                    fromArea = text.split("往")[0];
                    text = text.split("往")[1];
                }
                KeywordMatcher addressConverter = new KeywordMatcher();
                try {
                    addressConverter.setKeywords(owner.locationKeys);
                    fromArea = addressConverter.match(fromArea);
                    text = addressConverter.match(text);
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                    owner.showToast("很抱歉没有查找到你所说的目的地，请用普通话重新说一遍！");
                }
                // An empty match means the destination was not recognised. The handler gets
                // what=1, the same code the dismiss task sends.
                if ("".equals(text)) {
                    owner.showToast("很抱歉没有查找到你所说的目的地，请用普通话重新说一遍！");
                    Message message = Message.obtain();
                    message.what = 1;
                    owner.handler.sendMessage(message);
                } else {
                    Region fromRegion = owner.parseArea(fromArea);
                    Region toRegion = owner.parseArea(text);
                    owner.sendRouteMessage(fromRegion, toRegion);
                }
            } catch (Exception e) {
                e.printStackTrace();
                owner.showToast("请用普通话重新说一遍！");
            }
        }
    }

    // 会话发生错误回调接口
    @Override
    public void onError(SpeechError error) {
        if (error != null) {
            // Errors without a description leave the dialog as it is.
            if (!TextUtils.isEmpty(error.getErrorDescription())) {
                owner.messageText.setText(error.getErrorDescription());
                owner.errorImage.setImageResource(R.drawable.ic_voice_error);
                owner.progressBar.setVisibility(View.GONE);
                owner.searchLayout.setVisibility(View.GONE);
                owner.errorLayout.setVisibility(View.VISIBLE);
                owner.uiHandler.postDelayed(owner.dismissTask, 1000L);
            }
        }
    }

    // 会话事件回调接口
    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

    }

    // 音量值0~30
    @Override
    public void onVolumeChanged(int volume) {
        // Example mapping: 0-2 shows ic_voice2, 3 shows ic_voice3, 4-5 ic_voice4, 6-9 ic_voice5,
        // and 10 or more ic_voice1.
        if (volume < 3) {
            owner.voiceImage.setImageResource(R.drawable.ic_voice2);
        } else if (volume < 4) {
            owner.voiceImage.setImageResource(R.drawable.ic_voice3);
        } else if (volume < 6) {
            owner.voiceImage.setImageResource(R.drawable.ic_voice4);
        } else if (volume < 10) {
            owner.voiceImage.setImageResource(R.drawable.ic_voice5);
        } else {
            owner.voiceImage.setImageResource(R.drawable.ic_voice1);
        }
    }
}
