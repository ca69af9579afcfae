package pinyin;

import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

/**
 * 拼音格式化输出
 */
public class PinyinFormatter {

	private static final String SEPARATOR = ",";
	private static final String VOWELS = "aeiouv";
	private static final String TONED_VOWELS = "āáǎàēéěèīíǐìōóǒòūúǔùǖǘǚǜ";

	// 单字汉语拼音Properties，方便查询调用
	private static final Properties charPinyinMap = PinyinDictionary.loadCharPinyin();
		
	// 词条汉语拼音Properties，方便查询调用
	private static final Properties phrasePinyinMap = PinyinDictionary.loadPhrasePinyin();

	/**
	 * 以数字方式标调，比如jia1
	 * 
	 * @param 单个或者多个拼音，比如ā和bá等
	 */
	private static String[] toNumberedTones(String pinyins) {
		
		// The input holds comma-separated readings. Each one gets a trailing tone digit.
		String[] arr = pinyins.split(SEPARATOR);		
		for (int i = arr.length - 1; i >= 0; i--) {
			
			boolean tagged = false;
			// Plain ü becomes 'v' first. It then lies inside a–z and is not taken as a toned
			// vowel.
			String newPinyin = arr[i].replaceAll("ü", "v");// ü替换为v			
			for (int j = newPinyin.length() - 1; j >= 0; j--) {
				char c = newPinyin.charAt(j);
				// Any character outside a–z is treated as a toned vowel. TONED_VOWELS holds four
				// tones for each letter of VOWELS. For example 'ǎ' is at index 2, which gives rank
				// 3 and base 0 ('a'), so "jiǎ" becomes "jia3". 'ǜ' is at index 23, which gives
				// "lv4".
				if (c < 'a' || c > 'z') {
					int tone = TONED_VOWELS.indexOf(c);
					int rank = tone % 4 + 1;
					int base = (tone - tone % 4) / 4;
					char v = VOWELS.charAt(base);
					arr[i] = newPinyin.replaceAll(String.valueOf(c), String.valueOf(v)) + rank;
					tagged = true;
					break;
				}
			}
			
			// A reading with no toned vowel is neutral and gets 5, so "de" becomes "de5".
			if (!tagged)
				arr[i] = newPinyin + '5';
		}
		
		return arr;
	}

	/**
	 * 去除重音，比如cháng réng,变为chang reng，ü替换为v
	 */
	private static String[] toPlainUnique(String pinyin) {
		
		// Each toned vowel maps to VOWELS[i / 4]. Stripping tones can make readings identical, so
		// "qiān,qiàn" becomes ["qian"]. LinkedHashSet keeps the order in which readings first
		// appear.
		for (int i = TONED_VOWELS.length() - 1; i >= 0; i--) {
			char c = TONED_VOWELS.charAt(i);
			char base = VOWELS.charAt((i - i % 4) / 4);
			pinyin = pinyin.replaceAll(String.valueOf(c), String.valueOf(base));
		}
		
		String notoned = pinyin.replaceAll("ü", "v");// ü替换为v		
		String[] split = notoned.split(SEPARATOR);// 以逗号分隔，开始去重处理
				
		Set<String> set = new LinkedHashSet<String>();
		for (String item : split)
			set.add(item);
		
		return set.toArray(new String[set.size()]);
	}

	/**
	 * 用于拆分不同类型的返回值
	 * 
	 * @param 未拆分的返回值
	 * @param 声调
	 */
	private static String[] splitByType(String pinyin, ToneType type) {

		if (type == ToneType.WITH_TONE_MARK)
			return pinyin.split(SEPARATOR);
		else if (type == ToneType.WITH_TONE_NUMBER)
			return toNumberedTones(pinyin);
		else if (type == ToneType.WITHOUT_TONE)
			return toPlainUnique(pinyin);

		// An unrecognised ToneType gives null.
		return null;
	}

	/**
	 * 获取某个汉字的拼音
	 * 
	 * @param 单个汉字，默认为带重音的拼音
	 * @return 单个或者多个拼音，比如ā和bá等
	 */
	public static String[] getPinyins(char chineseChar, ToneType type) {
		
		String pinyin = charPinyinMap.getProperty(String.valueOf(chineseChar));
		// An unknown character, or an entry holding the text "null", gives null.
		if (pinyin != null && !pinyin.equals("null"))
			return splitByType(pinyin, type);

		return null;
	}

	/**
	 * 获取某个汉字的拼音，设置默认带声调
	 * 
	 * @param 单个汉字
	 * @return 单个或者多个拼音，比如ā和bá等
	 */
	public static String[] getPinyins(char c) {
		return getPinyins(c, ToneType.WITH_TONE_MARK);
	}

