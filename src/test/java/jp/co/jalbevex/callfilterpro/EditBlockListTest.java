/*
 * Tests EditBlockList and ToneControl, the two screens that edit one stored rule. Each test saves
 * a rule into a fresh database, so it gets id 1, and passes that id through RULE_1. It then reads
 * the rule back with stored(1) after the screen acts. EditBlockList saves its checkboxes and
 * radios when paused, while ToneControl saves each time, time and day change as soon as it is
 * made.
 */
package jp.co.jalbevex.callfilterpro;

import static jp.co.jalbevex.callfilterpro.BlockListTest.idle;
import static jp.co.jalbevex.callfilterpro.BlockListTest.save;
import static jp.co.jalbevex.callfilterpro.BlockListTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTimePickerDialog;

@RunWith(RobolectricTestRunner.class)
public class EditBlockListTest {

	/**
	 * Targets id 1, the id the single saved rule receives.
	 */
	private static final Intent RULE_1 = new Intent().putExtra("id", 1);

	private static ToneControl tone() {
		save(new CallRule("Bob", "0901", 0));
		return Robolectric.buildActivity(ToneControl.class, RULE_1).setup().get();
	}

	// Presses a time button and sets the time in the picker it opens; returns the hour it opened at.
	private static int pick(ToneControl tone, int button, int hour, int minute) {
		tone.findViewById(button).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// Returns the hour the picker first showed, which is the rule's stored time before the
		// change.
		int opened = ((ShadowTimePickerDialog) shadowOf(picker)).getHourOfDay();
		picker.updateTime(hour, minute);
		// Positive plus idle makes the dialog deliver the time to the screen's listener.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return opened;
	}

	@Test
	public void editSavesChoicesOnPauseAndSilentOpensSchedule() {
		save(new CallRule("Bob", "0901", 0));
		ActivityController<EditBlockList> controller = Robolectric.buildActivity(EditBlockList.class, RULE_1).setup();
		EditBlockList edit = controller.get();
		assertEquals("0901 / Bob", edit.getTitle().toString());
		// Choosing silent immediately opens ToneControl for the same rule id.
		edit.silentRadio.performClick();
		Intent schedule = shadowOf(edit).getNextStartedActivity();
		assertEquals(ToneControl.class.getName(), schedule.getComponent().getClassName());
		assertEquals(1, schedule.getIntExtra("id", 0));
		((CheckBox) edit.findViewById(R.id.CheckBlockCall)).setChecked(false);
		// Unchecking the block-call box disables both radios.
		assertFalse(edit.callRadio.isEnabled() || edit.silentRadio.isEnabled());
		((CheckBox) edit.findViewById(R.id.CheckSMSLog)).setChecked(false);
		// Nothing is saved until pause, so the values are read back only afterwards.
		controller.pause();
		CallRule rule = stored(1);
		assertEquals(1, rule.getAction());
		assertEquals(2, rule.getAnswerMode());
		assertEquals(1, rule.getBlockMode());
	}

	@Test
	public void scheduleSwitchAndTimesAreSaved() {
		ToneControl tone = tone();
		assertEquals(View.INVISIBLE, tone.toneLayout.getVisibility());
		((CheckBox) tone.findViewById(R.id.ToneTimeCheck)).setChecked(true);
		assertEquals(View.VISIBLE, tone.toneLayout.getVisibility());
		// A fresh rule opens the start picker at hour 0 and the end picker at hour 6.
		assertEquals(0, pick(tone, R.id.ToneStartButton, 21, 5));
		assertEquals(6, pick(tone, R.id.ToneEndButton, 7, 30));
		assertEquals("21:05-07:30", tone.startText.getText() + "-" + tone.endText.getText());
		CallRule rule = stored(1);
		assertEquals(1, rule.getTimeMode());
		// Times are stored as hour*100+minute: 21:05 gives 2105 and 07:30 gives 730.
		assertEquals(2105, rule.getStartTime());
		assertEquals(730, rule.getEndTime());
	}

	@Test
	public void eachDayBoxSetsOrClearsOnlyItsOwnBit() {
		ToneControl tone = tone();
		int[] boxes = { R.id.ToneSunday, R.id.ToneMonday, R.id.ToneTuesday, R.id.ToneWednesday, R.id.ToneThursday,
				R.id.ToneFriday, R.id.ToneSaturday };
		// 62 sets bits 1 to 5, Monday to Friday, since boxes[i] maps to bit i with Sunday at bit
		// 0.
		int days = 62;
		for (int i = 0; i < 7; i++) {
			((CheckBox) tone.findViewById(boxes[i])).toggle();
			// Flipping box i flips only bit i. Sunday first makes 62 into 63. The stored value is
			// read after every toggle, so each toggle must save on its own.
			days ^= 1 << i;
			assertEquals(days, stored(1).getDays());
		}
	}
}
