/*
 * Refresh button handler: disables the button, shows the title bar spinner and starts a worker
 * thread running PostUpdateRunnable.
 */
package jp.co.jalbevex.callfilterpro;

import android.os.Handler;
import android.view.View;

// ブラックリスト再読込ボタン押下時のリスナ
final class BlockListRefreshListener implements View.OnClickListener {
	final BlockList list;

	BlockListRefreshListener(BlockList parent) {
		list = parent;
	}

	@Override
	public final void onClick(View v) {
		// ボタンを一時的に使用不可にする
		v.setClickable(false);

		// 「しばらくお待ちください」表示を開始する
		list.setProgressBarIndeterminateVisibility(true);

		// ブラックリストの読み込みをサブ処理として実行する。
		list.handler = new Handler();
		// The handler is created on the clicking thread and stored on the list before the worker
		// starts.
		Thread thread = new Thread(new PostUpdateRunnable(this));
		thread.start();
	}
}
