/*
 * Call log refresh button handler: disables the button, shows the spinner and runs
 * CalllogRefreshRunnable on a new thread.
 */
package jp.co.jalbevex.callfilterpro;

import android.os.Handler;
import android.view.View;

// 着信履歴読込ボタン押下時のリスナ
final class CalllogRefreshListener implements View.OnClickListener {
	final CalllogList list;

	CalllogRefreshListener(CalllogList parent) {
		list = parent;
	}

	@Override
	public final void onClick(View v) {
		// ボタンを一時的に使用不可にする
		v.setClickable(false);

		// 「しばらくお待ちください」表示を開始する
		list.setProgressBarIndeterminateVisibility(true);

		// 着信履歴の読み込みをサブ処理として実行する。
		list.handler = new Handler();
		// The handler must be stored before the thread starts, since CalllogRefreshRunnable posts
		// through list.handler.
		Thread thread = new Thread(new CalllogRefreshRunnable(this));
		thread.start();
	}
}
