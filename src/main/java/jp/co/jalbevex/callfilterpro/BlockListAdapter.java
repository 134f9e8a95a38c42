/*
 * Feeds a ListView from a list of block rules, turning each item into a row that shows its person
 * name and phone number. A row is inflated only when there is none to recycle; its two text views
 * are cached in a holder stored as the view tag, so a recycled row skips the lookups.
 */
package jp.co.jalbevex.callfilterpro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Binds block list rules to rows of name and number.
 */
final class BlockListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;	// インタフェース構築用オブジェクト
	/**
	 * Every element must be an ItemData, since getView casts each one; the list is kept by
	 * reference, not copied.
	 */
	private ArrayList items;			// 着信拒否リスト品目
	
	/**
	 * コンストラクタ
	 * @param list 参照元着信拒否リスト画面
	 * @param items 着信拒否リスト品目
	 */
	BlockListAdapter(BlockList list, ArrayList items) {
		inflater = LayoutInflater.from(list);
		this.items = items;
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
		// The position doubles as the id, so an id names a place in the list, not a rule.
		return position;
	}
	
	@Override
	public final View getView(int position, View alternateView, ViewGroup parent) {
		View rowView;
		ContactViewHolder holder;
		// A null view means nothing to recycle: inflate a row and cache its text views; otherwise
		// reuse the holder the recycled row already carries.
		if (alternateView == null) {
			rowView = inflater.inflate(R.layout.blocklist_listitem, null);
			holder = new ContactViewHolder();
			holder.name = (TextView) rowView.findViewById(R.id.blocklist_name);
			holder.number = (TextView) rowView.findViewById(R.id.blocklist_number);
			rowView.setTag(holder);
		} else {
			rowView = alternateView;
			holder = (ContactViewHolder) alternateView.getTag();
		}
		ItemData entry = (ItemData) items.get(position);
		holder.name.setText(entry.personName);
		holder.number.setText(entry.phoneNumber);
		return rowView;
	}
}
