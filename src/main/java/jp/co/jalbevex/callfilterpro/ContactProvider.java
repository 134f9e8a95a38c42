/*
 * Creates the contact access implementation on first use and keeps it in a static field. Below
 * Eclair it loads ContactSDK3 by reflection, otherwise ContactSDK5, and callers then use the
 * abstract methods for loading, searching and name lookup.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

public abstract class ContactProvider {

	private static ContactProvider instance;
	
	public static ContactProvider getInstance() {
		if (instance == null) {
			// Build.VERSION.SDK is a string, so it is parsed before comparing with the Eclair
			// code.
			String cname = (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ECLAIR) ? "jp.co.jalbevex.callfilterpro.ContactSDK3" :
				"jp.co.jalbevex.callfilterpro.ContactSDK5";
			try {
				Class<?> sdk = Class.forName(cname);
				instance = sdk.asSubclass(ContactProvider.class).newInstance();
			} catch(Exception e) {
				// Any reflection failure becomes an unchecked IllegalStateException.
				throw new IllegalStateException(e);
			}
		}
		return instance;
	}
	
	public abstract ArrayList loadAll(Context context);
	
	public abstract ArrayList search(Context context, CharSequence start, String order);
	
	public abstract boolean isRegistered(Context context, String number, String numberKey);
	
	public abstract String getSortOrder(int index);
	
	public abstract String lookupName(Context context, String number, String numberKey);
}
