/*
 * Rebuilds a horizontal row of equal-width text steps each time setStatus or setOrderStatus runs.
 * The labels come from the order type and the two flags, and each step is colored COLOR_DONE up to
 * the current step and COLOR_NONE after it. hasDeposit and remittance are read only during that
 * rebuild, so they must be set first; changing a flag later shows nothing until the status is set
 * again.
 */
package com.bradeno.lbc.app.etc.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 订单进度条：按订单类型列出各步骤，已走过的和当前的步骤高亮。订单类型 "1" 为预约套餐，
 * "2" 为商品订单（有定金时分两次付款，汇款支付时付款一步为"汇款"），其他为买单和 ETC 充值。
 * 订单状态与步骤的对应见 stepOf。
 */
public class OrderStatusView extends LinearLayout {

    private static final int COLOR_DONE = Color.rgb(0xff, 0x66, 0x00);
    private static final int COLOR_NONE = Color.rgb(0x99, 0x99, 0x99);

    private boolean hasDeposit;
    private boolean remittance;

    public OrderStatusView(Context context) {
        this(context, null);
    }

    public OrderStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setHasDeposit(boolean hasDeposit) {
        this.hasDeposit = hasDeposit;
    }

    public void setRemittance(boolean remittance) {
        this.remittance = remittance;
    }

    public void setOrderStatus(String orderType, String status) {
        setStatus(orderType, status);
    }

    /**
     * 显示 orderType 的步骤，status 所在的步骤及其之前的步骤高亮；已取消（"-1"）和已撤销（"5"）
     * 的订单只显示一步"已取消"。
     */
    public void setStatus(String orderType, String status) {
        // Clears the previous steps, so calling setStatus again replaces the row instead of adding
        // to it.
        removeAllViews();
        if ("-1".equals(status) || "5".equals(status)) {
            addStep("已取消", true);
            return;
        }
        String[] steps;
        if ("1".equals(orderType)) {
            steps = new String[]{"提交预约", "商户确认", "到店服务", "完成"};
        } else if ("2".equals(orderType) && hasDeposit) {
            steps = new String[]{"提交订单", "支付定金", "支付尾款", "完成"};
        } else if ("2".equals(orderType)) {
            steps = new String[]{"提交订单", remittance ? "汇款" : "付款", "完成"};
        } else {
            steps = new String[]{"下单", "付款", "完成"};
        }
        // Example: type "2" without a deposit and status "2" give three steps, and stepOf returns
        // 3 - 2 = 1. The first two steps get COLOR_DONE and the last gets COLOR_NONE. A null or
        // unlisted status returns 0 and highlights only the first step.
        int current = stepOf(status, steps.length);
        for (int i = 0; i < steps.length; i++) {
            addStep(steps[i], i <= current);
        }
    }

    /**
     * 状态所在的步骤：待付款 "0"、"1" 和待确认 "7" 在第一步之后等待（第 0 步），已付定金 "11"
     * 在第 1 步，已付款或服务中 "2"、"6"、"10" 在倒数第二步，"3"、"4" 为最后一步。
     */
    private int stepOf(String status, int stepCount) {
        if ("11".equals(status)) {
            return 1;
        }
        if ("2".equals(status) || "6".equals(status) || "10".equals(status)) {
            // Counts from the end, so the same status lands on step 2 of the four-step lists and
            // on step 1 of the three-step lists.
            return stepCount - 2;
        }
        if ("3".equals(status) || "4".equals(status)) {
            return stepCount - 1;
        }
        return 0;
    }

    private void addStep(String label, boolean done) {
        TextView step = new TextView(getContext());
        step.setText(label);
        step.setGravity(Gravity.CENTER);
        step.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        step.setTextColor(done ? COLOR_DONE : COLOR_NONE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        step.setPadding(0, padding, 0, padding);
        // A width of 0 with weight 1 gives every step an equal share of the row.
        addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
