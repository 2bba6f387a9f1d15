package unnamed;

/**
 * Refreshes the screen for any non-empty reply; the task is already saved.
 */
final class RefreshCallback implements ActionSink {
    private MainFragment owner;
	
	RefreshCallback(MainFragment client)
	{
	   owner = client;
	}

	@Override
	public final void onInput(String text) {
		if (text.length() > 0) {
			owner.refreshScreen(true, true);
		}
	}
}
