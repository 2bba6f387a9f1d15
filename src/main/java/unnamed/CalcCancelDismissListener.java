/*
 * Cancel listener that restores the owning fragment's button backgrounds whenever its dialog is
 * cancelled, for example by a back press.
 */
package unnamed;

import android.content.DialogInterface;

final class CalcCancelDismissListener implements DialogInterface.OnCancelListener {
  private MainFragment owner;

  CalcCancelDismissListener(MainFragment mainfragment) {
    owner = mainfragment;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    owner.resetButtonBackgrounds();
  }
}
