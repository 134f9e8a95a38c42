/*
 * Stand-in for the store's licence library (the store's licence server can't be reached here).
 * Only the members that the app calls.
 */
package com.android.vending.licensing;

import android.content.Context;

/**
 * Would follow the licence server's answers; the stand-in checker consults none.
 */
public class ServerManagedPolicy {

	/**
	 * Ignores its arguments, whereas the library's policy keeps the server's answers.
	 */
	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
	}
}
