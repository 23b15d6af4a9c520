/*
 * Orders ImageItem objects by the uppercase pinyin of their titles from PinyinUtil.toPinyin, using
 * String.compareTo; a null title or a non-ImageItem argument makes compare throw.
 */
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
        ImageItem left = (ImageItem) lhs;
        ImageItem right = (ImageItem) rhs;
        String ca = PinyinUtil.toPinyin(left.getTitle());
        String cb = PinyinUtil.toPinyin(right.getTitle());
        return ca.compareTo(cb);
    }
}
