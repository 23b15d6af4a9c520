/*
 * Lets the user pick one model of a goods item and a quantity. onCreate packs the models into list
 * rows of one or two cells by text width, shows price, stock and image for the current model, and
 * adds a quantity footer whose text watcher keeps input within stock. Helper listeners in this
 * package work through the package-visible fields: the bridge swaps selectedModel, plus and minus
 * edit the quantity text, and confirm hands model and quantity to ModelPickListener.
 */
package com.bradeno.lbc.app.goods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.goods.adapter.GoodsModelAdapter;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsModelEntity;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsModelListViewItemEntity;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.view.LJRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class GoodsModelDialog extends Dialog {
    /**
     * The model shown and confirmed. It starts as the caller's pick and may be replaced in
     * buildListItems or by a pick relayed through ModelPickBridge.
     */
    GoodsModelEntity selectedModel;

    /**
     * 列表lv
     */
    private LJRefreshListView modelList;

    /** 数量减 */
    private ImageView minusButton;
    /** 数量加 */
    private ImageView plusButton;
    /** 确认按钮 */
    private TextView confirmButton;

    private List<GoodsModelEntity> models;
    private List<GoodsModelListViewItemEntity> listItems;

    /**
     * Row-fit limit in pixels: a model cell can sit beside another only within half the screen
     * width.
     */
    private int halfScreenWidth;
    private float density;
    /**
     * 4dp expressed in pixels for the image corners, e.g. 8 at density 2.
     */
    private float cornerRadius;
    /**
     * Used as a Context and, through casts for toasts, as a BaseActivity, so it must be a
     * BaseActivity.
     */
    Context activity;
    TextView priceText;
    TextView stockText;
    SimpleDraweeView goodsImage;
    EditText quantityEdit;
    /**
     * Text shown in the quantity box at start; null or empty shows "1".
     */
    private String initialQuantity;
    ModelPickListener pickListener;

    public GoodsModelDialog(Context context, GoodsModelEntity selectedModel,
                            String quantity, List<GoodsModelEntity> models,
                            ModelPickListener modelPickListener) {
        this(context, selectedModel, quantity, Resources2.Id.dialog_style, models, modelPickListener);
    }

    public GoodsModelDialog(Context context, GoodsModelEntity selectedModel,
                            String quantity, int themeResId,
                            List<GoodsModelEntity> models,
                            ModelPickListener modelPickListener) {
        super(context, themeResId);
        this.selectedModel = selectedModel;
        this.initialQuantity = quantity;
        this.models = models;

        setCanceledOnTouchOutside(true);
        // Integer division; e.g. a screen 1080px wide gives 540.
        halfScreenWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
        density = context.getResources().getDisplayMetrics().density;
        cornerRadius = 4 * density;

        pickListener = modelPickListener;
        activity = context;
    }

    protected GoodsModelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.dialog_goods_model);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(layoutParams);

        // Order matters: buildListItems settles selectedModel and listItems, which initViews
        // reads, and initViews creates the buttons that bindButtons wires.
        buildListItems();
        initViews();
        bindButtons();
    }

    /**
     * canAdd marks a row that still has a free second slot. E.g. models short A, short B, long C
     * and short D give rows [A,B], [C] and [D], with only [D] still open.
     */
    private void buildListItems() {
        // 商品有多种规格时，构造规格列表item
        if (models != null && !models.isEmpty()) {
            // A lone model is selected outright and no rows are built, so listItems stays null.
            if (models.size() == 1) {
                selectedModel = models.get(0);
            } else {
                listItems = new ArrayList<>();
                for (GoodsModelEntity model : models) {
                    // When the caller gave no model, the first one with stock above zero becomes
                    // selected; if none has stock, selectedModel stays null.
                    if (selectedModel == null && model.getStock() > 0) {
                        selectedModel = model;
                    }

                    if (listItems.isEmpty()) {
                        // 第一项必定能加入，一行一个
                        GoodsModelListViewItemEntity itemEntity = new GoodsModelListViewItemEntity();
                        // A wide first item is closed at once, so nothing joins it.
                        itemEntity.setCanAdd(!isTextTooWide(model));
                        itemEntity.setSize(1);
                        itemEntity.setModelEntity1(model);
                        listItems.add(itemEntity);
                    } else {
                        if (isTextTooWide(model)) {
                            // 文字太长，单独占一行
                            GoodsModelListViewItemEntity itemEntity = new GoodsModelListViewItemEntity();
                            itemEntity.setCanAdd(false);
                            itemEntity.setSize(1);
                            itemEntity.setModelEntity1(model);
                            listItems.add(itemEntity);
                        } else {
                            // Joins only a row still marked open, and joining closes it.
                            if (listItems.get(listItems.size() - 1).isCanAdd()) {
                                // 上一项是单独占一行的，这一项加入它
                                GoodsModelListViewItemEntity itemEntity = listItems.get(listItems.size() - 1);
                                itemEntity.setCanAdd(false);
                                itemEntity.setSize(2);
                                itemEntity.setModelEntity2(model);
                            } else {
                                // 上一项是整行的，这一项另起一行
                                GoodsModelListViewItemEntity itemEntity = new GoodsModelListViewItemEntity();
                                itemEntity.setCanAdd(true);
                                itemEntity.setModelEntity1(model);
                                itemEntity.setSize(1);
                                listItems.add(itemEntity);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断文字是否太长，缺货时规格文字后带有“缺货”字样
     *
     * @param model 规格model
     * @return 是否太长单独占一行
     */
    private boolean isTextTooWide(GoodsModelEntity model) {
        String modelName = model.getModel();
        // Only a stock of exactly zero adds the suffix before measuring.
        if (model.getStock() == 0) {
            modelName = modelName + "(缺货)";
        }

        // 字号16dp
        Paint paint = new Paint();
        // The text is measured at 16dp in pixels, then 58dp of extra space is added and the sum is
        // compared with half the screen. E.g. at density 2 on a 1080px screen, a 400px label gives
        // 400 + 116 = 516, which is under 540, so it fits beside another.
        paint.setTextSize(16 * density);

        // 文字过长
        return (paint.measureText(modelName) + 58 * density) > halfScreenWidth;
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        goodsImage = (SimpleDraweeView) findViewById(Resources2.ColorRes.iv_goods_image);
        GenericDraweeHierarchy hierarchy = goodsImage.getHierarchy();
        hierarchy.setPlaceholderImage(activity.getResources().getDrawable(Resources2.Drawable.default_goods), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(activity.getResources().getDrawable(Resources2.Drawable.default_goods), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // Rounding is added only if the view has none yet, so rounding set elsewhere is kept.
        if (hierarchy.getRoundingParams() == null) {
            RoundingParams rounding = new RoundingParams();
            rounding.setCornersRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            hierarchy.setRoundingParams(rounding);
        }


        priceText = (TextView) findViewById(Resources2.ColorRes.tv_goods_price);
        stockText = (TextView) findViewById(Resources2.ColorRes.tv_goods_stock);

        // With no selected model, the price, stock and image stay as laid out.
        if (selectedModel != null) {
            priceText.setText("￥" + selectedModel.getGoodsPrice());
            stockText.setText("库存 " + selectedModel.getStock() + "件");
            ImageLoader.getInstance().displayImage(goodsImage, selectedModel.getViewGoodsImageUrl(),null);
        }

        // 界面初始化
        modelList = (LJRefreshListView) findViewById(Resources2.ColorRes.lv_goods_model);
        // The quantity controls live in a footer inflated here, so they scroll with the list.
        View dialogFooter = LayoutInflater.from(getContext()).inflate(Resources2.Layout.goods_model_footer, null);
        minusButton = (ImageView) dialogFooter.findViewById(Resources2.ColorRes.iv_minus);
        plusButton = (ImageView) dialogFooter.findViewById(Resources2.ColorRes.iv_plus);
        quantityEdit = (EditText) dialogFooter.findViewById(Resources2.ColorRes.et_quantity);
        // The watcher is attached before the initial setText below, so the starting quantity is
        // checked too and the buttons' enabled states are set.
        quantityEdit.addTextChangedListener(new QuantityWatcher());

        modelList.addFooterView(dialogFooter);

        // 添加商品规格标签栏VIEW
        if (models.size() > 1) {
            // 规格有多个时
            View dialogHeader = LayoutInflater.from(getContext()).inflate(Resources2.Layout.goods_model_header, null);
            modelList.addHeaderView(dialogHeader);
        } else {
            // With a single model the list height is fixed at 100dp, e.g. 200px at density 2.
            modelList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (100 * density)));
        }


        // The adapter gets the selected model's SKU id, or 0 when none is selected; picks come
        // back through ModelPickBridge, which updates this dialog.
        modelList.setAdapter(new GoodsModelAdapter(getContext(), listItems, selectedModel == null ? 0 : selectedModel.getLbcGoodsSkuId(), new ModelPickBridge(this)));
        // This runs through QuantityWatcher, so a starting quantity above stock is cut to stock
        // with a toast.
        quantityEdit.setText(TextUtils.isEmpty(initialQuantity) ? "1" : initialQuantity);

        confirmButton = (TextView) findViewById(Resources2.ColorRes.tv_confirm);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    private void bindButtons() {
        minusButton.setOnClickListener(new QuantityMinusListener(this));
        plusButton.setOnClickListener(new QuantityPlusListener(this));
    }

    /**
     * Keeps the quantity text within stock and sets whether minus and plus can be pressed.
     */
    private class QuantityWatcher implements TextWatcher {
        /* (non-Javadoc)
         * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        /* (non-Javadoc)
         * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        /* (non-Javadoc)
         * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
         */
        @Override
        public void afterTextChanged(Editable s) {
            // Empty text, "0" or no model leaves the text and the buttons unchanged.
            if (selectedModel == null || s.toString().equals("") || s.toString().equals("0")) {
                return;
            }

            boolean canValue = true;
            // Stays 1 if parsing fails, so bad input is replaced by "1".
            int value = 1;
            try {
                // parseInt fails on non-digits or on values beyond int range, landing in the
                // catch.
                value = Integer.parseInt(s.toString());
                // E.g. with stock 5 and "8" typed, value becomes 5 and a toast is shown.
                if (value > selectedModel.getStock()) {
                    value = selectedModel.getStock();
                    canValue = false;
                    ((BaseActivity) activity).showToast("超过最大库存了");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                canValue = false;
                ((BaseActivity) activity).showToast(activity.getString(Resources2.StringRes.quantity_format_error));
            }

            if (canValue) {
                // Minus is enabled only above 1 and plus only below stock; e.g. 5 of 5 disables
                // plus.
                minusButton.setEnabled(value > 1);
                plusButton.setEnabled(value < selectedModel.getStock());
            } else {
                String modifyStock = value + "";
                // Rewriting the text fires this watcher again with the corrected value, which now
                // passes and sets the buttons; e.g. "8" becomes "5" and plus is disabled.
                quantityEdit.setText(modifyStock);
                quantityEdit.setSelection(modifyStock.length());
            }


        }

    }

    /**
     * Receives the model and the quantity as raw text once the confirm button's checks pass.
     */
    public interface ModelPickListener {
        /**
         * @param model    选中的商品规格
         * @param quantity 选中的商品个数
         */
        void onModelPicked(GoodsModelEntity model, String quantity);
    }

}
