/*
 * Posted by PacketListFragment.showCouponDetail; opens the detail through
 * TFWallet.showCouponDetail with the fragment's activity. The matched list entry serves only as a
 * gate: when none matched, nothing opens.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWallet;
import tf56.wallet.entity.CoupleDetailEntity;
import tf56.wallet.entity.VoucherPacketEntity;

class ShowCouponDetailRunnable implements Runnable {
    final PacketListFragment owner;
    final VoucherPacketEntity entity;
    final CoupleDetailEntity detail;

    ShowCouponDetailRunnable(PacketListFragment owner, VoucherPacketEntity entity, CoupleDetailEntity detail) {
        this.owner = owner;
        this.entity = entity;
        this.detail = detail;
    }

    @Override
    public void run() {
        if (entity != null) {
            TFWallet.showCouponDetail(owner.getActivity(), detail);
        }
    }
}
