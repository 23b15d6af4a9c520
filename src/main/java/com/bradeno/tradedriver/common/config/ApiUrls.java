/*
 * Gathers the driver-trade endpoints as complete URL strings, each made of DRIVER_API, a service
 * segment such as tradecs or waybillcs, and a method name. The fields are grouped by area, and
 * inside some groups an upper-case run repeats paths already defined under camelCase names through
 * a second concatenation. A block of older names then points at earlier fields, and a closing
 * block adds paths that appear nowhere else. All values are fixed once the class is initialised.
 */
package com.bradeno.tradedriver.common.config;

/**
 * Endpoints of the driver app's services. Each is a path of the driver trade API on the app's host
 * (UrlConfig.BASE_URL), so they follow the host when it changes.
 */
public class ApiUrls {

    /**
     * UrlConfig.BASE_URL comes from a method call, so neither it nor anything built on it is a
     * compile-time constant. Every field here is evaluated when ApiUrls is initialised rather than
     * inlined into callers. The segment ends in a slash so each path appends directly, and
     * BASE_URL must supply the slash before it. The field is package-private, so other packages
     * see only finished URLs.
     */
    static final String DRIVER_API = UrlConfig.BASE_URL + "driverTradeApi/";

    // Trade (waybill and payment)
    public static final String tradeDetailView = DRIVER_API + "tradecs/selectTradeDetailView";
    /**
     * tradeDetailViewCopy is a separate server method, not a second name for tradeDetailView.
     * TRADE_DETAIL aliases only tradeDetailView, and TRADE_DETAIL_URL aliases
     * tradeDetailByIdAndNumber.
     */
    public static final String tradeDetailViewCopy = DRIVER_API + "tradecs/selectTradeDetailViewCopy";
    public static final String tradeDetailByIdAndNumber = DRIVER_API + "tradecs/selectTradeDetailByIdAndNumber";
    public static final String tradeStatusByIdAndNumber = DRIVER_API + "tradecs/selectTradeStatusByIdAndNumber";
    public static final String payTradeAmount = DRIVER_API + "tradecs/payTradeAmount";
    public static final String driverPreDeal = DRIVER_API + "tradecs/driverPreDeal";
    public static final String sureDeal = DRIVER_API + "tradecs/sureDeal";
    public static final String noPwdLimit = DRIVER_API + "tradecs/selectNoPwdLimit";
    public static final String hasPrepareConsume = DRIVER_API + "tradecs/hasPrepareConsume";
    public static final String tradeAmountList = DRIVER_API + "tradecs/selectTradeAmountList";
    /**
     * Services are mixed inside each group: this path uses vouchercs and the next two use
     * guaranteecs. When a whole service moves, search by service segment, not by heading.
     */
    public static final String voucherListWithoutPage = DRIVER_API + "vouchercs/selectVoucherListWithoutPage";
    /**
     * guaranteeList and payGuaranteeAmount are also reachable as INFORMATION_FEE_URL and
     * INFO_FEE_URL, which hold these very String objects.
     */
    public static final String guaranteeList = DRIVER_API + "guaranteecs/selectGuaranteeList";
    public static final String payGuaranteeAmount = DRIVER_API + "guaranteecs/payGuaranteeAmount";
    public static final String accountStatus = DRIVER_API + "tradecs/selectAccountStatus";
    public static final String tradeEvaluateByTradeId = DRIVER_API + "tradeevaluatecs/selectTradeEvaluateByTradeId";
    public static final String saveTradeEvaluate = DRIVER_API + "tradeevaluatecs/saveTradeEvaluate";
    /**
     * WAYBILL_LIST, WAYBILL_DETAIL_URL and WAYBILL_LOCATION_URL refer to waybillList,
     * waybillDetail and submitTradeLocation. WAYBILL_TRACE and WAYBILL_ROUTE near the end are
     * waybillcs methods defined only there.
     */
    public static final String waybillDetail = DRIVER_API + "waybillcs/selectWaybillDetail";
    public static final String waybillList = DRIVER_API + "waybillcs/selectWaybillList";
    public static final String waybillState = DRIVER_API + "waybillcs/selectWaybillState";
    public static final String confirmWaybill = DRIVER_API + "waybillcs/confirmWaybill";
    public static final String finishUnload = DRIVER_API + "waybillcs/finishUnload";
    public static final String unloadTag = DRIVER_API + "waybillcs/selectUnloadTag";
    public static final String submitTradeLocation = DRIVER_API + "waybillcs/submitTradeLocation";
    public static final String saveComplaint = DRIVER_API + "complaintcs/saveComplaint";
    public static final String complaintDetail = DRIVER_API + "complaintcs/selectComplaintDetail";
    /**
     * Also exposed as WAYBILL_CANCEL_URL, so both names resolve to the complaintcs/cancelComplaint
     * path.
     */
    public static final String cancelComplaint = DRIVER_API + "complaintcs/cancelComplaint";
    public static final String uploadElectronicProof = DRIVER_API + "electronicproofcs/uploadElectronicProof";
    public static final String electronicProofInfo = DRIVER_API + "electronicproofcs/selectElectronicProofInfo";
    public static final String signElectronicProof = DRIVER_API + "electronicproofcs/signElectronicProof";
    public static final String insuranceStatus = DRIVER_API + "tradecs/selectInsuranceStatus";

