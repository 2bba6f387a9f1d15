/*
 * Cancel listener that passes the cancellation of its dialog to the owning fragment's activity by
 * calling onDialogCancel, without saying which dialog was cancelled.
 */
package unnamed;

import android.content.DialogInterface;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class ToThePointCancelListener implements DialogInterface.OnCancelListener {
  private MainFragment owner;

  ToThePointCancelListener(MainFragment mainfragment) {
    owner = mainfragment;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    ((ToThePointActivity) owner.getActivity()).onDialogCancel();
  }
}
