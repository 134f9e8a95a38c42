/*
 * Call button on the confirm screen: dials the stored number, sets confirmed, then closes the
 * screen.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class CallConfirmCallListener implements View.OnClickListener 
{
	private CallConfirm confirm;

	CallConfirmCallListener( CallConfirm confirm )
	{
		this.confirm = confirm;
	}
	@Override
	public final void onClick( View view )
	{
		Uri callUri = Uri.parse( "tel:" + this.confirm.phoneNumber );
		Intent callIntent = new Intent( Intent.ACTION_CALL, callUri );
		callIntent.putExtra( "checked", true );
		this.confirm.startActivity( callIntent );
		// Set before finish, so code that runs while the screen closes already sees the call as
		// confirmed.
		this.confirm.confirmed = true;
		this.confirm.finish();
	}
}
