package jp.co.jalbevex.callfilterpro;

import android.widget.Button;
import android.widget.EditText;

/**
 * Finishes a search. It reloads logs filtered by the search text, then re-enables the button and
 * hides the busy spinner.
 */
final class SearchRunnable2 implements Runnable
{
	private PostUpdateRunnable search;

	SearchRunnable2( PostUpdateRunnable search )
	{
		this.search = search;
	}

	@Override
	public final void run()
	{
		EditText searchEdit = (EditText)this.search.owner.list.findViewById( R.id.searchEdit );
		// With no search field, the logs are left as they were but the controls are still
		// restored.
		if( searchEdit != null )
		{
			String searchString = searchEdit.getText().toString();
			this.search.owner.list.loadList( searchString, null );
		}
		Button button = (Button)this.search.owner.list.findViewById( R.id.searchButton );
		// Re-enables the button, so a new search can only start after this one ends.
		button.setClickable( true );
		this.search.owner.list.setProgressBarIndeterminateVisibility( false );
	}
}
