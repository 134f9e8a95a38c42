/*
 * Tests the CallFilter main activity in Robolectric. On first launch the activity shows a license
 * dialog. Agreeing stores "1.1.4" under the pref key "许可" and starts CallFilterService, while
 * declining stores nothing and shows a second dialog. The first test binds the activity to a real
 * service instance so that checkbox changes can be seen both in the prefs and in the service's
 * fields. It also covers adding the last caller from prevIncomingCall and every navigation target.
 * pref() opens a fresh database on each read to see what the activity committed.
 */
package jp.co.jalbevex.callfilterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallFilterTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private static void idle() {
		// Runs work posted to the main looper, such as showing dialogs and click handlers.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks a button on the newest dialog and idles so its handlers run. The returned dialog lets
	 * the caller tell it apart from any dialog shown next.
	 */
	private static AlertDialog click(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		idle();
		return dialog;
	}

	private String pref(String key) {
		CallFilterDatabase db = new CallFilterDatabase(app);
		String value = db.getPref(key, "");
		db.close();
		return value;
	}

	private String opens(CallFilter activity) {
		// getNextStartedActivity consumes the intent, so repeated calls check launches in the
		// order they happened.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void mainScreenAgreesBindsServiceStoresFlagsAndAddsLastCaller() {
		// A non-idle call state, as in the service tests, so that creating the service does not go
		// through the idle handling.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		CallFilterService service = Robolectric.buildService(CallFilterService.class).create().get();
		// Binding returns this service's own binder, so the checkboxes' effect can be asserted on
		// its enableUnknown and enableBlockList fields.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, CallFilterService.class), service.onBind(new Intent()));
		CallFilter activity = Robolectric.buildActivity(CallFilter.class).setup().get();
		idle();
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("1.1.4", pref("许可"));
		// Agreeing also starts the service.
		assertEquals(CallFilterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		activity.findViewById(R.id.unknownCheck).performClick();
		activity.findViewById(R.id.blocklistCheck).performClick();
		assertEquals("true", pref("enableUnknown"));
		assertEquals("true", pref("enableBlockList"));
		assertTrue(service.enableUnknown);
		assertTrue(service.enableBlockList);

		Button blockList = activity.findViewById(R.id.blockButton);
		// The button label ends with the number of saved rules in parentheses.
		assertEquals(activity.getString(R.string.block_list_msg) + "(0)", blockList.getText().toString());
		activity.findViewById(R.id.addnumButton).performClick();
		// With no prevIncomingCall stored, the add button only shows a toast.
		assertEquals(activity.getString(R.string.lastcall_unknown_msg), ShadowToast.getTextOfLatestToast());
		CallFilterDatabase db = new CallFilterDatabase(app);
		// Stores the value the service records on a ring, so that the add button has a number to
		// offer.
		db.setPref("prevIncomingCall", "0312345678");
		db.close();
		activity.findViewById(R.id.addnumButton).performClick();
		idle();
		// Confirms the add in the dialog that the button opened.
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.block_list_msg) + "(1)", blockList.getText().toString());
		assertEquals("0312345678" + activity.getString(R.string.add_number), ShadowToast.getTextOfLatestToast());

		blockList.performClick();
		assertEquals(BlockList.class.getName(), opens(activity));
		activity.findViewById(R.id.quickdial).performClick();
		assertEquals(QuickCall.class.getName(), opens(activity));
		shadowOf(activity).clickMenuItem(R.id.setting);
		assertEquals(Settings.class.getName(), opens(activity));
		shadowOf(activity).clickMenuItem(R.id.filterlist);
		assertEquals(BlockList.class.getName(), opens(activity));
		shadowOf(activity).clickMenuItem(R.id.blockhistory);
		assertEquals(BlockHistory.class.getName(), opens(activity));
	}

	@Test
	public void declinedAgreementIsNotStoredAndExplainsTheClose() {
		CallFilter activity = Robolectric.buildActivity(CallFilter.class).setup().get();
		idle();
		AlertDialog agreement = click(DialogInterface.BUTTON_NEGATIVE);
		AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The alert must be a new dialog, not the agreement that was just dismissed.
		assertTrue(alert != agreement && alert.isShowing());
		assertEquals(activity.getString(R.string.license_disagree),
				((TextView) alert.findViewById(R.id.dialog_view)).getText().toString());
		// An empty default back means that declining stored no agreement.
		assertEquals("", pref("许可"));
	}
}
