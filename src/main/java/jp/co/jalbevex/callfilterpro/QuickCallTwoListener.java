/*
 * Button handler that starts quick call slot 2 on the owning QuickCall screen.
 */
package jp.co.jalbevex.callfilterpro;

import android.view.View;

final class QuickCallTwoListener implements View.OnClickListener
{
	private QuickCall call;

	QuickCallTwoListener( QuickCall call )
	{
		this.call = call;
	}
	@Override
	public final void onClick( View v )
	{
		this.call.startCall( 2 );
	}
}
