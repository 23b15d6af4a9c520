/*
 * Feeds the goods list with two kinds of row, chosen by each item's goodssign. A value of "1"
 * selects the special layout and binder, and any other value selects the normal ones.
 * getItemViewType, getItemLayout and getView all apply that same test, so a recycled view always
 * matches its binder. The normal binder fills route, time, description, avatar, credit icons and a
 * company badge, and attaches a PhoneBean and a CallClickListener to the call icon. The special
 * binder fills fewer fields and always hides the icon. The callback fields are package-visible
 * because CallClickListener reads them through the adapter.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.tradedriver.trade.callback.ConfirmCallback;
import com.bradeno.tradedriver.trade.callback.PhoneCallback;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;
import com.bradeno.tradedriver.trade.utils.TradeUtil;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

import tf56.tradedriver.test.R;

public class GoodsListAdapter extends CommonAdapter<GoodsInfo> {
    /**
     * View types must lie in the range 0 to getViewTypeCount() - 1, and these two constants do.
     */
    private static final int TYPE_NORMAL  = 0;
    private static final int TYPE_SPECIAL = 1;
    /**
     * Receives the PhoneBean of a tapped row; when it is null, a tap only logs the statistics
     * event.
     */
    PhoneCallback     callListener;
    /**
     * Only the four-argument constructor sets this; when it is null, a user without a phone number
     * still reaches the call path.
     */
    ConfirmCallback   authListener;
    /** Whether rows offer the call button; screens that check the driver's permission set it. */
    boolean permission = true;
    
    public GoodsListAdapter(Context context, List<GoodsInfo> models, PhoneCallback callListener) {
        super(context, models);
        this.callListener = callListener;
    }
    
    public GoodsListAdapter(Context context, List<GoodsInfo> models, PhoneCallback callListener,
        ConfirmCallback authListener) {
        super(context, models);
        this.callListener = callListener;
        this.authListener = authListener;
    }
    
    /**
     * Redraws the list so that every row's call icon shows or hides at once.
     */
    public void setPermission(boolean permission) {
        this.permission = permission;
        notifyDataSetChanged();
    }

    /**
     * Ends a page load: the rows the load added are shown.
     */
    public void finishLoading() {
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because the layout is chosen per row by getItemLayout.
        return 0;
    }
    
    @Override
    public int getItemLayout(int position) {
        // This stays 0 only for a view type outside the two known ones, which getItemViewType
        // never returns.
        int layoutId = 0;
        switch (getItemViewType(position)) {
            case TYPE_NORMAL:
                layoutId = R.layout.item_goods_normal;
                break;
            case TYPE_SPECIAL:
                layoutId = R.layout.item_goods_special;
                break;
            default:
                break;
        }
        return layoutId;
    }
    
    @Override
    public int getItemViewType(int position) {
        // The literal comes first, so a null goodssign counts as normal instead of throwing;
        // getItem must still return an item here.
        return "1".equals(getItem(position).getGoodssign()) ? TYPE_SPECIAL : TYPE_NORMAL;
    }
    
    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, here TYPE_NORMAL
        // and TYPE_SPECIAL.
        return 2;
    }
    
    @Override
    public View getView(int position, View convertView, CommonAdapter<GoodsInfo>.ViewHolder holder) {
        // Uses the same test as getItemViewType so that the binder matches the layout the row was
        // inflated with.
        return "1".equals(getItem(position).getGoodssign()) ? bindSpecialView(position, convertView, holder)
            : bindNormalView(position, convertView, holder);
    }
    
    private View bindNormalView(int position, View convertView, CommonAdapter<GoodsInfo>.ViewHolder holder) {
        View commonTop = holder.getView(R.id.lay_goods_common_top);
        View commonBottom = holder.getView(R.id.lay_goods_common_other);
        View llRight = holder.getView(R.id.ll_rightparent);
        // The right-hand column gets a 3dp top margin and a 10dp right margin here, against a 5dp
        // top margin in the special binder; each binder resets it on every bind.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)llRight.getLayoutParams();
        param.setMargins(0, DensityUtils.dip2px(this.mContext, 3F), DensityUtils.dip2px(this.mContext, 10F), 0);
        llRight.setLayoutParams(param);
        TextView sourcePlace = (TextView)commonTop.findViewById(R.id.txt_sourceplace);
        TextView destinationPlace = (TextView)commonTop.findViewById(R.id.txt_destinationplace);
        TextView descriptions = (TextView)commonTop.findViewById(R.id.txt_descriptions);
        TextView goodsdivider = (TextView)commonTop.findViewById(R.id.txt_goodsdivider);
        TextView drivername = (TextView)commonBottom.findViewById(R.id.txt_drivername);
        ImageView fangxin = (ImageView)commonBottom.findViewById(R.id.txt_fangxin);
        LinearLayout chengxin = (LinearLayout)commonBottom.findViewById(R.id.ll_chengxin);
        SimpleDraweeView partyIcon = (SimpleDraweeView)holder.getView(R.id.txt_partyicon);
        
        /*设置默认头像*/
        float radius = DensityUtils.dip2px(mContext, 4f);
        // The avatar hierarchy is set up again on every bind, so a reused row needs no separate
        // reset before the new image loads.
        GenericDraweeHierarchy hierarchy = partyIcon.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(mContext, R.drawable.default_head_icon));
        hierarchy.setFailureImage(ContextCompat.getDrawable(mContext, R.drawable.default_head_icon));
        hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true).setCornersRadius(radius));
        partyIcon.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        
        TextView txtTime = (TextView)llRight.findViewById(R.id.txt_time);//显示时间
        ImageView phone = (ImageView)llRight.findViewById(R.id.iv_call);//显示电话图标
        GoodsInfo item = getItem(position);
        // When the item is null, the row keeps the text, icons and listener from its previous use.
        if (item != null) {
            String partytype = item.getPartytype();
            String fromrealname = item.getFromrealname();
            String credittype = item.getCredittype();
            String creditlevel = item.getCreditlevel();
            // A fresh PhoneBean is built on every bind. It carries the decrypted mobile number,
            // the landline, the credit level and the source ids that the call handler needs.
            PhoneBean phoneBean = new PhoneBean();
            phoneBean.setPhone(CryptoUtils.decrypt(item.getTrademobilenumber(),CryptoUtils.DEFAULT_KEY));
            phoneBean.setCreditlevel(creditlevel);
            phoneBean.setTelephone(item.getTradetelephonenumber());
            phoneBean.setFromrealname(fromrealname);
            phoneBean.setFromoperatorid(item.getFromoperatorid());
            phoneBean.setFrompartyid(item.getFrompartyid());
            phoneBean.setGoodssourceid(item.getGoodssourceid());
            phoneBean.setTime(item.getTime());
            // Stored under R.id.iv_call, the same key CallClickListener uses to read it back.
            phone.setTag(R.id.iv_call,phoneBean);

            ImageLoader.getInstance().displayImage(partyIcon, item.getHeadimgurl(), null);
            drivername.setText(fromrealname);
            sourcePlace.setText(item.getFromcity() + item.getFromregion());
            destinationPlace.setText(item.getTocity() + item.getToregion());
            txtTime.setText(item.getPublishtime());
            descriptions.setText(TradeUtil.replaceSeparators(item.getGoodsinfo()));
            
            // Colours are set in both branches because a reused row would otherwise keep the
            // previous item's colour.
            if (item.isColorChanged()) {
                sourcePlace.setTextColor(mContext.getResources().getColor(R.color.text_color_changed));
                destinationPlace.setTextColor(mContext.getResources().getColor(R.color.text_color_changed));
                goodsdivider.setTextColor(mContext.getResources().getColor(R.color.text_color_changed));
                descriptions.setTextColor(mContext.getResources().getColor(R.color.text_color_changed));
            } else {
                sourcePlace.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                destinationPlace.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                goodsdivider.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                descriptions.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
            }

            phone.setBackgroundResource(R.drawable.ic_call_phone);
            // permission is read at bind time, so setPermission's notifyDataSetChanged is what
            // makes a change visible.
            phone.setVisibility(permission ? View.VISIBLE : View.GONE);

            // Clearing first keeps a reused row's icons from piling up with this item's icons.
            chengxin.removeAllViews();
            // The level stays -1 when creditlevel is empty, and a level of zero or less makes each
            // loop below add nothing.
            int level = -1;
            if (!TextUtils.isEmpty(creditlevel)) {
                level = AppUtil.parseInt(creditlevel);
            }
            if (!TextUtils.isEmpty(credittype)) {
                // The type picks the icon drawable and the level sets how many are added. For
                // example, type 星 with level "3" adds three star images at indices 0, 1 and 2. Any
                // other type adds none.
                if (credittype.equals("星")) {
                    for (int i = 0; i < level; i++) {
                        ImageView imgXin = new ImageView(mContext);
                        imgXin.setImageResource(R.drawable.ic_credit_star);
                        imgXin.setPadding(2, 5, 2, 5);
                        chengxin.addView(imgXin, i);
                    }
                } else if (credittype.equals("冠")) {
                    for (int i = 0; i < level; i++) {
                        ImageView imgXin = new ImageView(mContext);
                        imgXin.setImageResource(R.drawable.ic_credit_crown);
                        imgXin.setPadding(2, 5, 2, 5);
                        chengxin.addView(imgXin, i);
                    }
                } else if (credittype.equals("钻")) {
                    for (int i = 0; i < level; i++) {
                        ImageView imgXin = new ImageView(mContext);
                        imgXin.setImageResource(R.drawable.ic_credit_diamond);
                        imgXin.setPadding(2, 5, 2, 5);
                        chengxin.addView(imgXin, i);
                    }
                }
            }

            // Only partytype 企业 shows the fangxin badge; null or any other value hides it.
            if (partytype != null && "企业".equals(partytype)) {
                fangxin.setVisibility(View.VISIBLE);
            } else {
                fangxin.setVisibility(View.GONE);
            }

            // A new listener is attached on each bind. It reads the bean from the view's tag at
            // tap time, so the listener and the data cannot fall out of step when a row is reused.
            phone.setOnClickListener(new CallClickListener(this));
        }
        return convertView;
    }
    
    /**
     * Special rows leave the avatar, driver name, credit icons and badge unbound, and the
     * description keeps its layout text colour.
     */
    private View bindSpecialView(int position, View convertView, CommonAdapter<GoodsInfo>.ViewHolder holder) {
        View commonTop = holder.getView(R.id.lay_goods_common_top);
        View llRight = holder.getView(R.id.ll_rightparent);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)llRight.getLayoutParams();
        param.setMargins(0, DensityUtils.dip2px(this.mContext, 5F), DensityUtils.dip2px(this.mContext, 10F), 0);
        llRight.setLayoutParams(param);
        TextView sourcePlace = (TextView)commonTop.findViewById(R.id.txt_sourceplace);
        TextView destinationPlace = (TextView)commonTop.findViewById(R.id.txt_destinationplace);
        TextView descriptions = (TextView)commonTop.findViewById(R.id.txt_descriptions);
        TextView goodsdivider = (TextView)commonTop.findViewById(R.id.txt_goodsdivider);
        TextView txtTime = (TextView)llRight.findViewById(R.id.txt_time);//显示时间
        ImageView phone = (ImageView)llRight.findViewById(R.id.iv_call);//显示电话图标
        // The icon is hidden before the null check, so it is gone on every special row. A
        // PhoneBean is still stored on it below, but no click listener is attached here.
        phone.setVisibility(View.GONE);
        GoodsInfo item = getItem(position);
        if (item != null) {
            String creditlevel = item.getCreditlevel();
            PhoneBean phoneBean = new PhoneBean();
            phoneBean.setPhone(CryptoUtils.decrypt(item.getTrademobilenumber(),CryptoUtils.DEFAULT_KEY));
            phoneBean.setCreditlevel(creditlevel);
            phoneBean.setTelephone(item.getTradetelephonenumber());
            phoneBean.setFromrealname(item.getFromrealname());
            phoneBean.setFromoperatorid(item.getFromoperatorid());
            phoneBean.setFrompartyid(item.getFrompartyid());
            phoneBean.setGoodssourceid(item.getGoodssourceid());
            phoneBean.setTime(item.getTime());
            phone.setTag(R.id.iv_call,phoneBean);

            sourcePlace.setText(item.getFromcity() + item.getFromregion());
            destinationPlace.setText(item.getTocity() + item.getToregion());
            txtTime.setText(item.getPublishtime());
            descriptions.setText(TradeUtil.replaceSeparators(item.getGoodsinfo()));
            
            // Changed rows use the special variant of the changed colour.
            if (item.isColorChanged()) {
                sourcePlace.setTextColor(mContext.getResources().getColor(R.color.text_color_changed_special));
                destinationPlace.setTextColor(mContext.getResources().getColor(R.color.text_color_changed_special));
                goodsdivider.setTextColor(mContext.getResources().getColor(R.color.text_color_changed_special));
            } else {
                sourcePlace.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                destinationPlace.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                goodsdivider.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
            }
        }
        return convertView;
    }
    
}
