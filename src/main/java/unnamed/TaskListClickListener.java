/*
 * Short-tap handler for task labels and the unlock message. It plays the "buttonmedium" sound,
 * passing the activity's soundEnabled flag and soundSetting, then hands the tapped view to the
 * activity's openTask with true.
 */
package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class TaskListClickListener implements View.OnClickListener
{
  private TaskListFragment fragment;

  TaskListClickListener(TaskListFragment fragment)
  {
    this.fragment = fragment;
  }

  //=============================================================================
  /**
   * Plays the click sound and opens the menu for the clicked view.
   */
  @Override
  public final void onClick(View v)
  {
    AgendaUtils.playSound(((ToThePointActivity)fragment.getActivity()).soundEnabled,"buttonmedium",fragment.appContext,((ToThePointActivity)fragment.getActivity()).soundSetting);
    ((ToThePointActivity)fragment.getActivity()).openTask(v,true);
  }
}
