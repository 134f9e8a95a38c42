package jp.co.jalbevex.callfilterpro;

/**
 * 文字列のペア
 */
public final class StringPair {
	/**
	 * Fields are package-visible and mutable; either may be null.
	 */
	String first;

	String second;

	/**
	 * コンストラクタ
	 * 
	 * @param s1
	 *            first
	 * @param s2
	 *            second
	 */
	public StringPair(String s1, String s2) {
		first = s1;
		second = s2;
	}
}
