/*
 * Opens a 24-hour time picker preset to the rule's end time; EndTimeSetListener gets the chosen
 * time.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.TimePickerDialog;
import android.view.View;

final class ToneEndTimeClickListener implements View.OnClickListener
{
	final ToneControl tone;

	ToneEndTimeClickListener( ToneControl tone )
	{
		this.tone = tone;
	}
	@Override
	public final void onClick( View view )
	{
		CallFilterDatabase db = new CallFilterDatabase( this.tone );
		CallRule rule = db.getEntryById( this.tone.ruleId );
		// The end time is stored as hour*100+minute, so 2130 gives hour 21 and minute 30.
		int hour = rule.getEndTime() / 100;
		int minute = rule.getEndTime() - hour * 100;
		db.close();
		new TimePickerDialog( this.tone, new EndTimeSetListener( this ), hour, minute, true ).show();
	}
}
