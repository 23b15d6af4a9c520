/*
 * Shows one merchant coupon. onCreate reads the coupon, the merchant and the ids from the
 * launching intent, then starts network requests whose replies all come back through onResponse,
 * which branches on the REQUEST_ ids. onResponse stores each result in a field (merchant,
 * merchantCoupon, couponDetail, hasCoupon) and rebinds the views, so the screen fills in whatever
 * order the replies arrive. The action button follows hasCoupon or the state from
 * updateCountdownButton, which can reschedule itself each second through handler and countdownTask
 * until onDestroy removes that callback. onResume requests the coupon and the user's unused
 * coupons again while pendingReload is set.
 */
package com.bradeno.lbc.app.home;

public class CouponDetailActivity extends com.bradeno.lbc.common.base.BaseActivity {
    /**
     * Intent extra key for a serialized MerchantDetailCouponEntity; only its id is used, to fetch
     * the full coupon.
     */
    public static final java.lang.String couponDetailExtraKey = "TAG_MerchantCouponDetail";

    /**
     * Intent extra key for a serialized MerchantEntity; when it is present, the merchant request
     * is skipped.
     */
    public static final java.lang.String merchantInfoExtraKey = "TAG_MerchantInfoDetail";

    /**
     * Request ids passed to each API call and returned as requestId in onResponse, which branches
     * on them, so they must stay distinct.
     */
    private static final int REQUEST_MERCHANT_COUPON_DETAIL = 16;

    private static final int REQUEST_REGIST_COUPON = 17;

    private static final int REQUEST_UNUSED_COUPON = 18;

    private static final int REQUEST_COUPON_DETAIL = 19;

    private static final int REQUEST_MERCHANT_INFO = 20;

    /**
     * Set from the intent extra or replaced by the REQUEST_MERCHANT_INFO reply; navigateToMerchant
     * and shareCoupon need it.
     */
    com.bradeno.lbc.http.entity.MerchantEntity merchant = null;

    /**
     * Full coupon from the REQUEST_MERCHANT_COUPON_DETAIL reply; the bind, button and share
     * methods do nothing while it is null.
     */
    private com.bradeno.lbc.http.entity.MerchantCouponDetailEntity merchantCoupon = null;

    /**
     * Detail of the user's own copy of the coupon, stored only when a REQUEST_COUPON_DETAIL reply
     * succeeds.
     */
    com.bradeno.lbc.http.entity.CouponDetailEnity couponDetail = null;

    private com.bradeno.view.LJTitleBar titleBar;

    private com.facebook.drawee.view.SimpleDraweeView merchantImage;

    private android.widget.TextView nameView;

    com.bradeno.lbc.app.widget.CoupleDetailTopWidget topWidget;

    private com.bradeno.lbc.app.widget.CoupleDetailDescWidget descWidget;

    /**
     * Created in onCreate only when an intent exists; it posts countdownTask on the thread that
     * created it.
     */
    private android.os.Handler handler;

    /**
     * Ticks of the current countdown; updateCouponButton resets it to 0 and each
     * updateCountdownButton render increments it once.
     */
    private int tickCount = 0;

    /**
     * Id of the shown coupon, taken from the string extra unless a serialized coupon supplies its
     * own id; onResponse also matches the user's unused coupons against it.
     */
    java.lang.String merchantCouponId;

    /**
     * Becomes true once the user holds this coupon, either found among unused coupons or just
     * registered; it switches the button to the use state.
     */
    boolean hasCoupon = false;

    /**
     * Cleared when an unused-coupon reply arrives; while true, onResume fetches the coupon and the
     * user's holdings again.
     */
    boolean pendingReload;

    /**
     * Copied from the showToast flag of the last state returned by buildButtonState.
     */
    boolean showToast = false;

    /**
     * Posted by updateCountdownButton for the one-second countdown; onDestroy removes it through
     * this same reference.
     */
    private java.lang.Runnable countdownTask = new com.bradeno.lbc.app.home.CouponDetailRefreshRunnable(this);

