/*
 * Tests that PinyinFormatter turns Chinese text into pinyin with a chosen separator and tone
 * style, and reduces it to initials.
 */
package pinyin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PinyinFormatterTest {

	@Test
	public void convertsTraditionalTextByPhraseThenByCharacter() {
		// 重慶銀行: simplified first, then the phrases 重庆 and 银行 win over the single readings
		// zhòng and xíng; other characters pass through.
		assertEquals("chong qing yin hang a", PinyinFormatter.convertWithSeparator("重慶銀行a", " ", ToneType.WITHOUT_TONE));
		// With WITH_TONE_NUMBER the tone digit follows each syllable, and the separator goes only
		// between syllables.
		assertEquals("yin1,yue4", PinyinFormatter.convertWithSeparator("音樂", ",", ToneType.WITH_TONE_NUMBER));
	}

	@Test
	public void aPhraseKeepsEverySyllableWithoutTones() {
		// 伯伯 is bó,bo: without tones both syllables stay, so each character has its initial
		assertEquals("bo bo", PinyinFormatter.convertWithSeparator("伯伯", " ", ToneType.WITHOUT_TONE));
		// Each syllable gives its first letter, with no separator.
		assertEquals("bb", PinyinFormatter.toInitials("伯伯"));
	}
}
