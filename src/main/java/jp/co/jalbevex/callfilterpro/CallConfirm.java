/*
 * Confirmation screen shown with a phone number before calling it. onStart reads the phoneNumber
 * extra, derives a lookup key with CallFilterDatabase.toPhoneNumberKey, looks up a contact name
 * and shows the number and the name. The two buttons get listeners that hold this activity. When
 * the activity pauses while confirmed is still false, onPause stores "false" under the confirming
 * preference.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class CallConfirm extends Activity {

	String            phoneNumber = "";
	/**
	 * Reset in onCreate; onPause clears the confirming preference only while this is false.
	 */
	boolean           confirmed = false;
	
	private final ContactProvider             contactLookup = ContactProvider.getInstance();

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.confirmation);
		confirmed = false;
		
		Button b1 = (Button)findViewById(R.id.call);
		Button b2 = (Button)findViewById(R.id.callcancel);
		
		b1.setOnClickListener(new CallConfirmCallListener(this));
		b2.setOnClickListener(new CallConfirmCancelListener(this));
	}

    @Override
    protected void onStart() {

    	
    	Intent i = getIntent();
    	
    	if (i != null) {
    	   Bundle b = i.getExtras();

    	   phoneNumber = b.getString("phoneNumber");

    	   // A null number is turned into "" for the key, while the name lookup and the number
    	   // view still get the raw value.
    	   String normalizedNumber = CallFilterDatabase.toPhoneNumberKey(phoneNumber != null ? phoneNumber : "");
    	      
    	   String contactName = contactLookup.lookupName(this, phoneNumber, normalizedNumber);
    	      
     	   TextView t = (TextView)findViewById(R.id.confirm_name);
     	   TextView tn = (TextView)findViewById(R.id.confirm_number);
     	      
     	   // 号码长度超过6位时显示名称
    	   if (normalizedNumber.length() > 6) {
	     	   t.setText(contactName);
    	   }
 	  	   tn.setText(phoneNumber);
    	}
    	super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(confirmed == false) {
    		CallFilterDatabase db = new CallFilterDatabase(getApplicationContext());
    		db.getPref("enableconfirm", "true");
    		
    		db.setPref("confirming", "false");
    		db.close();
        }
    }

}
