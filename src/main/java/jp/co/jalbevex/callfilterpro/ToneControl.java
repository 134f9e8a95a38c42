package jp.co.jalbevex.callfilterpro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Schedule of a silent rule: the time window and the days of the week, each saved when changed.
 */
public class ToneControl extends Activity {
	int ruleId;
	LinearLayout toneLayout;
	TextView startText;
	TextView endText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tonecontrol);
		// The intent has to carry the id of a stored rule. A missing extra gives 0.
		ruleId = getIntent().getIntExtra("id", 0);

		CallFilterDatabase db = new CallFilterDatabase(this);
		CallRule rule = db.getEntryById(ruleId);
		db.close();

		toneLayout = (LinearLayout) findViewById(R.id.ToneLayout);
		startText = (TextView) findViewById(R.id.ToneStartText);
		endText = (TextView) findViewById(R.id.ToneEndText);
		// Times are stored as hhmm integers: 930 shows as 09:30, and 1705 shows as 17:05.
		startText.setText(String.format("%02d:%02d", rule.getStartTime() / 100, rule.getStartTime() % 100));
		endText.setText(String.format("%02d:%02d", rule.getEndTime() / 100, rule.getEndTime() % 100));

		// The stored state is shown before the listeners are attached, so it is not saved again.
		CheckBox timeCheck = (CheckBox) findViewById(R.id.ToneTimeCheck);
		timeCheck.setChecked(rule.getTimeMode() == 1);
		// INVISIBLE keeps the layout's space, unlike GONE, so toggling does not shift the screen.
		toneLayout.setVisibility(timeCheck.isChecked() ? View.VISIBLE : View.INVISIBLE);
		timeCheck.setOnCheckedChangeListener(new ToneAutoCheckedListener(this));
		findViewById(R.id.ToneStartButton).setOnClickListener(new ToneStartTimeClickListener(this));
		findViewById(R.id.ToneEndButton).setOnClickListener(new ToneEndTimeClickListener(this));

		// Sunday to Saturday, bit 0 to bit 6 of the rule's days.
		int[] dayIds = { R.id.ToneSunday, R.id.ToneMonday, R.id.ToneTuesday, R.id.ToneWednesday,
				R.id.ToneThursday, R.id.ToneFriday, R.id.ToneSaturday };
		CompoundButton.OnCheckedChangeListener[] dayListeners = { new ToneFlag1Listener(this),
				new ToneFlag2Listener(this), new ToneFlag4Listener(this), new ToneFlag8Listener(this),
				new ToneFlag16Listener(this), new ToneFlag32Listener(this), new ToneFlag64Listener(this) };
		// dayIds and dayListeners must stay in the same order. Index i pairs with the listener for
		// value 1 << i; Wednesday, for example, is i = 3 with value 8.
		for (int i = 0; i < dayIds.length; i++) {
			CheckBox day = (CheckBox) findViewById(dayIds[i]);
			day.setChecked((rule.getDays() & (1 << i)) != 0);
			day.setOnCheckedChangeListener(dayListeners[i]);
		}
	}

	/** Sets or clears one day bit of the rule's days and saves the rule. */
	static void setToneFlag(ToneControl tone, int ruleId, boolean on, int bit) {
		CallFilterDatabase db = new CallFilterDatabase(tone);
		CallRule rule = db.getEntryById(ruleId);
		// Example: days 5 (Sunday and Tuesday) with bit 2 turned on becomes 7; turning it off
		// gives 5 again.
		rule.setDays(on ? (rule.getDays() | bit) : (rule.getDays() & ~bit));
		db.updateEntry(rule);
		db.close();
	}
}
