package jp.co.jalbevex.callfilterpro;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Buy button of the unlicensed dialog: opens this app's market page and closes the screen.
 */
final class BuyButtonListener implements DialogInterface.OnClickListener {
	
	private MainActivity activity;	// 参照元メイン画面
	
	/**
	 * コンストラクタ
	 * @param parent 参照元メイン画面
	 */
	BuyButtonListener(MainActivity parent) {
		activity = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// With no app that handles market: links, startActivity throws and finish is not reached.
		Intent marketIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName()));
		activity.startActivity(marketIntent);
		// The screen closes whatever button index is passed.
		activity.finish();
	}
}
