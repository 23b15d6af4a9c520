/*
 * Serializable bean for a follow relationship between two parties. It records who followed whom
 * (party ids, names, operator ids), when, from which source and whether the follow is mutual, plus
 * an image, a remark and a role type. Apart from the two real-name getters, every accessor reads
 * or writes one field directly. Those two getters fall back to the party name when no real name is
 * set.
 */
package com.bradeno.tradedriver.contact.entity;

import java.io.Serializable;

/**
 * 陌生人关注
 *
 */
public class FriendFocusEntity implements Serializable {

    private String helpcode;
    private String imageurl;//图片

    private String frompartyname;

    /**
     * Reports whether both parties follow each other; it stays false until set.
     */
    public boolean isFocuseachother() {
        return focuseachother;
    }

    public void setFocuseachother(boolean focuseachother) {
        this.focuseachother = focuseachother;
    }

    private boolean focuseachother;
    private String topartyname;
    /**
     * frompartyid and topartyid are ints while fromoperatorid is a String; int fields that were
     * never set read as 0.
     */
    private int frompartyid;
    private int tooperatorid;
    private String inputdate;
    private String createdate;
    /**
     * isdelete is an int flag that reads 0 unless set; nothing in this class interprets it.
     */
    private int isdelete;
    private int topartyid;
    private String source;

    public String getTopartyname() {
        return topartyname;
    }

    public void setTopartyname(String topartyname) {
        this.topartyname = topartyname;
    }

    public int getFrompartyid() {
        return frompartyid;
    }

    public void setFrompartyid(int frompartyid) {
        this.frompartyid = frompartyid;
    }

    public int getTooperatorid() {
        return tooperatorid;
    }

    public void setTooperatorid(int tooperatorid) {
        this.tooperatorid = tooperatorid;
    }

    public String getInputdate() {
        return inputdate;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public int getTopartyid() {
        return topartyid;
    }

    public void setTopartyid(int topartyid) {
        this.topartyid = topartyid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTorealname() {
        // Falls back to topartyname when torealname is null or empty. For example, with torealname
        // null and topartyname "A" it returns "A". If neither name is set, it returns null.
        return torealname != null && !"".equals(torealname) ? torealname : topartyname;
    }

    public void setTorealname(String torealname) {
        this.torealname = torealname;
    }

    public String getFromrealname() {
        // The sending side follows the same rule: fromrealname when it is non-empty, otherwise
        // frompartyname, which may itself be null.
        return fromrealname != null && !"".equals(fromrealname) ? fromrealname : frompartyname;
    }

    public void setFromrealname(String fromrealname) {
        this.fromrealname = fromrealname;
    }

    private String torealname;
    private String fromrealname;

    public String getFromoperatorid() {
        return fromoperatorid;
    }

    public void setFromoperatorid(String fromoperatorid) {
        this.fromoperatorid = fromoperatorid;
    }

    private String fromoperatorid;

    public int getRelationshipid() {
        return relationshipid;
    }

    public void setRelationshipid(int relationshipid) {
        this.relationshipid = relationshipid;
    }

    private int relationshipid;

    public String getHelpcode() {
        return helpcode;
    }

    public void setHelpcode(String helpcode) {
        this.helpcode = helpcode;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getFrompartyname() {
        return frompartyname;
    }

    public void setFrompartyname(String frompartyname) {
        this.frompartyname = frompartyname;
    }

    public int getRoletype() {
        return roletype;
    }

    public void setRoletype(int roletype) {
        this.roletype = roletype;
    }

    private int roletype;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String remark;

}
