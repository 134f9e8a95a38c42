/*
 * Message handler for CallFilterService: message code 5 ends the call through TelephonyController,
 * and if that throws, the service's exceptionName is set to blockCall. Any other code is ignored.
 */
package jp.co.jalbevex.callfilterpro;

import android.os.Handler;
import android.os.Message;

final class ServiceHandler extends Handler {
	
	private CallFilterService service;	// 親サービス
	
	/**
	 * コンストラクタ
	 * @param parent 参照元サービス
	 */
	ServiceHandler(CallFilterService parent) {
		this.service = parent;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what) {
			case 5:
				// 通話切断
				try {
					TelephonyController.endCall();
				} catch (Exception e) {
					service.exceptionName = "blockCall";
					break;
				}
				break;
		}
	}
		
}
