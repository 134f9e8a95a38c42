/*
 * Worker thread body that only posts a CalllogUpdater to the list's handler, so the update itself
 * runs on the handler's thread.
 */
package jp.co.jalbevex.callfilterpro;

// 着信履歴読込ボタン押下後のリスナ(サブ処理)
final class CalllogRefreshRunnable implements Runnable {
	final CalllogRefreshListener owner;

	CalllogRefreshRunnable(CalllogRefreshListener parent) {
		owner = parent;
	}

	@Override
	public final void run() {
		owner.list.handler.post(new CalllogUpdater(this));
	}
}
