/*
 * Shows three quick-call buttons labelled with stored names and dials the number stored for a slot
 * when its button is pressed. Names and numbers live under quickName1 to 3 and quickNumber1 to 3,
 * which Settings.saveEntry writes.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

/**
 * Quick call screen: three buttons, each calling the number stored in its Settings slot.
 */
public class QuickCall extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quickcall);
		Button one = (Button) findViewById(R.id.QuickCallOne);
		Button two = (Button) findViewById(R.id.QuickCallTwo);
		Button three = (Button) findViewById(R.id.QuickCallThree);
		CallFilterDatabase db = new CallFilterDatabase(this);
		// Each label falls back to a built-in string until a name is saved for that slot.
		one.setText(db.getPref("quickName1", getString(R.string.quick_call_1)));
		two.setText(db.getPref("quickName2", getString(R.string.quick_call_2)));
		three.setText(db.getPref("quickName3", getString(R.string.quick_call_3)));
		db.close();
		one.setOnClickListener(new QuickCallOneListener(this));
		two.setOnClickListener(new QuickCallTwoListener(this));
		three.setOnClickListener(new QuickCallThreeListener(this));
	}

	/**
	 * slot is 1 to 3; for slot 2 the key read is quickNumber2.
	 */
	final void startCall(int slot) {
		CallFilterDatabase db = new CallFilterDatabase(this);
		String number = db.getPref("quickNumber" + slot, "");
		db.close();
		// An unset slot reads as "" and shows a notice instead of calling.
		if (number.length() == 0) {
			Toast.makeText(this, R.string.quick_call_empty, Toast.LENGTH_LONG).show();
		} else {
			// ACTION_CALL places the call directly, not through the dialer screen.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
		}
	}
}
