/*
 * Builds a dropdown menu of ShopInfo names as a vertical column of centered TextViews, sized to
 * its widest row and shown under an anchor view. A row click closes the menu and passes that row's
 * entry to the listener. A null list or a null listener is tolerated. Unlike CityPickerPopup, it
 * neither scrolls nor highlights a row.
 */
package com.bradeno.lbc.component.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradeno.lbc.app.model.ShopInfo;

import java.util.List;

/**
 * 下拉菜单：按顺序列出各项的名称，点一项后关闭并通知监听者。
 */
public class TypePopupWindow extends PopupWindow {

    public interface PopupSelectListener {
        void onItemSelected(ShopInfo info);
    }

    public TypePopupWindow(Context context, List<ShopInfo> items, final PopupSelectListener listener) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // 12dp in pixels; rows get twice that on the left and right and once on top and bottom,
        // e.g. 48px and 24px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        if (items != null) {
            for (final ShopInfo item : items) {
                TextView itemView = new TextView(context);
                itemView.setText(item.getName());
                itemView.setTextColor(Color.DKGRAY);
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                itemView.setGravity(Gravity.CENTER);
                itemView.setPadding(padding * 2, padding, padding * 2, padding);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu closes before the listener runs, and a null listener just
                        // closes it.
                        dismiss();
                        if (listener != null) {
                            listener.onItemSelected(item);
                        }
                    }
                });
                // MATCH_PARENT rows in a WRAP_CONTENT popup all take the width of the widest name,
                // so each row's click area spans the whole menu.
                content.addView(itemView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a tap outside or the back key dismiss the
        // menu.
        setFocusable(true);
        setOutsideTouchable(true);
        // Transparent background, so only the white rows show.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 在 anchor 下方显示。
     */
    public void show(View anchor) {
        // Placed below the anchor, starting at its bottom-left corner, by the default drop-down
        // placement.
        showAsDropDown(anchor);
    }
}
