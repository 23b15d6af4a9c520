/*
 * Shows text choices as equal-sized cells, four per screen width, and marks one of them as
 * selected. selectedIndex is private and stays -1, so a row is selected only when its text equals
 * the key passed to setSelectedKey. showToast reuses one Toast for every message.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

import tf56.tradedriver.test.R;

/**
 * Lays out choices as fixed-size cells. Only the item at selectedIndex, or the one equal to the
 * selected key, gets the selected background.
 */
public class TextChoiceAdapter extends CommonAdapter<String> {

    protected Toast        toast;
    private String selectedKey = null;
    private int    selectedIndex = -1;
    public TextChoiceAdapter(Context context , List<String> models) {
        super(context , models);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_text_choice;
    }

    @Override
    public View getView(int position, View convertView, CommonAdapter<String>.ViewHolder holder) {
        TextView view = (TextView) holder.getView(R.id.tv_title);
        view.setText(getItem(position));
        // The width is a quarter of what remains after 50dp is taken from the screen width. For
        // example, a 1080px screen at density 3 gives (1080 - 150) / 4 = 232.5, cut to 232px, and
        // the 40dp height gives 120px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            (int)((DensityUtils.getScreenWidth(mContext.getApplicationContext()) - (50.0F*DensityUtils.getDensity(mContext.getApplicationContext())))/4.0F),
            (int) (40.0F*DensityUtils.getDensity(mContext.getApplicationContext())));
        view.setPadding(0 , 0 , 0 , 0);
        view.setLayoutParams(params);
        // A key match selects this row; otherwise the row is selected only if its position equals
        // selectedIndex.
        int selectedPosition = (selectedKey != null && selectedKey.equals(getItem(position))) ? position : this.selectedIndex;
        if (selectedPosition == position) {
            // 设置背景色或其他
            view.setBackgroundResource(R.drawable.bg_text_choice_selected);
        } else {
            view.setBackgroundResource(R.drawable.bg_text_choice_normal);
            // Only unselected rows get black text set here; the selected branch leaves the text
            // colour unchanged.
            view.setTextColor(Color.BLACK);
        }
        return convertView;
    }

    /**
     * Does not refresh the list; the new key applies the next time rows are bound.
     */
    public void setSelectedKey(String selectKey){
        this.selectedKey = selectKey;
    }
    
    
    protected void showToast(String content) {
        // The first call creates the Toast and later calls update its text and duration, so a new
        // message replaces the shown one instead of queueing behind it.
        if (toast == null) {
            toast = Toast.makeText(mContext, content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
    
}
