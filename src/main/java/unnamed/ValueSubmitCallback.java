/*
 * Receives a typed name for MainFragment and stores it in taskTitle whenever it is non-empty.
 * Depending on the activity's mode, either refreshScreen(true, true) or
 * MainFragment.createMemo(owner) then runs. An empty reply only resets the button backgrounds.
 */
package unnamed;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class ValueSubmitCallback implements ActionSink {
    private MainFragment owner;
	
	ValueSubmitCallback(MainFragment client)
	{
	   owner = client;
	}

	@Override
	public final void onInput(String text) {
		if (text.length() > 0) {
            // In these modes the task saves straight away; every other mode (the memo pad) makes
            // a memo under that name.
            if (((ToThePointActivity)owner.getActivity()).mode == AgendaUtils.modeTasks
				|| ((ToThePointActivity)owner.getActivity()).mode == AgendaUtils.modeHawaii
                || ((ToThePointActivity)owner.getActivity()).mode == 6641 
                || ((ToThePointActivity)owner.getActivity()).mode == 6642
                || ((ToThePointActivity)owner.getActivity()).mode == AgendaUtils.modeNasa
                || ((ToThePointActivity)owner.getActivity()).mode == AgendaUtils.modeStarfleet
                || ((ToThePointActivity)owner.getActivity()).mode == AgendaUtils.modeKlingon) {
				// Both branches assign taskTitle before handing control on, so the title is in
				// place when the fragment call starts.
				owner.taskTitle = text;
				owner.refreshScreen(true,true);
			} else {
				owner.taskTitle = text;
				MainFragment.createMemo(owner);
			}
		} else {
			owner.resetButtonBackgrounds();
		}
	}
}
