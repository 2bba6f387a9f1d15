package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;

/**
 * Callback that plays the click sound and invokes the screen where new tasks can be entered.
 */
final class NewTaskClickListener implements View.OnClickListener
{
  /**
   * The fragment must still be attached when clicked; its appContext is set in onCreateView.
   */
  private TaskListFragment fragment;

  NewTaskClickListener(TaskListFragment fragment)
  {
    this.fragment = fragment;
  }

  //=============================================================================
  @Override
  public final void onClick(View v)
  {
    // This sound gets an empty cycle argument where the task handlers pass cycleState.
    AgendaUtils.playSound(((ToThePointActivity)fragment.getActivity()).soundEnabled,"buttonsmall",fragment.appContext,"");
    ((ToThePointActivity)fragment.getActivity()).startVoiceInput();
  }
}
