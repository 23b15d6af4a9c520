/*
 * Shows goods categories in a grid as a panel sliding in from the right, backed by a
 * GoodsSortAdapter seeded with the caller's comma-joined ids. Reset clears the adapter's
 * selection. Apply passes the adapter's current ids to SortSelectListener and closes the dialog,
 * so the caller learns of changes only on apply.
 */
package com.bradeno.lbc.app.goods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.goods.adapter.GoodsSortAdapter;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsSortEntity;

import java.util.List;

public class GoodsSortDialog extends Dialog {

    /** 商品分类 */
    private List<GoodsSortEntity> sorts;
    /** 已选分类id列表（英文逗号分隔ID） */
    private String selectedIds;

    /** 商品分类选择器 */
    GoodsSortAdapter sortAdapter;
    private GridView sortGrid;
    /** 重置按钮 */
    private TextView resetButton;
    /** 应用按钮 */
    private TextView applyButton;

    /** 选中事件监听器 */
    SortSelectListener selectListener;

    public GoodsSortDialog(@NonNull Context context, List<GoodsSortEntity> sorts, String selectedIds) {
        this(context, Resources2.Id.dialog_style, sorts, selectedIds);
    }

    public GoodsSortDialog(@NonNull Context context,
                           @StyleRes int themeResId, List<GoodsSortEntity> sorts, String selectedIds) {
        super(context, themeResId);
        this.sorts = sorts;
        // Null is allowed here; the adapter turns it into "".
        this.selectedIds = selectedIds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.dialog_goods_sort);
        // initViews must come before bindButtons, which uses the buttons that initViews looks up.
        initViews();
        bindButtons();

        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Window setup runs after setContentView: the panel is pinned to the right edge, 300dp
        // wide (e.g. 600px at density 2) and full height.
        window.setWindowAnimations(Resources2.Id.dialog_anim_right);
        window.setGravity(Gravity.RIGHT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        float density = getContext().getResources().getDisplayMetrics().density;
        layoutParams.width = (int) (300 * density);
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(layoutParams);
    }

    private void initViews() {
        sortGrid = (GridView) findViewById(Resources2.ColorRes.gv_goods_sort);
        resetButton = (TextView) findViewById(Resources2.ColorRes.tv_reset);
        applyButton = (TextView) findViewById(Resources2.ColorRes.tv_sort_confirm);

        // From here on the adapter owns the working selection; selectedIds is only its starting
        // value.
        sortAdapter = new GoodsSortAdapter(getContext(), sorts, selectedIds);
        sortGrid.setAdapter(sortAdapter);
    }

    private void bindButtons() {
        resetButton.setOnClickListener(new ResetSortListener(this));
        applyButton.setOnClickListener(new ApplySortListener(this));
    }

    /**
     * 选中商品分类事件监听设置
     *
     * @param listener 监听器对象
     */
    public void setSelectListener(SortSelectListener listener) {
        // Without a listener, apply neither reports nor closes.
        this.selectListener = listener;
    }

    /**
     * 选择商品分类的事件监听器
     */
    public interface SortSelectListener {
        /**
         * 选中商品分类时调用此函数
         *
         * @param sortIds 选中的分类ID列表
         */
        void onSortsSelected(String sortIds);
    }
}
