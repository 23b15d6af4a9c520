package com.bradeno.square.entity;

import android.text.TextUtils;

import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.square.contract.MessageDetailView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One row of the freight-circle stream: a post (sourcetype "1") or an advert (sourcetype "2").
 * Field names are those of the service's JSON; counts and flags arrive as text.
 */
public class SquareMessageEntity implements MessageDetailView, Serializable {

    /** The list shows at most this many images; the rest are counted in the image counter. */
    private static final int MAX_LIST_IMAGES = 3;

    private String dynamicsid;
    private String sourcetype;
    private String partyid;
    private String operatorid;
    private String realname;
    private String partyname;
    private String avatar;
    private String content;
    private String introduce;
    private String ishtml;
    private String istop;
    private String topicid;
    private String topicname;
    private String address;
    private String inputdate;
    private String praisecount;
    private String discusscount;
    private String canparise;
    private List<String> images;
    private String singleimgwidth;
    private String singleimgheight;
    private String adverttype;
    private String linkurl;
    private String posterurl;
    private String contactrichmediaid;
    private String shareimageurl;
    private String sharetitle;
    private String sharedescription;

    public String getDynamicsid() {
        return dynamicsid;
    }

    public String getSourcetype() {
        return sourcetype;
    }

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

    public String getAvatar() {
        return avatar;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getTopicname() {
        return topicname;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }

    public void setDiscusscount(String discusscount) {
        this.discusscount = discusscount;
    }

    /** "true" while the current user may still praise the post; null counts as "true". */
    public String getCanparise() {
        return canparise;
    }

    public void setCanparise(String canparise) {
        this.canparise = canparise;
    }

    public String getAdverttype() {
        return adverttype;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getPosterurl() {
        return posterurl;
    }

    public String getContactrichmediaid() {
        return contactrichmediaid;
    }

    public String getShareimageurl() {
        return shareimageurl;
    }

    public String getSharetitle() {
        return sharetitle;
    }

    public String getSharedescription() {
        return sharedescription;
    }

    /** Real name when there is one, else the party name. */
    @Override
    public String getMessageOwnerName() {
        return TextUtils.isEmpty(realname) ? partyname : realname;
    }

    @Override
    public String getMessageRegionText() {
        return address;
    }

    @Override
    public String getMessageTimeText() {
        return timeText(inputdate);
    }

    @Override
    public String getMessageContentString() {
        return content == null ? "" : content;
    }

    @Override
    public boolean isHtml() {
        return "1".equals(ishtml);
    }

    public boolean isSticked() {
        return "1".equals(istop);
    }

    @Override
    public List<String> getImages() {
        return images == null ? new ArrayList<String>() : images;
    }

    /** The images the list row shows: the first three. */
    public List<String> getImageWraped() {
        List<String> all = getImages();
        return new ArrayList<String>(all.subList(0, Math.min(MAX_LIST_IMAGES, all.size())));
    }

    public Integer getImageCount() {
        return getImages().size();
    }

    public String getImageTotalCountText() {
        return "共" + getImages().size() + "张";
    }

    @Override
    public Integer getSingleImWidth() {
        return toInt(singleimgwidth);
    }

    @Override
    public Integer getSingleImgHeight() {
        return toInt(singleimgheight);
    }

    @Override
    public Integer getUpCount() {
        return toInt(praisecount);
    }

    public Integer getCommentCount() {
        return toInt(discusscount);
    }

    /** Text that is not a whole number counts as 0. */
    static Integer toInt(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" shown in the app's relative form; other text is shown as it is. */
    static String timeText(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Date parsed = TimeFormatter.parse(date);
        return parsed == null ? date : TimeFormatter.format(parsed, true);
    }
}
