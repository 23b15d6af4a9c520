/*
 * Handles taps on the navigation goods list. With no stored token it logs out instead of opening
 * anything; otherwise it opens GoodsInfoActivity with a detail URL for the tapped entry.
 */
package tf56.tradedriver.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import tf56.tradedriver.model.VehicleInfo;
import tf56.tradedriver.util.TradeDriverHelper;

class GoodsListNavItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsListForNavigationActivity activity;

    GoodsListNavItemClickListener(GoodsListForNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String token = TradeDriverHelper.getToken();
        if (TextUtils.isEmpty(token)) {
            this.activity.logout();
            return;
        }
        // Positions are offset by one, so row 1 reads goods index 0.
        VehicleInfo info = this.activity.goods.get(position - 1);
        if (info != null) {
            Intent intent = new Intent();
            // The status parameter carries trialAvailable here, and no frompartyid is added,
            // unlike the plain goods list.
            intent.putExtra("url", "view/fg_goodsDetail.html?goodssourceid=" + info.getPlateNumber() + "&status=" + this.activity.trialAvailable);
            intent.setClass(this.activity, GoodsInfoActivity.class);
            // Started without a request code, so no result returns to this activity.
            this.activity.startActivity(intent);
        }
    }
}
