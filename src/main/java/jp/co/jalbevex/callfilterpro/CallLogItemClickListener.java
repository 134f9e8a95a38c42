/*
 * Tapping a call log row passes its position to addToBlockList; the screen closes only when that
 * call returns true.
 */
package jp.co.jalbevex.callfilterpro;

import android.view.View;
import android.widget.AdapterView;

final class CallLogItemClickListener implements AdapterView.OnItemClickListener 
{
	private CalllogList callLogList;

	CallLogItemClickListener( CalllogList callLogList )
	{
		this.callLogList = callLogList;
	}

	@Override
	public final void onItemClick( AdapterView adapter, View view, int position, long id )
	{
		boolean finish = CalllogList.addToBlockList( this.callLogList, position );
		if( finish )
			this.callLogList.finish();
	}
}
