/*
 * When the automatic switch changes, saves the new state as the rule's time mode and shows or
 * hides the time settings layout.
 */
package jp.co.jalbevex.callfilterpro;

import android.view.View;
import android.widget.CompoundButton;

final class ToneAutoCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	private ToneControl tone;

	ToneAutoCheckedListener( ToneControl tone )
	{
		this.tone = tone;
	}
	@Override
	public final void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
	{
		CallFilterDatabase db = new CallFilterDatabase( this.tone );
		CallRule rule = db.getEntryById( this.tone.ruleId );
		// boolToInt turns the checked state into the integer stored in the rule.
		rule.setTimeMode( CallFilterDatabase.boolToInt( isChecked ) );
		db.updateEntry( rule );
		db.close();
		if( isChecked )
			this.tone.toneLayout.setVisibility( View.VISIBLE );
		else
			this.tone.toneLayout.setVisibility( View.INVISIBLE );
	}
}
