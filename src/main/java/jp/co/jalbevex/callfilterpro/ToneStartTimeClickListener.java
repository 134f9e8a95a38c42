/*
 * Opens a 24-hour time picker preset to the rule's start time; StartTimeSetListener gets the
 * chosen time.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.TimePickerDialog;
import android.view.View;

final class ToneStartTimeClickListener implements View.OnClickListener
{
	final ToneControl tone;

	ToneStartTimeClickListener( ToneControl tone )
	{
		this.tone = tone;
	}

	@Override
	public final void onClick( View view )
	{
		CallFilterDatabase db = new CallFilterDatabase( this.tone );
		CallRule rule = db.getEntryById( this.tone.ruleId );
		// The start time is stored as hour*100+minute, so 730 gives hour 7 and minute 30.
		int hour = rule.getStartTime() / 100;
		int minute = rule.getStartTime() - hour * 100;
		// The database is closed before the dialog opens, since only the two numbers are needed to
		// preset it.
		db.close();
		new TimePickerDialog( this.tone, new StartTimeSetListener( this ), hour, minute, true ).show();
	}
}
