package jp.co.jalbevex.callfilterpro;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the name, number and icon views of a history row.
 */
final class BlockHistoryViewHolder2 {
	TextView name;
	TextView number;
	ImageView icon;
	ImageView status;
}
