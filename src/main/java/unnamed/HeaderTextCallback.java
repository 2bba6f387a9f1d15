package unnamed;

/**
 * Stores a non-empty due date and saves the task with it.
 */
final class HeaderTextCallback implements InputCallback {
    private MainFragment owner;
	
	private HeaderTextCallback(MainFragment client)
	{
	   owner = client;
	}

	HeaderTextCallback(MainFragment client, byte marker)
	{
	   this(client);
	}
	
	@Override
	public final void onInput(String text) {
		if (text.length() > 0) {
			owner.taskDueDate = text;
			owner.saveTaskWithDueDate(true, true);
		}
	}
}
