/*
 * Starts a VIEW intent for a fixed market-scheme search URI from the Settings activity; any
 * exception, such as no app handling it, is ignored. Returning false leaves the click to the
 * preference's default handling as well.
 */
package jp.co.jalbevex.callfilterpro;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

final class MarketLinkClickListener implements Preference.OnPreferenceClickListener
{
	private Settings settings;

	MarketLinkClickListener(final Settings settings)
	{
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference)
	{
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://search?q=pub:appmaker.example"));
		try
		{
			settings.startActivity(intent);
		}
		catch (final Exception e)
		{}
		return false;
	}
}
