/*
 * Lists the coupons or red packets usable for one merchant's order, as chosen by a mode flag from
 * the launching intent. onCreate reads the order amount, the currently chosen codes and a required
 * merchant entity, closing at once if the entity is absent. It builds the merchant display name,
 * wires the views, creates one adapter for the active mode, and posts the first refresh. Each
 * request carries a request code, and onRequestComplete uses it to fill the adapter and the
 * selection bar or to show an empty state. The empty state is an LJEmptyView that showEmptyState
 * adds as a list header.
 */
package com.bradeno.lbc.app.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.MerchantApi;
import com.bradeno.lbc.app.model.DisplayUtils;
import com.bradeno.lbc.app.order.adapter.AbleCouponAdapter;
import com.bradeno.lbc.app.order.adapter.RedPacketAdapter;
import com.bradeno.lbc.common.base.BaseRefreshActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.lbc.http.response.AbleUseCouponResponse;
import com.bradeno.lbc.http.response.RedPacketResponse;
import com.bradeno.lbc.util.StringUtils;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponListActivity extends BaseRefreshActivity
{

    /**
     * Overwritten from the intent with a false default when the extra is missing, so true holds
     * only when there is no intent at all.
     */
    boolean isChooseCoupon = true;//默认是优惠券，true-优惠券，false-红包

    private String merchantCode = "";

    private String partyId = "";

    private String fcode = "";

    private String orderMoney = "";//订单金额,可能为空

    /**
     * Package-private like several fields here, so other classes in this package can read and
     * change them. A missing extra leaves this null, and updateCouponHint checks it with the
     * null-tolerant TextUtils.isEmpty.
     */
    String couponCode = "";//当前使用的优惠券

    String redPacketCode = "";//当前的选择红包

    private LJTitleBar titleBar;

    private View couponHintView;

    private ImageView couponIcon;

    private LJEmptyView emptyView;

    TextView actionText;//记载显示选择某个优惠券的文本信息

    private String merchantName = "";

    LJRefreshListView listView;//列表


    //优惠券与红包代码
    AbleCouponAdapter couponAdapter;

    RedPacketAdapter redPacketAdapter;

    /**
     * Request codes sent with each API call. onRequestComplete compares against them to pick which
     * response type to cast to.
     */
    private static final int REQUEST_COUPONS = 16;

    private static final int REQUEST_RED_PACKETS = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(Resources2.Layout.activity_coupon_list);

        Intent intent = getIntent();

        if (intent != null)
        {
            isChooseCoupon = intent.getBooleanExtra("isChooseCoupon", false);

            orderMoney = intent.getStringExtra("orderMoney");

            couponCode = intent.getStringExtra("couponCode");

            redPacketCode = intent.getStringExtra("redPacketCode");
           
			// An empty or missing amount is normalised before it is sent with either request.
			if (StringUtils.isEmpty(orderMoney))
            {
                orderMoney = "";
            }

            Serializable merObj = intent.getSerializableExtra("merchantEntity");

            // Without a merchant the screen cannot build its requests, so it closes. Returning
            // here also skips initViews and the adapter setup.
            if (merObj == null || !(merObj instanceof MerchantEntity))
            {

                this.finish();

                return;

            } else
            {

                MerchantEntity mEntity = (MerchantEntity) merObj;

                merchantCode = mEntity.getMerchantcode();

                partyId = mEntity.getPartyid();

                fcode = mEntity.getFcode();

                // Must run before the adapters are built below, because both receive merchantName.
                loadMerchantInfo(mEntity);
            }
        }

        // Runs even when there is no intent, in which case the field defaults are used.
        initViews();

        // Only the adapter for the current mode is created, and the other stays null.
        // onRequestComplete relies on this by testing the mode first.
        if (isChooseCoupon)
        {

            titleBar.setTitleText("");

            emptyView.setSubMessage("");

            couponAdapter = new AbleCouponAdapter(this, null, couponCode, merchantName);

            listView.setAdapter(couponAdapter);

            actionText.setText(Resources2.StringRes.coupon_hint_default);

        } else
        {

            titleBar.setTitleText("");

            emptyView.setSubMessage("");

            redPacketAdapter = new RedPacketAdapter(this, null, redPacketCode, merchantName);

            listView.setAdapter(redPacketAdapter);

            actionText.setText(Resources2.StringRes.red_packet_hint_default);

        }

        // Posting queues the first refresh to run after onCreate has returned.
        refreshLayout.post(new CouponListRefreshTask(this));
    }

    private void initViews()
    {
        titleBar = (LJTitleBar) findViewById(Resources2.ColorRes.title_bar);
        refreshLayout = (LJRefreshLayout) findViewById(Resources2.ColorRes.refresh_layout);
        listView = (LJRefreshListView) findViewById(Resources2.ColorRes.coupon_list_view);
        listView.addHeaderView(new View(this));
        listView.addFooterView(new View(this));
        couponHintView = findViewById(Resources2.ColorRes.coupon_hint_layout);
        couponIcon = (ImageView) findViewById(Resources2.ColorRes.coupon_hint_icon);
        // Built in code rather than from the layout. It is shown by adding it as a list header,
        // not as a separate view.
        emptyView = new LJEmptyView(this);

        emptyView.setIconDrawable(getResources().getDrawable(Resources2.Drawable2.empty_coupon));
        emptyView.setMessage("");
        // Hidden until showEmptyState sets its visibility for each outcome.
        emptyView.getSubMessageView().setVisibility(View.GONE);

        couponHintView.setOnClickListener(new CouponListConfirmListener(this));
        actionText = (TextView) findViewById(Resources2.ColorRes.coupon_hint_text);

        refreshLayout.setRefreshListener(new CouponListRefreshListener(this));

        listView.setOnItemClickListener(new CouponListItemClickListener(this));

        emptyView.getSubMessageView().setOnClickListener(new CouponListRefreshListener2(this));
    }

    /**
     * 更新选择优惠券或者红包的布局
     */
    private void updateCouponHint()
    {
        // With no order amount, or an amount of "0", the selection bar is left exactly as it was.
        if (TextUtils.isEmpty(orderMoney) || "0".equalsIgnoreCase(orderMoney))
        {
            return;
        }
        couponHintView.setVisibility(View.VISIBLE);

        if (isChooseCoupon)
        {
            actionText.setText(getString(Resources2.StringRes.coupon_hint_selectable));
        } else
        {
            actionText.setText(getString(Resources2.StringRes.red_packet_hint_selectable));
        }
        // The icon shows as checked when either a coupon code or a red packet code is set,
        // whatever the mode.
        if (TextUtils.isEmpty(couponCode) && TextUtils.isEmpty(redPacketCode))
        {
            couponIcon.setImageResource(Resources2.Drawable2.coupon_unchecked);
            actionText.setTextColor(getResources().getColor(Resources2.Animation2.coupon_hint_normal));
        } else
        {
            couponIcon.setImageResource(Resources2.Drawable2.coupon_checked);
            actionText.setTextColor(getResources().getColor(Resources2.Animation2.coupon_hint_checked));
        }
    }

    /**
     * 加载商家信息
     */
    private void loadMerchantInfo(MerchantEntity entity)
    {

        String address = entity.getAddress();

        // Only the part of the address after its first marker is kept for the display name.
        address = DisplayUtils.substringAfterFirstMark(address);

        merchantName = entity.getName();

        if (TextUtils.isEmpty(address))
        {

            merchantName += "";

        } else
        {

            // With an address, the name becomes the name, an opening parenthesis, the trimmed
            // address and the closing text.
            merchantName += "(" + address + "";
        }
    }

    /**
     * Both requests send orderMoney as normalised in onCreate. Red packets also need the
     * merchant's fcode.
     */
    final void requestCoupons()
    {
        MerchantApi.getInstance().getRecommendCouponByMoney(this, merchantCode, orderMoney,
                new AbleUseCouponResponse(), responseHandler, REQUEST_COUPONS);
    }

    final void requestRedPackets()
    {
        MerchantApi.getInstance().getRetpacketList(this, fcode, merchantCode, orderMoney, new RedPacketResponse(),
                responseHandler, REQUEST_RED_PACKETS);
    }

    @Override
    protected void onRequestComplete(boolean isSuccess, int requestCode, String hintName, BaseResponse response)
    {
        super.onRequestComplete(isSuccess, requestCode, hintName, response);

        // The refresh indicator stops for success and failure alike.
        refreshLayout.setRefreshing(false);

        if (!isSuccess)
        {

            // The mode test comes first, so && never calls isEmpty on the adapter that was not
            // created. Rows already shown are kept on failure, and the failure state replaces only
            // an empty list.
            if (isChooseCoupon && couponAdapter.isEmpty())
            {

                showEmptyState(View.VISIBLE, hintName, Resources2.Drawable2.load_failed, true);
            }
            if (!isChooseCoupon && redPacketAdapter.isEmpty())
            {

                showEmptyState(View.VISIBLE, hintName, Resources2.Drawable2.load_failed, false);
            }

            // The failure message is shown on every failed request, even when rows stay visible.
            showMessage(hintName);

        } else
        {

            if (requestCode == REQUEST_COUPONS)
            {
                // The request code has already matched, so this cast fits the response that the
                // coupon request was given.
                AbleUseCouponResponse couponsResponse = (AbleUseCouponResponse) response;
                if (couponsResponse.getData() != null && !couponsResponse.getData().isEmpty())
                {

                    // Removes any earlier empty-state header before real rows appear.
                    listView.removeHeaderView(emptyView);

                    couponAdapter.setData(couponsResponse.getData());

                    updateCouponHint();

                } else
                {

                    // The sub message is hidden and its text is empty, because an empty result is
                    // not an error.
                    showEmptyState(View.GONE, "", Resources2.Drawable2.empty_coupon, true);
                }
            } else if (requestCode == REQUEST_RED_PACKETS)
            {
                RedPacketResponse couponsResponse = (RedPacketResponse) response;

                if (couponsResponse.getData() != null && !couponsResponse.getData().isEmpty())
                {

                    listView.removeHeaderView(emptyView);

                    redPacketAdapter.setData(couponsResponse.getData());

                    updateCouponHint();

                } else
                {

                    showEmptyState(View.GONE, "", Resources2.Drawable2.empty_coupon, false);
                }
            }

        }
    }

    /**
     * 显示无数据的空界面
     */
    private void showEmptyState(int visiableSub, String message, int drawable, boolean isCoupon)
    {
        // Hides the selection bar, since there is nothing to choose.
        couponHintView.setVisibility(View.GONE);

        emptyView.getSubMessageView().setVisibility(visiableSub);

        emptyView.setSubMessage(message);

        emptyView.setIconDrawable(getResources().getDrawable(drawable));

        // Removed before it is added again, so repeated calls leave a single copy. The false flag
        // adds it as a non-selectable header.
        listView.removeHeaderView(emptyView);

        listView.addHeaderView(emptyView, null, false);

        // Clears the current mode's adapter so no old rows remain under the empty-state header.
        if (isCoupon)
        {

            couponAdapter.setData(new ArrayList());

        } else
        {

            redPacketAdapter.setData(new ArrayList());

        }
    }

}
