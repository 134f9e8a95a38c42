/*
 * Client side of ICallFilterService over a binder. Each setter obtains two parcels, writes the
 * interface token and the flag as 1 or 0, and sends transaction 1 for unknown callers or 2 for the
 * block list. It then reads back any remote exception. The codes and token must match
 * ICallFilterServiceStub.
 */
package jp.co.jalbevex.callfilterpro;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * ICallFilterService フラグ切り替え用のプロキシクラス
 */
final class ICallFilterServiceProxy implements ICallFilterService {
	private IBinder remote;

	ICallFilterServiceProxy(IBinder remote) {
		this.remote = remote;
	}
	
	@Override
	public final IBinder asBinder() {
		return this.remote;
	}

	@Override
	public final void setUnknownEnabled(boolean value) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			// The stub's enforceInterface rejects a call whose token differs from this name.
			_data.writeInterfaceToken("jp.co.jalbevex.callfilterpro.ICallFilterService");
			_data.writeInt(((value) ? (1) : (0)));
			remote.transact(1, _data, _reply, 0);
			// Rethrows an exception recorded by the remote side; flags 0 makes the call wait for
			// the reply.
			_reply.readException();
		} finally {
			// Both parcels go back to the pool even when transact or readException throws.
			_reply.recycle();
			_data.recycle();
		}
	}

	/**
	 * Same protocol as setUnknownEnabled, but uses code 2.
	 */
	@Override
	public final void setBlockListEnabled(boolean value) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("jp.co.jalbevex.callfilterpro.ICallFilterService");
			_data.writeInt(((value) ? (1) : (0)));
			remote.transact(2, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

}
