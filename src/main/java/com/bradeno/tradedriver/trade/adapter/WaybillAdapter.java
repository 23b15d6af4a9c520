/*
 * Binds each WayBillInfo in the list to a WaybillView row. getView fills the month header, driver,
 * time, route and goods text, then picks a status presentation from the trade status and the
 * numeric status number, and finally shows the information fee and freight. The status helpers
 * share one pattern: set the status label, show or hide the action button, tint it through
 * applyTint, and attach a click handler built from this adapter and the row's data. The Context
 * kept at construction supplies colors and dp conversions. The fee string from bindAmounts is
 * stored as the tag of the month text view.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.tradedriver.trade.callback.WaybillActionListener;
import com.bradeno.tradedriver.trade.model.entity.InputdateInfo;
import com.bradeno.tradedriver.trade.model.entity.Tradeamounts;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;
import com.bradeno.tradedriver.trade.utils.TradeUtil;
import com.bradeno.tradedriver.trade.view.WaybillView;
import com.bradeno.view.adapter.HolderListAdapter;

import java.util.List;

import tf56.tradedriver.test.R;

public class WaybillAdapter extends HolderListAdapter<WayBillInfo> {
    /**
     * Drawable resource for the action button in every tinted state except waiting-for-load, which
     * uses loadActionBackground instead.
     */
    private static int actionBackground = R.Drawable2.waybill_action_bg;
    private static int loadActionBackground = R.Drawable2.waybill_load_action_bg;
    WaybillActionListener actionListener;
    /**
     * The constructor's Context, used to read the action text colors and to convert the month
     * header's dp paddings to pixels.
     */
    private final Context messageFeeTable;

    public WaybillAdapter(Context context, List<WayBillInfo> list, WaybillActionListener onActionClickHandler) {
        super(context, list);
        this.messageFeeTable = context;
        this.actionListener = onActionClickHandler;
    }

    @Override
    public int getLayoutId() {
        return R.ResourceIdsGroupB.item_trade_waybill;
    }

    @Override
    public View getView(int position, View convertView, HolderListAdapter<WayBillInfo>.ItemHolder s) {
        // The row view is tagged with its position, and bindMonth receives that index read back
        // from the tag to decide on the month header.
        WaybillView waybillView = (WaybillView) s.findView(R.id.trade_waybillitem);
        waybillView.setTag(Integer.valueOf(position));
        WayBillInfo currentInfo = getItem(position);
        // The previous item is needed to tell whether a new month starts at this row; position 0
        // has no previous item.
        WayBillInfo previousInfo = position - 1 >= 0 ? getItem(position - 1) : null;
        if (currentInfo != null) {
            bindMonth(waybillView, previousInfo, ((Integer) waybillView.getTag()).intValue(), currentInfo.getMonth());
            waybillView.loadDriverIcon(currentInfo.getHeadimgurl());
            waybillView.setDriverName(currentInfo.getFromrealname());
            bindInputTime(waybillView, currentInfo);
            waybillView.setSourcePlace(TradeUtil.truncateText(currentInfo.getFromcity(), currentInfo.getFromregion(), 0));
            waybillView.setDestinationPlace(TradeUtil.truncateText(currentInfo.getTocity(), currentInfo.getToregion(), 0));
            bindGoodsInfo(waybillView, currentInfo);
            String tradeStatus = currentInfo.getTradestatus();
            String statusNo = currentInfo.getStatusno();
            // -1 stands for a missing status number, so an empty statusno on a "成交" trade falls
            // through to showWaitingLoad.
            int statusNum = -1;
            if (!TextUtils.isEmpty(statusNo)) {
                statusNum = AppUtil.parseInt(statusNo);
            }
            // Only "成交" trades use the number. For example, statusno "85" parses to 85, which
            // fails >=100 and passes >=80, so showWaitingFreight is used. "待成交" goes to
            // showPending, and any other value, including null, goes to showClosed.
            if ("成交".equals(tradeStatus)) {
                // status number: >=100 completed, >=80 awaiting freight, >=50 in transit, else awaiting loading
                if (statusNum >= 100) {
                    showCompleted(waybillView, currentInfo, statusNum);
                } else if (statusNum >= 80) {
                    showWaitingFreight(waybillView, currentInfo);
                } else if (statusNum >= 50) {
                    showInTransit(waybillView, currentInfo);
                } else {
                    showWaitingLoad(waybillView, currentInfo);
                }
            } else if ("待成交".equals(tradeStatus)) {
                showPending(waybillView, currentInfo);
            } else {
                showClosed(waybillView, currentInfo);
            }
            // Amounts are bound after the status so they apply in every branch, and the returned
            // information fee string is kept as the month text's tag.
            String price = bindAmounts(waybillView, currentInfo);
            waybillView.getMonthText().setTag(price);
        }
        return convertView;
    }

    private void bindGoodsInfo(WaybillView waybillView, WayBillInfo info) {
        String goodInformation = info.getGoodsinfo();
        if (!TextUtils.isEmpty(goodInformation)) {
            // Only the first two ';'-separated parts are shown, joined by a comma before
            // replaceSeparators, so "a;b;c" becomes "a,b". A string made only of ';' splits to an
            // empty array because Java drops trailing empty strings, which gives an empty
            // description.
            String[] infos = goodInformation.split(";");
            if (infos.length >= 2) {
                waybillView.setDescription(TradeUtil.replaceSeparators(infos[0] + "," + infos[1]));
            } else {
                waybillView.setDescription(infos.length > 0 ? TradeUtil.replaceSeparators(infos[0]) : "");
            }
        } else {
            // Null or empty goods info is passed to the view unchanged.
            waybillView.setDescription(goodInformation);
        }
    }

    private void bindInputTime(WaybillView waybillView, WayBillInfo info) {
        InputdateInfo inputDataBean = info.getInputdate();
        String inputDate = null;
        if (null != inputDataBean) {
            inputDate = inputDataBean.getTime();
        }
        // A missing InputdateInfo or an empty time leaves inputDate null or empty, and that value
        // is set directly instead of being parsed and formatted.
        if (!TextUtils.isEmpty(inputDate)) {
            waybillView.setTime(TimeFormatter.format(AppUtil.parseTime(inputDate), true));
        } else {
            waybillView.setTime(inputDate);
        }
    }

    private void showClosed(WaybillView waybillView, WayBillInfo info) {
        waybillView.setStatus("交易关闭");
        // Closed trades hide the action button and get no tint or click handler.
        waybillView.setCommentVisible(false);
    }

    private void showPending(WaybillView waybillView, WayBillInfo info) {
        applyTint(waybillView, actionBackground, this.messageFeeTable.getResources().getColor(R.Layout2.waybill_action_text));
        waybillView.setCommentVisible(true);
        // Trades whose initiator is "司机发起" get a continue-paying action. Any other initiator,
        // including null, gets a confirm action whose handler depends on whether a trade
        // certificate exists.
        if ("司机发起".equals(info.getInitiator())) {
            waybillView.setStatus("待支付信息费");
            waybillView.setCommentText("继续支付");
            waybillView.setCommentClickListener(new PayNowClickListener(this, info, waybillView));
        } else {
            waybillView.setStatus("待确认");
            waybillView.setCommentText("确认运单");
            // Without a tradecertificate the confirm button uses PayNoStatClickListener; with one
            // it uses ViewDetailClickListener.
            if (isTextEmpty(info.getTradecertificate())) {
                waybillView.setCommentClickListener(new PayNoStatClickListener(this, info, waybillView));
            } else {
                waybillView.setCommentClickListener(new ViewDetailClickListener(this, info));
            }
        }
    }

    private boolean isTextEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    private void showWaitingLoad(WaybillView waybillView, WayBillInfo info) {
        waybillView.setStatus("待装货");
        waybillView.setCommentText("确认装货");
        waybillView.setCommentVisible(true);
        // This is the only state that uses the load-specific background and text color.
        applyTint(waybillView, loadActionBackground, this.messageFeeTable.getResources().getColor(R.Layout2.waybill_load_action_text));
        waybillView.setCommentClickListener(new ReceiveClickListener(this, info));
    }

    private void showInTransit(WaybillView waybillView, WayBillInfo info) {
        applyTint(waybillView, actionBackground, this.messageFeeTable.getResources().getColor(R.Layout2.waybill_action_text));
        waybillView.setStatus("运输中");
        waybillView.setCommentVisible(true);
        waybillView.setCommentText("完成卸货");
        waybillView.setCommentClickListener(new DischargeClickListener(this, info));
    }

    private void showWaitingFreight(WaybillView waybillView, WayBillInfo info) {
        waybillView.setStatus("待货主付运费");
        // The evaluate action is shown only while evaluatestatus is exactly "0"; any other value,
        // including null, hides the button.
        if ("0".equals(info.getEvaluatestatus())) {
            waybillView.setCommentVisible(true);
            waybillView.setCommentText("评价货主");
            applyTint(waybillView, actionBackground, this.messageFeeTable.getResources().getColor(R.Layout2.waybill_action_text));
            waybillView.setCommentClickListener(new ConfirmReceiptClickListener(this, info));
        } else {
            waybillView.setCommentVisible(false);
        }
    }

    private void showCompleted(WaybillView waybillView, WayBillInfo info, int statusNum) {
        // Both branches set the same status and evaluate button. Paytype "1" only selects
        // OfflinePaidRateClickListener over OnlinePaidRateClickListener.
        if ("1".equals(info.getPaytype())) {
            waybillView.setStatus("交易完成");
            if ("0".equals(info.getEvaluatestatus())) {
                waybillView.setCommentVisible(true);
                waybillView.setCommentText("评价货主");
                applyTint(waybillView, actionBackground, this.messageFeeTable.getResources().getColor(R.Layout2.waybill_action_text));
                waybillView.setCommentClickListener(new OfflinePaidRateClickListener(this, info));
            } else {
                waybillView.setCommentVisible(false);
            }
        } else {
            waybillView.setStatus("交易完成");
            if ("0".equals(info.getEvaluatestatus())) {
                waybillView.setCommentVisible(true);
                waybillView.setCommentText("评价货主");
                applyTint(waybillView, actionBackground, this.messageFeeTable.getResources().getColor(R.Layout2.waybill_action_text));
                waybillView.setCommentClickListener(new OnlinePaidRateClickListener(this, info));
            } else {
                waybillView.setCommentVisible(false);
            }
        }
    }

    // Shows the information fee and freight; returns the information fee amount.
    private String bindAmounts(WaybillView waybillView, WayBillInfo info) {
        // Price starts empty, but every path below replaces it. Callers therefore get either
        // "0.00" or the raw amount string of the first 信息费 entry.
        String price = "";
        List<Tradeamounts> tradeAmounts = info.getTradeamounts();
        if (tradeAmounts == null || tradeAmounts.size() <= 0) {
            price = "0.00";
            waybillView.setMessageFee("信息费 ￥0.00");
            waybillView.setFreightVisible(false, false);
        } else {
            int i = 0;
            // Each item before the 信息费 entry resets the fee text and price to 0.00, and the first
            // 信息费 entry ends the loop. Example: [运费 "120", 信息费 "50"] resets once at index 0, then
            // shows 50 through formatTwoDecimals and returns "50".
            while (i < tradeAmounts.size()) {
                Tradeamounts amount = tradeAmounts.get(i);
                if ("信息费".equals(amount.getAmountitem())) {
                    price = amount.getAmount();
                    if (!TextUtils.isEmpty(price)) {
                        double fee = AppUtil.parseDouble(price);
                        // A parse result of -1.0 is shown as 0.00, while price keeps the unparsed
                        // string.
                        if (fee != -1.0) {
                            waybillView.setMessageFee("信息费 ￥" + TextFormatUtil.formatTwoDecimals(fee));
                        } else {
                            waybillView.setMessageFee("信息费 ￥0.00");
                        }
                    } else {
                        waybillView.setMessageFee("信息费 ￥0.00");
                        price = "0.00";
                    }
                    break;
                } else {
                    waybillView.setMessageFee("信息费 ￥0.00");
                    i++;
                    price = "0.00";
                }
            }
            int j = 0;
            // Freight is shown only when the first 运费 entry has status "1" and an amount above
            // zero, and the loop stops at that entry whatever the outcome. With the example above,
            // 120 and status "1" show the freight, with "(线下已支付)" appended when paytype is "1".
            while (j < tradeAmounts.size()) {
                Tradeamounts freightAmount = tradeAmounts.get(j);
                if ("运费".equals(freightAmount.getAmountitem())) {
                    final double freightFee = AppUtil.parseDouble(freightAmount.getAmount());
                    if ("1".equals(freightAmount.getStatus())) {
                        if (freightFee > 0.0) {
                            waybillView.setFreightVisible(true, true);
                            if ("1".equals(info.getPaytype())) {
                                waybillView.setFreightFee("运费 ￥" + TextFormatUtil.formatTwoDecimals(freightFee) + "(线下已支付)");
                                break;
                            } else {
                                waybillView.setFreightFee("运费 ￥" + TextFormatUtil.formatTwoDecimals(freightFee));
                                break;
                            }
                        } else {
                            waybillView.setFreightVisible(false, false);
                            break;
                        }
                    } else {
                        waybillView.setFreightVisible(false, false);
                        break;
                    }
                } else {
                    waybillView.setFreightVisible(false, false);
                    j++;
                }
            }
        }
        return price;
    }

    /**
     * Formats payamount through formatTwoDecimals with a bare "￥" prefix and returns the formatted
     * text. An amount failing isValidAmount shows and returns "0.00".
     */
    private String bindPayAmount(WaybillView waybillView, WayBillInfo info) {
        String payAmount = info.getPayamount();
        String price;
        if (TextFormatUtil.isValidAmount(payAmount)) {
            price = TextFormatUtil.formatTwoDecimals(AppUtil.parseDouble(payAmount));
            waybillView.setMessageFee("￥" + price);
        } else {
            price = "0.00";
            waybillView.setMessageFee("￥" + "0.00");
        }
        return price;
    }

    /**
     * Sets the action button's background drawable and text color together, so each tinted state
     * gets a matching pair.
     */
    private void applyTint(WaybillView waybillView, int backgroundRes, int textColor) {
        waybillView.setCommentBackground(backgroundRes);
        waybillView.setCommentTextColor(textColor);
    }

    // Shows the month header for the first item and whenever the month differs from the previous item.
    private void bindMonth(WaybillView waybillView, WayBillInfo previousInfo, int position, String month) {
        // Rows after the first show a header only when month is non-empty and differs from the
        // previous row's month, with top padding 0. If previousInfo is null here, header
        // visibility is left untouched.
        if (position != 0) {
            if (previousInfo != null) {
                String previousMonth = previousInfo.getMonth();
                if (!TextUtils.isEmpty(month)) {
                    if (month.equals(previousMonth)) {
                        waybillView.setMonthVisible(false);
                    } else {
                        waybillView.setMonthVisible(true);
                        waybillView.setMonthText(month);
                        int horizontalPadding = DensityUtils.dip2px(this.messageFeeTable, 12.0f);
                        int bottomPadding = DensityUtils.dip2px(this.messageFeeTable, 10.0f);
                        waybillView.getMonthText().setPadding(horizontalPadding, 0, horizontalPadding, bottomPadding);
                    }
                } else {
                    waybillView.setMonthVisible(false);
                }
            }
        } else {
            // The first row always shows the header, even for an empty month, with 10dp top and
            // bottom padding and 12dp sides.
            waybillView.setMonthVisible(true);
            waybillView.setMonthText(month);
            int horizontalPadding = DensityUtils.dip2px(this.messageFeeTable, 12.0f);
            int verticalPadding = DensityUtils.dip2px(this.messageFeeTable, 10.0f);
            waybillView.getMonthText().setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }
}
