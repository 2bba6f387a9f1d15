/*
 * Turns action names from the task dialogs into a pending action on the host activity, then
 * refreshes the fragment.
 */
package unnamed;

import com.dralenix.startrektodoagenda.ToThePointActivity;

public class TaskEventListener {
    final MainFragment fragment;

    TaskEventListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    /**
     * The fragment's activity must be a ToThePointActivity, or setting pendingAction throws
     * ClassCastException.
     */
    public void dispatchAction(String action) {
        // An empty action skips the checks and only refreshes.
        if (action.length() > 0) {
            if (action.equals("TASKDELETE")) {
                ((ToThePointActivity) this.fragment.getActivity()).pendingAction = "delete";
            } else if (action.equals("TASKRESCHEDULE")) {
                ((ToThePointActivity) this.fragment.getActivity()).pendingAction = "reschedule";
                // Reschedule hands off to rescheduleTask and returns without the refresh that the
                // other actions trigger.
                MainFragment.rescheduleTask(this.fragment);
                return;
            } else if (action.equals("SAVENOTE")) {
                ((ToThePointActivity) this.fragment.getActivity()).pendingAction = "savenote";
            } else if (action.equals("AUTOTASKRESCHEDULE")) {
                ((ToThePointActivity) this.fragment.getActivity()).pendingAction = "autoreschedule";
            } else if (action.equals("PROMOTETASK")) {
                ((ToThePointActivity) this.fragment.getActivity()).pendingAction = "promotetask";
            } else {
                // Unknown actions do nothing, not even a refresh.
                return;
            }
        }
        MainFragment.triggerRefresh(this.fragment, true, true);
    }
}
