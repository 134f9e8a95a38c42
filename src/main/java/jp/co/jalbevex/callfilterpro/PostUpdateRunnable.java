/*
 * Posts a new BlockListSearchRunnable to the block list's handler, so its work runs on that
 * handler's thread rather than the caller's.
 */
package jp.co.jalbevex.callfilterpro;

final class PostUpdateRunnable implements Runnable {
	
	final BlockListRefreshListener owner;	// 参照元リスナー
	
	/**
	 * コンストラクタ
	 */
	PostUpdateRunnable(BlockListRefreshListener parent) {
		owner = parent;
	}

	@Override
	public final void run() {
		owner.list.handler.post(new BlockListSearchRunnable(this));	// HandlerへBlockListSearchRunnableを投入し、再描画を実施
	}
}
