package com.bradeno.square.core;

import com.bradeno.square.config.SquareConstants;

/**
 * Set up by the host application at start: which app the circle runs in ("driver" or "owner").
 */
public class SquareInitializer {

    public static void init(String appType) {
        SquareConstants.isDriverApp = "driver".equals(appType);
        SquareConstants.freightTable = appType;
    }
}
