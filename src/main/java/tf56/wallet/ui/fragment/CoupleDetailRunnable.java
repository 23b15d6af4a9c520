/*
 * Runnable that opens the coupon detail screen through TFWallet for the fragment's host activity,
 * using the detail entity it was built with.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWallet;
import tf56.wallet.entity.CoupleDetailEntity;
import tf56.wallet.entity.VoucherPacketEntity;

class CoupleDetailRunnable implements Runnable {
    final VoucherPacketEntity voucherEntity;
    final CoupleFragment fragment;
    /**
     * The entity that is actually handed to the detail screen.
     */
    final CoupleDetailEntity detailEntity;


    CoupleDetailRunnable(CoupleFragment couple_fragment, VoucherPacketEntity voucher_packet_entity, CoupleDetailEntity couple_detail_entity) {
        this.fragment = couple_fragment;
        this.voucherEntity = voucher_packet_entity;
        this.detailEntity = couple_detail_entity;
    }

    @Override
    public void run() {
        if (this.voucherEntity != null) {
            // getActivity() can be null if the fragment has been detached by the time this runs.
            TFWallet.showCouponDetail(fragment.getActivity(), this.detailEntity);
        }
    }
}