    @java.lang.Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bradeno.lbc.R.layout.activity_coupon_detail);
        trackEvent("couponDetail", "进入优惠券详情");
        android.content.Intent intent = getIntent();
        initViews();
        // Without an intent there is nothing to show, so the activity finishes.
        if (intent != null) {
            com.bradeno.lbc.http.entity.MerchantDetailCouponEntity couponEntity = ((com.bradeno.lbc.http.entity.MerchantDetailCouponEntity) (intent.getSerializableExtra(com.bradeno.lbc.app.home.CouponDetailActivity.couponDetailExtraKey)));
            merchant = ((com.bradeno.lbc.http.entity.MerchantEntity) (intent.getSerializableExtra(com.bradeno.lbc.app.home.CouponDetailActivity.merchantInfoExtraKey)));
            java.lang.String merchantCode = intent.getStringExtra("merchantCode");
            merchantCouponId = intent.getStringExtra("merchantCouponId");
            handler = new android.os.Handler();
            // The serialized coupon's id overrides the merchantCouponId string extra.
            if (couponEntity != null) {
                bindCoupon();
                merchantCouponId = couponEntity.getId();
            }
            // The coupon detail is requested whether or not a coupon extra came; its reply fills
            // the top and description widgets.
            loadMerchantCouponDetail(merchantCouponId);
            // When AppUtils reports an empty device id, the unused-coupon check is skipped,
            // hasCoupon stays false and the button follows the countdown state.
            if (!android.text.TextUtils.isEmpty(com.bradeno.lbc.util.AppUtils.getDeviceId())) {
                loadUnusedCoupon(merchantCouponId);
            }
            // A merchant passed in the intent is bound at once; otherwise it is fetched by
            // merchantCode.
            if (merchant != null) {
                bindMerchant();
            } else {
                loadMerchant(merchantCode);
            }
        } else {
            finish();
        }
    }

    @java.lang.Override
    protected void onResume() {
        super.onResume();
        // Both requests run again only while pendingReload is still true and a device id exists;
        // the unused-coupon reply then clears pendingReload.
        if (pendingReload && (!android.text.TextUtils.isEmpty(com.bradeno.lbc.util.AppUtils.getDeviceId()))) {
            loadMerchantCouponDetail(merchantCouponId);
            loadUnusedCoupon(merchantCouponId);
        }
    }

    @java.lang.Override
    protected void onDestroy() {
        // handler is null when onCreate finished without an intent; removing countdownTask ends
        // the one-second chain so it stops updating views after destroy.
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
        }
        super.onDestroy();
    }

    private void loadMerchant(java.lang.String merchantCode) {
        com.bradeno.lbc.api.MerchantApi.getInstance().getMerchantDetail(this, merchantCode, new com.bradeno.lbc.http.response.MerchantResponse(), responseListener, REQUEST_MERCHANT_INFO);
    }

    private void initViews() {
        titleBar = ((com.bradeno.view.LJTitleBar) (findViewById(com.bradeno.lbc.R.id.title_bar)));
        merchantImage = ((com.facebook.drawee.view.SimpleDraweeView) (findViewById(com.bradeno.lbc.R.id.merchant_image)));
        com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = merchantImage.getHierarchy();
        // Placeholder and failure images use the same default drawable, cropped the same way as
        // the real image.
        hierarchy.setPlaceholderImage(this.getResources().getDrawable(com.bradeno.lbc.R.drawable.default_image), com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(this.getResources().getDrawable(com.bradeno.lbc.R.drawable.default_image), com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP);
        com.facebook.drawee.generic.RoundingParams roundingParams = new com.facebook.drawee.generic.RoundingParams();
        // Corner radius is 4 dp in pixels; for example, at density 3.0 it is 12 px on all four
        // corners.
        float radius = getResources().getDisplayMetrics().density * 4;
        roundingParams.setCornersRadii(radius, radius, radius, radius);
        hierarchy.setRoundingParams(roundingParams);
        nameView = ((android.widget.TextView) (findViewById(com.bradeno.lbc.R.id.merchant_name)));
        topWidget = ((com.bradeno.lbc.app.widget.CoupleDetailTopWidget) (findViewById(com.bradeno.lbc.R.id.coupon_detail_top)));
        descWidget = ((com.bradeno.lbc.app.widget.CoupleDetailDescWidget) (findViewById(com.bradeno.lbc.R.id.coupon_detail_desc)));
        titleBar.setLeftImage(com.bradeno.lbc.R.drawable.icon_back);
        titleBar.setLeftClickListener(new com.bradeno.lbc.app.home.CouponDetailBackClickListener(this));
        // The button starts disabled until a coupon detail reply runs updateCouponButton through
        // bindCoupon.
        topWidget.getActionButton().setEnabled(false);
        topWidget.getActionButton().setBackgroundResource(com.bradeno.lbc.R.drawable.btn_disabled_bg);
        topWidget.getActionButton().setOnClickListener(new com.bradeno.lbc.app.home.CouponDetailGetCouponClickListener(this));
    }

    private void bindCoupon() {
        if (merchantCoupon != null) {
            // An isonlineuse value of "1" selects the online-only usage text, and any other value
            // selects the offline scan text.
            java.lang.String usage = (merchantCoupon.getIsonlineuse().equals("1")) ? "线上买单专用" : "支持线下扫码买单";
            // remainingCount derives how many coupons are left from the receive rules and the
            // number already received; the subtitle shows it.
            int count = com.bradeno.lbc.app.model.CouponFormatter.remainingCount(merchantCoupon.getReceiverules(), merchantCoupon.getReceivednumber());
            // The two parts returned by splitCouponValue feed setAmount in order.
            java.lang.String[] price = com.bradeno.lbc.app.model.CouponFormatter.splitCouponValue(merchantCoupon.getCoupontype(), merchantCoupon.getQuota(), merchantCoupon.getQuotanote());
            topWidget.setAmount(price[0], price[1]);
            topWidget.setTitleAndSubtitle(com.bradeno.lbc.app.model.CouponFormatter.buildCouponRule(merchantCoupon.getCoupontype(), merchantCoupon.getQuota(), merchantCoupon.getQuotanote(), merchantCoupon.getQuotanotevalue()), "剩余" + count + "张");
            // Every rebind also resets the button: a holder sees the use state, and anyone else
            // restarts the countdown at tick 0.
            updateCouponButton();
            bindCouponDescription(usage);
        }
    }

    private void bindMerchant() {
        if (merchant != null) {
            nameView.setText(merchant.getName());
            com.bradeno.imageloader.main.ImageLoader.getInstance().displayImage(merchantImage, merchant.getPic(), null);
        }
    }

    final void updateCountdownButton() {
        if (merchantCoupon != null) {
            // total is the same remaining count that bindCoupon shows in the subtitle.
            int total = com.bradeno.lbc.app.model.CouponFormatter.remainingCount(merchantCoupon.getReceiverules(), merchantCoupon.getReceivednumber());
            // The button state is derived from the receive status; while a timer runs it is refreshed every second.
            org.json.JSONObject data = com.bradeno.lbc.app.model.CouponFormatter.buildButtonState(merchantCoupon.getReceivestatus(), tickCount++, total);
            // Missing keys fall back to a disabled button without a timer, and the text falls back
            // to an empty string.
            boolean enable = data.optBoolean("enable", false);
            boolean isTimer = data.optBoolean("isTimer", false);
            showToast = data.optBoolean("showToast");
            java.lang.String text = data.optString("text");
            topWidget.getActionButton().setText(text);
            topWidget.getActionButton().setEnabled(enable);
            topWidget.getActionButton().setBackgroundResource(enable ? com.bradeno.lbc.R.drawable.btn_enabled_bg : com.bradeno.lbc.R.drawable.btn_disabled_bg);
            // Each timed render schedules one more render a second later through countdownTask, so
            // the chain continues until buildButtonState stops reporting a timer.
            if (isTimer) {
                handler.postDelayed(countdownTask, 1000);
            }
            // This depends on the exact sold-out text that buildButtonState returns. If that text
            // changes, the remaining count is no longer forced to zero.
            if ("呀，抢完了!".equals(text)) {
                topWidget.setSubtitle("剩余0张");
            }
        }
    }

    private void updateCouponButton() {
        if (hasCoupon) {
            // A held coupon gets an enabled use button and does not call updateCountdownButton.
            topWidget.getActionButton().setText("立即使用");
            topWidget.getActionButton().setEnabled(true);
            topWidget.getActionButton().setBackgroundResource(com.bradeno.lbc.R.drawable.btn_use_bg);
        } else {
            // Restarting from tick 0 makes buildButtonState see a fresh countdown each time the
            // coupon is rebound.
            tickCount = 0;
            updateCountdownButton();
        }
    }

    private void bindCouponDescription(java.lang.String usage) {
        if (merchantCoupon != null) {
            // Both dates default to the current time, so a missing or unparsable value shows
            // today's date.
            java.util.Date start = new java.util.Date();
            java.util.Date end = new java.util.Date();
            java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd");
            try {
                java.lang.String startTime = merchantCoupon.getUsestarttime();
                // Times are epoch milliseconds held as strings; a parse failure is logged and the
                // default is kept.
                java.lang.Long s = java.lang.Long.parseLong(startTime);
                start = new java.util.Date(s);
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
            try {
                java.lang.String endTime = merchantCoupon.getUseendtime();
                java.lang.Long s = java.lang.Long.parseLong(endTime);
                end = new java.util.Date(s);
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
            // The footer shows only the end date, formatted as yyyy-MM-dd.
            topWidget.setFooter((" 有效期至 " + df.format(end)));
            descWidget.setPrimaryText(merchantCoupon.getReceivedesc());
            // Applicable text is appended after a semicolon; for example, usage "支持线下扫码买单" with
            // applicable "A" gives "支持线下扫码买单;A".
            if (android.text.TextUtils.isEmpty(merchantCoupon.getApplicabledesc())) {
                descWidget.setSecondaryText(usage);
            } else {
                descWidget.setSecondaryText((usage + ";") + merchantCoupon.getApplicabledesc());
            }
        }
    }

    private void loadMerchantCouponDetail(java.lang.String merchantCouponId) {
        com.bradeno.lbc.api.LbcApi.getInstance().getMerchantCouponDetail(this, merchantCouponId, new com.bradeno.lbc.http.response.MerchantCouponDetailResponse(), responseListener, REQUEST_MERCHANT_COUPON_DETAIL);
    }

    private void loadCouponDetail(java.lang.String couponId) {
        com.bradeno.lbc.api.LbcApi.getInstance().getCouponDetail(this, couponId, new com.bradeno.lbc.http.response.CouponDetailResponse(), responseListener, REQUEST_COUPON_DETAIL);
    }

    final void receiveCoupon() {
        // The loading indicator covers the asynchronous selectRightAsync call, whose result goes
        // to CouponRegisterResponseListener.
        showLoading((java.lang.CharSequence) "");
        com.bradeno.authlib.AuthClient.getInstance().selectRightAsync(0, com.bradeno.authlib.AuthConfig.authCode06, new com.bradeno.lbc.app.home.CouponRegisterResponseListener(this));
    }

    private void loadUnusedCoupon(java.lang.String merchantCouponId) {
        com.bradeno.lbc.api.LbcApi.getInstance().getUnusedCouponsAndPartyId(this, merchantCouponId, new com.bradeno.lbc.http.response.UnusedCouponResponse(), responseListener, REQUEST_UNUSED_COUPON);
    }

    @java.lang.Override
    protected void onResponse(boolean success, int requestId, java.lang.String errMsg, com.bradeno.lbc.common.base.BaseResponse baseResponse) {
        // Each branch casts baseResponse to the response type created for that request id, so
        // every call must pair its id with the matching response object.
        super.onResponse(success, requestId, errMsg, baseResponse);
        if (requestId == REQUEST_MERCHANT_INFO) {
            // A failed merchant reply still reaches getData and bindMerchant after the toast;
            // bindMerchant skips a null merchant.
            if (!success) {
                toast(errMsg);
            }
            merchant = ((com.bradeno.lbc.http.response.MerchantResponse) (baseResponse)).getData();
            bindMerchant();
        } else
            if (requestId == REQUEST_MERCHANT_COUPON_DETAIL) {
                if (!success) {
                    toast(errMsg);
                }
                merchantCoupon = ((com.bradeno.lbc.http.response.MerchantCouponDetailResponse) (baseResponse)).getData();
                bindCoupon();
            } else
                if (requestId == REQUEST_UNUSED_COUPON) {
                    if (!success) {
                        toast(errMsg);
                    }
                    // pendingReload is cleared on every unused-coupon reply, success or not, so
                    // onResume does not repeat the requests.
                    pendingReload = false;
                    java.util.List<com.bradeno.lbc.http.entity.UnusedCouponEntity> coupons = ((com.bradeno.lbc.http.response.UnusedCouponResponse) (baseResponse)).getData();
                    if (coupons != null && coupons.size() > 0) {
                        for (com.bradeno.lbc.http.entity.UnusedCouponEntity c : coupons) {
                            // The first unused coupon whose merchant coupon id matches marks the
                            // coupon as held, switches the button, fetches that copy's detail by
                            // coupon code and ends the method; without a match hasCoupon keeps its
                            // value.
                            if (c.getMerchantcouponid().equals(merchantCouponId)) {
                                hasCoupon = true;
                                updateCouponButton();
                                loadCouponDetail(c.getCouponcode());
                                return;
                            }
                        }
                    }
                } else
                    if (requestId == REQUEST_REGIST_COUPON) {
                        com.bradeno.lbc.http.entity.RegistCouponEntity coupon = ((com.bradeno.lbc.http.response.RegistCouponResponse) (baseResponse)).getData();
                        // On success the local received count goes up by one and the coupon is
                        // rebound, so the remaining count drops without a new request; for
                        // example, "9" becomes "10". A non-numeric count is logged and the rebind
                        // skipped.
                        if (success) {
                            hasCoupon = true;
                            updateCouponButton();
                            if (coupon != null) {
                                loadCouponDetail(coupon.getCouponcode());
                            }
                            if (merchantCoupon != null) {
                                try {
                                    int receivedCount = java.lang.Integer.parseInt(merchantCoupon.getReceivednumber());
                                    merchantCoupon.setReceivednumber(java.lang.String.valueOf(receivedCount + 1));
                                    bindCoupon();
                                } catch (java.lang.Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // On failure the button is enabled again for a retry; the activation
                            // toast appears only for result "error" with code "MA001".
                            if ((baseResponse != null) && "error".equals(baseResponse.getResult())) {
                                if ("MA001".equals(baseResponse.getCode())) {
                                    toast("您的手机号码未激活,不能领取优惠券！");
                                }
                            }
                            topWidget.getActionButton().setEnabled(true);
                            topWidget.getActionButton().setBackgroundResource(com.bradeno.lbc.R.drawable.btn_enabled_bg);
                        }
                    } else
                        if (requestId == REQUEST_COUPON_DETAIL) {
                            com.bradeno.lbc.http.entity.CouponDetailEnity coupon = ((com.bradeno.lbc.http.response.CouponDetailResponse) (baseResponse)).getData();
                            if (success) {
                                couponDetail = coupon;
                            } else {
                                toast("获取优惠券详情失败");
                            }
                        }
    }

    private void navigateToMerchant() {
        if (merchant != null) {
            // Opens the in-app map route using the merchant's coordinates; the name is URI-encoded
            // because it may hold non-ASCII text or query separators.
            openUrl((((((("lujing://map/viewPath?goLat=" + merchant.getLatitude()) + "&goLng=") + merchant.getLongitude()) + "&vendor=") + android.net.Uri.encode(merchant.getName()))));
        }
    }

    final void shareCoupon() {
        // Sharing needs both the coupon and the merchant; if either is missing, nothing happens.
        if ((merchantCoupon != null) && (merchant != null)) {
            java.lang.String type = merchantCoupon.getCoupontype();
            java.lang.String[] price = com.bradeno.lbc.app.model.CouponFormatter.splitCouponValueAndType(merchantCoupon.getCoupontype(), merchantCoupon.getQuota(), merchantCoupon.getQuotanote());
            java.lang.String shareDesc = "";
            // Known coupon types combine the merchant name, both value parts and a type label; any
            // other type gets only the generic tail.
            if ("deduction".equals(type)) {
                shareDesc = ((((merchantCoupon.getMerchantname() + price[0]) + price[1]) + "代金券") + "，更多优惠活动请查看");
            } else
                if ("discount".equals(type)) {
                    shareDesc = ((((merchantCoupon.getMerchantname() + price[0]) + price[1]) + "折扣券") + "，更多优惠活动请查看");
                } else
                    if ("fullcutcoupon".equals(type)) {
                        shareDesc = ((((merchantCoupon.getMerchantname() + price[0]) + price[1]) + "满减券") + "，更多优惠活动请查看");
                    } else
                        if ("giftcoupon".equals(type)) {
                            shareDesc = ((((merchantCoupon.getMerchantname() + price[0]) + price[1]) + "礼品券") + "，更多优惠活动请查看");
                        } else {
                            shareDesc = "更多优惠活动请查看";
                        }
            // The shared link's value joins merchantCode and merchantCouponId with a hyphen to
            // match the key pair; for example, M1 and C9 give value=M1-C9.
            java.lang.String action = ((((com.bradeno.lbc.http.ApiConfig.webUrl + "mobile.html?source=") + "lujingopen") + "&goto=") + "youhuiquan") + "&key=merchantCode-merchantCouponId&value=";
            java.lang.String couponid = (action + merchant.getMerchantcode()) + "-" + merchantCoupon.getMerchantcouponid();
            android.content.Intent shareIntent = new android.content.Intent();
            // The share screen is started by class name inside this application's own package.
            shareIntent.setClassName(this, "com.bradeno.share.ui.ShareActivity");
            java.lang.String title = "示例客户端这个优惠券活动不错，快来看看:";
            shareIntent.putExtra("shareUrl", couponid);
            shareIntent.putExtra("shareTitle", title);
            shareIntent.putExtra("shareContent", shareDesc);
            shareIntent.putExtra("sharePlugin", "true");
            shareIntent.putExtra("source", com.bradeno.lbc.http.ApiConfig.getAppType());
            shareIntent.putExtra("merchantname", merchantCoupon.getMerchantname());
            shareIntent.putExtra("sharemodule", "优惠券");
            shareIntent.putExtra("shareContentId", merchantCoupon.getMerchantcouponid());
            shareIntent.putExtra("shareTradeEventUrl", (com.bradeno.lbc.http.ApiConfig.baseUrl + "lbcApi/sharegoverncs/addShare"));
            shareIntent.putExtra("app_stoken", com.bradeno.lbc.http.ApiConfig.getChannelCode());
            this.startActivity(shareIntent);
        }
    }
}