    // Goods sources and followed routes
    public static final String goodsSource = DRIVER_API + "goodssourcecs/selectGoodsSource";
    public static final String goodsSourceDetail = DRIVER_API + "goodssourcecs/selectGoodsSourceDetail";
    public static final String goodsSourceList = DRIVER_API + "goodssourcecs/selectGoodsSourceList";
    public static final String goodsSourcesBatch = DRIVER_API + "goodssourcecs/selectGoodsSourcesBatch";
    public static final String goodsSourceListByPartyId = DRIVER_API + "goodssourcecs/selectGoodsSourceListByPartyId";
    public static final String goodsSourceOwnerInfo = DRIVER_API + "goodssourcecs/selectGoodsSourceOwnerInfo";
    public static final String aroundGoodsSource = DRIVER_API + "goodssourcecs/selectAroundGoodsSource";
    public static final String attentionLineGoodsSource = DRIVER_API + "goodssourcecs/selectAttentionLineGoodsSource";
    public static final String goodsSourceReportById = DRIVER_API + "goodssourcecs/selectGoodsSourceReportById";
    public static final String insertGoodsSourceReport = DRIVER_API + "goodssourcecs/insertGoodsSourceReport";
    public static final String myTradeAttentionLines = DRIVER_API + "tradeattentioncs/selectMyTradeAttentionLines";
    public static final String addTradeAttentionLine = DRIVER_API + "tradeattentioncs/addTradeAttentionLine";
    public static final String deleteTradeAttentionLine = DRIVER_API + "tradeattentioncs/deleteTradeAttentionLine";
    public static final String isTradeAttentionAdded = DRIVER_API + "tradeattentioncs/isTradeAttentionAdded";
    public static final String publishVehicle = DRIVER_API + "emptycarcs/publishVehicle";
    public static final String cancelEmptyCar = DRIVER_API + "emptycarcs/cancelEmptyCar";
    /**
     * The Jsonp suffix appears in the field names only; the paths end in selectLocationOffer and
     * sendLocationOffer, so search for them without it.
     */
    public static final String locationOfferJsonp = DRIVER_API + "goodssourcecs/selectLocationOffer";
    public static final String sendLocationOfferJsonp = DRIVER_API + "goodssourcecs/sendLocationOffer";
    /**
     * Each upper-case field to the end of this group repeats a path defined above.
     * ATTENTION_LINE_URL matches myTradeAttentionLines, ATTENTION_GOODS_URL matches
     * attentionLineGoodsSource, GOODS_LIST_URL matches goodsSourceList, GOODS_SOURCE_URL matches
     * goodsSource, and PARTY_GOODS_URL matches goodsSourceListByPartyId. Each is a new
     * concatenation, so a pair is equal by equals but is not the same object. Compare URLs with
     * equals, and change both fields when a path moves.
     */
    public static final String ATTENTION_LINE_URL = DRIVER_API + "tradeattentioncs/selectMyTradeAttentionLines";
    public static final String ATTENTION_GOODS_URL = DRIVER_API + "goodssourcecs/selectAttentionLineGoodsSource";
    public static final String GOODS_LIST_URL = DRIVER_API + "goodssourcecs/selectGoodsSourceList";
    public static final String GOODS_SOURCE_URL = DRIVER_API + "goodssourcecs/selectGoodsSource";
    public static final String PARTY_GOODS_URL = DRIVER_API + "goodssourcecs/selectGoodsSourceListByPartyId";

