package jp.co.jalbevex.callfilterpro;

import android.widget.Button;
import android.widget.EditText;

/**
 * Finishes a search. It reloads the block list filtered by the search text, then re-enables the
 * button and hides the busy spinner.
 */
final class BlockListSearchRunnable implements Runnable
{
	private PostUpdateRunnable search;

	BlockListSearchRunnable( PostUpdateRunnable search )
	{
		this.search = search;
	}

	@Override
	public final void run()
	{
		EditText searchEdit = (EditText)this.search.owner.list.findViewById( R.id.searchEdit );
		// With no search field, the list is left as it was but the controls are still
		// restored.
		if( searchEdit != null )
		{
			String searchString = searchEdit.getText().toString();
			// An empty field passes "" rather than null, unlike the call log search. The order
			// argument is null.
			this.search.owner.list.loadList( searchString, null );
		}
		Button button = (Button)this.search.owner.list.findViewById( R.id.searchButton );
		// Re-enables the button, so a new search can only start after this one ends.
		button.setClickable( true );
		this.search.owner.list.setProgressBarIndeterminateVisibility( false );
	}
}
