/*
 * Keeps three TextView references for one row together with the BlockHistorySmsAdapter that
 * created it; the views stay null until assigned.
 */
package jp.co.jalbevex.callfilterpro;

import android.widget.TextView;

final class ViewHolder {
	private BlockHistorySmsAdapter adapter;

    ViewHolder(BlockHistorySmsAdapter blockHistoryAdapter) {
        adapter = blockHistoryAdapter;
    }

    TextView titleView;
    TextView subtitleView;
    TextView summaryView;
}
