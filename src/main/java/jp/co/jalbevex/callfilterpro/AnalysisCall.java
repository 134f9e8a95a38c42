/*
 * Shows why the most recently recorded incoming call was or was not filtered, and what the user
 * could change. onCreate caches the three result blocks and gives the radio group a listener that
 * holds this activity. showAnalysis takes the activity and a checked radio id. It reads the
 * preferences and the previous number from CallFilterDatabase, runs CallFilterChecker on that
 * number again, and fills the result, blocked-by and advice views. One radio id gives block-list
 * advice and the other gives voicemail advice.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

public class AnalysisCall extends Activity {

	/**
	 * Set in onCreate and read by showAnalysis through the activity, so showAnalysis must not run
	 * before onCreate has filled them.
	 */
	LinearLayout  incomingResultBlock = null;
	LinearLayout  analysisBlockedBlock = null;
	LinearLayout  adviceBlock = null;
	int radioSelection;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.analysiscall);
		incomingResultBlock = (LinearLayout)findViewById(R.id.IncomingResultBlock);
		analysisBlockedBlock = (LinearLayout)findViewById(R.id.AnalysisBlocked);
		adviceBlock = (LinearLayout)findViewById(R.id.AdviceBlock);

	    // 说明文字のRadioButtonのリスナー
	    RadioGroup group = (RadioGroup)findViewById(R.id.RadioGroupSelectOne);
	    group.setOnCheckedChangeListener(new AnalysisRadioListener(this));

	}

	// 前回の着信を解析し、選択されたラジオボタンに応じて結果とアドバイスを表示する
	static void showAnalysis(AnalysisCall call, int checkedId) {
		TextView incomingNumView = (TextView)call.findViewById(R.id.AnalysisIncomingNum);
		TextView filterResultView = (TextView)call.findViewById(R.id.AnalysisFilterResut);
		LinearLayout blockedLayout = (LinearLayout)call.findViewById(R.id.AnalysisBlocked);
		TextView blockedByView = (TextView)call.findViewById(R.id.AnalysisBlockedBy);
		TextView adviceMessageView = (TextView)call.findViewById(R.id.AdviceMessage);
		TextView adviceLinkTitleView = (TextView)call.findViewById(R.id.AdviceLinkTitle);
		TextView adviceLinkView = (TextView)call.findViewById(R.id.AdviceLink);

		// Each showAnalysis call opens its own database connection and closes it after the views
		// are filled.
		CallFilterDatabase db = new CallFilterDatabase(call.getApplicationContext());
		String enableUnknown = db.getPref("enableUnknown", "false");
		String enableBlockList = db.getPref("enableBlockList", "false");
		// When no previous call was saved, "未设置" is both checked and shown as the number.
		String prevIncomingCall = db.getPref("prevIncomingCall", "未设置");
		db.getPref("prevBlocking", "false").equals("true");
		boolean unknownEnabled = enableUnknown.equals("true");
		boolean blockListEnabled = enableBlockList.equals("true");

		// All three blocks become visible for every checked id, including ids that match neither
		// radio branch.
		call.incomingResultBlock.setVisibility(View.VISIBLE);
		call.analysisBlockedBlock.setVisibility(View.VISIBLE);
		call.adviceBlock.setVisibility(View.VISIBLE);

		// The check uses the preference values read just above, so the result reflects the current
		// settings rather than the settings in force when the call arrived.
		CallFilterState result = new CallFilterChecker().check(call, prevIncomingCall, unknownEnabled, blockListEnabled, db, 1);
		incomingNumView.setText(prevIncomingCall);

		if (checkedId == R.id.AnalysisRadio01) {
			int adviceId;
			if (result.enabled) {
				filterResultView.setText("已拦截");
				int blockedById = 0;
				if (result.enabled) {
					// Example: matchType 3 selects the starts-with text and shows the blocked-by
					// row. matchType 1 or any unlisted value leaves the id at 0, which hides that
					// row and clears its text.
					switch (result.matchType) {
					case 1:
						blockedById = 0;
						break;
					case 2:
						blockedById = R.string.analysys_blockby_number;
						break;
					case 3:
						blockedById = R.string.analysys_blockby_startwith;
						break;
					case 4:
						blockedById = R.string.analysys_blockby_notincontacts;
						break;
					default:
						break;
					}
				}
				if (blockedById != 0) {
					blockedLayout.setVisibility(View.VISIBLE);
					blockedByView.setText(blockedById);
				} else {
					blockedLayout.setVisibility(View.INVISIBLE);
					blockedByView.setText("");
				}
				adviceId = R.string.analysys_advice_normal;
			} else {
				filterResultView.setText("未拦截");
				blockedLayout.setVisibility(View.INVISIBLE);
				// For a not-blocked call, a callerType other than 1 gives the checkbox1 advice
				// when the block list is off and the no-match advice otherwise. callerType 1 gives
				// the checkbox2 advice when unknown-caller filtering is off and the normal advice
				// otherwise.
				if (result.callerType != 1) {
					if (!blockListEnabled) {
						adviceId = R.string.analysys_advice_checkbox1;
					} else if (!result.enabled) {
						adviceId = R.string.analysys_advice_nomatch;
					} else {
						adviceId = 0;
					}
				} else if (!unknownEnabled) {
					adviceId = R.string.analysys_advice_checkbox2;
				} else {
					adviceId = R.string.analysys_advice_normal;
				}
			}
			// An id of 0 hides the message and clears it, so advice from the previous radio
			// selection does not stay on screen.
			if (adviceId != 0) {
				adviceMessageView.setVisibility(View.VISIBLE);
				adviceMessageView.setText(adviceId);
			} else {
				adviceMessageView.setVisibility(View.INVISIBLE);
				adviceMessageView.setText("");
			}
			// The link title is hidden and the link is cleared in both radio branches.
			adviceLinkTitleView.setVisibility(View.INVISIBLE);
			adviceLinkView.setText("");
		} else if (checkedId == R.id.AnalysisRadio02) {
			int adviceId;
			if (result.enabled) {
				filterResultView.setText("已拦截");
				int blockedById = 0;
				if (result.enabled) {
					switch (result.matchType) {
					case 1:
						blockedById = 0;
						break;
					case 2:
						blockedById = R.string.analysys_blockby_number;
						break;
					case 3:
						blockedById = R.string.analysys_blockby_startwith;
						break;
					case 4:
						blockedById = R.string.analysys_blockby_notincontacts;
						break;
					default:
						break;
					}
				}
				if (blockedById != 0) {
					blockedLayout.setVisibility(View.VISIBLE);
					blockedByView.setText(blockedById);
				} else {
					blockedLayout.setVisibility(View.INVISIBLE);
					blockedByView.setText("");
				}
				// A blocked call gets advice that depends on whether voicemail is enabled; a call
				// that was not blocked always gets the not-blocked voicemail advice.
				if (!Settings.isVoicemailEnabled(call)) {
					adviceId = R.string.analysys_advice_voicemail_option;
				} else {
					adviceId = R.string.analysys_advice_voicemail_normal;
				}
			} else {
				filterResultView.setText("未拦截");
				blockedLayout.setVisibility(View.INVISIBLE);
				adviceId = R.string.analysys_advice_voicemail_notblock;
			}
			if (adviceId != 0) {
				adviceMessageView.setVisibility(View.VISIBLE);
				adviceMessageView.setText(adviceId);
			} else {
				adviceMessageView.setVisibility(View.INVISIBLE);
				adviceMessageView.setText("");
			}
			adviceLinkTitleView.setVisibility(View.INVISIBLE);
			adviceLinkView.setText("");
		}
		db.close();
	}

}
