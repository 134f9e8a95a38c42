/*
 * Launches MainActivity in Robolectric and prints its title and the text of textView1 twice: once
 * after create, and again after the activity is visible and the looper has run. If a dialog has
 * been shown, it also prints the title, message and both button labels of the newest one. It
 * asserts nothing, so its only output is what it prints.
 */
package jp.co.jalbevex.callfilterpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as Android would, by launching MainActivity in Robolectric, and prints what the
 * screen shows. Outside the default test run: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		MainActivity activity = controller.get();
		System.out.println("[" + activity.getTitle() + "] " + ((TextView) activity.findViewById(R.id.textView1)).getText());
		// The full lifecycle up to visible, so that anything shown on start or resume has taken
		// place.
		controller.start().resume().visible();
		// Runs posted work, which is when a dialog shown after resume appears.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("[" + activity.getTitle() + "] " + ((TextView) activity.findViewById(R.id.textView1)).getText());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// getLatestDialog is null when the launch showed no dialog, and then the dialog line is
		// skipped.
		if (dialog != null) {
			ShadowAlertDialog shown = shadowOf(dialog);
			System.out.println("Dialog: " + shown.getTitle() + " / " + shown.getMessage() + " ["
					+ dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] ["
					+ dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
		}
	}
}
