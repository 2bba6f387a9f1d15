/*
 * Cancel listener that refreshes the owning fragment's screen, passing true for both flags,
 * whenever its dialog gets cancelled.
 */
package unnamed;

import android.content.DialogInterface;

final class CalcClearCancelListener implements DialogInterface.OnCancelListener {
  private MainFragment owner;

  CalcClearCancelListener(MainFragment mainfragment) {
    owner = mainfragment;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    owner.refreshScreen(true, true);
  }
}
