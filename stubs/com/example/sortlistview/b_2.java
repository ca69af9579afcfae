// Replacement of the sort-list sample's pinyin converter under the name some callers use, written from those callers.
package com.example.sortlistview;

public class b_2 {

    /** PinyinConverter.toPinyin */
    public static String a(String text) {
        return PinyinConverter.toPinyin(text);
    }
}
