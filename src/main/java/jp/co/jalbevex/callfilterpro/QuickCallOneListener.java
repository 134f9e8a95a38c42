/*
 * Button handler that starts quick call slot 1 on the owning QuickCall screen.
 */
package jp.co.jalbevex.callfilterpro;

import android.view.View;

final class QuickCallOneListener implements View.OnClickListener
{
	private QuickCall call;

	QuickCallOneListener( QuickCall call )
	{
		this.call = call;
	}
	@Override
	public final void onClick( View view )
	{
		this.call.startCall( 1 );
	}
}
