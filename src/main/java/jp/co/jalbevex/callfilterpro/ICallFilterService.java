package jp.co.jalbevex.callfilterpro;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * オプションを切り替えるためのインターフェース
 */
public interface ICallFilterService extends IInterface {
	/**
	 * 通話録音
	 * 
	 * @param value
	 *            true の場合は録音する。false の場合は録音しない
	 * @throws RemoteException
	 */
	void setRecordEnabled(boolean value) throws RemoteException;

	/**
	 * 自動応答
	 * 
	 * @param value
	 *            true の場合は自動応答する。false の場合は自動応答しない
	 * @throws RemoteException
	 */
	void setAnswerEnabled(boolean value) throws RemoteException;
}
