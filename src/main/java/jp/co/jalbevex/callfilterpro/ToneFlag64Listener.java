package jp.co.jalbevex.callfilterpro;

import android.widget.CompoundButton;

/**
 * Handles one day bit of a rule's days; this listener always passes 64 for Saturday.
 */
final class ToneFlag64Listener implements CompoundButton.OnCheckedChangeListener {
    
	/**
	 * Read at each toggle, together with its current ruleId, when calling setToneFlag.
	 */
	private ToneControl toneControl;

    ToneFlag64Listener(final ToneControl toneControl) {
        this.toneControl = toneControl;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean flag) {
        // Sets or clears Saturday, value 64, of the rule's days to match the toggle state.
        ToneControl.setToneFlag(toneControl, toneControl.ruleId, flag, 64);
    }
}
