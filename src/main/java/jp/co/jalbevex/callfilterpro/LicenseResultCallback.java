/*
 * Receives a license check result for MainActivity. allow stores the current time under lct, posts
 * a message, starts CallFilter and finishes. dontAllow stores 0 under lct, posts a message and
 * shows managed dialog 0. applicationError posts a message and finishes. Each callback does
 * nothing once the activity is finishing, so a result that arrives after the screen has closed is
 * dropped.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.vending.licensing.LicenseCheckerCallback;

final class LicenseResultCallback implements LicenseCheckerCallback {
	
	private MainActivity activity;	// 参照元メイン画面
	
	/**
	 * コンストラクタ
	 * @param parent 参照元メイン画面
	 */
	LicenseResultCallback(MainActivity parent) {
		this.activity = parent;
	}
	
	@Override
	public final void allow() {
		// 許可された場合の処理
		if (!activity.isFinishing()) {
			SharedPreferences setting = activity.getSharedPreferences("prefSetting", Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = setting.edit();
			long current = System.currentTimeMillis();
			ed.putLong("lct", current);	// 最終認証確認タイムスタンプ
			// commit writes synchronously, so the timestamp is stored before the next screen
			// starts.
			ed.commit();
			MainActivity.postMessage(activity, activity.getString(R.string.allow));	// 認証成功メッセージ
			Intent sint = new Intent(activity.getApplicationContext(), CallFilter.class);	// 着信フィルタ設定画面へ遷移
			activity.startActivity(sint);
			activity.finish();
		}
	}
	
	@Override
	public final void dontAllow() {
		// 認証されていない場合の処理
		if (!activity.isFinishing()) {
			SharedPreferences setting = activity.getSharedPreferences("prefSetting", Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = setting.edit();
			// Zero replaces any earlier success time stored under lct.
			ed.putLong("lct", 0L);
			ed.commit();
			MainActivity.postMessage(activity, activity.getString(R.string.dont_allow));	// 認証されていないことを表示
			activity.showDialog(0);
		}
	}
	
	@Override
	public final void applicationError(LicenseCheckerCallback.ApplicationErrorCode e) {
		// エラーの場合の処理
		if (!activity.isFinishing()) {
			String.format(activity.getString(R.string.application_error), e);
			MainActivity.postMessage(activity, activity.getString(R.string.dont_allow));
			activity.finish();
		}
	}
	
}
