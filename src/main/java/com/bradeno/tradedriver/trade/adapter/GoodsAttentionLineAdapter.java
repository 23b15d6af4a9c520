/*
 * Lists the driver's followed routes and marks the one whose id equals the constructor's id with a
 * tick image and the selected text colour. Row 0 is shown in short form with only the origin
 * province. Other rows show full origin and destination addresses with an arrow view between them.
 * Each address is built by joining province, city and region.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.tradedriver.trade.model.entity.GoodsAttentionLineInfo;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

import tf56.tradedriver.test.R;

public class GoodsAttentionLineAdapter extends CommonAdapter<GoodsAttentionLineInfo> {

    private static final int COLOR_NORMAL = R.color.text_color_normal;
    private static final int COLOR_SELECTED = R.color.text_color_selected;
    /**
     * The constructor always replaces this default with its argument, and the equals call in
     * getView needs that argument to be non-null.
     */
    private String selectedLineId = "65535";
    private Context context;

    public GoodsAttentionLineAdapter(Context context, List<GoodsAttentionLineInfo> models , String selectedId) {
        super(context, models);
        this.context = context;
        this.selectedLineId = selectedId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_attention_line;
    }

    @Override
    public View getView(int position, View convertView, CommonAdapter<GoodsAttentionLineInfo>.ViewHolder holder) {
        GoodsAttentionLineInfo item = getItem(position);
        TextView tv_fromcity_region = (TextView) holder.getView(R.id.pop_tvgoodattentionedline);
        TextView tv_destinationcity_region = (TextView) holder.getView(R.id.pop_tvgoodattentionedlineright);
        ImageView imageView = (ImageView) holder.getView(R.id.pop_tvgoodattentionedlineimage);
        TextView pop_tvgoodattentionedlinearraw = (TextView) holder.getView(R.id.pop_tvgoodattentionedlinearraw);
        // The first row hides the arrow and the destination label, so only the origin province is
        // visible. Later rows make both visible again, which matters because row views are reused.
        if (position == 0) {
            tv_fromcity_region.setText(item.getFromprovince());
            tv_destinationcity_region.setText(formatAddress(item.getToprovince(),item.getTocity(),item.getToregion()));
            pop_tvgoodattentionedlinearraw.setVisibility(View.GONE);
            tv_destinationcity_region.setVisibility(View.GONE);
        } else {
            tv_fromcity_region.setText(formatAddress(item.getFromprovince(),item.getFromcity(),item.getFromregion()));
            pop_tvgoodattentionedlinearraw.setVisibility(View.VISIBLE);
            tv_destinationcity_region.setVisibility(View.VISIBLE);
        }
        // This runs for every row, so the destination text is also filled for row 0 even though it
        // is hidden there.
        tv_destinationcity_region.setText(formatAddress(item.getToprovince(),item.getTocity(),item.getToregion()));

        // Both branches set the image and both colours, so a reused view never keeps the previous
        // row's highlight.
        if (this.selectedLineId.equals(item.getAttentionlineid())) {
            imageView.setImageResource(R.drawable.ic_line_selected);
            tv_fromcity_region.setTextColor(context.getResources().getColor(COLOR_SELECTED));
            tv_destinationcity_region.setTextColor(context.getResources().getColor(COLOR_SELECTED));
        } else {
            // Resource id 0 clears the image.
            imageView.setImageResource(0);
            tv_fromcity_region.setTextColor(context.getResources().getColor(COLOR_NORMAL));
            tv_destinationcity_region.setTextColor(context.getResources().getColor(COLOR_NORMAL));
        }

        return convertView;
    }

    /**
     * 组装地址
     */
    private String formatAddress(String privince, String city, String region) {
        // Joins the parts with no separator, and a null part appears as the text "null"; for
        // example ("P", "C", null) gives "PCnull".
        return privince + city+ region;
    }
}
