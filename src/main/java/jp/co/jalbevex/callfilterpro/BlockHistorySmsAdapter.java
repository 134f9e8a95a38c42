/*
 * List adapter for the blocked SMS history in which each row shows the sender's name, or the
 * number when no name is set, then a relative time and the message text. Rows come from the
 * blockhistory_listsms layout. A ViewHolder kept in each row's tag caches the three TextViews, so
 * recycled rows skip findViewById. The list passed to the constructor is stored as given, not
 * copied.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

final class BlockHistorySmsAdapter extends BaseAdapter {
	
	private BlockHistory history;		// 参照元 着信拒否履歴表示画面のオブジェクト
	
	private LayoutInflater inflater;	// インタフェース構築用オブジェクト
	private ArrayList items;			// 履歴アイテム
	
	/**
	 * コンストラクタ
	 * @param parent 参照元 着信拒否履歴表示画面のオブジェクト
	 * @param context このアダプタを使用するコンテキスト
	 * @param org 履歴アイテムリスト
	 */
	public BlockHistorySmsAdapter(BlockHistory parent, Context context, ArrayList org) {
		history = parent;
		inflater = LayoutInflater.from(context);
		this.items = org;
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		// The row position doubles as the id, so ids do not stay attached to entries when the list
		// changes.
		return position;
	}

	@Override
	public final View getView(int position, View alternateView, ViewGroup parent) {
		View rowView;
		ViewHolder holder;
		// A null alternateView means no row is offered for reuse, so a new row is inflated and its
		// holder is stored as the tag; otherwise the holder is read back from the tag.
		if (alternateView == null) {
			rowView = inflater.inflate(R.layout.blockhistory_listsms, null);
			holder = new ViewHolder(this);
			holder.titleView = (TextView) rowView.findViewById(R.id.blockhistory_sms_name);
			holder.summaryView = (TextView) rowView.findViewById(R.id.blockhistory_sms_date);
			holder.subtitleView = (TextView) rowView.findViewById(R.id.blockhistory_sms_sms);
			rowView.setTag(holder);
		} else {
			rowView = alternateView;
			holder = (ViewHolder) rowView.getTag();
		}
		// A null or empty name falls back to the number as the row title.
		if (((BlockLogEntry) items.get(position)).getName() != null && ((BlockLogEntry) items.get(position)).getName().length() != 0) {
			holder.titleView.setText(((BlockLogEntry) items.get(position)).getName());
		} else {
			holder.titleView.setText(((BlockLogEntry) items.get(position)).getNumber());
		}
		// Minute resolution means anything under a minute is counted in minutes, so a message 30
		// seconds old reads as 0 minutes ago.
		holder.summaryView.setText(
			DateUtils.getRelativeTimeSpanString(
				((BlockLogEntry) items.get(position)).getDate().getTime(),
				System.currentTimeMillis(),
				DateUtils.MINUTE_IN_MILLIS,
				DateUtils.FORMAT_ABBREV_RELATIVE
			)
		);
		holder.subtitleView.setText(((BlockLogEntry) items.get(position)).getMessage());
		return rowView;
	}
}
