/*
 * Long-click handler for agenda task rows: it plays the medium button sound, asks the activity to
 * show the "task" item menu for the pressed view, and returns true so the event is consumed and no
 * click follows.
 */
package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class TaskLongClickListener implements View.OnLongClickListener {
  private AgendaFragment owner;

  TaskLongClickListener(AgendaFragment agendafragment) {
    owner = agendafragment;
  }

  @Override
  public final boolean onLongClick(View view) {
    AgendaUtils.playSound(((ToThePointActivity) owner.getActivity()).soundEnabled, "buttonmedium", owner.context, ((ToThePointActivity) owner.getActivity()).soundSetting);
    ((ToThePointActivity) owner.getActivity()).showItemMenu(view, "task");
    return true;
  }
}
