/*
 * Binds service project rows with a name and a cost, and adds a nested LJExpandListView and a
 * count toggle for projects that carry goods. The expansion state lives in the expanded array,
 * which getView reads on every bind and ExpandClickListener flips; GoodsItemClickListener handles
 * taps on the nested goods rows.
 */
package com.bradeno.lbc.app.maintenance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradeno.lbc.R;
import com.bradeno.lbc.app.goods.adapter.GoodsDetailAdapter;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsDetailEntity;
import com.bradeno.lbc.biz.lbcApi.maintenances.entity.ServiceProjectEntity;
import com.bradeno.lbc.component.widget.LJExpandListView;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

/**
 * List adapter for displaying a service project list.
 * Supports expand/collapse for projects that have goods lists.
 */
public class ServiceProjectAdapter extends BaseListAdapter<ServiceProjectEntity> {

    /**
     * Holds one flag per project, indexed by list position and sized from the list given to the
     * constructor; all flags start false, so every row begins collapsed.
     */
    boolean[] expanded;

    private String name;

    public ServiceProjectAdapter(Context context, List<ServiceProjectEntity> list, String name) {
        super(context, list);
        this.name = name;
        this.expanded = new boolean[list.size()];
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_service_project;
    }

    @Override
    public View getView(int position, View convertView, BaseListAdapter<ServiceProjectEntity>.ViewHolder holder) {
        TextView mName = (TextView) holder.findView(R.id.tv_project_name);
        TextView mPrice = (TextView) holder.findView(R.id.tv_project_cost);
        LJExpandListView mCardListView = (LJExpandListView) holder.findView(R.id.lv_project_goods);
        // The goods list is hidden first because row views are recycled and may still show an
        // earlier row's expanded list.
        mCardListView.setVisibility(View.GONE);

        TextView mGoodsCountView = (TextView) holder.findView(R.id.tv_goods_count);
        List<GoodsDetailEntity> goodsList = getItem(position).getGoodsList();
        mName.setText(getItem(position).getProjectName());
        mPrice.setText(getItem(position).getCostAmout());
        // A project with no goods hides the count view, and a GONE view takes no clicks, so the
        // toggle set below cannot fire for it.
        if (goodsList == null || goodsList.isEmpty()) {
            mGoodsCountView.setVisibility(View.GONE);
        } else {
            mGoodsCountView.setVisibility(View.VISIBLE);
            if (expanded[position]) {
                mCardListView.setVisibility(View.VISIBLE);
                mGoodsCountView.setText("");
                mGoodsCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expanded, 0);
            } else {
                mCardListView.setVisibility(View.GONE);
                mGoodsCountView.setText("" + goodsList.size() + "");
                mGoodsCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapsed, 0);
            }

            // The nested adapter is created once per row view and afterwards only given new data,
            // so a recycled view swaps its goods without a new GoodsDetailAdapter.
            if (mCardListView.getAdapter() == null) {
                GoodsDetailAdapter goodsDetailAdapter = new GoodsDetailAdapter(context, goodsList, false, true);
                mCardListView.setAdapter(goodsDetailAdapter);
            } else {
                ((BaseListAdapter) mCardListView.getAdapter()).setData(goodsList);
            }
            mCardListView.setOnItemClickListener(new GoodsItemClickListener(this, goodsList));
        }

        // Both listeners are replaced on every bind so they capture this row's position and goods
        // list, not those of the row the view showed before.
        mGoodsCountView.setOnClickListener(new ExpandClickListener(this, position, mGoodsCountView, mCardListView, goodsList));
        return convertView;
    }
}
