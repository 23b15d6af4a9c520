/*
 * Opens GoodsInfoActivity for the tapped goods row. It loads a detail page URL built from that
 * entry and waits for a result under REQUEST_CODE_CLOSE.
 */
package tf56.tradedriver.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import tf56.tradedriver.model.VehicleInfo;

class GoodsListItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsListActivity activity;

    GoodsListItemClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are offset by one, so row 1 reads goodsList index 0.
        VehicleInfo goods = this.activity.goodsList.get(position - 1);
        if (goods != null) {
            Intent intent = new Intent();
            // GoodsListResponseHandler stores goodssourceid in the plate number field and
            // frompartyid in status, so those getters supply the source id and the poster's party
            // id.
            intent.putExtra("url", "view/fg_goodsDetail.html?goodssourceid=" + goods.getPlateNumber() + "&status=" + this.activity.permissionFlag+"&frompartyid="+goods.getStatus());
            intent.setClass(this.activity, GoodsInfoActivity.class);
            this.activity.startActivityForResult(intent, GoodsListActivity.REQUEST_CODE_CLOSE);
        }
    }
}
