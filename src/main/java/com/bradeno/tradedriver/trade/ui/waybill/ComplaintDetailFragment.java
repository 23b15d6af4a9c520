/*
 * Dialog fragment that shows one trade's complaint details and lets the driver revoke the
 * complaint with a chosen reason. onCreateView inflates the layout, binds the views and requests
 * the car status through DriverStatusManager. onViewCreated then reads the trade number and party
 * data from the arguments, shows a loading dialog and asks RouteProofService for the complaint
 * detail. The cancel button repeats that lookup with a CancelComplaintCallback, and
 * showReasonDialog offers the reasons in TradeOptions.COMPLAINT_CANCEL_REASONS. submitComplaint
 * sends the revocation and reads complaintDetail and reasonText, so both must be set before it
 * runs.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.base.BaseDialogFragment;
import com.bradeno.tradedriver.common.view.XFlowLayout;
import com.bradeno.tradedriver.trade.model.entity.ComplaintDetailEntity;
import com.bradeno.tradedriver.trade.options.TradeOptions;
import com.bradeno.tradedriver.trade.service2.DriverStatusManager;
import com.bradeno.tradedriver.trade.service2.RouteProofService;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;
import com.bradeno.view.LoadingDialogHelper;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;

/**
 * 作用：投诉
 */
@NBSInstrumented
public class ComplaintDetailFragment extends BaseDialogFragment implements View.OnClickListener {


    String complaintRole;
    ComplaintDetailEntity complaintDetail;
    private View rootView;
    Context activity;
    TextView complaintTypeView;//投诉原因
    Dialog reasonDialog;
    String selectedReason;
    ComplaintReasonAdapter reasonAdapter;
    /**
     * Shared by the initial load and the revoke submission; dismissLoading closes it.
     */
    protected LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    /***
     * 投诉原因
     */
    String reasonText = "";
    /**
     * Read from the "tradenumber" argument. It keys the detail lookup, the cancel-button lookup
     * and the revocation, and it stays null when the fragment has no arguments.
     */
    private String tradeNumber;
    private String partyId;
    private String partyInfo;
    private TextView ownerNameView;
    /***
     * 投诉内容
     */
    TextView contentView;
    XFlowLayout imageLayout;
    TextView timeView;
    TextView resultView;
    TextView resultTimeView;
    Button cancelButton;
    private Boolean initialized = false;
    String complaintText = "";

