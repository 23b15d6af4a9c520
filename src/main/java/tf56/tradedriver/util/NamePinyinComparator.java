package tf56.tradedriver.util;

import java.util.Comparator;

import tf56.tradedriver.model.ImageItem;

/**
 * 按标题拼音排序的比较器
 */
public class NamePinyinComparator implements Comparator {

    public NamePinyinComparator() {
        super();
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        ImageItem c1 = (ImageItem) lhs;
        ImageItem c2 = (ImageItem) rhs;
        String ca = PinyinUtil.toPinyin(c1.getTitle());
        String cb = PinyinUtil.toPinyin(c2.getTitle());
        return ca.compareTo(cb);
    }
}
