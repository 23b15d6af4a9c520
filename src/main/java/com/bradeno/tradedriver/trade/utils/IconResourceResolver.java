/*
 * Only type 80 has icons, with a read and an unread variant. Every other type gets NO_RESOURCE.
 */
package com.bradeno.tradedriver.trade.utils;

import tf56.tradedriver.test.R;

/**
 * 类型对应图标资源id的转换
 */
public class IconResourceResolver {

    /**
     * -1 is the marker for a type that has no icon.
     */
    private static final int NO_RESOURCE = -1;

    public static int resolveIconResId(int type, boolean read) {
        switch (type) {
            case 80:
                return read ? R.icon.notice_icon_read : R.icon.notice_icon_unread;
            default:
                return NO_RESOURCE;
        }
    }
}
