/*
 * Orders SortModel items by their sort-letter string. "@" goes before every other value and "#"
 * after all of them, and the rest use plain String order.
 */
package com.obrevo.rice.util;

import com.obrevo.rice.entity.SortModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {

    public int compare(SortModel o1, SortModel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            // For example, "@" vs "A" and "B" vs "#" both give -1.
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
