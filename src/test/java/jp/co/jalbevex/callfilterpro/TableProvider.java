package jp.co.jalbevex.callfilterpro;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

// Test-only provider: answers a query on content://authority/TABLE/... from an in-memory table TABLE.
public class TableProvider extends ContentProvider {
	/**
	 * These CREATE statements are for with(). Their table names must match the first path segment
	 * of the URIs queried.
	 */
	static final String CONTACTS = "CREATE TABLE contacts(_id INTEGER, display_name TEXT, lookup TEXT, has_phone_number INTEGER)";
	static final String PHONES = "CREATE TABLE data(contact_id INTEGER, data1 TEXT)";
	static final String CALLS = "CREATE TABLE calls(name TEXT, number TEXT, date INTEGER, type INTEGER)";
	/**
	 * A null path gives a database held only in memory, which is lost along with the provider.
	 */
	final SQLiteDatabase db = SQLiteDatabase.create(null);

	static TableProvider with(String authority, String... sql) {
		TableProvider p = org.robolectric.Robolectric.setupContentProvider(TableProvider.class, authority);
		for (String s : sql) {
			p.db.execSQL(s);
		}
		return p;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
		// A URI with no path segment makes get(0) throw. Grouping and having are always null here.
		return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, sort);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
