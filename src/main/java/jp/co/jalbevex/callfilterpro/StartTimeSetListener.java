/*
 * Time picker callback for a rule's start time. It reads the rule by ruleId, stores the time as
 * HHMM (e.g. 14:05 gives 1405) and shows "14:05".
 */
package jp.co.jalbevex.callfilterpro;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	private ToneStartTimeClickListener owner;

	StartTimeSetListener(ToneStartTimeClickListener parent) {
		owner = parent;
	}

	@Override
	public final void onTimeSet(TimePicker view, int hour, int minute) {
		CallFilterDatabase db = new CallFilterDatabase(owner.tone);
		CallRule entry = db.getEntryById(owner.tone.ruleId);
		entry.setStartTime(hour * 100 + minute);
		db.updateEntry(entry);
		// The database is closed before the label changes; the label shows the picked time, not a
		// reread value.
		db.close();

		String formatedTime = String.format("%02d:%02d", hour, minute);
		owner.tone.startText.setText(formatedTime);
	}
}
