/*
 * Stand-in for the store's licence library (the store's licence server can't be reached here).
 * Only the members that the app calls.
 */
package com.android.vending.licensing;

/**
 * Receives the result of a licence check.
 */
public interface LicenseCheckerCallback {

	void allow();

	void dontAllow();

	void applicationError(ApplicationErrorCode errorCode);

	/** Errors in the application's own use of the checker. */
	enum ApplicationErrorCode {
		/**
		 * Only this code, whereas the library's enum has several more.
		 */
		CHECK_IN_PROGRESS
	}
}
