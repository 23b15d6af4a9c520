/*
 * Binds each call-history record into a list row showing the route, goods description, contact
 * name, avatar, credit badges and a call icon. For every bound row a PhoneBean is built from the
 * record, with the mobile number decrypted, and attached to the call icon as a tag. A
 * CallClickListener2 on that icon reads the tag back and hands the bean to callListener. The icon,
 * tag and listener are only set when the item at the position is non-null.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.tradedriver.trade.callback.PhoneCallback;
import com.bradeno.tradedriver.trade.model.entity.HistoryCallEntity;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;
import com.bradeno.tradedriver.trade.utils.TradeUtil;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

import tf56.tradedriver.test.R;

public class HistoryCallAdapter extends CommonAdapter<HistoryCallEntity> {

    /**
     * Package-private so that CallClickListener2 can read it at click time; it may be null, and
     * the listener checks for that.
     */
    PhoneCallback callListener;

    public HistoryCallAdapter(Context context, List<HistoryCallEntity> entList, PhoneCallback phoneCallListener) {
        super(context, entList);
        callListener = phoneCallListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_call_history;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder viewHolder) {
        return bindItemView(position, convertView, viewHolder);
    }

    /**
     * Rebuilds every field of the row from the item at position and returns the same convertView
     * it was given.
     */
    private View bindItemView(int position, View convertView, ViewHolder viewHolder) {
        // findViewById
        TextView txt_time = (TextView) viewHolder.getView(R.id.txt_callhistorytime); //1st: time
        View lay_goods_common_top = viewHolder.getView(R.id.lay_goods_common_top);
        View lay_goods_common_other = viewHolder.getView(R.id.lay_goods_common_other);
        View lay_right = viewHolder.getView(R.id.ll_rightparent);
        TextView txt_source = (TextView) lay_goods_common_top.findViewById(R.id.txt_sourceplace);  //from--to
        TextView txt_dest = (TextView) lay_goods_common_top.findViewById(R.id.txt_destinationplace);
        TextView txt_descriptions = (TextView) lay_goods_common_top.findViewById(R.id.txt_descriptions);    //description
        TextView txt_drivername = (TextView) lay_goods_common_other.findViewById(R.id.txt_drivername);  //name
        ImageView txt_fangxin = (ImageView) lay_goods_common_other.findViewById(R.id.txt_fangxin);  //company
        LinearLayout ll_chengxin = (LinearLayout) lay_goods_common_other.findViewById(R.id.ll_chengxin);
        SimpleDraweeView txt_partyicon = (SimpleDraweeView) viewHolder.getView(R.id.txt_partyicon);   //face

        // The avatar is styled on every bind, including when the item turns out to be null: it is
        // stretched to fit, falls back to ic_party_default while loading or on failure, and is
        // clipped to a circle.
        GenericDraweeHierarchy hierarchy = txt_partyicon.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.ic_party_default));
        hierarchy.setFailureImage(ContextCompat.getDrawable(context, R.drawable.ic_party_default));
        hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true).setCornersRadius(DensityUtils.dip2px(context, 4.0F)));

        TextView txt_cellphone = (TextView) lay_right.findViewById(R.id.txt_time);
        ImageView iv_call = (ImageView) lay_right.findViewById(R.id.iv_call);   //call

        HistoryCallEntity historyCallEntity = getItem(position);
        if (historyCallEntity != null) {
            txt_time.setText(historyCallEntity.getCalltime()); //1st: time
            String partyType = historyCallEntity.getPartytype();    //type:
            String creditType = historyCallEntity.getCredittype();
            String creditLevel = historyCallEntity.getCreditlevel();
            // Collects what a call needs from this record: the decrypted mobile number, credit
            // level, landline, source name and ids, goods source id and time.
            PhoneBean phoneBean = new PhoneBean();
            //手机号码
            phoneBean.setPhone(CryptoUtils.decrypt(historyCallEntity.getTrademobilenumber(),CryptoUtils.KEY));
            //信用等级
            phoneBean.setCreditlevel(creditLevel);
            //固定号码
            phoneBean.setTelephone(historyCallEntity.getTradetelephonenumber());
            //来源人真实姓名
            phoneBean.setFromrealname(historyCallEntity.getFromrealname());
            //来源人操作人ID
            phoneBean.setFromoperatorid(historyCallEntity.getFromoperatorid());
            //来源人商家ID
            phoneBean.setFrompartyid(historyCallEntity.getFrompartyid());
            //货源id
            phoneBean.setGoodssourceid(historyCallEntity.getGoodssourceid());
            phoneBean.setTime(historyCallEntity.getTime());
            // Keyed by the icon's own id so that CallClickListener2 can fetch it from the tapped
            // view with the same key.
            iv_call.setTag(R.id.iv_call, phoneBean);

            //3rd: facepicture
            ImageLoader.getInstance().displayImage(txt_partyicon, historyCallEntity.getHeadimgurl(), null);
            //5th: name
            txt_drivername.setText(historyCallEntity.getFromrealname());
            //2nd: place time
            txt_source.setText(historyCallEntity.getFromcity() + historyCallEntity.getFromregion());
            //2nd: place time
            txt_dest.setText(historyCallEntity.getTocity() + historyCallEntity.getToregion());
            // The right-hand text view is looked up under R.id.txt_time but is hidden here, so its
            // space stays reserved without showing anything.
            txt_cellphone.setVisibility(View.INVISIBLE);
            //description
            String sb = "";
            String goodsInfo = historyCallEntity.getGoodsinfo();    //goodsInfo
            String carstructrequire = historyCallEntity.getCarstructrequire();  //carstructrequire
            // A missing goods text becomes empty, so that with no goods info and carstructrequire
            // "X" the result is "；X".
            if (TextUtils.isEmpty(goodsInfo)) {
                goodsInfo = sb;
            }
            // The vehicle requirement is joined with a full-width semicolon before
            // TradeUtil.replaceSeparators rewrites the separators.
            if (!TextUtils.isEmpty(carstructrequire)) {
                goodsInfo = goodsInfo + "；" + carstructrequire;
            }
            txt_descriptions.setText(TradeUtil.replaceSeparators(goodsInfo));
            iv_call.setBackgroundResource(R.drawable.bg_call);
            // Badges are rebuilt from scratch each bind; without clearing, a row view that is
            // bound again would stack old badges on top of the new ones.
            ll_chengxin.removeAllViews();
            // When creditLevel is empty, num stays -1 and every badge loop below runs zero times.
            // For example, a creditLevel of "3" with a creditType of "星" adds three star images.
            int num = -1;
            if (!TextUtils.isEmpty(creditLevel)) {
                num = AppUtil.toInt(creditLevel);
            }
            // Only the three literals "星", "冠" and "钻" draw badges; any other credit type leaves
            // the container empty.
            if (!TextUtils.isEmpty(creditType)) {
                if (creditType.equals("星")) {
                    for (int i = 0; i < num; i++) {
                        ImageView splash = new ImageView(context);
                        splash.setImageResource(R.drawable.ic_credit_star);
                        splash.setPadding(2, 5, 2, 5);
                        ll_chengxin.addView(splash, i);
                    }
                } else if (creditType.equals("冠")) {
                    for (int i = 0; i < num; i++) {
                        ImageView splash = new ImageView(context);
                        splash.setImageResource(R.drawable.ic_credit_crown);
                        splash.setPadding(2, 5, 2, 5);
                        ll_chengxin.addView(splash, i);
                    }
                } else if (creditType.equals("钻")) {
                    for (int i = 0; i < num; i++) {
                        ImageView splash = new ImageView(context);
                        splash.setImageResource(R.drawable.ic_credit_diamond);
                        splash.setPadding(2, 5, 2, 5);
                        ll_chengxin.addView(splash, i);
                    }
                }
            }
            // The company marker is shown only for a party type of exactly "企业" and hidden
            // otherwise, so a reused row never keeps a stale marker.
            if (partyType != null && "企业".equals(partyType)) {
                txt_fangxin.setVisibility(View.VISIBLE);
            } else {
                txt_fangxin.setVisibility(View.GONE);
            }
            // A fresh listener is attached on each bind; it reads the bean from the tag, not from
            // this position.
            iv_call.setOnClickListener(new CallClickListener2(this));
        }
        return convertView;
    }



}
