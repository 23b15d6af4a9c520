/*
 * Holds one channel-group function entry as string fields with plain accessors; only getTips
 * changes the value it hands back.
 */
package com.bradeno.tradedriver.party.business.entity;

import android.text.TextUtils;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

public class ChannelFunctionEntity extends BaseMsg implements Serializable {

    // 渠道集团功能id
    private String channelGroupFunctionId;

    // 集团id
    private String channelGroupId;

    // 英文名称
    private String englishName;

    // 功能名称
    private String functionName;

    // 功能Url
    private String functionUrl;

    // 图片Url
    private String imageUrl;

    // 录入人
    private String inputMan;

    // 是否原生
    private String isNative;

    // 排序序号
    private String orderNo;

    // 权限
    private String rightCode;

    // 状态
    private String status;

    /**
     * Raw tip text as set; getTips cleans it and writes the cleaned form back into this field.
     */
    private String tips;

    // 更新人
    private String updateMan;

    public String getChannelGroupFunctionId()
    {
        return channelGroupFunctionId;
    }

    public void setChannelGroupFunctionId(String channelGroupFunctionId)
    {
        this.channelGroupFunctionId = channelGroupFunctionId;
    }

    public String getChannelGroupId()
    {
        return channelGroupId;
    }

    public void setChannelGroupId(String channelGroupId)
    {
        this.channelGroupId = channelGroupId;
    }

    public String getEnglishName()
    {
        return englishName;
    }

    public void setEnglishName(String englishName)
    {
        this.englishName = englishName;
    }

    public String getFunctionName()
    {
        return functionName;
    }

    public void setFunctionName(String functionName)
    {
        this.functionName = functionName;
    }

    public String getFunctionUrl()
    {
        return functionUrl;
    }

    public void setFunctionUrl(String functionUrl)
    {
        this.functionUrl = functionUrl;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public String getInputMan()
    {
        return inputMan;
    }

    public void setInputMan(String inputMan)
    {
        this.inputMan = inputMan;
    }

    /**
     * Returned as the raw string; no boolean conversion happens here.
     */
    public String getIsNative()
    {
        return isNative;
    }

    public void setIsNative(String isNative)
    {
        this.isNative = isNative;
    }

    /**
     * Kept as text, so any numeric ordering needs parsing by the caller: compared as strings, "10"
     * sorts before "9".
     */
    public String getOrderNo()
    {
        return orderNo;
    }

    public void setOrderNo(String orderNo)
    {
        this.orderNo = orderNo;
    }

    public String getRightCode()
    {
        return rightCode;
    }

    public void setRightCode(String rightCode)
    {
        this.rightCode = rightCode;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * Returns "" for null or empty tips; otherwise trims the ends, removes every ASCII space and
     * every DEL (U+007F) character, and returns the result. Example: " a b" + DEL + " " trims to
     * "a b" + DEL, since trim keeps DEL, which is above the space character. Removing spaces then
     * gives "ab" + DEL, and removing DEL gives "ab".
     */
    public String getTips() {
        String tipsText = "";
        if (!TextUtils.isEmpty(tips)){
            // Writing back mutates the field, so calling the getter changes state and later calls
            // see the cleaned text.
            tips = tips.trim();
            // Removes spaces anywhere, so words separated by spaces come back joined; tabs inside
            // the text are kept.
            tips = tips.replaceAll(" +","");
            tips = tips.replaceAll("\u007f", "");
            tipsText = (tips.length() == 1 && "\u007f".equals(tips)) ? "" : tips;
        }
        return tipsText;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getUpdateMan()
    {
        return updateMan;
    }

    public void setUpdateMan(String updateMan)
    {
        this.updateMan = updateMan;
    }

}
