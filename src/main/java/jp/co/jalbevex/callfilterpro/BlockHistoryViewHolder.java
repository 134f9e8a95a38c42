package jp.co.jalbevex.callfilterpro;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the name, number, date and icon views of a history row.
 */
final class BlockHistoryViewHolder {
	private BlockHistoryAdapter adapter;

	BlockHistoryViewHolder(BlockHistoryAdapter blockHistoryAdapter) {
		adapter = blockHistoryAdapter;
	}

	/**
	 * These fields are package-private, so the adapter fills and reads them directly.
	 */
	TextView name;
	TextView number;
	TextView date;
	ImageView icon;
	ImageView status;
}
