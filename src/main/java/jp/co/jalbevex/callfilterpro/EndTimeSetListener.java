/*
 * Time picker callback for a rule's end time. It stores the time in the database as HHMM, e.g.
 * 6:30 gives 630, then shows it as "06:30".
 */
package jp.co.jalbevex.callfilterpro;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	private ToneEndTimeClickListener owner;

	EndTimeSetListener(ToneEndTimeClickListener parent) {
		owner = parent;
	}

	@Override
	public final void onTimeSet(TimePicker view, int hour, int minute) {
		CallFilterDatabase db = new CallFilterDatabase(owner.tone);
		// The rule is read by ruleId, changed and written back, and the database is closed before
		// the label is updated.
		CallRule entry = db.getEntryById(owner.tone.ruleId);
		entry.setEndTime(hour * 100 + minute);
		db.updateEntry(entry);
		db.close();

		String formatedTime = String.format("%02d:%02d", hour, minute);
		owner.tone.endText.setText(formatedTime);
	}
}
