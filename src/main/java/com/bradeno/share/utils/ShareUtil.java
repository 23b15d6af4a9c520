package com.bradeno.share.utils;

/**
 * Which app the share module runs in; decides the data source sent with share reports.
 */
public class ShareUtil {

    public enum Product {
        TRADEDRIVER("driverapp"), TRADEOWNER("adApp");

        final String dataSource;

        Product(String dataSource) {
            this.dataSource = dataSource;
        }
    }

    private static Product product = Product.TRADEDRIVER;
    static boolean debug;

    public static void init(Product currentProduct, boolean debugMode) {
        product = currentProduct;
        debug = debugMode;
    }

    public static String getDataSource() {
        return product.dataSource;
    }
}