    /**
     * Views are bound before returning because onViewCreated writes the party info into
     * ownerNameView right afterwards.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.tf_fragment_complaint_detail, container, false);
        } catch (InflateException e) {
            e.printStackTrace();
            System.gc();
            // On an inflate failure the host activity is closed and no view is returned.
            getActivity().finish();
            return null;
        }
        initViews();
        loadComplaintDetail();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept because later clicks and submitComplaint use this context for the loading dialog
        // and the callbacks.
        activity = getActivity();

        // Without a host activity or arguments, nothing is loaded and no loading dialog is shown.
        if (activity != null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                this.tradeNumber = arguments.getString("tradenumber");
                this.partyId = arguments.getString("partyid");
                this.partyInfo = arguments.getString("partyinfo");
                this.complaintRole = arguments.getString("complaintRole");
                this.ownerNameView.setText(this.partyInfo);
                loadingHelper.show(activity, "加载中...");
                RouteProofService.getInstance().loadComplaintDetail(tradeNumber, new ComplaintDetailCallback(this, activity));
            }

        }
    }

    /**
     * Both the complaint type text and the cancel button send clicks to onClick, but onClick
     * handles only the cancel id, so tapping the type text does nothing beyond tracing.
     */
    protected void initViews() {
        this.ownerNameView = (TextView) rootView.findViewById(R.id.waybill_ownername);
        this.complaintTypeView = (TextView) rootView.findViewById(R.id.waybil_txtcomplainttype);
        complaintTypeView.setOnClickListener(this);
        this.contentView = (TextView) rootView.findViewById(R.id.waybill_txtcontent);
        this.imageLayout = (XFlowLayout) rootView.findViewById(R.id.waybill_llimg);
        this.timeView = (TextView) rootView.findViewById(R.id.waybil_txttime);
        this.resultView = (TextView) rootView.findViewById(R.id.waybill_complaintresult);
        this.resultTimeView = (TextView) rootView.findViewById(R.id.waybil_result_time);
        this.cancelButton = (Button) rootView.findViewById(R.id.bt_cancel_complaint);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A double tap only closes the trace and returns early, which matches the exit call at the
        // end of the method.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            // 撤销之前的投诉记录
            case R.id.bt_cancel_complaint:
                // Cancelling uses the same loadComplaintDetail lookup by trade number as the first
                // load, with a different callback.
                RouteProofService.getInstance().loadComplaintDetail(tradeNumber, new CancelComplaintCallback(this, activity));
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    final void dismissLoading() {
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
    }

    /**
     * Adapter for the reason list. The reason field holds the selected text; each row whose text
     * equals it shows the tick image, and the other rows hide it.
     */
    class ComplaintReasonAdapter extends CommonAdapter<String> {

        private String reason;

        public ComplaintReasonAdapter(Context ctx, List<String> items) {
            super(ctx, items);
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        @Override
        public int getLayoutId() {
            return R.layout.tf_item_popup_complain;
        }

        @Override
        public View getItemView(int position, View v, ViewHolder holder) {
            TextView reason = (TextView) holder.getView(R.id.tv_reason);
            ImageView tick = (ImageView) holder.getView(R.id.imageView1);
            String s = (String) getItem(position);
            if (TextFormatUtil.isNotEmpty(s)) {
                reason.setText(s);
                // A null selected reason matches no row, so no tick is shown.
                if (s.equals(getReason())) {
                    tick.setVisibility(View.VISIBLE);
                } else {
                    tick.setVisibility(View.INVISIBLE);
                }
            }
            return v;
        }
    }

    /**
     * 选择投诉原因
     */
    public void showReasonDialog(final Context ctx) {
        // A new dialog and adapter are built on every call, so the list always starts from the
        // current reasonText.
        reasonDialog = new Dialog(ctx, R.style.TransDialog);
        reasonDialog.setCanceledOnTouchOutside(true);
        reasonDialog.setCancelable(true);

        View contentView = LayoutInflater.from(ctx).inflate(R.layout.tf_popup_complain, null);
        reasonDialog.setContentView(contentView);

        ListView popupList = (ListView) contentView.findViewById(R.id.listview_complaint);
        TextView cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        final TextView sure = (TextView) contentView.findViewById(R.id.tv_sure);
        // 投诉原因
        ArrayList<String> reasonList = new ArrayList<String>();
        // The same list feeds both the adapter and ReasonItemClickListener, so a tapped position
        // maps to the same reason in each.
        for (int i = 0; i < TradeOptions.COMPLAINT_CANCEL_REASONS.length; i++) {
            String s = TradeOptions.COMPLAINT_CANCEL_REASONS[i];
            reasonList.add(s);
        }

        reasonAdapter = new ComplaintReasonAdapter(getActivity(), reasonList);

        // A reason chosen earlier is pre-selected and the confirm button is enabled; otherwise the
        // button keeps its state from the layout.
        if (!"".equals(reasonText)) {
            reasonAdapter.setReason(reasonText);
            sure.setEnabled(true);
            sure.setBackgroundResource(R.drawable.rb_bg);
        }
        popupList.setAdapter(reasonAdapter);
        popupList.setOnItemClickListener(new ReasonItemClickListener(this, reasonList, sure));

        sure.setOnClickListener(new ConfirmRevokeClickListener(this));

        cancel.setOnClickListener(new DismissDialogClickListener(this));

        Window window = reasonDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.diealog_bg);

        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog takes 80% of the display width, for example 864 px on a screen 1080 px wide.
        lp.width = (int) (d.getWidth() * 0.8);
        window.setAttributes(lp);

        reasonDialog.show();
    }

    /**
     * complaintDetail must be non-null because its complaint id is read here. The id is sent as a
     * String, and reasonText is sent as the reason.
     */
    final void submitComplaint() {
        loadingHelper.show(activity, "提交中...");
        RouteProofService.getInstance().cancelComplaint(complaintDetail.getOrderdatacomplaintid() + "", tradeNumber, reasonText, new RevokeCallback(this, this));
    }

    /**
     * Despite its name, this requests the car status from DriverStatusManager, and
     * OwnerNameCallback handles the reply.
     */
    private void loadComplaintDetail() {
        DriverStatusManager.getInstance().fetchCarStatus(new OwnerNameCallback(this, this));
    }
}
