/*
 * List adapter that shows call log entries as a name, a number and a relative time. It inflates
 * calllog_listitem rows and caches their three TextViews in a CallLogViewHolder stored as the row
 * tag. Each element is cast to CallLogEntry, so every element must be one.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

final class CallLogAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;	// インタフェース構築用オブジェクト
	private List items;					// 通話履歴品目リスト
	
	/**
	 * コンストラクタ
	 * @param context Context
	 * @param items 通話履歴品目リスト
	 */
	@SuppressWarnings("unchecked")
	public CallLogAdapter(Context context, List items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return position;
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View alternateView, ViewGroup parent) {
		View rowView;
		CallLogViewHolder holder;
		// A recycled row already carries its holder in the tag, so only new rows pay for inflation
		// and the view lookups.
		if (alternateView == null) {
			rowView = inflater.inflate(R.layout.calllog_listitem, null);
			holder = new CallLogViewHolder();
			holder.name = (TextView) rowView.findViewById(R.id.calllog_name);
			holder.number = (TextView) rowView.findViewById(R.id.calllog_number);
			holder.date = (TextView) rowView.findViewById(R.id.calllog_date);
			rowView.setTag(holder);
		} else {
			rowView = alternateView;
			holder = (CallLogViewHolder)alternateView.getTag();
		}
		CallLogEntry entry = (CallLogEntry)items.get(position);
		holder.name.setText(entry.name);
		holder.number.setText(entry.number);
		// entry.date is taken as epoch milliseconds and compared with now at minute resolution, so
		// an entry 90 minutes old reads as 1 hour ago.
		holder.date.setText(DateUtils.getRelativeTimeSpanString(entry.date,
			System.currentTimeMillis(),
			DateUtils.MINUTE_IN_MILLIS,
			DateUtils.FORMAT_ABBREV_RELATIVE));
		return rowView;
	}
	
}
