/*
 * End-to-end tests of quick-call slots. Settings stores a name and number for each slot through a
 * dialog, and QuickCall shows the names as button labels. A click on a filled slot dials its
 * number with ACTION_CALL. Robolectric resets app state between tests, so in the second test every
 * slot starts empty. An empty slot keeps its default label, starts nothing and shows a toast
 * instead.
 */
package jp.co.jalbevex.callfilterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuickCallTest {

	/**
	 * Slot n uses BUTTONS[n - 1], so this order must follow the keys quick_call1 to quick_call3.
	 */
	private static final int[] BUTTONS = {R.id.QuickCallOne, R.id.QuickCallTwo, R.id.QuickCallThree};

	@Test
	public void slotsSavedInSettingsAreDialled() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		for (int slot = 1; slot <= 3; slot++) {
			// The key is built from the slot: slot 2 gives "quick_call2". The idle that follows
			// shows the edit dialog before it is fetched.
			settings.findPreference("quick_call" + slot).performClick(settings.getPreferenceScreen());
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) dialog.findViewById(R.id.name_edit)).setText("Name" + slot);
			((EditText) dialog.findViewById(R.id.number_edit)).setText("031111000" + slot);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		QuickCall quick = Robolectric.buildActivity(QuickCall.class).setup().get();
		for (int slot = 1; slot <= 3; slot++) {
			Button button = quick.findViewById(BUTTONS[slot - 1]);
			assertEquals("Name" + slot, button.getText().toString());
			button.performClick();
			// Each click records one started intent. Popping it here means the next iteration only
			// sees its own call.
			Intent call = shadowOf(quick).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals("tel:031111000" + slot, call.getDataString());
		}
	}

	@Test
	public void emptySlotAsksForANumber() {
		QuickCall quick = Robolectric.buildActivity(QuickCall.class).setup().get();
		Button two = quick.findViewById(R.id.QuickCallTwo);
		assertEquals(quick.getString(R.string.quick_call_2), two.getText().toString());
		two.performClick();
		// A null result shows that no call intent was started for the empty slot.
		assertNull(shadowOf(quick).getNextStartedActivity());
		assertEquals(quick.getString(R.string.quick_call_empty), ShadowToast.getTextOfLatestToast());
	}
}
