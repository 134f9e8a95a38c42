/*
 * Checkbox handler that sets or clears bit 32 in the day flags of the screen's current rule
 * through ToneControl.setToneFlag.
 */
package jp.co.jalbevex.callfilterpro;

import android.widget.CompoundButton;

/**
 * Toggles Friday (value 32) in the current rule's days.
 */
final class ToneFlag32Listener implements CompoundButton.OnCheckedChangeListener
{
	private ToneControl tone;

	ToneFlag32Listener( ToneControl tone )
	{
		this.tone = tone;
	}
	@Override
	public final void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
	{
		ToneControl.setToneFlag( this.tone, this.tone.ruleId, isChecked, 32 );
	}
}
