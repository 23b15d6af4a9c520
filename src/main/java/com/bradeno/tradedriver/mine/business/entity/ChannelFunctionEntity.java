/*
 * Holds one channel function record from a BaseMsg-based response, with its ids, names, URLs,
 * flags and ordering all kept as strings behind plain accessors. Only getTips does any work: it
 * normalizes the stored tips text and returns an empty string instead of null, so callers can
 * display the result directly.
 */
package com.bradeno.tradedriver.mine.business.entity;

import android.text.TextUtils;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

public class ChannelFunctionEntity extends BaseMsg implements Serializable {

    private String channelGroupFunctionId;
    private String channelGroupId;
    private String englishName;
    private String functionName;
    private String functionUrl;
    private String imageUrl;
    private String inputMan;
    /**
     * isNative and orderNo are strings too, and nothing here parses them, so callers who compare
     * or sort by them must convert them first.
     */
    private String isNative;
    private String orderNo;
    private String rightCode;
    private String status;
    private String tips;
    private String updateMan;


    public String getChannelGroupFunctionId() {
        return channelGroupFunctionId;
    }

    public void setChannelGroupFunctionId(String channelGroupFunctionId) {
        this.channelGroupFunctionId = channelGroupFunctionId;
    }

    public String getChannelGroupId() {
        return channelGroupId;
    }

    public void setChannelGroupId(String channelGroupId) {
        this.channelGroupId = channelGroupId;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionUrl() {
        return functionUrl;
    }

    public void setFunctionUrl(String functionUrl) {
        this.functionUrl = functionUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getInputMan() {
        return inputMan;
    }

    public void setInputMan(String inputMan) {
        this.inputMan = inputMan;
    }

    public String getIsNative() {
        return isNative;
    }

    public void setIsNative(String isNative) {
        this.isNative = isNative;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRightCode() {
        return rightCode;
    }

    public void setRightCode(String rightCode) {
        this.rightCode = rightCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Each call rewrites the field in place, so the cleaned text replaces what setTips stored and
     * is what later serialization sees.
     */
    public String getTips() {
        if (!TextUtils.isEmpty(tips)) {
            // trim only drops characters up to U+0020 at the ends, so interior spaces and DEL
            // (U+007F) need the two replaceAll calls. For example, "  a b\177 " trims to "a
            // b\177", loses its spaces to become "ab\177", then becomes "ab".
            tips = tips.trim();
            tips = tips.replaceAll(" +", "");
            tips = tips.replaceAll("\177", "");
            if (tips.length() == 1 && "\177".equals(tips)){
                return "";
            }
            return tips;
        }
        // Null or empty tips yields "". Tips made only of spaces passes isEmpty but trims to "" as
        // well.
        return "";
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getUpdateMan() {
        return updateMan;
    }

    public void setUpdateMan(String updateMan) {
        this.updateMan = updateMan;
    }
}
