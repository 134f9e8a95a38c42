/*
 * Checkbox handler that sets or clears bit 8 in the day flags of the screen's current rule through
 * ToneControl.setToneFlag.
 */
package jp.co.jalbevex.callfilterpro;

import android.widget.CompoundButton;

/**
 * Toggles Wednesday (value 8) in the current rule's days.
 */
final class ToneFlag8Listener implements CompoundButton.OnCheckedChangeListener
{
	private ToneControl tone;

	ToneFlag8Listener( ToneControl tone )
	{
		this.tone = tone;
	}
	@Override
	public final void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
	{
		ToneControl.setToneFlag( this.tone, this.tone.ruleId, isChecked, 8 );
	}
}
