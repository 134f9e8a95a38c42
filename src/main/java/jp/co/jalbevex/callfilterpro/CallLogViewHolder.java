/*
 * Caches the name, number and date TextViews of one call log row.
 */
package jp.co.jalbevex.callfilterpro;

import android.widget.TextView;

final class CallLogViewHolder {
	TextView name;
	TextView number;
	TextView date;
}
