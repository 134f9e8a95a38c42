/*
 * Drives call filtering from phone state changes and shares its per-call state through fields of
 * the CallFilterService. On ringing it runs CallFilterChecker once per call, guarded by the static
 * started flag. It then silences the ringer and either takes the ending path or lets the call ring
 * silently, depending on the matched rule and its schedule. Off-hook posts a pending hang-up and
 * restores the ringer. Idle restores the ringer, saves state, logs the call and clears started so
 * the next ring is checked.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.Context;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.Calendar;

/**
 * 通話状態を取得し、着信時のフィルタリング処理、通話終了時の後処理を行うクラス
 */
public final class CallStateListener extends PhoneStateListener {

	private CallFilterService service;

	/**
	 * 通話状態を受け取るための PhoneStateListener を作成する
	 * 
	 * @param aCallFilterService
	 *            処理を制御する CallFilterService
	 */
	public CallStateListener(CallFilterService aCallFilterService) {
		super();
		service = aCallFilterService;
	}

	/**
	 * 通話状態が変化した時に呼ばれるイベント
	 */
	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			// The saved ringer mode is restored at most once, since audioManager is cleared after
			// use; it is non-null only when this listener silenced the ringer.
			if (service.audioManager != null) {
				service.audioManager.setRingerMode(service.savedRingerMode);
				service.audioManager = null;
			}
			// When no filtered call was in progress, the outgoing marker is reset instead of
			// logging.
			if (CallFilterService.started) {
				CallFilterService.savePreviousState(service);
				CallFilterService.logBlockedCall(service);
				CallFilterService.started = false;
			} else {
				service.prefs.setPref("outgoing", "false");
			}
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			// With disconnect_option on, a ring is skipped while the outgoing preference reads
			// "true"; with it off, every ring is checked.
			boolean disconnectOption = PreferenceManager.getDefaultSharedPreferences(service)
					.getBoolean("disconnect_option", false);
			boolean outgoingState = true; 
			if (disconnectOption) {
				outgoingState = (!service.prefs.getPref("outgoing", "false").equals("true"));
			}
			// started keeps a second ringing event of the same call from running the check again.
			if (outgoingState && !CallFilterService.started) {
				service.exceptionName = "";
				CallFilterService.started = true;
				service.blocking = false;
				service.callEnded = false;
				service.callSilenced = false;
				try {
					if (incomingNumber == null) {
						// A null number is stored as the text "null", but the checker still
						// receives the raw value.
						service.incomingNumber = "null";
					} else {
						service.incomingNumber = incomingNumber;
					}

					CallFilterChecker checker = new CallFilterChecker();
					service.currentCall = checker.check(service, incomingNumber,
							service.enableUnknown, service.enableBlockList,
							service.prefs, 1);
					// && binds tighter than ||. The call is answered when the check matched with
					// count 1, or when it matched a rule whose answerMode has bit 0 set, e.g.
					// answerMode 3.
					boolean answer = service.currentCall.enabled
							&& service.currentCall.count == 1 
							|| (service.currentCall.enabled && service.currentCall.rule != null 
									&& (service.currentCall.rule.getAnswerMode() & 1) != 0);
					if (answer) {
						// Silences the phone only when it is not already silent, and saves the
						// previous mode in savedRingerMode for later restore.
						if (service.audioManager == null) {
							AudioManager am = (AudioManager) service
									.getSystemService(Context.AUDIO_SERVICE);
							// Nothing is saved or changed when the ringer is already silent, so
							// idle and off-hook then have nothing to restore.
							if (am != null && am.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
								service.audioManager = am;
								service.savedRingerMode = service.audioManager.getRingerMode();
								service.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
							}
						}
						service.blocking = true;

						// A match without a rule, or a rule with action 0, takes the ending path.
						// If shouldAnswer is true, the call is answered now and the hang-up
						// message waits for off-hook; otherwise the message is posted at once.
						if (service.currentCall.rule == null
								|| (service.currentCall.rule != null && service.currentCall.rule.getAction() == 0)) {
							service.hangUpOnOffHook = Settings.shouldAnswer(service);
							if (service.hangUpOnOffHook) {
								try {
									TelephonyController.answerCall();
								} catch (Exception e) {
									service.exceptionName = "answerCall";
								}
							} else {
								CallFilterService.postHandlerMessage(service);
							}
							service.callEnded = true;
							answer = true;
						} else {
							// Rules with any other action start as not answered; action 1 is then
							// decided by its schedule below.
							answer = false;
						}

						if (service.currentCall.rule != null && service.currentCall.rule.getAction() == 1) {
							boolean scheduled = false;

							// Save current day of the week
							Calendar c = Calendar.getInstance();
							// DAY_OF_WEEK is 1 for Sunday, so dayNum 0 maps to bit 0 as in
							// CallRule.days; Sunday's previous day is Saturday, bit 6.
							int dayNum = c.get(Calendar.DAY_OF_WEEK) - 1;
							int dayMask = 1 << dayNum;
							
							int prevDayMask = 1;
							if (dayNum == 0) {
								prevDayMask = 1 << 6;
							} else {
								prevDayMask = 1 << (dayNum - 1);
							}

							// Save current time (hour and minute) to int (HHMM)
							int current_hour = c.get(Calendar.HOUR_OF_DAY);
							int current_minute = c.get(Calendar.MINUTE);
							// Time as HHMM, e.g. 21:05 gives 2105, so it compares directly with
							// the rule's start and end.
							int current_time = current_hour * 100 + current_minute;

							// Get start/end time from rule.
							int start_time = service.currentCall.rule.getStartTime();
							int end_time = service.currentCall.rule.getEndTime();

							int rule_days = service.currentCall.rule.getDays();
							boolean date_match = true;
							int compareDayMask = dayMask;
							
							// For a window crossing midnight, e.g. 2200 to 0600 at 0130 on
							// Tuesday, the call belongs to Monday's window, so Monday's bit is
							// checked.
							if(service.currentCall.rule.getTimeMode() == 1
									&& end_time < start_time && current_time < start_time) {
								// 日をまたいだ処理でかつ後半の処理(0:00～start_time)である場合は、
								// 前日でのチェックを行う
								compareDayMask = prevDayMask;
							}

							if ((rule_days & compareDayMask) != 0) {
								date_match = true;
							} else {
								date_match = false;
							}

							if (date_match == true) {

								if (service.currentCall.rule.getTimeMode() != 1) {
									scheduled = true;
								} else if (start_time <= end_time) {
									if (start_time <= current_time
											&& end_time >= current_time) {
										scheduled = true;
									}
								} else {
									// As the night crosses twelve boundary
									if ((start_time <= current_time && 2359 >= current_time)
											|| (0 <= current_time && end_time >= current_time)) {
										scheduled = true;
									}
								}

							} else {
								// Day does not match.
								scheduled = false;
							}

							if (scheduled) {
								answer = true;
							} else {
								answer = false;
							}
						}
					} else {
						answer = false;
					}

					// A call that is not answered gets its ringer back now; a scheduled action 1
					// call that was not ended is marked as silenced instead.
					if (answer == false) {
						if (service.audioManager != null) {
							service.audioManager.setRingerMode(service.savedRingerMode);
							service.audioManager = null;
						}
					} else if (!service.callEnded) {
						service.callSilenced = true;
					}
					// A failed answer keeps its marker for the report.
					if (!service.exceptionName.equals("answerCall")) {
						service.exceptionName = "";
					}
				} catch (Exception e) {
					// Any failure during the check resets this call: state is saved, the ringer is
					// restored and started is cleared, so the next ring is checked again.
					service.exceptionName = "other";
					CallFilterService.savePreviousState(service);
					if (service.audioManager != null) {
						service.audioManager.setRingerMode(service.savedRingerMode);
						service.audioManager = null;
					}
					if (CallFilterService.started) {
						CallFilterService.started = false;
					}
				}
			}
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			// The hang-up message deferred by the answered call is posted once, when the line goes
			// off-hook.
			if (service.hangUpOnOffHook) {
				CallFilterService.postHandlerMessage(service);
				service.hangUpOnOffHook = false;
			}
			if (service.audioManager != null) {
				service.audioManager.setRingerMode(service.savedRingerMode);
				service.audioManager = null;
			}
			break;
		}
	}
}
