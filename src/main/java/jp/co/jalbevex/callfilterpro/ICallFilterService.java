package jp.co.jalbevex.callfilterpro;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * オプションを切り替えるためのインターフェース
 */
public interface ICallFilterService extends IInterface {
	/**
	 * 拒否リストによる着信拒否
	 * 
	 * @param value
	 *            true の場合は拒否リストで拒否する。false の場合は拒否しない
	 * @throws RemoteException
	 */
	void setBlockListEnabled(boolean value) throws RemoteException;

	/**
	 * 非通知着信の拒否
	 * 
	 * @param value
	 *            true の場合は非通知着信を拒否する。false の場合は拒否しない
	 * @throws RemoteException
	 */
	void setUnknownEnabled(boolean value) throws RemoteException;
}
