package pinyin;

public class ToneType {

	public static final ToneType WITH_TONE_MARK = new ToneType("WITH_TONE_MARK");// 声调附加在拼音上面，比如dàjiǎo等

	public static final ToneType WITHOUT_TONE = new ToneType("WITHOUT_TONE");// 不带声调，比如dajiao

	public static final ToneType WITH_TONE_NUMBER = new ToneType("WITH_TONE_NUMBER");// 以数字的方式显示声调，比如da4jiao3

	private String name;

	/**
	 * The constructor is protected and instances are compared by identity (==) in PinyinFormatter.
	 */
	protected ToneType(String name) {
		this.name = name;
	}

	protected String getName() {
		return name;
	}
}
