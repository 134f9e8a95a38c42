/*
 * Keeps the analysis screen in step with its radio group. A check on either of the two known
 * buttons is stored in the owner, and then the analysis is redrawn.
 */
package jp.co.jalbevex.callfilterpro;

import android.widget.RadioGroup;

final class AnalysisRadioListener implements RadioGroup.OnCheckedChangeListener {
	private AnalysisCall call;

	AnalysisRadioListener(AnalysisCall parent) {
		call = parent;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.AnalysisRadio01:
			call.radioSelection = R.id.AnalysisRadio01;
			break;
		case R.id.AnalysisRadio02:
			call.radioSelection = R.id.AnalysisRadio02;
			break;
		}
		// Any other id leaves radioSelection unchanged, so the analysis is redrawn with the
		// previous choice.
		AnalysisCall.showAnalysis(call, call.radioSelection);
	}
}
