/*
 * Shows one goods insurance order, with its status code, order id and company code read from the
 * launching Intent. onCreate reads those extras first, then decides which layouts, title, menu
 * items and service phone to show, wires the clicks, and asks GoodsInsuranceService for the order
 * detail. Each service call is handed a callback object that receives this activity. bindDetail
 * fills the text views from a GoodsInsuranceOrderDetail. Paying opens the "正在支付" dialog and
 * requests a pay URL, and onActivityResult either confirms the payment for request code 100 or
 * closes that dialog.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.entity.GoodsInsuranceOrderDetail;
import com.bradeno.lujinginsurance.business.network.GoodsInsuranceService;
import com.bradeno.lujinginsurance.config.ConfigManager;
import com.bradeno.lujinginsurance.ui.view.popupmenu.ActionPopupMenu;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialogHelper;

import java.text.DecimalFormat;

/**
 * @classUses 订单详情
 */
@NBSInstrumented
public class GoodsInsuranceOrderDetailActivity extends BaseActivity
        implements View.OnClickListener {
    private String orderStatus = "";//订单状态
    String orderId = "";//保险订单id
    LJTitleBar titleBar;
    private TextView policyNoText;//保单号
    private TextView tradeNumberText;//运单号
    private TextView fromAddressText;//出发地
    private TextView toAddressText;//目的地
    private TextView goodsNameText;//货物名称
    private TextView packageTypeText;//包装类型
    private TextView goodsValueText;//货物价值
    private TextView startTimeText;//起保时间
    private TextView applicantNameText;//投保人信息
    private TextView insuredNameText;//被保人
    private TextView premiumText;//保费
    private TextView refundStatusText;//退款状态
    private LinearLayout payLayout;//支付布局
    private TextView totalPremiumText;//支付保费
    private TextView payButton;//支付按钮
    private LinearLayout policyStatusLayout;//保单号布局
    private LinearLayout payReminderLayout;//支付提醒布局
    private LinearLayout serviceLayout;//服务电话布局
    private RelativeLayout tradeLayout;//运单布局
    private View dividerView;//分割线
    private View tradeSectionView;//运单区域
    private View dadiDividerView;//大地分割线
    private TextView carPlateText;//车辆牌照
    private TextView goodsTypeText;//货物类型
    private TextView insuranceTypeText;//保险类型
    private TextView lootInsuranceText;//盗抢险
    private TextView emailText;//电子邮箱
    private TextView insuredValueText;//保额
    private LinearLayout insuredContactLayout;//电子保单布局
    private LinearLayout ownerInfoLayout;//车主信息
    private LinearLayout insuredInfoLayout;//被保人信息
    private LinearLayout dadiInfoLayout;//大地保险信息
    private LinearLayout dadiPremiumLayout;//大地保费布局
    private LinearLayout dadiApplicantLayout;//大地被保人信息布局
    private LinearLayout dadiAccountLayout;//大地保单号布局
    private TextView insuranceCompanyText;//保险公司
    private LinearLayout otherInfoLayout;//非大地保险的保险信息
    GoodsInsuranceOrderDetail orderDetail;//保险详情
    LoadingDialogHelper rulesDialog = new LoadingDialogHelper();//支付的弹框
    private String companyCode;//保险公司代号
    private AlertDialogBuilder confirmDialog;//确认对话

    private static final int MENU_ITEM_CANCEL_POLICY = 1;// 注销保单菜单
    private static final int MENU_ITEM_CONTACT_SERVICE = 2;// 联系客服菜单
    private static final int MENU_ITEM_OTHER = 3; // 取消保单菜单

    ActionPopupMenu moreMenu;
    /**
     * Status codes compared against orderStatus; each comparison calls equals on the constant, so
     * a null status from a missing extra matches none of them.
     */
    private final String pendingPayCode = "1";//待支付的保险状态
    private final String failedCode = "5";//投保失败的保险状态
    private final String cancelledCode = "7";//已注销的保险状态
    private final String pendingEffectCode = "3";//待生效的保险状态
    private final String effectiveCode = "4";//已生效的保险状态

    String servicePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.activity_goods_insurance_order_detail);
        // initData must run first because initView and initTitle branch on orderStatus and
        // companyCode. initTitle must come after initView, which finds titleBar and creates
        // moreMenu.
        initData();
        initView();
        initTitle();
        initListener();
        loadOrderDetail();
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findViewById(R2.Id.order_detail_title_bar);
        policyNoText = (TextView) findViewById(R2.Id.tv_policy_no);
        tradeNumberText = (TextView) findViewById(R2.Id.tv_trade_number);
        fromAddressText = (TextView) findViewById(R2.Id.tv_from_address);
        toAddressText = (TextView) findViewById(R2.Id.tv_to_address);
        goodsNameText = (TextView) findViewById(R2.Id.tv_goods_name);
        packageTypeText = (TextView) findViewById(R2.Id.tv_package_type);
        goodsValueText = (TextView) findViewById(R2.Id.tv_goods_value);
        startTimeText = (TextView) findViewById(R2.Id.tv_start_time);
        applicantNameText = (TextView) findViewById(R2.Id.tv_applicant_name);
        insuredNameText = (TextView) findViewById(R2.Id.tv_insured_name);
        premiumText = (TextView) findViewById(R2.Id.tv_premium);
        refundStatusText = (TextView) findViewById(R2.Id.tv_refund_status);
        payLayout = (LinearLayout) findViewById(R2.Id.ll_pay);
        totalPremiumText = (TextView) findViewById(R2.Id.tv_total_premium);
        payButton = (TextView) findViewById(R2.Id.tv_pay);
        policyStatusLayout = (LinearLayout) findViewById(R2.Id.ll_policy_status);
        payReminderLayout = (LinearLayout) findViewById(R2.Id.ll_pay_reminder);
        serviceLayout = (LinearLayout) findViewById(R2.Id.ll_service);
        tradeLayout = (RelativeLayout) findViewById(R2.Id.rl_trade);
        dividerView = findViewById(R2.Id.view_divider);
        goodsTypeText = (TextView) findViewById(R2.Id.tv_goods_type);
        carPlateText = (TextView) findViewById(R2.Id.tv_car_plate);
        insuredContactLayout = (LinearLayout) findViewById(R2.Id.ll_insured_contact);
        tradeSectionView = findViewById(R2.Id.view_trade_section);
        insuranceTypeText = (TextView) findViewById(R2.Id.tv_insurance_type);
        insuredValueText = (TextView) findViewById(R2.Id.tv_insured_value);
        lootInsuranceText = (TextView) findViewById(R2.Id.tv_loot_insurance);
        emailText = (TextView) findViewById(R2.Id.tv_email);
        dadiAccountLayout = (LinearLayout) findViewById(R2.Id.ll_dadi_account);
        insuranceCompanyText = (TextView) findViewById(R2.Id.tv_insurance_company);
        dadiApplicantLayout = (LinearLayout) findViewById(R2.Id.ll_dadi_applicant);
        ownerInfoLayout = (LinearLayout) findViewById(R2.Id.ll_owner_info);
        insuredInfoLayout = (LinearLayout) findViewById(R2.Id.ll_insured_info);
        dadiPremiumLayout = (LinearLayout) findViewById(R2.Id.ll_dadi_premium);
        dadiInfoLayout = (LinearLayout) findViewById(R2.Id.ll_dadi_info);
        dadiDividerView = findViewById(R2.Id.view_dadi_divider);
        otherInfoLayout = (LinearLayout) findViewById(R2.Id.ll_other_info);
        moreMenu = new ActionPopupMenu(this);

        // For example, a non-"dadi" order with status "4" shows the other-info, insured and owner
        // layouts plus the e-policy row, then returns early. A "dadi" order with status "4" shows
        // the dadi layouts and goes on to the reminder step below.
        if ("dadi".equals(companyCode)) {//大地保险
            dadiApplicantLayout.setVisibility(View.VISIBLE);
            dadiAccountLayout.setVisibility(View.VISIBLE);
            dadiPremiumLayout.setVisibility(View.VISIBLE);
            dadiInfoLayout.setVisibility(View.VISIBLE);
            dadiDividerView.setVisibility(View.VISIBLE);
        } else {//其他保险公司都有保险信息和被保人信息布局
            otherInfoLayout.setVisibility(View.VISIBLE);
            insuredInfoLayout.setVisibility(View.VISIBLE);
            ownerInfoLayout.setVisibility(View.VISIBLE);
            // The return skips the reminder, service and pay steps below, so a non-"dadi" order
            // that is in effect or pending effect never shows them.
            if (effectiveCode.equals(orderStatus) || pendingEffectCode.equals(orderStatus)) {//已生效和待生效
                insuredContactLayout.setVisibility(View.VISIBLE);
                return;
            }
        }

        // Status "1" shows only the pay layout. Statuses "5" and "7" show both the reminder and
        // the service layout. Any other status, including null, shows just the reminder.
        if (!pendingPayCode.equals(orderStatus)) {//不是待支付
            payReminderLayout.setVisibility(View.VISIBLE);
        }
        if (cancelledCode.equals(orderStatus) || failedCode.equals(orderStatus)) {//投保失败和已注销
            serviceLayout.setVisibility(View.VISIBLE);
        } else if (pendingPayCode.equals(orderStatus)) {//待支付
            payLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initTitle() {
        // An unknown or null status falls back to the generic "订单详情" title.
        if (pendingPayCode.equals(orderStatus)) {
            titleBar.setTitle("待支付");
        } else if (failedCode.equals(orderStatus)) {
            titleBar.setTitle("投保失败");
        } else if (cancelledCode.equals(orderStatus)) {
            titleBar.setTitle("已注销");
        } else if (pendingEffectCode.equals(orderStatus)) {
            titleBar.setTitle("待生效");
        } else if (effectiveCode.equals(orderStatus)) {
            titleBar.setTitle("已生效");
        } else {
            titleBar.setTitle("订单详情");
        }

        // Any status other than "4", "5" and "7" gets the more-menu icon, including null. Only
        // statuses "3" and "1" add menu items, so other statuses show an empty menu.
        if (!effectiveCode.equals(orderStatus) && !cancelledCode.equals(orderStatus) && !failedCode.equals(orderStatus)) {
            titleBar.setRightImageResource(R2.Drawable2.ic_title_more);
            titleBar.setRightImageClickListener(new OrderDetailLoginCheckListener(GoodsInsuranceOrderDetailActivity.this));
            moreMenu.setOnItemClickListener(new OrderDetailPopupMenuListener(GoodsInsuranceOrderDetailActivity.this));
            if (pendingEffectCode.equals(orderStatus)) {
                moreMenu.addItem("注销保单", MENU_ITEM_CANCEL_POLICY);
                moreMenu.addItem("联系客服", MENU_ITEM_CONTACT_SERVICE);
            } else if (pendingPayCode.equals(orderStatus)) {
                moreMenu.addItem("取消保单", MENU_ITEM_OTHER);
                moreMenu.addItem("联系客服", MENU_ITEM_CONTACT_SERVICE);
            }
        } else {
            // Statuses "4", "5" and "7" get a right text button instead. Its listener dials
            // servicePhone, which must be set before the click.
            titleBar.showRightText(true);
            if (effectiveCode.equals(orderStatus)) {
                titleBar.setRightText("保险报案");
                // An effective policy's report-claim number depends on the company. A null
                // companyCode takes the non-"dadi" number.
                if ("dadi".equals(companyCode)) {
                    servicePhone = "95590";
                } else {
                    servicePhone = "0571-95518";
                }
            } else {
                servicePhone = "400-000-0000";
                titleBar.setRightText("联系客服");
            }

            titleBar.setRightTextClickListener(new OrderDetailCallListener(GoodsInsuranceOrderDetailActivity.this));
        }

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null for an absent key, so any of these fields can be null
            // from here on.
            orderStatus = intent.getStringExtra("orderstatus");
            orderId = intent.getStringExtra("freightinsuranceorderid");
            companyCode = intent.getStringExtra("companycode");
        }
    }

    @Override
    protected void initListener() {
        tradeLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        // This row is clickable for every status, but onClick acts only for statuses "3" and "4".
        insuredContactLayout.setOnClickListener(this);
    }


    /**
     * 更新UI
     */
    final void bindDetail(GoodsInsuranceOrderDetail orderDetail) {
        /*运单信息*/
        if (null != orderDetail.getTradeinfo()) {
            // The waybill section appears only when the trade number is non-empty. The trade info
            // is kept as the layout's tag.
            if (!TextUtils.isEmpty(orderDetail.getTradeinfo().getTradenumber())) {
                tradeSectionView.setVisibility(View.VISIBLE);
                tradeLayout.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                tradeLayout.setTag(orderDetail.getTradeinfo());//运单信息
                tradeNumberText.setText(orderDetail.getTradeinfo().getTradenumber());//运单编号
            }
        }

        /*保单号布局*/
        if (pendingEffectCode.equals(orderStatus) || effectiveCode.equals(orderStatus)) {
            // The policy number is shown only once the order is pending effect or in effect.
            policyStatusLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            policyNoText.setText(orderDetail.getPolicyno());
        }

        String platenumber = "";//车牌号
        // A trailer plate is joined after the car plate, so "A" and "B" give "A ｜ B". Without a
        // trailer plate, only the car plate is shown.
        if (!TextUtils.isEmpty(orderDetail.getTrailerplatenumber())) {
            platenumber = orderDetail.getCarplatenumber() + " ｜ " + orderDetail.getTrailerplatenumber();//车牌号
        } else {
            platenumber = orderDetail.getCarplatenumber();//车牌号
        }
        insuranceCompanyText.setText(orderDetail.getInsurancecompany());//保险公司
        carPlateText.setText(platenumber);   //车牌号
        goodsTypeText.setText(orderDetail.getGoodstype());//货物类型
        fromAddressText.setText(orderDetail.getFromaddress());//出发地
        toAddressText.setText(orderDetail.getToaddress());//目的地
        goodsNameText.setText(orderDetail.getGoodsname());//货物名称
        packageTypeText.setText(orderDetail.getPackagetype());//包装类型
        // The goods value is shown with a " 万" suffix. The insured-value line further down reuses
        // the same goods value.
        goodsValueText.setText(orderDetail.getGoodsvalue() + " 万");
        // For "dadi", the applicant name is not written, so that view keeps its layout text.
        if (!"dadi".equals(companyCode)) {//大地保险并没此信息
            applicantNameText.setText(orderDetail.getApplicantname());
        }
        insuredNameText.setText(orderDetail.getInsuredname());
        // Insurance type "1", "2" and "3" map to names. Any other value, including null, shows an
        // empty string.
        insuranceTypeText.setText("1".equals(orderDetail.getInsurancetype()) ? "基本险" : ("2".equals(orderDetail.getInsurancetype())) ? "综合险" : ("3".equals(orderDetail.getInsurancetype())) ? "国内鲜活货物运输保险" : "");
        insuredValueText.setText(orderDetail.getGoodsvalue() + " 万");
        // Only "1" means the theft cover was bought, shown as a fixed "10万元".
        lootInsuranceText.setText("1".equals(orderDetail.getLootinsurance()) ? "10万元" : "未投保");
        emailText.setText(TextUtils.isEmpty(orderDetail.getEmail()) ? "无" : orderDetail.getEmail());
        DecimalFormat df = new DecimalFormat("0.00");//定义格式
        double premiumD;
        // An empty premium counts as 0. Other text goes through Double.parseDouble, which throws
        // NumberFormatException if it is not numeric. The "0.00" pattern rounds to two decimals,
        // so "12.5" gives "12.50" and the displayed value is "¥12.50".
        premiumD = Double.parseDouble(TextUtils.isEmpty(orderDetail.getPremium()) ? "0" : orderDetail.getPremium());
        String premium = df.format(premiumD);

        premiumText.setText("¥" + premium);
        totalPremiumText.setText("¥" + premium);

        // Refund codes "5", "6" and "7" map to in-progress, success and failure. Any other
        // non-empty code writes an empty string, and an empty code leaves the view untouched.
        if (!TextUtils.isEmpty(orderDetail.getRefundstatus())) {
            String status = "";
            if ("5".equals(orderDetail.getRefundstatus())) {
                status = "退款中";
            } else if ("6".equals(orderDetail.getRefundstatus())) {
                status = "退款成功";
            } else if ("7".equals(orderDetail.getRefundstatus())) {
                status = "退款失败";
            }

            refundStatusText.setText(status);//退款状态
        }

        if (!TextUtils.isEmpty(orderDetail.getEnsurestarttime())) {
            // The start time is parsed as a long, which throws on non-numeric text, and is shown
            // as month-day hour:minute.
            startTimeText.setText(TimeFormatter.formatTime(Long.valueOf(orderDetail.getEnsurestarttime()), "MM-dd HH:mm"));//转换时间格式
        }

        // onClick reads this tag for the e-policy dialog. Until bindDetail runs, the tag is null
        // and the click does nothing.
        insuredContactLayout.setTag(orderDetail);
    }

    /**
     * 获取保险详情
     */
    private void loadOrderDetail() {
        // Sends the order id taken from the Intent; a null or empty id is passed through as is.
        GoodsInsuranceService.getInstance().getOrderDetail(orderId, new OrderDetailLoadCallback(this, this));
    }

    /**
     * 取消保险单
     */
    final void cancelOrder(String orderCode) {
        // Calls the service's revokeInsurance with the caller-supplied order code, not the orderId
        // field.
        GoodsInsuranceService.getInstance().revokeInsurance(orderCode, new OrderDetailCancelCallback(this, this));
    }

    /**
     * 支付
     */
    private void payOrder() {
        GoodsInsuranceService.getInstance().getPayUrl(orderId, new OrderDetailPayCallback(this, this));
    }

    /**
     * 注销保单
     */
    final void requestRefund(String orderCode) {
        // Calls the service's cancelOrder with the caller-supplied code and a finish-type
        // callback.
        GoodsInsuranceService.getInstance().cancelOrder(orderCode, new OrderDetailFinishCallback(this, this));
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 continues to the confirmPayment call. Any non-OK result closes the
        // "正在支付" dialog opened in onClick.
        if (resultCode == RESULT_OK)// 返回码一致才执行
        {
            // A RESULT_OK with any other request code does nothing and leaves the dialog showing.
            if (requestCode == 100) {
                GoodsInsuranceService.getInstance().confirmPayment(orderId, "success", new OrderDetailSubmitCallback(this, this));
            }
        } else {
            rulesDialog.dismiss();
        }
    }

    /**
     * 点击后的操作
     */
    @Override
    public void onClick(View v) {
        // Every return path below calls onClickEventExit, keeping each enter call paired with an
        // exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A fast repeat tap is dropped before any action, so the pay request and the dialog cannot
        // be opened twice by a double tap.
        if (AppUtil.isFastDoubleClick()) {//防止重复点击
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        int id = v.getId();
        if (id == R2.Id.tv_pay)//支付
        {
            // The dialog stays up while the pay request runs; on this screen it is only dismissed
            // in onActivityResult on a non-OK result.
            rulesDialog.show(GoodsInsuranceOrderDetailActivity.this, "正在支付");
            payOrder();
        } else if (id == R2.Id.ll_insured_contact)//电子保单
        {
            // The e-policy dialog needs three things: status "3" or "4", a non-empty orderId, and
            // a bound detail tag with a non-empty insured name.
            if (effectiveCode.equals(orderStatus) || pendingEffectCode.equals(orderStatus)) {//已生效和待生效
                if (TextUtils.isEmpty(orderId)) {
                    showToast("订单id为空");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                GoodsInsuranceOrderDetail tag = (GoodsInsuranceOrderDetail) v.getTag();
                if (tag != null && !TextUtils.isEmpty(tag.getInsuredname())) {
                    showEncryptedPolicyDialog(tag.getInsuredname());
                }
            }

        } else if (id == R2.Id.rl_trade)//运单详情
        {
            // This uses the orderDetail field rather than the trade info stored as the layout's
            // tag in bindDetail.
            if (orderDetail.getTradeinfo() == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (orderDetail.getTradeinfo().getTradeid() == null || orderDetail.getTradeinfo().getTradenumber() == null) {
                showToast("订单号空啦~~~");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            Intent intent = new Intent();

            // The target activity is chosen by class name string, depending on whether this is the
            // driver or the owner build.
            if (ConfigManager.isDriverApp()) {
                intent.setClassName(this, "com.bradeno.tradedriver.common.ui.DispatchActivity");//司机端

            } else {
                intent.setClassName(this, "com.bradeno.tradeowner.common.ui.DispatchActivity");//货主端
            }
            String url = "lujing://trade/tradewaybilldetail?tradeid=" + orderDetail.getTradeinfo().getTradeid() + "&tradenumber=" + orderDetail.getTradeinfo().getTradenumber();
            intent.putExtra("url", url);
            startActivity(intent);

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The positive button hands the insured name to OrderDetailShareListener. The negative button
     * has a null listener.
     */
    private void showEncryptedPolicyDialog(String uname) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this).builder();
        builder.setMsg("您好，因电子保单为加密信息，无法直接打开，请将此页面通过分享或复制链接的方式在IE浏览器中打开后点击下方的按钮下载电子保单。")
                .setNegativeButton("取消", null).setPositiveButton("确定", new OrderDetailShareListener(this, uname));
        builder.show();

    }

    /**
     * 确认取消弹框
     */
    public void showConfirmDialog(String title, String desc, String left, View.OnClickListener leftListener, String right, View.OnClickListener rightListener, boolean cancelable) {
        // Nothing is shown once the activity is finishing. An open dialog is dismissed first, so
        // at most one confirmation exists at a time.
        if (!isFinishing()) {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            // An empty title promotes the description to the title. For example, ("", "确认注销?")
            // gives the title "确认注销?" and an empty message.
            if (TextUtils.isEmpty(title)) {
                title = desc;
                desc = "";
            }
            // The left text and listener go to the positive button, and the right ones go to the
            // negative button.
            confirmDialog = new AlertDialogBuilder(this).builder().setTitle(title).
                    setMsg(desc).setPositiveButton(left, leftListener).setNegativeButton(right, rightListener);
            confirmDialog.setCancelable(cancelable);
            confirmDialog.show();
        }
    }
}
