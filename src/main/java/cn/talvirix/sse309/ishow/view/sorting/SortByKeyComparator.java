/*
 * Keys starting with # go last, and all other keys compare as plain Java strings, so the keys B,
 * #, A sort as A, B, #; two # keys also compare as strings.
 */
package cn.talvirix.sse309.ishow.view.sorting;

import java.util.Comparator;

/**
 * Orders items by key, with "#" (names that start with no letter) after A-Z, so that the items of
 * one initial stand together under their letter header.
 */
public class SortByKeyComparator implements Comparator<SortableItem<?>> {
    @Override
    public int compare(SortableItem<?> a, SortableItem<?> b) {
        boolean aOther = a.getKey().startsWith("#"), bOther = b.getKey().startsWith("#");
        if (aOther != bOther) {
            return aOther ? 1 : -1;
        }
        return a.getKey().compareTo(b.getKey());
    }
}
