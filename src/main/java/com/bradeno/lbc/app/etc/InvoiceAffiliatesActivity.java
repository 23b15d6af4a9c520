/*
 * Lists invoice affiliates. onCreate binds views, wires listeners, installs an empty adapter and
 * posts a runnable to the refresh layout. loadAffiliates requests the list under REQUEST_LOAD.
 * onResponse then shows an empty or failure header, or fills the adapter with entries deduplicated
 * by header. An OK result for REQUEST_ADD_AFFILIATE scrolls to the top and sets the layout
 * refreshing. refreshLayout comes from BaseRefreshActivity and is shared by these steps.
 */
package com.bradeno.lbc.app.etc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.biz.lbcApi.invoiceaffiliatedcs.entity.InvoiceAffiliatesEntity;
import com.bradeno.lbc.biz.lbcApi.invoiceaffiliatedcs.response.InvoiceAffiliatesResponse;
import com.bradeno.lbc.common.base.BaseRefreshActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceAffiliatesActivity extends BaseRefreshActivity {

    private static final int REQUEST_LOAD = 16;
    /**
     * An OK result with this code is the only one onActivityResult reacts to.
     */
    static final int REQUEST_ADD_AFFILIATE = 32;

    LJRefreshListView listView;
    private TextView selectAllView, totalView;
    private LJEmptyView emptyView;
    InvoiceAffiliatesAdapter adapter;

    /**
     * Kept as fields so that after each failed load the empty view's sub-message can be pointed
     * back at the refresh action.
     */
    private View.OnClickListener refreshClickListener, addClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.activity_invoice_affiliates);
        bindViews();
        setListeners();
        setupAdapter();
        // Posting puts the runnable on the view's queue, so it runs after onCreate has returned.
        refreshLayout.post(new InvoiceAffiliatesRefreshRunnable(this));
    }

    /**
     * Assigns the inherited refreshLayout, which setListeners and the post in onCreate both rely
     * on, so it must run first.
     */
    protected void bindViews() {
        refreshLayout = (LJRefreshLayout) findViewById(Resources2.Id.refresh_layout);
        listView = (LJRefreshListView) findViewById(Resources2.Id.list_view);
        selectAllView = (TextView) findViewById(Resources2.Id.tv_select_all);

        totalView = (TextView) findViewById(Resources2.Id.tv_total);
        emptyView = new LJEmptyView(this);
        emptyView.setIconDrawable(getResources().getDrawable(Resources2.Drawable2.ic_empty));
        emptyView.setSubMessage("刷新页面");
    }

    private void setupAdapter() {
        adapter = new InvoiceAffiliatesAdapter(this, null);
        listView.setAdapter(adapter);
    }

    protected void setListeners() {
        refreshLayout.setRefreshListener(new InvoiceAffiliatesRefreshListener(this));
        refreshClickListener = new InvoiceAffiliatesRefreshClickListener(this);
        addClickListener = new InvoiceAffiliatesAddClickListener(this);
        selectAllView.setOnClickListener(addClickListener);
        emptyView.getSubMessageView().setOnClickListener(refreshClickListener);
        listView.setOnItemClickListener(new InvoiceAffiliatesItemClickListener(this));
    }


    /**
     * The reply comes back through handler into onResponse under REQUEST_LOAD.
     */
    final void loadAffiliates() {
        LbcApiClient.getInstance().queryInvoiceAffiliatedByHeaderOrPage(this, null, null, handler, REQUEST_LOAD, new InvoiceAffiliatesResponse());
    }

    @Override
    protected void onResponse(boolean success, int requestFrom, String msg, BaseResponse response) {
        super.onResponse(success, requestFrom, msg, response);
        // Every reply first stops the refresh indicator. On failure the empty view appears only if
        // nothing is listed yet, so an earlier list stays visible after a failed refresh.
        if (requestFrom == REQUEST_LOAD) {
            this.refreshLayout.setRefreshing(false);
            if (!success) {
                this.showToast(msg);
                if (adapter.isEmpty()) {
                    showEmptyView(msg, "点击刷新", Resources2.Drawable2.ic_load_failed);
                    emptyView.getSubMessageView().setOnClickListener(refreshClickListener);
                }
            } else {
                InvoiceAffiliatesResponse response1 = (InvoiceAffiliatesResponse) response;
                if (response1.getData() != null && !response1.getData().isEmpty()) {
                    List<InvoiceAffiliatesEntity> list = response1.getData();
                    List<InvoiceAffiliatesEntity> newList = new ArrayList<InvoiceAffiliatesEntity>();
                    // 按抬头去重
                    Map<Integer, String> map = new HashMap<Integer, String>();
                    int index = 0;
                    // Keeps the first entity for each header in list order and drops later ones
                    // with an equal header. For example, headers A, B, A yield A, B.
                    for (InvoiceAffiliatesEntity entity : list) {
                        if (!map.containsValue(entity.getHeader())) {
                            newList.add(entity);
                            map.put(index, entity.getHeader());
                            index++;
                        }
                    }
                    // Removing the header before setting data clears any failure view left by an
                    // earlier load.
                    this.listView.removeHeaderView(emptyView);
                    // The divider is the density rounded to whole pixels. For example, density 2.0
                    // gives (int) 2.5, which is 2.
                    this.listView.setDividerHeight((int) (this.getResources().getDisplayMetrics().density + 0.5D));
                    adapter.setData(newList);
                    selectAllView.setVisibility(View.VISIBLE);
                    totalView.setVisibility(View.VISIBLE);
                } else {
                    // An empty or null list goes straight to the adapter and only the total view
                    // is hidden. Select-all keeps whatever visibility it had.
                    this.adapter.setData(response1.getData());
                    totalView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The header is removed before it is added, so repeated failures never stack two copies.
     * Passing false makes it non-selectable. The adapter is cleared so only the header shows.
     */
    private void showEmptyView(String msg, String subText, int iconId) {
        emptyView.setMessage(msg);
        emptyView.setSubMessage(subText);
        emptyView.setIconDrawable(getResources().getDrawable(iconId));
        this.listView.setDividerHeight(0);
        this.listView.removeHeaderView(emptyView);
        this.listView.addHeaderView(emptyView, null, false);
        adapter.setData(new ArrayList<InvoiceAffiliatesEntity>());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the add screen resets the list position and puts the layout into
        // the refreshing state.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADD_AFFILIATE) {
            this.listView.setSelection(0);
            this.refreshLayout.setRefreshing(true);
        }

    }


    /**
     * Binds each affiliate row as a center-cropped, rounded drawee showing the entity's
     * certificate image, with a placeholder for loading and failure, plus the header text. The
     * drawee hierarchy is set up again on every bind, including for recycled views.
     */
    class InvoiceAffiliatesAdapter extends BaseListAdapter<InvoiceAffiliatesEntity> {

        private float ratio = 2.5846155F;
        private float density;
        private int paddingPx;
        private float cornerRadius;

        public InvoiceAffiliatesAdapter(Context context, List<InvoiceAffiliatesEntity> list) {
            super(context, list);
            // Sizes are dp converted to pixels. For example, density 3.0 gives 36 px padding and a
            // 12 px corner radius.
            this.density = context.getResources().getDisplayMetrics().density;
            this.paddingPx = (int) (12.0F * this.density);
            this.cornerRadius = 4.0F * this.density;
        }

        @Override
        public int getLayoutId() {
            return Resources2.Layout.item_invoice_affiliate;
        }

        @Override
        public View getItemView(int position, View convertView, BaseListAdapter<InvoiceAffiliatesEntity>.ViewHolder holder) {
            InvoiceAffiliatesEntity daiModel = (InvoiceAffiliatesEntity) this.getItem(position);
            SimpleDraweeView headView = (SimpleDraweeView) holder.findView(Resources2.Id.iv_head);
            GenericDraweeHierarchy hierarchy = headView.getHierarchy();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadii(this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius);
            hierarchy.setRoundingParams(roundingParams);
            hierarchy.setPlaceholderImage(InvoiceAffiliatesActivity.this.getResources().getDrawable(Resources2.Drawable2.ic_image_placeholder), ScalingUtils.ScaleType.CENTER_CROP);
            hierarchy.setFailureImage(InvoiceAffiliatesActivity.this.getResources().getDrawable(Resources2.Drawable2.ic_image_placeholder), ScalingUtils.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(headView, daiModel.getLinkCertificateUrl(), null);
            TextView tvHeader = (TextView) holder.findView(Resources2.Id.tv_header);
            TextView detailAddress = (TextView) holder.findView(Resources2.Id.tv_detail_address);
            tvHeader.setText(daiModel.getHeader());
            return convertView;
        }
    }
}
