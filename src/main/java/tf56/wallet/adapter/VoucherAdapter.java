/*
 * Renders voucher items as list rows from the item_voucher layout. A view holder is stored in each
 * row's tag, so recycled rows skip the findViewById lookups. bindData picks the title and icon by
 * coupon type and the status text by the used and expired flags. It also sets every view's
 * selected state to mark a voucher that can still be used.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.base.BaseListAdapter;

public class VoucherAdapter<B extends VoucherPacketAdapter.VoucherItem> extends BaseListAdapter<VoucherPacketAdapter.VoucherItem> {
    private Context context;

    public VoucherAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        VoucherViewHolder viewholder;

        if (convertView == null) {
            viewholder = new VoucherViewHolder();
            // With a null parent the inflated root gets no layout params from its layout_
            // attributes, so the list gives the row default params.
            convertView = LayoutInflater.from(context).inflate(AppResources.LayoutResources.item_voucher, null);

            viewholder.bindViews(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (VoucherViewHolder) convertView.getTag();
        }

        viewholder.bindData(getItem(position));

        return convertView;
    }

    private static class VoucherViewHolder {
        private View background;
        private TextView title;
        private ImageView icon;
        private TextView merchantName;
        private TextView coupleName;
        private TextView status;
        private TextView timestamp;
        private TextView couponLabel;


        public void bindViews(View root) {
            title = (TextView) root.findViewById(AppResources.IdResources.tv_title);
            timestamp = (TextView) root.findViewById(AppResources.IdResources.tv_timestamp);
            merchantName = (TextView) root.findViewById(AppResources.IdResources.tv_merchant_name);
            coupleName = (TextView) root.findViewById(AppResources.IdResources.tv_couple_name);
            icon = (ImageView) root.findViewById(AppResources.IdResources.iv_icon);
            status = (TextView) root.findViewById(AppResources.IdResources.tv_status);
            background = root.findViewById(AppResources.IdResources.layout_background);
            couponLabel = (TextView) root.findViewById(AppResources.IdResources.tv_coupon_label);
        }

        public void bindData(VoucherPacketAdapter.VoucherItem voucherItem) {
            // This text is always replaced below, by the coupon label or by an empty string for
            // 礼品券, so getTitle() never stays visible.
            title.setText(voucherItem.getTitle());
            timestamp.setText(voucherItem.getTimeStamp());
            merchantName.setText(voucherItem.getMerchantName());
            coupleName.setText(voucherItem.getCoupleName());
            // getCoupleType() must be non-null or equals throws. For example, type 礼品券 shows the
            // icon and a blank title, while any other type shows getCoupleLabel() with the icon
            // gone.
            if (!voucherItem.getCoupleType().equals("礼品券")) {
                title.setText(voucherItem.getCoupleLabel());
                icon.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.VISIBLE);
                title.setText("");
            }

            // Used takes precedence over expired: a voucher with both flags shows 已使用, and the
            // status is blank only when neither flag is set.
            if (voucherItem.isUsed()) {
                status.setText("已使用");
            } else if (voucherItem.isOverd()) {
                status.setText("已过期");
            } else {
                status.setText("");
            }

            // Selected is true only when the voucher is neither expired nor used, and it is
            // applied to every view so selected-state styling covers the whole row; for example,
            // used=false with overd=true gives false everywhere.
            title.setSelected(!voucherItem.isOverd() && !voucherItem.isUsed());
            background.setSelected(!voucherItem.isOverd() && !voucherItem.isUsed());
            icon.setSelected(!voucherItem.isOverd() && !voucherItem.isUsed());
            merchantName.setSelected(!voucherItem.isOverd() && !voucherItem.isUsed());
            coupleName.setSelected(!voucherItem.isOverd() && !voucherItem.isUsed());
            couponLabel.setSelected(!voucherItem.isOverd() && !voucherItem.isUsed());
            timestamp.setSelected(!voucherItem.isOverd() && !voucherItem.isUsed());
            status.setSelected(voucherItem.isOverd() || voucherItem.isUsed() ? false : true);

        }

    }

}
