/*
 * Supplies the two pages of the coupon pager, each a new PacketListFragment whose arguments carry
 * a packet type and the owner's expired flag.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import tf56.wallet.adapter.PacketAdapter;

class CouponPagerAdapter extends FragmentStatePagerAdapter {

    final CouponTabFragment owner;

    CouponPagerAdapter(CouponTabFragment couponfragment, FragmentManager fragmentmanager) {
        super(fragmentmanager);
        owner = couponfragment;
    }

    @Override
    public Fragment getItem(int i) {
        PacketListFragment pages = new PacketListFragment();
        Bundle data = new Bundle();
        // Position 0 gets the voucher type and every other position the coupon type; getCount
        // limits positions to 0 and 1.
        data.putSerializable(PacketListFragment.packetTypeKey,
                i == 0 ? PacketAdapter.CouponType.TypeVoucher : PacketAdapter.CouponType.TypeCoupon);
        // The flag is read each time a page is built, so it must be set on the owner before the
        // pager asks for pages.
        data.putBoolean("isExpired", owner.expired);
        pages.setArguments(data);
        return pages;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
