/*
 * Binds each recommended-goods row from its RecommendGoodsInfo through the holder that
 * BaseListAdapter supplies for item_goods_normal. The authorized flag decides whether the row's
 * call icon shows. A tap on that icon decrypts the shipper's stored number and passes it, with
 * party id, operator id and real name, to the CallActionListener.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.tradedriver.contact.listener.CallActionListener;
import com.bradeno.tradedriver.trade.model.entity.RecommendGoodsInfo;
import com.bradeno.tradedriver.trade.utils.TradeUtil;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

import tf56.tradedriver.test.R;

/**
 * Recommended goods rows: route, goods, publish time and shipper. Only an authorized driver
 * (member or in trial) gets the call button; a tap hands the shipper to the CallActionListener.
 */
public class GoodsRecommendAdapter extends BaseListAdapter<RecommendGoodsInfo> {

    private final CallActionListener callListener;
    /**
     * Starts false, so every call icon stays hidden until setAuthorized(true) is called.
     */
    private boolean authorized;

    public GoodsRecommendAdapter(Context context, List<RecommendGoodsInfo> goods, CallActionListener callListener) {
        super(context, goods);
        this.callListener = callListener;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
        // Redraws the rows so the icons show or hide at once.
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_normal;
    }

    @Override
    public View convert(int position, View convertView, ViewHolder holder) {
        // Final so the click listener below can capture this row's item.
        final RecommendGoodsInfo item = getItem(position);
        ((TextView) holder.getView(R.id.txt_sourceplace)).setText(item.getFromcity() + item.getFromregion());
        ((TextView) holder.getView(R.id.txt_destinationplace)).setText(item.getTocity() + item.getToregion());
        ((TextView) holder.getView(R.id.txt_descriptions)).setText(TradeUtil.replaceSeparators(item.getGoodsinfo()));
        ((TextView) holder.getView(R.id.txt_time)).setText(item.getPublishtime());
        ((TextView) holder.getView(R.id.txt_drivername)).setText(item.getFromrealname());
        ImageView call = holder.getView(R.id.iv_call);
        call.setBackgroundResource(R.drawable.ic_call_phone);
        call.setVisibility(authorized ? View.VISIBLE : View.GONE);
        // Replaced on every bind, so a recycled row calls the shipper of the item it now shows,
        // not an earlier one.
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is decrypted with the default key only when the icon is tapped.
                callListener.onCall(CryptoUtils.decrypt(item.getTrademobilenumber(), CryptoUtils.DEFAULT_KEY),
                        item.getFrompartyid(), item.getFromoperatorid(), item.getFromrealname());
            }
        });
        return convertView;
    }
}
