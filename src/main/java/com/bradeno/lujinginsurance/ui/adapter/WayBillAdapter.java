/*
 * Binds waybill entries into rows showing origin and destination city and region, up to two goods
 * tags, the car plate, a shortened receiving party name, a take date and an arrow that marks the
 * selected row. Row views are inflated once, and their children are cached in a WayBillViewHolder
 * stored as the view tag. Every later bind only rewrites the content, and setSelectedPosition
 * decides which row gets the selected arrow.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.business.entity.TakedateInfo;
import com.bradeno.lujinginsurance.business.entity.WayBillInffo;
import com.bradeno.lujinginsurance.ui.view.XFlowLayout;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.lujinginsurance.utils.InputUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单adapter
 */
public class WayBillAdapter extends BaseListAdapter<WayBillInffo> {

    /**
     * These hold colour resource ids, not colours; each is resolved through
     * getResources().getColor when a tag is styled.
     */
    private static int firstTagColor = R2.Color2.tag_first_text;
    private static int secondTagColor = R2.Color2.tag_second_text;
    private Context context = null;
    /**
     * -1 means no row is selected. Setting it does not refresh the list, so the arrow changes on
     * the next bind.
     */
    private int selectedPosition = -1;

    public WayBillAdapter(Context context, List<WayBillInffo> list) {
        super(context, list);
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public View getItemView(int position, View convertView) {
        WayBillViewHolder holder = null;
        // A null convertView means there is no row to reuse. Inflate item_way_bill, look up its
        // children once and store the holder as the tag for later binds.
        if (convertView == null) {
            holder = new WayBillViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R2.Layout.item_way_bill, null);
            holder.fromCityView = ((TextView) convertView.findViewById(R2.Id.tv_from_city));
            holder.fromRegionView = ((TextView) convertView.findViewById(R2.Id.tv_from_region));
            holder.toCityView = ((TextView) convertView.findViewById(R2.Id.tv_to_city));
            holder.toRegionView = ((TextView) convertView.findViewById(R2.Id.tv_to_region));
            holder.goodsInfoLayout = ((XFlowLayout) convertView.findViewById(R2.Id.flow_goods_info));
            holder.arrowView = ((ImageView) convertView.findViewById(R2.Id.iv_arrow));
            holder.partyNameView = ((TextView) convertView.findViewById(R2.Id.tv_person_name));
            holder.carPlateView = ((TextView) convertView.findViewById(R2.Id.tv_car_plate));
            holder.takeDateView = ((TextView) convertView.findViewById(R2.Id.tv_take_date));
            convertView.setTag(holder);
        } else {
            holder = (WayBillViewHolder) convertView.getTag();
        }
        // The arrow's right margin is reset to 28dp, converted to pixels for the screen density,
        // on every bind.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.arrowView.getLayoutParams();
        layoutParams.rightMargin = DensityUtils.dip2px(this.context, 28.0F);
        holder.arrowView.setLayoutParams(layoutParams);
        WayBillInffo item = getItem(position);
        if (item != null) {
            holder.fromCityView.setText(item.getFromcity());
            holder.fromRegionView.setText(item.getFromregion());
            holder.toCityView.setText(item.getTocity());
            holder.toRegionView.setText(item.getToregion());
            String goodsInfo = item.getGoodsinfo();
            // Old tags are cleared first because a reused row still holds the tags of the waybill
            // it showed before.
            holder.goodsInfoLayout.removeAllViews();
            if (InputUtils.hasText(goodsInfo)) {
                String[] goodsArray = goodsInfo.split(";");
                // The length check matters because split drops trailing empty strings, so input
                // such as ; gives an empty array.
                if ((goodsArray != null) && (goodsArray.length > 0)) {
                    int length = goodsArray.length;
                    // 最多显示前两个货品标签
                    List tags = new ArrayList();
                    // Example: A;B;C gives tags A and B, while A gives only A.
                    if (length < 2) {
                        tags.add(goodsArray[0]);
                    } else {
                        for (int m = 0; m < 2; m++)
                            tags.add(goodsArray[m]);
                    }
                    for (int m = 0; m < tags.size(); m++) {
                        String tag = (String) tags.get(m);
                        TextView tagView = new TextView(this.context);
                        tagView.setText(tag);
                        // The per-position colour set below overrides this white. The first tag
                        // gets the first background and colour, and the second tag gets the other
                        // pair.
                        tagView.setTextColor(Color.WHITE);
                        tagView.setGravity(Gravity.LEFT);
                        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        tagView.setSingleLine(true);
                        tagView.setEllipsize(TextUtils.TruncateAt.END);
                        int padding = DensityUtils.dip2px(this.context, 5.0F);
                        // Horizontal padding is 5dp in pixels and vertical padding is 2 raw
                        // pixels. The same 5dp value also sets the flow layout's spacing between
                        // tags.
                        tagView.setPadding(padding, 2, padding, 2);
                        if (m == 0) {
                            tagView.setBackgroundResource(R2.Drawable2.bg_tag_first);
                            tagView.setTextColor(this.context.getResources().getColor(firstTagColor));
                        } else {
                            tagView.setBackgroundResource(R2.Drawable2.bg_tag_second);
                            tagView.setTextColor(this.context.getResources().getColor(secondTagColor));
                        }
                        holder.goodsInfoLayout.setHorizontalSpacing(padding);
                        holder.goodsInfoLayout.addView(tagView);
                    }
                }
            }
            holder.carPlateView.setText(item.getCarplatenumber());
            String partyName = item.getTopartyrealname();
            if (!TextUtils.isEmpty(partyName)) {
                // Names of four or more characters become their first four plus an ellipsis, so
                // ABCD shows as ABCD... and ABC stays as it is.
                if (partyName.length() >= 4)
                    partyName = partyName.substring(0, 4) + "...";
                holder.partyNameView.setText(partyName);
            } else {
                holder.partyNameView.setText("");
            }
            // Only the row at selectedPosition gets the selected arrow. Every other row gets the
            // normal one, and so does every row when the value is -1.
            if ((this.selectedPosition != -1) && (this.selectedPosition == position))
                holder.arrowView.setImageResource(R2.Drawable2.ic_arrow_selected);
            else
                holder.arrowView.setImageResource(R2.Drawable2.ic_arrow_normal);
            // Cleared first so that a missing take date or a failed conversion leaves the reused
            // row blank, not showing the previous date.
            holder.takeDateView.setText("");
            TakedateInfo takedate = item.getTakedate();
            if (takedate != null) {
                String time = takedate.getTime();
                // The take time is parsed as a long before formatting; any exception is printed
                // and the text is left empty.
                try {
                    holder.takeDateView.setText(TimeFormatter.formatTime(AppUtil.toLong(time), true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return convertView;
    }


    /**
     * Holds the inflated row's child views, so findViewById runs only when a row is first
     * inflated.
     */
    private static class WayBillViewHolder {
        public TextView fromCityView;
        public TextView fromRegionView;
        public TextView toCityView;
        public TextView toRegionView;
        public XFlowLayout goodsInfoLayout;
        public ImageView arrowView;
        public TextView partyNameView;
        public TextView carPlateView;
        public TextView takeDateView;

    }
}
