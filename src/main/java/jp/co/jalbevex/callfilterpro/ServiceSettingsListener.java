/*
 * Implements the two setter calls of ICallFilterServiceStub by assigning each boolean to the
 * matching field of the held CallFilterService; the value lives only in that service object, and
 * nothing is checked or saved here.
 */
package jp.co.jalbevex.callfilterpro;

final class ServiceSettingsListener extends ICallFilterServiceStub
{

	private CallFilterService service;

	ServiceSettingsListener(final CallFilterService service)
	{
		this.service = service;
	}

	/**
	 * Writes straight into the service's fields.
	 */
	@Override
	public final void setUnknownEnabled(final boolean enabled)
	{
		service.enableUnknown = enabled;
	}

	@Override
	public final void setBlockListEnabled(final boolean enabled)
	{
		service.enableBlockList = enabled;
	}
}
