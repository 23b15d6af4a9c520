/*
 * Multi-select list of goods types in which all selected types must share one rate. Selections
 * live in a map keyed by type id, which toggleSelection, restoreSelection and getSelectedWrappers
 * read and write, and getItemView draws a checked icon for types found in it. setFilterRate
 * changes the allowed rate only while the map is empty, so the first type selected decides which
 * others matchesRate accepts.
 */
package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.business.entity.GoodsType;
import com.bradeno.lujinginsurance.business.entity.GoodsTypeWrapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 货物类型adapter
 */

public class GoodsTypeAdapter extends BaseListAdapter<GoodsType> {


	/**
	 * The same Context given to the base constructor; used to inflate row layouts.
	 */
	private Context context2 = null;

	//保存已选择的值
	private Map<String, GoodsType> selectedTypes = new HashMap<String, GoodsType>();
	//已选择的费率(一次只能选择一种费率)
	private String selectedRate;

	public GoodsTypeAdapter(Context context, List<GoodsType> typeList) {
		super(context, typeList);
		this.context2 = context;
	}

	@Override
	public View getItemView(int position, View convertView) {
		final ViewHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(context2).inflate(R2.Layout.item_goods_type, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R2.Id.tv_name);
			holder.icon = (ImageView) convertView.findViewById(R2.Id.iv_check);
			holder.rate = (TextView) convertView.findViewById(R2.Id.tv_rate);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		GoodsType type = getItem(position);
		if(type != null){
			holder.name.setText(type.getName());//货物名
			// A rate ending in % is shown as given; otherwise it is parsed as a fraction and
			// scaled by 100, so "0.003" shows "费率  0.3%". An exception while parsing leaves the
			// text empty, as cleared just above.
			String rate = type.getRate();
			holder.rate.setText("");
			if(!TextUtils.isEmpty(rate)) {
				if(rate.endsWith("%")){
					holder.rate.setText(rate);
				}else {
					try {
						double rate2 = AppUtil.toDouble(rate);
						if (-1 != rate2 || 0 == rate2) {
							holder.rate.setText("费率  " + BigDecimal.valueOf(rate2).multiply(new BigDecimal(100)).doubleValue() + "%");
						}
					} catch (Exception e) {}
				}
			}
			
			// The check icon appears only when the map holds an entry under this type's
			// systemDictId whose own systemDictId matches; selections stored under another key
			// show unchecked.
			GoodsType selected = selectedTypes.get(type.getSystemDictId());
			if(selected != null){
				if(selected.getSystemDictId().equals(type.getSystemDictId())){
					//已被选中
					holder.icon.setBackgroundResource(R2.Drawable2.ic_checked);
				}else{
					holder.icon.setBackgroundResource(R2.Drawable2.ic_unchecked);
				}
			}else{
				//未选中
				holder.icon.setBackgroundResource(R2.Drawable2.ic_unchecked);
			}
		}
		
		return convertView;
	}
	
	/**
	 * 切换选择
	 * @param id 货物类型id
	 * @param goodsType 货物类型
	 * @return 成功返回true,失败返回false
	 */
	public boolean toggleSelection(String id, GoodsType goodsType){
		boolean success = false;
		if(goodsType != null){
			// Runs before the lookup so that, with nothing selected, this type's rate becomes the
			// filter. Example: selecting A (rate "0.3") succeeds; B (rate "0.5") is then refused;
			// after A is deselected, toggling B resets the filter to "0.5" and succeeds.
			// Deselecting succeeds whatever the rate.
			setFilterRate(goodsType.getRate());
			
			if(selectedTypes.get(id) != null){
				//已选
				selectedTypes.remove(id);//取消选择
				success = true;
			}else{
				if(matchesRate(goodsType)){
					//选择
					selectedTypes.put(id, goodsType);
					success = true;
				}
			}
		}
		return success;
	}
	
	/**
	 * 判断指定的货物与当前已选中的是否同一种费率
	 * @param goodsType
	 * @return 如果指定的货物与当前已选中的是同一种费率 或 当前还未选中任何值, 则返回true
	 */
	public boolean matchesRate(GoodsType goodsType){
		boolean matches = false;
		if(goodsType != null){
			if(selectedRate == null){
				matches = true;
			}else{
				if(selectedRate.equals(goodsType.getRate())){
					matches = true;
				}
			}
		}
		return matches;
	}
	
	/**
	 * 设置当前已选中的费率
	 * @param rate
	 */
	public void setFilterRate(String rate){
		// Ignored while any type is selected; after the map empties, the old rate stays until the
		// next call.
		if(selectedTypes.size() == 0){
			selectedRate = rate;
		}
	}

    /**
     * 恢复选择
     * @param selectedWrappers
     */
	public void restoreSelection(ArrayList<GoodsTypeWrapper> selectedWrappers){
        if(selectedWrappers != null && selectedWrappers.size() > 0){
            for(GoodsTypeWrapper wrapper : selectedWrappers){
                if(wrapper != null && wrapper.getGoodsType() != null) {
                    // Each restored type goes through setFilterRate, so with an empty map the
                    // first one's rate becomes the filter; restored types are not checked against
                    // it.
                    setFilterRate(wrapper.getGoodsType().getRate());
                    selectedTypes.put(wrapper.getGoodsTypeCode(), wrapper.getGoodsType());
                }
            }
        }
    }
	
	/**
	 * 获取已选中的值包装类
	 * @return
	 */
	public ArrayList<GoodsTypeWrapper> getSelectedWrappers(){
		// Builds fresh wrappers from the map on each call; their order follows HashMap iteration,
		// not list order.
		ArrayList<GoodsTypeWrapper> wrappers = new ArrayList<GoodsTypeWrapper>();
		for (Map.Entry<String, GoodsType> entry : selectedTypes.entrySet()) {
			String key = entry.getKey();
			GoodsType value = entry.getValue();
			GoodsTypeWrapper wrapper = new GoodsTypeWrapper();
			wrapper.setGoodsTypeCode(key);
			wrapper.setGoodsType(value);
			wrappers.add(wrapper);
		}
		return wrappers;
	}
	

	public static class ViewHolder {
		public TextView name, rate;
		public ImageView icon;
	}

}
