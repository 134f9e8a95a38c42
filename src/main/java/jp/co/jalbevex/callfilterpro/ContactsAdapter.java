/*
 * Binds each StringPair in the list to one row, with first shown in the name view and second in
 * the number view. A new row is inflated only when no row is offered for reuse. Its
 * ContactViewHolder is kept in the tag so later binds skip the lookups.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows contacts as name and number pairs, reusing the call log row layout.
 */
final class ContactsAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;	// インタフェース構築用オブジェクト
	private List items;					// 連絡先リスト
	
	/**
	 * コンストラクタ
	 * @param context Context
	 * @param items 連絡先リスト
	 */
	@SuppressWarnings("unchecked")
	public ContactsAdapter(Context context, List items) {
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
		ContactViewHolder holder;
		if (alternateView == null) {
			// The date view of this layout is never looked up or set here, so it keeps the
			// layout's own content.
			rowView = inflater.inflate(R.layout.calllog_listitem, null);
			holder = new ContactViewHolder();
			holder.name = (TextView) rowView.findViewById(R.id.calllog_name);
			holder.number = (TextView) rowView.findViewById(R.id.calllog_number);
			rowView.setTag(holder);
		} else {
			rowView = alternateView;
			holder = (ContactViewHolder)alternateView.getTag();
		}
		// Every element must be a StringPair, or this cast throws ClassCastException.
		StringPair entry = (StringPair)items.get(position);
		holder.name.setText(entry.first);
		holder.number.setText(entry.second);
		return rowView;
	}
	
}
