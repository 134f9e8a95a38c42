/*
 * Stand-in for the store's licence library (the store's licence server can't be reached here).
 * Only the members that the app calls.
 */
package com.android.vending.licensing;

/**
 * Would obfuscate the stored licence response; the stand-in stores none.
 */
public class AESObfuscator {

	/**
	 * Ignores its arguments, whereas the library derives an encryption key from them.
	 */
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
