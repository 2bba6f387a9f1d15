package unnamed;

/**
 * Saves the task for any non-empty reply.
 */
final class RefreshCallback implements InputCallback {
    private MainFragment owner;
	
	private RefreshCallback(MainFragment client)
	{
	   owner = client;
	}

	RefreshCallback(MainFragment client, byte marker)
	{
	   this(client);
	}
	
	@Override
	public final void onInput(String text) {
		if (text.length() > 0) {
			owner.saveTask(true, true);
		}
	}
}
