/*
 * Startup screen that controls entry to the main CallFilter activity. If the stored "lct" time
 * plus one week is already past, it runs a licensing check whose result goes to
 * LicenseResultCallback. Otherwise it opens CallFilter at once and finishes. The handler lets
 * postMessage update the status text from other threads through StatusTextUpdater. onCreateDialog
 * builds the unlicensed dialog.
 */
package jp.co.jalbevex.callfilterpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

public class MainActivity extends Activity {
	private static String TAG = MainActivity.class.getSimpleName();
	private static final byte[] salt = new byte[] {
		1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
		12, 13, 14, 15, 16, 17, 18, 19, 20};
	private com.android.vending.licensing.LicenseChecker licenseChecker = null;
	private com.android.vending.licensing.LicenseCheckerCallback licenseCallback;
	Handler handler;
	TextView statusText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.startup );
	    handler = new Handler();
	    statusText = (TextView)findViewById(R.id.textView1);
	    statusText.setText(R.string.checking_license);
	    SharedPreferences prefSettings = getSharedPreferences("prefSetting", MODE_PRIVATE);
	    // 604800000 ms is seven days. If "lct" was never stored it reads as 0, so 0 + 604800000 is
	    // far in the past and the check runs.
	    long lct = prefSettings.getLong("lct", 0)+604800000; //1000 * 60 * 60 * 24 * 7
	    if( lct < System.currentTimeMillis() ){
			String deviceId = android.provider.Settings.Secure.getString(
					getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);

	    	licenseCallback = new LicenseResultCallback(this);
	    	licenseChecker = 
	    		new com.android.vending.licensing.LicenseChecker(
	    				this,
	    				new com.android.vending.licensing.ServerManagedPolicy(
	    						this,
	    						new com.android.vending.licensing.AESObfuscator(
	    								salt,
	    								getPackageName(),
	    								deviceId)),
	    								"YOUR_BASE64_ENCODED_PUBLIC_KEY");
	        // The spinner shows while the check runs; checkAccess returns right away and the
	        // result arrives through the callback.
	        setProgressBarIndeterminateVisibility(true);
	        licenseChecker.checkAccess(licenseCallback);
	    }else{
	        //immediate apply license.
			Intent newActivity=new Intent(getApplicationContext(),CallFilter.class);
			// finish() removes this screen, so Back from CallFilter does not return to it.
			startActivity(newActivity);
			finish();
	    }

	}

    @Override
    protected Dialog onCreateDialog(int id) {
        // Every dialog id gets this same dialog. It cannot be cancelled, so the user has to choose
        // buy or quit.
        return new AlertDialog.Builder(this)
            .setTitle(R.string.unlicensed_dialog_title)
            .setMessage(R.string.unlicensed_dialog_body)
            .setCancelable(false)
            .setPositiveButton(R.string.buy_button,
                    new BuyButtonListener(this))
            .setNegativeButton(R.string.quit_button,
                    new QuitButtonListener(this))
            .create();
    }

    static void postMessage(MainActivity activity, String message) {
        // The handler is created on the UI thread in onCreate, so StatusTextUpdater runs there
        // even when called from another thread.
        activity.handler.post(new StatusTextUpdater(activity, message));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The checker exists only when a check was started, hence the null test.
        if (licenseChecker != null)
        	licenseChecker.onDestroy();
    }
}
