/*
 * A two-stage progress strip for orders paid as deposit then balance. Construction inflates the
 * layout and caches the five child views. bindStatus then writes both amount labels and picks
 * icons, connector colour, text size and text colour from the order status code. Three status
 * groups render as both stages plain, both stages highlighted, or only stage one highlighted.
 */
package com.bradeno.lbc.app.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;

public class OrderDepositSurplusView extends RelativeLayout {

    // 控件
    private ImageView stageIcon; // 阶段1图标
    private View stageBar; // 两点间的链接bar
    private ImageView finalIcon; // 阶段2图标
    private TextView depositText; // 阶段1文字描述
    private TextView finalText; // 阶段2文字描述

    public OrderDepositSurplusView(Context context) {
        this(context, null);
    }

    public OrderDepositSurplusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDepositSurplusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are looked up once here, so bindStatus can be called any time after
        // construction.
        initViews(context);
    }

    // 初始化布局和控件
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(Resources2.Layout.order_deposit_surplus_view, this);
        // 控件
        stageIcon = (ImageView) findViewById(Resources2.ColorRes.iv_deposit_stage);
        stageBar = findViewById(Resources2.ColorRes.view_stage_line);
        finalIcon = (ImageView) findViewById(Resources2.ColorRes.iv_surplus_stage);
        depositText = (TextView) findViewById(Resources2.ColorRes.tv_deposit_stage);
        finalText = (TextView) findViewById(Resources2.ColorRes.tv_surplus_stage);
    }

    public void bindStatus(String orderStatus,String orderMoney,String leftmoney) {
        // Amounts are appended as given; a null amount shows as the text "null".
        depositText.setText("阶段1：支付定金￥" + orderMoney);
        finalText.setText("阶段2：支付尾款￥" + leftmoney);
        // Statuses -1, 0, 1, 2, 5 and 6 leave both stages unhighlighted: normal icons and
        // connector, both labels at 14sp in the normal colour.
        if("-1".equalsIgnoreCase(orderStatus)||"0".equalsIgnoreCase(orderStatus)||"1".equalsIgnoreCase(orderStatus)
                ||"2".equalsIgnoreCase(orderStatus)||"5".equalsIgnoreCase(orderStatus)
                ||"6".equalsIgnoreCase(orderStatus)){//两个阶段均未高亮
            stageIcon.setImageResource(Resources2.Drawable2.ic_stage_normal);
            stageBar.setBackgroundResource(Resources2.Animation2.stage_normal_color);
            finalIcon.setImageResource(Resources2.Drawable2.ic_stage_normal);
            depositText.setTextSize(14);
            depositText.setTextColor(getResources().getColor(Resources2.Animation2.stage_normal_color));
            finalText.setTextSize(14);
            finalText.setTextColor(getResources().getColor(Resources2.Animation2.stage_normal_color));
        }else if("3".equalsIgnoreCase(orderStatus)||"4".equalsIgnoreCase(orderStatus)
                ||"10".equalsIgnoreCase(orderStatus)){//两个阶段均高亮
            stageIcon.setImageResource(Resources2.Drawable2.ic_stage_selected);
            stageBar.setBackgroundResource(Resources2.Animation2.stage_selected_color);
            finalIcon.setImageResource(Resources2.Drawable2.ic_stage_selected);
            depositText.setTextSize(16);
            depositText.setTextColor(getResources().getColor(Resources2.Animation2.stage_selected_color));
            finalText.setTextSize(16);
            finalText.setTextColor(getResources().getColor(Resources2.Animation2.stage_selected_color));
        }else if("11".equalsIgnoreCase(orderStatus)){//仅阶段1高亮
            stageIcon.setImageResource(Resources2.Drawable2.ic_stage_selected);
            stageBar.setBackgroundResource(Resources2.Animation2.stage_normal_color);
            finalIcon.setImageResource(Resources2.Drawable2.ic_stage_normal);
            depositText.setTextSize(16);
            depositText.setTextColor(getResources().getColor(Resources2.Animation2.stage_selected_color));
            finalText.setTextSize(14);
            finalText.setTextColor(getResources().getColor(Resources2.Animation2.stage_normal_color));
        }
    }
}
