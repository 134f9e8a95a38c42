/*
 * Stand-in for the store's licence library (the store's licence server can't be reached here).
 * Only the members that the app calls. It always refuses the licence.
 */
package com.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Asks for the licence. With no licence server to ask, every check is refused.
 */
public class LicenseChecker {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
	}

	/** Reports the refusal later on the main thread, as an answer from the server would come. */
	public synchronized void checkAccess(final LicenseCheckerCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Always refuses, whereas the library asks the store's licensing service.
				callback.dontAllow();
			}
		});
	}

	public synchronized void onDestroy() {
		handler.removeCallbacksAndMessages(null);
	}
}
