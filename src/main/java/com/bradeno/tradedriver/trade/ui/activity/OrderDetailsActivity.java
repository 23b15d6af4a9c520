package com.bradeno.tradedriver.trade.ui.activity;

/**
 * Names the result extra of the trade order details: KeyboardActivity hands the trade answer
 * (JSON text) back to its caller under EXTRA_DESC_TRADE, next to "tradeId" and "tradeNumber".
 */
public class OrderDetailsActivity {

    public static final String EXTRA_DESC_TRADE = "descTrade";

    private OrderDetailsActivity() {
    }
}
