/*
 * A non-instantiable holder of one check that is true for null or zero-length strings.
 */
package cn.talvirix.sse309.log;

/**
 * String helpers for the dialog library.
 */
public class StringUtils {

    private StringUtils() {
    }

    /** null或空串 */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
