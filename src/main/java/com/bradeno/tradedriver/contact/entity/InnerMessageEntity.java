/*
 * Holds one contact message as flat string fields and adapts it to the
 * ContactMessages.ContactMessage interface used for display. Status fields are string flags in
 * which only "1" counts as set, and the interface methods turn them into booleans. They also pick
 * display names with a fallback, format the creation time, and flatten the attached image entities
 * into lists of paths. Three getters replace a null or empty value with "" in the field itself, so
 * later reads of those fields never return null.
 */
package com.bradeno.tradedriver.contact.entity;

import android.text.TextUtils;

import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.tradedriver.contact.message.ContactMessages;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InnerMessageEntity implements ContactMessages.ContactMessage, Serializable {
    private String messageid;
    private String operatorid;
    private String realname;
    private String partyid;
    private String partyname;
    private String beoperatorid;
    private String berealname;
    private String bepartyid;
    private String bepartyname;
    private String msgstatus;
    private String msgtype;
    private String msgcontent;
    /**
     * Expected in "yyyy-MM-dd HH:mm:ss" form; getTimeString parses it with that pattern.
     */
    private String createdate;//时间
    private String inputdate;
    private String isdelete;
    private String sourceid;
    private String sourceisdelete;
    private String sourcetype;
    private String sourcecontent;
    private String isclear;
    private String relationid;
    private String imageurl;
    private String remark;
    /**
     * Image entities attached to the message; the image-list methods read their paths and cap or
     * count them.
     */
    private List<CircleMessageEntity.CircleMessageImageEntity> files;//评论图片

    public String getRelationid() {
        return relationid;
    }

    public void setRelationid(String relationid) {
        this.relationid = relationid;
    }

    public String getBeoperatorid() {
        return beoperatorid;
    }

    public void setBeoperatorid(String beoperatorid) {
        this.beoperatorid = beoperatorid;
    }

    public String getBepartyid() {
        return bepartyid;
    }

    public void setBepartyid(String bepartyid) {
        this.bepartyid = bepartyid;
    }

    public String getBepartyname() {
        return bepartyname;
    }

    public void setBepartyname(String bepartyname) {
        this.bepartyname = bepartyname;
    }

    public String getBerealname() {
        return berealname;
    }

    public void setBerealname(String berealname) {
        this.berealname = berealname;
    }

    /**
     * Stores "" back into the field when it is null or empty, so both this getter and
     * getTimeString see a non-null string.
     */
    public String getCreatedate() {
        if (TextUtils.isEmpty(createdate)) {
            createdate = "";
        }
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getInputdate() {
        return inputdate;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public String getIsclear() {
        return isclear;
    }

    public void setIsclear(String isclear) {
        this.isclear = isclear;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    /**
     * Normalises null or empty to "" and writes it back; getCommentText relies on this to never
     * return null.
     */
    public String getMsgcontent() {
        if (TextUtils.isEmpty(msgcontent)) {
            msgcontent = "";
        }
        return msgcontent;
    }

    public void setMsgcontent(String msgcontent) {
        this.msgcontent = msgcontent;
    }

    public String getMsgstatus() {
        return msgstatus;
    }

    public void setMsgstatus(String msgstatus) {
        this.msgstatus = msgstatus;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getOperatorid() {
        return operatorid;
    }

    public void setOperatorid(String operatorid) {
        this.operatorid = operatorid;
    }

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    public String getPartyname() {
        return partyname;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * Same null-to-"" normalisation as getMsgcontent; getSourceContentText returns this value.
     */
    public String getSourcecontent() {
        if (TextUtils.isEmpty(sourcecontent)) {
            sourcecontent = "";
        }
        return sourcecontent;
    }

    public void setSourcecontent(String sourcecontent) {
        this.sourcecontent = sourcecontent;
    }

    @Override
    public String getSourceid() {
        return sourceid;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public String getSourcetype() {
        return sourcetype;
    }

    public void setSourcetype(String sourcetype) {
        this.sourcetype = sourcetype;
    }

    public List<CircleMessageEntity.CircleMessageImageEntity> getFiles() {
        return files;
    }

    @Override
    public String getOwnerName() {
        // Uses realname when it is non-null and non-empty, otherwise partyname, which may itself
        // be null.
        return getRealname() != null && !getRealname().equals("") ? getRealname() : getPartyname();
    }

    @Override
    public String getOriginOwnerName() {
        // Same fallback for the other party of the message: berealname when non-empty, otherwise
        // bepartyname.
        return getBerealname() != null && !getBerealname().equals("") ? getBerealname() : getBepartyname();
    }

    @Override
    public String getTimeString() {
        // A new formatter is built on each call. If parsing fails, including for the "" that
        // getCreatedate returns when no date is set, date keeps the current time, so the message
        // shows as created now.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = dateFormat.parse(getCreatedate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TimeFormatter.format(date, true);
    }

    @Override
    public String getCommentText() {
        return getMsgcontent();
    }

    @Override
    public String getCommentType() {
        return getMsgtype();
    }

    @Override
    public boolean isDeleted() {
        // Only the exact string "1" counts as deleted; null or any other value means not deleted.
        return "1".equals(getIsdelete());
    }

    @Override
    public List<String> getImageWraped() {
        // Returns at most four paths. Each path is added before the size check, so with six files
        // the loop stops after the fourth, and with three files it returns all three.
        List<String> imageUrls = new ArrayList<>();
        if (files != null) {
            for (CircleMessageEntity.CircleMessageImageEntity entity : files) {
                imageUrls.add(entity.getImagePath());
                if (imageUrls.size() >= 4) {
                    break;
                }
            }
        }
        return imageUrls;
    }

    @Override
    public List<String> getImages() {
        // Uncapped counterpart of getImageWraped; a null file list gives an empty list, not null.
        List<String> imageUrls = new ArrayList<>();
        if (files != null) {
            for (CircleMessageEntity.CircleMessageImageEntity entity : files) {
                imageUrls.add(entity.getImagePath());
            }
        }
        return imageUrls;
    }

    @Override
    public String getImageTotalCountText() {
        // Returns "" when files is null, but "共0张" for an empty list. With five files it gives
        // "共5张".
        return files == null ? "" : "共" + files.size() + "张";
    }

    @Override
    public String getSourceContentText() {
        return getSourcecontent();
    }

    @Override
    public boolean unRead() {
        // Unread when msgstatus is "1"; setRead writes "0", which turns this to false.
        return "1".equals(getMsgstatus());
    }

    @Override
    public void setRead() {
        setMsgstatus("0");
    }

    @Override
    public boolean sourceIsdelete() {//来源说说是否被删除,"1"表示被删除
        // Reads the separate sourceisdelete flag, not isdelete, which marks the message itself.
        return "1".equals(getSourceisdelete());
    }

    public String getSourceisdelete() {
        return sourceisdelete;
    }

    public void setSourceisdelete(String sourceisdelete) {
        this.sourceisdelete = sourceisdelete;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

}
