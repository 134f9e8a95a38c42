package jp.co.jalbevex.callfilterpro;

/**
 * 着信時のチェックにより生成されるオブジェクト
 */
public final class CallFilterState {
	/** マッチしたエントリの数を表す */
	int count = 0;

	/** マッチしたモード */
	int mode = 0;

	/** マッチしたか */
	boolean enabled = false;

	/** マッチしたエントリ */
	CallRule rule = null;

	/**
	 * 引数なしコンストラクタ
	 */
	CallFilterState() {
		// Mode 0 means no match; count, enabled and rule keep their defaults until a check fills
		// them in.
		mode = 0;
	}
}
