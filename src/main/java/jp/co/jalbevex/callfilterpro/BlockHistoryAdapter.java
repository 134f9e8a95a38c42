/*
 * Feeds a list view with block-history entries, one row per entry, showing the entry's name,
 * number, time relative to now, and an icon chosen by its action. getView reuses recycled rows
 * through a view holder stored as each row's tag, so the child-view lookups run only when a row is
 * first inflated. The two icons are decoded once in the constructor and shared by every row. The
 * items list is held by reference, so changes to it appear only after the adapter is told to
 * redraw or is replaced.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

final class BlockHistoryAdapter extends BaseAdapter
{
	private BlockHistory history;
	private LayoutInflater inflater;
	/**
	 * Raw list that getView reads as BlockLogEntry objects; an element of any other type fails
	 * with ClassCastException when its row is bound.
	 */
	private ArrayList items;
	/**
	 * Decoded once here rather than in getView, so binding a row never decodes a bitmap.
	 */
	private Bitmap missedCallIcon;
	private Bitmap silentIcon;

	public BlockHistoryAdapter( BlockHistory history, Context context, ArrayList items )
	{
		this.history = history;
		this.inflater = LayoutInflater.from( context );
		this.items = items;
		this.missedCallIcon = BitmapFactory.decodeResource( context.getResources(), R.drawable.stat_notify_missed_call );
		this.silentIcon = BitmapFactory.decodeResource( context.getResources(), R.drawable.stat_sys_ringer_silent );
	}
	@Override
	public final int getCount()
	{
		return this.items.size();
	}
	@Override
	public final Object getItem( int position )
	{
		return this.items.get( position );
	}
	@Override
	public final long getItemId( int position )
	{
		// The id is just the position, so ids are not stable once items is reordered or reloaded.
		return position;
	}
	@Override
	public final View getView( int position, View convertView, ViewGroup parent )
	{
		BlockHistoryViewHolder holder;
		if ( convertView == null )
		{
			// New row: the four child views are looked up once and kept in the holder set as the
			// tag, so recycled rows skip findViewById.
			convertView = this.inflater.inflate( R.layout.blockhistory_listcall, null );
			holder = new BlockHistoryViewHolder( this );
			holder.name = (TextView)convertView.findViewById( R.id.blockhistory_call_name );
			holder.number = (TextView)convertView.findViewById( R.id.blockhistory_call_number );
			holder.date = (TextView)convertView.findViewById( R.id.blockhistory_call_date );
			holder.icon = (ImageView)convertView.findViewById( R.id.type_icon );
			convertView.setTag( holder );
		}
		else
			holder = (BlockHistoryViewHolder)convertView.getTag();

		holder.name.setText( ((BlockLogEntry)this.items.get( position )).getName() );
		holder.number.setText( ((BlockLogEntry)this.items.get( position )).getNumber() );
		// The time is computed against the clock at bind time, to minute resolution, so the text
		// only changes when the row is rebound.
		holder.date.setText( DateUtils.getRelativeTimeSpanString( ((BlockLogEntry)this.items.get( position )).getDate().getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE ) );
		// Action 0 (hung up) shows the missed-call icon; every other action shows the silent icon.
		holder.icon.setImageBitmap( ((BlockLogEntry)this.items.get( position )).getAction() == 0 ? this.missedCallIcon : this.silentIcon );

		return convertView;
	}
}
