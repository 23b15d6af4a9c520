/*
 * Applies a customized look for each ThemeViewType by finding known child views by resource id and
 * swapping their backgrounds, images or text colors. applyTheme dispatches on the type, and types
 * with no case reach default and leave the view untouched. The static block runs once, when the
 * class is first loaded by ProductManager.initialize. It overwrites static color settings on
 * SwitchButton and AddressSelectFragment, so the change reaches every later use of them in the
 * process.
 */
package tf56.wallet.product;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.component.switchBtn.SwitchButton;
import tf56.wallet.ui.fragment.AddressSelectFragment;

/**
 * 视图定制化装饰器
 */
public class ThemeViewStyler implements ProductManager.ThemeViewHandler {

    static {
        SwitchButton.Configuration.onColor = Color.parseColor("#22C23E");
        AddressSelectFragment.selectedTextColor = Color.parseColor("#3b98e0");
    }

    @Override
    public void applyTheme(View v, ProductManager.ThemeViewType type) {
        switch (type) {
            case Type_SubmitBtn:
                applyButtonStyle(v);
                break;
            case Type_DepositeSelect:
                styleDepositSelect(v);
                break;
            case Type_NoTradPwdSelector:
                styleNoTradePwdSelector(v);
                break;
            case Type_ListGouXuan:
                styleListCheck(v);
                break;
            case Type_ListCatergory:
                styleListCategory(v);
                break;
            case Type_AddressItem:
                styleAddressItem(v);
                break;
            default:
                break;
        }
    }

    private void applyButtonStyle(View v) {
        Button btnConfirm = null;

        // The passed view is used directly when it carries the submit-button id; otherwise its
        // descendants are searched, and a null result skips styling.
        btnConfirm = v.getId() == AppResources.IdResources.submitButton ? (Button)v :  (Button)v.findViewById(AppResources.IdResources.submitButton);
        if (btnConfirm != null) {
            btnConfirm.setBackgroundResource(AppResources.DrawableIds.submitButtonBackground);
            btnConfirm.setTextColor(btnConfirm.getContext().getResources().getColor(AppResources.ColorResources.submitButtonText));
        }
    }

    private void styleDepositSelect(View v) {
        if (v instanceof ViewGroup) {
            // Walks exactly two levels. Each direct child that is a ViewGroup counts as a row, and
            // every TextView inside it gets the selected background. TextViews placed directly
            // under v, or nested deeper, are not touched.
            for (int i = 0; i < ((ViewGroup)v).getChildCount(); i++) {
                View childAt = ((ViewGroup) v).getChildAt(i);
                if (childAt instanceof ViewGroup) {
                    // 多个行
                    for (int j = 0; j < ((ViewGroup) childAt).getChildCount(); j++) {
                        View child = ((ViewGroup) childAt).getChildAt(j);
                        if (child instanceof TextView) {
                            child.setBackgroundResource(AppResources.DrawableIds.selectedTextBackground);
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the descendant with the icon id and sets its image from clazz, which is unboxed and
     * used as a drawable resource id.
     */
    private void setIconResource(View v, Integer clazz) {
        if (v != null) {
                // 查找图标
                ImageView tradIcon = (ImageView) v.findViewById(AppResources.IdResources.icon);
                tradIcon.setImageResource(clazz);
        }
    }

    private void styleNoTradePwdSelector(View v) {
        // 设置交易密码选择
        if (v == null || !(v instanceof ViewGroup)) {
            return;
        }
        View tmpV = v.findViewById(AppResources.IdResources.selectorContainer);
        if (tmpV == null || !(tmpV instanceof ViewGroup)) {
            return;
        }
        ViewGroup selectorsWrapper = (ViewGroup) tmpV;
        // Each child container of the wrapper has its selector icon switched to the checked image.
        // Children that are not ViewGroups are skipped, and a child without that icon id is left
        // unchanged.
        for (int i = 0; i < selectorsWrapper.getChildCount(); i++) {
            View child = selectorsWrapper.getChildAt(i);

            if (child == null || !(child instanceof ViewGroup)) {
                continue;
            }

            ImageView imgIcon = (ImageView) child.findViewById(AppResources.IdResources.selectorIcon);
            if (imgIcon != null) {
                imgIcon.setImageResource(AppResources.DrawableIds.selectorIconChecked);
            }
        }
    }

    /**
     * Marks the check icon inside a list row as checked; a missing view, or one that is not an
     * ImageView, is ignored.
     */
    private void styleListCheck(View v) {
        if ((v != null) && (v != null) && (v instanceof ViewGroup)) {
            View tmpV = v.findViewById(AppResources.IdResources.checkIcon);
            if (tmpV != null && tmpV instanceof ImageView) {
                ((ImageView) tmpV).setImageResource(AppResources.DrawableIds.checkIconChecked);
            }
        }
    }

    /**
     * Gives the category TextView of a row the selected background, using the same guards as
     * styleListCheck.
     */
    private void styleListCategory(View v) {
        if ((v != null) && (v instanceof ViewGroup)) {
            View tmpV = v.findViewById(AppResources.IdResources.categoryText);
            if (tmpV != null && tmpV instanceof TextView) {
                tmpV.setBackgroundResource(AppResources.DrawableIds.selectedTextBackground);
            }
        }
    }

    /**
     * Gives the address tag TextView of an item its tag background; other view types are left
     * alone.
     */
    private void styleAddressItem(View v) {
        if ((v != null) && (v instanceof ViewGroup)) {
            View tmpV = v.findViewById(AppResources.IdResources.addressTag);
            if (tmpV != null && tmpV instanceof TextView) {
                tmpV.setBackgroundResource(AppResources.DrawableIds.addressTagBackground);
            }
        }
    }


}
