/*
 * Builds a full-width dropdown from a list of ShopInfo entries. Each row is a TextView in a
 * vertical list inside a ScrollView, so long lists can scroll. A row click closes the popup and
 * then calls the listener with that row's entry. A null list gives an empty popup.
 */
package com.bradeno.lbc.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradeno.lbc.app.model.ShopInfo;

import java.util.List;

/**
 * 筛选弹框：整屏宽的可滚动列表，当前选中的一项（名称与 selectedName 相同）突出显示；
 * 点一项后关闭并通知监听者。
 */
public class CityPickerPopup extends PopupWindow {

    public interface OnItemPickedListener {
        void onItemPicked(ShopInfo item);
    }

    public CityPickerPopup(Context context, List<ShopInfo> items, final OnItemPickedListener listener,
            String selectedName) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // 12dp converted to pixels for the current screen density, e.g. 24px at density 2.0, used
        // as padding on all four sides of each row.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        if (items != null) {
            for (final ShopInfo item : items) {
                TextView itemView = new TextView(context);
                itemView.setText(item.getName());
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // An empty or null selectedName highlights nothing; otherwise every row whose name
                // equals it exactly is highlighted, so rows with duplicate names are all
                // highlighted.
                boolean selected = !TextUtils.isEmpty(selectedName) && selectedName.equals(item.getName());
                itemView.setTextColor(selected ? Color.rgb(0xff, 0x66, 0x00) : Color.DKGRAY);
                itemView.setPadding(padding, padding, padding, padding);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is already dismissed when the listener runs, and a null
                        // listener just closes it.
                        dismiss();
                        if (listener != null) {
                            listener.onItemPicked(item);
                        }
                    }
                });
                // Rows stretch to the popup width, so the whole row is clickable, not just its
                // text.
                content.addView(itemView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        setContentView(scrollView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a tap outside the list or the back key
        // dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        // Half-transparent black shows around the white list wherever the list does not cover the
        // popup.
        setBackgroundDrawable(new ColorDrawable(Color.argb(0x80, 0, 0, 0)));
    }
}
