/*
 * Listens to speech recognizer events and drives the voice dialog held by VoiceHelper: it shows
 * error and volume states as they arrive. It also turns each recognized phrase into origin and
 * destination AreaInfo objects. A phrase flows through the result parser, is split into start and
 * end on a direction word, matched against the helper's keyword list, and resolved by
 * helper.getAreaInfo. It is then split into province, city and district, mapped through
 * AreaAliasMap, and handed to helper.callBackSearchGoods. Failures go to the helper's find-goods
 * callback when one is set.
 */
package com.bradeno.ljspeech;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.bradeno.baselib.utils.AreaAliasMap;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.DisplayTextUtils;
import com.bradeno.baselib.utils.KeywordMatcher;
import com.bradeno.baselib.utils.RecognizerResultParser;

import java.io.UnsupportedEncodingException;

/**
 * 实现识别监听
 */
class VoiceRecognizerListener implements RecognizerListener {
    /**
     * Supplies the views, context, dialog, keyword list and callback. The views are used without
     * null checks, so they must exist before events arrive.
     */
    final VoiceHelper helper;

    VoiceRecognizerListener(VoiceHelper voiceHelper) {
        this.helper = voiceHelper;
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onError(SpeechError error) {
        // An error that is null or has no description is ignored. The dialog stays as it is and no
        // callback fires.
        if (null != error && !TextUtils.isEmpty(error.getErrorDescription())) {

            LinearLayout.LayoutParams paramss = ((LinearLayout.LayoutParams) helper.tvMessage.getLayoutParams());
            // The 10dp top margin is converted to pixels for the current screen density.
            paramss.topMargin = DensityUtils.dip2px(helper.context, 10.0F);
            helper.tvMessage.setLayoutParams(paramss);
            helper.tvMessage.setText("抱歉，我没听清");
            helper.ivErrorImg.setImageResource(ResourceIds.DrawableRes.errorIcon);
            helper.pbVoice.setVisibility(View.GONE);
            helper.llSearch.setVisibility(View.GONE);
            helper.llError.setVisibility(View.VISIBLE);
            helper.vErrorTips2.setVisibility(View.VISIBLE);
            // The error panel stays visible in the dialog, and the find-goods callback is told of the error.
            if (helper.mIVoiceFindGoodsCallback != null) {
                helper.mIVoiceFindGoodsCallback.onError(error.getErrorDescription());
            }
        }

    }


    @Override
    public void onEndOfSpeech() {
        // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
        helper.llSearch.setVisibility(View.GONE);
        helper.llError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {

        // Only the last result closes the dialog. The parsing below runs whether or not isLast is
        // set.
        if (isLast && helper.voiceDialog.isShowing()) {
            helper.voiceDialog.dismiss();
        }
        String text = RecognizerResultParser.parseResult(results.getResultString());

        // Text shorter than two characters is dropped with no callback.
        if (!"".equals(text) && ("".equals(text) || text.length() >= 2)) {
            try {
                String start = "";
                String end = text;
                // The separators are tried in the order 到, 去, 往, and only the pieces before and
                // after the first one found are used. "上海到北京" gives start "上海" and end "北京", and
                // "到北京" gives start "". With no separator, or "北京到" (the trailing empty piece is
                // dropped by split), the whole text becomes the end.
                if (text.split("到").length > 1) {
                    start = text.split("到")[0];
                    end = text.split("到")[1];
                } else if (text.split("去").length > 1) {
                    start = text.split("去")[0];
                    end = text.split("去")[1];
                } else if (text.split("往").length > 1) {
                    start = text.split("往")[0];
                    end = text.split("往")[1];
                }

                // If the keyword setup or a match throws, an error is reported but processing
                // continues. It uses whatever start and end hold at that point, matched or not.
                KeywordMatcher matcher = new KeywordMatcher();
                try {
                    matcher.setKeywords(this.helper.keyWordList);
                    start = matcher.match(start);
                    end = matcher.match(end);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    if (this.helper.mIVoiceFindGoodsCallback!=null) {
                        this.helper.mIVoiceFindGoodsCallback.onError("很抱歉没有查找到你所说的目的地，请用普通话重新说一遍！");
                    }
                }

                //如果 end为空  则不进行其它操作
                if ("".equals(end)) {
                    if (this.helper.mIVoiceFindGoodsCallback!=null) {
                        this.helper.mIVoiceFindGoodsCallback.onError("很抱歉没有查找到你所说的目的地，请用普通话重新说一遍！");
                    }
                } else {
                    // An empty start is still resolved. Since AreaInfo.toString turns an empty
                    // province into "全国", a side with no province comes back as "全国".
                    AreaInfo startAddress = this.helper.getAreaInfo(start);
                    AreaInfo endAddress = this.helper.getAreaInfo(end);
                    String startQuanTotal = startAddress.toString();
                    String endQuanTotal = endAddress.toString();
                    if (!TextUtils.isEmpty(startQuanTotal)) {
                        startQuanTotal = DisplayTextUtils.normalizeCityName(startQuanTotal);
                    }
                    if (!TextUtils.isEmpty(endQuanTotal)) {
                        endQuanTotal = DisplayTextUtils.normalizeCityName(endQuanTotal);
                    }
                    // A string of one, two or three parts fills province, city and district in
                    // that order. Any other count leaves all three empty.
                    String[] startTotalArr = startQuanTotal.split("-");
                    String[] endTotalArr = endQuanTotal.split("-");
                    String startProvince = "";
                    String startCity = "";
                    String startPrefecture = "";
                    String endProvince = "";
                    String endCity = "";
                    String endPrefecture = "";
                    if (null != startTotalArr && startTotalArr.length > 0) {
                        if (startTotalArr.length == 1) {
                            startProvince = startTotalArr[0];
                        } else if (startTotalArr.length == 2) {
                            startProvince = startTotalArr[0];
                            startCity = startTotalArr[1];
                        } else if (startTotalArr.length == 3) {
                            startProvince = startTotalArr[0];
                            startCity = startTotalArr[1];
                            startPrefecture = startTotalArr[2];
                        }
                    }
                    if (null != endTotalArr && endTotalArr.length > 0) {
                        if (endTotalArr.length == 1) {
                            endProvince = endTotalArr[0];
                        } else if (endTotalArr.length == 2) {
                            endProvince = endTotalArr[0];
                            endCity = endTotalArr[1];
                        } else if (endTotalArr.length == 3) {
                            endProvince = endTotalArr[0];
                            endCity = endTotalArr[1];
                            endPrefecture = endTotalArr[2];
                        }
                    }

                    // Clears the "全国" that toString produced for a missing province, so it is not
                    // looked up as a name.
                    if ("全国".equals(startProvince)) {
                        startProvince = "";
                    }
                    if ("全国".equals(endProvince)) {
                        endProvince = "";
                    }
                    // Every 省 and 市 character is removed before the alias lookup, so "江苏省" becomes
                    // "江苏" and "北京市" becomes "北京".
                    if (!TextUtils.isEmpty(startProvince)) {
                        startProvince = startProvince.replace("省", "").replace("市", "");
                    }
                    if (!TextUtils.isEmpty(endProvince)) {
                        endProvince = endProvince.replace("省", "").replace("市", "");
                    }
                    /**
                     * 根据地址名称 转换成对应名称
                     */
                    String resultStartProvince = AreaAliasMap.provinceNames.get(startProvince);
                    String resultStartCity = AreaAliasMap.cityNames.get(startCity);
                    String resultStartPrefecture = AreaAliasMap.districtNames.get(startPrefecture);
                    String resultEndProvince = AreaAliasMap.provinceNames.get(endProvince);
                    String resultEndCity = AreaAliasMap.cityNames.get(endCity);
                    String resultEndPrefecture = AreaAliasMap.districtNames.get(endPrefecture);
                    // When an alias map has no entry or an empty value, the name from the split
                    // step is kept.
                    if (TextUtils.isEmpty(resultStartProvince)) {
                        resultStartProvince = startProvince;
                    }
                    if (TextUtils.isEmpty(resultStartCity)) {
                        resultStartCity = startCity;
                    }
                    if (TextUtils.isEmpty(resultStartPrefecture)) {
                        resultStartPrefecture = startPrefecture;
                    }
                    if (TextUtils.isEmpty(resultEndProvince)) {
                        resultEndProvince = endProvince;
                    }
                    if (TextUtils.isEmpty(resultEndCity)) {
                        resultEndCity = endCity;
                    }
                    if (TextUtils.isEmpty(resultEndPrefecture)) {
                        resultEndPrefecture = endPrefecture;
                    }
                    // Fresh AreaInfo objects are filled from the resolved names and passed
                    // together to the helper's search callback.
                    AreaInfo origin = new AreaInfo();
                    origin.setProvince(resultStartProvince);
                    origin.setCity(resultStartCity);
                    origin.setDistrict(resultStartPrefecture);
                    AreaInfo destination = new AreaInfo();
                    destination.setProvince(resultEndProvince);
                    destination.setCity(resultEndCity);
                    destination.setDistrict(resultEndPrefecture);
                    this.helper.callBackSearchGoods(origin, destination);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (this.helper.mIVoiceFindGoodsCallback!=null) {
                    this.helper.mIVoiceFindGoodsCallback.onError("请用普通话重新说一遍！");
                }
            }
        }
    }

    @Override
    public void onVolumeChanged(int volume) {
        // Volume picks the icon by threshold: below 3 is silent, 3 is low, 4 through 9 is mid, and
        // 10 or more is high. For example, 7 shows the mid icon.
        if (volume < 3) {
            this.helper.ivVoiceImg.setImageResource(ResourceIds.DrawableRes.volumeSilent);
        } else if (volume < 4) {
            this.helper.ivVoiceImg.setImageResource(ResourceIds.DrawableRes.volumeLow);
        } else if (volume < 6) {
            this.helper.ivVoiceImg.setImageResource(ResourceIds.DrawableRes.volumeMid);
        } else if (volume < 10) {
            this.helper.ivVoiceImg.setImageResource(ResourceIds.DrawableRes.volumeMid);
        } else {
            this.helper.ivVoiceImg.setImageResource(ResourceIds.DrawableRes.volumeHigh);
        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }
}
