/*
 * Search button handler for the contact list: disables the button, shows the spinner and starts a
 * ContactsLoader thread. SearchRunnable is what re-enables the button and hides the spinner.
 */
package jp.co.jalbevex.callfilterpro;

import android.os.Handler;
import android.view.View;

// アドレス帳再読込ボタンのリスナ
final class ContactSearchClickListener implements View.OnClickListener {
	final ContactsList list;

	ContactSearchClickListener(ContactsList parent) {
		list = parent;
	}

	@Override
	public final void onClick(View v) {
		// ボタンを一時的に使用不可にする
		v.setClickable(false);

		// 「しばらくお待ちください」表示を開始する
		list.setProgressBarIndeterminateVisibility(true);

		// アドレス帳の読み込みをサブ処理として実行する。
		list.handler = new Handler();
		// The handler is stored on the list before the thread starts.
		Thread thread = new Thread(new ContactsLoader(this));
		thread.start();
	}
}
