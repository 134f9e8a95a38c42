package jp.co.jalbevex.callfilterpro;

// アドレス帳再読込ボタン押下後のリスナ(サブ処理)
final class ContactsLoader implements Runnable {
	final ContactSearchClickListener owner;

	ContactsLoader(ContactSearchClickListener parent) {
		owner = parent;
	}

	/**
	 * Runs on a worker thread and posts the list update to the handler created on the UI thread.
	 */
	@Override
	public final void run() {
		// Nothing is loaded here. All the list work happens in SearchRunnable on the handler's
		// thread.
		owner.list.handler.post(new SearchRunnable(this));
	}
}
