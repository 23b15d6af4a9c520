/*
 * Every endpoint is built from CONTACT_API, which derives from SquareUrls.API_BASE. API_BASE comes
 * from a method call, so these strings are not compile-time constants: they are computed when the
 * class loads and are not inlined into callers. Some names are aliases of the same path.
 */
package com.bradeno.square.url;

/**
 * Endpoints of the freight circle's service (contactApi on SquareUrls.API_BASE).
 */
public class ApiUrls {

    /**
     * Package-private, so only this package builds on it. The trailing "/" lets paths append
     * directly, e.g. API_BASE + "contactApi/" + "dynamicscs/selectDynamicsList".
     */
    static final String CONTACT_API = SquareUrls.API_BASE + "contactApi/";

    // Posts: the stream, nearby posts, adverts, detail, publish, delete, report
    public static final String TRADE_LIST = CONTACT_API + "dynamicscs/selectDynamicsList";
    public static final String NEARBY_POSTS = CONTACT_API + "dynamicscs/selectNearbyDynamicsList";
    public static final String TRADE_AD_LIST = CONTACT_API + "advertcs/selectAdvertList";
    public static final String DYNAMIC_DETAIL = CONTACT_API + "dynamicscs/selectDynamicsDetail";
    public static final String CHECK_DYNAMIC_EXIST = CONTACT_API + "dynamicscs/checkDynamicsExist";
    public static final String SAVE_DYNAMIC = CONTACT_API + "dynamicscs/saveDynamics";
    public static final String DELETE_DYNAMIC = CONTACT_API + "dynamicscs/deleteDynamics";
    public static final String REPORT_DYNAMIC = CONTACT_API + "informcs/saveInform";

    // Topics, channels, notices
    public static final String TOPIC_LIST = CONTACT_API + "topiccs/selectTopicList";
    /**
     * An alias: changing TOPIC_LIST moves both names.
     */
    public static final String QUERY_TOPICS = TOPIC_LIST;
    public static final String CHANNELS_BY_CITY = CONTACT_API + "channelscs/selectChannelsByCity";
    public static final String NOTICE = CONTACT_API + "noticecs/selectNotice";

    // Comments and praise
    public static final String COMMENT_LIST = CONTACT_API + "discusscs/selectDiscussList";
    public static final String ADD_COMMENT = CONTACT_API + "discusscs/saveDiscuss";
    public static final String DELETE_COMMENT = CONTACT_API + "discusscs/deleteDiscuss";
    public static final String PRAISE = CONTACT_API + "praisecs/savePraise";
    public static final String SENSITIVE_CHECK = CONTACT_API + "sensitivewordcs/checkSensitiveWords";
    /**
     * An alias of SENSITIVE_CHECK, so both names always hit the same path.
     */
    public static final String CHECK_SENSITIVE_WORDS = SENSITIVE_CHECK;

    // Inner messages (replies, comments and praise on my posts)
    public static final String MESSAGE_LIST = CONTACT_API + "messagecs/selectMessageList";
    /**
     * Read-marking and status updates are separate paths on the same message service.
     */
    public static final String UPDATE_MESSAGES = CONTACT_API + "messagecs/updateMessageRead";
    public static final String UPDATE_MESSAGE_STATUS = CONTACT_API + "messagecs/updateMessageStatus";

    // Users
    public static final String PARTY_INFO_URL = CONTACT_API + "partycs/selectPartyInfo";

    // Adverts and sharing
    public static final String SHARE_AD_DETAIL = CONTACT_API + "contactrichmediacs/selectContactRichMedia";
    /**
     * Both end in "insert" but sit under different service prefixes, so they reach different
     * services.
     */
    public static final String RECORD_SHARE = CONTACT_API + "sharecs/insert";
    public static final String RECORD_AD_CLICK = CONTACT_API + "advertclickcs/insert";

    // Online radio
    public static final String RADIO_LIST = CONTACT_API + "radiocs/selectProgramList";
    public static final String RADIO_INFO = CONTACT_API + "radiocs/selectRadioInfo";
    public static final String RADIO_ACTION = CONTACT_API + "radiocs/savePlayAction";
    public static final String POINT = CONTACT_API + "pointcs/savePoint";
}
