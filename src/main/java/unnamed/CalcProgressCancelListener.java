/*
 * Cancel listener for a progress dialog that calls the owning fragment's resetButtonBackgrounds
 * once that dialog has been cancelled.
 */
package unnamed;

import android.content.DialogInterface;

final class CalcProgressCancelListener implements DialogInterface.OnCancelListener {
  private MainFragment owner;

  CalcProgressCancelListener(MainFragment mainfragment) {
    owner = mainfragment;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    owner.resetButtonBackgrounds();
  }
}
