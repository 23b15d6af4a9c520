/*
 * Lists the user's invoice headers, either for managing them or, when the "isChooseInvoiceHead"
 * extra is true, for picking one. onCreate binds views, creates the adapter and reads the mode,
 * wires the refresh, retry, add and item listeners, and then posts a runnable to the refresh
 * layout. requestHeads sends the list query. onResponse either fills the adapter or, when a load
 * fails and nothing is shown, puts an empty-view header with a retry link in its place. After a
 * successful result for REQUEST_EDIT_HEAD, onActivityResult scrolls to the top and shows the
 * refresh indicator.
 */
package com.bradeno.lbc.app.etc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.biz.lbcApi.lbcinvoiceheadercs.entity.InvoiceHeadsEntity;
import com.bradeno.lbc.biz.lbcApi.lbcinvoiceheadercs.response.InvoiceHeadsResponse;
import com.bradeno.lbc.common.base.BaseRefreshActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class InvoiceManageHeadActivity extends BaseRefreshActivity {
    /**
     * REQUEST_LOAD_HEADS tags the list query so onResponse handles only that reply;
     * REQUEST_EDIT_HEAD is matched against the request code of results arriving in
     * onActivityResult.
     */
    private final static int REQUEST_LOAD_HEADS = 0x10;
    private final static int REQUEST_EDIT_HEAD = 0x20;

    private LJTitleBar titleBar;
    LJRefreshListView listView;
    private TextView addHeadView;
    private TextView summaryView;
    /**
     * Created in code rather than inflated. It is shown by adding it as a list header and hidden
     * by removing that header.
     */
    private LJEmptyView emptyView;
    HeadAdapter adapter;
    /**
     * Kept as a field so onResponse can attach it again to the empty view's sub-message after a
     * failed load.
     */
    private View.OnClickListener retryListener;
    private View.OnClickListener addListener;
    /**
     * 选择模式
     */
    boolean chooseMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.activity_invoice_manage_head);

        initViews();
        initData();
        setListeners();

        // Posting queues the runnable on the refresh layout, so it runs only after onCreate has
        // finished wiring the listeners.
        this.refreshLayout.post(new InvoiceHeadRefreshRunnable(this));
    }


    protected void initViews() {
        this.titleBar = (LJTitleBar) this.findViewById(Resources2.ColorRes.title_bar);

        // refreshLayout is inherited rather than declared here. onResponse and onActivityResult
        // both rely on it being assigned at this point.
        this.refreshLayout = (LJRefreshLayout) this.findViewById(Resources2.ColorRes.refresh_layout);
        this.listView = (LJRefreshListView) this.findViewById(Resources2.ColorRes.list_view);
        this.addHeadView = (TextView) this.findViewById(Resources2.ColorRes.tv_add_head);
        this.summaryView = (TextView) this.findViewById(Resources2.ColorRes.tv_summary);

        this.emptyView = new LJEmptyView(this);
        this.emptyView.setIconDrawable(getResources().getDrawable(Resources2.Drawable2.empty_no_data));
        // This default sub-message is replaced by showEmptyState after a failed load.
        this.emptyView.setSubMessage("刷新页面");
    }


    private void initData() {
        // The adapter starts with a null list and is attached before any request, so onResponse
        // can query and replace its data.
        this.adapter = new HeadAdapter(this, null);
        this.listView.setAdapter(this.adapter);

        final Intent intent = this.getIntent();
        // finish() does not stop onCreate, which still goes on to setListeners and posts the
        // runnable.
        if (intent == null) {
            finish();
        } else {
            chooseMode = intent.getBooleanExtra("isChooseInvoiceHead", false);
            if (chooseMode) {
                titleBar.setTitle("选择抬头");
            } else {
                titleBar.setTitle("抬头管理");
            }
        }
    }


    protected void setListeners() {
        this.refreshLayout.setOnRefreshListener(new InvoiceHeadRefreshListener(this));

        this.retryListener = new InvoiceHeadRefreshClickListener(this);
        this.addListener = new InvoiceHeadAddClickListener(this);

        this.addHeadView.setOnClickListener(this.addListener);
        this.emptyView.getSubMessageView().setOnClickListener(this.retryListener);//点击空页面的副标题刷新页面

        this.listView.setOnItemClickListener(new InvoiceHeadListItemClickListener(this));
    }


    final void requestHeads() {
        // The reply comes through requestCallback to onResponse under REQUEST_LOAD_HEADS; a fresh
        // InvoiceHeadsResponse is passed on each call to receive the parsed data.
        LbcApiClient.getInstance().queryInvoiceHeaderList(this, this.requestCallback, REQUEST_LOAD_HEADS, new InvoiceHeadsResponse());
    }


    @Override
    protected void onResponse(boolean requestSuccess, int requestCode, String message, BaseResponse response) {
        super.onResponse(requestSuccess, requestCode, message, response);
        if (REQUEST_LOAD_HEADS == requestCode) {
            // The refresh indicator is stopped for both outcomes.
            refreshLayout.setRefreshing(false);
            if (!requestSuccess) {
                showToast(message);
                // Rows already on screen stay after a failed reload; only an empty list is swapped
                // for the failure state with a tap-to-refresh link.
                if (adapter.isEmpty()) {
                    this.showEmptyState(message, "点击刷新", Resources2.Drawable2.empty_load_failed);

                    emptyView.getSubMessageView().setOnClickListener(retryListener);
                }
            } else {
                final InvoiceHeadsResponse invoiceHeadsResponse = (InvoiceHeadsResponse) response;

                // A null or empty result is only handed to the adapter. The empty-view header is
                // neither added nor removed, and the add and summary views keep their current
                // visibility.
                if (invoiceHeadsResponse.getData() == null || invoiceHeadsResponse.getData().isEmpty()) {
                    this.adapter.setData(invoiceHeadsResponse.getData());
                } else {

                    final List<InvoiceHeadsEntity> invoiceList = invoiceHeadsResponse.getData();
                    // The empty header is removed before rows return. The divider goes back to
                    // about 1dp, rounded to whole pixels: density 2.75 gives 3.25, which is 3 px,
                    // and density 1.5 gives 2 px.
                    this.listView.removeHeaderView(this.emptyView);
                    this.listView.setDividerHeight((int) (getResources().getDisplayMetrics().density + 0.5));

                    this.adapter.setData(invoiceList);

                    // The add and summary views are made visible only once at least one header
                    // exists.
                    addHeadView.setVisibility(View.VISIBLE);
                    summaryView.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * The header is removed before it is added, so repeated failures don't stack copies. It is
     * added as non-selectable, and the divider is set to zero. Clearing the adapter with an empty
     * list ensures no old rows remain under it.
     */
    private void showEmptyState(String message, String submessage, int iconId) {
        this.emptyView.setMessage(message);
        this.emptyView.setSubMessage(submessage);
        this.emptyView.setIconDrawable(this.getResources().getDrawable(iconId));
        this.listView.setDividerHeight(0);
        this.listView.removeHeaderView(this.emptyView);
        this.listView.addHeaderView(this.emptyView, null, false);

        this.adapter.setData(new ArrayList<InvoiceHeadsEntity>());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_EDIT_HEAD acts here; cancelled results and other
        // codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_EDIT_HEAD) {
                this.listView.setSelection(0);
                this.refreshLayout.setRefreshing(true);
            }
        }
    }


    /**
     * Declared as an inner class so bindView can read the activity's chooseMode.
     */
    class HeadAdapter extends CommonAdapter<InvoiceHeadsEntity> {


        public HeadAdapter(Context context, List<InvoiceHeadsEntity> list) {
            super(context, list);
        }


        @Override
        public int getLayoutId() {
            return Resources2.Layout.item_invoice_head;
        }


        @Override
        public View bindView(int position, View convertView, CommonAdapter<InvoiceHeadsEntity>.ViewHolder holder) {
            final TextView headNameView = (TextView) holder.findView(Resources2.ColorRes.tv_head_name);
            final ImageView chooseIconView = (ImageView) holder.findView(Resources2.ColorRes.iv_head_icon);
            final InvoiceHeadsEntity entity = (InvoiceHeadsEntity) this.getItem(position);
            headNameView.setText(entity.getHeaderName());
            if (InvoiceManageHeadActivity.this.chooseMode) {

                chooseIconView.setVisibility(View.GONE);
            } else {
                chooseIconView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

    }


}
