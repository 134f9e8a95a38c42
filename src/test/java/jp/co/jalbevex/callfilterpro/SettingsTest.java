/*
 * Tests of the Settings preference screen. They cover the option checkboxes and the endcall_action
 * dialog with shouldAnswer. They also cover the licence and FAQ links and exporting the block list
 * to callfilter/blocklist.dat on external storage, then importing it back. open() stores the
 * activity in a field that click() and numbers() use, so every test calls open() first. numbers()
 * lists each stored rule as phone_number/searchtype/block_call/block_call_log, separated by
 * spaces.
 */
package jp.co.jalbevex.callfilterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * open() sets this field, and the helpers dereference it without a null check.
	 */
	private Settings settings;

	private Settings open() {
		settings = Robolectric.buildActivity(Settings.class).setup().get();
		return settings;
	}

	private void click(String key) {
		settings.findPreference(key).performClick(settings.getPreferenceScreen());
		// The idle makes any dialog or started activity caused by the click visible to the checks
		// that follow.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String dialogMessage() {
		// Only the latest dialog is read, so each check must follow the click that produced it.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private String numbers() {
		CallFilterDatabase db = new CallFilterDatabase(settings);
		Cursor c = db.queryAllEntries();
		// For two rows the loop builds "0311112222/0/3/3 0120/1/1/2 ", and trim() drops the
		// trailing space.
		String s = "";
		while (c.moveToNext()) {
			s += c.getString(c.getColumnIndex("phone_number")) + "/" + c.getInt(c.getColumnIndex("searchtype"))
					+ "/" + c.getInt(c.getColumnIndex("block_call")) + "/" + c.getInt(c.getColumnIndex("block_call_log")) + " ";
		}
		c.close();
		db.close();
		return s.trim();
	}

	@Test
	public void settingsStoresOptionsAndOpensItsLinks() {
		open();
		// The screen has 14 top-level preferences, so adding or removing one breaks this count.
		assertEquals(14, settings.getPreferenceScreen().getPreferenceCount());
		for (String key : new String[] {"call_confirm", "disable_confirm", "disconnect_option"}) {
			click(key);
			assertTrue(key, PreferenceManager.getDefaultSharedPreferences(settings).getBoolean(key, false));
		}
		// shouldAnswer stays false until endcall_action is checked. Clicking that checkbox both
		// checks it and shows its explanation dialog.
		assertFalse(Settings.shouldAnswer(settings));
		click("endcall_action");
		assertTrue(((CheckBoxPreference) settings.findPreference("endcall_action")).isChecked());
		assertEquals(settings.getString(R.string.endcall_action_explain), dialogMessage());
		assertTrue(Settings.shouldAnswer(settings));
		click("license");
		assertEquals(settings.getString(R.string.license_dialog_message), dialogMessage());
		click("faq");
		Intent faq = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, faq.getAction());
		assertEquals(settings.getString(R.string.faq_link), faq.getDataString());
		click("more_apps");
		assertEquals("market://search?q=pub:appmaker.example", shadowOf(settings).getNextStartedActivity().getDataString());
	}

	@Test
	public void exportThenImportRestoresMissingNumbers() throws Exception {
		// External storage is set to mounted, which the export and import steps here need.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		open();
		CallFilterDatabase db = new CallFilterDatabase(settings);
		db.saveEntry(new CallRule("A", "0311112222", 0));
		db.saveEntry(new CallRule(0, "B", "0120", 1, 0, 0, 0, 600, 62, 1, 2));
		click("export");
		assertEquals(settings.getString(R.string.complete_export_msg), dialogMessage());
		File file = new File(Environment.getExternalStorageDirectory(), "callfilter/blocklist.dat");
		assertTrue(new String(Files.readAllBytes(file.toPath())).contains("0120"));
		// Only A is saved back, and A appears once after import. So import restores the missing
		// 0120 rule, with its 1/1/2 fields, and does not duplicate an existing number.
		db.deleteAllEntries();
		db.saveEntry(new CallRule("A", "0311112222", 0));
		db.close();
		click("import");
		assertEquals(settings.getString(R.string.complete_import_msg), dialogMessage());
		assertEquals("0311112222/0/3/3 0120/1/1/2", numbers());
		// Once the file is deleted, the same import reports error_import_msg.
		assertTrue(file.delete());
		click("import");
		assertEquals(settings.getString(R.string.error_import_msg), dialogMessage());
	}

	@Test
	public void importDefaultsMissingBlockModesToBoth() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		open();
		File dir = new File(Environment.getExternalStorageDirectory(), "callfilter");
		dir.mkdirs();
		try (FileWriter w = new FileWriter(new File(dir, "blocklist.dat"))) {
			// This entry has no block_call or block_call_log, and its searchtype is the string
			// "1". Import stores it as 0399/1/3/3.
			w.write("[{\"phone_number\":\"0399\",\"searchtype\":\"1\"}]");
		}
		click("import");
		assertEquals("0399/1/3/3", numbers());
	}
}
