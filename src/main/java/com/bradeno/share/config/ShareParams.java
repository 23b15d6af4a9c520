package com.bradeno.share.config;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * What the next ShareActivity shares, and how the last share ended. Screens fill these static
 * fields before starting ShareActivity; the screens name the same things differently, so several
 * fields hold one thing and ShareActivity takes the first that is set.
 */
public class ShareParams {

    // platforms to offer (1 WeChat, 2 WeChat moments, 3 QQ, 4 QZone, 6 SMS, 7 copy link)
    public static int[] platforms;
    public static int[] channels;
    public static int[] shareChannels;
    public static int[] shareTypes;

    public static String title;
    public static String shareTitle;
    public static String mShareTitle;

    public static String content;
    public static String shareContent;
    public static String mShareContent;
    public static String description;

    public static String targetUrl;
    public static String url;
    public static String mShareUrl;
    public static String detailUrl;
    public static String apiUrl;
    public static String requestUrl;
    public static String musicUrl;

    public static String imageUrl;
    public static String shareImageUrl;
    public static String thumbnailUrl;
    public static String logo;

    public static int imageResId;
    public static int imageRes;
    public static int iconRes;
    public static int shareIconRes;
    public static int thumbnail;
    public static int defaultLogo;

    public static String source;
    public static String shareFrom;
    public static String from;
    public static String fromKey;

    public static String appType;
    public static String appSource;
    public static String dataSource;

    public static String id;
    public static String articleId;
    public static String contactId;
    public static String token;
    public static String userId;
    public static String extra;
    public static String reportUrl;
    public static boolean activityShare;

    // outcome of the last share
    public static SHARE_MEDIA shareMedia;
    public static boolean shared;
    public static boolean shareSuccess;
    public static boolean shareEnabled;
    public static boolean shareCallbackPending;
}
