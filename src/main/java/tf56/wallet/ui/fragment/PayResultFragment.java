/*
 * Displays the outcome of a payment from a PayResultInfo passed in the fragment arguments. It
 * shows the title, a status icon, the order number and the time, plus the amount on success.
 * onCreate reads the arguments, and onCreateView inflates and keeps rootView. onViewCreated then
 * fills the views from the stored info. The top bar's "confirm" button leaves the screen through
 * the back handling.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tf56.wallet.AppResources.DrawableIds;
import tf56.wallet.AppResources.IdResources;
import tf56.wallet.AppResources.LayoutResources;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.entity.PayResultInfo;
import tf56.wallet.ui.base.BaseFragment;

public class PayResultFragment extends BaseFragment {

    /**
     * Argument key under which callers put the serializable PayResultInfo.
     */
    public static final String KEY_PAY_RESULT_INFO = "PayResultInfo.minfo";

    private View rootView;
    private PayResultInfo payResultInfo;

    private TextView titleView;
    private TextView orderNumberView;
    private TextView timeView;
    private TextView amountView;
    private ImageView statusIconView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, payResultInfo stays null and onViewCreated leaves every view as the
        // layout defines it.
        if (getArguments() != null) {
            payResultInfo = (PayResultInfo) getArguments().getSerializable(KEY_PAY_RESULT_INFO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.fragment_pay_result, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        amountView = (TextView) this.rootView.findViewById(IdResources.pay_amount_text);
        titleView = (TextView) this.rootView.findViewById(IdResources.pay_result_title_text);
        orderNumberView = (TextView) this.rootView.findViewById(IdResources.pay_order_text);
        timeView = (TextView) this.rootView.findViewById(IdResources.pay_time_text);

        statusIconView = (ImageView) this.rootView.findViewById(IdResources.pay_status_image);

        // Null info skips all binding, so the screen shows only the layout's default texts and
        // icon.
        if (payResultInfo != null) {
            if (payResultInfo.isFlag()) {
                // The amount line is filled only on success; a failed payment leaves the amount
                // view untouched.
                amountView.setText("支付金额：" + WalletUtils.formatAmount(payResultInfo.getTransactionamount()) + "元");
                titleView.setText("付款成功");
                statusIconView.setImageResource(DrawableIds.pay_success);
            } else {
                titleView.setText("付款失败");
                statusIconView.setImageResource(DrawableIds.pay_failure);
            }
            // The order number and time are shown for both outcomes.
            orderNumberView.setText("支付订单：" + payResultInfo.getBusinessnumber());
            timeView.setText("时间：" + payResultInfo.getTransactiondate());
        }
    }

    @Override
    protected void setTopBar() {
        // rootView must already be set by onCreateView for this lookup to work.
        TopBarView topBarView = (TopBarView) rootView.findViewById(IdResources.top_bar);
        topBarView.setTitleText("付款结果");
        topBarView.setRightText("确定");
        topBarView.getRightLayout().setOnClickListener(new PayResultBackClickListener(this));
    }
}
