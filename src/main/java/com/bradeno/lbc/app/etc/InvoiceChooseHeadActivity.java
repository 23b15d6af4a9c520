/*
 * Shows the user's invoice headers to choose from. onCreate binds views and listeners, installs an
 * empty adapter, reads the ETC card record from the intent and posts a runnable to the refresh
 * layout. loadHeadList requests headers under REQUEST_LOAD_HEADS. onResponse either fills the list
 * and shows the confirm button, or shows an empty view whose sub-message reloads or opens head
 * editing. An OK result for REQUEST_ADD_HEAD scrolls to the top and sets the layout refreshing.
 */
package com.bradeno.lbc.app.etc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.biz.etc.entity.EtcBillHeadListItemInfoEntity;
import com.bradeno.lbc.biz.etc.response.EtcBillHeaderListResponse;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;
import com.bradeno.lbc.common.base.BaseRefreshActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class InvoiceChooseHeadActivity extends BaseRefreshActivity {

    private static final int REQUEST_LOAD_HEADS = 16;
    static final int REQUEST_ADD_HEAD = 32;

    private Button confirmButton;
    LJRefreshListView headListView;
    private LJEmptyView emptyView;
    InvoiceChooseHeadAdapter adapter;
    /**
     * Taken from the launching intent's etcCardRecordEntity extra. It is null when that extra is
     * absent.
     */
    EtcCardRecordEntity cardRecord;

    /**
     * Two listeners are kept so the empty view's sub-message can switch between reloading after a
     * failure and adding a head when none exist.
     */
    private View.OnClickListener refreshClickListener, addHeadClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.activity_invoice_choose_head);
        bindViews();
        adapter = new InvoiceChooseHeadAdapter(this, null);
        headListView.setAdapter(adapter);
        cardRecord = (EtcCardRecordEntity) getIntent().getSerializableExtra("etcCardRecordEntity");
        refreshLayout.post(new InvoiceChooseHeadRefreshRunnable(this));
    }

    private void bindViews() {
        confirmButton = (Button) findViewById(Resources2.Id.btn_confirm);
        // Assigns the inherited refreshLayout before onCreate posts its runnable to it.
        refreshLayout = (LJRefreshLayout) findViewById(Resources2.Id.refresh_layout);
        headListView = (LJRefreshListView) findViewById(Resources2.Id.list_view);
        confirmButton.setOnClickListener(new InvoiceChooseHeadAddClickListener(this));
        refreshLayout.setRefreshListener(new InvoiceChooseHeadRefreshListener(this));
        headListView.setOnItemClickListener(new InvoiceChooseHeadItemClickListener(this));
        this.emptyView = new LJEmptyView(this);
        this.emptyView.setIconDrawable(this.getResources().getDrawable(Resources2.Drawable2.ic_empty));
        this.emptyView.setSubMessage("刷新页面");
        refreshClickListener = new InvoiceChooseHeadRefreshClickListener(this);
        addHeadClickListener = new InvoiceChooseHeadEditClickListener(this);
        this.emptyView.getSubMessageView().setOnClickListener(this.refreshClickListener);
    }

    /**
     * The reply arrives in onResponse through handler, tagged REQUEST_LOAD_HEADS.
     */
    public void loadHeadList() {
        LbcApiClient.getInstance().queryInvoiceHeaderList(this, handler, REQUEST_LOAD_HEADS, new EtcBillHeaderListResponse());
    }

    @Override
    protected void onResponse(boolean success, int requestFrom, String msg, BaseResponse response) {
        super.onResponse(success, requestFrom, msg, response);
        if (requestFrom == REQUEST_LOAD_HEADS) {
            // Every reply first stops refreshing. On failure the reload empty view appears only
            // when the list is already empty, so old rows stay visible otherwise.
            this.refreshLayout.setRefreshing(false);
            if (!success) {
                this.showToast(msg);
                if (this.adapter.isEmpty()) {
                    this.showEmptyView(msg, "点击刷新", Resources2.Drawable2.ic_load_failed);
                    this.emptyView.getSubMessageView().setOnClickListener(this.refreshClickListener);
                }
            } else {
                EtcBillHeaderListResponse response1 = (EtcBillHeaderListResponse) response;
                if (response1.getData() != null && !response1.getData().isEmpty()) {
                    List<EtcBillHeadListItemInfoEntity> list = response1.getData();
                    // Removing the header before setting data clears an empty view left from an
                    // earlier reply. The divider is the density rounded down to whole pixels, for
                    // example 3.0 gives 3.
                    this.headListView.removeHeaderView(emptyView);
                    this.headListView.setDividerHeight((int) (this.getResources().getDisplayMetrics().density + 0.5D));
                    adapter.setData(list);
                    this.confirmButton.setVisibility(View.VISIBLE);
                } else {
                    // With no headers the confirm button is hidden, and the sub-message leads to
                    // head editing instead of a reload.
                    this.confirmButton.setVisibility(View.GONE);
                    this.showEmptyView("您还未添加抬头", "添加抬头", Resources2.Drawable2.ic_empty);
                    this.emptyView.getSubMessageView().setOnClickListener(this.addHeadClickListener);
                }
            }
        }
    }

    /**
     * The header is removed before it is added, so only one copy exists. The zero divider and
     * cleared adapter leave only the empty view showing.
     */
    private void showEmptyView(String msg, String subText, int iconId) {
        this.emptyView.setMessage(msg);
        this.emptyView.setSubMessage(subText);
        this.emptyView.setIconDrawable(this.getResources().getDrawable(iconId));
        this.headListView.setDividerHeight(0);
        this.headListView.removeHeaderView(emptyView);
        this.headListView.addHeaderView(emptyView, null, false);
        adapter.setData(new ArrayList<EtcBillHeadListItemInfoEntity>());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the add-head screen resets the list position and sets the layout
        // refreshing.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADD_HEAD) {
            this.headListView.setSelection(0);
            this.refreshLayout.setRefreshing(true);
        }

    }

    /**
     * Each row shows the header name and an icon chosen by type. The type string "1" gets one
     * icon, and any other value, including null, gets the other.
     */
    class InvoiceChooseHeadAdapter extends BaseListAdapter<EtcBillHeadListItemInfoEntity> {
        public InvoiceChooseHeadAdapter(Context context, List<EtcBillHeadListItemInfoEntity> list) {
            super(context, list);
        }

        @Override
        public int getLayoutId() {
            return Resources2.Layout.item_invoice_head;
        }

        @Override
        public View getItemView(int position, View convertView, BaseListAdapter<EtcBillHeadListItemInfoEntity>.ViewHolder holder) {

            TextView tvHeadName = (TextView) holder.findView(Resources2.Id.tv_head_name);
            ImageView imageView = (ImageView) holder.findView(Resources2.Id.iv_head_type);
            EtcBillHeadListItemInfoEntity entity = (EtcBillHeadListItemInfoEntity) this.getItem(position);
            if ("1".equals(entity.getType())) {
                imageView.setImageDrawable(InvoiceChooseHeadActivity.this.getResources().getDrawable(Resources2.Drawable2.ic_head_type_one));
            } else {
                imageView.setImageDrawable(InvoiceChooseHeadActivity.this.getResources().getDrawable(Resources2.Drawable2.ic_head_type_other));
            }
            tvHeadName.setText(((EtcBillHeadListItemInfoEntity) this.getItem(position)).getHeader());
            return convertView;
        }
    }
}
