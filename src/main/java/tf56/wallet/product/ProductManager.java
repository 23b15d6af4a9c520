/*
 * Picks an optional theme handler from the app label and keeps one lazily created instance that
 * passes theme requests to it. initialize installs a ThemeViewStyler only when the label matches
 * one of the listed names. getInstance runs initialize on first use. The handler sits in a static
 * field shared by all callers, so applyTheme does nothing until one is set, and setThemeHandler
 * can replace it at any time.
 */
package tf56.wallet.product;

import android.content.Context;
import android.view.View;

import tf56.wallet.api.TFWallet;

/**
 * 产品定义入口
 */
public class ProductManager {
    private static ProductManager instance = null;

    private static ThemeViewHandler themeHandler = null;

    private ProductManager() {

    }

    public static void initialize(Context context) {
        // 特定产品的应用名下，启用定制主题
        instance = new ProductManager();

        String productName = context.getString(context.getApplicationInfo().labelRes);

        // The first four names must match exactly, but the last test uses contains, so any label
        // holding that text also matches.
        if (productName.equals("示例司机测试")
                ||
                productName.equals("示例司机")
                ||
                productName.equals("示例货主")
                ||
                productName.equals("示例货主测试")
                ||
                productName.contains("示例商家")
                ) {
            setThemeHandler(new ThemeViewStyler());
        }
    }

    public static ProductManager getInstance(Context context) {
        if (instance == null) {
            // The first caller triggers setup with its application context, and later calls return
            // the same instance.
            initialize(context.getApplicationContext());
        }
        return instance;
    }

    public static boolean isNotDefaultAppId() {
        // True when the configured app id is anything other than the literal YOUR_APP_ID; the
        // wallet setting must already exist because its result is dereferenced.
        return !TFWallet.getInstance().getSetting().getAppId().equals("YOUR_APP_ID");
    }

    public static boolean isCustomThemeEnabled() {
        return false;
    }

    public static void setThemeHandler(ThemeViewHandler themeHandler) {
        ProductManager.themeHandler = themeHandler;
    }

    public void applyTheme(View v, ThemeViewType type) {
        // With no handler installed, views keep the styling from their layouts.
        if (themeHandler != null) {
            themeHandler.applyTheme(v, type);
        }
    }

    public static interface ThemeViewHandler {
        void applyTheme(View v, ThemeViewType type);
    }

    /**
     * Keys passed to applyTheme; ThemeViewStyler handles six of the eleven and ignores the rest.
     */
    public static enum ThemeViewType {
        Type_SubmitBtn,
        Type_DepositeSelect,
        Type_ForgotPwdStep1,
        Type_ForgotPwdStep2,
        Type_SetPwdStep1,
        Type_SetPwdStep2,
        Type_NoTradPwdSelector,
        Type_ListGouXuan,
        Type_ListCatergory,
        Type_CoupleBottom,
        Type_AddressItem
    }
}
