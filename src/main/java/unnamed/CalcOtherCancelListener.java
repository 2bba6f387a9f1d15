/*
 * Cancel listener that resets the owning fragment's button backgrounds when the dialog it is
 * attached to gets cancelled.
 */
package unnamed;

import android.content.DialogInterface;

final class CalcOtherCancelListener implements DialogInterface.OnCancelListener {
  private MainFragment owner;

  CalcOtherCancelListener(MainFragment mainfragment) {
    owner = mainfragment;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    owner.resetButtonBackgrounds();
  }
}
