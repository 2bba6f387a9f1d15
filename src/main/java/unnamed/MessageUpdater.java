/*
 * Runnable that copies the fragment's title into its progress dialog's message each time it runs.
 */
package unnamed;

final class MessageUpdater implements Runnable {
  private MainFragment owner;

  MessageUpdater(MainFragment mainfragment) {
    owner = mainfragment;
  }

  @Override
  public final void run() {
    owner.progressDialog.setMessage(owner.title);
  }
}
