/*
 * Implements ContactProvider on the older Contacts.Phones provider. isRegistered and lookupName
 * match the phone table's NUMBER_KEY column against the caller's key as a prefix and ignore the
 * plain number. search and loadAll return a name/number StringPair for each phone row.
 * getSortOrder turns a menu index into an ORDER BY clause on the name.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.Contacts;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

public class ContactSDK3 extends ContactProvider {

	@Override
	public final boolean isRegistered(Context context, String number, String numberKey){
		ContentResolver cr = context.getContentResolver();
		String[] projection = {android.provider.Contacts.Phones.NUMBER_KEY};
		String selection = android.provider.Contacts.Phones.NUMBER_KEY + " LIKE ?";
		// The trailing % makes this a prefix match: a key of "4321" matches a stored key such as
		// "43219".
		String[] selectionArgs = {numberKey + "%"};
		boolean registered = false;
		Cursor c = cr.query(android.provider.Contacts.Phones.CONTENT_URI,
				projection, selection, selectionArgs, null);
		if(c!=null){
			// One matching row is enough; the cursor is closed either way.
			if(c.moveToNext()){
				registered = true;
			}
			c.close();
		}
		return registered;	
	}

	@Override
	public final ArrayList loadAll(Context context){
		// With no prefix and no order, every phone row is returned in the default order chosen in
		// search.
		return search(context, null, null);
	}
	
	@Override
	public final ArrayList search(Context context, CharSequence start, String order){
		ArrayList pairs = new ArrayList();
		String[] args = null;
		String query = null;
		String sortOrder = null;
		if(start!=null){
    		query = 
        		"UPPER(" + android.provider.Contacts.People.NAME + ")"
        		+ " GLOB ?";
            args = new String[] {
            		(start.toString().toUpperCase()  + "*") };
        }
		if(order == null){
			// With no order given, a network country ISO of "jp" sorts by phonetic name; any other
			// value sorts by display name.
			String iso = ((TelephonyManager)context.getSystemService(
					Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
			if(iso.equals("jp")){
				sortOrder = android.provider.Contacts.People.PHONETIC_NAME;
			}else{
				sortOrder = android.provider.Contacts.People.NAME;
			}
		}else{
			sortOrder = order;
		}
		ContentResolver cr = context.getContentResolver();
		// The query runs on the phones table, so a person with two numbers gives two pairs.
		Cursor cursor = cr.query(android.provider.Contacts.Phones.CONTENT_URI, 
				null, query, args, sortOrder);
		if (cursor != null ){
			int colName = cursor.getColumnIndex(android.provider.Contacts.People.NAME);
			int colNumber = cursor.getColumnIndex(android.provider.Contacts.Phones.NUMBER);
			while (cursor.moveToNext()) {
				String name = cursor.getString(colName);
				String number = cursor.getString(colNumber);
				pairs.add(new StringPair(name, number));
			}
			cursor.close();
			return pairs;
		}
		return pairs;
	}
	
	@Override
	public final String lookupName(Context context, String number, String numberKey) {
		ContentResolver cr = context.getContentResolver();
		String[] projection = {android.provider.Contacts.People.NAME,android.provider.Contacts.Phones.NUMBER_KEY};
		String numberTarget = android.provider.Contacts.Phones.NUMBER_KEY + " LIKE ?"; 
		// The lookup uses the number key, not the number itself.
		String[] numberArgs = {numberKey + "%"};
		String name = null;
		Cursor c = cr.query(android.provider.Contacts.Phones.CONTENT_URI,
				projection, numberTarget, numberArgs, null);
		if(c!=null){
			int colName = c.getColumnIndex(android.provider.Contacts.People.NAME);
			// Only the first matching row is used; null is returned when nothing matches.
			if(c.moveToNext()){
				name = c.getString(colName);
			}
			c.close();
		}
		return name;
	}
	
	@Override
	public final String getSortOrder(int index){
		String str;
			// Index 1 sorts by name in descending order; any other index sorts ascending.
			if(index==1){
				str = android.provider.Contacts.People.NAME+" DESC";
			}else{
				str = android.provider.Contacts.People.NAME;
			}
		return str;
		
	}
}
