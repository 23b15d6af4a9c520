/*
 * Adapts one comment row to CommentAdapter.CommentItem. Names fall back from real name to party
 * name, times go through SquareMessageEntity.timeText, and the praise state is derived from
 * canpraise.
 */
package com.bradeno.square.entity;

import android.text.TextUtils;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.square.adapter.CommentAdapter;

import java.io.Serializable;

/**
 * A comment on a post, or a reply to a comment (bediscussid set).
 */
public class SquareCommentEntity implements CommentAdapter.CommentItem, Serializable {
    private String discussid;
    /**
     * A null or empty bediscussid marks a top-level comment. When it is set, the row is a reply,
     * and the be-names say whom it answers.
     */
    private String bediscussid;
    private String partyid;
    private String operatorid;
    private String realname;
    private String partyname;
    private String avatar;
    private String berealname;
    private String bepartyname;
    private String content;
    private String inputdate;
    private String praisecount;
    /**
     * Defaults to true, so a row that never sets it shows as not yet praised.
     */
    private boolean canpraise = true;

    @Override
    public String getDiscussid() {
        return discussid;
    }

    @Override
    public String getPartyid() {
        return partyid;
    }

    public String getOperatorid() {
        return operatorid;
    }

    public String getRealname() {
        return realname;
    }

    public String getPartyname() {
        return partyname;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getOwnerName() {
        // A null or empty realname falls back to partyname, which may itself be null.
        return TextUtils.isEmpty(realname) ? partyname : realname;
    }

    @Override
    public String getCommentContent() {
        return content;
    }

    @Override
    public String getCommentTime() {
        return SquareMessageEntity.timeText(inputdate);
    }

    /** The name of the comment a reply answers. */
    @Override
    public String getCommentTo() {
        return TextUtils.isEmpty(berealname) ? bepartyname : berealname;
    }

    @Override
    public boolean isComment() {
        return TextUtils.isEmpty(bediscussid);
    }

    /** Only the writer may delete a comment. */
    @Override
    public boolean isDeleteable() {
        // A null operatorid never matches, so such a comment is never deletable.
        return operatorid != null && operatorid.equals(AppSessionUtils.getOperatorId());
    }

    @Override
    public String getPraiseCount() {
        // A missing count shows as "0" rather than blank text.
        return TextUtils.isEmpty(praisecount) ? "0" : praisecount;
    }

    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }

    /** Can-praise means the user has not praised it yet. */
    public boolean isCanpraise() {
        return canpraise;
    }

    public void setCanpraise(boolean canpraise) {
        this.canpraise = canpraise;
    }

    @Override
    public boolean isPraise() {
        // This is the inverse of canpraise, so setCanpraise(false) after a praise flips the row to
        // praised.
        return !canpraise;
    }
}
