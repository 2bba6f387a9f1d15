/*
 * Long-press handler for task labels, attached by TaskListFragment to each task row's label.
 */
package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;

/**
 * Long click on a task: plays the click sound and opens the task menu.
 */
final class TaskListLongClickListener implements View.OnLongClickListener
{
  private TaskListFragment fragment;

  TaskListLongClickListener(TaskListFragment fragment)
  {
    this.fragment = fragment;
  }

  //=============================================================================
  @Override
  public final boolean onLongClick(View v)
  {
    AgendaUtils.playSound(((ToThePointActivity)fragment.getActivity()).soundEnabled,"buttonmedium",fragment.appContext,((ToThePointActivity)fragment.getActivity()).soundSetting);
    ((ToThePointActivity)fragment.getActivity()).showItemMenu(v,"task");
    // Returning true marks the long press as consumed, so Android does not also deliver a normal
    // click, and TaskListClickListener, for the same press.
    return true;
  }
}
