// Replacement of the sort-list sample's pinyin converter, written from the app's callers: it hands on to the app's own pinyin package.
package com.example.sortlistview;

import pinyin.PinyinFormatter;
import pinyin.ToneType;

public class PinyinConverter {

    /** Hanzi become toneless pinyin with no separator; other characters pass through. */
    public static String toPinyin(String text) {
        return PinyinFormatter.convertWithSeparator(text, "", ToneType.WITHOUT_TONE);
    }
}
