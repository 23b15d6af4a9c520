/*
 * Plays text as speech and turns spoken input into origin and destination areas using the iFlytek
 * speech SDK, and all callers share one instance and its state. textToVoicePlay builds a fresh
 * synthesizer on each call and speaks the text. It attaches synthesizerListener only when a
 * TextToVoiceCallback is given. startVoiceFindGoods stores the activity, fallback address and
 * callback, loads the keyword and address string arrays, starts a recognizer and, once listening
 * begins, shows the listening dialog. getAreaInfo resolves a colon-separated place keyword against
 * comma-separated address entries, callBackSearchGoods passes areas to the caller, and recycle
 * destroys both SDK objects.
 */
package com.bradeno.ljspeech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VoiceHelper {

    private VoiceHelper() {

    }

    public static VoiceHelper getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        /**
         * Created when the holder class is first initialized, on the first getInstance call, and
         * the JVM runs that initialization once.
         */
        private static VoiceHelper instance = new VoiceHelper();
    }

    //猜你想搜的关键字数组
    List<String> keyWordList = new ArrayList<>();
    /**
     * getAreaInfo returns this object as is for an empty keyword. startVoiceFindGoods never leaves
     * it null, but it is null before the first such call.
     */
    private AreaInfo defaultCurAddress;
    Dialog voiceDialog;
    LinearLayout llSearch, llError;
    ImageView ivVoiceImg, ivErrorImg;
    ProgressBar pbVoice;
    TextView tvMessage, vErrorTips2;
    Activity context;
    /**
     * Each entry is split on commas into province, city and an optional district.
     * startVoiceFindGoods replaces this array with the address_array resource on every call.
     */
    private String[] locationArray = new String[3167];
    private SpeechSynthesizer speechSynthesizer;//语言合成对象
    private SpeechRecognizer speechRecognizer;//语言识别对象
    /**
     * 语音合成听说回调
     */
    private SynthesizerListener synthesizerListener = new SynthesizerListenerImpl(this);

    /**
     * 语音识别说话回调
     */
    private RecognizerListener recognizerListener = new VoiceRecognizerListener(this);

    /**
     * 识别器初始化监听
     **/
    private InitListener mInitListener = new SpeechInitListener(this);

    /****************************************** 语音播放 ******************************************/
    public void textToVoicePlay(Context context, String text) {
        textToVoicePlay(context, text, null);
    }

    /**
     * Registers the app id and then replaces speechSynthesizer with a new instance on every call,
     * so recycle can destroy only the latest one.
     */
    public void textToVoicePlay(Context context, String text, TextToVoiceCallback mITextToVoiceCallback) {
        // 设置应用appid
        SpeechUtility.createUtility(context, SpeechConstant.APPID + "=" + context.getString(R.string.SPHCJBXX001));

        // 1.创建SpeechSynthesizer对象
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(context, null);
        // 2.合成参数设置
        speechSynthesizer.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan"); // 设置发音人
        speechSynthesizer.setParameter(SpeechConstant.SPEED, "50");// 设置语速
        speechSynthesizer.setParameter(SpeechConstant.VOLUME, "50");// 设置音量
        speechSynthesizer.setParameter(SpeechConstant.PITCH, "50"); //设置音调

        // 3.开始合成
        if (mITextToVoiceCallback != null) {
            // Stored only when non-null. A later call without a callback leaves the earlier one in
            // the field, but that call speaks with no listener attached.
            this.mITextToVoiceCallback = mITextToVoiceCallback;
            speechSynthesizer.startSpeaking(text, synthesizerListener);
        } else {
            speechSynthesizer.startSpeaking(text, null);
        }
    }

    /**
     * The fields keep their references after destroy. textToVoicePlay and startVoiceFindGoods each
     * create new objects, so either can run again afterwards.
     */
    public void recycle() {
        if (speechSynthesizer != null)
            speechSynthesizer.destroy();
        if (speechRecognizer != null)
            speechRecognizer.destroy();
    }

    /******************* 语音搜索货源 *******************/
    public interface VoiceFindGoodsCallback {
        void onGoodsSearch(AreaInfo headAreaInfo, AreaInfo tailAreaInfo);

        void onError(String message);
    }

    VoiceFindGoodsCallback mIVoiceFindGoodsCallback;

    TextToVoiceCallback mITextToVoiceCallback;

    /**
     * Must run before getAreaInfo or showVoiceDialog, because it sets the activity, fallback
     * address and address array they read. The dialog appears only if listening started and the
     * activity is not finishing.
     */
    public void startVoiceFindGoods(Activity context, AreaInfo defaultCurAddress, VoiceFindGoodsCallback mIVoiceFindGoodsCallback) {
        this.context = context;
        if (defaultCurAddress != null) {
            this.defaultCurAddress = defaultCurAddress;
        } else {
            // An empty AreaInfo replaces a null address, so after this call getAreaInfo does not
            // return null for an empty keyword.
            this.defaultCurAddress = new AreaInfo();
        }
        // A null callback keeps the one from an earlier call rather than clearing it.
        if (mIVoiceFindGoodsCallback != null)
            this.mIVoiceFindGoodsCallback = mIVoiceFindGoodsCallback;
        // 设置应用appid
        SpeechUtility.createUtility(context, SpeechConstant.APPID + "=" + context.getString(R.string.SPHCJBXX001));


        speechRecognizer = SpeechRecognizer.createRecognizer(context, mInitListener);
        //2.设置听写参数
        speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn"); //设置中文
        speechRecognizer.setParameter(SpeechConstant.ACCENT, "mandarin"); //设置普通话
        speechRecognizer.setParameter(SpeechConstant.VAD_BOS, "4000");  //多少毫秒内未连续说话即结束说
        speechRecognizer.setParameter(SpeechConstant.VAD_EOS, "1000");  //多少毫秒后结束说话
        speechRecognizer.setParameter(SpeechConstant.ASR_PTT, "1");
        //初始化关键信息词组
        if (keyWordList == null || keyWordList.isEmpty())
            keyWordList = Arrays.asList(context.getResources().getStringArray(R.array.key_word));
        //初始化地址数据
        locationArray = context.getResources().getStringArray(R.array.address_array);

        //3.开始听写
        SpeechUtility.getUtility().checkServiceInstalled();
        // Zero means listening started. Any other value is an SDK error code, and it is appended
        // to the onError message.
        int code = speechRecognizer.startListening(recognizerListener);
        if (code != 0) {
            if (this.mIVoiceFindGoodsCallback != null)
                this.mIVoiceFindGoodsCallback.onError("语音听写失败,错误码：" + code);
        } else if (context != null && !context.isFinishing()) {
            // The dialog touches views, so it is posted to the UI thread. The isFinishing check
            // keeps it from showing over an activity that is closing.
            context.runOnUiThread(new ShowVoiceDialogTask(this));
        }
    }

    @Deprecated
    private void searchVoice() {
        // Switches the dialog back to the searching panel and listens again. It does nothing until
        // showVoiceDialog has bound the panels and a recognizer exists.
        if (null != llSearch && null != llError && null != speechRecognizer) {
            llSearch.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            speechRecognizer.startListening(recognizerListener);
        }
    }

    @Deprecated
    private void destroyVoice() {
        if (null != llSearch && null != llError && null != speechRecognizer) {
            voiceDialog.dismiss();
            speechRecognizer.stopListening();
            speechRecognizer.cancel();
            speechRecognizer.destroy();
        }
    }

    /**
     * Must run on the UI thread with a live activity in context. Each call builds a new dialog and
     * rebinds every view field, so later view updates reach only the newest dialog.
     */
    final void showVoiceDialog() {
        AppUtil.vibrate(context, 100L);//震动100ms
        voiceDialog = new Dialog(context, R.style.voice_dialog_style);
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.layout_voice_dialog, null);
        voiceDialog.setContentView(dialogLayout);

        llSearch = (LinearLayout) dialogLayout.findViewById(R.id.llSearch);
        llError = (LinearLayout) dialogLayout.findViewById(R.id.llError);
        ivVoiceImg = (ImageView) dialogLayout.findViewById(R.id.ivVoiceImg);
        ivErrorImg = (ImageView) dialogLayout.findViewById(R.id.ivErrorImg);
        pbVoice = (ProgressBar) dialogLayout.findViewById(R.id.pbVoice);
        tvMessage = (TextView) dialogLayout.findViewById(R.id.tvMessage);
        vErrorTips2 = (TextView) dialogLayout.findViewById(R.id.vErrorTips2);

        llError.setVisibility(View.GONE);

        Window dialogWindow = voiceDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        context.getWindowManager().getDefaultDisplay();

        //设置对话框宽高
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // A fixed 243 dp square, converted to pixels for the current screen density.
        params.width  = DensityUtils.dip2px(context, 243f);
        params.height = DensityUtils.dip2px(context, 243f);
        dialogWindow.setAttributes(params);

        voiceDialog.show();
    }

    /**
     * 根据 关键字获取城市
     */
    final AreaInfo getAreaInfo(String nlpKeyWord) {
        // Starts empty and is returned with no fields set when no entry matches. The keyword must
        // not be null, because a null passes the empty check and reaches split.
        AreaInfo areaInfo = new AreaInfo();
        //语义失败
        if ("".equals(nlpKeyWord)) {
            areaInfo = defaultCurAddress;
        } else if (nlpKeyWord.split(":").length > 2) {//关键字含三级地点
            // For a keyword a:b:c, this first gathers every entry containing c, then keeps the
            // entries that also contain b.
            List<String> cityList = new ArrayList<>();
            for (int i = 0; i < locationArray.length; i++) {
                if (locationArray[i].contains(nlpKeyWord.split(":")[2])) {
                    cityList.add(locationArray[i]);
                }
            }
            // There is no break here, so when several gathered entries contain b, the last one in
            // array order decides the result. A two-field entry sets only the city and the
            // province.
            for (int j = 0; j < cityList.size(); j++) {
                if (cityList.get(j).contains(nlpKeyWord.split(":")[1])) {
                    if (cityList.get(j).split(",").length > 2)
                        areaInfo.setDistrict(cityList.get(j).split(",")[2]);
                    areaInfo.setCity(cityList.get(j).split(",")[1]);
                    areaInfo.setProvince(cityList.get(j).split(",")[0]);
                }
            }

        } else if (nlpKeyWord.split(":").length > 1) {//关键字含两级地点
            // For a keyword a:b, the loop stops at the first entry containing b that passes one of
            // the checks below. Entries that contain b but fail both checks are skipped.
            for (int i = 0; i < locationArray.length; i++) {
                if (locationArray[i].contains(nlpKeyWord.split(":")[1])) {
                    if (locationArray[i].split(",").length > 2) {//表明这个地点具体到区
                        // For example, keyword X:Y and entry P,CX,Y give district Y, city CX and
                        // province P.
                        if (locationArray[i].split(",")[1].contains(nlpKeyWord.split(":")[0])) {//区和市都匹配
                            areaInfo.setDistrict(locationArray[i].split(",")[2]);
                            areaInfo.setCity(locationArray[i].split(",")[1]);
                            areaInfo.setProvince(locationArray[i].split(",")[0]);
                            break;
                        } else if (locationArray[i].split(",")[1].contains(nlpKeyWord.split(":")[1])) {//大城市相同
                            areaInfo.setCity(locationArray[i].split(",")[1]);
                            areaInfo.setProvince(locationArray[i].split(",")[0]);
                            break;
                        }
                    } else {
                        if (locationArray[i].split(",")[1].contains(nlpKeyWord.split(":")[1])) {//大城市相同
                            areaInfo.setCity(locationArray[i].split(",")[1]);
                            areaInfo.setProvince(locationArray[i].split(",")[0]);
                            break;
                        }
                    }
                }
            }
        } else {//关键字只含一级地点
            // A keyword without colons takes the first entry containing it and fills as many
            // levels as that entry has.
            for (int i = 0; i < locationArray.length; i++) {
                if (locationArray[i].contains(nlpKeyWord.split(":")[0])) {
                    if (locationArray[i].split(",").length > 2) {//表明这个地点具体到区级城市
                        areaInfo.setDistrict(locationArray[i].split(",")[2]);
                        areaInfo.setCity(locationArray[i].split(",")[1]);
                    } else if (locationArray[i].split(",").length > 1) {//表明这个地点具体到市级城市
                        areaInfo.setCity(locationArray[i].split(",")[1]);
                    }
                    areaInfo.setProvince(locationArray[i].split(",")[0]);
                    break;
                }
            }
        }
        return areaInfo;
    }

    /**
     * The areas are dropped without notice when no search callback is set.
     */
    final void callBackSearchGoods(AreaInfo startArea, AreaInfo endArea) {
        if (mIVoiceFindGoodsCallback != null) {
            mIVoiceFindGoodsCallback.onGoodsSearch(startArea, endArea);
        }
    }

    public interface TextToVoiceCallback {
        void onError(String message);

        void onCompleted();

    }
}
