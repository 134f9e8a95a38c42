package jp.co.jalbevex.callfilterpro;

/**
 * 着信時のチェックにより生成されるオブジェクト
 */
public final class CallFilterState {
	/** マッチしたエントリの数を表す */
	int count = 0;

	/** マッチしたモード */
	int matchType = 0;

	/** マッチしたか */
	boolean enabled = false;

	/** マッチしたエントリ */
	CallRule rule = null;

	/** 発信者の種別 (1: 非通知) */
	int callerType = 0;

	/**
	 * 引数なしコンストラクタ
	 */
	CallFilterState() {
		// Match type 0 means no match; count, enabled and rule keep their defaults until a check
		// fills them in.
		matchType = 0;
	}
}
