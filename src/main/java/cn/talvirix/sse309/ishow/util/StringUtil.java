/*
 * Null, empty, phone and email checks; each paired name is an alias of the same check.
 */
package cn.talvirix.sse309.ishow.util;

/**
 * 字符串校验
 */
public class StringUtil {

    public static boolean isNull(String s) {
        return s == null;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }

    /**
     * 11位大陆手机号
     */
    public static boolean isPhoneNumber(String s) {
        // matches must cover the whole string, so 13812345678 passes while +8613812345678 and
        // 12812345678 fail.
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    public static boolean isValidPhone(String s) {
        return isPhoneNumber(s);
    }

    public static boolean isEmail(String s) {
        return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }
}
