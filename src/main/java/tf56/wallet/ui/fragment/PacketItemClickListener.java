/*
 * Opens coupon details when a row of PacketListFragment is tapped, but only in an unexpired coupon
 * list. The tapped item must be an unexpired, unused VoucherPacketEntity and TFWallet.session must
 * be set; its coupon code then goes to requestCouponDetail, whose reply reaches showCouponDetail
 * through PacketActionListener. Other taps do nothing.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.adapter.PacketAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.entity.VoucherPacketEntity;

@NBSInstrumented
class PacketItemClickListener implements AdapterView.OnItemClickListener{
    final PacketListFragment owner;

    PacketItemClickListener(PacketListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (owner.couponType == PacketAdapter.CouponType.TypeCoupon && !owner.isExpired) {
            VoucherPacketEntity voucherpacketentity = (VoucherPacketEntity) owner.packets.get(position);
            if (TFWallet.session != null && !voucherpacketentity.isOverd() && !voucherpacketentity.isUsed()) {
                owner.requestCouponDetail(voucherpacketentity.getCouponcode());
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
