package jp.co.jalbevex.callfilterpro;

final class ServiceSettingsListener extends ICallFilterServiceStub
{

	private CallFilterService service;

	ServiceSettingsListener(final CallFilterService service)
	{
		this.service = service;
	}

	/**
	 * Writes straight into the service's fields. setAnswerEnabled sets enableUnknown, and
	 * setRecordEnabled sets enableBlockList.
	 */
	@Override
	public final void setAnswerEnabled(final boolean blocked)
	{
		service.enableUnknown = blocked;
	}

	@Override
	public final void setRecordEnabled(final boolean record)
	{
		service.enableBlockList = record;
	}
}
