/*
 * Cancel listener that, when its dialog is cancelled, sends the "[CLOSEPD]" command string to the
 * owning fragment's activity through runCommand.
 */
package unnamed;

import android.content.DialogInterface;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class CloseProgressCancelListener implements DialogInterface.OnCancelListener {
  private MainFragment owner;

  CloseProgressCancelListener(MainFragment mainfragment) {
    owner = mainfragment;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    ((ToThePointActivity) owner.getActivity()).runCommand("[CLOSEPD]");
  }
}
