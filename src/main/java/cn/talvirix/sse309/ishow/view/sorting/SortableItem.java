/*
 * Pairs an immutable value with a key that starts as null and is set later; SortByKeyComparator
 * reads the key, so it must be set before sorting.
 */
package cn.talvirix.sse309.ishow.view.sorting;

/**
 * A value with the key it is sorted and indexed by (the upper-cased pinyin of a contact's name,
 * or "#").
 */
public class SortableItem<T> {
    private final T value;
    private String key;

    public SortableItem(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
