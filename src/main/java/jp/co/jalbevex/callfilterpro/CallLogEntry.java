package jp.co.jalbevex.callfilterpro;

/**
 * One incoming call of the call log: the cached name, the number and the time in milliseconds.
 */
final class CallLogEntry {
	/**
	 * The fields are package-private and mutable; nothing is checked on construction.
	 */
	String name;
	String number;
	long date;

	CallLogEntry(String name, String number, long date) {
		this.name = name;
		this.number = number;
		this.date = date;
	}
}
