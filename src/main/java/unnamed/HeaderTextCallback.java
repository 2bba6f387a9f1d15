package unnamed;

/**
 * Stores a non-empty due date and then asks for the task's name.
 */
final class HeaderTextCallback implements ActionSink {
    private MainFragment owner;
	
	HeaderTextCallback(MainFragment client)
	{
	   owner = client;
	}

	@Override
	public final void onInput(String text) {
		if (text.length() > 0) {
			owner.taskDueDate = text;
			MainFragment.openNameDialog(owner, true, true);
		}
	}
}
