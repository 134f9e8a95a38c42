/*
 * Cancel button on the confirm screen: closes it without dialing and without touching confirmed.
 */
package jp.co.jalbevex.callfilterpro;

import android.view.View;

final class CallConfirmCancelListener implements View.OnClickListener 
{
	private CallConfirm confirm;

	CallConfirmCancelListener( CallConfirm confirm )
	{
		this.confirm = confirm;
	}
	@Override
	public final void onClick( View view )
	{
		this.confirm.finish();
	}
}
