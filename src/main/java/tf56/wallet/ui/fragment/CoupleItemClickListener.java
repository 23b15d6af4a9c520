/*
 * Item-tap handler for the voucher-packet list. It looks up the tapped packet in the fragment's
 * volumeTable and asks the fragment to query that packet's details by coupon code.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.api.TFWallet;
import tf56.wallet.entity.VoucherPacketEntity;

@NBSInstrumented
class CoupleItemClickListener implements AdapterView.OnItemClickListener {
    final CoupleFragment fragment;

    CoupleItemClickListener(CoupleFragment coupleFragment) {
        this.fragment = coupleFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Treats the adapter position as a direct index into volumeTable, so the list must show
        // that table in the same order.
        VoucherPacketEntity voucherEntity = fragment.volumeTable.get(position);
        // A detail query starts only when a coupon listener is registered and both isOverd() and
        // isUsed() return false; any other tap does nothing.
        if (TFWallet.coupleListener != null) {
            boolean overd = voucherEntity.isOverd();
            if (!overd) {
                boolean used = voucherEntity.isUsed();
                if (!used) {
                    String code = voucherEntity.getCouponcode();
                    fragment.queryCoupleDetail(code);
                }
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
