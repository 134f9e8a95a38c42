package jp.co.jalbevex.callfilterpro;

import android.content.Context;

/**
 * 着信番号を着信拒否リストと照合するクラス
 */
final class CallFilterChecker {

	/**
	 * Checks a number against the rules.
	 * @param number 着信番号 (null, "" or "null" for a hidden caller)
	 * @param flag 1: call, 2: SMS; only rules whose block_call bits include it count
	 * @return match type 1 hidden caller, 2 number, 3 starts with, 4 not in contacts
	 */
	final CallFilterState check(Context context, String number, boolean enableUnknown,
			boolean enableBlockList, CallFilterDatabase db, int flag) {
		CallFilterState state = new CallFilterState();
		// 非通知
		if (number == null || number.length() == 0 || number.equals("null")) {
			// callerType 1 marks a hidden caller even when blocking them is off. No other check
			// runs for it.
			state.callerType = 1;
			if (enableUnknown) {
				setMatch(state, null, 1);
			}
			return state;
		}
		if (enableBlockList) {
			String key = CallFilterDatabase.toPhoneNumberKey(number);
			// The checks run in a fixed order. When several match, the first one found sets the
			// rule and type, while count counts them all.
			CallRule rule = db.findEntryByPrefixAndFlag(key, flag);
			if (rule != null) {
				setMatch(state, rule, 2);
			}
			rule = db.findMatchingEntry(key, flag);
			if (rule != null) {
				setMatch(state, rule, 3);
			}
			// Type 4 looks only at the first such rule. Contacts are searched only when that rule
			// exists and covers flag.
			rule = db.getFirstSearchType2Entry();
			// Example: bits 3 cover both flag 1 and flag 2, while bits 1 cover calls only.
			if (rule != null && (rule.getAnswerMode() & flag) != 0
					&& !ContactProvider.getInstance().isRegistered(context, number, key)) {
				setMatch(state, rule, 4);
			}
		}
		return state;
	}

	// The first match gives the rule and match type; count counts every match.
	private static void setMatch(CallFilterState state, CallRule rule, int matchType) {
		if (!state.enabled) {
			state.enabled = true;
			state.rule = rule;
			state.matchType = matchType;
		}
		state.count++;
	}
}
