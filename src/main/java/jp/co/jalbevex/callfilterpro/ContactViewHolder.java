/*
 * Caches the name and number TextViews of one contact row.
 */
package jp.co.jalbevex.callfilterpro;

import android.widget.TextView;

final class ContactViewHolder {
	TextView name;
	TextView number;
}
