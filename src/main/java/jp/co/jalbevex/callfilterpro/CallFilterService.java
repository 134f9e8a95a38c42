/*
 * Runs in the background to follow the phone's call state through a CallStateListener, which is
 * registered with the telephony manager in onCreate and removed in onDestroy. The filtering flags
 * are read from the CallFilterDatabase preference store when the service is created and again on
 * every start. Fields such as incomingNumber, currentCall, blocking, callEnded and callSilenced
 * hold the state of the call in progress. The static helpers take the service as an argument and
 * read and write that state through prefs, so they need the service to be alive between onCreate
 * and onDestroy.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class CallFilterService extends Service {
	private static final String TAG = CallFilterService.class.getSimpleName();
	/**
	 * Built when the object is constructed, before onCreate runs, and the same instance is
	 * returned to every onBind caller.
	 */
	private ICallFilterServiceStub binder = new ServiceSettingsListener(this);
	AudioManager audioManager = null;
	private CallStateListener phoneListener;
	private TelephonyManager telephonyManager;

	/**
	 * Static, so every instance of the service in the process shares it; onCreate resets it to
	 * false.
	 */
	static boolean started;

	/** Are we currently blocking a call? */
	boolean blocking;

	/** Settings... */
	boolean enableUnknown = false;
	boolean enableBlockList = false;
	/** How the current call was handled, for the block history. */
	boolean callEnded = false;
	boolean callSilenced = false;

	/** Worker handler */
	ServiceHandler handler;

	/** Reference to the preference store. */
	CallFilterDatabase prefs = null;

	String incomingNumber;
	CallFilterState currentCall;
	int savedRingerMode;
	boolean hangUpOnOffHook;
	String exceptionName;

	@Override
	public void onCreate() {
		super.onCreate();
		phoneListener = new CallStateListener(this);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Asks for call-state events only; the same listener object has to be passed with
		// LISTEN_NONE in onDestroy to stop them.
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
		started = false;
		blocking = false;
		handler = new ServiceHandler(this);
		// The store is opened before loadSettings below, which reads from it.
		prefs = new CallFilterDatabase(this);
		hangUpOnOffHook = false;
		exceptionName = "";
		loadSettings();

	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Settings are read again on each start, so changes saved since the last start are picked
		// up when startService is called again.
		loadSettings();
	}

	@Override
	public void onDestroy() {
		// The listener is removed before prefs is closed and cleared, so no call-state callback
		// arrives after that.
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		prefs.close();

		handler = null;
		prefs = null;

		super.onDestroy();
	}

	private void loadSettings() {
		String enableUnknownS;
		String enableBlockListS;

		// A missing key reads as "false", and any stored value other than exactly "true" leaves
		// the flag false.
		enableUnknownS = prefs.getPref("enableUnknown", "false");
		enableBlockListS = prefs.getPref("enableBlockList", "false");

		enableUnknown = enableUnknownS.equals("true");
		enableBlockList = enableBlockListS.equals("true");
	}

	static void postHandlerMessage(CallFilterService service) {
		// Sends message code 5 to the worker handler; handler is cleared in onDestroy, so this is
		// only valid while the service is running.
		service.handler.sendEmptyMessage(5);
	}

	@Override
	public IBinder onBind(Intent intent) {
		/** The ServiceSettingsListener specified above */
		return binder;
	}

	/** Stores the current settings and call state as the "previous" values. */
	static void savePreviousState(CallFilterService service) {
		// Booleans are stored as "true"/"false" strings, the same format that loadSettings parses.
		String enableUnknownS = service.enableUnknown ? "true" : "false";
		service.prefs.setPref("prevEnableUnknown", enableUnknownS);
		String enableBlockListS = service.enableBlockList ? "true" : "false";
		service.prefs.setPref("prevEnableBlockList", enableBlockListS);
		service.prefs.setPref("prevIncomingCall", service.incomingNumber);
		String blockingS = service.blocking ? "true" : "false";
		service.prefs.setPref("prevBlocking", blockingS);
		service.prefs.setPref("prevException", service.exceptionName);
	}

	/** Adds a block log record for the current call, if logging applies. */
	static void logBlockedCall(CallFilterService service) {
		// Nothing is logged while no call is being tracked.
		if (service.currentCall != null) {
			// A match of type 1 is logged with the no-name label and rule id 0, without checking
			// the rule's log bit.
			if (service.callEnded && service.currentCall.matchType == 1) {
				service.prefs.insertBlockLog(new BlockLogEntry(1, 0, 0, service.getString(R.string.noname_call), "", ""));
			} else if (service.callEnded && (service.currentCall.rule.getBlockMode() & 1) != 0) {
				String ruleNumber = service.currentCall.rule.getNumber();
				// A rule of type 0 logs its own stored number; any other type logs the number that
				// actually called.
				String callerNumber = service.currentCall.rule.getType() != 0 ? service.incomingNumber : ruleNumber;
				service.prefs.insertBlockLog(new BlockLogEntry(1, 0, service.currentCall.rule.getId(),
						service.currentCall.rule.getName(), callerNumber, ""));
			} else if (service.callSilenced && (service.currentCall.rule.getBlockMode() & 1) != 0) {
				String ruleNumber = service.currentCall.rule.getNumber();
				String callerNumber = service.currentCall.rule.getType() != 0 ? service.incomingNumber : ruleNumber;
				// The second argument is 1 here and 0 for ended calls, which is how silenced and
				// ended calls are told apart in the log.
				service.prefs.insertBlockLog(new BlockLogEntry(1, 1, service.currentCall.rule.getId(),
						service.currentCall.rule.getName(), callerNumber, ""));
			}
		}
	}
}
