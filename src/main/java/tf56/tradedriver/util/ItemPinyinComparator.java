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
        RouteInfo d1 = (RouteInfo) lhs;
        RouteInfo d2 = (RouteInfo) rhs;
        String ca = PinyinUtil.toPinyin(d1.getLoadTime());
        String cb = PinyinUtil.toPinyin(d2.getLoadTime());
        return ca.compareTo(cb);
    }
}
