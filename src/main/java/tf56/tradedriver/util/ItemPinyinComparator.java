/*
 * Orders RouteInfo objects by the uppercase pinyin of their load-time strings from
 * PinyinUtil.toPinyin, using String.compareTo; any other argument type throws ClassCastException.
 */
package tf56.tradedriver.util;

import java.util.Comparator;

import tf56.tradedriver.model.RouteInfo;

/**
 * 按拼音排序的比较器
 */
public class ItemPinyinComparator implements Comparator {

    public ItemPinyinComparator() {
        super();
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        RouteInfo left = (RouteInfo) lhs;
        RouteInfo right = (RouteInfo) rhs;
        String ca = PinyinUtil.toPinyin(left.getLoadTime());
        String cb = PinyinUtil.toPinyin(right.getLoadTime());
        return ca.compareTo(cb);
    }
}
