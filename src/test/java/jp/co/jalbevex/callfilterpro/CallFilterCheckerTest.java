/*
 * Tests CallFilterChecker.check, which takes a caller number and the saved rules in a
 * CallFilterDatabase and returns a CallFilterState telling whether and how the call matched. Each
 * test saves rules through rule(), calls check() and reads callerType, matchType, enabled, rule
 * and count from the result. The nested Contacts provider answers the contact-name lookups that
 * the not-in-contacts rule depends on. Every test opens its own database on the application
 * context, and tearDown closes it.
 */
package jp.co.jalbevex.callfilterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallFilterCheckerTest {

	/** Answers the PhoneLookup queries of ContactSDK5 from a number-to-name map. */
	public static class Contacts extends TableProvider {
		/**
		 * Keyed by the last segment of the query URI, which is the looked-up number, so a put()
		 * before check() decides whether that number counts as a contact.
		 */
		final Map<String, String> names = new HashMap<>();

		static Contacts register() {
			// Registering under the contacts authority makes resolver queries for that authority
			// reach this provider instead of the system one.
			return Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] {PhoneLookup.DISPLAY_NAME});
			// A lookup URI ending in "0311112222" finds "Alice". Any number not in the map finds
			// nothing.
			String name = names.get(uri.getLastPathSegment());
			// With no name the cursor stays empty but keeps its DISPLAY_NAME column, which is how
			// the checker is shown a caller who is not a contact.
			if (name != null) {
				c.addRow(new Object[] {name});
			}
			return c;
		}
	}

	private final Context ctx = RuntimeEnvironment.getApplication();
	private final CallFilterDatabase db = new CallFilterDatabase(ctx);

	@After
	public void tearDown() {
		db.close();
	}

	/**
	 * The fourth argument is fixed to true. The last number test shows that false there turns off
	 * even an exact number match.
	 */
	private CallFilterState check(String number, boolean unknown, int flag) {
		return new CallFilterChecker().check(ctx, number, unknown, true, db, flag);
	}

	private static CallRule rule(String number, int type, int blockCall) {
		// Only the number, the rule kind and blockCall vary. blockCall must agree with the flag
		// passed to check(): a rule saved with 1 matches flag 1 and not flag 2.
		return new CallRule(0, "R", number, type, 0, 0, 0, 600, 62, blockCall, 3);
	}

	@Test
	public void hiddenCallerMatchesOnlyWithUnknownOn() {
		// A null number, an empty string and the literal text "null" must all be treated as a
		// hidden caller.
		for (String hidden : new String[] {null, "", "null"}) {
			CallFilterState off = check(hidden, false, 1);
			// callerType is 1 for a hidden caller whether or not the unknown switch is on, but
			// only the switch makes the result enabled.
			assertEquals(1, off.callerType);
			assertFalse(off.enabled);
			CallFilterState on = check(hidden, true, 1);
			assertTrue(on.enabled);
			// A hidden-caller match is matchType 1 and carries no rule.
			assertEquals(1, on.matchType);
			assertNull(on.rule);
		}
	}

	@Test
	public void numberAndStartsWithRulesMatchTheirKindAndFlag() {
		// The number is stored with dashes but matched by the digits-only "0312345678", so the
		// comparison ignores the dashes.
		db.saveEntry(rule("03-1234-5678", 0, 1));
		db.saveEntry(rule("090", 1, 2));
		CallFilterState exact = check("0312345678", false, 1);
		assertEquals(2, exact.matchType);
		assertEquals("03-1234-5678", exact.rule.getNumber());
		// Same number but flag 2, while the rule's blockCall is 1, so there is no match.
		assertFalse(check("0312345678", false, 2).enabled);
		assertFalse(check("0312345679", false, 1).enabled);
		// The starts-with rule "090" matches "09011112222" only under its own flag 2, and yields
		// matchType 3.
		assertEquals(3, check("09011112222", false, 2).matchType);
		assertFalse(check("09011112222", false, 1).enabled);
		assertFalse(check("08011112222", false, 2).enabled);
		assertFalse(new CallFilterChecker().check(ctx, "0312345678", true, false, db, 1).enabled);
	}

	@Test
	public void notInContactsRuleMatchesOnlyStrangers() {
		Contacts.register().names.put("0311112222", "Alice");
		// A kind-2 rule needs no number: it matches any caller that the contact lookup does not
		// find.
		db.saveEntry(rule("", 2, 1));
		CallFilterState stranger = check("0399998888", false, 1);
		assertEquals(4, stranger.matchType);
		// A caller missing from the contacts gives matchType 4. count is 1 with this single rule
		// saved.
		assertEquals(1, stranger.count);
		assertFalse(check("0311112222", false, 1).enabled);
		assertFalse(check("0399998888", false, 2).enabled);
	}
}
