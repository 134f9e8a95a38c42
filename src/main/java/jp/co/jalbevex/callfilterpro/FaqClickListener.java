/*
 * Opens the URL from the faq_link string resource with a VIEW intent started from the Settings
 * activity and reports the click as handled; nothing is caught, so a missing handler throws.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

final class FaqClickListener implements Preference.OnPreferenceClickListener {
   
	private Settings settings;

    FaqClickListener(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getString(R.string.faq_link)));
        settings.startActivity(intent);
        return true;
    }
}
