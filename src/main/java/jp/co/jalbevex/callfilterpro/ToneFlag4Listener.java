/*
 * Checkbox handler that sets or clears bit 4 in the day flags of the screen's current rule through
 * ToneControl.setToneFlag.
 */
package jp.co.jalbevex.callfilterpro;

import android.widget.CompoundButton;

/**
 * Toggles Tuesday (value 4) in the current rule's days.
 */
final class ToneFlag4Listener implements CompoundButton.OnCheckedChangeListener
{
	private ToneControl tone;

	ToneFlag4Listener( ToneControl tone )
	{
		this.tone = tone;
	}
	@Override
	public final void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
	{
		ToneControl.setToneFlag( this.tone, this.tone.ruleId, isChecked, 4 );
	}
}