    // Party, rights and certification
    public static final String businessPermission = DRIVER_API + "partycs/selectBusinessPermission";
    public static final String tradeLimitRights = DRIVER_API + "partycs/selectTradeLimitRights";
    /**
     * The field name says TradeRight, but the path method is selectPartyRightByRightCode;
     * updatePartyRightByCode follows the path's wording. RIGHT_CODE and RIGHT_CODE_URL both alias
     * this field.
     */
    public static final String partyTradeRightByCode = DRIVER_API + "partycs/selectPartyRightByRightCode";
    public static final String updatePartyRightByCode = DRIVER_API + "partycs/updatePartyRightByRightCode";
    public static final String checkPermissionAndRight = DRIVER_API + "partycs/checkPermissionAndRight";
    public static final String partyRealName = DRIVER_API + "partycs/selectPartyRealName";
    public static final String imageByPartyIdAndKeyName = DRIVER_API + "partyimagecs/selectImageByPartyIdAndKeyName";
    public static final String authImageByPartyIdAndKeyName = DRIVER_API + "partyimagecs/selectAuthImageByPartyIdAndKeyName";
    public static final String partyAuthImageByKeyName = DRIVER_API + "partyimagecs/selectPartyAuthImageByKeyName";
    public static final String creditScore = DRIVER_API + "partycs/selectCreditScore";
    public static final String partyLevelByPartyIdAndRole = DRIVER_API + "partylevelcs/selectPartyLevelByPartyIdAndRole";
    public static final String ownerInfo = DRIVER_API + "partycs/selectOwnerInfo";
    public static final String userInfo = DRIVER_API + "partycs/selectUserInfo";
    public static final String mobileList = DRIVER_API + "partycs/selectMobileList";
    /**
     * The word order differs between field and path: the method is checkUsedInvitationCode.
     * INVITE_URL near the end is a different partycs method.
     */
    public static final String usedInvitationCodeCheck = DRIVER_API + "partycs/checkUsedInvitationCode";
    public static final String channelGroupFunction = DRIVER_API + "channelcs/selectChannelGroupFunction";
    public static final String couponInfo = DRIVER_API + "couponcs/selectCouponInfo";
    public static final String couponNum = DRIVER_API + "couponcs/selectCouponNum";
    public static final String insertFocus = DRIVER_API + "focuscs/insertFocus";
    public static final String cancelFocus = DRIVER_API + "focuscs/cancelFocus";
    public static final String commonFocus = DRIVER_API + "focuscs/selectCommonFocus";
    public static final String addRemark = DRIVER_API + "focuscs/addRemark";
    /**
     * PERMISSION_URL through CANCEL_FOCUS_URL repeat paths defined just above: businessPermission,
     * checkPermissionAndRight, ownerInfo, userInfo, insertFocus and cancelFocus. They are built
     * anew, so they equal those fields by equals only.
     */
    public static final String PERMISSION_URL = DRIVER_API + "partycs/selectBusinessPermission";
    public static final String PERMISSION_INFO_URL = DRIVER_API + "partycs/checkPermissionAndRight";
    public static final String PARTY_URL = DRIVER_API + "partycs/selectOwnerInfo";
    public static final String PARTY_INFO_URL = DRIVER_API + "partycs/selectUserInfo";
    public static final String FOCUS_PARTY_URL = DRIVER_API + "focuscs/insertFocus";
    public static final String CANCEL_FOCUS_URL = DRIVER_API + "focuscs/cancelFocus";

