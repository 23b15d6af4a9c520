/*
 * Loads and lists the user's invoice records, with pull-to-refresh and taps that open an item.
 * onCreate inflates the layout and calls initViews, then posts a runnable to the refresh layout.
 * initViews wires the refresh and item listeners, builds an empty view whose sub-message has its
 * own click listener, and attaches the adapter. requestRecords shows a loading indicator and sends
 * the query tagged REQUEST_LOAD_RECORDS. onResponse either fills RecordAdapter or shows the empty
 * view as a list header; the retry link is visible only after a failure.
 */
package com.bradeno.lbc.app.etc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.biz.lbcApi.invoicerecordcs.entity.InvoiceRecordEntity;
import com.bradeno.lbc.biz.lbcApi.invoicerecordcs.response.InvoiceRecordResponse;
import com.bradeno.lbc.biz.lbcApi.order.entity.OrderEtcEntity;
import com.bradeno.lbc.common.base.BaseRefreshActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 开具记录页面
 */
public class InvoiceRecordsActivity extends BaseRefreshActivity {

    /**
     * Tags the record query so onResponse handles only that reply.
     */
    private final static int REQUEST_LOAD_RECORDS = 0x10;

    LJRefreshListView listView;
    private LJEmptyView emptyView;
    RecordAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.activity_invoice_records);

        initViews();

        refreshLayout.post(new InvoiceRecordsRefreshRunnable(this));
    }


    protected void initViews() {
        // refreshLayout is inherited. It must be assigned before its listener is set below and
        // before onCreate posts to it.
        refreshLayout = (LJRefreshLayout) findViewById(Resources2.ColorRes.refresh_layout);

        listView = (LJRefreshListView) findViewById(Resources2.ColorRes.list_view);

        refreshLayout.setOnRefreshListener(new InvoiceRecordsRefreshListener(this));
        listView.setOnItemClickListener(new InvoiceRecordItemClickListener(this));

        // Built once and reused. showEmptyState shows it by adding it as a list header, and a
        // successful load removes it.
        emptyView = new LJEmptyView(InvoiceRecordsActivity.this);
        emptyView.setIconDrawable(getResources().getDrawable(Resources2.Drawable2.empty_no_data));
        emptyView.setSubMessage("刷新页面");

        // Set once here. showEmptyState changes only the sub-message's visibility, so this
        // listener stays attached across states.
        emptyView.getSubMessageView().setOnClickListener(new InvoiceRecordsRefreshClickListener(this));

        // Starts with a null list and is attached before any request, so onResponse can query and
        // replace its data.
        adapter = new RecordAdapter(this, null);
        listView.setAdapter(adapter);
    }


    final void requestRecords() {
        // The loading indicator is shown on every request, pull-to-refresh included.
        showLoading("");
        LbcApiClient.getInstance().queryInvoiceRecordPage(this, requestCallback, REQUEST_LOAD_RECORDS, new InvoiceRecordResponse());
    }


    @Override
    protected void onResponse(boolean requestSuccess, int requestCode, String message, BaseResponse response) {
        super.onResponse(requestSuccess, requestCode, message, response);
        if (REQUEST_LOAD_RECORDS == requestCode) {
            // The pull-to-refresh indicator is stopped for both outcomes.
            refreshLayout.setRefreshing(false);
            if (!requestSuccess) {
                showToast(message);
                // Rows already shown stay after a failed reload. Only an empty list gets the
                // failure view, with its retry sub-message visible.
                if (adapter.isEmpty()) {
                    showEmptyState(View.VISIBLE, message, Resources2.Drawable2.empty_load_failed);
                }
            } else {
                List<InvoiceRecordEntity> invoiceRecordList = ((InvoiceRecordResponse) response).getData();
                if (invoiceRecordList == null || invoiceRecordList.isEmpty()) {
                    // A successful but empty result hides the sub-message, so the retry link
                    // appears only after a failure.
                    showEmptyState(View.GONE, "未查询到您的开票记录", Resources2.Drawable2.empty_no_data);
                } else {
                    listView.removeHeaderView(emptyView);
                    // Restores a divider of about 1dp rounded to whole pixels: density 3.0 gives
                    // 3.5, which is 3 px, and density 0.75 gives 1 px.
                    listView.setDividerHeight((int) (getResources().getDisplayMetrics().density + 0.5));
                    adapter.setData(invoiceRecordList);
                }
            }
        }
    }


    /**
     * subMsgVisibility takes a View visibility constant; the callers pass VISIBLE after a failure
     * and GONE for no data. Removing the header before adding it prevents duplicates, and the
     * empty list clears any old rows.
     */
    private void showEmptyState(int subMsgVisibility, String message, int iconId) {
        emptyView.getSubMessageView().setVisibility(subMsgVisibility);
        emptyView.setMessage(message);
        emptyView.setIconDrawable(getResources().getDrawable(iconId));
        listView.setDividerHeight(0);
        listView.removeHeaderView(emptyView);
        listView.addHeaderView(emptyView, null, false);
        adapter.setData(new ArrayList<InvoiceRecordEntity>());
    }


    /**
     * Declared as an inner class so bindView can reach the activity's resources for the status
     * colours.
     */
    class RecordAdapter extends CommonAdapter<InvoiceRecordEntity> {

        public RecordAdapter(Context context, List<InvoiceRecordEntity> list) {
            super(context, list);
        }


        @Override
        public int getLayoutId() {
            return Resources2.Layout.item_invoice_record;
        }


        @Override
        public View bindView(int position, View convertView, CommonAdapter<InvoiceRecordEntity>.ViewHolder holder) {
            TextView etcCardNoView = (TextView) holder.findView(Resources2.ColorRes.tv_etc_card_no);
            TextView statusView = (TextView) holder.findView(Resources2.ColorRes.tv_status);
            TextView plateNumView = (TextView) holder.findView(Resources2.ColorRes.tv_plate_num);
            TextView orderMoneyView = (TextView) holder.findView(Resources2.ColorRes.tv_order_money);
            TextView dateView = (TextView) holder.findView(Resources2.ColorRes.tv_date);
            InvoiceRecordEntity isPayEntity = (InvoiceRecordEntity) getItem(position);
            if ("1".equals(isPayEntity.getStatus())) {    //1.已开票
                statusView.setText("已开票");
                statusView.setTextColor(InvoiceRecordsActivity.this.getResources().getColor(Resources2.Animation2.text_secondary));
            } else {    //未开票
                statusView.setText("未开票");
                statusView.setTextColor(InvoiceRecordsActivity.this.getResources().getColor(Resources2.Animation2.text_highlight));
            }
            orderMoneyView.setText(isPayEntity.getOrderMoney() + "元");
            dateView.setText(isPayEntity.getInputDate());
            OrderEtcEntity entity = isPayEntity.getOrderEtc();
            if (entity != null) {
                etcCardNoView.setText(entity.getEtcCardNo());
                plateNumView.setText(entity.getPlateNum());
            } else {
                etcCardNoView.setText("");
                plateNumView.setText("");
            }
            return convertView;
        }


    }


}
