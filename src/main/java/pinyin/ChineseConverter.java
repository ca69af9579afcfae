package pinyin;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Conversion is per character through one shared table. A character with no entry is returned
 * unchanged.
 */
public class ChineseConverter {

	private static final Properties charMap = PinyinDictionary.loadCharMap();
	
	/**
	 * 把一个繁体汉字转换成简体汉字 *
	 * 
	 * @param c 繁体汉字
	 */
	public static char toSimplified(char c) {
		// Only the first character of the mapped value is used.
		if (hasMapping(c)) {
			String str = charMap.getProperty(String.valueOf(c));
			return str.charAt(0);
		}
		return c;
	}

	/**
	 * 把一个简体汉字转换成繁体汉字 *
	 * 
	 * @param c 简体汉字
	 */
	public static char toTraditional(char c) {
		String str = String.valueOf(c);
		// This is a linear scan of the whole table. When several keys map to the same value, the
		// first one met in the table's iteration order is returned.
		if (charMap.containsValue(str)) {
			Iterator<Map.Entry<Object, Object>> iterator = charMap.entrySet().iterator();
			while(iterator.hasNext()) {
				Map.Entry<Object, Object> entry = iterator.next();
				if (entry.getValue().toString().equals(str)) {
					c = entry.getKey().toString().charAt(0);
					break;
				}
			}
		}
		return c;
	}

	/**
	 * 把一条繁体中文转换成简体中文 *
	 */
	public static String toSimplified(String str) {
		StringBuilder sb = new StringBuilder();
		int len = str.length();
		for (int i = 0; i < len; i++) {
			char c = str.charAt(i);
			sb.append(toSimplified(c));
		}
		return sb.toString();
	}

	/**
	 * 把一条简体中文转换成繁体中文(非词汇级的转换，不推荐使用) *
	 */
	public static String toTraditional(String str) {
		StringBuilder sb = new StringBuilder();
		int len = str.length();
		for (int i = 0; i < len; i++) {
			char c = str.charAt(i);
			sb.append(toTraditional(c));
		}
		return sb.toString();
	}

	/**
	 * 判断一个字符是否在转换表中
	 */
	public static boolean hasMapping(char c) {
		String character = String.valueOf(c);
		return charMap.containsKey(character);
	}
	
	/**
	 * 判断一个字符是否是汉字
	 */
	public static boolean isHanzi(char c) {
		String single = String.valueOf(c);
		// Covers U+4E00 to U+9FA5 only. '〇' is outside this range, so callers test for it
		// separately.
		return single.matches("[\\u4e00-\\u9fa5]");
	}
}
