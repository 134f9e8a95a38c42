package jp.co.jalbevex.callfilterpro;

import android.widget.CompoundButton;

final class ToneToggleListener implements CompoundButton.OnCheckedChangeListener {
    
	private ToneControl toneControl;

    ToneToggleListener(final ToneControl toneControl) {
        this.toneControl = toneControl;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean flag) {
        // Sets or clears bit 64 of toneControl.flags to match the toggle state.
        ToneControl.setFlag(toneControl, toneControl.flags, flag, 64);
    }
}
