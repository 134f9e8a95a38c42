/*
 * Implements ContactProvider on ContactsContract. Number lookups go through the PhoneLookup filter
 * URI, which does the provider's own number matching, so the numberKey argument is not used.
 * search first queries contacts that have a phone number, then queries the phone rows of each
 * contact, producing one StringPair for each number.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;

import java.util.ArrayList;

public class ContactSDK5 extends ContactProvider {
	
	@Override
	public final boolean isRegistered(Context context, String number, String numberKey){
		Uri contactRef;
		Cursor c;
		// The number itself is looked up; the number key is for ContactSDK3.
		contactRef = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(number));
		
		c = context.getContentResolver().query(
				contactRef, null, null, null, null);
		boolean registered = false;
		if(c!=null){
			// Any returned row counts as registered.
			if(c.moveToFirst()){
				registered = true;
			}
			c.close();
		}
		return registered;	
	}

	@Override
	public final ArrayList loadAll(Context context){
		return search(context, null, null);
	}
	
	@Override
	public final ArrayList search(Context context, CharSequence start, String order){
		ArrayList pairs = new ArrayList();
		String[] args = null;
		String query = null;
		String sortOrder = null;
		// Search the query.
	    if(start!=null){
	    	query =
	    		"UPPER(" + Contacts.DISPLAY_NAME + ")"
	    		+ " GLOB ?";
	    	// The has-phone-number condition is added in both branches, so contacts without a
	    	// number never appear. For example, the prefix "ta" gives "UPPER(display_name) GLOB ?
	    	// AND has_phone_number = 1" with the argument "TA*".
	    	query = query+" AND "+Contacts.HAS_PHONE_NUMBER+" = "+ 1;
	        args = new String[] {
	        		(start.toString().toUpperCase()+"*") };
	    }else{
	    	query = Contacts.HAS_PHONE_NUMBER+" = "+ 1;
	    }
		if(order == null){
	        // With no order given, results sort by display name in ascending order.
	        sortOrder = Contacts.DISPLAY_NAME + " ASC";
		}else{
			sortOrder = order;
		}
		ContentResolver cr = context.getContentResolver();
		// Requests a cursor pointing to a collection of contacts
		Cursor contacts = cr.query(Contacts.CONTENT_URI,
				new String[] {
					Contacts._ID,
					Contacts.DISPLAY_NAME,
					Contacts.LOOKUP_KEY},
					query, args, sortOrder);

		String name="";
		if (contacts != null) {
			// Loops through the collections of contacts
			while (contacts.moveToNext()) {
				// Gets the name
				name = contacts.getString(contacts
						.getColumnIndex(Contacts.DISPLAY_NAME));
				String id = contacts.getString(contacts
						.getColumnIndex(Contacts._ID));
				
				// A second query runs for each contact to read its phone rows by contact id, so
				// the cost grows with the number of contacts.
				Cursor phones = cr.query(
						Phone.CONTENT_URI,
						null, 
						Phone.CONTACT_ID + " = " + id,
						null, null);

				if(phones != null){
					// Loops through the collections of phone numbers
					while (phones.moveToNext()) {
						// Gets the phone number
						String phone = phones.getString(phones
								.getColumnIndex(Phone.DATA));
						pairs.add(new StringPair(name, phone));
					}
					phones.close();
				}
			}
			contacts.close();
		}
		return pairs;
	}
	
	@Override
	public final String lookupName(Context context, String number,String numberKey) {
		Uri contactRef;
		Cursor c;
		contactRef = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(number));
		
		c = context.getContentResolver().query(
				contactRef, null, null, null, null);
		String name = null;
		if(c!=null){
			if(c.moveToFirst()){
				// Takes the display name of the first match; name stays null when there is no
				// match.
				name = c.getString(c.getColumnIndex(PhoneLookup.DISPLAY_NAME));
			}
			c.close();
		}
		return name;
	}
	
	@Override
	public final String getSortOrder(int index){
		String str;
		// Index 1 sorts in descending order; any other index sorts ascending.
		if(index==1){
			str = Contacts.DISPLAY_NAME +" DESC";
		}else{
			str = Contacts.DISPLAY_NAME;
		}
	return str;
	
	}
}
