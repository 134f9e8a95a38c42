package jp.co.jalbevex.callfilterpro;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection to CallFilterService: keeps the service interface on the main screen once bound.
 */
final class FilterServiceConnection implements ServiceConnection {
	
	private CallFilter filter;	// 参照元着信フィルタ設定画面
	
	/**
	 * コンストラクタ
	 * @param parent 参照元着信フィルタ設定画面
	 */
	FilterServiceConnection(CallFilter parent) {
		filter = parent;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		// callService is set before the screen is marked bound, so code that sees it bound finds
		// callService ready.
		filter.callService = new ICallFilterServiceProxy(service);
		CallFilter.markServiceBound(filter);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// A call to the lost service fails with a RemoteException, which the listeners catch.
	}
}