	/**
	 * 根据提供的分隔符转化拼音
	 * 
	 * @param 待转化字符串
	 * @param 分隔符
	 * @param 声调类型
	 * @return 转化后的结果
	 */
	public static String convertWithSeparator(String inputString, String seperator, ToneType type) {
		
		// 开始转化，先把繁体变为简体
		
		// 最终拼音组装结果
		StringBuilder pinyinBuf = new StringBuilder();		
		
		// 对中文进行简繁统一转化
		String simplified = ChineseConverter.toSimplified(inputString);
		int stringLength = simplified.length();
		for (int i = 0; i < stringLength; i++) {
			
			char curChar = simplified.charAt(i);
			// 是标点符号或者非中文
			if (!ChineseConverter.isHanzi(curChar) && curChar != '〇') {
				pinyinBuf.append(curChar);
				// 如果是中间的非特殊字符，插入分隔符
				if (i + 1 < stringLength
						&& ChineseConverter.isHanzi(simplified.charAt(i + 1)))
					pinyinBuf.append(seperator);
				continue;
			}
						
			boolean found = false;
			int lastPosition = stringLength - 1;
			// Longest match first: try up to four characters (i..i+3), then shorter ones down to
			// two. Single characters fall out of the loop with j == i.
			int j = (i + 3 < stringLength) ? i + 3 : lastPosition;			
			// 从最长的子字符串开始提取，最长为4个字符，可以进一步查找是否是词汇			
			for (; j > i; j--) {
				String words = simplified.substring(i, j + 1);
				if (!phrasePinyinMap.containsKey(words))
					continue;
				
				// 在词库中找到，翻译并累积已经翻译过的字符串长度				
				// Each syllable is converted alone, so readings that match once tones are dropped
				// are all kept, one per character.
				String[] pinyins = phrasePinyinMap.getProperty(words).split(SEPARATOR);				
				int pinyinsLength = pinyins.length;				
				for (int k = 0; k < pinyinsLength; k++) {
					pinyinBuf.append(splitByType(pinyins[k], type)[0]);
					if (k < pinyinsLength - 1)
						pinyinBuf.append(seperator);
				}
				found = true;
				break;
			}			
			// Here j == i. For a polyphone only the first reading is used. A character with no
			// reading is copied unchanged.
			if (!found) {
				// 对于未找到的字，最长的子字符串长度已经为1了，按单字查询
				String[] pinyins = getPinyins(simplified.charAt(j), type);				
				if (pinyins != null)
					pinyinBuf.append(pinyins[0]);
				else
					pinyinBuf.append(simplified.charAt(j));
			}			
			// 如果不是最后一个，输出分隔符
			if (j < lastPosition)
				pinyinBuf.append(seperator);
			// The outer i++ then moves past every character used by the match.
			i = j;
		}
		return pinyinBuf.toString();
	}

	/**
	 * 根据提供的分隔符转化拼音
	 * 该方法默认使用带音调的格式转换
	 * @param 待转化字符串
	 * @param 分隔符
	 * @return 转化后的结果
	 */
	public static String convert(String inputString, String seperator) {
		return convertWithSeparator(inputString, seperator, ToneType.WITH_TONE_MARK);
	}

	/**
	 * 判断一个字是否有多个带声调的拼音，比如
	 * "铅"就是qiān和qiàn等
	 * 
	 * @param chineseChar 待判断的汉字
	 * @return 多音字返回true
	 */
	public static boolean isPolyphone(char chineseChar) {
		// Readings are counted with tone marks, so ones that differ only in tone count as
		// separate.
		String[] pinyin = getPinyins(chineseChar);
		return pinyin != null && pinyin.length > 1;
	}

	/**
	 * 把字符串中的汉字转化为拼音首字母，其它字符原样保留，
	 * 保证输入和输出的字符一一对应。
	 * 
	 * @param chineseLanguage 包含汉字的字符串
	 * @return 拼音首字母
	 */
	public static String toInitials(String chineseLanguage) {
		
		// One initial is written per syllable, starting at the run's first index. The output keeps
		// the input length only while every Hanzi yields exactly one syllable. For example "中国a"
		// gives "zga".
		StringBuilder singleBuffer = new StringBuilder();
		char[] result = new char[chineseLanguage.length()];
		
		int stringLength = chineseLanguage.length();
		for (int i = 0; i < stringLength; i++) {
			
			char curChar = chineseLanguage.charAt(i);
			// 是中文或者是特殊字符'〇'
			if (ChineseConverter.isHanzi(curChar) || curChar == '〇') {
				// 将连续的汉字识别为一个词语
				singleBuffer.append(curChar);
				int j = i + 1;
				while (j < stringLength
						&& (ChineseConverter.isHanzi(chineseLanguage.charAt(j)) || chineseLanguage.charAt(j) == '〇')) {
					singleBuffer.append(chineseLanguage.charAt(j));
					j++;
				}				
				String[] pinyin = convertWithSeparator(singleBuffer.toString(), "#", ToneType.WITHOUT_TONE).split("#");
				for (String s : pinyin) {
					result[i] = s.charAt(0);
					i++;
				}
				// Undoes the extra i++ so the outer loop's increment lands on the first character
				// after the run.
				i--;

				// 重置
				singleBuffer.delete(0, singleBuffer.toString().length());
				singleBuffer.trimToSize();
			} else
				result[i] = curChar;
		}
		return String.valueOf(result);
	}
}
