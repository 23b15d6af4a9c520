/*
 * Orders CityEntry objects by sort letter alone. "@" comes before everything and "#" after
 * everything; the rest are ordered by String.compareTo, so "@" < "A" < "Z" < "#".
 */
package com.bradeno.lbc.app.home.addressutil;

import java.util.Comparator;

/**
 * A raw Comparator: compare casts both arguments to CityEntry.
 */
public class CityComparator implements Comparator {
    public int compare(Object o1, Object o2) {
        CityEntry m1 = (CityEntry) o1;
        CityEntry m2 = (CityEntry) o2;
        return compareByLetter(m1, m2);
    }

    public int compareByLetter(CityEntry m1, CityEntry m2) {
        if (m1.getSortLetter().equals(m2.getSortLetter())) {
            return 0;
        } else if (m1.getSortLetter().equals("@") || m2.getSortLetter().equals("#")) {
            return -1;
        } else if (m1.getSortLetter().equals("#")
                || m2.getSortLetter().equals("@")) {
            return 1;
        } else {
            return m1.getSortLetter().compareTo(m2.getSortLetter());
        }
    }

}
