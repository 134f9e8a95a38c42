/*
 * Button handler that starts quick call slot 3 on the owning QuickCall screen.
 */
package jp.co.jalbevex.callfilterpro;

import android.view.View;

final class QuickCallThreeListener implements View.OnClickListener
{
	private QuickCall call;

	QuickCallThreeListener( QuickCall call )
	{
		this.call = call;
	}
	@Override
	public final void onClick( View view )
	{
		this.call.startCall( 3 );
	}
}