    // Member (vip) orders
    public static final String vipAmountConfigList = DRIVER_API + "vipcs/selectVipAmountConfigList";
    public static final String payVipAmountConfig = DRIVER_API + "vipcs/payVipAmountConfig";
    public static final String myPayAmount = DRIVER_API + "vipcs/selectMyPayAmount";
    public static final String cancelVipAmount = DRIVER_API + "vipcs/cancelVipAmount";
    public static final String checkVipAmountConfig = DRIVER_API + "vipcs/checkVipAmountConfig";
    public static final String payVipDriverOrder = DRIVER_API + "vipcs/payVipDriverOrder";
    public static final String vipDriverList = DRIVER_API + "vipcs/selectVipDriverList";
    public static final String vipDriverList20161223 = DRIVER_API + "vipcs/selectVipDriverList20161223";

    // Calls
    public static final String freeCall = DRIVER_API + "callcs/selectFreeCall";
    public static final String startFreeCall = DRIVER_API + "callcs/startFreeCall";
    public static final String saveCallRecord = DRIVER_API + "callrecordcs/saveCallRecord";
    public static final String removeAllCallRecord = DRIVER_API + "callrecordcs/removeAllCallRecord";
    public static final String callRecordListByConditions = DRIVER_API + "callrecordcs/selectCallRecordListByConditions";

    // Location tracks
    public static final String lbsTrackAcrossArea = DRIVER_API + "lbscs/selectLbsTrackAcrossArea";
    public static final String lbsTrackListByPartyId = DRIVER_API + "lbscs/selectLbsTrackListByPartyId";
    public static final String lbsInsertFormat = DRIVER_API + "lbscs/insertFormat";
    /**
     * Same path as lbsInsertFormat, built separately. REGION_TRACK and TRACK alias
     * lbsTrackAcrossArea and lbsTrackListByPartyId.
     */
    public static final String LBS_UPLOAD_URL = DRIVER_API + "lbscs/insertFormat";

    // Messages, square and sharing
    public static final String ASSISTANT_MESSAGE_URL = DRIVER_API + "assistantcs/sendMessage";
    public static final String ASSISTANT_SESSION_URL = DRIVER_API + "assistantcs/selectSession";
    public static final String DYNAMICS_QUERY_URL = DRIVER_API + "dynamicscs/queryListAll";
    public static final String SQUARE_INFO_URL = DRIVER_API + "squarecs/selectSquareInfo";
    public static final String notificationDetail = DRIVER_API + "notificationcs/selectNotificationDetail";
    public static final String shareDetail = DRIVER_API + "sharecs/selectShareDetail";
    public static final String insertShareDetail = DRIVER_API + "sharecs/insertShareDetail";
    public static final String visitDetail = DRIVER_API + "sharecs/selectVisitDetail";
    public static final String extensionText = DRIVER_API + "sharecs/selectExtensionText";

    // Files, statistics, version
    public static final String fileUpload = DRIVER_API + "filecs/upload";
    public static final String uploadImage = DRIVER_API + "filecs/uploadImage";
    /**
     * STATISTICS_URL and STATISTICS_UPLOAD_URL are two methods of statisticscs. trackingEvent, on
     * the same service, is aliased as TRACK_URL, while TRACK_URL_CACHE near the end is a distinct
     * trackingEventCache path.
     */
    public static final String STATISTICS_URL = DRIVER_API + "statisticscs/insertStatistics";
    public static final String STATISTICS_UPLOAD_URL = DRIVER_API + "statisticscs/uploadStatistics";
    public static final String trackingEvent = DRIVER_API + "statisticscs/trackingEvent";
    public static final String ACTIVITIES_LOG_URL = DRIVER_API + "activitiescs/insertActivitiesLog";
    public static final String upgradeVersion = DRIVER_API + "versioncs/selectUpgradeVersion";

