/*
 * A three-step progress bar. The constructor builds a horizontal row of equal-width step views,
 * labels them and hides the outer connector line of the first and last step. setStatus maps a
 * status to a step index, then marks earlier steps done, that step current and later steps not
 * reached. Each state sets a step's label size and color, connector colors and icon. The first
 * label depends on whether enterprise mode is on.
 */
package com.bradeno.lbc.component.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.etc.common.EtcUtils;

public class EtcApplyStatusView extends RelativeLayout {

    LinearLayout stepContainer;

    public EtcApplyStatusView(Context context) {
        this(context, null);
    }

    public EtcApplyStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EtcApplyStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setWillNotDraw(false);
        stepContainer = new LinearLayout(context);
        stepContainer.setOrientation(LinearLayout.HORIZONTAL);

        StepView view = new StepView(context);

        if(!EtcUtils.isEnterpriseMode()) {
        	view.configure(true, false, "填写车主信息");
        } else {
        	view.configure(true, false, "填写企业信息");
        }
        // Zero width with weight 1 splits the row's width equally among the three steps.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        stepContainer.addView(view);

        view = new StepView(context);
        view.configure(false, false, "填写车辆信息");
        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        stepContainer.addView(view);

        view = new StepView(context);
        view.configure(false, true, "确认信息");
        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        stepContainer.addView(view);

        // The row fills this view's width and wraps its height.
        this.addView(stepContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    public enum ApplyStatus {
        STATUS_1, STATUS_2, STATUS_3
    }

    /**
     * Until this is called, steps keep whatever the inflated step layout defines, because the
     * constructor never runs setState.
     */
    public void setStatus(ApplyStatus status) {
        int stepIndex;
        switch (status) {
            case STATUS_1:
                stepIndex = 0;
                break;
            case STATUS_2:
                stepIndex = 1;
                break;
            case STATUS_3:
                stepIndex = 2;
                break;
            // Any other value maps to the first step.
            default:
                stepIndex = 0;
                break;
        }

        // Example: STATUS_2 gives index 1, so step 0 is done, step 1 current and step 2 not
        // reached; children that are not steps are skipped.
        for (int i = 0; i < this.stepContainer.getChildCount(); i++) {
            View childView = this.stepContainer.getChildAt(i);
            if (childView instanceof StepView) {
                StepView stepView = (StepView) childView;
                if (i < stepIndex) {
                    stepView.setState(StatusType.Done);
                } else if (i == stepIndex) {
                    stepView.setState(StatusType.Current);
                } else if (i > stepIndex) {
                    stepView.setState(StatusType.None);
                }
            }
        }
    }

    /**
     * Display states applied per step by setState: not reached, in progress and completed.
     */
    enum StatusType {
        None, Current, Done
    }

    /**
     * A non-static inner class that inflates one step's icon, label and left and right connector
     * lines.
     */
    private class StepView extends RelativeLayout {

        private ImageView icon;
        private TextView label;

        private View leftLine;
        private View rightLine;

        public StepView(Context context) {
            this(context, null);
        }

        public StepView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public StepView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);

            setWillNotDraw(false);
            LayoutInflater.from(context).inflate(Resources2.Layout.etc_apply_status_step, this, true);

            this.icon = (ImageView) this.findViewById(Resources2.ColorRes.step_icon);
            this.label = (TextView) this.findViewById(Resources2.ColorRes.step_label);

            this.leftLine = this.findViewById(Resources2.ColorRes.step_left_line);
            this.rightLine = this.findViewById(Resources2.ColorRes.step_right_line);
        }

        public void setState(StatusType statusType) {
            // Only the current step's label grows to 14 dip and turns to currentColor. Completed
            // and not-reached labels share the dimmer lineColor at 12 dip.
            int lineColor = Color.parseColor("#5fffffff");
            int currentColor = Color.parseColor("#ffffff");
            switch (statusType) {
                case None:
                    this.label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    this.label.setTextColor(lineColor);

                    this.leftLine.setBackgroundColor(lineColor);
                    this.rightLine.setBackgroundColor(lineColor);

                    this.icon.setImageResource(Resources2.Drawable2.step_none);
                    break;
                case Current:
                    this.label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    this.label.setTextColor(currentColor);

                    // The connector into the current step is lit and the one leaving it stays dim,
                    // so the bright line ends at the current step.
                    this.leftLine.setBackgroundColor(currentColor);
                    this.rightLine.setBackgroundColor(lineColor);

                    this.icon.setImageResource(Resources2.Drawable2.step_current);
                    break;
                case Done:
                    this.label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    this.label.setTextColor(lineColor);

                    // Both connectors are lit, so a run of completed steps forms one continuous
                    // bright line.
                    this.leftLine.setBackgroundColor(currentColor);
                    this.rightLine.setBackgroundColor(currentColor);

                    this.icon.setImageResource(Resources2.Drawable2.step_done);
                    break;
            }
        }

        public void configure(boolean isFirst, boolean isLast, String text) {
            this.label.setText(text);
            if (isFirst) {
                // INVISIBLE rather than GONE keeps the line's space in the step layout, so the
                // outer steps keep the same proportions as the middle one.
                this.leftLine.setVisibility(View.INVISIBLE);
            }
            if (isLast) {
                this.rightLine.setVisibility(View.INVISIBLE);
            }
        }

    }
}
