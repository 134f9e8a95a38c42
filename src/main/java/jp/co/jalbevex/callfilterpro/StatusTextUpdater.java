/*
 * Runnable that hides the activity's title bar spinner and writes the given text into its status
 * field.
 */
package jp.co.jalbevex.callfilterpro;

final class StatusTextUpdater implements Runnable {
	private MainActivity activity;

	private final String statusText;

	StatusTextUpdater(MainActivity aParent, String aText) {
		activity = aParent;
		statusText = aText;
	}

	@Override
	public final void run() {
		activity.setProgressBarIndeterminateVisibility(false);
		activity.statusText.setText(statusText);
	}
}
