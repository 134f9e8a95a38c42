package jp.co.jalbevex.callfilterpro;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * ICallFilterService フラグ切り替え用のスタブクラス
 */
public abstract class ICallFilterServiceStub extends Binder implements
		ICallFilterService {

	/**
	 * Registers this binder under the interface descriptor, so local callers get this object
	 * without going through a parcel.
	 */
	public ICallFilterServiceStub() {
		this.attachInterface(this, "jp.co.jalbevex.callfilterpro.ICallFilterService");
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	/**
	 * Transaction codes must match the proxy: 1 is unknown callers and 2 is block list. Each
	 * boolean travels as an int, and any non-zero value means true.
	 */
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		ICallFilterService target = this;

		switch (code) {
		case INTERFACE_TRANSACTION:
			reply
					.writeString("jp.co.jalbevex.callfilterpro.ICallFilterService");
			return true;

		case 1: {
			data.enforceInterface("jp.co.jalbevex.callfilterpro.ICallFilterService");
			boolean _arg0;
			_arg0 = (0 != data.readInt());
			target.setUnknownEnabled(_arg0);
			reply.writeNoException();
			return true;
		}

		case 2: {
			data.enforceInterface("jp.co.jalbevex.callfilterpro.ICallFilterService");
			boolean _arg0;
			_arg0 = (0 != data.readInt());
			target.setBlockListEnabled(_arg0);
			reply.writeNoException();
			return true;
		}
		}

		// Unknown codes fall back to the default Binder handling.
		return super.onTransact(code, data, reply, flags);
	}
}
