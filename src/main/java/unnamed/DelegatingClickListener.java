package unnamed;

import android.view.View;

/**
 * Hands every click to the fragment's onScheduledTaskClicked (add later).
 */
final class DelegatingClickListener implements View.OnClickListener {
    private MainFragment owner;
	
	DelegatingClickListener(MainFragment client)
	{
	   owner = client;
	}

	@Override
	public final void onClick(View view) {
		MainFragment.onScheduledTaskClicked(owner, view);

	}
}
