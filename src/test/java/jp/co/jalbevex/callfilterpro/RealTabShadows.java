package jp.co.jalbevex.callfilterpro;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Pass-through shadows, named in robolectric.properties: they replace Robolectric's TabActivity,
 * TabHost and TabSpec shadows, which leave the tab content view null, so the real framework code runs.
 */
public final class RealTabShadows {

	/**
	 * No method is shadowed, so every call runs the framework's own code.
	 */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	/**
	 * Extends nothing, since TabSpec is not a view.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