    // Older names of the same endpoints (callers of the former api/constant/url ApiUrls)
    public static final String TRADE_DETAIL = tradeDetailView;
    /**
     * Each field from here on is assigned another field of this class rather than a new
     * concatenation, so it holds the very same String and follows any change to its target's path.
     * The target must be declared above the alias, because a static initializer may not read a
     * later static field by its simple name. Some targets carry two aliases, such as CHECK_RIGHT
     * and PERMISSION_INFO.
     */
    public static final String TRADE_DETAIL_URL = tradeDetailByIdAndNumber;
    public static final String GOODS_DETAIL = goodsSourceDetail;
    public static final String GOODS_INFO = goodsSource;
    public static final String PARTY_INFO = userInfo;
    public static final String PARTY_IMAGE = imageByPartyIdAndKeyName;
    public static final String PERMISSION_INFO = checkPermissionAndRight;
    public static final String CHECK_RIGHT = checkPermissionAndRight;
    public static final String RIGHT_CODE = partyTradeRightByCode;
    public static final String RIGHT_CODE_URL = partyTradeRightByCode;
    public static final String EVALUATE = saveTradeEvaluate;
    public static final String REMARK_URL = addRemark;
    public static final String WAYBILL_LIST = waybillList;
    public static final String WAYBILL_DETAIL_URL = waybillDetail;
    /**
     * Resolves to complaintcs/cancelComplaint, the same object as cancelComplaint, not to any
     * waybillcs path.
     */
    public static final String WAYBILL_CANCEL_URL = cancelComplaint;
    public static final String WAYBILL_LOCATION_URL = submitTradeLocation;
    public static final String CALL_RECORD_LIST_URL = callRecordListByConditions;
    public static final String ADD_FOCUS_LINE_URL = addTradeAttentionLine;
    public static final String FOLLOW_LINE = addTradeAttentionLine;
    public static final String CANCEL_FOLLOW_LINE = deleteTradeAttentionLine;
    public static final String CANCEL_FOLLOW = cancelFocus;
    public static final String GOODS_LIST = goodsSourceList;
    /**
     * selectGoodsSourceList answers to four names: goodsSourceList, its aliases GOODS_LIST and
     * GOODS_PAGE, and the separately built GOODS_LIST_URL.
     */
    public static final String GOODS_PAGE = goodsSourceList;
    public static final String BATCH_GOODS_URL = goodsSourcesBatch;
    public static final String RECOMMEND_GOODS_URL = aroundGoodsSource;
    public static final String PUBLISH_EMPTY_CAR = publishVehicle;
    public static final String REGION_TRACK = lbsTrackAcrossArea;
    /**
     * TRACK points at the location track list on lbscs, whereas TRACK_URL just below is the
     * statistics trackingEvent path. The two similar names reach different services.
     */
    public static final String TRACK = lbsTrackListByPartyId;
    public static final String TRACK_URL = trackingEvent;
    public static final String BROADCAST_DETAIL = notificationDetail;
    public static final String INFORMATION_FEE_URL = guaranteeList;
    public static final String INFO_FEE_URL = payGuaranteeAmount;
    public static final String TRADE_URL = tradeAmountList;
    public static final String MEMBER_INFO = partyLevelByPartyIdAndRole;

    // Endpoints named only by those callers
    public static final String TRACK_URL_CACHE = DRIVER_API + "statisticscs/trackingEventCache";
    /**
     * Every field from TRACK_URL_CACHE to the end has a path defined nowhere else in this class,
     * on the same DRIVER_API base as the rest.
     */
    public static final String QUERY_URL = DRIVER_API + "goodssourcecs/selectGoodsSourceByQuery";
    public static final String ERROR_REPORT_URL = DRIVER_API + "goodssourcecs/insertGoodsSourceError";
    public static final String INVITE_URL = DRIVER_API + "partycs/selectInvitationCode";
    public static final String VERIFY_URL = DRIVER_API + "partycs/verifyCode";
    public static final String TRADE_OPERATE = DRIVER_API + "tradecs/operateTrade";
    public static final String WAYBILL_TRACE = DRIVER_API + "waybillcs/selectWaybillTrace";
    public static final String WAYBILL_ROUTE = DRIVER_API + "waybillcs/selectWaybillRoute";
    public static final String GOODS_COUNT = DRIVER_API + "goodssourcecs/selectGoodsSourceCount";
    /**
     * The only path on the configcs service.
     */
    public static final String CONTROL_CONFIG = DRIVER_API + "configcs/selectControlConfig";
    public static final String MY_FOCUS_LIST = DRIVER_API + "focuscs/selectMyFocusList";
    public static final String FOCUS_ME_LIST = DRIVER_API + "focuscs/selectFocusMeList";
    /**
     * The path method is searchParty; the FRIEND wording exists only in the field name.
     */
    public static final String SEARCH_FRIEND = DRIVER_API + "focuscs/searchParty";
}
