/*
 * Each loader reads one classpath data file into a fresh Properties table on every call, so each
 * call pays for the full read.
 */
package pinyin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Loads the three tables from the data files of the jpinyin jar. The files are Properties text
 * in ASCII, with Unicode escapes, so Properties.load reads them as they are.
 */
class PinyinDictionary {

	// 单字 -> 带声调拼音，多音字以逗号分隔，比如 丁=dīng,zhēng
	static Properties loadCharPinyin() {
		return load("/data/pinyin.db");
	}

	// 词条 -> 每个字的带声调拼音，比如 阿罗汉=ā,luó,hàn
	static Properties loadPhrasePinyin() {
		return load("/data/mutil_pinyin.db");
	}

	// 繁体字 -> 简体字，比如 臺=台
	static Properties loadCharMap() {
		return load("/data/chinese.db");
	}

	private static Properties load(String path) {
		Properties table = new Properties();
		try (InputStream in = PinyinDictionary.class.getResourceAsStream(path)) {
			table.load(in);
		} catch (IOException e) {
			// A read failure becomes an unchecked error naming the path, and the try closes the
			// stream either way.
			throw new IllegalStateException("cannot read " + path, e);
		}
		return table;
	}
}
