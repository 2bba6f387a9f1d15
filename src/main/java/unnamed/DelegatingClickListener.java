package unnamed;

import android.view.View;

/**
 * Hands every click to the fragment's onScheduledTaskClicked (add later).
 */
final class DelegatingClickListener implements View.OnClickListener {
    private MainFragment owner;
	
	private DelegatingClickListener(MainFragment client)
	{
	   owner = client;
	}

	DelegatingClickListener(MainFragment client, byte marker)
	{
	   this(client);
	}
	
	@Override
	public final void onClick(View view) {
		MainFragment.onScheduledTaskClicked(owner, view);

	}
}
