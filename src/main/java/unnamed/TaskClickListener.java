/*
 * Click handler for agenda task rows: it plays the medium button sound under the activity's sound
 * settings, then asks the activity to open the clicked task view, passing false.
 */
package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class TaskClickListener implements View.OnClickListener {
  private AgendaFragment owner;

  TaskClickListener(AgendaFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    AgendaUtils.playSound(((ToThePointActivity) owner.getActivity()).soundEnabled, "buttonmedium", owner.context, ((ToThePointActivity) owner.getActivity()).soundSetting);
    ((ToThePointActivity) owner.getActivity()).openTask(view, false);
  }
}
