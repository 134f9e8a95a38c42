/*
 * Creates and migrates the SQLite schema for the block list, preferences and block log. onCreate
 * builds the version-1 tables and then runs onUpgrade from version 1, so a fresh install and an
 * upgraded database go through the same steps. onUpgrade applies one case per version, in order
 * from oldVersion+1 up to newVersion.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class CallFilterDbHelper extends SQLiteOpenHelper
{
	/**
	 * Raising this needs a matching case in onUpgrade; a version with no case runs no statements.
	 */
	final static int DATABASE_VERSION = 3;

	CallFilterDbHelper( Context context )
	{
		super( context, "callfilter2.db", null, DATABASE_VERSION );
	}
	@Override
	public final void onCreate( SQLiteDatabase db )
	{
		db.execSQL( "create table block_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, person_id INTEGER, person_name TEXT, phone_number TEXT, phone_number_key TEXT, delflg INTEGER, searchtype INTEGER);" );
		db.execSQL( "create table pref (_id INTEGER PRIMARY KEY AUTOINCREMENT, pref_key TEXT, pref_value TEXT);" );
		// Running the upgrade steps on a fresh database gives it the same columns and tables as
		// one upgraded from version 1.
		onUpgrade( db, 1, DATABASE_VERSION );
	}
	@Override
	public final void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )
	{
		// Example: upgrading from 1 to 3 runs case 2 and then case 3; from 2 to 3 it runs only
		// case 3.
		for( int i = oldVersion + 1; i <= newVersion; i++ )
		{
			switch( i )
			{
			case 2:
				db.execSQL( "create index phone_number_idx on block_list(phone_number);" );
				db.execSQL( "alter table block_list add column action_type INTEGER;" );
				db.execSQL( "alter table block_list add column day_all INTEGER;" );
				db.execSQL( "alter table block_list add column day_from INTEGER;" );
				db.execSQL( "alter table block_list add column day_to INTEGER;" );
				db.execSQL( "alter table block_list add column week INTEGER;" );
				break;
			case 3:
				db.execSQL( "alter table block_list add column block_call INTEGER;" );
				db.execSQL( "alter table block_list add column block_call_log INTEGER;" );
				db.execSQL( "create table block_log (_id INTEGER PRIMARY KEY AUTOINCREMENT, update_at TIMESTAMP, block_call INTEGER, action_type INTEGER, block_list_id INTEGER, person_id INTEGER, person_name TEXT, phone_number TEXT, msm_message TEXT);" );
			}
		}
	}
}
